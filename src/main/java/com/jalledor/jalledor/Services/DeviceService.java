/*
 * Fetches device data from the server once per service creation. onCreate first copies the last
 * passive location fix into AppConfig when either location permission is granted. It then sends a
 * type-102 request through NetUtil, with this service as the callback. For a type-102 reply,
 * onCallback parses a non-empty response into AppConfig.appAccount.userInfo. If a token exists but
 * the parsed user has no base record, it launches GuideActivity in a new task. onStartCommand adds
 * nothing, so further starts while the service is alive do not repeat the request.
 */
package com.jalledor.jalledor.Services;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.jalledor.jalledor.bean.HttpBean;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.listener.CallBackListener;
import com.jalledor.jalledor.ui.MallApplication;
import com.jalledor.jalledor.ui.activity.GuideActivity;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.AppManager;
import com.jalledor.jalledor.utils.LogUtils;
import com.jalledor.jalledor.utils.NetUtil;
import com.jalledor.jalledor.utils.ParseUtil;

/**
 * 设备信息服务
 */
public class DeviceService extends Service implements CallBackListener {
	private static final String TAG = "DeviceService";
	/**
	 * Request tag stored in the HttpBean and compared in onCallback to pick out this reply from
	 * any other callback type.
	 */
	private static final int TYPE_DEVICE = 102;
	private Context context;
	private NetUtil netUtil;

	private LocationManager locationManager;
	private Intent guideIntent;

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}


	@Override
	public void onCreate() {
		super.onCreate();
		context = MallApplication.getAppContext();
		netUtil = NetUtil.getInstance();
		// Location is filled in before the request goes out.
		initLocation();
		requestDeviceInfo();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * 向服务器申请设备数据
	 */
	public void requestDeviceInfo() {
		HttpBean httpBean = new HttpBean();
		httpBean.url = StringUtil.getUrl(1);
		httpBean.type = TYPE_DEVICE;
		LogUtils.debug(TAG + " 67 device" + " =========    ");
		netUtil.request(this,httpBean);
	}


	@Override
	public void onCallback(long type, String response) {
		// Replies of any other type are ignored and leave the service running.
		if (type == TYPE_DEVICE) {
			if (!TextUtils.isEmpty(response)) {
				AppConfig.appAccount.userInfo = ParseUtil.parseUserInfo(response);
				if (!TextUtils.isEmpty(AppConfig.authToken) && AppConfig.appAccount.userInfo.getUserBase() == null) {
					Activity activity = AppManager.getInstance().getCurrentActivity();
					// The foreground activity is preferred as the launch context, and the service
					// itself is used when none is tracked.
					if (activity != null) {
						guideIntent = new Intent(activity, GuideActivity.class);
					} else {
						guideIntent = new Intent(this, GuideActivity.class);
					}
					// A new task is required in both cases, because startActivity is called on the
					// service rather than on an activity.
					guideIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(guideIntent);
				}
			}
			// Stops after any type-102 reply, whether or not the response was empty.
			stopSelf();
		}
	}


	/**
	 * 初始化定位
	 */
	private void initLocation() {
		//获取位置管理服务
		locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);

		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
				== PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission
				.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			// PASSIVE_PROVIDER only returns a fix that something else already obtained, and no new
			// location request is made. lastLocation can therefore be null, and AppConfig then
			// keeps its earlier coordinates.
			Location lastLocation = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
			if (lastLocation != null) {
				AppConfig.latitude = lastLocation.getLatitude();
				AppConfig.longitude = lastLocation.getLongitude();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtils.debug("DeviceService onDestroy ==========>>>>>>> ");
	}
}
