package mallserver;

import static mallserver.MallServer.*;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** 帖子详情：按 id 查帖子、评论（列表、发、删）、回复（列表、发）、收藏帖子、他人主页和他的帖子 */
public class ForumApi {

	static void register() {
		route("/forum/topic/query/complex", req -> {	// 整个回复就是 Topic
			JSONObject t = find("topics", req.json.getLongValue("id"));
			if (t == null) return fail("该帖子已删除或正在审核中");
			t.put("visitCount", t.getIntValue("visitCount") + 1);
			JSONObject v = TopicApi.view(t, req.user);
			JSONObject item = find("items", t.getLongValue("itemId"));
			JSONArray items = new JSONArray();
			if (item != null) items.add(((JSONObject) item.clone()).fluentPut("picOrderUrl", item.getString("picThumUrl")));
			return ok().fluentPutAll(v).fluentPut("itemList", items);
		});
		route("/forum/comment/list", req -> {	// 楼层按时间先后；每楼带第一页回复
			long onlyUser = req.json.getLongValue("userId");
			JSONArray all = new JSONArray();
			for (Object o : rows("comments", "topicId", req.json.getLongValue("topicId"))) {
				JSONObject c = (JSONObject) o;
				if (onlyUser != 0 && c.getLongValue("userId") != onlyUser) continue;
				JSONObject paging = new JSONObject().fluentPut("pageNo", req.json.getIntValue("replyPageNo")).fluentPut("pageSize", req.json.getIntValue("replyPageSize"));
				all.add(commentView(c).fluentPut("replies", replyViews(page(paging, replies(c.getLongValue("id"))))));
			}
			return ok("replies", page(req.json, all)).fluentPut("total", all.size());
		});
		route("/forum/comment/post", req -> {
			if (req.user == null) return fail("请先登录");
			JSONObject t = find("topics", req.json.getLongValue("topicId"));
			if (t == null) return fail("该帖子已删除或正在审核中");
			JSONObject c = new JSONObject().fluentPut("topicId", t.get("id")).fluentPut("userId", req.user.get("id"))
					.fluentPut("time", System.currentTimeMillis()).fluentPut("praisers", new JSONArray());
			JSONArray images = new JSONArray();
			c.put("content", text(req.json.getJSONObject("content"), images));
			c.put("images", images);
			if (!images.isEmpty()) c.put("imgUrl", images.getJSONObject(0).getString("content"));
			insert("comments", c);
			t.put("commentsCount", t.getIntValue("commentsCount") + 1);
			replyMessage(req, t.getLongValue("userId"), t, c, c.getString("content"));
			return ok().fluentPutAll(commentView(c));
		});
		route("/forum/comment/delete", req -> {
			JSONObject c = find("comments", req.json.getLongValue("id"));
			if (c == null || c.getLongValue("topicId") != req.json.getLongValue("topicId")) return error("评论不存在");
			table("comments").remove(c);
			table("replies").removeAll(replies(c.getLongValue("id")));
			JSONObject t = find("topics", c.getLongValue("topicId"));
			if (t != null) t.put("commentsCount", t.getIntValue("commentsCount") - 1);
			return ok("status", "1");
		});
		route("/forum/reply/list", req -> {
			JSONArray all = replies(req.json.getLongValue("toCommentId"));
			return ok("replies", replyViews(page(req.json, all))).fluentPut("total", all.size());
		});
		route("/forum/reply/post", req -> {		// toReplyId 是被回复的那一楼
			if (req.user == null) return fail("请先登录");
			JSONObject c = find("comments", req.json.getLongValue("toReplyId"));
			if (c == null) return fail("评论不存在");
			JSONObject r = new JSONObject().fluentPut("commentId", c.get("id")).fluentPut("topicId", c.get("topicId"))
					.fluentPut("userId", req.user.get("id")).fluentPut("toUserId", req.json.getLongValue("toUserId"))
					.fluentPut("text", text(req.json.getJSONObject("content"), new JSONArray()))
					.fluentPut("replyDatetime", System.currentTimeMillis());
			insert("replies", r);
			replyMessage(req, c.getLongValue("userId"), find("topics", c.getLongValue("topicId")), c, r.getString("text"));
			return ok().fluentPutAll(replyView(r));
		});
		route("/user/topic/favorite/insert", req -> favorite(req, true));
		route("/user/topic/favorite/delete", req -> favorite(req, false));
		route("/user/viewOther", req -> {	// data:{user, channels(他发过帖的频道)}
			JSONObject u = user(req.json.getLongValue("userId"));
			if (u == null) return fail("用户不存在");
			JSONArray channels = new JSONArray();
			for (Object o : TopicApi.topics(req, t -> t.getLongValue("userId") == u.getLongValue("id"))) {
				JSONObject ch = find("channels", ((JSONObject) o).getLongValue("channelId"));
				if (ch != null && !channels.contains(ch)) channels.add(ch);
			}
			return ok("data", new JSONObject().fluentPut("user", u).fluentPut("channels", channels));
		});
		route("/user/viewTopic", req -> {	// 他的帖子，不含匿名发的
			long uid = req.json.getLongValue("userId");
			JSONArray all = TopicApi.topics(req, t -> t.getLongValue("userId") == uid && t.getIntValue("isAnonymous") != 1);
			return ok("topics", page(req.json, all)).fluentPut("total", all.size());
		});
	}

