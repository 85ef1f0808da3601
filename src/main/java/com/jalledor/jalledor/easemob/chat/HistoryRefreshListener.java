/*
 * Reacts to the pull-to-refresh gesture by scheduling LoadMoreMessagesTask one second later on the
 * current thread's looper, which loads older messages.
 */
package com.jalledor.jalledor.easemob.chat;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class HistoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final EAChatActivity activity;

    HistoryRefreshListener(EAChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        new Handler().postDelayed(new LoadMoreMessagesTask(this), 1000);
    }
}
