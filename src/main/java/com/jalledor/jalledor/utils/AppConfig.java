/*
 * Holds process-wide app state in static fields and sets it up in initialize: version info,
 * settings, storage folders, image cache, saved location, login session and the emotion asset
 * maps. initialize must run before code that reads accountDir, appSettings or appContext, since
 * AccountUtil, AppAccount and installApk depend on them. Login state flows through saveSession,
 * which fills authToken and userId from a server response and persists it, while clearUserInfo and
 * reset undo it. Push control and the startup task wrap the push agent and a DownloadService
 * request.
 */
package com.jalledor.jalledor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalledor.jalledor.R;
import com.jalledor.jalledor.Services.DownloadService;
import com.jalledor.jalledor.Services.MyPushIntentService;
import com.jalledor.jalledor.bean.Channel;
import com.jalledor.jalledor.bean.EmotionKeyVal;
import com.jalledor.jalledor.bean.ProductBean;
import com.jalledor.jalledor.cache.ImageCache;
import com.jalledor.jalledor.easemob.utils.SDCardUtil;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.ui.MallApplication;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppConfig {
	public static LoginSaveInfo loginSaveInfo;
	public static AppAccount appAccount; //账户管理
	public static String versionName;
	public static int versionCode;
	public static String lastPath;
	public static boolean pushEnabled;
	/**
	 * Scratch key array shared by the two merge loops in loadAssetsAsync; it holds one map's keys
	 * at a time.
	 */
	static Object[] plistKeys;
	private static PushAgent pushAgent;
	/**
	 * Set by initialize to the application context, so static methods can start activities and
	 * read package info without holding an Activity.
	 */
	private static Context appContext;
	public static Bitmap shareBitmap;
	public static int screenWidth;
	public static int screenHeight;
	public static float screenDensity;
	public static boolean initialized;
	public static boolean networkReady;
	public static boolean stateFlag;
	public static String currentChannel;
	public static String pushRegistrationId; //注册推送的用户ID
	public static ImageCache imageCache = null;
	public static AppSettings appSettings = null; //app设置
	public static String cacheRoot = null; //缓存目录
	public static String cacheDir = null; //保存缓存文件的目录
	public static String accountDir = null; //保存账户文件的目录
	public static final int MAX_RECORDS = 10000;
	public static boolean isStarted = false;
	public static String downloadDir = null;
	public static String imagesDir = null;
	private static File apkFile;
	/**
	 * Equals 1024 × 1024 × 1024.
	 */
	public static final long BYTES_PER_GB = 1073741824L;  
	public static final long CACHE_SIZE_BYTES = 64 * 1024 * 1024;   //64M
	public static int defaultTextSize = 16; //默认textsize
	public static final int DEFAULT_DELAY_MS = 2000;

	public static double latitude = 0;
	public static double longitude = 0;
	public static String cityName;
	public static String districtName;
	public static Map<String,String> lxhInfoMap = new HashMap<String, String>();
	public static Map<String,String> infoMap = new HashMap<String, String>();
	/**
	 * Filled by loadAssetsAsync from both plist maps.
	 */
	public static Map<String,String> mergedInfoMap = new HashMap<String, String>();
	public static Map<String,String> emojiMap = new HashMap<String, String>();
	public static ArrayList<EmotionKeyVal> emotionKeys = new ArrayList<EmotionKeyVal>();
	public static boolean isSyncing = false;
	public static boolean pushStopped = true;
	public static List<ProductBean> productList;
	public static List<Channel> channelList;
	public static final String USER_FILE_NAME = "user.dat";
	public static String authToken = ""; //会话令牌
	public static String userId = ""; //登录用户ID
	public static String IMAGE_BASE_URL; //图片服务器地址，来自SystemRunInfo
	public static Bitmap croppedBitmap, tempImage; //裁剪后的图片
	public static boolean paySucceeded, isWeChatLogin, startupTaskRunning, startupTaskDone;
	public static String weChatCode, debugInfo;
	
	public static void initialize(Context ctx) {
		// The flag is raised before any work, so it is true even if a later step throws.
		initialized = true;
		appContext = ctx.getApplicationContext();
		try {
			// A failed lookup is only printed, leaving versionName null and versionCode 0 on a
			// first call.
			PackageInfo pi = ctx.getPackageManager().getPackageInfo(
					ctx.getPackageName(), PackageManager.GET_CONFIGURATIONS);
			versionName = pi.versionName;
			versionCode = pi.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Settings must exist before AppAccount is built, since the account path is made from the
		// account name they hold.
		appSettings = new AppSettings(ctx);
		
		//获取内存存储的状态
		boolean isSavePrivateDirExist = false;
		// Only checks whether an internal account folder already exists; if it does, the external
		// branch is skipped and, with cacheRoot still null on a first call, the internal branch
		// below supplies every folder.
		File savePrivateDir = ctx.getCacheDir();
		if (savePrivateDir.exists() && savePrivateDir.isDirectory() && savePrivateDir.canWrite()) {
			savePrivateDir = new File(savePrivateDir.getAbsolutePath()+ "/account/");
			if (savePrivateDir.exists()
					&& savePrivateDir.isDirectory()) { //判断目录是否创建
				isSavePrivateDirExist = true;
			} 
		} 
		//确定当前缓存的路径
		if (!isSavePrivateDirExist && isExternalStorageMounted()) { //外部存储是否可用,主要目的也是获取缓存的路径
			//保存当前的路径
			File externalCacheDir = ctx.getExternalCacheDir();
			if (externalCacheDir != null) { //判断
				if (externalCacheDir.exists() && externalCacheDir.isDirectory() && externalCacheDir.canWrite()) {
					cacheRoot = externalCacheDir.getAbsolutePath() + "/";
				} else {
					cacheRoot = null;
				}
			} else {
				cacheRoot = null;
			}
			//新建几个文件夹
			if (cacheRoot != null) { //根据上面的判断，如果外部存储服务可用则新建，否则置空
				cacheDir = SDCardUtil.createDir(cacheRoot + "cache/"); //新建缓存目录
				accountDir = SDCardUtil.createDir(cacheRoot + "account/"); //新建账户目录
				downloadDir = SDCardUtil.createDir(cacheRoot + "Download/"); //下载路径
				// The images folder is based on StringUtil.getStorageRoot rather than cacheRoot,
				// so it can sit outside the cache root.
				imagesDir = SDCardUtil.createDir(StringUtil.getStorageRoot() + "/shop_images/");
			} 
		} 
		// Also reached when external storage is mounted but its cache dir is missing or not
		// writable, because cacheRoot was reset to null there.
		if (cacheRoot == null) { //如果外部缓存目录不可用 
			File internalCacheDir = ctx.getCacheDir(); //获得项目缓存目录
			if (internalCacheDir.exists() && internalCacheDir.isDirectory() && internalCacheDir.canWrite()) { //判断路径
				cacheRoot = internalCacheDir.getAbsolutePath() + "/"; //得到项目缓存路径
			} else {
				// If the internal cache is not writable either, the folder fields keep their
				// previous values, null on a first call, and AppAccount then reports no saved
				// user.
				cacheRoot = null;
			}
			if (cacheRoot != null) {
				cacheDir = SDCardUtil.createDir(cacheRoot + "cache/"); //当前项目缓存目录
				accountDir = SDCardUtil.createDir(cacheRoot + "account/"); //当前用户缓存目录
				downloadDir = SDCardUtil.createDir(cacheRoot + "Download/"); //下载路径
				imagesDir = SDCardUtil.createDir(StringUtil.getStorageRoot() + "/SHOP_images/");
			}
		}

		Location.init();
		imageCache = new ImageCache(); //缓存机制
		latitude = AppConfig.appSettings.getLatitude();
		longitude = AppConfig.appSettings.getLongitude();
		cityName = AppConfig.appSettings.getCityName();
		districtName = AppConfig.appSettings.getDistrictName();
		loginSaveInfo = LoginSaveInfo.getInstance(ctx);
		// Built after appSettings and accountDir are set because its constructor reads the saved
		// user file through AccountUtil.getAccountPath.
		appAccount = new AppAccount();
		if (loginSaveInfo.getLoginInfo() != null) saveSession(loginSaveInfo.getLoginInfo()); //恢复上次的登录
		
		// Runs on a background thread, so the emotion maps may still be empty when initialize
		// returns.
		loadAssetsAsync(ctx);
		NotificationUtil.init();
	}
	
	/**
	 * 登录返回后保存会话令牌(data.sessionId)和用户ID(data.userId或data.userBase.id)
	 */
	public static void saveSession(String response) {
		// Fields are set in order, so a failure midway keeps earlier assignments and skips the
		// save; e.g. {"data":{"sessionId":"s","userBase":{"id":"7"}}} gives authToken s and userId
		// 7.
		try {
			JSONObject data = JSON.parseObject(response).getJSONObject("data");
			authToken = data.getString("sessionId");
			userId = data.containsKey("userId") ? data.getString("userId") : data.getJSONObject("userBase").getString("id");
			loginSaveInfo.save(response);
		} catch (Exception e) {
			LogUtils.error("AppConfig saveSession e == " + e);
		}
	}

	//清除登录用户
	public static void clearUserInfo() {
		// Leaves authToken untouched; reset clears it as well.
		appAccount.clearUserInfo();
		loginSaveInfo.clear();
		userId = "";
	}

	//退出登录后重置会话
	public static void reset() {
		authToken = "";
		clearUserInfo();
	}

	/**
	 * 启动任务：开启推送，检测新版本
	 */
	public static void runStartupTask(Context ctx) {
		startupTaskRunning = true;
		enablePush(ctx);
		// Asks DownloadService for job type 9 with the startup action; startService returns at
		// once, so startupTaskDone only means the request was sent.
		Intent intent = new Intent(ctx, DownloadService.class);
		intent.putExtra("type", 9);
		intent.putExtra("action", "com.yuyu.mall.startup");
		ctx.startService(intent);
		startupTaskRunning = false;
		startupTaskDone = true;
	}

	public static void readScreenMetrics(Activity act){
		DisplayMetrics dm = new DisplayMetrics();
		// Width and height are in pixels from the default display; density is the resources' scale
		// factor.
		act.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		screenDensity = act.getResources().getDisplayMetrics().density;
	}

	/**
	 * 开启线程加载assets中的内容(info,lxh_info等)
	 * @param context
	 */
	private static void loadAssetsAsync(final Context context){
		// A new cached thread pool is made on each call, so the caller returns before any asset is
		// parsed.
		Executor es=Executors.newCachedThreadPool();
		es.execute(new Runnable() {
			@Override
			public void run() {
				try {
					// The share image is decoded and written to the disk cache only when its key
					// is absent.
					if(!AppConfig.imageCache.contains("ic_share_yuyu")){ //载入图片到缓存
						AppConfig.imageCache.putDisk("ic_share_yuyu", BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_share_yuyu));
					}
					// Cleared first so a repeated load does not duplicate entries; mergedInfoMap
					// is not cleared, so its keys are overwritten instead.
					AppConfig.emotionKeys.clear(); 
					
					//解析表情plist文件
					AppConfig.infoMap = PullUtil.parseEmotionMap(context.getAssets().open("info.plist"));
					AppConfig.lxhInfoMap = PullUtil.parseEmotionMap(context.getAssets().open("lxh_info.plist"));
					
					//合并两个表情集合
					AppConfig.plistKeys = AppConfig.infoMap.keySet().toArray();
					for(int i = 0;i<AppConfig.infoMap.size();i++){
						AppConfig.mergedInfoMap.put((String)AppConfig.plistKeys[i], AppConfig.infoMap.get(AppConfig.plistKeys[i]));
					}
					// lxh_info entries go in second, overriding any info.plist value with the same
					// key.
					AppConfig.plistKeys = AppConfig.lxhInfoMap.keySet().toArray();
					for(int i = 0;i<AppConfig.lxhInfoMap.size();i++){
						AppConfig.mergedInfoMap.put((String)AppConfig.plistKeys[i], AppConfig.lxhInfoMap.get(AppConfig.plistKeys[i]));
					}
					// Each plist is opened again for the list parse; the list keeps info.plist
					// entries before lxh_info ones.
					AppConfig.emotionKeys.addAll(PullUtil.parseEmotionList(context.getAssets().open("info.plist")));
					AppConfig.emotionKeys.addAll(PullUtil.parseEmotionList(context.getAssets().open("lxh_info.plist")));
				} catch (Exception e) {
					LogUtils.error("Appconfig 185 e == " + e);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 开启推送功能
	 */
	public static void enablePush(Context ctx) {
		pushEnabled = true;
		pushAgent = PushAgent.getInstance(ctx);
		// Registers the intent service before enabling, so incoming messages are routed to
		// MyPushIntentService.
		pushAgent.setPushIntentServiceClass(MyPushIntentService.class);
		pushAgent.enable();
		pushRegistrationId = UmengRegistrar.getRegistrationId(MallApplication.getAppContext()); //获取用户注册推送的ID
		// pushEnabled starts true and drops back to false when no registration ID is available
		// yet.
		if (TextUtils.isEmpty(pushRegistrationId)) {
			pushEnabled = false;
		} 
	}

	/**
	 * 停止推送服务
	 */
	public static void disablePush() {
		// Does nothing before enablePush has created the agent; pushEnabled is left as it was.
		if (pushAgent != null) {
			pushStopped = true;
			pushAgent.disable();
		} 
	}

	/**
	 * 判断推送的服务是否开启
	 * @return
	 */
	public static boolean isPushEnabled() {
		// False until enablePush has created the agent; afterwards the agent is asked.
		return pushAgent == null ? false : pushAgent.isEnabled();
	}

	/**
	 * 外部存储是否可用
	 * @return
	 */
	public static boolean isExternalStorageMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	//读取应用meta-data中对应的值
	public static String getMetaDataString(String key) {
		String result = null;
		try {
			if (!StringUtil.isEmpty(key)) {
				// Falls back to the application's context when initialize has not run.
				if (appContext == null) {
					appContext = MallApplication.getAppContext();
				}
				ApplicationInfo ainfo = appContext.getPackageManager().getApplicationInfo(
						appContext.getPackageName(), PackageManager.GET_META_DATA);
				result = ainfo.metaData.getString(key);
			} else {
				result = null;
			}
		} catch (Exception e) {
			// Any lookup failure, including an app with no meta-data bundle, yields null.
			result = null;
		}
		return result;
	}
	
	/**
	 * 安装新版本的软件
	 */
	public static void installApk() {
		// The file is fixed on first use from downloadDir and apkFileName, so later changes to
		// either do not affect this method.
		if (apkFile == null) {
			apkFile = new File(downloadDir, apkFileName);
		} 
		Intent i = new Intent();
		// Needed because the activity is started from the application context, not from an
		// Activity.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setAction(android.content.Intent.ACTION_VIEW);
		i.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		// appContext must already be set by initialize or getMetaDataString.
		appContext.startActivity(i); //启动安装程序
	}

	/**
	 * Base name installApk uses for the package file in downloadDir.
	 */
	public static String apkFileName = "ShopApp_";
	public static String apkUrl = "http://shop-app.example/ShopApp.apk";
	public static boolean loaded = false;

}
