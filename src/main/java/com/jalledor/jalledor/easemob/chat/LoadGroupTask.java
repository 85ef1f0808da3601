/*
 * Fetches the current group from the server into the activity's shared group field, then posts
 * message code 859 so ChatHandler updates the member count on the main thread.
 */
package com.jalledor.jalledor.easemob.chat;

import android.os.Message;

import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.jalledor.jalledor.utils.LogUtils;

class LoadGroupTask implements Runnable {

    final EAChatActivity activity;

    LoadGroupTask(EAChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.group = EMGroupManager.getInstance().getGroupFromServer(activity.toChatUsername);
            Message message = new Message();
            // 859 tells the handler to show the group member count
            message.what = 859;
            // The message is sent even when the server returns null, since the handler checks
            // group for null itself; on an SDK exception no message is sent.
            activity.handler.sendMessage(message);
            if (activity.group != null) {
                LogUtils.debug("================ EAChatActivity 634 group 人数 === " + activity.group.getAffiliationsCount());

            }
        } catch (EaseMobException e) {
            e.printStackTrace();
        }
    }
}
