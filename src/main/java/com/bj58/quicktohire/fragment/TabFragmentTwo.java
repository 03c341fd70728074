/*
 * Tab fragment for the fragment_tab_two layout with two string arguments passed through the
 * argument Bundle. newInstance stores them, and onCreate copies them into fields. Unlike the other
 * tab fragments, it overrides onCreateView directly as well as createView, and both inflate the
 * same layout.
 */
package com.bj58.quicktohire.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bj58.common.fragment.BaseFragment;
import com.bj58.common.proxy.ProxyEntity;
import com.five.zztt.R;

public class TabFragmentTwo extends BaseFragment {

    private String param1Value;
    private String param2Value;

    /**
     * onCreate reads "param1" and "param2" back, so these key strings must match those literals
     * exactly.
     */
    public static TabFragmentTwo newInstance(String param1, String param2) {
        TabFragmentTwo fragment = new TabFragmentTwo();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no argument Bundle, for example after a plain constructor call, both fields stay
        // null.
        if (getArguments() != null) {
            param1Value = getArguments().getString("param1");
            param2Value = getArguments().getString("param2");
        }
    }

    /**
     * Does not call super.onCreateView, so the superclass's onCreateView body does not run for
     * this fragment. The framework receives this inflated view instead.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_two, container, false);

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // Same inflation as onCreateView: the view is returned unattached, and container supplies
        // only layout parameters.
        return inflater.inflate(R.layout.fragment_tab_two, container, false);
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
