package mallserver;

import static mallserver.MallServer.*;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** 免费试用：试用大厅、我的申请、申请详情、提交申请（每人每项一次） */
public class FreeApi {
	static final long HOUR = 3600000L;

	static void register() {
		long now = System.currentTimeMillis();
		for (Object o : table("freeItems")) {    // 种子里的 startIn/endIn 是相对启动时刻的小时数
			JSONObject f = (JSONObject) o;
			f.put("startDate", now + f.getLongValue("startIn") * HOUR);
			f.put("endDate", now + f.getLongValue("endIn") * HOUR);
		}
		route("/free/item/freeList", req -> {
			JSONArray list = new JSONArray();
			for (Object o : table("freeItems")) {	// 当前用户申请过的不在大厅里
				if (req.user == null || applyOf(req.user, ((JSONObject) o).getIntValue("id")) == null) list.add(view((JSONObject) o));
			}
			return ok("data", new JSONObject().fluentPut("freeFetchItemList", list));
		});
		route("/free/user/myApply", req -> {
			if (req.user == null) return fail("请先登录");
			JSONArray mine = new JSONArray();
			for (Object o : table("freeApplies")) {
				JSONObject a = (JSONObject) o;
				if (a.getIntValue("userId") != req.user.getIntValue("id")) continue;
				JSONObject f = view(find("freeItems", a.getLongValue("fetchItemId")));
				f.put("created", a.getLongValue("created"));
				f.put("applyStatus", a.getIntValue("applyStatus"));
				f.put("total", f.getIntValue("totalUser"));
				mine.add(0, f);
			}
			return ok("data", new JSONObject().fluentPut("freeFetchItemList", page(req.json, mine)).fluentPut("total", mine.size()));
		});
		route("/free/user/toApply", req -> {
			if (req.user == null) return fail("请先登录");
			JSONObject row = find("freeItems", req.json.getLongValue("id"));
			if (row == null) return fail("试用不存在");
			JSONObject f = view(row);
			JSONObject mine = applyOf(req.user, row.getIntValue("id")), last = null;
			for (Object o : table("freeApplies")) {
				if (((JSONObject) o).getIntValue("userId") == req.user.getIntValue("id")) last = (JSONObject) o;
			}
			// 1:已申请 3:不可申请(未开始/已结束/已抢光) 4:可申请
			f.put("applyStatus", mine != null ? 1 : f.getIntValue("fetchState") != 0 || f.getIntValue("activeNum") >= f.getIntValue("totalUser") ? 3 : 4);
			if (last != null) f.put("userAdrss", new JSONObject().fluentPut("receiverName", last.get("receiverName"))
					.fluentPut("receiverMobile", last.get("receiverMobile")).fluentPut("receiverAddress", last.get("receiverAddress")));
			return ok("data", f);
		});
		route("/free/user/newApply", req -> {
			if (req.user == null) return fail("请先登录");
			JSONObject row = find("freeItems", req.json.getLongValue("fetchItemId"));
			if (row == null) return fail("试用不存在");
			JSONObject f = view(row);
			if (f.getIntValue("fetchState") != 0) return fail("不在申请时间内");
			if (row.getIntValue("activeNum") >= row.getIntValue("totalUser")) return fail("已抢光");
			if (applyOf(req.user, row.getIntValue("id")) != null) return fail("您已申请过该试用");
			for (String k : new String[]{"receiverName", "receiverMobile", "receiverAddress"}) {
				if (req.json.getString(k) == null || req.json.getString(k).isEmpty()) return fail("请填写完整的收货信息");
			}
			JSONObject a = new JSONObject();
			a.putAll(req.json);
			a.put("userId", req.user.getIntValue("id"));
			a.put("created", System.currentTimeMillis());
			a.put("applyStatus", 1);
			insert("freeApplies", a);
			row.put("activeNum", row.getIntValue("activeNum") + 1);
			return ok();
		});
	}

	static JSONObject applyOf(JSONObject user, int fetchItemId) {
		for (Object o : table("freeApplies")) {
			JSONObject a = (JSONObject) o;
			if (a.getIntValue("userId") == user.getIntValue("id") && a.getIntValue("fetchItemId") == fetchItemId) return a;
		}
		return null;
	}

	/** App 的 FreeFetchItem：fetchState 0:进行中 1:未开始 2:已结束，item 取自商品表 */
	static JSONObject view(JSONObject row) {
		JSONObject f = new JSONObject(new java.util.LinkedHashMap<>(row));
		long now = System.currentTimeMillis();
		f.put("fetchState", now < row.getLongValue("startDate") ? 1 : now > row.getLongValue("endDate") ? 2 : 0);
		JSONObject p = find("items", row.getLongValue("itemId"));
		f.put("item", new JSONObject().fluentPut("title", p.get("title")).fluentPut("picThumUrl", p.get("picThumUrl"))
				.fluentPut("picOrderUrl", p.get("picThumUrl")).fluentPut("price", p.get("price")).fluentPut("marketPrice", p.get("marketPrice")));
		return f;
	}
}
