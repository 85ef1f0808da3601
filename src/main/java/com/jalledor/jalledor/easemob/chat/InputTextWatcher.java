/*
 * Toggles between the more button and the send button as the message box text changes: any text
 * shows send and hides more, and empty text does the reverse. Only onTextChanged acts; the other
 * callbacks are empty.
 */
package com.jalledor.jalledor.easemob.chat;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class InputTextWatcher implements TextWatcher {

    final EAChatActivity activity;

    InputTextWatcher(EAChatActivity activity) {
        this.activity = activity;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s)) {
            activity.btnMore.setVisibility(View.GONE);
            activity.buttonSend.setVisibility(View.VISIBLE);
        } else {
            activity.btnMore.setVisibility(View.VISIBLE);
            activity.buttonSend.setVisibility(View.GONE);
        }

    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void afterTextChanged(Editable s) {
    }
}
