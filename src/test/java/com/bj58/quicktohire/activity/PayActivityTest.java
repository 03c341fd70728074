/*
 * Covers the activation-code purchase, from a paid scenery's detail page through code checking and
 * payment to the offline download that follows. The helpers put the login token both in the prefs
 * and in the server's token map, and add codes to the server's coupon map with an amount and state
 * 0, so each test sets what the server will answer. type enters a code and waits until the tip
 * leaves its checking text, then returns the final answer.
 */
package com.bj58.quicktohire.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bj58.quicktohire.AppTestBase;
import com.bj58.quicktohire.activity.mine.LoginActivity;
import com.five.zztt.R;
import com.bj58.quicktohire.model.CitySceneryBean;
import com.google.gson.JsonObject;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PayActivityTest extends AppTestBase {

    private void logIn() {
        server.tokens.put("token-1", "13800138000");
        prefs().setLoginToken("token-1");
    }

    private void addCode(String code, double amount) {
        JsonObject coupon = new JsonObject();
        coupon.addProperty("amount", amount);
        coupon.addProperty("state", 0);
        // Each added code starts at state 0; a completed payment shows up below as state 2.
        server.coupons.put(code, coupon);
    }

    private PayActivity buy(SceneryDetailActivity detail) throws Exception {
        detail.findViewById(R.id.rl_buy_now).performClick();
        return (PayActivity) follow(detail);
    }

    private static String type(PayActivity pay, String code) throws Exception {
        ((EditText) pay.findViewById(R.id.et_coupon_code)).setText(code);
        TextView tip = (TextView) pay.findViewById(R.id.tv_tip);
        waitFor(() -> !"正在验证激活码".contentEquals(tip.getText()));
        return tip.getText().toString();
    }

    @Test
    public void withoutLoginBuyOpensLogin() throws Exception {
        SceneryDetailActivity detail = openDetail(1);
        detail.findViewById(R.id.rl_buy_now).performClick();
        assertEquals("请先登录", lastToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void badExtrasCloseIt() {
        logIn();
        // The intent carries the scenery id but no price; the screen must close itself with a
        // toast.
        PayActivity pay = launch(PayActivity.class, new Intent().putExtra("vid_key", 1002L));
        assertTrue(pay.isFinishing());
        assertEquals("数据有误", lastToast());
    }

    @Test
    public void theShippedCodesNeverPay() throws Exception {
        logIn();
        PayActivity pay = buy(openDetail(1));
        // The three codes answer frozen, used and wrong in turn; paying after a wrong code only
        // repeats the error and never shows the success panel.
        assertEquals("激活码已经冻结", type(pay, "FROZEN01"));
        assertEquals("激活码已被使用", type(pay, "USEDCODE"));
        assertEquals("激活码错误，请重新输入", type(pay, "ABCDEFGH"));
        pay.findViewById(R.id.btn_pay).performClick();
        assertEquals("激活码错误，请重新输入", lastToast());
        assertEquals(View.GONE, pay.findViewById(R.id.ll_pay_success).getVisibility());
    }

    @Test
    public void anUnknownTokenIsRefusedByTheServer() throws Exception {
        prefs().setLoginToken("stale");
        PayActivity pay = buy(openDetail(1));
        assertEquals("激活码校验失败，请确认是否登录", type(pay, "ABCDEFGH"));
    }

    @Test
    public void answersAreCachedByCodeAndTooManyWrongCodesLockTheInput() throws Exception {
        logIn();
        addCode("GOODCODE", 30);
        PayActivity pay = buy(openDetail(1));
        // The same wrong code typed seven times counts once, since answers are kept per code.
        // Codes 2 to 5 then make five distinct wrong codes, and the sixth, WRONG006, reaches the
        // limit.
        for (int i = 0; i < 7; i++) {
            assertEquals("激活码错误，请重新输入", type(pay, "WRONG001"));
        }
        for (int i = 2; i <= 5; i++) {
            assertEquals("激活码错误，请重新输入", type(pay, "WRONG00" + i));
        }
        assertEquals("您输入错误次数已经达到上限", type(pay, "WRONG006"));
        ((EditText) pay.findViewById(R.id.et_coupon_code)).setText("GOODCODE");
        assertEquals("您输入错误次数已经达到上限,一小时后重试", ((TextView) pay.findViewById(R.id.tv_tip)).getText().toString());
    }

    @Test
    public void aValidCodePaysAndTheDetailDownloads() throws Exception {
        logIn();
        addCode("GOODCODE", 30);
        SceneryDetailActivity detail = openDetail(1);
        PayActivity pay = buy(detail);
        assertEquals("激活码正确", type(pay, "GOODCODE"));
        pay.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> pay.findViewById(R.id.ll_pay_success).getVisibility() == View.VISIBLE);
        advance(500);
        assertEquals(View.GONE, pay.payingLayout.getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_login).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_unlogin).getVisibility());
        assertEquals(2, server.coupons.get("GOODCODE").get("state").getAsInt());
        // home reloads on PayEvent and stores the scenery as bought
        waitFor(() -> Realm.getDefaultInstance().where(CitySceneryBean.class).equalTo("id", 1002L).findFirst().realmGet$ispayed());

        // The load link closes the pay screen and starts the offline download on the detail page,
        // which must end in its downloaded label.
        pay.findViewById(R.id.tv_load).performClick();
        assertTrue(pay.isFinishing());
        advance(0);
        assertEquals("正在离线下载", lastToast());
        waitFor(() -> "已下载".contentEquals(detail.loadText.getText()));

        // the same scenery again: the server answers that it is bought already
        addCode("SECOND01", 30);
        // Launched directly with the id and price 30.0, the same scenery is paid again with a
        // fresh code; the server's already-bought answer still leads to the success panel, with a
        // toast.
        PayActivity again = launch(PayActivity.class, new Intent().putExtra("vid_key", 1002L).putExtra("price", 30.0));
        type(again, "SECOND01");
        again.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> again.findViewById(R.id.ll_pay_success).getVisibility() == View.VISIBLE);
        assertEquals("您已经购买过了", lastToast());
    }

    @Test
    public void aCodeWorthLessThanThePriceAsksForTheRest() throws Exception {
        logIn();
        addCode("CHEAP001", 10);
        PayActivity pay = buy(openDetail(1));
        // A code worth 10 against a price of 30 cannot cover it, so paying opens a dialog;
        // confirming closes the screen and leaves the code at state 0.
        type(pay, "CHEAP001");
        pay.findViewById(R.id.btn_pay).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("请安装新版本完成支付", ((TextView) pay.findViewById(R.id.tv_tip)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        advance(0);
        assertTrue(pay.isFinishing());
        assertEquals(0, server.coupons.get("CHEAP001").get("state").getAsInt());
    }
}
