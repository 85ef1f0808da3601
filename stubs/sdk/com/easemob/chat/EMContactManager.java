// Stand-in for Easemob chat SDK 2.x com.easemob.chat.EMContactManager: the current user's blacklist, kept in process.
package com.easemob.chat;

import com.easemob.EMError;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.List;

public class EMContactManager {
    private static final EMContactManager instance = new EMContactManager();
    private final List<String> blackList = new ArrayList<String>();

    public static EMContactManager getInstance() {
        return instance;
    }

    /**
     * The both argument is ignored and nothing is sent to a server, unlike the real SDK.
     */
    public synchronized void addUserToBlackList(String username, boolean both) throws EaseMobException {
        if (EMChatManager.getInstance().getCurrentUser() == null)
            throw new EaseMobException(EMError.GENERAL_ERROR, "not logged in");
        if (!blackList.contains(username)) blackList.add(username);
    }

    public synchronized List<String> getBlackListUsernames() {
        return new ArrayList<String>(blackList);
    }
}
