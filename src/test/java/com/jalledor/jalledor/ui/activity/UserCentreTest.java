/*
 * Drives the user-centre screens end to end under Robolectric: each test logs in through the
 * ServerRule, starts an activity or hosts a fragment, taps its views, hands activity results back
 * by hand, and then checks both the screen and what the server now returns through post and me.
 * Network work finishes off the main thread, so results are awaited with ServerRule.waitFor rather
 * than asserted at once. started pops the shadow's queue of started intents, so each call consumes
 * every intent it passes over. Several tests call MallServer.stop part way through to check how a
 * screen behaves when its call fails.
 */
package com.jalledor.jalledor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.InputType;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalledor.jalledor.R;
import com.jalledor.jalledor.ServerRule;
import com.jalledor.jalledor.bean.ForumComment;
import com.jalledor.jalledor.bean.SystemMessage;
import com.jalledor.jalledor.bean.Topic;
import com.jalledor.jalledor.bean.TopicContent;
import com.jalledor.jalledor.ui.fragments.IncomeFragment;
import com.jalledor.jalledor.ui.fragments.SpendingFragment;
import com.jalledor.jalledor.ui.fragments.UserInfoFragment;
import com.jalledor.jalledor.utils.AgeUtils;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.HttpUtils;
import com.jalledor.jalledor.utils.SharedPreferenceUtil;
import com.jalledor.jalledor.utils.XTimer;
import com.jalledor.jalledor.utils.YuyuForumService;
import com.jalledor.jalledor.views.PageStaggeredGridView;
import com.xiaoxiaoyin.recycler.PageRecyclerView;
import com.xiaoxiaoyin.recycler.widget.LoadingFooter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mallserver.MallServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {
	/**
	 * Tests that need a session call server.login with a phone number first; tests that skip it
	 * exercise the logged-out path.
	 */
	@Rule
	public ServerRule server = new ServerRule();

	/**
	 * Taps the own_view tab of a fresh MainActivity and idles the main looper so the posted tab
	 * switch and its fragment work are done before the caller reads views.
	 */
	static MainActivity meTab() {
		MainActivity main = start(MainActivity.class, null);
		main.findViewById(R.id.own_view).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/**
	 * setup() runs create, start, postCreate, resume and visible, so the returned activity's views
	 * are inflated and attached.
	 */
	static <T extends Activity> T start(Class<T> c, Intent intent) {
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	/**
	 * The id must name a TextView or subclass such as EditText; any other view makes the cast
	 * fail.
	 */
	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The next activity of this class that the screen started (skips others). */
	static Intent started(Activity a, Class<?> c) {
		// Pops intents until one whose component class equals c and returns null once the queue is
		// empty; intents skipped on the way are gone for later calls, e.g. with [LoginActivity,
		// UserEditActivity] queued, started(a, UserEditActivity.class) discards the login intent.
		Intent i;
		while ((i = shadowOf(a).getNextStartedActivity()) != null && !i.getComponent().getClassName().equals(c.getName())) ;
		return i;
	}

	/** Creates and binds the list's row as the list does, so that a tap goes through the adapter's own click. */
	@SuppressWarnings("unchecked")
	static View row(RecyclerView list, int i) {
		// View type 0 is passed whatever the position, and the holder is never attached to the
		// list; only the bound itemView is used.
		RecyclerView.ViewHolder h = list.getAdapter().onCreateViewHolder(list, 0);
		list.getAdapter().onBindViewHolder(h, i);
		return h.itemView;
	}

	/** Taps the number picker's down arrow until it shows the text. */
	static void pick(Activity a, int picker, String shown) {
		// Child 1 is read as the picker's text field and child 2 is the arrow clicked; shown must
		// be a value the picker reaches, or the loop does not end.
		ViewGroup p = a.findViewById(picker);
		while (!shown.equals(((EditText) p.getChildAt(1)).getText().toString())) p.getChildAt(2).performClick();
	}

	static int rows(ListView list) {
		// Footer views are counted by getCount, so they are subtracted: a list holding only its
		// loading footer counts 0, as does one with no adapter yet.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
	}

	/**
	 * Calls the server directly with the current token and parses the reply, so tests can check
	 * server state apart from any screen.
	 */
	static JSONObject post(String path, String json) {
		return JSON.parseObject(HttpUtils.postJson(path, json, AppConfig.authToken));
	}

	static JSONObject me() {
		// The logged-in user's profile as the server now stores it, read from data.userBase.
		return post("/user/current", "{}").getJSONObject("data").getJSONObject("userBase");
	}

	@Test
	public void meTabOpensLoginProfileMenuAndOrders() {
		// Before login, tapping the profile header goes to LoginActivity.
		MainActivity out = meTab();
		out.findViewById(R.id.privateCenterInfo).performClick();
		assertTrue(started(out, LoginActivity.class) != null);
		server.login("13800000001");
		// A second MainActivity is started so the tab is built with the new session.
		MainActivity main = meTab();
		assertEquals("小鱼妈妈", text(main, R.id.userName));
		main.findViewById(R.id.privateCenterInfo).performClick();
		assertTrue(started(main, UserEditActivity.class) != null);
		ListView menu = main.findViewById(R.id.my_list);
		// Rows 0 and 1 both open CollectionActivity and differ only by the collectionType extra.
		Class<?>[] menuScreens = {CollectionActivity.class, CollectionActivity.class, AboutUsActivity.class, SettingActivity.class};
		for (int i = 0; i < 4; i++) {
			menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
			Intent next = started(main, menuScreens[i]);
			// Expected false only for row 0; for the others a missing extra also passes, as the
			// default here is true.
			assertEquals(i != 0, next.getBooleanExtra("collectionType", true));
		}
		ViewGroup orders = main.findViewById(R.id.order_item);
		// Status extra sent by each order shortcut in child order; -1 as the default makes a
		// missing extra fail.
		int[] statuses = {20, 0, 4, 6};
		for (int i = 0; i < 4; i++) {
			orders.getChildAt(i).performClick();
			assertEquals(statuses[i], started(main, MyOrderActivity.class).getIntExtra("status", -1));
		}
	}

	@Test
	public void profileSaveSendsTheChangedFields() {
		server.login("13800000001");
		UserEditActivity edit = start(UserEditActivity.class, null);
		((EditText) edit.findViewById(R.id.nickname)).setText("小鱼");
		edit.findViewById(R.id.radioFemale).performClick();
		edit.findViewById(R.id.age_item).performClick();
		// Result code 500 and a birthday string in the display form are handed back as the
		// birthday picker would return them.
		shadowOf(edit).receiveResult(started(edit, SelectBirthdayPup.class), 500, new Intent().putExtra("birthday", "1992年3月5日"));
		// Age text is compared with AgeUtils.getAge, so the check follows the current date the
		// same way the screen does.
		assertEquals(AgeUtils.getAge(1992), text(edit, R.id.age));
		edit.findViewById(R.id.emotional_item).performClick();
		// This emotion label is expected to reach the server as emotionState 0.
		shadowOf(edit).receiveResult(started(edit, EmotionalActivity.class), EmotionalActivity.emotionalResultCode, new Intent().putExtra("emotional", "单身"));
		edit.findViewById(R.id.navigationbar_right).performClick();
		// The save runs in the background; its success toast marks that the server call has
		// returned.
		ServerRule.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
		JSONObject me = me();
		assertEquals("小鱼", me.getString("name"));
		assertEquals(1, me.getIntValue("gender"));
		assertEquals(0, me.getIntValue("emotionState"));
		// birthDay is stored as epoch milliseconds; 1992-3-5 is parsed with XTimer so both sides
		// use the same time zone.
		assertEquals(Long.valueOf(XTimer.parseDate("1992-3-5", "yyyy-MM-dd").getTime()), me.get("birthDay"));
	}

	@Test
	public void avatarIsPickedCroppedAndUploaded() throws Exception {
		server.login("13800000001");
		UserEditActivity edit = start(UserEditActivity.class, null);
		edit.findViewById(R.id.setting_avatar).performClick();
		// The avatar tap starts the image selector, matched here by class name.
		Intent pick = shadowOf(edit).getNextStartedActivity();
		assertEquals("com.jalledor.jalledor.ui.activity.MultiImageSelectorActivity", pick.getComponent().getClassName());
		File png = new File(edit.getCacheDir(), "avatar.png");
		// A 20x20 PNG is written to the cache dir so the picked path names a real file.
		Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		ArrayList<String> chosen = new ArrayList<>(List.of(png.getPath()));
		// select_result carries the chosen paths; the edit screen answers by starting the crop
		// screen with that path.
		shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
		Intent crop = started(edit, CropImageViewActivity.class);
		assertEquals(png.getPath(), crop.getStringExtra("path"));
		// The crop screen is never run here, so the shared AppConfig.croppedBitmap is set before
		// its result is delivered.
		AppConfig.croppedBitmap = bitmap;
		shadowOf(edit).receiveResult(crop, CropImageViewActivity.cropResultCode, new Intent().putExtra("savePath", png.getPath()));
		edit.findViewById(R.id.navigationbar_right).performClick();
		ServerRule.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
		// A different avatar path than before shows the upload replaced it; the next line checks
		// the local account copy matches the server.
		assertNotEquals("/f/file/avatar1.png", me().getString("avatar"));
		assertEquals(me().getString("avatar"), AppConfig.appAccount.userInfo.getUserBase().getAvatar());
	}

	@Test
	public void emotionAndBirthdayScreensSaveTheirOwnField() {
		server.login("13800000001");
		// The screen gets the current emotion and the sex flag as extras.
		EmotionalActivity emotion = start(EmotionalActivity.class, new Intent().putExtra("sex", false).putExtra("emotional", "已婚"));
		emotion.findViewById(R.id.madly_item).performClick();
		emotion.findViewById(R.id.navigationbar_right).performClick();
		// The screen saves on its own and finishes after the reply; its result carries the chosen
		// label while the server stores state 1.
		ServerRule.waitFor(emotion::isFinishing);
		assertEquals("热恋", shadowOf(emotion).getResultIntent().getStringExtra("emotional"));
		assertEquals(1, me().getIntValue("emotionState"));

		UserEditActivity edit = start(UserEditActivity.class, null);
		edit.findViewById(R.id.constellation_item).performClick();
		// The intent the edit screen sent is used to start AgeSelectActivity directly, so it gets
		// the same extras.
		Intent ask = started(edit, AgeSelectActivity.class);
		AgeSelectActivity age = start(AgeSelectActivity.class, ask);
		assertEquals("出生日期", text(age, R.id.navigationbar_title));
		assertEquals("保存", text(age, R.id.navigationbar_right_text));
		// The day is set to 31 before the month; switching to month 2 afterwards must pull the day
		// down in 1996, which the saved date below checks.
		pick(age, R.id.yeah, "1996");
		pick(age, R.id.day, "31");
		pick(age, R.id.month, "2");	// 闰年二月只有29天
		age.findViewById(R.id.navigationbar_right).performClick();
		ServerRule.waitFor(age::isFinishing);
		assertEquals("1996-02-29", XTimer.formatDate(me().getLongValue("birthDay")));
		// The birthday screen's result code and intent are forwarded by hand, since Robolectric
		// does not link the two activities.
		shadowOf(edit).receiveResult(ask, shadowOf(age).getResultCode(), shadowOf(age).getResultIntent());
		assertEquals(AgeUtils.getAge(1996), text(edit, R.id.age));
	}

	@Test
	public void goodsAndPostFavouritesOpenTheirItem() {
		server.login("13800000001");
		post("/user/topic/favorite/toggle", "{\"id\":3,\"favorite\":false}");
		ActivityController<CollectionActivity> goods = Robolectric.buildActivity(CollectionActivity.class).setup();
		RecyclerView grid = goods.get().findViewById(R.id.page_grid_view);
		// Two favourite goods are listed; row 0 opens product 102.
		ServerRule.waitFor(() -> grid.getAdapter().getItemCount() == 2);
		row(grid, 0).performClick();
		assertEquals(102, started(goods.get(), CommodityDetailsActivity.class).getIntExtra("product_id", 0));
		for (int id : new int[]{101, 102}) post("/user/item/favorite/toggle", "{\"itemId\":" + id + ",\"favoriteItem\":true}");
		// Pausing then resuming makes the screen load its list again.
		goods.pause().resume();
		ServerRule.waitFor(() -> grid.getAdapter().getItemCount() == 0);	// 最后一件也取消了：列表清空

		ActivityController<CollectionActivity> posts = Robolectric.buildActivity(CollectionActivity.class,
				new Intent().putExtra("collectionType", false)).setup();
		// With collectionType false the same id holds a ListView of favourite posts.
		ListView list = posts.get().findViewById(R.id.page_grid_view);
		ServerRule.waitFor(() -> rows(list) == 1);
		list.getAdapter().getView(0, null, list).performClick();
		Intent open = started(posts.get(), FoundDetailsActivity.class);
		assertEquals(3, ((Topic) open.getSerializableExtra("topic")).getId());
		FoundDetailsActivity topic = start(FoundDetailsActivity.class, open);
		// Waits for the topic to load before opening its share popup, whose collection icon takes
		// the favourite off.
		ServerRule.waitFor(() -> topic.forumTitleText.length() > 0);
		topic.right.performClick();
		topic.sharePopup.getContentView().findViewById(R.id.collection_icon).performClick();
		ServerRule.waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
		posts.pause().resume();
		ServerRule.waitFor(() -> rows(list) == 0);	// 回到帖子收藏：已取消的不在了
	}

	@Test
	public void noticesAndRepliesOpenAndAreMarkedRead() {
		// One text block is reused as the body of each comment and reply.
		TopicContent words = new TopicContent();
		words.setType("text");
		words.setContent("同感");
		Map<String, List<TopicContent>> content = Map.of("content", List.of(words));
		server.login("13800000001");
		ForumComment mine = (ForumComment) YuyuForumService.comment(1, 1, 1, content).data;	// 自己的帖子：不记消息
		server.login("13800000002");
		// These two calls from the second user, with the reply the server already holds, give the
		// three reply rows awaited below.
		YuyuForumService.comment(1, 1, 1, content);
		YuyuForumService.postReply(1, 1, 1, mine.getId(), content, 0);
		server.login("13800000001");
		SystemActivity screen = start(SystemActivity.class, null);
		// Pager fragments are found by the tag FragmentPagerAdapter gives them,
		// "android:switcher:" + pager id + ":" + position: 0 holds notices, 1 replies.
		Fragment notices = screen.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.tab_pager + ":0");
		Fragment replies = screen.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.tab_pager + ":1");
		RecyclerView noticeList = notices.getView().findViewById(R.id.page_grid_view);
		RecyclerView replyList = replies.getView().findViewById(R.id.page_grid_view);
		ServerRule.waitFor(() -> noticeList.getAdapter().getItemCount() == 1 && replyList.getAdapter().getItemCount() == 3);

		// Opening a notice passes its SystemMessage to the details screen; the server then marks
		// it read (status 1), awaited below.
		row(noticeList, 0).performClick();
		SystemMessage notice = (SystemMessage) started(screen, SystemDetailsActivity.class).getSerializableExtra("system");
		assertEquals("欢迎来到Jalledor", notice.getTitle());
		ServerRule.waitFor(() -> post("/system/message/list", "{}").getJSONArray("systemMessages").getJSONObject(0).getIntValue("status") == 1);

		row(replyList, 0).performClick();
		Intent topic = started(screen, FoundDetailsActivity.class);
		// itemId carries the topic id and floorNumber the floor to show.
		assertEquals(1, topic.getIntExtra("itemId", 0));
		assertEquals(2, topic.getIntExtra("floorNumber", 0));	// 大鱼爸爸回复了我的 2 楼
		row(replyList, 1).performClick();
		assertEquals(3, started(screen, FoundDetailsActivity.class).getIntExtra("floorNumber", 0));	// 他自己评论在 3 楼
		// Opening replies marks them read too: the first reply message reaches status 1.
		ServerRule.waitFor(() -> post("/replymessage/newList", "{}").getJSONArray("replyMessages").getJSONObject(0).getIntValue("status") == 1);
	}

	@Test
	public void withdrawalShowsTheReceiptAndTheWalletLists() {
		server.login("13800000001");
		// The price extra is the balance: 230.5 − 100.5 leaves the 130.0 checked on the server
		// below.
		WithdrawalsActivity w = start(WithdrawalsActivity.class, new Intent().putExtra("price", 230.5));
		((EditText) w.findViewById(R.id.price)).setText("100.5");
		((EditText) w.findViewById(R.id.zhifubao)).setText("pay@example.com");
		((EditText) w.findViewById(R.id.name)).setText("张三");
		((EditText) w.findViewById(R.id.mobile)).setText("13800000001");
		w.findViewById(R.id.withdrawals).performClick();
		// peekNextStartedActivity leaves the intent queued, so started can still take the receipt
		// intent afterwards.
		ServerRule.waitFor(() -> shadowOf(w).peekNextStartedActivity() != null);
		WithdrawCompleteActivity receipt = start(WithdrawCompleteActivity.class, started(w, WithdrawCompleteActivity.class));
		assertEquals("提现详情", text(receipt, R.id.navigationbar_title));
		assertTrue(text(receipt, R.id.content).startsWith("支付宝：pay@example.com"));
		assertEquals("100.5", text(receipt, R.id.price));
		assertEquals(130.0, post("/user/myMoney", "{}").getDoubleValue("data"), 0.001);

		// A plain Activity hosts both wallet fragments in android.R.id.content under tags;
		// commitNow makes their views exist at once.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		host.getFragmentManager().beginTransaction().add(android.R.id.content, new IncomeFragment(), "in")
				.add(android.R.id.content, new SpendingFragment(), "out").commitNow();
		ListView in = host.getFragmentManager().findFragmentByTag("in").getView().findViewById(R.id.page_grid_view);
		ListView out = host.getFragmentManager().findFragmentByTag("out").getView().findViewById(R.id.page_grid_view);
		// Spending holds two rows: the withdrawal the server already had plus the one just made.
		ServerRule.waitFor(() -> rows(in) == 2 && rows(out) == 2);
	}

	@Test
	public void withdrawalAmountRules() {
		server.login("13800000001");
		WithdrawalsActivity w = start(WithdrawalsActivity.class, new Intent().putExtra("price", 2000.0));
		EditText price = w.findViewById(R.id.price);
		assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, price.getInputType());
		View button = w.findViewById(R.id.withdrawals);
		// 9.5 is under the 10 minimum and disables the button; 10 enables it; 1000 passes the
		// enable check yet is refused on click with the per-withdrawal limit toast.
		price.setText("9.5");
		assertFalse(button.isEnabled());
		price.setText("10");
		assertTrue(button.isEnabled());
		price.setText("1000");
		button.performClick();
		assertEquals("单次提现不能超过1000元", ShadowToast.getTextOfLatestToast());

		// A 300 request against a 230.5 balance is refused with a toast and starts no receipt.
		WithdrawalsActivity poor = start(WithdrawalsActivity.class, new Intent().putExtra("price", 230.5));
		((EditText) poor.findViewById(R.id.price)).setText("300");
		poor.findViewById(R.id.withdrawals).performClick();
		assertEquals("你的余额不足", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(poor).getNextStartedActivity());
	}

	@Test
	public void settingsClearCacheAboutFeedbackAndLogout() throws Exception {
		server.login("13800000001");
		// 4096 bytes in the app cache dir make the shown cache size non-zero.
		try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "x.bin"))) {
			out.write(new byte[4096]);
		}
		SettingActivity s = start(SettingActivity.class, null);
		// Size text is a number followed by K, M or G and B.
		assertTrue(text(s, R.id.cache).matches("[0-9.]+[KMG]B") && !"0KB".equals(text(s, R.id.cache)));
		s.findViewById(R.id.clean_cache).performClick();
		ServerRule.waitFor(() -> "0KB".equals(text(s, R.id.cache)));
		s.findViewById(R.id.about_us).performClick();
		assertTrue(started(s, AboutUsActivity.class) != null);
		s.findViewById(R.id.opinion).performClick();
		assertTrue(started(s, FeedbackActivity.class) != null);
		assertEquals("设置", text(s, R.id.navigationbar_title));
		SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).putString("withdrawals_user_info", "{\"zhifubao\":\"pay@example.com\"}");	// 上一位用户提现时留下的
		// The old token is kept to show, after logout, that the server no longer answers with data
		// for it.
		String token = AppConfig.authToken;
		s.findViewById(R.id.logout).performClick();
		ServerRule.waitFor(() -> shadowOf(s).peekNextStartedActivity() != null);
		assertTrue(started(s, LoginActivity.class) != null);
		assertEquals("", AppConfig.authToken);
		server.login("13800000002");
		assertEquals("", text(start(WithdrawalsActivity.class, new Intent().putExtra("price", 10.0)), R.id.zhifubao));
		assertNull(JSON.parseObject(HttpUtils.postJson("/user/current", "{}", token)).get("data"));
	}

	@Test
	public void feedbackIsRefusedWhenEmptyThenSent() {
		server.login("13800000001");
		FeedbackActivity f = start(FeedbackActivity.class, null);
		// An empty form is refused with a toast; after content and mobile are filled in, the same
		// tap sends it.
		f.findViewById(R.id.navigationbar_right).performClick();
		assertEquals("请输入完整内容", ShadowToast.getTextOfLatestToast());
		((EditText) f.findViewById(R.id.content)).setText("希望多上一些童装");
		((EditText) f.findViewById(R.id.mobile)).setText("13800000001");
		f.findViewById(R.id.navigationbar_right).performClick();
		ServerRule.waitFor(() -> "感谢您的反馈!".equals(ShadowToast.getTextOfLatestToast()));
		// The screen closes once the thanks toast is shown.
		assertTrue(f.isFinishing());
	}

	@Test
	public void withdrawalWithoutNetworkClosesItsProgress() {
		server.login("13800000001");
		// With the saved form filled in, only the amount is typed before the tap.
		SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).putString("withdrawals_user_info",
				"{\"zhifubao\":\"pay@example.com\",\"name\":\"张三\",\"mobile\":\"13800000001\"}");	// 上次提现时留下的
		WithdrawalsActivity w = start(WithdrawalsActivity.class, new Intent().putExtra("price", 230.5));
		((EditText) w.findViewById(R.id.price)).setText("100");
		MallServer.stop();	// 网络断了
		w.findViewById(R.id.withdrawals).performClick();
		// With the server stopped the call fails; the progress dialog must close and no receipt be
		// started.
		ServerRule.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(w).getNextStartedActivity());
	}

	/** 从头像一项选一张图片，返回裁剪页的请求 */
	private static Intent pickAvatar(UserEditActivity edit, String path) {
		// Feeds one path back from the selector and returns the crop request that follows; the
		// cancelled-crop test passes a path that need not exist.
		edit.findViewById(R.id.setting_avatar).performClick();
		Intent pick = shadowOf(edit).getNextStartedActivity();
		shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", new ArrayList<>(List.of(path))));
		return started(edit, CropImageViewActivity.class);
	}

	@Test
	public void profileSavesWithoutAStoredProfileAndAfterACancelledCrop() {
		server.login("13800000001");
		// A save must still work with no stored profile and fill it in from the reply, as the next
		// assert checks.
		AppConfig.appAccount.userInfo.setUserBase(null);	// 账户里还没有用户资料（如重启后）
		UserEditActivity bare = start(UserEditActivity.class, null);
		((EditText) bare.findViewById(R.id.nickname)).setText("小鱼");
		bare.findViewById(R.id.navigationbar_right).performClick();
		ServerRule.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("小鱼", me().getString("name"));
		assertEquals("小鱼", AppConfig.appAccount.userInfo.getUserBase().getName());

		UserEditActivity edit = start(UserEditActivity.class, null);
		// A cancelled crop comes back with null data; the save then proceeds without an avatar
		// upload and closes the screen.
		shadowOf(edit).receiveResult(pickAvatar(edit, "/sdcard/a.png"), Activity.RESULT_CANCELED, null);	// 放弃裁剪
		((EditText) edit.findViewById(R.id.nickname)).setText("小鱼儿");
		edit.findViewById(R.id.navigationbar_right).performClick();
		ServerRule.waitFor(edit::isFinishing);
		assertEquals("小鱼儿", me().getString("name"));
	}

	@Test
	public void aFailedAvatarUploadIsShownAndTheScreenStays() throws Exception {
		server.login("13800000001");
		UserEditActivity edit = start(UserEditActivity.class, null);
		File png = new File(edit.getCacheDir(), "avatar.png");
		Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// A cropped avatar is ready before the server is stopped, so the save's upload is the step
		// that fails.
		Intent crop = pickAvatar(edit, png.getPath());
		AppConfig.croppedBitmap = bitmap;
		shadowOf(edit).receiveResult(crop, CropImageViewActivity.cropResultCode, new Intent().putExtra("savePath", png.getPath()));
		MallServer.stop();	// 上传时连不上服务器
		edit.findViewById(R.id.navigationbar_right).performClick();
		ServerRule.waitFor(() -> "头像上传失败".equals(ShadowToast.getTextOfLatestToast()));
		// After the failed upload the progress dialog is closed and the screen stays open.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(edit.isFinishing());
	}

	@Test
	public void aBirthdaySavedOnTheBirthdayPageIsNotUndoneBySave() {
		server.login("13800000001");
		UserEditActivity edit = start(UserEditActivity.class, null);
		edit.findViewById(R.id.age_item).performClick();
		// First the birthday picker sets 1992 on the edit screen; then the birthday page saves
		// 1996 itself.
		shadowOf(edit).receiveResult(started(edit, SelectBirthdayPup.class), 500, new Intent().putExtra("birthday", "1992年3月5日"));
		edit.findViewById(R.id.constellation_item).performClick();	// 又在出生日期页选了一次
		Intent ask = started(edit, AgeSelectActivity.class);
		AgeSelectActivity age = start(AgeSelectActivity.class, ask);
		pick(age, R.id.yeah, "1996");
		age.findViewById(R.id.navigationbar_right).performClick();
		ServerRule.waitFor(age::isFinishing);
		shadowOf(edit).receiveResult(ask, shadowOf(age).getResultCode(), shadowOf(age).getResultIntent());
		// Saving the profile afterwards must leave the server's 1996 birthday in place rather than
		// sending 1992 back.
		edit.findViewById(R.id.navigationbar_right).performClick();
		ServerRule.waitFor(edit::isFinishing);
		assertTrue(XTimer.formatDate(me().getLongValue("birthDay")).startsWith("1996-"));
	}

	@Test
	public void aWithdrawalAmountOfJustAPointIsNoAmountYet() {
		server.login("13800000001");
		WithdrawalsActivity w = start(WithdrawalsActivity.class, new Intent().putExtra("price", 230.5));
		EditText price = w.findViewById(R.id.price);
		// A lone point counts as no amount: the button is disabled again and the minimum hint
		// shows.
		price.setText("50");
		price.setText(".");
		assertFalse(w.findViewById(R.id.withdrawals).isEnabled());
		assertEquals("最低提现金额为10元", text(w, R.id.withdrawals_hint));
	}

	/** The server replacement's own row, for data that no screen here writes. */
	static JSONObject serverRow(String table, long id) throws Exception {
		// MallServer's private static find(String, long) is reached by reflection and invoked with
		// a null receiver; tests change what the server later returns by calling put on the
		// returned row.
		Method find = MallServer.class.getDeclaredMethod("find", String.class, long.class);
		find.setAccessible(true);
		return (JSONObject) find.invoke(null, table, id);
	}

	@Test
	public void anAnonymousReplyKeepsTheAnonymousAvatar() throws Exception {
		// Reply message 1 in the server's rows is marked anonymous before the screen loads it.
		serverRow("replyMessages", 1).put("isAnonymous", 1);	// 大鱼爸爸匿名回复了我
		server.login("13800000001");
		SystemActivity screen = start(SystemActivity.class, null);
		Fragment replies = screen.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.tab_pager + ":1");
		RecyclerView replyList = replies.getView().findViewById(R.id.page_grid_view);
		ServerRule.waitFor(() -> replyList.getAdapter().getItemCount() == 1);
		// With the memory cache cleared the avatar loads asynchronously; the wait ends once
		// ImageLoader has no pending URI for the view.
		ImageLoader.getInstance().clearMemoryCache();	// 头像还不在内存里：异步加载
		View row = row(replyList, 0);
		ImageView avatar = row.findViewById(R.id.avatar);
		ServerRule.waitFor(() -> ImageLoader.getInstance().getLoadingUriForView(avatar) == null);
		assertEquals("匿名用户", ((TextView) row.findViewById(R.id.userName)).getText().toString());
		// An anonymous row must not end up with the rounded drawable the loaded avatar would give.
		assertFalse(avatar.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);
	}

	@Test
	public void aRecycledPostFavouriteShowsNoImagesOfTheRowBefore() throws Exception {
		// imgNum is set to 0 and imgUrls cut to its first entry.
		JSONObject words = serverRow("topics", 2);	// 只有文字的帖子
		words.put("imgNum", 0);
		words.put("imgUrls", new JSONArray(words.getJSONArray("imgUrls").subList(0, 1)));
		server.login("13800000001");
		// Topics 2 and 3 are made favourites, giving the two rows awaited below.
		for (int id : new int[]{2, 3}) post("/user/topic/favorite/toggle", "{\"id\":" + id + ",\"favorite\":false}");
		ListView list = start(CollectionActivity.class, new Intent().putExtra("collectionType", false)).findViewById(R.id.page_grid_view);
		ServerRule.waitFor(() -> rows(list) == 2);
		// Row 0 is built fresh and then handed in as convertView for position 1, so row 1 is bound
		// into a view that held images.
		View row = list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list);	// 滚动时复用有图的行
		assertEquals("软底鞋测评：真的防滑吗", ((TextView) row.findViewById(R.id.title)).getText().toString());
		assertEquals(0, ((ViewGroup) row.findViewById(R.id.img_ll)).getChildCount());
	}

	/** Pulls the list down and lets go, as a user refreshes it: the spinner shows. */
	static void pull(SwipeRefreshLayout swipe) {
		// Events go straight from down at y 0 to up at y 500; the assert confirms the layout took
		// it as a pull.
		swipe.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		swipe.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 500, 0));
		assertTrue(swipe.isRefreshing());
	}

	/** Leaves the fragment for another screen and comes back to it by the back stack: its view is made again. */
	static void backAgain(Activity host) {
		// Replacing with an empty Fragment on the back stack and popping it at once runs the
		// original fragment's onDestroyView and onCreateView again on the same instance.
		host.getFragmentManager().beginTransaction().replace(android.R.id.content, new Fragment()).addToBackStack(null).commit();
		host.getFragmentManager().executePendingTransactions();
		host.getFragmentManager().popBackStackImmediate();
	}

	/** With ten withdrawals besides the seed's one the spending list has two pages; hosts it once the first has arrived. */
	SpendingFragment twoPagesOfSpending() {
		server.login("13800000001");
		// Ten withdrawals of 10 plus the one already there make 11 rows, one more than the first
		// page of ten.
		for (int i = 0; i < 10; i++)
			post("/user/withdraw", "{moneyBag:{amount:10},withdrawApply:{userName:'张三',payId:'pay@example.com',linkMobile:'13800000001'}}");
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		SpendingFragment out = new SpendingFragment();
		host.getFragmentManager().beginTransaction().add(android.R.id.content, out).commitNow();
		ListView list = out.getView().findViewById(R.id.page_grid_view);
		// Returns once the first page of ten has arrived.
		ServerRule.waitFor(() -> rows(list) == 10);
		return out;
	}

	@Test
	public void spendingListStartsFromItsFirstPageWhenItsViewIsMadeAgain() {
		SpendingFragment out = twoPagesOfSpending();
		ListView first = out.getView().findViewById(R.id.page_grid_view);
		// The next page brings the 11th row; after the view is made again the list must reload
		// from page one.
		out.onLoadNext();
		ServerRule.waitFor(() -> rows(first) == 11);
		backAgain(out.getActivity());
		ListView again = out.getView().findViewById(R.id.page_grid_view);
		ServerRule.waitFor(() -> rows(again) >= 10);	// 又从第一页载入，不是只有最后一页
	}

	@Test
	public void spendingPageThatIsRefusedIsAskedAgainAtTheNextScroll() {
		PageStaggeredGridView list = twoPagesOfSpending().getView().findViewById(R.id.page_grid_view);
		// The last adapter position is the footer, of the app's own LoadingFooter type rather than
		// the recycler library's.
		com.jalledor.jalledor.views.LoadingFooter footer = (com.jalledor.jalledor.views.LoadingFooter) list.getAdapter().getView(list.getCount() - 1, null, list);
		HttpUtils.postJson("/user/nout", "", AppConfig.authToken);	// 服务器上的会话结束了：下一页被拒
		// First visible 0 with visible and total both the full count reports the bottom reached,
		// which asks for the next page.
		list.onScroll(list, 0, list.getCount(), list.getCount());	// 滚到底部
		// A refused page returns the footer to Idle, so the next scroll after login asks again and
		// brings the 11th row.
		ServerRule.waitFor(() -> footer.getState() == com.jalledor.jalledor.views.LoadingFooter.State.Idle);
		server.login("13800000001");
		list.onScroll(list, 0, list.getCount(), list.getCount());
		ServerRule.waitFor(() -> rows(list) == 11);
	}

	@Test
	public void meTabListsItsMenuAndOrdersOnceWhenItsViewIsMadeAgain() {
		// Hosted without login; after its view is made again the menu and order shortcuts must
		// still be four each, not added twice.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		UserInfoFragment me = new UserInfoFragment();
		host.getFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
		backAgain(host);
		assertEquals(4, ((ListView) me.getView().findViewById(R.id.my_list)).getAdapter().getCount());
		assertEquals(4, ((ViewGroup) me.getView().findViewById(R.id.order_item)).getChildCount());
	}

	@Test
	public void repliesRefreshThatIsRefusedStopsItsSpinner() {
		server.login("13800000001");
		SystemActivity screen = start(SystemActivity.class, null);
		Fragment replies = screen.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.tab_pager + ":1");
		PageRecyclerView list = replies.getView().findViewById(R.id.page_grid_view);
		// Waits for the first load to end before ending the session, so the refresh is the refused
		// call.
		ServerRule.waitFor(() -> list.getState() == LoadingFooter.State.TheEnd);
		HttpUtils.postJson("/user/nout", "", AppConfig.authToken);	// 服务器上的会话结束了
		SwipeRefreshLayout swipe = replies.getView().findViewById(R.id.swipe_container);
		pull(swipe);
		ServerRule.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
		// The refused refresh shows the login toast and must stop the spinner.
		assertFalse(swipe.isRefreshing());
	}

	@Test
	public void profileSavedWithoutNetworkIsNotShownAsSaved() {
		server.login("13800000001");
		UserEditActivity edit = start(UserEditActivity.class, null);
		((EditText) edit.findViewById(R.id.nickname)).setText("小鱼");
		MallServer.stop();	// 网络断了
		edit.findViewById(R.id.navigationbar_right).performClick();
		// With the server stopped the profile save fails: the dialog must close and the screen
		// stay open.
		ServerRule.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertFalse(edit.isFinishing());
	}
}
