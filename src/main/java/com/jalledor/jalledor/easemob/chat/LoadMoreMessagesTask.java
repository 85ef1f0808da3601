/*
 * Loads up to 20 older messages before the oldest one shown, when the list is scrolled to the top,
 * updates hasMoreMessages and stops the refresh spinner. It reads and writes loadingMore,
 * hasMoreMessages, conversation and chatAdapter on the activity.
 */
package com.jalledor.jalledor.easemob.chat;

import android.widget.Toast;

import com.easemob.chat.EMMessage;
import com.jalledor.jalledor.R;

import java.util.List;

class LoadMoreMessagesTask implements Runnable {

    final HistoryRefreshListener listener;

    LoadMoreMessagesTask(HistoryRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // When any guard fails, including a list that is not at its top, only the no-more-messages
        // toast is shown.
        if (listener.activity.listView.getFirstVisiblePosition() == 0 && !listener.activity.loadingMore && listener.activity.hasMoreMessages) {
            List<EMMessage> messages;
            try {
                // chat type 1 is a single chat, anything else loads group messages
                if (listener.activity.chatType == 1) {
                    // The message at adapter position 0 is the anchor; loading starts before its
                    // id.
                    messages = listener.activity.conversation.loadMoreMsgFromDB(listener.activity.chatAdapter.getMessage(0).getMsgId(), 20);
                } else {
                    messages = listener.activity.conversation.loadMoreGroupMsgFromDB(listener.activity.chatAdapter.getMessage(0).getMsgId(), 20);
                }
            } catch (Exception e1) {
                // If loading throws, the spinner is stopped and nothing else changes.
                listener.activity.refreshLayout.setRefreshing(false);
                return;
            }
            if (messages.size() > 0) {
                listener.activity.chatAdapter.notifyDataSetChanged();
                // refreshSeekTo gets the last index of the new page, for example 19 for a page of
                // 20.
                listener.activity.chatAdapter.refreshSeekTo(messages.size() - 1);
                // A full page keeps paging on: 20 loaded leaves hasMoreMessages true, while 7
                // loaded sets it false.
                if (messages.size() != 20)
                    listener.activity.hasMoreMessages = false;
            } else {
                listener.activity.hasMoreMessages = false;
            }
            listener.activity.loadingMore = false;

        } else {
            Toast.makeText(listener.activity, listener.activity.getResources().getString(R.string.no_more_messages), Toast.LENGTH_SHORT).show();
        }
        listener.activity.refreshLayout.setRefreshing(false);
    }
}
