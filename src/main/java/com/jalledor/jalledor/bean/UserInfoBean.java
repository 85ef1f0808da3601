/*
 * Wraps the logged-in user's User object under userBase, which is null until set.
 */
package com.jalledor.jalledor.bean;

/** 登录用户信息 */
public class UserInfoBean {
    private User userBase;

    public User getUserBase() { return userBase; }
    public void setUserBase(User userBase) { this.userBase = userBase; }
}
