/*
 * Listens for chat room changes and closes the chat screen when the room it shows is destroyed or
 * the current user is kicked from it; join and exit events are ignored.
 */
package com.jalledor.jalledor.easemob.chat;

import com.easemob.EMChatRoomChangeListener;
import com.easemob.chat.EMChatManager;

class ChatRoomListener implements EMChatRoomChangeListener {

    final EAChatActivity activity;

    ChatRoomListener(EAChatActivity activity) {
        this.activity = activity;
    }

    public void onChatRoomDestroyed(String roomId, String roomName) {
        // Events for other rooms are ignored by comparing the room id with toChatUsername.
        if (roomId.equals(activity.toChatUsername)) {
            activity.finish();
        }
    }

    public void onMemberJoined(String roomId, String participant) {
    }

    public void onMemberExited(String roomId, String roomName, String participant) {
    }

    public void onMemberKicked(String roomId, String roomName, String participant) {
        if (roomId.equals(activity.toChatUsername)) {
            String curUser = EMChatManager.getInstance().getCurrentUser();
            // Only a kick of the logged-in user matters; kicks of other members leave the screen
            // open, and the room is left before the activity finishes.
            if (curUser.equals(participant)) {
                EMChatManager.getInstance().leaveChatRoom(activity.toChatUsername);
                activity.finish();
            }
        }
    }
}
