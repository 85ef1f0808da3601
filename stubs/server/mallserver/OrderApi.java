package mallserver;

import static mallserver.MallServer.*;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/** 购物车、订单（下单、列表、取消、删除、确认收货、支付签名）、收货地址、物流 */
public class OrderApi {
	/** 运费规则与确认订单页一致：商品金额不满199元运费10元 */
	static final double FREE_SHIPPING = 199, SHIPPING = 10;

	static void register() {
		route("/ordersItem/list", req -> {
			if (req.user == null) return fail("请先登录");
			JSONArray out = new JSONArray();
			for (JSONObject row : mine("cart", req)) {
				JSONObject item = find("items", row.getIntValue("itemId"));
				if (item == null) continue;
				JSONObject line = new JSONObject();
				line.put("id", row.get("id"));
				line.put("itemSkuId", item.get("id"));
				line.put("buyNum", row.get("buyNum"));
				line.put("price", item.get("memberPrice"));
				line.put("checkItem", row.getBooleanValue("checkItem"));
				line.put("item", itemOf(item, item.getString("itemPic")));
				line.put("itemSpecifications", row.get("itemSpecifications"));
				out.add(line);
			}
			return ok("data", out);
		});
		route("/ordersItem/update", req -> {
			JSONObject row = own("cart", req.json.getIntValue("id"), req);
			int num = req.json.getIntValue("buyNum");
			if (row == null) return fail("购物车中没有这件商品");
			if (num < 1 || num > 10) return fail("数量应在1到10之间");
			row.put("buyNum", num);
			return ok();
		});
		route("/ordersItem/delete", req -> {
			JSONObject row = own("cart", req.json.getIntValue("id"), req);
			if (row == null) return fail("购物车中没有这件商品");
			table("cart").remove(row);
			return ok();
		});
		route("/orders/insert", OrderApi::placeOrder);
		route("/orders/list", req -> {
			if (req.user == null) return fail("请先登录");
			JSONArray all = new JSONArray();
			for (JSONObject o : mine("orders", req)) {
				if (!req.json.containsKey("status") || o.getIntValue("status") == req.json.getIntValue("status")) all.add(0, orderOf(o));
			}
			JSONObject data = new JSONObject();
			data.put("total", String.valueOf(all.size()));
			data.put("ordersList", page(req.json, all));
			return ok("data", data);
		});
		route("/orders/cancel", req -> setStatus(req, "只能取消待付款的订单", 14, 0));
		route("/orders/delete", req -> setStatus(req, "只能删除已完成或已取消的订单", 16, 12, 14));
		route("/orders/receive", req -> setStatus(req, "订单还没有发货", 12, 6, 8));
		route("/orders/paySign", req -> {
			JSONObject o = own("orders", req.json.getIntValue("id"), req);
			if (o == null || o.getIntValue("status") != 0) return fail("订单不是待付款状态");
			JSONObject data = new JSONObject();
			data.put("sign", sign(o));
			return ok("data", data);
		});
		route("/orders/updateAddress", req -> {
			JSONObject o = own("orders", req.json.getIntValue("ordersId"), req);
			JSONObject a = own("addresses", req.json.getIntValue("addressId"), req);
			if (o == null || a == null) return fail("订单或地址不存在");
			if (o.getIntValue("status") > 4) return fail("订单已发货，不能修改地址");
			for (String k : new String[]{"receiverName", "receiverMobile", "receiverAddress"}) o.put(k, a.get(k));
			return ok();
		});
		route("/address/list", req -> {
			if (req.user == null) return fail("请先登录");
			JSONArray out = new JSONArray();
			for (JSONObject a : mine("addresses", req)) out.add(addressOf(a));
			return ok("data", out);
		});
		route("/address/insert", req -> {
			String err = checkAddress(req);
			if (err != null) return fail(err);
			JSONObject a = new JSONObject();
			a.put("userId", req.user.get("id"));
			a.put("isDefault", mine("addresses", req).length == 0 ? 1 : 0);
			copyAddress(req.json, a);
			insert("addresses", a);
			return ok("data", addressOf(a));
		});
		route("/address/update", req -> {
			String err = checkAddress(req);
			JSONObject a = own("addresses", req.json.getIntValue("id"), req);
			if (err != null || a == null) return fail(err != null ? err : "地址不存在");
			copyAddress(req.json, a);
			return ok();
		});
		route("/address/setDefault", req -> {
			JSONObject a = own("addresses", req.json.getIntValue("id"), req);
			if (a == null) return fail("地址不存在");
			for (JSONObject b : mine("addresses", req)) b.put("isDefault", b == a ? 1 : 0);
			return ok();
		});
		route("/address/delete", req -> {
			JSONObject a = own("addresses", req.json.getIntValue("id"), req);
			if (a == null) return fail("地址不存在");
			table("addresses").remove(a);
			JSONObject[] rest = mine("addresses", req);
			if (a.getIntValue("isDefault") == 1 && rest.length > 0) rest[0].put("isDefault", 1);
			return ok();
		});
		route("/address/default", req -> {
			if (req.user == null) return fail("请先登录");
			for (JSONObject a : mine("addresses", req)) {
				if (a.getIntValue("isDefault") == 1) return ok("data", addressOf(a));
			}
			return ok();
		});
		route("/logistics/query", req -> {
			String com = null, no = null;
			for (String kv : String.valueOf(req.query).split("&")) {
				if (kv.startsWith("com=")) com = kv.substring(4);
				if (kv.startsWith("no=")) no = kv.substring(3);
			}
			JSONObject reply = new JSONObject();
			for (Object x : table("orders")) {
				JSONObject o = (JSONObject) x;
				if (com != null && com.equals(o.getString("logistics")) && no != null && no.equals(o.getString("logisticsNo"))) {
					JSONObject result = new JSONObject();
					result.put("com", com);
					result.put("company", "shunfeng".equals(com) ? "顺丰速运" : "yunda".equals(com) ? "韵达快递" : com);
					result.put("no", no);
					result.put("status", o.getIntValue("status") >= 8 ? "1" : "0");
					result.put("list", o.getJSONArray("tracking"));
					reply.put("status", "200");
					reply.put("message", "查询成功");
					reply.put("result", result);
					return reply;
				}
			}
			reply.put("status", "201");
			reply.put("message", "没有查到物流信息");
			return reply;
		});
	}

