// Stand-in for Easemob chat SDK 2.x com.easemob.chat.GroupChangeListener: told when the user leaves a group.
package com.easemob.chat;

public interface GroupChangeListener {
    void onUserRemoved(String groupId, String groupName);

    void onGroupDestroy(String groupId, String groupName);
}
