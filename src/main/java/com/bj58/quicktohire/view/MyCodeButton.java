/*
 * Verification-code button with a countdown. The fluent setters store a normal look and a
 * countdown look; the normal ones also apply at once, while the countdown ones take effect only in
 * startCountdown. startCountdown disables the button, switches to the countdown look and runs a
 * CountDownTimer with one-second ticks that shows the remaining seconds plus the suffix. onFinish
 * restores the normal text, colour and background and enables the button again.
 */
package com.bj58.quicktohire.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 获取验证码按钮：倒计时期间显示剩余秒数并不可点，结束后恢复正常文字和背景
 */
public class MyCodeButton extends Button {

    private String countdownSuffix = "";
    private String normalText = "";
    /**
     * The countdown ids must be set before startCountdown: a colour id of 0 makes
     * ContextCompat.getColor throw.
     */
    private int countdownBackground;
    private int countdownTextColor;
    private int normalBackground;
    private int normalTextColor;
    private long countdownMillis = 60000L;
    private CountDownTimer timer;

    public MyCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCodeButton setCountdownSuffix(String suffix) {
        countdownSuffix = suffix;
        return this;
    }

    public MyCodeButton setNormalText(String text) {
        normalText = text;
        setText(text);
        return this;
    }

    public MyCodeButton setCountdownBackground(int resId) {
        countdownBackground = resId;
        return this;
    }

    public MyCodeButton setCountdownTextColor(int colorResId) {
        countdownTextColor = colorResId;
        return this;
    }

    public MyCodeButton setNormalBackground(int resId) {
        normalBackground = resId;
        setBackgroundResource(resId);
        return this;
    }

    public MyCodeButton setNormalTextColor(int colorResId) {
        normalTextColor = colorResId;
        setTextColor(ContextCompat.getColor(getContext(), colorResId));
        return this;
    }

    public MyCodeButton setCountdownMillis(long millis) {
        countdownMillis = millis;
        return this;
    }

    public void startCountdown() {
        // Cancelling the old timer keeps its ticks and its onFinish from overwriting the new
        // countdown.
        if (timer != null) {
            timer.cancel();
        }
        setEnabled(false);
        setBackgroundResource(countdownBackground);
        setTextColor(ContextCompat.getColor(getContext(), countdownTextColor));
        setText(countdownMillis / 1000 + countdownSuffix);
        timer = new CountDownTimer(countdownMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up so the label does not lag by a second: with 59,400 ms left, (59400 +
                // 999) / 1000 gives 60.
                setText((millisUntilFinished + 999) / 1000 + countdownSuffix);
            }

            @Override
            public void onFinish() {
                setEnabled(true);
                setBackgroundResource(normalBackground);
                setTextColor(ContextCompat.getColor(getContext(), normalTextColor));
                setText(normalText);
            }
        };
        timer.start();
    }
}
