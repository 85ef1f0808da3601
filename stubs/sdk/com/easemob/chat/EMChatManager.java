// Stand-in for Easemob chat SDK 2.x com.easemob.chat.EMChatManager: an in-process chat service, not a network client.
// Login/logout set the current user and tell the connection listeners; sending a message stores it in its
// conversation and hands it to the event listeners; chat rooms are made when first joined.
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMChatRoomChangeListener;
import com.easemob.EMConnectionListener;
import com.easemob.EMError;
import com.easemob.EMEventListener;
import com.easemob.EMValueCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private static final EMChatManager instance = new EMChatManager();

    private volatile String currentUser;
    /** 消息存储（SDK 的数据库），退出登录后仍保留 */
    private final Map<String, List<EMMessage>> store = new HashMap<String, List<EMMessage>>();
    /** 内存中的会话，退出登录时清空 */
    private final Map<String, EMConversation> conversations = new HashMap<String, EMConversation>();
    private final Map<String, EMChatRoom> chatRooms = new HashMap<String, EMChatRoom>();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<EMConnectionListener>();
    private final List<EMChatRoomChangeListener> roomListeners = new CopyOnWriteArrayList<EMChatRoomChangeListener>();
    private final List<EMEventListener> eventListeners = new CopyOnWriteArrayList<EMEventListener>();

    public static EMChatManager getInstance() {
        return instance;
    }

    /**
     * The password is ignored and the callback runs at once on the calling thread, whereas the
     * real SDK checks the credentials with its server and answers asynchronously.
     */
    public void login(String username, String password, EMCallBack callback) {
        if (username == null || username.length() == 0) {
            if (callback != null) callback.onError(EMError.INVALID_PASSWORD_USERNAME, "invalid user name");
            return;
        }
        currentUser = username;
        for (EMConnectionListener listener : connectionListeners) listener.onConnected();
        if (callback != null) callback.onSuccess();
    }

    public void logout() {
        currentUser = null;
        synchronized (this) {
            conversations.clear();
        }
    }

    public void logout(EMCallBack callback) {
        logout();
        if (callback != null) callback.onSuccess();
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public boolean isConnected() {
        return currentUser != null;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) connectionListeners.add(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public void registerEventListener(EMEventListener listener) {
        if (listener != null && !eventListeners.contains(listener)) eventListeners.add(listener);
    }

    /**
     * The events array is ignored, so the listener gets every event, whereas the real SDK delivers
     * only the listed event types.
     */
    public void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
        registerEventListener(listener);
    }

    public void unregisterEventListener(EMEventListener listener) {
        eventListeners.remove(listener);
    }

    public synchronized EMConversation getConversationByType(String username, EMConversation.EMConversationType type) {
        EMConversation conversation = conversations.get(username);
        if (conversation == null) {
            List<EMMessage> messages = store.get(username);
            if (messages == null) {
                messages = new ArrayList<EMMessage>();
                store.put(username, messages);
            }
            conversation = new EMConversation(username, type, messages);
            conversations.put(username, conversation);
        }
        return conversation;
    }

    /** 保存消息到它的会话，并把它交给事件监听者 */
    public void sendMessage(EMMessage message, EMCallBack callback) {
        // Sending happens locally and synchronously. The message is stored, marked SUCCESS and
        // handed to this process's own event listeners as EventNewMessage. The real SDK sends it
        // to the server and raises EventNewMessage for received messages.
        if (currentUser == null) {
            message.status = EMMessage.Status.FAIL;
            if (callback != null) callback.onError(EMError.GENERAL_ERROR, "not logged in");
            return;
        }
        EMConversation.EMConversationType type = message.getChatType() == EMMessage.ChatType.Chat
                ? EMConversation.EMConversationType.Chat : message.getChatType() == EMMessage.ChatType.GroupChat
                ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.ChatRoom;
        getConversationByType(message.conversationName(), type).addMessage(message);
        message.status = EMMessage.Status.SUCCESS;
        if (callback != null) callback.onSuccess();
        EMNotifierEvent event = new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage, message);
        for (EMEventListener listener : eventListeners) listener.onEvent(event);
    }

    /**
     * An unknown room id creates the room here instead of being checked against a server as in the
     * real SDK.
     */
    public void joinChatRoom(String roomId, EMValueCallBack<EMChatRoom> callback) {
        String user = currentUser;
        if (user == null) {
            if (callback != null) callback.onError(EMError.GENERAL_ERROR, "not logged in");
            return;
        }
        EMChatRoom room;
        synchronized (this) {
            room = chatRooms.get(roomId);
            if (room == null) {
                room = new EMChatRoom(roomId);
                chatRooms.put(roomId, room);
            }
        }
        synchronized (room) {
            if (!room.members.contains(user)) room.members.add(user);
        }
        for (EMChatRoomChangeListener listener : roomListeners) listener.onMemberJoined(roomId, user);
        if (callback != null) callback.onSuccess(room);
    }

    public void leaveChatRoom(String roomId) {
        EMChatRoom room = getChatRoom(roomId);
        String user = currentUser;
        if (room == null || user == null) return;
        synchronized (room) {
            room.members.remove(user);
        }
        for (EMChatRoomChangeListener listener : roomListeners) listener.onMemberExited(roomId, room.getName(), user);
    }

    public synchronized EMChatRoom getChatRoom(String roomId) {
        return chatRooms.get(roomId);
    }

    public void addChatRoomChangeListener(EMChatRoomChangeListener listener) {
        if (listener != null && !roomListeners.contains(listener)) roomListeners.add(listener);
    }

    public void removeChatRoomChangeListener(EMChatRoomChangeListener listener) {
        roomListeners.remove(listener);
    }
}
