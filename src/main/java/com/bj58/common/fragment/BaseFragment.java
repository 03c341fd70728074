/*
 * Base for fragments, mirroring BaseActivity: onCreateView asks the subclass for its root view,
 * then runs the init hooks in a fixed order, and a FragmentHandler bound to this fragment forwards
 * ProxyEntity results to handleProxyEntity. hostContext holds the activity captured in onCreate.
 */
package com.bj58.common.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bj58.common.proxy.ProxyEntity;

public abstract class BaseFragment extends Fragment {
    protected Context hostContext;
    protected View rootView;

    private final Handler handler = new FragmentHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Assigned before the hooks run, so initViews can look up children in rootView.
        rootView = createView(inflater, container);

        initExtra();
        // Unlike BaseActivity, data is loaded here before listeners are attached.
        initViews();
        initData();
        initListeners();
        return rootView;
    }

    private void initExtra(){

    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container);
    protected abstract void initViews();
    protected abstract void handleProxyEntity(ProxyEntity entity);
    protected abstract void initListeners();
    protected abstract void initData();

}
