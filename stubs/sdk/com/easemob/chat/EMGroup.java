// Stand-in for Easemob chat SDK 2.x com.easemob.chat.EMGroup: a group of the in-process service.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMGroup {
    final List<String> members = new ArrayList<String>();

    public synchronized int getAffiliationsCount() {
        return members.size();
    }
}
