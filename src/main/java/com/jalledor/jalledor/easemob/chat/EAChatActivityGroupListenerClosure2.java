package com.jalledor.jalledor.easemob.chat;

import com.jalledor.jalledor.utils.AppManager;

class EAChatActivityGroupListenerClosure2 implements Runnable {

        final EAChatActivity.GroupListener listener;

    EAChatActivityGroupListenerClosure2(EAChatActivity.GroupListener listener) {
        this.listener = listener;
    }

    public void run() {
        AppManager.getInstance().finishActivity(listener.activity);
    }
}
