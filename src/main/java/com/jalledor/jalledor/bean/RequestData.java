/*
 * Request envelope combining a RequestUser, a RequestDevice and a token string; each part stays
 * null unless set.
 */
package com.jalledor.jalledor.bean;

/** 登录/注册请求体 */
public class RequestData {
    private RequestUser user;
    private RequestDevice device;
    private String token;

    public RequestUser getUser() { return user; }
    public void setUser(RequestUser user) { this.user = user; }
    public RequestDevice getDevice() { return device; }
    public void setDevice(RequestDevice device) { this.device = device; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
}
