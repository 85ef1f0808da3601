/*
 * Robolectric tests for the app's background services and its web page. The tests start services
 * and activities with Robolectric builders and check the results through shadows: the latest alert
 * dialog, the next started activity, posted notifications and the web view's last loaded URL. The
 * flows covered are a version check in DownloadService that saves a package and offers to install
 * it, DeviceService keeping the location and sending a new user to GuideActivity, AlarmService
 * restarted without an intent, MyPushIntentService turning push messages into notifications, and
 * WebViewActivity's title and back button. Work that finishes later is awaited with
 * ServerRule.waitFor, and tasks posted to the main thread are run by idling the main looper's
 * shadow.
 */
package com.jalledor.jalledor.Services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.ServerRule;
import com.jalledor.jalledor.ui.activity.CommodityDetailsActivity;
import com.jalledor.jalledor.ui.activity.GuideActivity;
import com.jalledor.jalledor.ui.activity.MainActivity;
import com.jalledor.jalledor.ui.webview.WebViewActivity;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.AppManager;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
	/**
	 * The rule wraps each test; tests call login on it with a phone number before starting
	 * components that need a signed-in user.
	 */
	@Rule
	public ServerRule server = new ServerRule();

	/**
	 * The Robolectric application whose shadow records started activities and granted permissions,
	 * and whose system services the tests read.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void newerVersionDownloadsAndOffersTheInstall() {
		// External storage is reported as mounted before the download starts; the package file is
		// checked under AppConfig.downloadDir further down.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.buildActivity(MainActivity.class).setup();
		// Type 9 with the startup action is the request this test sends to start the version
		// check.
		Intent check = new Intent(app, DownloadService.class).putExtra("type", 9).putExtra("action", "com.yuyu.mall.startup");
		// create() then startCommand(0, 1) runs onCreate and then onStartCommand with no flags and
		// start id 1, in the order the system uses.
		Robolectric.buildService(DownloadService.class, check).create().startCommand(0, 1);
		// The dialog appears only after asynchronous work, so the test polls for it before reading
		// it.
		ServerRule.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("修复了一些问题，购物更顺畅", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		File apk = new File(AppConfig.downloadDir, AppConfig.apkFileName);
		// The package is already on disk when the dialog is shown, because the install button
		// below opens that file.
		assertTrue(apk.exists());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The click's effect is posted to the main looper, and idling it runs that work before the
		// started activity is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		// The install is a view intent typed as an Android package archive, which is how the
		// system package installer is reached.
		assertEquals("application/vnd.android.package-archive", install.getType());
	}

	@Test
	public void deviceServiceKeepsTheLocationAndSendsANewUserToTheGuide() {
		// Fine location is granted so the service may read the last known location, which is
		// seeded on the passive provider below.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Location here = new Location(LocationManager.PASSIVE_PROVIDER);
		here.setLatitude(31.2);
		here.setLongitude(121.5);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, here);
		server.login("13900000007");
		// Only create() is run and latitude is asserted straight after, so the location is stored
		// during onCreate itself.
		Robolectric.buildService(DeviceService.class).create();
		assertEquals(31.2, AppConfig.latitude, 0.001);
		// A one-element array lets the lambda keep the intent it polls for, since a lambda may
		// only capture effectively final locals.
		Intent[] next = new Intent[1];
		ServerRule.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
		assertEquals(GuideActivity.class.getName(), next[0].getComponent().getClassName());
	}

	@Test
	public void deviceServiceSendsANewUserToTheGuideWhenEveryScreenIsFinished() {
		server.login("13900000008");
		Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("url", "http://127.0.0.1:8088/my/app/ShopApp.apk")).setup();
		// Every activity is finished before the service starts, so the redirect to the guide must
		// work with no screen left open.
		AppManager.getInstance().finishAllActivities();
		Robolectric.buildService(DeviceService.class).create();
		Intent[] next = new Intent[1];
		ServerRule.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
		assertEquals(GuideActivity.class.getName(), next[0].getComponent().getClassName());
	}

	@Test
	public void alarmServiceRestartedWithoutAnIntentKeepsRunning() {
		AlarmService alarm = Robolectric.buildService(AlarmService.class).create().get();
		// Passing a null intent is how the system restarts a sticky service; flags are 0 and the
		// start id is 2.
		alarm.onStartCommand(null, 0, 2);
		// A null intent must neither throw nor post a notification.
		assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
	}

	@Test
	public void pushOfAProductNotifiesAndOpensIt() throws Exception {
		MyPushIntentService service = Robolectric.buildService(MyPushIntentService.class).create().get();
		// onMessage is called directly with the service as its context; the JSON has display_type
		// notification, a title and text, and an extra of type 4 with itemId 101.
		service.onMessage(service, new Intent().putExtra("body", "{\"display_type\":\"notification\","
				+ "\"body\":{\"title\":\"上新\",\"text\":\"婴儿连体衣\"},\"extra\":{\"type\":\"4\",\"itemId\":\"101\"}}"));
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("上新", shadowOf(notification).getContentTitle().toString());
		// Sending the content PendingIntent starts the target activity; the looper is idled so the
		// start is recorded before it is read.
		notification.contentIntent.send();
		shadowOf(Looper.getMainLooper()).idle();
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(CommodityDetailsActivity.class.getName(), open.getComponent().getClassName());
		// The itemId arrives as the string "101" and is passed on as the int extra product_id,
		// while the default 0 would mean the extra is missing.
		assertEquals(101, open.getIntExtra("product_id", 0));
	}

	@Test
	public void pushOfASecureLinkOpensTheWebPageEvenInSilentMode() throws Exception {
		((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
		MyPushIntentService service = Robolectric.buildService(MyPushIntentService.class).create().get();
		service.onMessage(service, new Intent().putExtra("body", "{\"display_type\":\"notification\","
				+ "\"body\":{\"title\":\"活动\",\"text\":\"新品特惠\"},\"extra\":{\"type\":\"7\",\"url\":\"https://127.0.0.1:8088/my/app/ShopApp.apk\"}}"));
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		notification.contentIntent.send();
		shadowOf(Looper.getMainLooper()).idle();
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
		// For type 7, the url from the extra reaches WebViewActivity unchanged.
		assertEquals("https://127.0.0.1:8088/my/app/ShopApp.apk", open.getStringExtra("url"));
	}

	@Test
	public void webPageShowsItsTitleAndBackLeaves() {
		// The name extra becomes the navigation bar title, and the url extra is loaded into the
		// web view.
		Intent page = new Intent(app, WebViewActivity.class).putExtra("url", "http://127.0.0.1:8088/my/app/ShopApp.apk").putExtra("name", "帮助");
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
		assertEquals("帮助", ((TextView) web.findViewById(R.id.navigationbar_title)).getText().toString());
		// The shadow WebView records the last URL passed to loadUrl, which shows the page was
		// requested.
		assertEquals("http://127.0.0.1:8088/my/app/ShopApp.apk", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
		// The left navigation button acts as back and finishes the activity.
		web.findViewById(R.id.navigationbar_left).performClick();
		assertTrue(web.isFinishing());
	}
}
