/*
 * Models one comment on a post: its author, a long time value, text content, a single image
 * address, a list of images typed as TopicContent, and nested replies as FCommentContent entries.
 */
package com.jalledor.jalledor.bean;

import java.util.List;

/** 帖子评论 */
public class ForumComment {
    private int id;
    private User user;
    private long time;
    private String content;
    private String imgUrl;
    /**
     * images and imgUrl are separate fields; setting one does not update the other.
     */
    private List<TopicContent> images;
    /**
     * getReplies returns the same list reference, so adding to it changes this comment directly.
     */
    private List<FCommentContent> replies;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public User getUser() { return user; }
    public void setUser(User user) { this.user = user; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getImgUrl() { return imgUrl; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    public List<TopicContent> getImages() { return images; }
    public void setImages(List<TopicContent> images) { this.images = images; }
    public List<FCommentContent> getReplies() { return replies; }
    public void setReplies(List<FCommentContent> replies) { this.replies = replies; }
}
