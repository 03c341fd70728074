package com.bj58.quicktohire.activity.mine;

import android.text.Editable;

import com.bj58.common.utils.PhoneUtils;
import com.bj58.quicktohire.adapter.SimpleTextWatcher;

/**
 * The code button can be pressed only while the typed number is a valid phone number.
 */
class PhoneTextWatcher extends SimpleTextWatcher {
    final LoginActivity activity;

    PhoneTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.myButton.setEnabled(PhoneUtils.isValidPhone(s.toString().trim()));
    }
}
