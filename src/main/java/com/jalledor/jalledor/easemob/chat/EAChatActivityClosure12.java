package com.jalledor.jalledor.easemob.chat;

class EAChatActivityClosure12 implements Runnable {

    final EAChatActivity activity;

    EAChatActivityClosure12(EAChatActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.chatAdapter.refreshSelectLast();
    }
}
