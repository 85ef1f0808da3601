/*
 * Adds one user to the chat SDK blacklist, then hands the outcome back to the UI thread, where a
 * success or failure task dismisses the progress dialog and toasts the result.
 */
package com.jalledor.jalledor.easemob.chat;

import android.app.ProgressDialog;

import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;

class AddBlacklistTask implements Runnable {

    final EAChatActivity activity;

    final String username;

    final ProgressDialog dialog;

    AddBlacklistTask(EAChatActivity activity,
                     String username, ProgressDialog dialog) {
        this.activity = activity;
        this.username = username;
        this.dialog = dialog;
    }

    public void run() {
        try {
            // 加入到黑名单
            EMContactManager.getInstance().addUserToBlackList(username, false);

            // Both outcome tasks touch views, so they are posted with runOnUiThread instead of
            // being run directly here.
            activity.runOnUiThread(new AddBlacklistSuccessTask(this));

        } catch (EaseMobException e) {
            e.printStackTrace();

            activity.runOnUiThread(new AddBlacklistFailureTask(this));
        }
    }
}
