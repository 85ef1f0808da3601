/*
 * One menu entry as four public fields, with no accessors or checks.
 */
package com.jalledor.jalledor.bean;

/** 个人中心菜单项 */
public class UserListBean {
    public String name;
    public int resource;
    public Class<?> mClass;
    public String all;
}
