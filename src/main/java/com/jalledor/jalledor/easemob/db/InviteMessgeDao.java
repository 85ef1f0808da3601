/*
 * Stores chat contacts as JSON strings in a private SharedPreferences file keyed by em_name, so
 * saving the same em_name again replaces the earlier entry.
 */
package com.jalledor.jalledor.easemob.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.jalledor.jalledor.easemob.utils.UserName;

/**
 * 聊天联系人的本地存储：以环信用户名(em_name)保存，聊天界面据此显示对方的名字和头像
 */
public class InviteMessgeDao {
	private SharedPreferences preferences;

	public InviteMessgeDao(Context context) {
		preferences = context.getSharedPreferences("chat_contacts", Context.MODE_PRIVATE);
	}

	/** 保存（或更新）联系人 */
	public void saveContact(UserName user) {
		// apply updates the in-memory values at once and writes to disk in the background, so a
		// following getContact already sees the new entry.
		preferences.edit().putString(user.em_name, JSON.toJSONString(user)).apply();
	}

	/** 取出联系人，没有保存过时返回 null */
	public UserName getContact(String emName) {
		String json = preferences.getString(emName, null);
		return json == null ? null : JSON.parseObject(json, UserName.class);
	}
}
