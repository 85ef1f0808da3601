/*
 * Checks start-up and the main screen: splash routing, tab switching, the daily check-in dialog,
 * logout on a chat connection conflict, and splash image sizing. startedAfterSplash advances the
 * main looper clock by two seconds on each poll until the welcome screen starts something, then
 * returns that intent. The check-in test rewrites the user's stored check-in record through
 * reflective MallServer.find to test a streak.
 */
package com.jalledor.jalledor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.easemob.EMError;
import com.jalledor.jalledor.R;
import com.jalledor.jalledor.ServerRule;
import com.jalledor.jalledor.ui.fragments.HomeFragment;
import com.jalledor.jalledor.ui.fragments.ShopFragment;
import com.jalledor.jalledor.utils.AppConfig;

import java.lang.reflect.Method;
import java.time.Duration;
import java.time.LocalDate;

import mallserver.MallServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Rule
	public ServerRule server = new ServerRule();

	private static Intent startedAfterSplash() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// A one-element array lets the lambda store the intent, since locals captured by a lambda
		// must be effectively final.
		Intent[] next = new Intent[1];
		ServerRule.waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			return (next[0] = shadowOf(welcome).getNextStartedActivity()) != null;
		});
		return next[0];
	}

	@Test
	public void splashOpensMainOrTheGuideForAUserWithoutProfile() {
		// Without a login the splash opens the main screen. After logging in an account with no
		// profile, it must open the guide instead.
		assertEquals(MainActivity.class.getName(), startedAfterSplash().getComponent().getClassName());
		server.login("13900000009");
		assertEquals(GuideActivity.class.getName(), startedAfterSplash().getComponent().getClassName());
	}

	@Test
	public void tabSwitchShowsItsFragment() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.mall_view).performClick();
		// Idling the main looper runs the pending fragment transaction before the fragments are
		// inspected.
		shadowOf(Looper.getMainLooper()).idle();
		Fragment home = null, shop = null;
		// Both fragments are found by type. If either was never added, its variable stays null and
		// the assertions below throw.
		for (Fragment f : main.getFragmentManager().getFragments()) {
			if (f instanceof HomeFragment) home = f;
			if (f instanceof ShopFragment) shop = f;
		}
		assertTrue(home.isHidden());
		assertFalse(shop.isHidden());
		assertTrue(main.findViewById(R.id.mall_view).isSelected());
	}

	@Test
	public void checkInOnceADay() throws Exception {
		server.login("13800000001");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// signIn becoming non-null marks the check-in reply. The first check-in of the day must
		// show a one-day streak and promise 2 points for tomorrow.
		ServerRule.waitFor(() -> main.signIn != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		assertEquals("已连续签到1天", ((TextView) dialog.findViewById(R.id.sign_day)).getText().toString());
		assertEquals("明天继续会有2个积分呦!", ((TextView) dialog.findViewById(R.id.tomorrow)).getText().toString());
		// Clearing the recorded dialogs makes the null check below prove that a second start on
		// the same day shows no dialog.
		ShadowDialog.reset();
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		ServerRule.waitFor(() -> again.signIn != null);
		assertNull(ShadowDialog.getLatestDialog());

		Method find = MallServer.class.getDeclaredMethod("find", String.class, long.class);	// 昨天是连续第四天
		find.setAccessible(true);
		((JSONObject) find.invoke(null, "users", 1L)).put("checkin", new JSONObject().fluentPut("date", LocalDate.now().minusDays(1).toString()).fluentPut("count", 4));
		MainActivity fifth = Robolectric.buildActivity(MainActivity.class).setup().get();
		ServerRule.waitFor(() -> fifth.signIn != null);
		assertEquals("明天继续会有5个积分呦!", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tomorrow)).getText().toString());
	}

	@Test
	public void chatConflictLogsOutToLogin() {
		server.login("13800000001");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// MyConnectionListener is an inner class, so it is created through the main instance.
		// Idling then lets the posted conflict dialog appear.
		main.new MyConnectionListener().onDisconnected(EMError.CONNECTION_CONFLICT);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Confirming the dialog must clear the auth token to an empty string.
		assertEquals("", AppConfig.authToken);
		Intent next = shadowOf(main).getNextStartedActivity();
		// Other activities may have been started first, so the queue is drained until
		// LoginActivity or the end. Extra launches before it do not fail the test.
		while (next != null && !next.getComponent().getClassName().equals(LoginActivity.class.getName())) {
			next = shadowOf(main).getNextStartedActivity();
		}
		assertNotNull(next);
	}

	@Test
	public void splashTitleImageScalesWithTheScreenWidth() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		int width = welcome.findViewById(R.id.welcome_img).getLayoutParams().width;
		assertEquals(AppConfig.screenWidth * 220 / 720, width);	// 720 像素宽时是 220
		// With a screen width of 1080 the integer formula gives 330. Requiring a positive width
		// stops a zero screenWidth from passing with 0 on both sides.
		assertTrue(width > 0);
	}
}
