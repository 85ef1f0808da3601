/*
 * Records one follow link between two user ids, an int status for the from side, and the User
 * object shown for it; none of these values is checked.
 */
package com.jalledor.jalledor.bean;

/** 关注/粉丝关系 */
public class Face {
    private int fromId;
    private int toId;
    private int fromStatus;
    private User user;

    public int getFromId() { return fromId; }
    public void setFromId(int fromId) { this.fromId = fromId; }
    public int getToId() { return toId; }
    public void setToId(int toId) { this.toId = toId; }
    public int getFromStatus() { return fromStatus; }
    public void setFromStatus(int fromStatus) { this.fromStatus = fromStatus; }
    public User getUser() { return user; }
    public void setUser(User user) { this.user = user; }
}
