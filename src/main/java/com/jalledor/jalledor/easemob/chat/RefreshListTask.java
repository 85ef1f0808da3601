/*
 * Runnable that calls the chat adapter's refresh; the caller decides which thread runs it.
 */
package com.jalledor.jalledor.easemob.chat;

class RefreshListTask implements Runnable {

    final EAChatActivity activity;

    RefreshListTask(EAChatActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.chatAdapter.refresh();
    }
}
