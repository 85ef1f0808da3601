/*
 * Any touch on the message list hides the inputs and collapses the more, emoticon and button
 * panels, restoring the unchecked emoticon icon.
 */
package com.jalledor.jalledor.easemob.chat;

import android.view.MotionEvent;
import android.view.View;

class ListTouchListener implements View.OnTouchListener {

    final EAChatActivity activity;

    ListTouchListener(EAChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hideInputs();
        activity.more.setVisibility(View.GONE);
        activity.iv_emoticons_normal.setVisibility(View.VISIBLE);
        activity.iv_emoticons_checked.setVisibility(View.INVISIBLE);
        activity.emojiIconContainer.setVisibility(View.GONE);
        activity.btnContainer.setVisibility(View.GONE);

        // Returning false leaves the event unconsumed, so the list still scrolls and handles
        // clicks.
        return false;
    }
}
