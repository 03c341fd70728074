/*
 * Shows the first tab by inflating R.layout.fragment_tab_one. newInstance stores two strings in
 * the argument Bundle under "param1" and "param2", and onCreate copies them back into fields.
 */
package com.bj58.quicktohire.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bj58.common.fragment.BaseFragment;
import com.bj58.common.proxy.ProxyEntity;
import com.five.zztt.R;

public class TabFragmentOne extends BaseFragment {

    private String param1Value;
    private String param2Value;

    public static TabFragmentOne newInstance(String param1, String param2) {
        TabFragmentOne fragment = new TabFragmentOne();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        // Arguments set here are restored by Android when it recreates the fragment with its
        // no-argument constructor.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment made with plain new has no arguments, so both fields stay null.
        if (getArguments() != null) {
            param1Value = getArguments().getString("param1");
            param2Value = getArguments().getString("param2");
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // With attachToRoot false, the root is returned unattached; container only supplies layout
        // parameters.
        return inflater.inflate(R.layout.fragment_tab_one, container, false);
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
