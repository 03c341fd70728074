/*
 * Account screen that shows the stored phone number and links to feedback, about and logout. The
 * layout is set in preInit, views are looked up in initListeners, and click handlers are attached
 * in initData, which relies on those lookups. Logout first asks for confirmation in an
 * AlertDialog: the confirm button's LogoutListener clears the token and finishes this screen,
 * while the cancel button's CancelListener does nothing.
 */
package com.bj58.quicktohire.activity.mine;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj58.common.activity.BaseActivity;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.quicktohire.local.AppPrefs;
import com.five.zztt.R;

import java.lang.reflect.Field;

public class MyActivity extends BaseActivity implements OnClickListener {

	private RelativeLayout rl_title_bar;
	private TextView tv_title;
	private ImageView iv_back;
	private TextView tv_photo_name;
	private RelativeLayout rl_feedback;
	private RelativeLayout rl_about;
	private Button btn_logout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void preInit() {
		// The layout is set here instead of in initViews, which is empty, so the later view
		// lookups find their targets.
		setContentView(R.layout.activity_my);
	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void initListeners() {
		rl_title_bar = (RelativeLayout) findViewById(R.id.rl_title_bar);
		// Push the title bar below the status bar on KitKat and later
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && rl_title_bar != null) {
			try {
				Class<?> c = Class.forName("com.android.internal.R$dimen");
				Object obj = c.newInstance();
				Field field = c.getField("status_bar_height");
				int dimenId = Integer.parseInt(field.get(obj).toString());
				int statusBarHeight = getResources().getDimensionPixelSize(dimenId);
				rl_title_bar.setPadding(0, statusBarHeight, 0, 0);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}
		}

		tv_title = (TextView) findViewById(R.id.tvTitle);
		tv_title.setText("我的");

		// This screen uses the iv_back_alone back button instead of ivLeft, and onClick matches on
		// that id.
		this.iv_back = (ImageView) findViewById(R.id.iv_back_alone);

		rl_feedback = (RelativeLayout) findViewById(R.id.rl_feedback);
		rl_about = (RelativeLayout) findViewById(R.id.rl_about);
		btn_logout = (Button) findViewById(R.id.btn_logout);

		tv_photo_name = (TextView) findViewById(R.id.tv_photo_name);
		// Shows the phone LoginActivity stored on its last successful login; it is read once here
		// and not refreshed.
		tv_photo_name.setText(AppPrefs.getInstance(this).getUserPhone());
	}

	@Override
	protected void initData() {
		rl_feedback.setOnClickListener(this);
		rl_about.setOnClickListener(this);
		btn_logout.setOnClickListener(this);

		iv_back.setOnClickListener(this);
	}

	@Override
	protected void initTitle() {

	}

	/**
	 * This screen sends no requests, so there is nothing to handle.
	 */
	@Override
	protected void handleProxyEntity(ProxyEntity entity) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_feedback:
			startActivity(new Intent(MyActivity.this,FeedbackActivity.class));
			break;
		case R.id.rl_about:
			startActivity(new Intent(MyActivity.this,AboutActivity.class));
			break;
		case R.id.btn_logout:
			// Only the dialog is shown here; the logout itself happens in LogoutListener when the
			// user confirms.
			AlertDialog.Builder builder = new AlertDialog.Builder(MyActivity.this);
			builder.setMessage("您确定要退出登录么").
			setNegativeButton("取消",new CancelListener(this))
			.setPositiveButton("确定", new LogoutListener(MyActivity.this));
			builder.show();
			break;
		case R.id.iv_back_alone:
			finish();
			break;

		}
	}

}