	/** 下单：每行是购物车的一行（id）或直接购买的商品（itemSkuId、buyNum）；按商品价格计价，加上运费 */
	static Object placeOrder(MallServer.Req req) {
		if (req.user == null) return fail("请先登录");
		JSONObject o = new JSONObject();
		for (String k : new String[]{"receiverName", "receiverMobile", "receiverAddress"}) {
			if (req.json.getString(k) == null || req.json.getString(k).trim().isEmpty()) return fail("请填写收货人信息!");
			o.put(k, req.json.getString(k));
		}
		JSONArray lines = new JSONArray();
		JSONArray in = req.json.getJSONArray("orderItemList");
		double goods = 0;
		for (int i = 0; in != null && i < in.size(); i++) {
			JSONObject l = in.getJSONObject(i);
			JSONObject cart = own("cart", l.getIntValue("id"), req);
			JSONObject item = find("items", cart != null ? cart.getIntValue("itemId") : l.getIntValue("itemSkuId"));
			int num = l.getIntValue("buyNum") > 0 || cart == null ? l.getIntValue("buyNum") : cart.getIntValue("buyNum");
			if (item == null || num < 1) return fail("商品不存在");
			JSONObject line = new JSONObject();
			line.put("id", ++lastId);
			line.put("itemSkuId", item.get("id"));
			line.put("buyNum", num);
			line.put("price", item.getDoubleValue("memberPrice"));
			line.put("item", itemOf(item, item.getString("itemPic").split(",")[0]));
			line.put("itemSpecifications", cart != null ? cart.get("itemSpecifications") : ShopApi.specsOf(item, l.getJSONArray("itemSpecifications")));
			lines.add(line);
			goods += num * item.getDoubleValue("memberPrice");
			if (cart != null) table("cart").remove(cart);
		}
		if (lines.isEmpty()) return fail("请选择要购买的商品");
		int shipping = goods < FREE_SHIPPING ? (int) SHIPPING : 0;
		o.put("userId", req.user.get("id"));
		o.put("created", System.currentTimeMillis());
		o.put("orderNum", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (lastId + 1));
		o.put("status", 0);
		o.put("payType", req.json.getIntValue("payType"));
		o.put("shippingCost", shipping);
		o.put("totalFee", goods + shipping);
		o.put("orderItemList", lines);
		insert("orders", o);
		JSONObject data = new JSONObject();
		data.put("ordersId", o.get("id"));
		data.put("sign", sign(o));
		if (o.getIntValue("payType") == 0) {
			// The prepay_id is made locally from "wx" plus the order number, and nonce_str and
			// timestamp come from the clock. A real WeChat Pay flow gets prepay_id from WeChat's
			// unified-order call, so only the reply's shape matches that flow here.
			data.put("prepay_id", "wx" + o.getString("orderNum"));
			data.put("nonce_str", Long.toHexString(System.nanoTime()));
			data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
		}
		return ok("data", data);
	}

