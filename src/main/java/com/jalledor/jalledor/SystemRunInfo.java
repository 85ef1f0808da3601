/*
 * Holds process-wide login and server settings behind a lazily created singleton. The first
 * getInstance call loads the saved user name, password, save and auto-login flags, host and login
 * date from DataHelper into static fields. Later calls return the same instance and ignore the
 * context. The host and login-date setters write through to DataHelper. The save and auto-login
 * setters and the session fields change memory only. saveUserInfo persists the login choices all
 * at once.
 */
package com.jalledor.jalledor;

import android.content.Context;
import android.os.Environment;

import com.jalledor.jalledor.bean.User;
import com.jalledor.jalledor.ui.DataHelper;
import com.jalledor.jalledor.utils.CommonUtil;

public class SystemRunInfo {

	/**
	 * Host used by getHostUrl when no host was saved.
	 */
	public static  String defaultHostUrl = "";
	/**
	 * Path segment placed between the slashes in getBaseUrl.
	 */
	public static  String contextPath = "";

	
	public static int screenWidth = 640;
	public static int screenHeight = 480;
	
	public static boolean offlineMode = false;
	
	/** 加密所用的参数 */
	private String sessionId;
	private String timestamp;
	private String userId;
 
	/** 上传图片的最大限度 */
	private int maxImageSize = 1024; 
	private int retryCount;   //试图重试的次数
	
	private String token;

	private static SystemRunInfo instance;
	private static String hostUrl;
	private static User currentUser;
	private static String loginDate;
	
	public String getHostUrl() {
		// A null or empty saved host falls back to defaultHostUrl.
		if (CommonUtil.nullToEmpty(hostUrl).equals("")) {
			return defaultHostUrl;
		} else {
			return hostUrl;
		}
	}

	public void setHostUrl(String hostUrl) {
		this.hostUrl = hostUrl;
		// dataHelper is assigned only in getInstance, so this relies on getInstance having run
		// first.
		dataHelper.putString("hostUrl", hostUrl);
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
	
	public String getLoginDate() {
		return loginDate;
	}

	public void setLoginDate(String loginDate) {
		this.loginDate = loginDate;
		dataHelper.putString("login_date", loginDate);
	}

	public static final SystemRunInfo getInstance(Context appContext) {
		// appContext is read only on this first call, to build DataHelper and load the saved
		// values.
		if (instance == null) {
			instance = new SystemRunInfo();
			dataHelper = DataHelper.getInstance(appContext);
			currentUser = new User();
			currentUser.setName(dataHelper.getString("username", ""));
			currentUser.setLoginPassword(dataHelper.getString("password",""));
			savePassword = dataHelper.getBoolean("save", false);
			autoLogin = dataHelper.getBoolean("autologin", false);
			hostUrl= dataHelper.getString("hostUrl", "");
			loginDate= dataHelper.getString("login_date", "");
		}
		return instance;
	}

	private static boolean savePassword;
	private static boolean autoLogin;
	private static DataHelper dataHelper;

	 public boolean isSavePassword() {
		return savePassword;
	}

	public void setSavePassword(boolean savePassword) {
		this.savePassword = savePassword;
	}

	public boolean isAutoLogin() {
		return autoLogin;
	}

	public void setAutoLogin(boolean autoLogin) {
		this.autoLogin = autoLogin;
	}

	 
	
	public User getCurrentUser() {
		return currentUser;
	}

	public void saveUserInfo(User user, boolean isSavePassword,
			boolean isAutoLogin) {
		// Replaces the in-memory user. When the password is not to be kept, an empty string is
		// stored instead.
		this.currentUser = user;
		dataHelper.putString("username", user.getName());
		if (isSavePassword) {
			dataHelper.putString("password", user.getLoginPassword()) ;
		} else {
			dataHelper.putString("password", "") ; //不保存密码时清掉以前存下的密码
		}
		dataHelper.putBoolean("save", isSavePassword);
		dataHelper.putBoolean("autologin", isAutoLogin);
	}
	 
 
	
	public String getBaseUrl() {
		return new StringBuffer("http://")
				.append(getHostUrl())
				.append("/")
				.append(contextPath)
				.append("/")
				.toString();
	}

	public String getEmptyValue() {
		return "";
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getMaxImageSize() {
		return maxImageSize;
	}

	public void setMaxImageSize(int maxImageSize) {
		this.maxImageSize = maxImageSize;
	}
	
	public String getPhotoDir() {
		// Built on the external storage root, whether or not storage is mounted.
		return Environment.getExternalStorageDirectory() + "/mall/photo/";
	}

	/** GET 加密串  */
	public String getAuthParams() {
		// Joins the in-memory sessionId and timestamp, and a null field appears as the text
		// "null".
		return "sessionId=" + this.sessionId + "&timestamp="
				+ this.timestamp + "&userId=";
	}

	public int getRetryCount() {
		return retryCount;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}
	
}
