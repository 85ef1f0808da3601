/*
 * Handler that applies background results to the activity's views: one message code refreshes the
 * group member count, and every other code picks a microphone level drawable.
 */
package com.jalledor.jalledor.easemob.chat;

import android.os.Handler;
import android.os.Message;

class ChatHandler extends Handler {

    final EAChatActivity activity;

    ChatHandler(EAChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 859: group info was loaded, update the member count
            case 859:
                // The group may still be null if the server lookup returned nothing.
                if (activity.group != null) {
                    activity.anchorNumber.setText(String.valueOf(activity.group.getAffiliationsCount()));
                }
                break;
            default:
                // msg.what is used directly as an index into voiceDrawables, so senders must keep
                // it within that array's bounds.
                activity.micImage.setImageDrawable(activity.voiceDrawables[msg.what]);
                break;
        }
    }
}
