package com.jalledor.jalledor.easemob.chat;

import android.view.View;

import com.jalledor.jalledor.R;

/**
 * On a tap in the message box, highlights the input bar and hides the more panel, emoticon panel
 * and button container, showing the unselected emoticon icon.
 */
class InputClickListener implements View.OnClickListener {

    final EAChatActivity activity;

    InputClickListener(EAChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.edittext_layout.setBackgroundResource(R.drawable.input_bar_bg_active);
        activity.more.setVisibility(View.GONE);
        activity.iv_emoticons_normal.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the checked icon's space in the layout, unlike GONE.
        activity.iv_emoticons_checked.setVisibility(View.INVISIBLE);
        activity.emojiIconContainer.setVisibility(View.GONE);
        activity.btnContainer.setVisibility(View.GONE);
    }
}
