package com.jalledor.jalledor.easemob.chat;

class JoinRoomFailureTask implements Runnable {

    final EAChatActivityClosure10 callback;

    JoinRoomFailureTask(EAChatActivityClosure10 callback) {
        this.callback = callback;
    }

    public void run() {
        callback.dialog.dismiss();
    }
}
