/*
 * Runs an activation-code purchase for one item through OrderApi. The static start method checks
 * login and passes vid, price and cache size as extras; preInit reads and validates them. OrderApi
 * results arrive at handleProxyEntity as ProxyEntity objects routed by action string, and
 * checkCoupon feeds cached CouponBean results back through the same router. Paying is a chain: the
 * code check leads to pay(), which creates an order while orderId is unset and pays once
 * handleCreateOrder has stored the id and called it again. Success swaps the payment panel for the
 * success panel and passes PayEvent(1, vid) to d on EventBus.getDefault().
 */
package com.bj58.quicktohire.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj58.common.activity.BaseActivity;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.common.utils.KeyboardListener;
import com.bj58.common.utils.KeyboardUtils;
import com.bj58.common.utils.Logger;
import com.bj58.common.utils.SoftKeyboardHelper;
import com.bj58.common.utils.ToastUtils;
import com.bj58.common.utils.ViewAnimUtils;
import com.bj58.quicktohire.activity.mine.LoginActivity;
import com.bj58.quicktohire.api.OrderApi;
import com.bj58.quicktohire.local.AppPrefs;
import com.bj58.quicktohire.model.CouponBean;
import com.bj58.quicktohire.model.CouponPayResult;
import com.bj58.quicktohire.model.OrderBean;
import com.bj58.quicktohire.model.pay.PayEvent;
import com.bj58.quicktohire.model.pay.PayResultEvent;
import com.five.zztt.R;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class PayActivity extends BaseActivity implements View.OnClickListener, KeyboardListener {
    /**
     * Built in preInit with the activity's handler; used for the coupon check, order creation and
     * coupon payment requests.
     */
    private OrderApi payPresenter;

    /**
     * Login state read by checkState.
     */
    private AppPrefs loginManager;

    /**
     * vid
     */
    private long vid = -1;

    /**
     * 优惠卷缓存
     */
    private Map<String, CouponBean> couponCache = new HashMap<>();

    /**
     * 下载缓存的大小
     */
    private float cacheSize;

    /**
     * 激活码输入
     */
    private EditText couponEdit;
    /**
     * Single status line under the code input; showTip sets its text and colour.
     */
    private TextView tipView;

    /**
     * 购买按钮
     */
    private Button payButton;

    /**
     * 支付成功 信息
     */
    private LinearLayout successLayout;


    /**
     * 三个关闭的按钮
     */
    private ImageButton closeButton;
    private ImageButton closeButtonTwo;
    /**
     * Closes the screen; unlike loadView it sends no PayResultEvent first.
     */
    private TextView notLoadView;

    /**
     * 下载按钮
     */
    private TextView loadView;

    /**
     * Must be above 0 or checkState closes the screen; a coupon amount below it blocks payment in
     * pay().
     */
    private double price;
    /**
     * Set once the server reports -4; from then on checkCoupon refuses every code for the life of
     * this screen.
     */
    private boolean inputLocked;

    /**
     * 0 until handleCreateOrder stores the server's id; pay() creates an order while it is 0 or
     * less and pays once it is positive.
     */
    private int orderId;

    /**
     * Panel animated in on first focus, moved with the keyboard and slid out on success.
     */
    LinearLayout payingLayout;

    /**
     * -1 until the keyboard is first shown; onKeyboardHidden does nothing before that.
     */
    private int keyboardHeight = -1;

    /**
     * Without login it only toasts and opens LoginActivity; otherwise it passes vid, price and
     * cache size under the keys initAll reads.
     */
    public static void start(Activity activity, long vid, double price, float cachesize) {
        if (!AppPrefs.getInstance(activity).isLoggedIn()) {
            ToastUtils.showToast(activity, "请先登录");
            activity.startActivity(new Intent(activity, LoginActivity.class));
        } else {
            Intent intent = new Intent(activity, PayActivity.class);
            intent.putExtra("vid_key", vid);
            intent.putExtra("price", price);
            intent.putExtra("ecplainsize", cachesize);
            activity.startActivity(intent);
        }
    }

    /**
     * 创建这个页面
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * 预处理
     */
    @Override
    protected void preInit() {
        payPresenter = new OrderApi(getHandler(), this);
        loginManager = AppPrefs.getInstance(this);
        // Extras are read before checkState so its vid and price tests see real values.
        initAll();
        checkState();
    }

    private void initAll() {
        Intent intent = getIntent();
        price = intent.getDoubleExtra("price", 0);
        vid = intent.getLongExtra("vid_key", -1);
        cacheSize = intent.getFloatExtra("ecplainsize", 0);
    }

    /**
     * Closes the screen on the first failing rule: not logged in (also opening LoginActivity), vid
     * below 0 (a missing extra gives -1) or price 0 or less (a missing extra gives 0).
     */
    private void checkState() {
        if (!loginManager.isLoggedIn()) {
            ToastUtils.showToast(this, "请登录后再购买");
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else if (vid < 0) {
            ToastUtils.showToast(this, "数据有误");
            finish();
        } else if (price <= 0) {
            ToastUtils.showToast(this, "数据有误");
            finish();
        }
    }

    /**
     * 初始化布局
     */
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_pay);
    }

    @Override
    protected void initListeners() {
        payingLayout = (LinearLayout) findViewById(R.id.ll_paying);
        couponEdit = (EditText) findViewById(R.id.et_coupon_code);
        tipView = (TextView) findViewById(R.id.tv_tip);
        payButton = (Button) findViewById(R.id.btn_pay);
        successLayout = (LinearLayout) findViewById(R.id.ll_pay_success);
        closeButton = (ImageButton) findViewById(R.id.ib_close);
        closeButtonTwo = (ImageButton) findViewById(R.id.ib_close_two);
        notLoadView = (TextView) findViewById(R.id.tv_not_load);
        loadView = (TextView) findViewById(R.id.tv_load);
        // cacheSize is a float, so the label shows its decimal form, e.g. 12.5 gives (12.5M) and
        // 12 gives (12.0M).
        loadView.setText("下载缓存 (" + cacheSize + "M)");
        showTip("请输入激活码", false);
    }

    @Override
    protected void onFirstFocus() {
        ViewAnimUtils.fadeInSlide(payingLayout, 1, 500, new OvershootInterpolator(2.0f));
    }

    @Override
    public void onKeyboardHidden() {
        // Skipped until onKeyboardShown has recorded a height.
        if (keyboardHeight != -1) {
            ViewAnimUtils.animateTranslate(payingLayout, 1, -keyboardHeight, 0, 300, null);
        }
    }

    @Override
    public void onKeyboardShown(int keyboardHeight) {
        // Stores the height for the hide animation, then runs ButtonSlideInRunnable 150 ms later
        // through the panel's postDelayed.
        this.keyboardHeight = keyboardHeight;
        ViewAnimUtils.animateTranslate(payingLayout, 1, -1, payingLayout.getHeight(), 0, null);
        payingLayout.postDelayed(new ButtonSlideInRunnable(this), 150);
    }

    @Override
    protected void initData() {
        // Passes this activity as the KeyboardListener, and code edits go to
        // ActivationCodeWatcher.
        SoftKeyboardHelper.attach(this, this);
        couponEdit.addTextChangedListener(new ActivationCodeWatcher(this));
        payButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        closeButtonTwo.setOnClickListener(this);
        loadView.setOnClickListener(this);
        notLoadView.setOnClickListener(this);
    }

    @Override
    protected void initTitle() {

    }

    /**
     * 处理代理实体
     */
    @Override
    protected void handleProxyEntity(ProxyEntity proxyEntity) {
        // The two coupon-check actions share handleCouponCheck and differ only in whether a valid
        // code goes straight on to pay().
        switch (proxyEntity.getAction()) {
            case "checkcoupon":
                handleCouponCheck(proxyEntity, false);
                break;
            case "CREATE_ORDER":
                handleCreateOrder(proxyEntity);
                break;
            case "COUPON_PAY":
                handleCouponPay(proxyEntity);
                break;
            case "checkcouponFromPay":
                handleCouponCheck(proxyEntity, true);
                break;
            case "ALIPRE_PAY":

                break;
            case "ALICHECK_RESULT":

                break;
            case "WXPRE_PAY":

                break;
            case "WXCHECK_RESULT":
                break;
        }
    }

    private void handleCouponCheck(ProxyEntity proxyEntity, boolean isPay) {

        // Code 0 means the server judged the code: the bean is cached under its code, and its
        // state picks the tip: 0 valid (paying at once when isPay), 1 frozen, 2 used, anything
        // else wrong. Every outcome except valid re-enables the input that checkCoupon disabled.
        int errorCode = proxyEntity.getErrorCode();
        //检测codeState
        if (errorCode == 0) {
            CouponBean couponBean = (CouponBean) proxyEntity.getData();
            couponCache.put(couponBean.code, couponBean);
            if (couponBean.state == 0) {
                showTip("激活码正确", true);
                if (isPay) {
                    pay(couponBean);
                }
            } else if (couponBean.state == 1) {
                showTip("激活码已经冻结", false);
                couponEdit.setEnabled(true);
                if (isPay) {
                    ToastUtils.showLongToast(this, "激活码已经冻结");
                }
            } else if (couponBean.state == 2) {
                showTip("激活码已被使用", false);
                couponEdit.setEnabled(true);
                if (isPay) {
                    ToastUtils.showLongToast(this, "激活码已被使用");
                }
            } else {
                showTip("激活码错误，请重新输入", false);
                couponEdit.setEnabled(true);
                if (isPay) {
                    ToastUtils.showLongToast(this, "激活码错误，请重新输入");
                }
            }
        } else if (errorCode == 1000) {
            ToastUtils.showToast(this, "网络错误");
            showTip("网络错误,请检测网络", false);
            couponEdit.setEnabled(true);
        } else {
            couponEdit.setEnabled(true);
            // An empty CouponBean is cached under the typed text, so a later check of the same
            // text finds a cache entry and is not sent to the server again.
            couponCache.put(couponEdit.getText().toString(), new CouponBean());
            if (-2 == errorCode) {
                showTip("激活码校验失败，请确认是否登录", false);
            } else if (-4 == errorCode) {
                // Locks input for the rest of this screen's life.
                inputLocked = true;
                showTip("您输入错误次数已经达到上限", false);
            } else if (!TextUtils.isEmpty(proxyEntity.getMessage())) {
                showTip(proxyEntity.getMessage(), false);
            } else {
                showTip("激活码错误，请重新输入", false);
            }
        }
    }

    private void handleCreateOrder(ProxyEntity proxyEntity) {
        int errorCode = proxyEntity.getErrorCode();
        // On 0 the id is stored and pay(null) runs again, now reaching the payment branch. Code 1
        // goes straight to the success panel; -1 and other codes only report.
        if (0 == errorCode) {
            OrderBean orderBean = (OrderBean) proxyEntity.getData();
            orderId = orderBean.orderid;
            showTip("下单成功", true);
            pay(null);
        } else {
            hideLoading();
            if (1 == errorCode) {
                ToastUtils.showToast(this, "您已经购买过了");
                showTip("已经购买过了", true);
                showSuccess();
            } else if (-1 == errorCode) {
                showTip("服务器异常", false);
                ToastUtils.showToast(this, "服务器异常");
            } else {
                showTip("下单失败,网络错误", false);
                ToastUtils.showToast(this, "网络错误");
            }
        }
    }

    private void handleCouponPay(ProxyEntity proxyEntity) {
        int errorCode = proxyEntity.getErrorCode();
        // Any non-zero code hides loading and allows a retry; orderId is kept, so the next attempt
        // pays the existing order without creating another.
        if (errorCode == 0) {
            CouponPayResult couponPayResult = (CouponPayResult) proxyEntity.getData();
            Logger.logInfo(getClass(), "-----------支付成功:" + couponPayResult.toString());
            showTip("支付成功", true);
            showSuccess();
        } else {
            hideLoading();
            showTip("支付失败了,请重新支付", false);
            ToastUtils.showToast(this, "支付失败了,请重新支付");
        }
    }

    /**
     * 检查优惠卷,结果有缓存时直接使用缓存
     *
     * @param couponCode 激活码
     * @param autoPay    检查通过后是否直接支付
     */
    final void checkCoupon(String couponCode, boolean autoPay) {
        if (inputLocked) {
            showTip("您输入错误次数已经达到上限,一小时后重试", false);
        } else if (couponCode.length() != 8) {
            ToastUtils.showToast(this, "请输入8位激活码");
            couponEdit.setEnabled(true);
        } else {
            //检查激活码  返回coupon  里面有amount
            couponEdit.setEnabled(false);
            // The input stays disabled until a result handler re-enables it.
            CouponBean couponBean = couponCache.get(couponCode);
            if (couponBean != null) {
                if (autoPay)
                    handleProxyEntity(new ProxyEntity("checkcouponFromPay", couponBean));
                else {
                    handleProxyEntity(new ProxyEntity("checkcoupon", couponBean));
                }
            } else {
                if (autoPay)
                    payPresenter.checkCouponFromPay(couponCode.toUpperCase());
                else
                    payPresenter.checkCoupon(couponCode.toUpperCase());

            }
        }
    }

    private void pay(CouponBean couponBean) {
        // A coupon worth less than the price stops here, e.g. price 30 and amount 20 report 20.0
        // deducted and 10.0 still due; a null coupon skips this check.
        if (couponBean != null && couponBean.amount < price) {
            //价格不对，想办法
            showTip("请安装新版本完成支付", false);
            showUnderpayDialog(this.price, couponBean.amount);
            return;
        }
        // The typed code goes with the order request; on success handleCreateOrder calls pay(null)
        // again to reach the payment branch.
        if (orderId <= 0) {
            //下单
            payPresenter.createOrder(vid, couponEdit.getText().toString());
        } else {
            //支付
            showLoading("支付中...");
            payPresenter.payCoupon(vid, orderId);
        }
    }

    /**
     * 当点击付出按钮的时候,检查优惠卷
     */
    private void onPayClicked() {
        // autoPay true lets a valid code continue into pay().
        checkCoupon(couponEdit.getText().toString(), true);
    }

    /**
     * Null text becomes empty; normal picks the first colour and otherwise the second, marking
     * success versus error tips.
     */
    public void showTip(String str, boolean normal) {
        String tip;
        if (str != null) {
            tip = str;
        } else {
            tip = "";
        }
        tipView.setText(tip);
        if (normal) {
            tipView.setTextColor(0xFF33CCCC);
        } else {
            tipView.setTextColor(0xFFFC8C53);
        }
    }

    /**
     * Used both for a fresh payment and for an order already bought.
     */
    private void showSuccess() {
        hideLoading();
        ViewAnimUtils.slideOut(payingLayout, 1, 300, null);
        ViewAnimUtils.fadeInSlide(successLayout, 1, 400, new OvershootInterpolator(2.0f));
        EventBus.getDefault().post(new PayEvent(1, vid));
    }

    @Override
    public void onClick(View v) {
        ViewAnimUtils.disableFocusDelayed(v);
        switch (v.getId()) {
            case R.id.btn_pay:
                KeyboardUtils.hideKeyboard(getBaseContext(), couponEdit);
                onPayClicked();
                break;
            // Only tv_load builds a PayResultEvent; the other three views only close.
            case R.id.tv_load:
                EventBus.getDefault().post(new PayResultEvent());
                // 继续执行,关闭页面
            case R.id.ib_close:
            case R.id.ib_close_two:
            case R.id.tv_not_load:
                finish();
                break;
        }
    }

    /**
     * Callers pass price then coupon amount; the second %s is their difference, e.g. 30.0 and 20.0
     * give 10.0. The confirm action is a FinishOnClickListener bound to this activity.
     */
    private void showUnderpayDialog(double amount, double discount) {
        new android.support.v7.app.AlertDialog.Builder(this)
                .setMessage(String.format("您的支付码已抵扣%s元，还需支付%s元，请安装新版本完成支付", discount, amount - discount))
                .setPositiveButton("确定", new FinishOnClickListener(this))
                .show();
    }
}
