/*
 * Wraps a collected post with its own channel name and creation time, which are kept apart from
 * the channelName and created fields inside the Topic.
 */
package com.jalledor.jalledor.bean;

/** 收藏的帖子 */
public class Topics {
    private Topic topic;
    private String channelName;
    private long created;

    public Topic getTopic() { return topic; }
    public void setTopic(Topic topic) { this.topic = topic; }
    public String getChannelName() { return channelName; }
    public void setChannelName(String channelName) { this.channelName = channelName; }
    public long getCreated() { return created; }
    public void setCreated(long created) { this.created = created; }
}
