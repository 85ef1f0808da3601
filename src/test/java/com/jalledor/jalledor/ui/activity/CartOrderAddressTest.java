/*
 * Robolectric tests that log in a seeded account on ServerRule and drive the shopping screens by
 * clicks. Moving between screens reads the intent one screen started and builds the target
 * activity from it with start(). Server state is set up or checked directly through api(), which
 * posts JSON with the current AppConfig.authToken, so side effects on orders, cart items and
 * addresses can be verified apart from the UI. Screens that load asynchronously are awaited with
 * ServerRule.waitFor on a visible condition, such as the cart's bottom bar, a ViewFlipper child or
 * a list count. In the tests, status 0 means unpaid, 6 shipped, 12 receipt confirmed, 14
 * cancelled, 16 deleted and 20 all orders.
 */
package com.jalledor.jalledor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.jalledor.jalledor.R;
import com.jalledor.jalledor.ServerRule;
import com.jalledor.jalledor.bean.AddressBean;
import com.jalledor.jalledor.bean.Order;
import com.jalledor.jalledor.ui.webview.WebViewActivity;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.HttpUtils;

import java.lang.reflect.Method;
import java.time.Duration;

import mallserver.MallServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** 购物车、确认订单与支付、我的订单、订单详情、物流、收货地址 */
@RunWith(RobolectricTestRunner.class)
public class CartOrderAddressTest {
	/**
	 * The rule wraps each test; tests sign in through its login method with a seeded phone number.
	 */
	@Rule
	public ServerRule server = new ServerRule();

	/**
	 * Serializes the body with WriteMapNullValue so null map values are kept, posts it with the
	 * auth token, and parses the reply into a JSONObject. A null body is sent as the JSON literal
	 * null.
	 */
	private static JSONObject api(String path, Object body) {
		return JSON.parseObject(HttpUtils.postJson(path, JSON.toJSONString(body, SerializerFeature.WriteMapNullValue), AppConfig.authToken));
	}

	private static JSONArray orders(int status) {
		// The query uses fastjson's lenient syntax with unquoted keys, asks for one page of up to
		// 50 orders with the given status, and returns data.ordersList.
		return api("/orders/list", JSON.parseObject("{status:" + status + ",page:{pageNum:1,pageSize:50}}")).getJSONObject("data").getJSONArray("ordersList");
	}

	private static <T extends Activity> T start(Class<T> cls, Intent intent) {
		// setup() runs create, start and resume; a null intent leaves the activity with its
		// default launch intent.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static View line(Activity a, int i) {
		// Returns the i-th row inside the first child of recycler_view; ViewGroup.getChildAt gives
		// null for an index past the last row.
		return ((ViewGroup) ((ViewGroup) a.findViewById(R.id.recycler_view)).getChildAt(0)).getChildAt(i);
	}

	private static Intent next(Activity a, Class<?> cls) {
		// Takes the next started activity off the shadow's queue, checks its class, and returns
		// the intent so the caller can build that screen.
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return i;
	}

	/** 购物车全选后结算 → 确认订单页 */
	private Intent checkoutFromCart() {
		ShoppingCartActivity cart = start(ShoppingCartActivity.class, null);
		// The bottom bar becomes visible only once the cart has loaded, so the clicks wait for it.
		ServerRule.waitFor(() -> cart.findViewById(R.id.bottom).getVisibility() == View.VISIBLE);
		cart.findViewById(R.id.check_all).performClick();
		cart.findViewById(R.id.pay).performClick();
		return next(cart, SelectPaymentActivity.class);
	}

