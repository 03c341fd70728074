package com.bj58.quicktohire.activity;

import android.text.Editable;

import com.bj58.quicktohire.adapter.SimpleTextWatcher;

class ActivationCodeWatcher extends SimpleTextWatcher {

    final PayActivity activity;

    ActivationCodeWatcher(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A check starts only at exactly 8 characters; any other length just shows the prompt.
        if (s.toString().length() == 8) {
            activity.showTip("正在验证激活码", true);
            activity.checkCoupon(s.toString(), false);
        } else {
            activity.showTip("请输入8位的激活码", false);
        }
    }
}
