package mallserver;

import static mallserver.MallServer.*;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.function.Predicate;

/** 商城：分类及商品、商品详情、收藏商品、加入购物车、分类/活动商品、搜索、关联商品 */
public class ShopApi {

	static void register() {
		route("/item/cat/itemList", req -> {		// 商城首页：每个分类和它在售的商品
			JSONArray out = new JSONArray();
			for (Object o : table("categories")) {
				JSONObject cat = (JSONObject) o;
				out.add(new JSONObject().fluentPut("catName", cat.get("catName"))
						.fluentPut("itemList", items(i -> i.getIntValue("catId") == cat.getIntValue("id"))));
			}
			return ok("data", out);
		});
		route("/item/commodity", req -> {
			JSONObject item = find("items", req.json.getIntValue("id"));
			if (item == null) return fail("商品不存在");
			JSONObject data = (JSONObject) item.clone();
			data.remove("contents");
			data.put("favoriteItem", favorite(req, item.getIntValue("id")) != null);
			// 图文详情放在 itemDesc.content 里：一个含 contents 的 JSON 字符串
			data.put("itemDesc", new JSONObject().fluentPut("content",
					new JSONObject().fluentPut("contents", item.get("contents")).toJSONString()));
			return ok("data", data);
		});
		route("/user/item/favorite/toggle", req -> {	// favoriteItem 是当前状态：true 取消，false 收藏
			if (req.user == null) return fail("请先登录");
			int itemId = req.json.getIntValue("itemId");
			if (find("items", itemId) == null) return fail("商品不存在");
			JSONObject f = favorite(req, itemId);
			if (req.json.getBooleanValue("favoriteItem")) {
				if (f != null) table("itemFavorites").remove(f);
			} else if (f == null) {
				insert("itemFavorites", new JSONObject().fluentPut("userId", req.user.get("id")).fluentPut("itemId", itemId));
			}
			return ok();
		});
		route("/ordersItem/insert", ShopApi::addToCart);
		route("/item/catId", req -> list(req, items(i -> i.getIntValue("catId") == req.json.getIntValue("catId"))));
		route("/active/item/items", req -> {
			JSONObject active = find("actives", req.json.getIntValue("activeId"));
			if (active == null) return fail("活动不存在");
			JSONArray ids = active.getJSONArray("itemIds");
			return list(req, items(i -> ids.contains(i.getIntValue("id"))));
		});
		route("/item/search", req -> {
			String keyword = req.json.getString("keyword");
			return list(req, items(i -> keyword != null && i.getString("title").contains(keyword)));
		});
		route("/item/relation/items", req -> {		// 同一分类的其他在售商品，回复就是商品数组
			JSONObject item = find("items", req.json.getIntValue("itemId"));
			return item == null ? new JSONArray() : items(i -> i.getIntValue("catId") == item.getIntValue("catId")
					&& i.getIntValue("id") != item.getIntValue("id"));
		});
	}

	/** 在售（isOnlie==1）且符合条件的商品 */
	static JSONArray items(Predicate<JSONObject> p) {
		JSONArray out = new JSONArray();
		for (Object o : table("items")) {
			JSONObject i = (JSONObject) o;
			if (i.getIntValue("isOnlie") == 1 && p.test(i)) out.add(i);
		}
		return out;
	}

	/** 商品列表：items 和 total 在顶层 */
	static JSONObject list(MallServer.Req req, JSONArray all) {
		return ok("items", page(req.json, all)).fluentPut("total", all.size());
	}

	static JSONObject favorite(MallServer.Req req, int itemId) {
		for (Object o : table("itemFavorites")) {
			JSONObject f = (JSONObject) o;
			if (req.user != null && f.getIntValue("userId") == req.user.getIntValue("id") && f.getIntValue("itemId") == itemId) return f;
		}
		return null;
	}

	/** 请求里的规格（按 id）对应到商品的尺码、颜色 */
	static JSONArray specsOf(JSONObject item, JSONArray in) {
		JSONArray specs = new JSONArray();
		for (int k = 0; in != null && k < in.size(); k++) {
			for (String list : new String[]{"itemSpecifications", "colorList"}) {
				for (Object s : item.getJSONArray(list)) {
					if (((JSONObject) s).getIntValue("id") == in.getJSONObject(k).getIntValue("id")) specs.add(s);
				}
			}
		}
		return specs;
	}

	/** 加入购物车：{itemId} 或 {itemSkuId,num,itemSpecifications}；同一商品同一规格只加数量 */
	static Object addToCart(MallServer.Req req) {
		if (req.user == null) return fail("请先登录");
		int itemId = req.json.containsKey("itemId") ? req.json.getIntValue("itemId") : req.json.getIntValue("itemSkuId");
		JSONObject item = find("items", itemId);
		if (item == null || item.getIntValue("isOnlie") != 1) return fail("商品已下架");
		int num = Math.max(req.json.getIntValue("num"), 1);
		JSONArray specs = specsOf(item, req.json.getJSONArray("itemSpecifications"));
		for (Object o : table("cart")) {
			JSONObject row = (JSONObject) o;
			if (row.getIntValue("userId") == req.user.getIntValue("id") && row.getIntValue("itemId") == itemId
					&& specs.equals(row.getJSONArray("itemSpecifications"))) {
				row.put("buyNum", Math.min(row.getIntValue("buyNum") + num, 10));
				return ok();
			}
		}
		insert("cart", new JSONObject().fluentPut("userId", req.user.get("id")).fluentPut("itemId", itemId).fluentPut("buyNum", num)
				.fluentPut("price", item.get("memberPrice")).fluentPut("checkItem", false).fluentPut("itemSpecifications", specs));
		return ok();
	}
}
