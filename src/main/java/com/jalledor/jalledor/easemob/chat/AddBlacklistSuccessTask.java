/*
 * Runs on the UI thread after the blacklist call returns, closing the shared progress dialog and
 * toasting that the move succeeded.
 */
package com.jalledor.jalledor.easemob.chat;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.utils.ToastUtil;

class AddBlacklistSuccessTask implements Runnable {

    final AddBlacklistTask task;

    AddBlacklistSuccessTask(AddBlacklistTask task) {
        this.task = task;
    }

    public void run() {
        task.dialog.dismiss();

        ToastUtil.showToast(task.activity, task.activity.getString(R.string.Move_into_blacklist_success));
    }
}