	@Test
	public void cartTicksQuantitiesTotalsAndPay() {
		server.login("13800000001");
		ShoppingCartActivity cart = start(ShoppingCartActivity.class, null);
		ServerRule.waitFor(() -> cart.findViewById(R.id.bottom).getVisibility() == View.VISIBLE);
		assertEquals("婴儿连体衣", ((TextView) line(cart, 0).findViewById(R.id.title)).getText().toString());
		// With nothing ticked, pay is disabled, the total is 0.00 and shipping is 10.00.
		assertFalse(cart.findViewById(R.id.pay).isEnabled());
		assertEquals("总金额:￥0.00\n 运 费:￥10.00", text(cart, R.id.price_txt));
		// Ticking row 1 gives 78.00 with free shipping.
		line(cart, 1).findViewById(R.id.ch_b).performClick();
		assertEquals("总金额:￥78.00\n 运 费:免运费", text(cart, R.id.price_txt));
		// Plus raises that line's quantity. 117 / 3 = 39 per unit, and 78 / 39 = 2, so the
		// quantity goes from 2 to 3.
		line(cart, 1).findViewById(R.id.plus).performClick();
		// The looper clock is moved two seconds so delayed main-thread work from the click runs;
		// the toast then shows the server accepted the new quantity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		ServerRule.waitFor(() -> "修改数量成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("总金额:￥117.00\n 运 费:免运费", text(cart, R.id.price_txt));
		// The server's second cart item now has buyNum 3.
		assertEquals(3, api("/ordersItem/list", null).getJSONArray("data").getJSONObject(1).getIntValue("buyNum"));
		cart.findViewById(R.id.pay).performClick();
		// Only the ticked line goes into the order, carrying the updated quantity.
		Order order = (Order) next(cart, SelectPaymentActivity.class).getSerializableExtra("order");
		assertEquals(1, order.getOrderItemList().size());
		assertEquals(3, order.getOrderItemList().get(0).getBuyNum());
	}

	@Test
	public void cartLoggedOutOrEmptyGoesShopping() {
		ShoppingCartActivity cart = start(ShoppingCartActivity.class, null);
		// When logged out, the flipper shows child 1, the empty view, and its shop link opens
		// BabyActivity.
		assertEquals(1, ((ViewFlipper) cart.findViewById(R.id.view_flipper)).getDisplayedChild());
		cart.findViewById(R.id.shop_txt).performClick();
		next(cart, BabyActivity.class);
		server.login("13900000009");
		ShoppingCartActivity empty = start(ShoppingCartActivity.class, null);
		// An account with an empty cart shows the same empty view and hides the bottom bar.
		ServerRule.waitFor(() -> ((ViewFlipper) empty.findViewById(R.id.view_flipper)).getDisplayedChild() == 1);
		assertEquals(View.GONE, empty.findViewById(R.id.bottom).getVisibility());
	}

