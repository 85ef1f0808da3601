package com.jalledor.jalledor.easemob.chat;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.utils.ToastUtil;

class AddBlacklistSuccessTask implements Runnable {

    final EAChatActivityClosure13 task;

    AddBlacklistSuccessTask(EAChatActivityClosure13 task) {
        this.task = task;
    }

    public void run() {
        task.dialog.dismiss();

        ToastUtil.showToast(task.activity, task.activity.getString(R.string.Move_into_blacklist_success));
    }
}
