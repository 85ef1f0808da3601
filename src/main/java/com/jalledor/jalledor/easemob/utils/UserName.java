/*
 * Plain data holder for a chat contact, with public fields assigned directly.
 */
package com.jalledor.jalledor.easemob.utils;

/**
 * 聊天联系人
 */
public class UserName {
	public int user_id;
	public String name;
	public String sex;
	public String em_name; //环信用户名
	public String avatar;
}
