/*
 * Logs a user in by phone number and an SMS verification code. Tapping the code button checks the
 * connection and the phone format, asks the server for a code, starts a 60-second countdown on the
 * button and enables the login button. Tapping login repeats those checks, requires a
 * six-character code and sends phone and code. The "login" reply in handleProxyEntity stores the
 * token and phone in AppPrefs, posts PayFlagEvent(true) and closes the screen. initData attaches
 * handlers to views looked up in initListeners, so the lookups must come first.
 */
package com.bj58.quicktohire.activity.mine;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj58.common.activity.BaseActivity;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.common.utils.Logger;
import com.bj58.common.utils.NetworkUtils;
import com.bj58.common.utils.PhoneUtils;
import com.bj58.common.utils.ToastUtils;
import com.bj58.common.utils.params.ParamsUtils;
import com.bj58.quicktohire.api.UserApi;
import com.bj58.quicktohire.local.AppPrefs;
import com.bj58.quicktohire.model.LoginBean;
import com.bj58.quicktohire.model.pay.PayFlagEvent;
import com.bj58.quicktohire.view.MyCodeButton;
import com.five.zztt.R;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.Map;

public class LoginActivity extends BaseActivity implements OnClickListener {

	private RelativeLayout rl_title_bar; 
	private TextView tv_title;
	private ImageView iv_back;
	private EditText et_telephone;
	private EditText et_checknumber;
	private Button btn_login;
	/**
	 * Code-request button; its countdown look is set at the end of initListeners.
	 */
	MyCodeButton myButton;
	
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
		setContentView(R.layout.activity_login);
	}

	@Override
	protected void initListeners() {
		rl_title_bar = (RelativeLayout) findViewById(R.id.rl_title_bar);
		// Push the title bar below the status bar on KitKat and later
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && rl_title_bar != null){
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
		rl_title_bar.setVisibility(View.VISIBLE);
		
		tv_title = (TextView) findViewById(R.id.tvTitle);
		tv_title.setText("登录");
		
		iv_back = (ImageView) findViewById(R.id.ivLeft);
		iv_back.setImageResource(R.drawable.login_close);
		iv_back.setVisibility(View.VISIBLE);
		
		et_telephone = (EditText) findViewById(R.id.et_telephone);
		et_checknumber = (EditText) findViewById(R.id.et_checknumber);
		myButton = (MyCodeButton) findViewById(R.id.mcb_get_checknum);
		btn_login = (Button) findViewById(R.id.btn_login);
		
		// Each setter returns the button, so they chain. The countdown runs for 60000L ms, which
		// is 60 s, shown with an "s" suffix.
		myButton.setCountdownSuffix("s").setNormalText("获取验证码").setCountdownBackground(R.drawable.bg_get_vrf_press).setCountdownTextColor(R.color.enable_text)
		.setNormalBackground(R.drawable.bg_get_vrf_normal).setNormalTextColor(R.color.enable_text).setCountdownMillis(60000L);
	}

	@Override
	protected void initData() {
		iv_back.setOnClickListener(this);
		myButton.setOnClickListener(this);
		btn_login.setOnClickListener(this);
		// The PhoneTextWatcher gets this activity and is called on every edit of the phone field.
		et_telephone.addTextChangedListener(new PhoneTextWatcher(this));
	}

	@Override
	protected void initTitle() {

	}

	@Override
	protected void handleProxyEntity(ProxyEntity entity) {
		switch (entity.getAction()) {
		case "login":
			int code = entity.getErrorCode();
			// Loading is hidden before the result check, so both outcomes remove the "登录中..." view
			// that the login click showed.
			hideLoading();
			if (code == 0) {
				ToastUtils.showToast(LoginActivity.this, "登录成功");
				LoginBean loginData = (LoginBean) entity.getData();
				Logger.logInfo(LoginActivity.class, "testuser token received");
				// The token from the reply's LoginBean is saved; LogoutListener later resets it to
				// an empty string.
				AppPrefs.getInstance(this).setLoginToken(loginData.token);
				// The phone is read from the field when the reply arrives, not when login was
				// pressed, and is trimmed as it was when sent.
				String userPhone = et_telephone.getText().toString().trim();
				AppPrefs.getInstance(this).setUserPhone(userPhone);
				// Posted only after a successful login; LogoutListener posts the same event with
				// false.
				EventBus.getDefault().post(new PayFlagEvent(true));
				finish();
			} else {
				ToastUtils.showToast(LoginActivity.this, "登录失败，请重新尝试");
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
		case R.id.mcb_get_checknum:
			// A network type of -1 counts as no connection: no request is made and the no_net
			// string is shown.
			if (NetworkUtils.getNetworkType(LoginActivity.this) == -1) {
				ToastUtils.showToast(LoginActivity.this, getResources().getString(R.string.no_net));
			} else {
				// Trimmed, so leading or trailing spaces don't fail the empty check or the format
				// check.
				String telephone = et_telephone.getText().toString().trim();
				if (telephone.equals("")) {
					ToastUtils.showToast(LoginActivity.this, R.string.login_phonenumber_isnull);
				} else if (!PhoneUtils.isValidPhone(telephone)) {
					ToastUtils.showToast(LoginActivity.this, R.string.login_phonenumber_iserror);
				} else {
					
					Map<String, String> params = ParamsUtils.createParams();
					params.put("phone", telephone);
					userPresenter.requestVerifyCode(ParamsUtils.buildParams(params));
					et_checknumber.setFocusable(true);
					// The focus move, countdown, success toast and enabling of login follow the
					// request call at once, without waiting for a server reply.
					et_checknumber.requestFocus();
					myButton.startCountdown();// 开始倒计时
					ToastUtils.showToast(LoginActivity.this, "验证码发送成功");
					btn_login.setEnabled(true);
				}
			}

			break;
		case R.id.btn_login:
			if (NetworkUtils.getNetworkType(LoginActivity.this) == -1) {
				ToastUtils.showToast(LoginActivity.this, getResources().getString(R.string.no_net));
			} else {
				String telephone = et_telephone.getText().toString().trim();
				String checknum = et_checknumber.getText().toString().trim();
				if (telephone.equals("")) {
					ToastUtils.showToast(LoginActivity.this, R.string.login_phonenumber_isnull);
				} else if (!PhoneUtils.isValidPhone(telephone)) {
					ToastUtils.showToast(LoginActivity.this, R.string.login_phonenumber_iserror);
				} else if (checknum.length() != 6) {
					ToastUtils.showToast(LoginActivity.this, R.string.login_vcode_error);
				} else {
					
					/**
					 * 登录的时候需要获取用户手机号和验证码
					 */
					showLoading("登录中...");
					Map<String, String> params = ParamsUtils.createParams();
					params.put("phone", telephone);
					// The code is sent under the key vccode, next to phone.
					params.put("vccode", checknum);
					userPresenter.login(ParamsUtils.buildParams(params));
				}
			}
			
			break;
		}
	}
	
	
}
