/*
 * After a room join succeeds, dismisses the dialog, looks up the room, titles the screen with its
 * name or the raw id when it is not found, then refreshes room info and loads messages.
 */
package com.jalledor.jalledor.easemob.chat;

import com.easemob.chat.EMChatManager;

class JoinRoomSuccessTask implements Runnable {

    final JoinRoomCallback callback;

    JoinRoomSuccessTask(JoinRoomCallback callback) {
        this.callback = callback;
    }

    public void run() {
        callback.dialog.dismiss();

        callback.activity.chatRoom = EMChatManager.getInstance().getChatRoom(callback.activity.toChatUsername);
        if (callback.activity.chatRoom != null) {
            callback.activity.title.setText(callback.activity.chatRoom.getName());
        } else {
            callback.activity.title.setText(callback.activity.toChatUsername);
        }
        callback.activity.refreshChatRoomInfo();
        callback.activity.loadChatRoomMessages();
    }
}
