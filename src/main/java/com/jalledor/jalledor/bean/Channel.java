/*
 * Pairs a channel's display name with its PostType, whose typeName carries the type label; both
 * stay null until set.
 */
package com.jalledor.jalledor.bean;

/** 频道 */
public class Channel {
    private String name;
    private PostType channelType;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public PostType getChannelType() { return channelType; }
    public void setChannelType(PostType channelType) { this.channelType = channelType; }
}
