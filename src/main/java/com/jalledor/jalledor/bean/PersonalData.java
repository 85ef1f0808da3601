/*
 * Pairs a user with their channel list; channels can be set but has no getter to read back.
 */
package com.jalledor.jalledor.bean;

import java.util.List;

/** 他人主页资料 */
public class PersonalData {
    private User user;
    private List<Channel> channels;

    public User getUser() { return user; }
    public void setUser(User user) { this.user = user; }
    public void setChannels(List<Channel> channels) { this.channels = channels; }
}
