/*
 * Hosts four tab fragments in one container. initViews adds all four and hides every one but the
 * first, and TabCheckListener on the RadioGroup switches between them. Back must be pressed twice
 * within 2 seconds to exit.
 */
package com.bj58.quicktohire.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.RadioGroup;

import com.bj58.common.activity.BaseActivity;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.common.utils.ToastUtils;
import com.bj58.quicktohire.fragment.TabFragmentFour;
import com.bj58.quicktohire.fragment.TabFragmentOne;
import com.bj58.quicktohire.fragment.TabFragmentThree;
import com.bj58.quicktohire.fragment.TabFragmentTwo;
import com.five.zztt.R;

public class MainActivity extends BaseActivity implements View.OnClickListener {

	TabFragmentOne tabOneFragment;
	TabFragmentTwo tabTwoFragment;
	TabFragmentThree tabThreeFragment;
	TabFragmentFour tabFourFragment;
	private RadioGroup tabGroup;

	FragmentManager fragmentManager;
	/**
	 * The value -1 makes the first back press always show the exit toast.
	 */
	private long lastBackPressTime = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Leaving out super.onSaveInstanceState keeps the fragment manager's state out of the saved
	 * bundle.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {}

	@Override
	protected void preInit() {

	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_main);

		fragmentManager = getSupportFragmentManager();
		tabOneFragment = TabFragmentOne.newInstance(null, null);
		tabTwoFragment = TabFragmentTwo.newInstance(null, null);
		tabThreeFragment = TabFragmentThree.newInstance(null, null);
		tabFourFragment = TabFragmentFour.newInstance(null, null);

		// All four fragments share R.id.contentPanel; the hides below leave only tab one visible.
		fragmentManager.beginTransaction().add(R.id.contentPanel, tabOneFragment).commit();
		fragmentManager.beginTransaction().add(R.id.contentPanel, tabTwoFragment).commit();
		fragmentManager.beginTransaction().add(R.id.contentPanel, tabThreeFragment).commit();
		fragmentManager.beginTransaction().add(R.id.contentPanel, tabFourFragment).commit();

		fragmentManager.beginTransaction().hide(tabTwoFragment).commit();
		fragmentManager.beginTransaction().hide(tabThreeFragment).commit();
		fragmentManager.beginTransaction().hide(tabFourFragment).commit();
	}

	@Override
	protected void initListeners() {
		tabGroup = (RadioGroup) findViewById(R.id.rgTab);
	}

	@Override
	protected void initTitle() {
		tabGroup.setOnCheckedChangeListener(new TabCheckListener(this));
	}

	@Override
	protected void handleProxyEntity(ProxyEntity entity) {

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		}
	}

	@Override
	protected void initData() {

	}

	@Override
	public void onBackPressed() {
        exitOnSecondPress();
	}

    private void exitOnSecondPress(){
		long now = System.currentTimeMillis();
		// Example: presses at 10000 and 11500 ms are 1500 apart, so the app exits. A press 2500 ms
		// after the last one shows the toast again and restarts the window.
		if (now - lastBackPressTime > 2000) {
			lastBackPressTime = now;
			ToastUtils.showToast(this, R.string.click_again_exit_app);
		} else {
			finish();
			// After finish, System.exit ends the whole process, not just this activity.
			System.exit(0);
		}
    }

}
