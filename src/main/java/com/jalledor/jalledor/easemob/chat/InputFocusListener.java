/*
 * Swaps the input bar background between the active drawable while the message box has focus and
 * the normal drawable once focus leaves.
 */
package com.jalledor.jalledor.easemob.chat;

import android.view.View;

import com.jalledor.jalledor.R;

class InputFocusListener implements View.OnFocusChangeListener {

        final EAChatActivity activity;

    InputFocusListener(EAChatActivity activity) {
        this.activity = activity;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus){
            activity.edittext_layout.setBackgroundResource(R.drawable.input_bar_bg_active);
        } else {
            activity.edittext_layout.setBackgroundResource(R.drawable.input_bar_bg_normal);
        }
    }
}
