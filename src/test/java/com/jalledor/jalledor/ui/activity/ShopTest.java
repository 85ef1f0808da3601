/*
 * Covers the shop flow against the test server: the section list, category and campaign lists with
 * refresh and paging, the product page with its favourite, cart and buy-now popups, the cart and
 * order confirmation, and the image viewers. The product helper opens a product page and waits for
 * its commodity to load. pickLAndBlue and placeOrder are shared by the cart and buy-now tests, so
 * both paths end with the same check of the specification values stored on the server order line.
 * Two tests reach into MallServer reflectively to change stored data mid-test.
 */
package com.jalledor.jalledor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalledor.jalledor.R;
import com.jalledor.jalledor.ServerRule;
import com.jalledor.jalledor.bean.OrderItem;
import com.jalledor.jalledor.bean.Order;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.HttpUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mallserver.MallServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	@Rule
	public ServerRule server = new ServerRule();

	/**
	 * Pops the next started activity from the shadow's queue and returns its class name, so two
	 * calls in a row read two different launches and each click is checked against its own intent.
	 */
	private static String next(android.app.Activity a) {
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * A non-null commodity field is the sign that the product request has come back; titles,
	 * prices and popups are only read after that.
	 */
	private static CommodityDetailsActivity product(int id) {
		CommodityDetailsActivity p = Robolectric.buildActivity(CommodityDetailsActivity.class,
				new Intent().putExtra("product_id", id)).setup().get();
		ServerRule.waitFor(() -> p.commodity != null);
		return p;
	}

	@Test
	public void shopListsSectionsAndOpensProductSearchAndFreeTrial() {
		BabyActivity baby = Robolectric.buildActivity(BabyActivity.class).setup().get();
		ViewGroup list = baby.findViewById(R.id.recycler_view);
		// The condition needs both a first child and five rows inside it, so the casts below never
		// run on a partly built list. Row 0 is a section title row and row 1 a product row.
		ServerRule.waitFor(() -> list.getChildCount() > 0 && ((ViewGroup) list.getChildAt(0)).getChildCount() == 5);
		ViewGroup rows = (ViewGroup) list.getChildAt(0);
		ViewGroup titleRow = (ViewGroup) rows.getChildAt(0);
		assertEquals(1, titleRow.getChildCount());	// 分类标题占两列
		assertEquals("宝宝服饰", ((TextView) titleRow.getChildAt(0).findViewById(R.id.item_title)).getText().toString());
		ViewGroup productRow = (ViewGroup) rows.getChildAt(1);
		assertEquals(2, productRow.getChildCount());
		assertEquals("宝宝软底鞋", ((TextView) productRow.getChildAt(1).findViewById(R.id.title)).getText().toString());
		productRow.getChildAt(0).performClick();
		Intent open = shadowOf(baby).getNextStartedActivity();
		assertEquals(CommodityDetailsActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(101, open.getIntExtra("product_id", 0));
		baby.findViewById(R.id.free_trial_img).performClick();
		assertEquals(FreeTrailActivity.class.getName(), next(baby));
		// The right navigation button opens search with type "goods", the same type
		// SearchActivityTest uses for product search.
		baby.findViewById(R.id.navigationbar_right).performClick();
		assertEquals("goods", shadowOf(baby).getNextStartedActivity().getStringExtra("type"));
		View back = baby.findViewById(R.id.navigationbar_left);
		assertEquals(View.VISIBLE, back.getVisibility());
		back.performClick();
		assertTrue(baby.isFinishing());
	}

	@Test
	public void categoryAndCampaignListsRefreshLoadMoreAndOpenProduct() {
		TypeDetailsActivity cat = Robolectric.buildActivity(TypeDetailsActivity.class,
				new Intent().putExtra("catId", 2).putExtra("name", "出行用品")).setup().get();
		ServerRule.waitFor(() -> cat.adapter.getCount() == 2);	// 已下架的 106 不在列表里
		// Clearing the adapter before refreshing means the count of 2 seen afterwards comes from
		// the refresh response, not from the first load.
		cat.adapter.clear();
		cat.swipeRefresh.setRefreshing(true);
		cat.onRefresh();
		ServerRule.waitFor(() -> !cat.swipeRefresh.isRefreshing());
		assertEquals(2, cat.adapter.getCount());
		cat.swipeRefresh.setRefreshing(true);
		cat.onLoadNext();	// 第二页是空的：列表不变
		ServerRule.waitFor(() -> !cat.swipeRefresh.isRefreshing());
		assertEquals(2, cat.adapter.getCount());
		cat.adapter.getView(1, null, cat.pageGrid).performClick();
		assertEquals(105, shadowOf(cat).getNextStartedActivity().getIntExtra("product_id", 0));
		// The "active" extra switches the same activity to the campaign list for catId 1, which
		// must return three items, the third with the asserted title.
		TypeDetailsActivity active = Robolectric.buildActivity(TypeDetailsActivity.class,
				new Intent().putExtra("catId", 1).putExtra("active", true)).setup().get();
		ServerRule.waitFor(() -> active.adapter.getCount() == 3);
		assertEquals("宝宝围嘴", active.adapter.getItem(2).getTitle());
	}

	@Test
	public void productPageShowsDetailsAndAsksForLogin() {
		CommodityDetailsActivity p = product(101);
		assertEquals("婴儿连体衣", p.titleText.getText().toString());
		assertEquals("￥59", p.marketPriceText.getText().toString());
		assertEquals(2, p.pageCount);
		assertEquals(1 + 2, p.list_view.getAdapter().getCount());	// 头部 + 两张图文详情
		// Without a login, both favourite and add-to-cart send the user to the login page. The
		// measured button opens review topics for the same item id, passed as itemId.
		p.findViewById(R.id.collect_btn).performClick();
		assertEquals(LoginActivity.class.getName(), next(p));
		p.findViewById(R.id.product_add_cart).performClick();
		assertEquals(LoginActivity.class.getName(), next(p));
		p.findViewById(R.id.measured).performClick();
		Intent topics = shadowOf(p).getNextStartedActivity();
		assertEquals(LookTopicActivity.class.getName(), topics.getComponent().getClassName());
		assertEquals(101, topics.getIntExtra("itemId", 0));
	}

	@Test
	public void favouriteToggleAndAddToCart() {
		// After logging in, the first favourite click is also checked on a freshly opened page for
		// 103 through isFavoriteItem, so the stored state is tested and not just the button. The
		// second click undoes it.
		server.login("13800000001");
		CommodityDetailsActivity p = product(103);
		p.findViewById(R.id.collect_btn).performClick();
		ServerRule.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(p.middleImg.isSelected());
		assertTrue(product(103).commodity.isFavoriteItem());
		p.findViewById(R.id.collect_btn).performClick();
		ServerRule.waitFor(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(p.middleImg.isSelected());
		p.findViewById(R.id.product_add_cart).performClick();
		// Add-to-cart opens the same specification popup as buy-now, so the same picks are made
		// before confirming.
		pickLAndBlue(p).findViewById(R.id.confirm).performClick();
		ServerRule.waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
		// The cart is read straight from the server with the auth token, so this check does not
		// depend on the cart screen.
		assertTrue(HttpUtils.postJson("/ordersItem/list", "{}", AppConfig.authToken).contains("儿童保温杯"));
		p.findViewById(R.id.cart).performClick();
		assertEquals(ShoppingCartActivity.class.getName(), next(p));
		ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
		// The bottom bar becoming visible is taken as the sign that the cart has loaded.
		ServerRule.waitFor(() -> cart.findViewById(R.id.bottom).getVisibility() == View.VISIBLE);
		View added = ((ViewGroup) ((ViewGroup) cart.findViewById(R.id.recycler_view)).getChildAt(0)).getChildAt(2);
		assertFalse(added.findViewById(R.id.check_item).isSelected());	// 新加的一行不打勾
		added.findViewById(R.id.ch_b).performClick();
		assertEquals("总金额:￥45.00\n 运 费:￥10.00", ((TextView) cart.findViewById(R.id.price_txt)).getText().toString());
		cart.findViewById(R.id.pay).performClick();
		// Pay launches the confirmation page; placeOrder completes it and returns the stored
		// specifications, which must be the size and colour picked in the popup.
		assertEquals(Arrays.asList("L", "蓝色"), placeOrder(shadowOf(cart).getNextStartedActivity()));
	}

	/** 规格弹窗里选 L 和 蓝色 */
	private static View pickLAndBlue(CommodityDetailsActivity p) {
		// The popup is reached through the activity's popupWindow field. Child 2 of size_grid and
		// child 1 of color_grid are the cells this helper relies on, so a change in option order
		// changes what gets selected.
		View pop = p.popupWindow.getContentView();
		((ViewGroup) pop.findViewById(R.id.size_grid)).getChildAt(2).performClick();
		((ViewGroup) pop.findViewById(R.id.color_grid)).getChildAt(1).performClick();
		return pop;
	}

	/** 在确认订单页下单，返回服务端订单行的规格 */
	private static List<String> placeOrder(Intent intent) {
		// Builds the confirmation page from the given intent, waits for the address block title to
		// load, and taps pay. The cancelled-payment toast is awaited before the server is asked
		// for orders with status 0.
		SelectPaymentActivity pay = Robolectric.buildActivity(SelectPaymentActivity.class, intent).setup().get();
		assertEquals("确认订单", ((TextView) pay.findViewById(R.id.navigationbar_title)).getText().toString());
		ServerRule.waitFor(() -> ((TextView) pay.findViewById(R.id.content_title)).getText().toString().startsWith("小鱼妈妈"));
		pay.findViewById(R.id.go_pay).performClick();
		ServerRule.waitFor(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
		// Only the first order and its first line are read, so the caller's result depends on that
		// order being first in the list.
		JSONArray specs = JSON.parseObject(HttpUtils.postJson("/orders/list", "{status:0}", AppConfig.authToken)).getJSONObject("data")
				.getJSONArray("ordersList").getJSONObject(0).getJSONArray("orderItemList").getJSONObject(0).getJSONArray("itemSpecifications");
		List<String> values = new ArrayList<>();
		// Keeps the server's specification order, so callers compare size before colour.
		for (int i = 0; i < specs.size(); i++) values.add(specs.getJSONObject(i).getString("value"));
		return values;
	}

	@Test
	public void buyNowPicksSizeColourAndQuantityIntoPayment() {
		server.login("13800000001");
		CommodityDetailsActivity p = product(101);
		p.findViewById(R.id.product_buy).performClick();
		View pop = pickLAndBlue(p);
		// Two plus clicks from the starting 1 give 3, and 3 × 59 (the price product 101 shows) is
		// the 177.00 total asserted below.
		pop.findViewById(R.id.plus).performClick();
		pop.findViewById(R.id.plus).performClick();
		assertEquals("3", ((TextView) pop.findViewById(R.id.shop_number)).getText().toString());
		assertEquals("总价:￥177.00", ((TextView) pop.findViewById(R.id.commodity_price)).getText().toString());
		pop.findViewById(R.id.confirm).performClick();
		Intent pay = shadowOf(p).getNextStartedActivity();
		assertEquals(SelectPaymentActivity.class.getName(), pay.getComponent().getClassName());
		OrderItem line = ((Order) pay.getSerializableExtra("order")).getOrderItemList().get(0);
		assertEquals(101, line.getItemSkuId());
		assertEquals(3, line.getBuyNum());
		assertEquals("L", line.getItemSpecifications().get(0).getValue());
		assertEquals("蓝色", line.getItemSpecifications().get(1).getValue());
		// The same intent goes on to placeOrder, so the specifications are checked both in the
		// intent and on the server.
		assertEquals(Arrays.asList("L", "蓝色"), placeOrder(pay));
	}

	@Test
	public void buyNowQuantityStaysWithinOneToTen() {
		server.login("13800000001");
		CommodityDetailsActivity p = product(104);
		p.findViewById(R.id.product_buy).performClick();
		View pop = p.popupWindow.getContentView();
		TextView number = pop.findViewById(R.id.shop_number);
		// Subtracting at 1 stays at 1, and twelve plus clicks from 1 would reach 13 but must stop
		// at 10. Together these cover both ends of the 1 to 10 range.
		pop.findViewById(R.id.subtract).performClick();
		assertEquals("1", number.getText().toString());
		for (int i = 0; i < 12; i++) pop.findViewById(R.id.plus).performClick();
		assertEquals("10", number.getText().toString());
	}

	@Test
	public void imageViewersShowSelectAndDelete() {
		SingleImgActivity single = Robolectric.buildActivity(SingleImgActivity.class,
				new Intent().putExtra("path", "/f/file/item101_1.png")).setup().get();
		// A tap at (0, 0), sent through the attacher's listener, must finish the single image
		// viewer.
		single.attacher.getOnPhotoTapListener().onPhotoTap(single.photoView, 0, 0);
		assertTrue(single.isFinishing());

		ArrayList<String> images = new ArrayList<>(Arrays.asList("a.png", "b.png"));
		ShowSelectImageViewPagerActivity del = Robolectric.buildActivity(ShowSelectImageViewPagerActivity.class,
				new Intent().putExtra("delete", true).putStringArrayListExtra("allImage", images)).setup().get();
		for (int i = 0; i < 3; i++) del.findViewById(R.id.delete).performClick();	// 删空之后再删也不出错
		assertTrue(del.imageList.isEmpty());

		ShowSelectImageViewPagerActivity pick = Robolectric.buildActivity(ShowSelectImageViewPagerActivity.class,
				new Intent().putStringArrayListExtra("allImage", images = new ArrayList<>(Arrays.asList("a.png", "b.png")))).setup().get();
		((CheckBox) pick.findViewById(R.id.checkbox)).setChecked(true);
		// The button text counts the one checked image. Complete then returns result code 10 with
		// only the checked path under select_result.
		assertEquals("完成(1/9)", ((TextView) pick.findViewById(R.id.complete)).getText().toString());
		pick.findViewById(R.id.complete).performClick();
		assertEquals(10, shadowOf(pick).getResultCode());
		assertEquals(Arrays.asList("a.png"), shadowOf(pick).getResultIntent().getStringArrayListExtra("select_result"));
	}

	@Test
	public void aRefreshAnsweredAfterTheNextPageWasAskedReplacesTheList() throws Exception {
		TypeDetailsActivity cat = Robolectric.buildActivity(TypeDetailsActivity.class,
				new Intent().putExtra("catId", 2).putExtra("name", "出行用品")).setup().get();
		ServerRule.waitFor(() -> cat.adapter.getCount() == 2);
		// find is private on MallServer, so it is fetched reflectively; invoking it with a null
		// receiver works only because it is static. The test expects setting isOnlie to 0 on the
		// returned item 105 to drop it from the next listing.
		Method find = MallServer.class.getDeclaredMethod("find", String.class, long.class);
		find.setAccessible(true);
		((JSONObject) find.invoke(null, "items", 105L)).put("isOnlie", 0);	// 宝宝围嘴下架了
		cat.onRefresh();
		// onLoadNext is called right after onRefresh, before the refresh response lands. The
		// result must be the refreshed list holding only 104, not the old two items with a page
		// appended.
		cat.onLoadNext();	// 刷新还没回来就滑到了底
		// Waiting for any count other than 2 catches the first change; the assertions that follow
		// then demand exactly item 104.
		ServerRule.waitFor(() -> cat.adapter.getCount() != 2);
		assertEquals(1, cat.adapter.getCount());
		assertEquals(104, cat.adapter.getItem(0).getId());
	}

	@Test
	public void imageViewerDeletesTheShownImageAndKeepsItsPageAfterReturning() {
		ShowSelectImageViewPagerActivity del = Robolectric.buildActivity(ShowSelectImageViewPagerActivity.class, new Intent().putExtra("delete", true)
				.putExtra("position", 2).putStringArrayListExtra("allImage", new ArrayList<>(Arrays.asList("a.png", "b.png", "c.png")))).setup().get();
		del.findViewById(R.id.delete).performClick();	// 删第二张，回到第一张
		del.findViewById(R.id.delete).performClick();	// 再删眼前的这张
		assertEquals(Arrays.asList("c.png"), del.imageList);

		ActivityController<ShowSelectImageViewPagerActivity> pick = Robolectric.buildActivity(ShowSelectImageViewPagerActivity.class,
				new Intent().putStringArrayListExtra("allImage", new ArrayList<>(Arrays.asList("a.png", "b.png")))).setup();
		// The pager is moved to page 1 before the lifecycle round trip. Afterwards it must still
		// show page 1, and checking the box must select b.png, the image on that page.
		ViewPager pager = pick.get().findViewById(R.id.view_pager);
		pager.setCurrentItem(1);
		pick.pause().stop().restart().start().resume();	// 切到后台再回来
		assertEquals(1, pager.getCurrentItem());
		((CheckBox) pick.get().findViewById(R.id.checkbox)).setChecked(true);
		assertEquals(Arrays.asList("b.png"), pick.get().selectedImages);
	}
}
