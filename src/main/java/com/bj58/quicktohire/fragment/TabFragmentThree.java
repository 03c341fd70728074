/*
 * Tab fragment that inflates the fragment_tab_three layout and carries two string arguments. The
 * static factory stores them in the argument Bundle, and onCreate copies them into param1Value and
 * param2Value. Building the fragment any other way skips the Bundle, so both fields remain null.
 */
package com.bj58.quicktohire.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bj58.common.fragment.BaseFragment;
import com.bj58.common.proxy.ProxyEntity;
import com.five.zztt.R;

public class TabFragmentThree extends BaseFragment {

    private String param1Value;
    private String param2Value;

    /**
     * The keys "param1" and "param2" are repeated as literals in onCreate, and both sides must
     * spell them the same.
     */
    public static TabFragmentThree newInstance(String param1, String param2) {
        TabFragmentThree fragment = new TabFragmentThree();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guards against a fragment created without arguments. Calling getString on a null Bundle
        // would throw.
        if (getArguments() != null) {
            param1Value = getArguments().getString("param1");
            param2Value = getArguments().getString("param2");
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflates with attachToRoot false, so the returned view is not yet a child of container.
        return inflater.inflate(R.layout.fragment_tab_three, container, false);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void handleProxyEntity(ProxyEntity proxyEntity) {

    }

}
