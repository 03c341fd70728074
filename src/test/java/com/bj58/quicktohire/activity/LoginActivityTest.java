/*
 * Exercises the SMS login screen against the test server: requesting a code, the resend countdown,
 * logging in with the code the server recorded, and the checks done before any request.
 * requestCode leaves a launched screen whose code has reached server.smsCodes, so tests read the
 * real code from there instead of guessing it. A login counts as successful when the phone and
 * token are stored and the server's token map links that token to the phone.
 */
package com.bj58.quicktohire.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;

import com.bj58.quicktohire.AppTestBase;
import com.bj58.quicktohire.activity.mine.LoginActivity;
import com.bj58.quicktohire.view.MyCodeButton;
import com.five.zztt.R;

import org.junit.Test;

public class LoginActivityTest extends AppTestBase {

    private static final String PHONE = "13800138000";

    private static MyCodeButton code(LoginActivity login) {
        return (MyCodeButton) login.findViewById(R.id.mcb_get_checknum);
    }

    private LoginActivity requestCode() throws Exception {
        LoginActivity login = launch(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.et_telephone)).setText(PHONE);
        assertTrue(code(login).isEnabled());
        code(login).performClick();
        assertEquals("验证码发送成功", lastToast());
        waitFor(() -> server.smsCodes.containsKey(PHONE));
        return login;
    }

    private void logIn(LoginActivity login, String code) {
        ((EditText) login.findViewById(R.id.et_checknumber)).setText(code);
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void theSmsCodeLogsInStoresTheTokenAndHomeReloads() throws Exception {
        HomeActivity home = launch(HomeActivity.class, null);
        waitFor(() -> home.sceneryList.size() == 3);
        LoginActivity login = requestCode();
        // After sending, the button counts down from 60s and stays disabled; advancing sixty
        // seconds brings back its label and enables it.
        assertEquals("60s", code(login).getText().toString());
        assertFalse(code(login).isEnabled());
        advance(60_000);
        assertEquals("获取验证码", code(login).getText().toString());
        assertTrue(code(login).isEnabled());
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());

        // Clearing the list first means the later wait for three sceneries can only pass if home
        // reloads after the login.
        home.sceneryList.clear();
        logIn(login, server.smsCodes.get(PHONE));
        waitFor(login::isFinishing);
        assertEquals(PHONE, prefs().getUserPhone());
        assertEquals(PHONE, server.tokens.get(prefs().getLoginToken()));
        waitFor(() -> home.sceneryList.size() == 3);
    }

    @Test
    public void theServerRefusesAWrongOrUsedCode() throws Exception {
        LoginActivity login = requestCode();
        String code = server.smsCodes.get(PHONE);
        // Picks a six-digit code that always differs from the real one, so the first attempt is
        // wrong.
        logIn(login, code.equals("123456") ? "654321" : "123456");
        waitFor(() -> "登录失败，请重新尝试".equals(lastToast()));
        assertFalse(prefs().isLoggedIn());
        logIn(login, code);
        waitFor(login::isFinishing);

        LoginActivity again = launch(LoginActivity.class, null);
        ((EditText) again.findViewById(R.id.et_telephone)).setText(PHONE);
        // The earlier successful login stored a token; clearing it means isLoggedIn can only turn
        // true again if the reused code is accepted.
        prefs().setLoginToken("");
        logIn(again, code);
        waitFor(() -> "登录失败，请重新尝试".equals(lastToast()));
        assertFalse(prefs().isLoggedIn());
    }

    @Test
    public void thePhoneAndCodeAreCheckedBeforeSending() throws Exception {
        LoginActivity login = launch(LoginActivity.class, null);
        EditText phone = (EditText) login.findViewById(R.id.et_telephone);
        Button loginButton = (Button) login.findViewById(R.id.btn_login);
        // The checks are hit in turn: an empty phone, a phone too short to enable the code button,
        // a five-digit code, then no network; none may reach the server, so smsCodes stays empty.
        code(login).performClick();
        assertEquals(login.getString(R.string.login_phonenumber_isnull), lastToast());
        phone.setText("12345");
        assertFalse(code(login).isEnabled());
        loginButton.performClick();
        assertEquals(login.getString(R.string.login_phonenumber_iserror), lastToast());
        phone.setText(PHONE);
        logIn(login, "12345");
        assertEquals(login.getString(R.string.login_vcode_error), lastToast());
        setNetwork(false);
        code(login).performClick();
        assertEquals(login.getString(R.string.no_net), lastToast());
        assertTrue(server.smsCodes.isEmpty());
    }
}
