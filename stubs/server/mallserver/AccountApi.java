package mallserver;

import static mallserver.MallServer.*;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** 个人中心：修改资料、宝贝/帖子收藏、系统消息和回复（标记已读）、钱包明细/余额、提现、意见反馈 */
public class AccountApi {

	static void register() {
		route("/user/editUser", req -> {
			if (req.user == null) return fail("请先登录");
			for (String k : new String[]{"name", "gender", "birthDay", "avatar", "emotionState"}) {
				if (req.json.containsKey(k)) req.user.put(k, req.json.get(k));
			}
			return ok();
		});
		// 宝贝收藏：itemFavorites 表 {userId,itemId}，新的在后
		route("/item/favoriteList", req -> {
			if (req.user == null) return fail("请先登录");
			JSONArray all = new JSONArray();
			for (Object o : mine("itemFavorites", req.user)) {
				JSONObject item = find("items", ((JSONObject) o).getLongValue("itemId"));
				if (item != null) all.add(0, item);
			}
			return ok("data", new JSONObject().fluentPut("items", page(req.json, all)).fluentPut("total", all.size()));
		});
		// 帖子收藏：话题的 favorers 里有自己
		route("/forum/viewCollect", req -> {
			if (req.user == null) return fail("请先登录");
			JSONArray all = new JSONArray();
			for (Object o : TopicApi.topics(req, t -> t.getJSONArray("favorers").contains(req.user.getInteger("id")))) {
				JSONObject t = (JSONObject) o;
				all.add(new JSONObject().fluentPut("topic", t).fluentPut("channelName", t.getString("channelName")).fluentPut("created", t.getLongValue("created")));
			}
			return ok("data", new JSONObject().fluentPut("topics", page(req.json, all)).fluentPut("total", all.size()));
		});
		// 系统消息人人可见，readBy 记着读过的用户；消息和总数在顶层
		route("/system/message/list", req -> {
			JSONArray all = new JSONArray();
			for (Object o : table("systemMessages")) {
				JSONObject m = (JSONObject) ((JSONObject) o).clone();
				m.put("status", req.user != null && m.getJSONArray("readBy").contains(req.user.getInteger("id")) ? 1 : 0);
				m.remove("readBy");
				all.add(0, m);
			}
			return ok("systemMessages", page(req.json, all)).fluentPut("total", all.size());
		});
		route("/system/message/tagread", req -> {
			if (req.user == null) return fail("请先登录");
			for (Object id : JSON.parseArray(req.body)) {
				JSONObject m = find("systemMessages", ((Number) id).longValue());
				if (m != null && !m.getJSONArray("readBy").contains(req.user.getInteger("id"))) m.getJSONArray("readBy").add(req.user.getInteger("id"));
			}
			return ok();
		});
		// 回复我的：replyMessages 表 {userId(收到的人),replyUserId,topicId,channelId,floorNumber,topicTitle,reply{text},status,created}
		route("/replymessage/newList", req -> {
			if (req.user == null) return fail("请先登录");
			JSONArray all = new JSONArray();
			for (Object o : mine("replyMessages", req.user)) {
				JSONObject m = (JSONObject) ((JSONObject) o).clone();
				JSONObject u = find("users", m.getLongValue("replyUserId"));
				m.put("replyUser", new JSONObject().fluentPut("id", u.get("id")).fluentPut("name", u.get("name")).fluentPut("avatar", u.get("avatar")).fluentPut("gender", u.get("gender")));
				all.add(0, m);
			}
			return ok("replyMessages", page(req.json, all)).fluentPut("total", all.size());
		});
		route("/replymessage/tagread", req -> {
			if (req.user == null) return fail("请先登录");
			for (Object id : JSON.parseArray(req.body)) {
				JSONObject m = find("replyMessages", ((Number) id).longValue());
				if (m != null && m.getIntValue("userId") == req.user.getIntValue("id")) m.put("status", 1);
			}
			return ok();
		});
		// 钱包：bag 表 {userId,amount(支出为负),handleType 0收入 1支出,handleMemo,created}
		route("/user/bagDetail", req -> {
			if (req.user == null) return fail("请先登录");
			JSONArray all = new JSONArray();
			for (Object o : mine("bag", req.user)) {
				JSONObject b = (JSONObject) o;
				if (!req.json.containsKey("handleType") || b.getIntValue("handleType") == req.json.getIntValue("handleType")) all.add(0, b);
			}
			return ok("data", new JSONObject().fluentPut("moneyBagList", page(req.json, all)).fluentPut("total", all.size()));
		});
		route("/user/myMoney", req -> req.user == null ? fail("请先登录") : ok("data", balance(req.user)));
		route("/user/withdraw", req -> {
			if (req.user == null) return fail("请先登录");
			JSONObject apply = req.json.getJSONObject("withdrawApply");
			double amount = req.json.getJSONObject("moneyBag").getDoubleValue("amount");
			if (amount < 10) return fail("最低提现金额为10元");
			if (amount > 999) return fail("单次提现不能超过1000元");
			if (amount > balance(req.user)) return fail("你的余额不足");
			if (apply == null || empty(apply.getString("userName")) || empty(apply.getString("payId")) || empty(apply.getString("linkMobile")))
				return fail("请填写完整的提现信息");
			insert("bag", new JSONObject().fluentPut("userId", req.user.get("id")).fluentPut("amount", -amount).fluentPut("handleType", 1)
					.fluentPut("handleMemo", "提现到支付宝 " + apply.getString("payId")).fluentPut("created", System.currentTimeMillis()));
			insert("withdrawApplies", ((JSONObject) apply.clone()).fluentPut("userId", req.user.get("id")).fluentPut("amount", amount));
			return ok();
		});
		route("/feedback", req -> {
			if (empty(req.json.getString("feedback"))) return fail("请输入完整内容");
			insert("feedbacks", ((JSONObject) req.json.clone()).fluentPut("userId", req.user == null ? null : req.user.get("id")));
			return ok();
		});
	}

	static boolean empty(String s) {
		return s == null || s.trim().isEmpty();
	}

	/** 表里属于这个用户（userId）的行 */
	static JSONArray mine(String table, JSONObject user) {
		JSONArray out = new JSONArray();
		for (Object o : table(table)) {
			if (((JSONObject) o).getIntValue("userId") == user.getIntValue("id")) out.add(o);
		}
		return out;
	}

	static double balance(JSONObject user) {
		double sum = 0;
		for (Object o : mine("bag", user)) sum += ((JSONObject) o).getDoubleValue("amount");
		return Math.round(sum * 100) / 100.0;
	}
}
