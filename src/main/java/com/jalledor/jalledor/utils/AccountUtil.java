/*
 * Builds the current account's folder path from the shared account root and the account name in
 * settings, and makes sure that path is a directory before files are written there.
 */
package com.jalledor.jalledor.utils;

import java.io.File;

public class AccountUtil {
	/**
	 * 获取当前用户的账户文件夹路径
	 * 
	 * @return
	 */
	public static String getAccountPath() {
		// Needs AppConfig.accountDir and appSettings to be set by AppConfig.initialize; the
		// trailing slash lets callers append file names directly.
		return AppConfig.accountDir + AppConfig.appSettings.getAccountName() + "/";
	}

	/**
	 * 确保账户文件夹存在，同名文件会被重命名
	 * @return 是否ok
	 */
	public static boolean ensureAccountDir() {
		String accountDirPath=AccountUtil.getAccountPath();
		File ad=new File(accountDirPath);
		if (ad.isDirectory())
			return true;
		else if (!ad.exists()){//ad not exists
			return ad.mkdirs();
		}else if (ad.isFile()){
			// A plain file at that path is moved aside to the path plus a millisecond timestamp,
			// and the directory is then created in its place.
			if (ad.renameTo(new File(accountDirPath+"."+System.currentTimeMillis())))
				//重命名成功后重新创建目录
				return new File(accountDirPath).mkdirs();
			else
				return false;
		}else{
			return false;
		}
	}
}
