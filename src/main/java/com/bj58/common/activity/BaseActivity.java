/*
 * Base for the app's activities. onCreate runs a fixed template of subclass hooks, and an
 * ActivityHandler bound to this instance, exposed through getHandler, forwards every ProxyEntity
 * posted to it back to handleProxyEntity. The lifecycle overrides add analytics reporting on
 * resume and pause, optional EventBus registration that lasts from onCreate to onDestroy, and one
 * reusable loading dialog. Subclasses supply preInit, initViews, initListeners, initData,
 * initTitle and handleProxyEntity.
 */
package com.bj58.common.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj58.common.proxy.ProxyEntity;
import com.bj58.common.utils.DialogUtils;
import com.five.zztt.R;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Created with the activity itself, so a proxy given this handler delivers its results to this
     * instance's handleProxyEntity.
     */
    private final Handler handler = new ActivityHandler(this);

    /**
     * Set on the first window focus change, so onFirstFocus runs once per activity instance.
     */
    protected boolean focusHandled;
    protected LinearLayout contentLayout = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // preInit is called before super.onCreate, ahead of every other hook.
        preInit();
        super.onCreate(savedInstanceState);

        if (needsEventBus()) {
            // Guarded by isRegistered so a second registration attempt is skipped.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }


        initAll();
    }


    /**
     * Views come first, so initListeners, initData and initTitle can use what initViews found.
     */
    private void initAll() {
        initViews();
        initListeners();
        initData();
        initTitle();
    }

    protected abstract void preInit();

    protected abstract void initViews();

    protected abstract void initListeners();

    protected abstract void initData();

    protected abstract void initTitle();


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Fires on the first change whether focus is gained or lost.
        if (!focusHandled) {
            focusHandled = true;
            onFirstFocus();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Empty by default; override for one-time work at the first window focus change.
     */
    protected void onFirstFocus() {

    }

    public Handler getHandler() {
        return handler;
    }

    protected abstract void handleProxyEntity(ProxyEntity entity);

    private Dialog loadingDialog;

    /**
     * Builds the dialog on first use and reuses it afterwards; a null or empty msg shows the
     * default prompt, and nothing happens once the activity is finishing.
     */
    protected void showLoading(String msg) {
        if (!isFinishing()) {
            if (loadingDialog == null) {
                loadingDialog = DialogUtils.createLoadingDialog(this, TextUtils.isEmpty(msg) ? "请稍等" : msg, true);
            } else {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // The id must match the tip view in the layout DialogUtils inflates, or
                // findViewById returns null here.
                TextView tipTextView = (TextView) loadingDialog.findViewById(R.id.tipTextView);
                tipTextView.setText(TextUtils.isEmpty(msg) ? "请稍等" : msg);
                loadingDialog.show();
            }
        }

    }

    /**
     * Does nothing if no dialog has been created yet or it is not showing.
     */
    protected void hideLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Usable as an XML onClick target for a back button; the clicked view is not used.
     */
    public void back(View v){
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a loading dialog still showing as the activity goes away.
        hideLoading();
        if (needsEventBus()) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }

    }

    /**
     * Subclasses return true to be registered with EventBus; the value is read in both onCreate
     * and onDestroy, so it should stay the same between them.
     */
    protected boolean needsEventBus() {
        return false;
    }
}
