package com.jalledor.jalledor.easemob.chat;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class EAChatActivityClosure5 implements SwipeRefreshLayout.OnRefreshListener {

    final EAChatActivity activity;

    EAChatActivityClosure5(EAChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        new Handler().postDelayed(new LoadMoreMessagesTask(this), 1000);
    }
}
