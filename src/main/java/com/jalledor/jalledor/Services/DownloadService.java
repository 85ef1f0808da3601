/*
 * Checks for a newer app version and downloads files on a thread pool, handing results back
 * through one Handler. A start with type 9 runs the version check and records the caller's action
 * and action_type. A start with type 5 downloads the given url under a name taken from it. Worker
 * threads post MSG_VERSION_RESULT, MSG_DOWNLOAD_DONE or MSG_OTHER_FILE_DONE. The handler updates
 * the version row in the database, decides between installing, downloading or reporting, and
 * broadcasts the outcome code. Broadcasts go out only when a non-empty action was recorded by a
 * type-9 start, so a type-5 start on its own reports nothing.
 */
package com.jalledor.jalledor.Services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.jalledor.jalledor.bean.Download;
import com.jalledor.jalledor.bean.ResponseInfo;
import com.jalledor.jalledor.bean.Version;
import com.jalledor.jalledor.bean.VersionInfo;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.ui.MallApplication;
import com.jalledor.jalledor.utils.AlarmDBHelper;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.LogUtils;
import com.jalledor.jalledor.utils.SharedPreferenceUtil;
import com.jalledor.jalledor.utils.YuyuService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 函数介绍: 下载更新服务
 */
public class DownloadService extends Service {
    /**
     * 检测版本
     */
    public static final int MSG_CHECK_VERSION = 55;
    /**
     * 检测版本结果
     */
    public static final int MSG_VERSION_RESULT = 56;
    /**
     * apk文件下载完毕
     */
    public static final int MSG_DOWNLOAD_DONE = 57;
    /**
     * 文件下载失败
     */
    public static final int MSG_DOWNLOAD_FAILED = 58;
    /**
     * Broadcast code sent when a new APK download starts. It is also sent at the end of a check
     * that did not end in install or download.
     */
    public static final int MSG_UPDATE_NEEDED = 59;

    /**
     * 非apk文件下载完毕
     */
    public static final int MSG_OTHER_FILE_DONE = 60;

