/*
 * Screen where the user types free-text feedback and sends it to the server. Pressing submit
 * checks the text, sends it under the message key and shows a loading view. The reply is handled
 * in handleProxyEntity under the "feedback" action, where error code 0 clears the field and closes
 * the screen. initData attaches click handlers to views that initListeners looks up, so it must
 * run after initListeners.
 */
package com.bj58.quicktohire.activity.mine;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj58.common.activity.BaseActivity;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.common.utils.ToastUtils;
import com.bj58.common.utils.params.ParamsUtils;
import com.bj58.quicktohire.api.UserApi;
import com.five.zztt.R;

import java.lang.reflect.Field;
import java.util.Map;

public class FeedbackActivity extends BaseActivity implements OnClickListener {

	private RelativeLayout rl_title_bar; 
	private TextView tv_title;
	private ImageView iv_back;
	private EditText et_feedback;
	private Button btn_submit;
	
	/**
	 * Built from the activity's handler and the activity itself; this screen uses it only for
	 * submitFeedback.
	 */
	private UserApi userPresenter;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void preInit() {
		userPresenter = new UserApi(getHandler(), this);
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_feedback);
	}

	@Override
	protected void initListeners() {
		rl_title_bar = (RelativeLayout) findViewById(R.id.rl_title_bar);
		// Push the title bar below the status bar on KitKat and later
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && rl_title_bar != null){
			try {
				// The internal dimen resource id for the status bar height is read by reflection,
				// then turned into pixels; if any of the four caught exceptions is thrown, the
				// padding stays unchanged.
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
		rl_title_bar.setVisibility(View.VISIBLE);
		
		tv_title = (TextView) findViewById(R.id.tvTitle);
		tv_title.setText("意见反馈");
		
		iv_back = (ImageView) findViewById(R.id.ivLeft);
		iv_back.setVisibility(View.VISIBLE);
		
		// contentLayout is not declared in this class, so it is inherited; it is pointed at the
		// ll_loading container.
		contentLayout = (LinearLayout) findViewById(R.id.ll_loading);
		et_feedback = (EditText) findViewById(R.id.et_feedback);
		btn_submit = (Button) findViewById(R.id.btn_submit);
	}

	@Override
	protected void initData() {
		iv_back.setOnClickListener(this);
		btn_submit.setOnClickListener(this);
	}

	@Override
	protected void initTitle() {
		
	}
	
	@Override
	protected void handleProxyEntity(ProxyEntity entity) {
		switch(entity.getAction()) {
		case "feedback":
			
			int feedbackCode = entity.getErrorCode();
			// Loading is hidden before the code is checked, so the view shown by submit goes away
			// on both success and failure.
			hideLoading();
			if(0 == feedbackCode) {
				ToastUtils.showToast(this, "反馈成功");
				et_feedback.setText("");
				finish();
			} else {
				ToastUtils.showToast(this, "反馈失败，请重试");
			}
			break;
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivLeft:
			finish();
			break;
		case R.id.btn_submit:
			String msg = et_feedback.getText().toString();
			int length = msg.length();
			// Empty text is checked first so it gets its own message instead of the length one.
			// The length counts characters as typed, spaces included, so a 5-character text is
			// rejected and a text of exactly 10 characters is sent.
			if (TextUtils.isEmpty(msg)) {
				ToastUtils.showToast(this, "反馈必须要有内容哦~");
			} else if (length < 10) {
				ToastUtils.showToast(this, "字数不能少于10个字哦~");
			} else {
				Map<String, String> params = ParamsUtils.createParams();
				params.put("message", msg);
				userPresenter.submitFeedback(ParamsUtils.buildParams(params));

				showLoading("加载中...");
			}
			break;
		}
	}
	
}
