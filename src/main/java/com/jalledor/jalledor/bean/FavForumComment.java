/*
 * Carries one entry in a list of replies to the current user: the topic, channel and floor it
 * belongs to, status and anonymity flags, the topic title, creation time, the replying User, and
 * the reply text wrapped in FavForumReply. All values come and go through plain accessors.
 */
package com.jalledor.jalledor.bean;

/** 回复我的消息 */
public class FavForumComment {
    private int id;
    private int topicId;
    private int channelId;
    private int floorNumber;
    private int status;
    /**
     * isAnonymous is an int flag, not a boolean; any int can be stored, and an unset object reads
     * 0.
     */
    private int isAnonymous;
    private String topicTitle;
    private long created;
    private User replyUser;
    /**
     * reply is a separate object, so reading its text takes getReply().getText(), which throws
     * NullPointerException if reply was never set.
     */
    private FavForumReply reply;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getTopicId() { return topicId; }
    public void setTopicId(int topicId) { this.topicId = topicId; }
    public int getChannelId() { return channelId; }
    public void setChannelId(int channelId) { this.channelId = channelId; }
    public int getFloorNumber() { return floorNumber; }
    public void setFloorNumber(int floorNumber) { this.floorNumber = floorNumber; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getIsAnonymous() { return isAnonymous; }
    public void setIsAnonymous(int isAnonymous) { this.isAnonymous = isAnonymous; }
    public String getTopicTitle() { return topicTitle; }
    public void setTopicTitle(String topicTitle) { this.topicTitle = topicTitle; }
    public long getCreated() { return created; }
    public void setCreated(long created) { this.created = created; }
    public User getReplyUser() { return replyUser; }
    public void setReplyUser(User replyUser) { this.replyUser = replyUser; }
    public FavForumReply getReply() { return reply; }
    public void setReply(FavForumReply reply) { this.reply = reply; }
}
