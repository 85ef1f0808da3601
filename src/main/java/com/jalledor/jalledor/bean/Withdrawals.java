/*
 * Holds a withdrawal account: the zhifubao account string, the holder's name and a mobile number,
 * each through a plain getter and setter.
 */
package com.jalledor.jalledor.bean;

/** 提现账户 */
public class Withdrawals {
    private String zhifubao;
    private String name;
    private String mobile;

    public String getZhifubao() { return zhifubao; }
    public void setZhifubao(String zhifubao) { this.zhifubao = zhifubao; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
}