	@Test
	public void checkoutPlacesTheOrderAndAlipayLeavesItUnpaid() {
		server.login("13800000001");
		SelectPaymentActivity pay = start(SelectPaymentActivity.class, checkoutFromCart());
		// The default address fills content_title asynchronously, starting with the receiver's
		// name.
		ServerRule.waitFor(() -> text(pay, R.id.content_title).startsWith("小鱼妈妈"));
		assertEquals("137", text(pay, R.id.mick_price));
		assertEquals("10", text(pay, R.id.carriage_price));
		// The total is goods plus shipping: 137 + 10 = 147.
		assertEquals("147", text(pay, R.id.price));
		// With the default method, payment ends in the cancelled toast. The order is still placed
		// unpaid with payType 1 and the default address, and the cart is emptied.
		pay.findViewById(R.id.go_pay).performClick();
		ServerRule.waitFor(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
		JSONObject placed = orders(0).getJSONObject(0);
		assertEquals(147.0, placed.getDoubleValue("totalFee"), 0.001);
		assertEquals(1, placed.getIntValue("payType"));
		assertEquals("北京市北京市朝阳区 建国路88号", placed.getString("receiverAddress"));
		assertTrue(api("/ordersItem/list", null).getJSONArray("data").isEmpty());
	}

	@Test
	public void checkoutWithoutAddressIsRefusedThenAPickedOneAndWeChat() {
		server.login("13800000002");
		// The order is built directly because this account has no saved address, so pressing pay
		// is refused with a toast and the button stays enabled.
		Order order = JSON.parseObject("{orderItemList:[{itemSkuId:104,buyNum:1,price:599,item:{title:'婴儿推车'}}]}", Order.class);
		SelectPaymentActivity pay = start(SelectPaymentActivity.class, new Intent().putExtra("order", order));
		shadowOf(Looper.getMainLooper()).idle();
		pay.findViewById(R.id.go_pay).performClick();
		assertEquals("请填写收货人信息!", ShadowToast.getTextOfLatestToast());
		assertTrue(pay.findViewById(R.id.go_pay).isEnabled());
		// Tapping the address area opens AddressManagerActivity in pick mode (Result true). The
		// pick is simulated by returning code 98 with an address extra.
		pay.findViewById(R.id.content_title).performClick();
		Intent pick = next(pay, AddressManagerActivity.class);
		assertTrue(pick.getBooleanExtra("Result", false));
		AddressBean a = JSON.parseObject("{receiverName:'大鱼',receiverMobile:'13800000002',receiverAddress:'上海市上海市徐汇区 漕溪北路1号'}", AddressBean.class);
		shadowOf(pay).receiveResult(pick, 98, new Intent().putExtra("address", a));
		// Choosing WeChat makes the placed order's payType 0.
		pay.findViewById(R.id.pay_wechat).performClick();
		pay.findViewById(R.id.go_pay).performClick();
		ServerRule.waitFor(() -> !orders(0).isEmpty());
		JSONObject placed = orders(0).getJSONObject(0);
		assertEquals(0, placed.getIntValue("payType"));
		assertEquals(599.0, placed.getDoubleValue("totalFee"), 0.001);
		assertEquals("大鱼", placed.getString("receiverName"));
	}

	@Test
	public void myOrdersByStatusWithLoadMoreOpenTheDetail() {
		server.login("13800000001");
		// Eleven more orders are added. The "all" list (status 20) shows pages of 10, and its
		// final count of 13 means two orders already existed.
		for (int i = 0; i < 11; i++) {
			api("/orders/insert", JSON.parseObject("{receiverName:'a',receiverMobile:'13800000001',receiverAddress:'x',payType:1,orderItemList:[{itemSkuId:105,buyNum:1}]}"));
		}
		MyOrderActivity all = start(MyOrderActivity.class, new Intent().putExtra("status", 20));
		ListView list = all.findViewById(R.id.page_stagger_grid_view);
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
		ServerRule.waitFor(() -> adapter.getWrappedAdapter().getCount() >= 10);
		// onLoadNext is called directly only if the first page has arrived alone, since no scroll
		// happens to trigger it.
		if (adapter.getWrappedAdapter().getCount() == 10) all.onLoadNext();
		ServerRule.waitFor(() -> adapter.getWrappedAdapter().getCount() == 13);
		MyOrderActivity shipped = start(MyOrderActivity.class, new Intent().putExtra("status", 6));
		ListView l = shipped.findViewById(R.id.page_stagger_grid_view);
		// The shipped list (status 6) holds two entries, and tapping the first passes its order,
		// with logistics number SF1000501, to PayDetailActivity.
		ServerRule.waitFor(() -> l.getAdapter().getCount() == 2);
		l.getAdapter().getView(0, null, l).performClick();
		Order order = (Order) next(shipped, PayDetailActivity.class).getSerializableExtra("order");
		assertEquals("SF1000501", order.getLogisticsNo());
	}

	/** 订单详情：按状态选出订单，从我的订单里点开 */
	private PayDetailActivity detail(int status) {
		// Waits until the list has more than one entry, opens the first, and builds the detail
		// screen from the started intent.
		MyOrderActivity orders = start(MyOrderActivity.class, new Intent().putExtra("status", status));
		ListView l = orders.findViewById(R.id.page_stagger_grid_view);
		ServerRule.waitFor(() -> l.getAdapter().getCount() > 1);
		l.getAdapter().getView(0, null, l).performClick();
		return start(PayDetailActivity.class, next(orders, PayDetailActivity.class));
	}

	@Test
	public void payDetailLogisticsAndConfirmReceipt() {
		server.login("13800000001");
		PayDetailActivity d = detail(6);
		assertEquals("已发货", text(d, R.id.state));
		// On a shipped order, the left button opens the logistics query page in WebViewActivity.
		d.findViewById(R.id.check_logistics_left).performClick();
		Intent web = next(d, WebViewActivity.class);
		assertTrue(web.getStringExtra("url").endsWith("/logistics/query?com=shunfeng&no=SF1000501"));
		// The right button confirms receipt, which moves the order to status 12 so that list grows
		// to two.
		d.findViewById(R.id.check_logistics).performClick();
		ServerRule.waitFor(() -> orders(12).size() == 2);
		// The tracking screen is opened with the carrier code and number. Flipper child 1 is the
		// list, whose first of three rows names the carrier and the number.
		CheckLogisticsActivity track = start(CheckLogisticsActivity.class,
				new Intent().putExtra("logistics", "shunfeng").putExtra("logisticsNo", "SF1000501"));
		ServerRule.waitFor(() -> ((ViewFlipper) track.findViewById(R.id.view_flipper)).getDisplayedChild() == 1);
		ListView events = track.findViewById(R.id.list_view);
		assertEquals(3, events.getAdapter().getCount());
		assertEquals("承运公司:顺丰速运\n物流单号:SF1000501", ((TextView) events.getAdapter().getView(0, null, events).findViewById(R.id.content)).getText().toString());
		// An order with no logistics number makes the left button start nothing.
		Order none = new Order();
		none.setStatus(6);
		PayDetailActivity empty = start(PayDetailActivity.class, new Intent().putExtra("order", none));
		empty.findViewById(R.id.check_logistics_left).performClick();
		assertNull(shadowOf(empty).getNextStartedActivity());
	}

	@Test
	public void payDetailCancelDeleteAndPayAgain() {
		server.login("13800000001");
		// Two unpaid orders are inserted so that detail(0) finds more than one entry.
		api("/orders/insert", JSON.parseObject("{receiverName:'a',receiverMobile:'13800000001',receiverAddress:'x',payType:1,orderItemList:[{itemSkuId:105,buyNum:1}]}"));
		api("/orders/insert", JSON.parseObject("{receiverName:'a',receiverMobile:'13800000001',receiverAddress:'x',payType:1,orderItemList:[{itemSkuId:103,buyNum:1}]}"));
		PayDetailActivity unpaid = detail(0);
		// On an unpaid order, the right button pays again. The payment is cancelled, and both
		// orders stay unpaid.
		unpaid.findViewById(R.id.check_logistics).performClick();
		ServerRule.waitFor(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(2, orders(0).size());
		// The left button cancels the order, which moves it to status 14.
		unpaid.findViewById(R.id.check_logistics_left).performClick();
		ServerRule.waitFor(() -> orders(14).size() == 1);
		PayDetailActivity done = detail(12);
		// For a received order, the left button reads as delete and moves the order to status 16.
		assertEquals("删除订单", text(done, R.id.check_logistics_left));
		done.findViewById(R.id.check_logistics_left).performClick();
		ServerRule.waitFor(() -> orders(16).size() == 1);
	}

	@Test
	public void addressesAddEditDefaultDelete() {
		server.login("13800000002");
		AddressManagerActivity manager = start(AddressManagerActivity.class, null);
		manager.findViewById(R.id.add_address).performClick();
		AddressActivity add = start(AddressActivity.class, next(manager, AddressActivity.class));
		((EditText) add.findViewById(R.id.consignee)).setText("大鱼爸爸");
		((EditText) add.findViewById(R.id.mobilePhone)).setText("1380000");
		((EditText) add.findViewById(R.id.address)).setText("文三路 90号 3单元");
		// The seven-digit phone number is rejected before the region is checked, and the region
		// check follows once the number is valid.
		add.findViewById(R.id.navigationbar_right).performClick();
		assertEquals("请填入正确手机号码", ShadowToast.getTextOfLatestToast());
		((EditText) add.findViewById(R.id.mobilePhone)).setText("13800000002");
		add.findViewById(R.id.navigationbar_right).performClick();
		assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
		add.findViewById(R.id.item_select_city).performClick();
		Intent pickCity = next(add, SelectCityActivity.class);
		SelectCityActivity city = start(SelectCityActivity.class, pickCity);
		// Completing the picker without changes returns a city string that starts with the first
		// province and city.
		city.findViewById(R.id.complete).performClick();
		Intent picked = shadowOf(city).getResultIntent();
		assertTrue(picked.getStringExtra("city").startsWith("北京市北京市"));
		// Each pass clicks child 2 of each picker i + 1 times, joins the text in child 1 of yeah,
		// month and day, and expects the returned city to equal that text.
		for (int i = 0; i < 4; i++) {	// 换了省份，城市和区县回到第一项，返回的就是显示的
			SelectCityActivity other = start(SelectCityActivity.class, new Intent());
			for (int p = 0; p <= i; p++) {
				for (int id : new int[]{R.id.month, R.id.day, R.id.yeah}) ((ViewGroup) other.findViewById(id)).getChildAt(2).performClick();
			}
			String shown = "";
			for (int id : new int[]{R.id.yeah, R.id.month, R.id.day}) shown += ((EditText) ((ViewGroup) other.findViewById(id)).getChildAt(1)).getText();
			other.findViewById(R.id.complete).performClick();
			assertEquals(shown, shadowOf(other).getResultIntent().getStringExtra("city"));
		}
		// The first pick is fed back to the form with the picker's own result code, after which
		// save succeeds and the form finishes.
		shadowOf(add).receiveResult(pickCity, shadowOf(city).getResultCode(), picked);
		add.findViewById(R.id.navigationbar_right).performClick();
		ServerRule.waitFor(add::isFinishing);
		AddressManagerActivity list = start(AddressManagerActivity.class, null);
		ServerRule.waitFor(() -> line(list, 0) != null);
		line(list, 0).performClick();
		Intent editIntent = next(list, AddressActivity.class);
		AddressActivity edit = start(AddressActivity.class, editIntent);
		assertEquals("文三路 90号 3单元", ((EditText) edit.findViewById(R.id.address)).getText().toString());
		// Saving an unchanged edit finishes at once, without waiting for a server reply.
		edit.findViewById(R.id.navigationbar_right).performClick();
		assertTrue(edit.isFinishing());
		edit = start(AddressActivity.class, editIntent);
		((EditText) edit.findViewById(R.id.address)).setText("漕溪北路2号");
		edit.findViewById(R.id.navigationbar_right).performClick();
		ServerRule.waitFor(edit::isFinishing);
		JSONObject saved = api("/address/list", null).getJSONArray("data").getJSONObject(0);
		// The saved receiverAddress is the picked city, a space, and the street text.
		assertEquals(picked.getStringExtra("city") + " 漕溪北路2号", saved.getString("receiverAddress"));
		api("/address/insert", JSON.parseObject("{receiverName:'b',receiverMobile:'13800000003',receiverAddress:'上海市 y'}"));
		AddressBean second = api("/address/list", null).getJSONArray("data").getObject(1, AddressBean.class);
		AddressActivity other = start(AddressActivity.class, new Intent().putExtra("edit", true).putExtra("addressBean", second));
		// In edit mode, add_address sets this address as the default, which the default endpoint
		// then returns.
		other.findViewById(R.id.add_address).performClick();
		ServerRule.waitFor(() -> "b".equals(api("/address/default", null).getJSONObject("data").getString("receiverName")));
		other = start(AddressActivity.class, new Intent().putExtra("edit", true).putExtra("addressBean", second));
		// delete_address removes the second address, which leaves one.
		other.findViewById(R.id.delete_address).performClick();
		ServerRule.waitFor(() -> api("/address/list", null).getJSONArray("data").size() == 1);
	}

	@Test
	public void pickModeReturnsTheAddressOrSetsTheOrders() {
		server.login("13800000001");
		// With callback set and matching consignee, phone and address extras, row 0 is shown
		// ticked as the current choice.
		Intent intent = new Intent().putExtra("Result", true).putExtra("callback", true)
				.putExtra("consignee", "小鱼妈妈").putExtra("phone", "13800000001").putExtra("address", "北京市北京市朝阳区 建国路88号");
		AddressManagerActivity pick = start(AddressManagerActivity.class, intent);
		ServerRule.waitFor(() -> line(pick, 1) != null);
		assertTrue(line(pick, 0).findViewById(R.id.checkbox).isSelected());
		line(pick, 1).performClick();
		// Tapping another row returns result code 98 with that AddressBean.
		assertEquals(98, shadowOf(pick).getResultCode());
		assertEquals("小鱼外婆", ((AddressBean) shadowOf(pick).getResultIntent().getSerializableExtra("address")).getReceiverName());
		int id = api("/orders/insert", JSON.parseObject("{receiverName:'a',receiverMobile:'13800000001',receiverAddress:'x',payType:1,orderItemList:[{itemSkuId:105,buyNum:1}]}"))
				.getJSONObject("data").getIntValue("ordersId");
		// With an orderId, the pick changes the order's receiver on the server before the screen
		// finishes with 98.
		AddressManagerActivity forOrder = start(AddressManagerActivity.class, new Intent().putExtra("Result", true).putExtra("orderId", id));
		ServerRule.waitFor(() -> line(forOrder, 1) != null);
		line(forOrder, 1).performClick();
		ServerRule.waitFor(forOrder::isFinishing);
		assertEquals(98, shadowOf(forOrder).getResultCode());
		assertEquals("小鱼外婆", orders(0).getJSONObject(0).getString("receiverName"));
	}

	@Test
	public void trackingWithoutStepsOrUnreachableStillShowsAView() throws Exception {
		// The private find method is reached by reflection to remove order 501's tracking, so the
		// query returns only the carrier header row.
		Method find = MallServer.class.getDeclaredMethod("find", String.class, long.class);
		find.setAccessible(true);
		((JSONObject) find.invoke(null, "orders", 501L)).remove("tracking");	// 刚发货，还没有物流记录
		Intent sf = new Intent().putExtra("logistics", "shunfeng").putExtra("logisticsNo", "SF1000501");
		CheckLogisticsActivity track = start(CheckLogisticsActivity.class, sf);
		ServerRule.waitFor(() -> ((ViewFlipper) track.findViewById(R.id.view_flipper)).getDisplayedChild() == 1);
		ListView events = track.findViewById(R.id.list_view);
		assertEquals("承运公司:顺丰速运\n物流单号:SF1000501", ((TextView) events.getAdapter().getView(0, null, events).findViewById(R.id.content)).getText().toString());
		// Once the server is stopped, the reply is not JSON and the flipper moves to child 2.
		MallServer.stop();	// 物流查询连不上：回的不是 JSON
		CheckLogisticsActivity down = start(CheckLogisticsActivity.class, sf);
		ServerRule.waitFor(() -> ((ViewFlipper) down.findViewById(R.id.view_flipper)).getDisplayedChild() == 2);
	}

	@Test
	public void cartIsShownAgainAfterRecreation() {
		server.login("13800000001");
		ActivityController<ShoppingCartActivity> controller = Robolectric.buildActivity(ShoppingCartActivity.class).setup();
		ServerRule.waitFor(() -> controller.get().findViewById(R.id.bottom).getVisibility() == View.VISIBLE);	// 旧的一页先收到购物车
		// recreate() destroys the activity and builds a new one, as on a configuration change, and
		// the new screen must load the cart again.
		ShoppingCartActivity cart = controller.recreate().get();	// 如旋转屏幕
		ServerRule.waitFor(() -> cart.findViewById(R.id.bottom).getVisibility() == View.VISIBLE);
		assertEquals("婴儿连体衣", ((TextView) line(cart, 0).findViewById(R.id.title)).getText().toString());
	}

	@Test
	public void aRefusedOrderLetsTheUserPayAgain() {
		server.login("13800000001");
		Order order = JSON.parseObject("{orderItemList:[{itemSkuId:104,buyNum:1,price:599,item:{title:'婴儿推车'}}]}", Order.class);
		SelectPaymentActivity pay = start(SelectPaymentActivity.class, new Intent().putExtra("order", order));
		ServerRule.waitFor(() -> text(pay, R.id.content_title).startsWith("小鱼妈妈"));
		// Ending the session on the server makes pay answer with the login toast and leaves the
		// button enabled.
		HttpUtils.postJson("/user/nout", "", AppConfig.authToken);	// 会话在别处结束了
		pay.findViewById(R.id.go_pay).performClick();
		ServerRule.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(pay.findViewById(R.id.go_pay).isEnabled());
	}

	@Test
	public void pullToRefreshRecomputesTheTotalsOfTheReloadedCart() {
		server.login("13800000001");
		ShoppingCartActivity cart = start(ShoppingCartActivity.class, null);
		ServerRule.waitFor(() -> cart.findViewById(R.id.bottom).getVisibility() == View.VISIBLE);
		line(cart, 1).findViewById(R.id.ch_b).performClick();
		// Ticking a row enables pay. After the pull-down reload, no row is ticked, so the total
		// falls back to 0.00 with 10.00 shipping and pay is disabled.
		assertTrue(cart.findViewById(R.id.pay).isEnabled());
		SwipeRefreshLayout swipe = cart.findViewById(R.id.swipe_container);
		UserCentreTest.pull(swipe);
		ServerRule.waitFor(() -> !swipe.isRefreshing());	// 重新载入的行都没有勾选
		assertEquals("总金额:￥0.00\n 运 费:￥10.00", text(cart, R.id.price_txt));
		assertFalse(cart.findViewById(R.id.pay).isEnabled());
	}
}
