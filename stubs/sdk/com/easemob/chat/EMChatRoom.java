// Stand-in for Easemob chat SDK 2.x com.easemob.chat.EMChatRoom: a chat room of the in-process service.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMChatRoom {
    private final String id;
    private String name;
    final List<String> members = new ArrayList<String>();

    public EMChatRoom(String id) {
        this(id, id);
    }

    public EMChatRoom(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public synchronized int getAffiliationsCount() {
        return members.size();
    }
}
