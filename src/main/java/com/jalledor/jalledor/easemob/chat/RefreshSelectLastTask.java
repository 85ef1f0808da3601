/*
 * Runnable that calls refreshSelectLast on the activity's chat adapter when run, with no other
 * work.
 */
package com.jalledor.jalledor.easemob.chat;

class RefreshSelectLastTask implements Runnable {

    final EAChatActivity activity;

    RefreshSelectLastTask(EAChatActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.chatAdapter.refreshSelectLast();
    }
}
