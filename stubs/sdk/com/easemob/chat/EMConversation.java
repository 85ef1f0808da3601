// Stand-in for Easemob chat SDK 2.x com.easemob.chat.EMConversation: the messages of one chat.
// The in-process service keeps every message in a store (the SDK's database); the conversation
// holds the newest of them in memory and loads older ones with loadMoreMsgFromDB/loadMoreGroupMsgFromDB.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EMConversation {
    public enum EMConversationType {Chat, GroupChat, ChatRoom}

    /** 打开会话时从存储里取出的最新消息条数 */
    static final int PAGE_SIZE = 20;

    private final String username;
    private final EMConversationType type;
    /**
     * The store is an in-memory list shared with EMChatManager, so messages last only as long as
     * the process, whereas the SDK keeps them in a local database.
     */
    private final List<EMMessage> store;
    private final List<EMMessage> messages = new ArrayList<EMMessage>();

    EMConversation(String username, EMConversationType type, List<EMMessage> store) {
        this.username = username;
        this.type = type;
        this.store = store;
        messages.addAll(store.subList(Math.max(0, store.size() - PAGE_SIZE), store.size()));
    }

    public String getUserName() {
        return username;
    }

    public EMConversationType getType() {
        return type;
    }

    synchronized void addMessage(EMMessage message) {
        store.add(message);
        messages.add(message);
    }

    public synchronized List<EMMessage> getAllMessages() {
        return Collections.unmodifiableList(new ArrayList<EMMessage>(messages));
    }

    public synchronized EMMessage getMessage(int position) {
        return messages.get(position);
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized int getAllMsgCount() {
        return store.size();
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : store) {
            if (message.isUnread()) count++;
        }
        return count;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : store) {
            message.setUnread(false);
        }
    }

    /** 从存储中取出 startMsgId 之前的 pageSize 条消息，放到内存中消息的前面 */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = -1;
        for (int i = 0; i < store.size(); i++) {
            if (store.get(i).getMsgId().equals(startMsgId)) end = i;
        }
        if (end <= 0) return new ArrayList<EMMessage>();
        List<EMMessage> older = new ArrayList<EMMessage>(store.subList(Math.max(0, end - pageSize), end));
        older.removeAll(messages);
        messages.addAll(0, older);
        return older;
    }

    public List<EMMessage> loadMoreGroupMsgFromDB(String startMsgId, int pageSize) {
        return loadMoreMsgFromDB(startMsgId, pageSize);
    }
}
