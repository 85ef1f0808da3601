package com.jalledor.jalledor.easemob.chat;

import com.jalledor.jalledor.utils.AppManager;

/**
 * Closes the chat activity through the app's activity manager when run, using the activity held by
 * the given group listener.
 */
class GroupRemovedFinishTask implements Runnable {

        final EAChatActivity.GroupListener listener;

    GroupRemovedFinishTask(EAChatActivity.GroupListener listener) {
        this.listener = listener;
    }

    public void run() {
        AppManager.getInstance().finishActivity(listener.activity);
    }
}
