package mallserver;

import static mallserver.MallServer.*;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.function.Predicate;

/** 话题：首页测评、商品的测评、视频话题、搜索、点赞、收藏、话题的商品、视频播放次数 */
public class TopicApi {
	static final int REVIEW = 1;	// 测评频道

	static void register() {
		route("/forum/topic/allMeasure", req -> topicPage(req, t -> t.getIntValue("channelId") == REVIEW));
		route("/forum/topic/tpMeasure", req -> topicPage(req, t -> t.getIntValue("itemId") == req.json.getIntValue("itemId")));
		route("/forum/topic/videoTopic", req -> topicPage(req, TopicApi::isVideo));
		route("/forum/topic/searchTopics", req -> {		// 话题和总数在顶层
			String title = req.json.getString("title");
			JSONArray all = topics(req, t -> title != null && t.getString("title").contains(title));
			return ok("topics", page(req.json, all)).fluentPut("total", all.size());
		});
		route("/forum/topic/item", req -> {
			JSONObject t = find("topics", req.json.getLongValue("id"));
			if (t == null) return fail("话题不存在");
			JSONObject item = find("items", t.getLongValue("itemId"));
			return item == null ? ok() : ok("data", item);
		});
		route("/forum/topic/good", req -> toggle(req, "praisers", "goodCount", req.json.getIntValue("isPraise") == 1));
		route("/user/topic/favorite/toggle", req -> toggle(req, "favorers", "collectCount", req.json.getBooleanValue("favorite")));
		route("/forum/topic/videoVisitCount", req -> {
			JSONObject t = find("topics", req.json.getLongValue("id"));
			if (t == null) return fail("话题不存在");
			t.put("visitCount", t.getIntValue("visitCount") + 1);
			return ok();
		});
	}

	static boolean isVideo(JSONObject t) {
		for (Object c : t.getJSONArray("imgUrls")) {
			if ("mp4".equals(((JSONObject) c).getString("type"))) return true;
		}
		return false;
	}

	/** {data:{topics,total}}，新的在前 */
	static Object topicPage(MallServer.Req req, Predicate<JSONObject> filter) {
		JSONArray all = topics(req, filter);
		return ok("data", new JSONObject().fluentPut("topics", page(req.json, all)).fluentPut("total", all.size()));
	}

	static JSONArray topics(MallServer.Req req, Predicate<JSONObject> filter) {
		JSONArray out = new JSONArray();
		for (Object o : table("topics")) {
			if (filter.test((JSONObject) o)) out.add(view((JSONObject) o, req.user));
		}
		out.sort((a, b) -> Long.compare(((JSONObject) b).getLongValue("created"), ((JSONObject) a).getLongValue("created")));
		return out;
	}

	/** App 的 Topic：作者、当前用户是否赞过/收藏过；视频给完整地址 */
	static JSONObject view(JSONObject t, JSONObject me) {
		JSONObject v = (JSONObject) t.clone();
		Integer uid = me == null ? null : me.getInteger("id");
		v.put("praise", uid != null && t.getJSONArray("praisers").contains(uid));
		v.put("favorite", uid != null && t.getJSONArray("favorers").contains(uid));
		v.remove("praisers");
		v.remove("favorers");
		JSONObject user = find("users", t.getLongValue("userId"));
		if (user != null) {
			user = (JSONObject) user.clone();
			user.remove("phone");
			user.remove("checkin");
			v.put("user", user);
		}
		JSONArray contents = new JSONArray();
		for (Object o : t.getJSONArray("imgUrls")) {
			JSONObject c = (JSONObject) ((JSONObject) o).clone();
			if ("mp4".equals(c.getString("type")) && c.getString("content").startsWith("/"))
				c.put("content", BASE + c.getString("content"));
			contents.add(c);
		}
		v.put("imgUrls", contents);
		return v;
	}

	/** 点赞/收藏：undo 为真时取消，否则加上；计数跟着变 */
	static Object toggle(MallServer.Req req, String who, String count, boolean undo) {
		if (req.user == null) return fail("请先登录");
		JSONObject t = find("topics", req.json.getLongValue("id"));
		if (t == null) return fail("话题不存在");
		JSONArray users = t.getJSONArray(who);
		Integer uid = req.user.getInteger("id");
		if (undo && users.remove(uid)) t.put(count, t.getIntValue(count) - 1);
		if (!undo && !users.contains(uid)) {
			users.add(uid);
			t.put(count, t.getIntValue(count) + 1);
		}
		return ok();
	}
}
