package com.jalledor.jalledor.easemob.chat;

class EAChatActivityClosure11 implements Runnable {

    final EAChatActivity activity;

    EAChatActivityClosure11(EAChatActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.chatAdapter.refresh();
    }
}