	/** 给支付宝替身的订单串 */
	static String sign(JSONObject o) {
		// The sign parameter is the fixed text standin, not an RSA signature over the order fields
		// as sign_type=RSA declares for Alipay. Anything that checks the signature against a real
		// key would fail; only out_trade_no, total_amount and subject change from order to order.
		return "out_trade_no=" + o.getString("orderNum") + "&total_amount=" + String.format("%.2f", o.getDoubleValue("totalFee"))
				+ "&subject=" + o.getString("orderNum") + "&sign_type=RSA&sign=standin";
	}

	static Object setStatus(MallServer.Req req, String refusal, int to, int... from) {
		JSONObject o = own("orders", req.json.getIntValue("id"), req);
		if (o == null) return fail("订单不存在");
		for (int f : from) {
			if (o.getIntValue("status") == f) {
				o.put("status", to);
				return ok();
			}
		}
		return fail(refusal);
	}

	static String checkAddress(MallServer.Req req) {
		if (req.user == null) return "请先登录";
		for (String k : new String[]{"receiverName", "receiverMobile", "receiverAddress"}) {
			if (req.json.getString(k) == null || req.json.getString(k).trim().isEmpty()) return "请填写完整信息";
		}
		return req.json.getString("receiverMobile").matches("1\\d{10}") ? null : "请填入正确手机号码";
	}

	static void copyAddress(JSONObject from, JSONObject to) {
		for (String k : new String[]{"receiverName", "receiverMobile", "receiverAddress"}) to.put(k, from.getString(k));
	}

	static JSONObject addressOf(JSONObject a) {
		JSONObject out = (JSONObject) a.clone();
		out.remove("userId");
		out.put("isSelect", 0);
		return out;
	}

	static JSONObject orderOf(JSONObject o) {
		JSONObject out = (JSONObject) o.clone();
		out.remove("tracking");
		out.remove("userId");
		return out;
	}

	static JSONObject itemOf(JSONObject item, String pic) {
		JSONObject out = new JSONObject();
		out.put("id", item.get("id"));
		out.put("title", item.get("title"));
		out.put("itemPic", pic);
		out.put("memberPrice", item.get("memberPrice"));
		return out;
	}

	/** 会话用户在这张表里的行 */
	static JSONObject[] mine(String table, MallServer.Req req) {
		return table(table).stream().map(x -> (JSONObject) x)
				.filter(r -> req.user != null && r.getIntValue("userId") == req.user.getIntValue("id")).toArray(JSONObject[]::new);
	}

	static JSONObject own(String table, int id, MallServer.Req req) {
		for (JSONObject r : mine(table, req)) {
			if (r.getIntValue("id") == id) return r;
		}
		return null;
	}
}
