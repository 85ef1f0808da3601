/*
 * Robolectric tests for the free-trial hall (FreeTrailActivity) and the apply screen
 * (ApplyFreeActivity), run against the ServerRule server. The hall's list is read through its
 * adapter: count() skips footer views, row() builds the view for an item id, btn() picks that
 * row's action button, and hall() waits for the four seeded items. The tests walk the hall, apply,
 * "my applies", reminder and countdown paths, and feed activity results back by hand with
 * receiveResult.
 */
package com.jalledor.jalledor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.ServerRule;
import com.jalledor.jalledor.Services.AlarmService;
import com.jalledor.jalledor.bean.AddressBean;
import com.jalledor.jalledor.bean.FreeFetchItem;
import com.jalledor.jalledor.ui.webview.WebViewActivity;
import com.jalledor.jalledor.utils.AlarmDBHelper;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.HttpUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import mallserver.MallServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FreeTrailTest {
	@Rule
	public ServerRule server = new ServerRule();

	/**
	 * Footer views are counted by getCount but hold no item, so they are subtracted to get the
	 * number of item rows.
	 */
	private static int count(ListView list) {
		return list.getCount() - list.getFooterViewsCount();
	}

	/** The row of the free item with this id, as the list's adapter makes it. */
	private static View row(ListView list, int id) {
		// Linear search by item id over the item rows; it returns null when the item is absent,
		// which the tests use to prove an applied item left the list.
		ListAdapter a = list.getAdapter();
		for (int i = 0; i < count(list); i++) {
			if (((FreeFetchItem) a.getItem(i)).getId() == id) return a.getView(i, null, list);
		}
		return null;
	}

	private static TextView btn(ListView list, int id) {
		return row(list, id).findViewById(R.id.btn);
	}

	private static ListView hall(FreeTrailActivity trail) {
		ListView hall = trail.findViewById(R.id.page_grid_view);
		// The hall is ready once all four seeded items are listed.
		ServerRule.waitFor(() -> count(hall) == 4);
		return hall;
	}

	@Test
	public void hallShowsEachStateAndOpensProductsHelpAndLogin() throws Exception {
		FreeTrailActivity trail = Robolectric.buildActivity(FreeTrailActivity.class).setup().get();
		ListView hall = hall(trail);
		// Items 1, 3 and 4 are in three different states, so their buttons read apply, remind me
		// and view product.
		assertEquals("免费申请", btn(hall, 1).getText().toString());
		assertEquals("提醒我", btn(hall, 3).getText().toString());
		assertEquals("查看商品", btn(hall, 4).getText().toString());
		// A row click opens the product page with product_id 101.
		row(hall, 1).performClick();
		Intent next = shadowOf(trail).getNextStartedActivity();
		assertEquals(CommodityDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(101, next.getIntExtra("product_id", 0));
		// "My free" needs a login, so a signed-out user is sent to LoginActivity.
		trail.findViewById(R.id.my_free).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(trail).getNextStartedActivity().getComponent().getClassName());
		trail.findViewById(R.id.navigationbar_right).performClick();
		next = shadowOf(trail).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
		// The help page is a bundled asset opened in WebViewActivity, and the asset must exist.
		assertEquals("file:///android_asset/html/apply_help.html", next.getStringExtra("url"));
		assertNotNull(trail.getAssets().open("html/apply_help.html"));
	}

	@Test
	public void applyTakesThePickedAddressDropsTheItemAndListsItInMyApplies() {
		server.login("13800000001");
		FreeTrailActivity trail = Robolectric.buildActivity(FreeTrailActivity.class).setup().get();
		ListView hall = hall(trail);
		// The intent that opened the apply screen is kept so its result can be delivered back to
		// the hall later.
		btn(hall, 1).performClick();
		Intent open = shadowOf(trail).getNextStartedActivity();
		ApplyFreeActivity apply = Robolectric.buildActivity(ApplyFreeActivity.class, open).setup().get();
		TextView applyBtn = apply.findViewById(R.id.apply);
		// The detail has loaded once the title text is filled in; price and applicant count come
		// from that detail.
		ServerRule.waitFor(() -> ((TextView) apply.findViewById(R.id.title)).length() > 0);
		assertEquals("￥59.00", ((TextView) apply.findViewById(R.id.price)).getText().toString());
		assertEquals("已申请1人", ((TextView) apply.findViewById(R.id.number)).getText().toString());
		apply.findViewById(R.id.address).performClick();
		Intent pick = shadowOf(apply).getNextStartedActivity();
		assertEquals(AddressManagerActivity.class.getName(), pick.getComponent().getClassName());
		AddressBean address = new AddressBean();
		address.setReceiverName("张三");
		address.setReceiverMobile("13800000001");
		address.setReceiverAddress("北京市朝阳区建国路1号");
		// Imitates the address picker returning result code 98 with the chosen address.
		shadowOf(apply).receiveResult(pick, 98, new Intent().putExtra("address", address));
		assertEquals("免费申请", ((TextView) apply.findViewById(R.id.navigationbar_title)).getText().toString());
		applyBtn.performClick();
		ServerRule.waitFor(apply::isFinishing);
		assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
		// A successful apply finishes with result code 22. Forwarding that result to the hall
		// drops item 1, so 4 rows become 3.
		assertEquals(22, shadowOf(apply).getResultCode());
		shadowOf(trail).receiveResult(open, 22, shadowOf(apply).getResultIntent());
		assertEquals(3, count(hall));
		assertNull(row(hall, 1));

		trail.findViewById(R.id.my_free).performClick();
		// "My free" swaps in a different ListView, so the wait requires a new list instance
		// holding the one application.
		ServerRule.waitFor(() -> {
			ListView mine = trail.findViewById(R.id.page_grid_view);
			return mine != hall && count(mine) == 1;
		});
		// 每人每项一次：再打开申请页，按钮不可用
		ApplyFreeActivity again = Robolectric.buildActivity(ApplyFreeActivity.class, open).setup().get();
		ServerRule.waitFor(() -> !again.findViewById(R.id.apply).isEnabled());
		assertEquals("已申请", ((TextView) again.findViewById(R.id.apply)).getText().toString());
		assertEquals("张三", ((TextView) again.findViewById(R.id.consignee)).getText().toString());
		// A fresh hall loads from the server and still leaves out the applied item.
		ListView reopened = Robolectric.buildActivity(FreeTrailActivity.class).setup().get().findViewById(R.id.page_grid_view);
		ServerRule.waitFor(() -> count(reopened) == 3);	// 申请过的不再回到大厅
		assertNull(row(reopened, 1));
	}

	@Test
	public void applyWithoutAddressIsRefused() {
		server.login("13800000002");
		// No address is picked, so the apply must be refused locally with a toast, and the screen
		// stays open.
		Intent open = new Intent(RuntimeEnvironment.getApplication(), ApplyFreeActivity.class).putExtra("itemId", 1);
		ApplyFreeActivity apply = Robolectric.buildActivity(ApplyFreeActivity.class, open).setup().get();
		TextView applyBtn = apply.findViewById(R.id.apply);
		ServerRule.waitFor(() -> ((TextView) apply.findViewById(R.id.title)).length() > 0);
		applyBtn.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("请填写完整的收货信息", ShadowToast.getTextOfLatestToast());
		assertFalse(apply.isFinishing());
		// Item 4 has ended, so its button shows the ended text once the detail loads.
		ApplyFreeActivity ended = Robolectric.buildActivity(ApplyFreeActivity.class, new Intent(open).putExtra("itemId", 4)).setup().get();
		ServerRule.waitFor(() -> "已结束".equals(((TextView) ended.findViewById(R.id.apply)).getText().toString()));
	}

	@Test
	public void remindMeSetsAnAlarmThatNotifiesAndClearsItself() {
		server.login("13800000001");
		FreeTrailActivity trail = Robolectric.buildActivity(FreeTrailActivity.class).setup().get();
		ListView hall = hall(trail);
		// The button's tag holds the item, whose start time is in milliseconds.
		long start = ((FreeFetchItem) row(hall, 3).findViewById(R.id.btn).getTag()).getStartDate();
		ShadowAlarmManager alarms = shadowOf(trail.getSystemService(AlarmManager.class));
		// Three rounds of set, cancel and set again; each dialog's message is checked before
		// confirming.
		String[] words = {"活动开始前3分钟提醒我", "取消提醒?", "活动开始前3分钟提醒我"};
		for (String w : words) {     // 设置、取消、再设置
			btn(hall, 3).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(w, shadowOf(dialog).getMessage().toString());
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		// After the final set the button offers cancelling. Only one alarm is left because the
		// cancel removed the first.
		assertEquals("取消提醒", btn(hall, 3).getText().toString());
		assertEquals(1, alarms.getScheduledAlarms().size());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		// The alarm fires three minutes early: start minus 180000 ms.
		assertEquals(start - 3 * 60 * 1000L, alarm.getTriggerAtMs());

		alarms.fireAlarm(alarm);
		shadowOf(Looper.getMainLooper()).idle();
		// Pops started services until it finds AlarmService, skipping the ones started earlier.
		Intent service;     // 跳过启动时开的其他服务
		do service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		while (!AlarmService.class.getName().equals(service.getComponent().getClassName()));
		// Running the service posts one notification, clears the scheduled alarm and deletes its
		// stored entry.
		AlarmService svc = Robolectric.buildService(AlarmService.class, service).create().startCommand(0, 1).get();
		NotificationManager nm = svc.getBaseContext().getSystemService(NotificationManager.class);
		assertEquals(1, shadowOf(nm).size());
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		assertNull(new AlarmDBHelper(trail).getAlarm(103));
	}

	@Test
	public void applyTappedBeforeTheDetailArrivesStillApplies() {
		server.login("13800000002");
		Intent open = new Intent(RuntimeEnvironment.getApplication(), ApplyFreeActivity.class).putExtra("itemId", 1);
		AddressBean address = new AddressBean();
		address.setReceiverName("大鱼");
		address.setReceiverMobile("13800000002");
		address.setReceiverAddress("上海市徐汇区漕溪北路1号");
		ApplyFreeActivity apply;
		// Holding MallServer's lock makes the address pick and the apply tap happen before the
		// detail arrives. The apply must still succeed once the lock is released.
		synchronized (MallServer.class) {	// 服务器还没回申请详情
			apply = Robolectric.buildActivity(ApplyFreeActivity.class, open).setup().get();
			apply.findViewById(R.id.address).performClick();
			shadowOf(apply).receiveResult(shadowOf(apply).getNextStartedActivity(), 98, new Intent().putExtra("address", address));
			apply.findViewById(R.id.apply).performClick();
		}
		ServerRule.waitFor(apply::isFinishing);
		assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aRecycledRowCountsDownOnlyItsOwnItem() {
		ListView hall = hall(Robolectric.buildActivity(FreeTrailActivity.class).setup().get());
		ListAdapter a = hall.getAdapter();
		int first = -1, second = -1;
		// Finds the adapter positions of items 1 and 2, whose order is not fixed.
		for (int i = 0; i < count(hall); i++) {
			int id = ((FreeFetchItem) a.getItem(i)).getId();
			if (id == 1) first = i;
			if (id == 2) second = i;
		}
		View row = a.getView(second, a.getView(first, null, hall), hall);	// 滚动时 1 号的行复用给 2 号
		TextView hint = row.findViewById(R.id.hint);
		List<String> shown = new ArrayList<>();
		// Records every text change on the hint after the row has been rebound to item 2.
		hint.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			public void afterTextChanged(Editable s) {
				shown.add(s.toString());
			}
		});
		// Advancing the clock by one second lets every pending countdown tick run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Exactly one update must arrive, and it must match the current text. A tick from item 1
		// still writing into the reused row would add a second entry.
		assertEquals(List.of(hint.getText().toString()), shown);	// 只有 2 号的倒计时，没有 1 号的
	}

	@Test
	public void myAppliesRefreshThatIsRefusedStopsItsSpinner() {
		server.login("13800000001");
		FreeTrailActivity trail = Robolectric.buildActivity(FreeTrailActivity.class).setup().get();
		ListView hall = hall(trail);
		trail.findViewById(R.id.my_free).performClick();
		// Waits for the "my applies" list to replace the hall's.
		ServerRule.waitFor(() -> trail.findViewById(R.id.page_grid_view) != hall);
		// Ends the session on the server, so the next refresh is refused.
		HttpUtils.postJson("/user/nout", "", AppConfig.authToken);	// 服务器上的会话结束了
		SwipeRefreshLayout swipe = trail.findViewById(R.id.swipe_container);
		UserCentreTest.pull(swipe);
		// The spinner must stop even though the refresh was refused.
		ServerRule.waitFor(() -> !swipe.isRefreshing());
	}
}