	/** 回复我的：评论了别人的帖子、回复了别人的楼，给那个人记一条 replyMessages（见 AccountApi） */
	static void replyMessage(MallServer.Req req, long toUserId, JSONObject t, JSONObject floor, String text) {
		if (toUserId == req.user.getLongValue("id")) return;
		insert("replyMessages", new JSONObject().fluentPut("userId", toUserId).fluentPut("replyUserId", req.user.get("id"))
				.fluentPut("topicId", t.get("id")).fluentPut("channelId", t.get("channelId")).fluentPut("topicTitle", t.get("title"))
				.fluentPut("floorNumber", rows("comments", "topicId", t.getLongValue("id")).indexOf(floor) + 1)
				.fluentPut("reply", new JSONObject().fluentPut("text", text)).fluentPut("status", 0).fluentPut("created", System.currentTimeMillis()));
	}

	/** 旧的错误格式 {error,msg}：只看 error 的接口用 */
	static JSONObject error(String msg) {
		return new JSONObject().fluentPut("error", "400").fluentPut("msg", msg);
	}

	static Object favorite(MallServer.Req req, boolean add) {
		if (req.user == null) return fail("请先登录");
		JSONObject t = find("topics", req.json.getLongValue("topicId"));
		if (t == null) return fail("该帖子已删除或正在审核中");
		JSONArray who = t.getJSONArray("favorers");
		Object uid = req.user.get("id");
		if (add != who.contains(uid)) {
			if (add) who.add(uid); else who.remove(uid);
			t.put("collectCount", t.getIntValue("collectCount") + (add ? 1 : -1));
		}
		return ok("status", "1");
	}

	/** 内容 {key:[{type,content}]}：文字连起来返回，图片放进 images */
	static String text(JSONObject content, JSONArray images) {
		StringBuilder sb = new StringBuilder();
		for (Object list : content == null ? new JSONObject().values() : content.values()) {
			for (Object o : (JSONArray) list) {
				JSONObject c = (JSONObject) o;
				if ("img".equals(c.getString("type"))) images.add(c);
				else if (c.getString("content") != null) sb.append(c.getString("content"));
			}
		}
		return sb.toString();
	}

	static JSONArray rows(String table, String key, long value) {
		JSONArray out = new JSONArray();
		for (Object o : table(table)) {
			if (((JSONObject) o).getLongValue(key) == value) out.add(o);
		}
		return out;
	}

	static JSONArray replies(long commentId) {
		return rows("replies", "commentId", commentId);
	}

	/** App 的 User：不给手机号 */
	static JSONObject user(long id) {
		JSONObject u = find("users", id);
		if (u == null) return null;
		u = (JSONObject) u.clone();
		u.remove("phone");
		u.remove("checkin");
		return u;
	}

	/** App 的 ForumComment */
	static JSONObject commentView(JSONObject c) {
		JSONObject v = (JSONObject) c.clone();
		v.put("user", user(c.getLongValue("userId")));
		v.put("goodCount", c.getJSONArray("praisers").size());
		v.remove("praisers");
		return v;
	}

	static JSONArray replyViews(JSONArray rows) {
		JSONArray out = new JSONArray();
		for (Object o : rows) out.add(replyView((JSONObject) o));
		return out;
	}

	/** App 的 FCommentContent */
	static JSONObject replyView(JSONObject r) {
		return ((JSONObject) r.clone()).fluentPut("user", user(r.getLongValue("userId"))).fluentPut("toUser", user(r.getLongValue("toUserId")));
	}
}