    public static final int MSG_PROGRESS = 61;
    /**
     * 安装app
     */
    public static final int MSG_INSTALL = 62;
    public static final int MSG_CANCEL = 63;
    String channel;
    /**
     * 线程池
     */
    private ExecutorService executor;
    Context context;
    private Intent broadcastIntent;
    private String action;
    private int actionType;
    /**
     * Each worker replaces this with a fresh handler.obtainMessage() before filling it in and
     * sending it.
     */
    Message message = new Message();
    /**
     * Static, so it holds the target file of the most recent download across service instances.
     */
    static File downloadFile;
    /**
     * 处理下载后的消息
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Runs the same background check as a type-9 start.
                case MSG_CHECK_VERSION:
                    checkVersion(channel);
                    break;
                case MSG_VERSION_RESULT://获取来自YuyuService的相应数据

                    ResponseInfo resp = (ResponseInfo) msg.obj;
                    // The local version row is looked up by the running versionName, not by the
                    // server's version.
                    AlarmDBHelper dbHelper = new AlarmDBHelper(context, AlarmDBHelper.VERSION_DB_NAME);
                    Version dbVersion = dbHelper.getVersion(AppConfig.versionName);
                    if (resp != null) {
                        VersionInfo info =(VersionInfo) resp.data;
                        if (info != null) {
                            String updateContent = info.getUpdateContent();
                            SharedPreferenceUtil.getInstance(context).putString("update_content",updateContent);
                            String latestCode = info.getVersionCode();
                            String latestVersion = info.getVersionName();
                            // First check for this version: a row is seeded from the current
                            // AppConfig values with shielding off, so the updates below have a row
                            // to change.
                            if (dbVersion == null) {
                                dbVersion = new Version();
                                dbVersion.versionCode = AppConfig.versionCode;
                                dbVersion.versionName = AppConfig.versionName;
                                dbVersion.shielding = false;
                                dbVersion.flavors = channel;
                                dbHelper.insertVersion(dbVersion);
                            }
                            // Plain string comparisons. Equal server code and name clear
                            // shielding. A running versionName equal to the server code sets
                            // shielding and saves it.
                            if (latestCode.equals(latestVersion)) {
                                dbVersion.shielding = false;
                            } else if (AppConfig.versionName.equals(latestCode)) {
                                LogUtils.debug("DownloadService 144 current == " + latestCode + " == \n " + latestVersion);
                                dbVersion.shielding = true;
                                dbHelper.updateVersion(dbVersion);
                            }
                            dbVersion.versionName = AppConfig.versionName;
                            // Example: running "1.0", server name "1.1", code "106". The two
                            // server strings differ and "1.0" is not "106". "1.1" is newer than
                            // "1.0", so this branch builds the APK name.
                            if (isNewerVersion(latestVersion, AppConfig.versionName)) {
                                String name = "";
                                LogUtils.debug("DownloadService 156 =====================================");
                                dbVersion.shielding = true;
                                // Example: apkFileName "mall_1.0.apk" splits on "_" and becomes
                                // "mall_106.apk". A name without ".apk", such as "mall", becomes
                                // "mall106.apk".
                                if (AppConfig.apkFileName.endsWith(".apk")) {
                                    String[] strings = AppConfig.apkFileName.split("_");
                                    name = strings[0] + "_" + latestCode + ".apk";
                                } else {
                                    name = AppConfig.apkFileName + latestCode + ".apk";
                                }
                                AppConfig.apkFileName = name;
                                // An existing file under the final name counts as a finished
                                // download, because download() only renames the .part file into
                                // place after reading the stream to the end.
                                boolean isDownloaded = new File(AppConfig.downloadDir, name).exists();
                                dbHelper.updateVersion(dbVersion);
                                if (isDownloaded) {
                                    // The break exits the switch, so the updateVersion and
                                    // MSG_UPDATE_NEEDED below are not run.
                                    sendAppInfo(MSG_INSTALL);
                                    break;
                                } else {
                                    sendAppInfo(MSG_UPDATE_NEEDED);
                                    // The APK comes from AppConfig.apkUrl, not from a URL in the
                                    // server's VersionInfo.
                                    downloadApk(AppConfig.apkUrl, name);
                                    break;
                                }
                            }
                        } else {
                            // A reply with no data builds a fresh row with shielding on. That row
                            // is not inserted, only passed to updateVersion below.
                            dbVersion = new Version();
                            dbVersion.versionCode = AppConfig.versionCode;
                            dbVersion.versionName = AppConfig.versionName;
                            dbVersion.shielding = true;
                            dbVersion.flavors = channel;
                        }
                        // Reached when the server version is not newer or the reply had no data.
                        dbHelper.updateVersion(dbVersion);
                        sendAppInfo(MSG_UPDATE_NEEDED);
                    }
                    break;
                case MSG_DOWNLOAD_DONE://获取下载完毕
                    // The worker boxes the boolean result of download() into obj.
                    boolean downComplete = (boolean) msg.obj;
                    LogUtils.debug("DownloadService downComplete == " + downComplete);
                    if (downComplete) {
                        sendAppInfo(MSG_INSTALL);
                    } else {
                        sendAppInfo(MSG_DOWNLOAD_FAILED);
                    }
                    break;
            }
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as after a sticky restart, is ignored, and no field is touched.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        broadcastIntent = intent;
        context = MallApplication.getAppContext();
        // The channel is re-read on every start and sent to the server as the flavor.
        channel = AppConfig.getMetaDataString("UMENG_CHANNEL");
        if (executor == null) {
            // The pool is created lazily and reused across starts. A cached pool lets a version
            // check and a download run at the same time.
            executor = Executors.newCachedThreadPool();
        }
        // The default type 1 matches neither branch, so such a start only refreshes the fields
        // above.
        int type = intent.getIntExtra("type", 1);
        if (type == 9) {
            // The check is queued before action and actionType are set. Its result is handled on
            // the main thread only after this method returns, so both fields are set by then.
            checkVersion(channel);
            action = intent.getStringExtra("action");
            actionType = intent.getIntExtra("action_type", 0);
        } else if (type == 5) {
            String url = intent.getStringExtra("url");
            String name = StringUtil.getFileName(url);
            downloadApk(url, name);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 检测获取版本信息
     */
    private void checkVersion(String flavor) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Blocking network call kept off the main thread. A null result is posted as-is,
                // and the handler then does nothing for it.
                ResponseInfo info = YuyuService.checkVersion(flavor);
                message = handler.obtainMessage();
                message.what = MSG_VERSION_RESULT;
                message.obj = info;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 发送app更新后的信息；
     */
    private void sendAppInfo(int type) {
        if (!TextUtils.isEmpty(action)) {
            // Replaces the start intent that onStartCommand stored in broadcastIntent.
            broadcastIntent = new Intent("com.yuyu.mall.upload.appInfo");
            broadcastIntent.putExtra("type", type);
            broadcastIntent.putExtra("action_type", actionType);
            sendBroadcast(broadcastIntent);
        }
    }

