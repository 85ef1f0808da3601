/*
 * Joins the group whose id is held in toChatUsername through the group manager; if the SDK throws,
 * the error is printed and the chat activity is closed through AppManager.
 */
package com.jalledor.jalledor.easemob.chat;

import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.jalledor.jalledor.utils.AppManager;

class JoinGroupTask implements Runnable {

    final EAChatActivity activity;

    JoinGroupTask(EAChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            EMGroupManager.getInstance().joinGroup(activity.toChatUsername);
        } catch (EaseMobException e) {
            e.printStackTrace();

            // 返回
            AppManager.getInstance().finishActivity(activity);
        }
    }
}
