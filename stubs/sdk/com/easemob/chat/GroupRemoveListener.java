// Stand-in for Easemob chat SDK 2.x com.easemob.chat.GroupRemoveListener: a GroupChangeListener for removals.
package com.easemob.chat;

public abstract class GroupRemoveListener implements GroupChangeListener {
}