    private void downloadApk(final String url, final String fileName) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // With external storage not mounted, no message is posted at all.
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    boolean isFinished = false;
                    Download download = new Download();
                    download.url = url;
                    download.name = fileName;
                    synchronized (download) {
                        downloadFile = new File(AppConfig.downloadDir, download.name);
                        isFinished = download(download.url, downloadFile);
                        message = handler.obtainMessage();
                        // ".apk" names lead to MSG_DOWNLOAD_DONE, which broadcasts install or
                        // failure. Any other name posts MSG_OTHER_FILE_DONE.
                        if (fileName.endsWith(".apk")) {
                            message.what = MSG_DOWNLOAD_DONE;
                        } else {
                            message.what = MSG_OTHER_FILE_DONE;
                        }
                        message.obj = isFinished;
                        handler.sendMessage(message);
                    }
                }
            }
        });

    }

    /**
     * 版本名逐段比较(如 1.0.1 与 1.0)，不是数字的段按0算
     */
    private static boolean isNewerVersion(String latest, String current) {
        // Example: "1.0.1" against "1.0" compares 1=1 and 0=0, then 1 against the padded 0, so it
        // returns true. "1.0" against "1.0.0" has no differing segment and returns false. The
        // \d{1,9} check keeps parseInt within int range.
        String[] latestParts = latest.split("\\.");
        String[] currentParts = current.split("\\.");
        for (int i = 0; i < Math.max(latestParts.length, currentParts.length); i++) {
            int latestPart = i < latestParts.length && latestParts[i].matches("\\d{1,9}") ? Integer.parseInt(latestParts[i]) : 0;
            int currentPart = i < currentParts.length && currentParts[i].matches("\\d{1,9}") ? Integer.parseInt(currentParts[i]) : 0;
            if (latestPart != currentPart) {
                return latestPart > currentPart;
            }
        }
        return false;
    }

    /**
     * @param path 下载路径
     * @param file 文件
     * @return 是否下载成功
     * @Description: 下载文件
     */
    public boolean download(String path, File file) {
        try {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            if (conn != null) {
                // The 10-second timeout covers each blocking read. Connecting uses the default
                // timeout.
                conn.setReadTimeout(10000);
                conn.setRequestMethod("GET");// 这里一定要大写否则会出错
                conn.setDoInput(true);// 设置输入
                conn.connect();

                if (conn.getResponseCode() == 200) {
                    int currentProgress;
                    // getContentLength() is -1 when the server sends no length, and then the size
                    // check below never matches.
                    int totalSize = conn.getContentLength();
                    InputStream is = conn.getInputStream();
                    File part = new File(file.getPath() + ".part"); //下载完才改成正式文件名，中断的下载不会被当成完整的
                    FileOutputStream fos = new FileOutputStream(part);
                    byte[] buffer = new byte[1024];
                    int downloadSize = 0;
                    int len = 0;
                    while ((len = is.read(buffer)) != -1) {
                        downloadSize += len;
                        currentProgress = (int) (((double) downloadSize) / totalSize * 100);
                        fos.write(buffer, 0, len);
                        if (downloadSize == totalSize){
                            LogUtils.debug("DownloadService 282 下载完成 ======== ");
                        }
                    }
                    fos.flush();
                    fos.close();
                    is.close();
                    // Example: "mall_106.apk.part" is renamed to "mall_106.apk". A failed rename
                    // is reported as a failed download.
                    return part.renameTo(file);
                } else {
                    return false;
                }

            }
        } catch (Exception e) {

        }
        // A bad URL, a network error or a file error is caught above and ends here as false. The
        // final file name is never created on that path.
        return false;
    }
}
