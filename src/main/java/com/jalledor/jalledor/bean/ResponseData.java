/*
 * Holds a login or user-info reply: token, message, device, user, address, channel list and user
 * labels.
 */
package com.jalledor.jalledor.bean;

import java.util.List;

/** 登录/用户信息应答 */
public class ResponseData {
    private String token;
    private String message;
    private Device device;
    private User user;
    private AddressBean address;
    private List<Channel> channels;
    private List<UserLable> userLabels;

    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    /**
     * device, address, channels and userLabels have setters but no getters, so only token, message
     * and user can be read back through this class.
     */
    public void setDevice(Device device) { this.device = device; }
    public User getUser() { return user; }
    public void setUser(User user) { this.user = user; }
    public void setAddress(AddressBean address) { this.address = address; }
    public void setChannels(List<Channel> channels) { this.channels = channels; }
    public void setUserLabels(List<UserLable> userLabels) { this.userLabels = userLabels; }
}
