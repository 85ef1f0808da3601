/*
 * Represents one reply under a comment: the replying user, the user replied to, the text and a
 * reply time as a long. ForumReply extends it without adding members, so both types share these
 * fields and accessors.
 */
package com.jalledor.jalledor.bean;

/** 评论下的回复 */
public class FCommentContent {
    private int id;
    private User user;
    private User toUser;
    private String text;
    private long replyDatetime;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public User getUser() { return user; }
    public void setUser(User user) { this.user = user; }
    public User getToUser() { return toUser; }
    public void setToUser(User toUser) { this.toUser = toUser; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public long getReplyDatetime() { return replyDatetime; }
    public void setReplyDatetime(long replyDatetime) { this.replyDatetime = replyDatetime; }
}
