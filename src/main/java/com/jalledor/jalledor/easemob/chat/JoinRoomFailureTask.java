/*
 * Runs on the UI thread after a failed room join and dismisses the progress dialog.
 */
package com.jalledor.jalledor.easemob.chat;

class JoinRoomFailureTask implements Runnable {

    final JoinRoomCallback callback;

    JoinRoomFailureTask(JoinRoomCallback callback) {
        this.callback = callback;
    }

    public void run() {
        callback.dialog.dismiss();
    }
}
