/*
 * Screen showing a fixed title, the value of AppUtils.getVersionCode, and a back arrow that closes
 * it. initViews sets the layout, and initListeners finds the views and fills in their texts.
 * initData then attaches the click listener to iv_back, so it needs initListeners to have run
 * first or iv_back is still null.
 */
package com.bj58.quicktohire.activity.mine;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj58.common.activity.BaseActivity;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.common.utils.AppUtils;
import com.five.zztt.R;

/**
 * 关于：应用名称和版本
 */
public class AboutActivity extends BaseActivity implements OnClickListener {

	private ImageView iv_back;

	@Override
	protected void preInit() {

	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_about);
	}

	@Override
	protected void initListeners() {
		((TextView) findViewById(R.id.tvTitle)).setText("关于");
		iv_back = (ImageView) findViewById(R.id.ivLeft);
		iv_back.setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.tv_version)).setText("版本 " + AppUtils.getVersionCode(this));
	}

	@Override
	protected void initData() {
		iv_back.setOnClickListener(this);
	}

	@Override
	protected void initTitle() {

	}

	@Override
	protected void handleProxyEntity(ProxyEntity entity) {

	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
