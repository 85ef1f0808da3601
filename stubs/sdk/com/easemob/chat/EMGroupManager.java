// Stand-in for Easemob chat SDK 2.x com.easemob.chat.EMGroupManager: groups of the in-process service.
// A group is made the first time its id is asked for; joining adds the current user to its members.
package com.easemob.chat;

import com.easemob.EMError;
import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMGroupManager {
    /**
     * Listeners are kept but never called in this stub, unlike the SDK, which tells them of
     * removals.
     */
    private static final EMGroupManager instance = new EMGroupManager();
    private final Map<String, EMGroup> groups = new HashMap<String, EMGroup>();
    private final List<GroupChangeListener> listeners = new CopyOnWriteArrayList<GroupChangeListener>();

    public static EMGroupManager getInstance() {
        return instance;
    }

    public synchronized EMGroup getGroupFromServer(String groupId) throws EaseMobException {
        EMGroup group = groups.get(groupId);
        if (group == null) {
            group = new EMGroup();
            groups.put(groupId, group);
        }
        return group;
    }

    public void joinGroup(String groupId) throws EaseMobException {
        String user = EMChatManager.getInstance().getCurrentUser();
        if (user == null) throw new EaseMobException(EMError.GENERAL_ERROR, "not logged in");
        EMGroup group = getGroupFromServer(groupId);
        synchronized (group) {
            if (!group.members.contains(user)) group.members.add(user);
        }
    }

    public void addGroupChangeListener(GroupChangeListener listener) {
        listeners.add(listener);
    }

    public void removeGroupChangeListener(GroupChangeListener listener) {
        listeners.remove(listener);
    }
}
