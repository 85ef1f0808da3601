/*
 * Holds the logged-in user's info in memory and persists the user JSON to user.dat under the
 * current account folder; saving does nothing and the saved check returns false while
 * AppConfig.accountDir is unset.
 */
package com.jalledor.jalledor.utils;

import com.jalledor.jalledor.bean.UserInfoBean;
import com.jalledor.jalledor.easemob.utils.SDCardUtil;

public class AppAccount {

	public UserInfoBean userInfo;

	public AppAccount(){
		userInfo = new UserInfoBean();
		
		//检查是否保存了用户数据
		hasSavedUser();
	}
	
	/**
	 * 清空当前登录用户
	 */
	public void clearUserInfo(){
		userInfo = new UserInfoBean();
	}
	
	/**
	 * 保存用户信息
	 * @param json
	 */
	public void saveUserData(String json){
		//保存当前的用户信息到账户目录下的user.dat
		if(AppConfig.accountDir!=null)
			SDCardUtil.writeFile(AccountUtil.getAccountPath()+AppConfig.USER_FILE_NAME, json.getBytes());
		
	}

	/**
	 * 判断有没有保存用户信息（登录用户信息）
	 */
	public boolean hasSavedUser(){
		if(AppConfig.accountDir==null)
			return false;
		// A saved user counts as present whenever the file read returns any data, without parsing
		// it.
		byte[] data=SDCardUtil.readFile(AccountUtil.getAccountPath()+AppConfig.USER_FILE_NAME);
		if(data==null)
			return false;
		else 
			return true;
	}
}
