/*
 * Client-side wrappers for a forum HTTP API. Each method packs its arguments into a map and
 * serializes it with fastjson. It then posts the JSON through HttpUtils.postJson, or UploadUtil
 * for files, and folds the reply into a fresh ResponseInfo carrying code, msg, data and, for
 * lists, total. Most methods check the reply in the same order: an empty reply leaves the
 * ResponseInfo as constructed; the HttpUtils.REQUEST_ERROR sentinel becomes code 400; a non-empty
 * "error" field becomes the code; a clientMessage whose code is not 200 returns early; only then
 * is the payload parsed. The class keeps no fields, so the only shared state is
 * AppConfig.authToken, read at call time by the authenticated calls, while a few calls send an
 * empty token instead.
 */
package com.jalledor.jalledor.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalledor.jalledor.bean.Channel;
import com.jalledor.jalledor.bean.FCommentContent;
import com.jalledor.jalledor.bean.FavForumComment;
import com.jalledor.jalledor.bean.FileInfo;
import com.jalledor.jalledor.bean.ForumComment;
import com.jalledor.jalledor.bean.ForumRecommend;
import com.jalledor.jalledor.bean.ForumReply;
import com.jalledor.jalledor.bean.Head;
import com.jalledor.jalledor.bean.Page;
import com.jalledor.jalledor.bean.PostType;
import com.jalledor.jalledor.bean.ResponseInfo;
import com.jalledor.jalledor.bean.SystemMessage;
import com.jalledor.jalledor.bean.Topic;
import com.jalledor.jalledor.bean.TopicContent;
import com.jalledor.jalledor.bean.Topics;
import com.jalledor.jalledor.bean.UserLable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Mixes static and instance methods, so callers need an instance only for the non-static ones such
 * as postTopic, deleteComment, listReplies or the praise calls.
 */
public class YuyuForumService {
	
	public YuyuForumService(){
	}

	/**
	 * Posts a new topic with the caller's token and, on success, returns the whole reply parsed as
	 * a Topic in data. It never looks at clientMessage: success depends only on the parsed Topic
	 * having an id above zero, and an id of 0 gives code 400 with msg left unset.
	 */
	public ResponseInfo postTopic(int channelId,
									   String title,
									   Map<String, List<TopicContent>> content){

		// Keys of this map become the top-level JSON fields, and the nested content map of
		// TopicContent lists is serialized as a JSON object of arrays.
		Map<String, Object> json = new HashMap<String, Object>();
		json.put("channelId", channelId);
		json.put("title", title);
		json.put("content", content);

		String strJson = JSON.toJSONString(json);

		String result = HttpUtils.postJson("/forum/topic/post", strJson, AppConfig.authToken);
		ResponseInfo info = new ResponseInfo();
		if(result != null && result.length() > 0){
			LogUtils.debug("postTopic: ", result);
			// The sentinel is what HttpUtils returns in place of a body when the request fails, so
			// it is tested before the reply ever reaches the JSON parser.
			if(result.equals(HttpUtils.REQUEST_ERROR)){
				info.code = 400;
				info.msg = "请求失败";
			}else{
				// Any non-empty error value counts as a server error and is copied into the code
				// through Integer.valueOf. For example "401" gives code 401, while non-numeric
				// text throws NumberFormatException out of the method.
				String errCode = JSON.parseObject(result).getString("error");
				String msg = JSON.parseObject(result).getString("msg");
				if(errCode != null && errCode.length() > 0){
					info.code = Integer.valueOf(errCode);
					info.msg = msg;
				} else {
					Topic topic = JSON.parseObject(result, Topic.class);
					// The whole reply is mapped onto Topic, so a reply lacking an id field leaves
					// the id at 0 and lands in the failure branch.
					if(topic.getId() > 0){
						info.code = 200;
						info.data = topic;
					}
					else{
						info.code = 400;
					}
				}
			}
		}
		return info;

	}
	
	/**
	 * Lists one channel's topics without an auth token. The hot and sticky flags are sent only
	 * when true, so false is expressed by leaving the key out. Page number and size travel as a
	 * Page object under "page".
	 */
	public static ResponseInfo listTopics(int channelId, boolean hot, boolean sticky, String order, boolean desc, int pageNum, int pageSize){
		Map<String, Object> json = new HashMap<String, Object>();
		json.put("channelId", channelId);
		if(hot){
			json.put("hhot", hot);
		}
		if(sticky){
			json.put("sticky", sticky);
		}

		Map<String, Object> orderMap = new HashMap<String, Object>();
		orderMap.put("order", order);
		orderMap.put("desc", desc);

		Page page = new Page();
		page.setPageNum(pageNum);
		page.setPageSize(pageSize);

		json.put("page", page);
		if(desc){
			json.put("order", orderMap);
		}

		String strJson = JSON.toJSONString(json);
		LogUtils.debug("YuyuForumService 128 strJson === " + strJson);
		String result = HttpUtils.postJson("/forum/topic/list", strJson, "");
		LogUtils.debug("YuyuForumService 124 jsonResult == " + result);

		ResponseInfo info = new ResponseInfo();
		if(result != null && result.length() > 0){
			if(result.equals(HttpUtils.REQUEST_ERROR)){
				info.code = 400;
				info.msg = "请求失败";
			}else{
				String errCode = JSON.parseObject(result).getString("error");
				String msg = JSON.parseObject(result).getString("msg");

				if(errCode != null && errCode.length() > 0){
					info.code = Integer.valueOf(errCode);
					info.msg = msg;
				} else {
					// A clientMessage with code 200 falls through to parsing, and any other code
					// returns with its msgContent. A reply with no clientMessage at all is treated
					// like 200.
					JSONObject cliMsg = JSON.parseObject(result).getJSONObject("clientMessage");
					if (cliMsg != null){
						info.code = cliMsg.getIntValue("code");
						if (info.code != 200) {
							info.msg = cliMsg.getString("msgContent");
							return info;
						}
					}
					// Topics and total are read from the top level of the reply. Total goes
					// through Integer.valueOf, so a reply without a total field throws
					// NumberFormatException instead of returning.
					List<Topic> topics = JSON.parseArray(JSON.parseObject(result).getString("topics"), Topic.class);
					String total = JSON.parseObject(result).getString("total");
					info.code = 200;
					info.data = topics;
					info.total = Integer.valueOf(total);
				}
			}
		}
		return info;
	}

	/**
	 * Requests a topic together with one page of comments and one page of replies. The two pages
	 * have different shapes: commentPage is a plain map with pageNo and pageSize, while replyPage
	 * is a Page object. Any reply other than the sentinel yields code 200 with data left unset,
	 * since the body is not parsed here.
	 */
	public ResponseInfo queryWholeTopic(int channelId,
										int id,
										int commentPageNo,
										int commentPageSize,
										int repliesPageNo,
										int repliesPageSize){
		Map<String, Object> json = new HashMap<String, Object>();
		json.put("channelId", channelId);
		json.put("id", id);

		Map<String, Object> commentPage = new HashMap<String, Object>();
		commentPage.put("pageNo", commentPageNo);
		commentPage.put("pageSize", commentPageSize);

		Page replyPage = new Page();
		replyPage.setPageNum(repliesPageNo);
		replyPage.setPageSize(repliesPageSize);

		json.put("commentPage", commentPage);
		json.put("replyPage", replyPage);

		String strJson = JSON.toJSONString(json);
		String result = HttpUtils.postJson("/forum/topic/query/whole", strJson, AppConfig.authToken);
		ResponseInfo info = new ResponseInfo();
		if(result != null && result.length() > 0){
			if(result.equals(HttpUtils.REQUEST_ERROR)){
				info.code = 400;
				info.msg = "请求失败";
			}else{
					info.code = 200;
			}
		}
		return info;
	}

	/**
	 result: Topic(JSON)
	 */
	public static ResponseInfo queryComplexTopic(int channelId, int id){
		// Fetches one topic by channel and id and parses the whole reply as a Topic. Here
		// msgContent is copied into msg before the code test, so a successful result can still
		// carry the server's message text.
		Map<String, Object> json = new HashMap<String, Object>();
		json.put("channelId", channelId);
		json.put("id", id);

		String strJson = JSON.toJSONString(json);
		String result = HttpUtils.postJson("/forum/topic/query/complex", strJson, AppConfig.authToken);
		ResponseInfo info = new ResponseInfo();
		if(result != null && result.length() > 0){
			if(result.equals(HttpUtils.REQUEST_ERROR)){
				info.code = 400;
				info.msg = "请求失败";
			}else{
				String errCode = JSON.parseObject(result).getString("error");
				String msg = JSON.parseObject(result).getString("msg");
				if(errCode != null && errCode.length() > 0){
					info.code = Integer.valueOf(errCode);
					info.msg = msg;
				} else {
					JSONObject cliMsg = JSON.parseObject(result).getJSONObject("clientMessage");
					if (cliMsg != null){
						info.code = cliMsg.getIntValue("code");
						info.msg = cliMsg.getString("msgContent");
						if (info.code != 200) {
							return info;
						}
					}
					Topic topic = JSON.parseObject(result, Topic.class);
					info.code = 200;
					info.data = topic;
				}
			}
		}
		return info;
	}

	/**
	 * Posts a top-level comment on a topic, addressed to toUserId. Success needs the reply to map
	 * to a ForumComment with a positive id; otherwise the result is code 400 without a message.
	 */
	public static ResponseInfo comment(int channelId, long toUserId, int topicId, Map<String, List<TopicContent>> content){

		HashMap<String, Object> json = new HashMap<String, Object>();
		json.put("channelId", channelId);
		json.put("toUserId", toUserId);
		json.put("topicId", topicId);
		json.put("content", content);
		String strJson = JSON.toJSONString(json);

		String result = HttpUtils.postJson("/forum/comment/post", strJson, AppConfig.authToken);
		ResponseInfo info = new ResponseInfo();
		if(result != null && result.length() > 0){
			if(result.equals(HttpUtils.REQUEST_ERROR)){
				info.code = 400;
				info.msg = "请求失败";
			}else{
				String errCode = JSON.parseObject(result).getString("error");
				String msg = JSON.parseObject(result).getString("msg");

				if(errCode != null && errCode.length() > 0){
					info.code = Integer.valueOf(errCode);
					info.msg = msg;
				} else {
					JSONObject cliMsg = JSON.parseObject(result).getJSONObject("clientMessage");
					if (cliMsg != null){
						info.code = cliMsg.getIntValue("code");
						if (info.code != 200) {
							info.msg = cliMsg.getString("msgContent");
							return info;
						}
					}
					ForumComment topicComment = JSON.parseObject(result, ForumComment.class);
					if(topicComment.getId() > 0){
						info.code = 200;
						info.data = topicComment;
					}
					else{
						info.code = 400;
					}
				}
			}
		}
		return info;
	}

	/**
	 * Posts a reply under a comment, and the toCommentId argument is sent under the key toReplyId.
	 * Success requires an FCommentContent with an id above zero.
	 */
	public static ResponseInfo postReply(int channelId, long toUserId, int topicId, int toCommentId, Map<String, List<TopicContent>> content, int isAnonymous){

		HashMap<String, Object> json = new HashMap<String, Object>();
		json.put("channelId", channelId);
		json.put("toUserId", toUserId);
		json.put("topicId", topicId);
		json.put("toReplyId", toCommentId);
		json.put("content", content);

		// Only the value 1 is forwarded; 0, 2 or any other value leaves the isAnonymous key out
		// entirely.
		if (isAnonymous == 1){
			json.put("isAnonymous", isAnonymous);
		}


		String strJson = JSON.toJSONString(json);

		String result = HttpUtils.postJson("/forum/reply/post", strJson, AppConfig.authToken);
		ResponseInfo info = new ResponseInfo();
		if(result != null && result.length() > 0){
			if(result.equals(HttpUtils.REQUEST_ERROR)){
				info.code = 400;
				info.msg = "请求失败";
			}else{
				String errCode = JSON.parseObject(result).getString("error");
				String msg = JSON.parseObject(result).getString("msg");

				if(errCode != null && errCode.length() > 0){
					info.code = Integer.valueOf(errCode);
					info.msg = msg;
				} else {
					JSONObject cliMsg = JSON.parseObject(result).getJSONObject("clientMessage");
					if (cliMsg != null){
						info.code = cliMsg.getIntValue("code");
						if (info.code != 200) {
							info.msg = cliMsg.getString("msgContent");
							return info;
						}
					}
					FCommentContent comment = JSON.parseObject(result, FCommentContent.class);
					if(comment.getId() > 0){
						info.code = 200;
						info.data = comment;
					}
					else{
						info.code = 400;
					}
				}
			}
		}
		return info;
	}

	/**
	 * Lists a page of comments for a topic without a token, with separate paging for each
	 * comment's replies. All paging values sit at the top level of the request rather than under a
	 * page object.
	 */
	public static ResponseInfo listComments(int replyPageNo, int replyPageSize, long userId, int topicId, int channelId, int pageSize, int pageNo){
		HashMap<String, Object> json = new HashMap<String, Object>();

		json.put("replyPageNo", replyPageNo);
		json.put("replyPageSize", replyPageSize);
		json.put("topicId", topicId);
		// A userId of 0 omits the key instead of sending zero.
		if(userId != 0){
			json.put("userId", userId);
		}
		json.put("channelId", channelId);
		json.put("pageSize", pageSize);
		json.put("pageNo", pageNo);

		String strJson = JSON.toJSONString(json);
		String result = HttpUtils.postJson("/forum/comment/list", strJson, "");
		ResponseInfo info = new ResponseInfo();
		if(result != null && result.length() > 0){
			if(result.equals(HttpUtils.REQUEST_ERROR)){
				info.code = 400;
				info.msg = "请求失败";
			}else{
				String errCode = JSON.parseObject(result).getString("error");
				String msg = JSON.parseObject(result).getString("msg");
				if(errCode != null && errCode.length() > 0){
					info.code = Integer.valueOf(errCode);
					info.msg = msg;
				} else {
					JSONObject cliMsg = JSON.parseObject(result).getJSONObject("clientMessage");
					if (cliMsg != null){
						info.code = cliMsg.getIntValue("code");
						if (info.code != 200) {
							info.msg = cliMsg.getString("msgContent");
							return info;
						}
					}
					// The comment list comes from the reply's "replies" array, mapped to
					// ForumComment. Total follows the same Integer.valueOf rule as listTopics, so
					// it must be present and numeric.
					List<ForumComment> comments = JSON.parseArray(JSON.parseObject(result).getString("replies"), ForumComment.class);
					String total = JSON.parseObject(result).getString("total");
					info.code = 200;
					info.data = comments;
					info.total = Integer.valueOf(total);
				}
			}
		}
		return info;
	}

	/**
	 * Deletes a comment identified by channel, topic and id. On success data holds a Head whose
	 * status is copied from the reply's status field. There is no clientMessage check, so only the
	 * error field can turn the result into a failure.
	 */
	public ResponseInfo deleteComment(int channelId, int topicId, int id){
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("channelId", channelId);
		map.put("topicId", topicId);
		map.put("id", id);

		String strJson = JSON.toJSONString(map);
		String result = HttpUtils.postJson("/forum/comment/delete", strJson, AppConfig.authToken);
		ResponseInfo info = new ResponseInfo();
		Head head = new Head();
		if(result != null && result.length() > 0){
			if(result.equals(HttpUtils.REQUEST_ERROR)){
				info.code = 400;
				info.msg = "请求失败";
			}else{
				String errCode = JSON.parseObject(result).getString("error");
				String msg = JSON.parseObject(result).getString("msg");
				if(errCode != null && errCode.length() > 0){
					info.code = Integer.valueOf(errCode);
					info.msg = msg;
				} else {
					String status = JSON.parseObject(result).getString("status");
					head.setStatus(status);
					info.code = 200;
					info.data = head;
				}
			}
		}
		return info;
	}
	/**
	 * 	result: ForumReply(JSON)
	 */

	public ResponseInfo listReplies(int topicId, int channelId, int toCommentId, int pageSize, int pageNo){
		// Lists one page of replies to a comment without a token, mapping the replies array to
		// ForumReply. There is no clientMessage check, and total must be numeric text for
		// Integer.valueOf.
		HashMap<String, Object> json = new HashMap<String, Object>();
		json.put("toCommentId", toCommentId);
		json.put("topicId", topicId);
		json.put("channelId", channelId);
		json.put("pageSize", pageSize);
		json.put("pageNo", pageNo);

		String strJson = JSON.toJSONString(json);
		String result = HttpUtils.postJson("/forum/reply/list", strJson, "");
		ResponseInfo info = new ResponseInfo();
		if(result != null && result.length() > 0){
			if(result.equals(HttpUtils.REQUEST_ERROR)){
				info.code = 400;
				info.msg = "请求失败";
			}else{
				String errCode = JSON.parseObject(result).getString("error");
				String msg = JSON.parseObject(result).getString("msg");
				if(errCode != null && errCode.length() > 0){
					info.code = Integer.valueOf(errCode);
					info.msg = msg;
				} else {
					List<ForumReply> replies = JSON.parseArray(JSON.parseObject(result).getString("replies"), ForumReply.class);
					String total = JSON.parseObject(result).getString("total");
					info.code = 200;
					info.data = replies;
					info.total = Integer.valueOf(total);
				}
			}
		}
		return info;
	}

	/**
	 * Adds a topic to the caller's favorites. On success data is a Head holding the reply's status
	 * string, and a non-200 clientMessage returns early with its msgContent.
	 */
	public static ResponseInfo  insertTopicFavorite(int channelId, int topicId){
		HashMap<String, Object> json = new HashMap<String, Object>();
		json.put("channelId", channelId);
		json.put("topicId", topicId);

		String strJson = JSON.toJSONString(json);
		String result = HttpUtils.postJson("/user/topic/favorite/insert", strJson, AppConfig.authToken);
		ResponseInfo info = new ResponseInfo();
		Head head = new Head();
		if(result != null && result.length() > 0){
			if(result.equals(HttpUtils.REQUEST_ERROR)){
				info.code = 400;
				info.msg = "请求失败";
			}else{
				String errCode = JSON.parseObject(result).getString("error");
				String msg = JSON.parseObject(result).getString("msg");
				if(errCode != null && errCode.length() > 0){
					info.code = Integer.valueOf(errCode);
					info.msg = msg;
				} else {
					JSONObject cliMsg = JSON.parseObject(result).getJSONObject("clientMessage");
					if (cliMsg != null){
						info.code = cliMsg.getIntValue("code");
						if (info.code != 200) {
							info.msg = cliMsg.getString("msgContent");
							return info;
						}
					}
					String status = JSON.parseObject(result).getString("status");
					head.setStatus(status);
					info.code = 200;
					info.data = head;
				}
			}
		}
		return info;
	}

	/**
	 * Removes a topic from the favorites, with reply handling identical to insertTopicFavorite
	 * step for step.
	 */
	public static ResponseInfo deleteTopicFavorite(int channelId, int topicId){
		HashMap<String, Object> json = new HashMap<String, Object>();
		json.put("channelId", channelId);
		json.put("topicId", topicId);

		String strJson = JSON.toJSONString(json);
		String result = HttpUtils.postJson("/user/topic/favorite/delete", strJson, AppConfig.authToken);
		ResponseInfo info = new ResponseInfo();
		Head head = new Head();
		if(result != null && result.length() > 0){
			if(result.equals(HttpUtils.REQUEST_ERROR)){
				info.code = 400;
				info.msg = "请求失败";
			}else{
				String errCode = JSON.parseObject(result).getString("error");
				String msg = JSON.parseObject(result).getString("msg");
				if(errCode != null && errCode.length() > 0){
					info.code = Integer.valueOf(errCode);
					info.msg = msg;
				} else {
					JSONObject cliMsg = JSON.parseObject(result).getJSONObject("clientMessage");
					if (cliMsg != null){
						info.code = cliMsg.getIntValue("code");
						if (info.code != 200) {
							info.msg = cliMsg.getString("msgContent");
							return info;
						}
					}
					String status = JSON.parseObject(result).getString("status");
					head.setStatus(status);
					info.code = 200;
					info.data = head;
				}
			}
		}
		return info;

	}

	/**
	 * Sends a praise flag for a topic. The boolean is always included as given, unlike the hot and
	 * sticky flags in listTopics. Results use the Head/status pattern with no clientMessage check.
	 */
	public ResponseInfo praiseTopic(int channelId, int id, boolean praise){
		HashMap<String, Object> json = new HashMap<String, Object>();
		json.put("channelId", channelId);
		json.put("id", id);
		json.put("praise", praise);

		String strJson = JSON.toJSONString(json);
		String result = HttpUtils.postJson("/forum/topic/good", strJson, AppConfig.authToken);
		ResponseInfo info = new ResponseInfo();
		Head head = new Head();
		if(result != null && result.length() > 0){
			if(result.equals(HttpUtils.REQUEST_ERROR)){
				info.code = 400;
				info.msg = "请求失败";
			}else{
				String errCode = JSON.parseObject(result).getString("error");
				String msg = JSON.parseObject(result).getString("msg");
				if(errCode != null && errCode.length() > 0){
					info.code = Integer.valueOf(errCode);
					info.msg = msg;
				} else {
					String status = JSON.parseObject(result).getString("status");
					head.setStatus(status);
					info.code = 200;
					info.data = head;
				}
			}
		}
		return info;
	}

	/**
	 * Same flow as praiseTopic for a comment, sending topicId alongside the comment id.
	 */
	public ResponseInfo praiseComment(int channelId, int topicId, int id, boolean praise){
		HashMap<String, Object> json = new HashMap<String, Object>();
		json.put("channelId", channelId);
		json.put("topicId", topicId);
		json.put("id", id);
		json.put("praise", praise);

		String strJson = JSON.toJSONString(json);
		String result = HttpUtils.postJson("/forum/comment/good", strJson, AppConfig.authToken);
		ResponseInfo info = new ResponseInfo();
		Head head = new Head();
		if(result != null && result.length() > 0){
			if(result.equals(HttpUtils.REQUEST_ERROR)){
				info.code = 400;
				info.msg = "请求失败";
			}else{
				String errCode = JSON.parseObject(result).getString("error");
				String msg = JSON.parseObject(result).getString("msg");
				if(errCode != null && errCode.length() > 0){
					info.code = Integer.valueOf(errCode);
					info.msg = msg;
				} else {
					String status = JSON.parseObject(result).getString("status");
					head.setStatus(status);
					info.code = 200;
					info.data = head;
				}
			}
		}
		return info;
	}

	/**
	 * Lists topics from /user/topics. Only a Page under "page" and the auth token are sent, with
	 * no user id in the body.
	 */
	public static ResponseInfo listUserTopics(int pageNum, int pageSize){
		Map<String, Object> map = new HashMap<String, Object>();
		Page page = new Page();
		page.setPageNum(pageNum);
		page.setPageSize(pageSize);
		map.put("page", page);

		String strJson = JSON.toJSONString(map);
		String result = HttpUtils.postJson("/user/topics", strJson, AppConfig.authToken);
		ResponseInfo info = new ResponseInfo();
		if(result != null && result.length() > 0){
			if(result.equals(HttpUtils.REQUEST_ERROR)){
				info.code = 400;
				info.msg = "请求失败";
			}else{
				String errCode = JSON.parseObject(result).getString("error");
				String msg = JSON.parseObject(result).getString("msg");
				if(errCode != null && errCode.length() > 0){
					info.code = Integer.valueOf(errCode);
					info.msg = msg;
				} else {
					JSONObject cliMsg = JSON.parseObject(result).getJSONObject("clientMessage");
					if (cliMsg != null){
						info.code = cliMsg.getIntValue("code");
						if (info.code != 200) {
							info.msg = cliMsg.getString("msgContent");
							return info;
						}
					}
					List<Topic> topics = JSON.parseArray(JSON.parseObject(result).getString("topics"), Topic.class);
					String total = JSON.parseObject(result).getString("total");
					info.code = 200;
					info.data = topics;
					info.total = Integer.valueOf(total);
				}
			}
		}
		return info;
	}

	/**
	 * 查询收藏的帖子
	 result: Topics(JSON)
	 * @param pageNum
	 * @param pageSize
	 * @return
	 */
	public static ResponseInfo listCollectedTopics(int pageNum, int pageSize){
		// The payload is nested under "data" here, unlike listUserTopics, and its entries are
		// mapped to Topics rather than Topic.
		Map<String, Object> map = new HashMap<String, Object>();
		Page page = new Page();
		page.setPageNum(pageNum);
		page.setPageSize(pageSize);
		map.put("page", page);

		String strJson = JSON.toJSONString(map);
		String result = HttpUtils.postJson("/forum/viewCollect", strJson, AppConfig.authToken);
		ResponseInfo info = new ResponseInfo();
		if(result != null && result.length() > 0){
			if(result.equals(HttpUtils.REQUEST_ERROR)){
				info.code = 400;
				info.msg = "请求失败";
			}else{
				String errCode = JSON.parseObject(result).getString("error");
				String msg = JSON.parseObject(result).getString("msg");
				if(errCode != null && errCode.length() > 0){
					info.code = Integer.valueOf(errCode);
					info.msg = msg;
				} else {
					JSONObject cliMsg = JSON.parseObject(result).getJSONObject("clientMessage");
					if (cliMsg != null){
						info.code = cliMsg.getIntValue("code");
						if (info.code != 200) {
							info.msg = cliMsg.getString("msgContent");
							return info;
						}
					}
					// The try turns a reply without data or without total into code 400.
					// json.getString fails on a null data object, and getInteger returning null
					// fails when unboxed into the int total.
					try{
						JSONObject json = JSON.parseObject(result).getJSONObject("data");
						List<Topics> topicsList = JSON.parseArray(json.getString("topics"), Topics.class);
						int total = json.getInteger("total");
						info.code = 200;
						info.data = topicsList;
						info.total = total;
					}catch (Exception e){
						e.printStackTrace();
						info.code = 400;
						info.msg = "未知错误";
					}
				}
			}
		}
		return info;
	}

	/**
	 * Lists reply notifications filtered by replyType, mapping the replyMessages array to
	 * FavForumComment. Paging goes as a Page under "page", and total must be numeric for
	 * Integer.valueOf.
	 */
	public static ResponseInfo listReplyMessages(int replyType, int pageNum, int pageSize){
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("replyType", replyType);
		Page page = new Page();
		page.setPageNum(pageNum);
		page.setPageSize(pageSize);
		map.put("page", page);

		String strJson = JSON.toJSONString(map);
		String result = HttpUtils.postJson("/replymessage/newList", strJson, AppConfig.authToken);
		ResponseInfo info = new ResponseInfo();
		if(result != null && result.length() > 0){
			if(result.equals(HttpUtils.REQUEST_ERROR)){
				info.code = 400;
				info.msg = "请求失败";
			}else{
				String errCode = JSON.parseObject(result).getString("error");
				String msg = JSON.parseObject(result).getString("msg");
				if(errCode != null && errCode.length() > 0){
					info.code = Integer.valueOf(errCode);
					info.msg = msg;
				} else {
					JSONObject cliMsg = JSON.parseObject(result).getJSONObject("clientMessage");
					if (cliMsg != null){
						info.code = cliMsg.getIntValue("code");
						if (info.code != 200) {
							info.msg = cliMsg.getString("msgContent");
							return info;
						}
					}
					List<FavForumComment> contents = JSON.parseArray(JSON.parseObject(result).getString("replyMessages"), FavForumComment.class);
					String total = JSON.parseObject(result).getString("total");
					info.code = 200;
					info.data = contents;
					info.total = Integer.valueOf(total);
				}
			}
		}
		return info;
	}

	/**
	 * Paging is sent as top-level pageNo and pageSize. Total is read with getIntValue, so an
	 * absent total becomes 0 instead of throwing as Integer.valueOf would.
	 */
	public static ResponseInfo listSystemMessages(int pageNo, int pageSize){
		HashMap<String, Object> json = new HashMap<String, Object>();
		json.put("pageNo", pageNo);
		json.put("pageSize", pageSize);

		String strJson = JSON.toJSONString(json);
		String result = HttpUtils.postJson("/system/message/list", strJson, AppConfig.authToken);
		ResponseInfo info = new ResponseInfo();
		if(result != null && result.length() > 0){
			if(result.equals(HttpUtils.REQUEST_ERROR)){
				info.code = 400;
				info.msg = "请求失败";
			}else{
				String errCode = JSON.parseObject(result).getString("error");
				String msg = JSON.parseObject(result).getString("msg");
				if(errCode != null && errCode.length() > 0){
					info.code = Integer.valueOf(errCode);
					info.msg = msg;
				} else {
					JSONObject cliMsg = JSON.parseObject(result).getJSONObject("clientMessage");
					if (cliMsg != null){
						info.code = cliMsg.getIntValue("code");
						if (info.code != 200) {
							info.msg = cliMsg.getString("msgContent");
							return info;
						}
					}
					List<SystemMessage> messages = JSON.parseArray(JSON.parseObject(result).getString("systemMessages"), SystemMessage.class);
					int total = JSON.parseObject(result).getIntValue("total");
					info.code = 200;
					info.data = messages;
					info.total = total;
				}
			}
		}
		return info;
	}

	/**
	 * Sends only channelId and id. On success it returns a Head holding the reply's status string,
	 * with no clientMessage check.
	 */
	public ResponseInfo postReplyStatus(int channelId, int id){
		HashMap<String, Object> json = new HashMap<String, Object>();
		json.put("channelId", channelId);
		json.put("id", id);

		String strJson = JSON.toJSONString(json);
		String result = HttpUtils.postJson("/forum/reply/post", strJson, AppConfig.authToken);
		ResponseInfo info = new ResponseInfo();
		Head head = new Head();
		if(result != null && result.length() > 0){
			if(result.equals(HttpUtils.REQUEST_ERROR)){
				info.code = 400;
				info.msg = "请求失败";
			}else{
				String errCode = JSON.parseObject(result).getString("error");
				String msg = JSON.parseObject(result).getString("msg");
				if(errCode != null && errCode.length() > 0){
					info.code = Integer.valueOf(errCode);
					info.msg = msg;
				} else {
					String status = JSON.parseObject(result).getString("status");
					head.setStatus(status);
					info.code = 200;
					info.data = head;
				}
			}
		}
		return info;
	}


	/**
	 * Lists recommended forums without a token. The list comes from forumRecommendList and the
	 * total from Integer.valueOf, so a reply without total throws.
	 */
	public ResponseInfo listRecommendForums(int pageNo, int pageSize){
		HashMap<String, Object> json = new HashMap<String, Object>();
		json.put("pageNo", pageNo);
		json.put("pageSize", pageSize);

		String strJson = JSON.toJSONString(json);
		String result = HttpUtils.postJson("/forum/recommend/list", strJson, "");
		ResponseInfo info = new ResponseInfo();
		if(result != null && result.length() > 0){
			if(result.equals(HttpUtils.REQUEST_ERROR)){
				info.code = 400;
				info.msg = "请求失败";
			}else{
				String errCode = JSON.parseObject(result).getString("error");
				String msg = JSON.parseObject(result).getString("msg");
				if(errCode != null && errCode.length() > 0){
					info.code = Integer.valueOf(errCode);
					info.msg = msg;
				} else {
					List<ForumRecommend> recommendList = JSON.parseArray(JSON.parseObject(result).getString("forumRecommendList"), ForumRecommend.class);
					String total = JSON.parseObject(result).getString("total");
					info.code = 200;
					info.data = recommendList;
					info.total = Integer.valueOf(total);
				}
			}
		}
		return info;
	}

	/**
	 * Takes no arguments and always asks for page 1 with 20 entries, so callers cannot page
	 * further through hot channels.
	 */
	public static ResponseInfo listHotChannels(){
		Map<String, Object> json = new HashMap<String, Object>();
		Page page = new Page();
		page.setPageSize(20);
		page.setPageNum(1);
		json.put("page", page);

		String strJson = JSON.toJSONString(json);

		String result = HttpUtils.postJson("/forum/channel/hotChannels", strJson, AppConfig.authToken);
		ResponseInfo info = new ResponseInfo();
		if(result != null && result.length() > 0){
			if(result.equals(HttpUtils.REQUEST_ERROR)){
				info.code = 400;
				info.msg = "请求失败";
			}else{
				// Here error is read with getIntValue, so a missing or zero error counts as
				// success and only a positive value is a failure. For example "error": 0 passes on
				// here, whereas the string-based checks elsewhere would treat "0" as an error and
				// set code 0.
				int errCode = JSON.parseObject(result).getIntValue("error");
				String msg = JSON.parseObject(result).getString("msg");
				if(errCode > 0){
					info.code = errCode;
					info.msg = msg;
				} else {
					JSONObject cliMsg = JSON.parseObject(result).getJSONObject("clientMessage");
					if (cliMsg != null){
						info.code = cliMsg.getIntValue("code");
						// The message text comes from clientMessage.msg rather than msgContent,
						// and it is set before the code test, so msg is filled on success too.
						info.msg = cliMsg.getString("msg");
						if (info.code != 200) {
							return info;
						}
					}
					// Channels and total both live under data; a reply without a data object makes
					// getJSONObject return null, and the chained call throws NullPointerException.
					List<Channel> channels = JSON.parseArray(JSON.parseObject(result).getJSONObject("data").getString("forumChannelList"), Channel.class);
					info.code = 200;
					info.data = channels;
					info.total = JSON.parseObject(result).getJSONObject("data").getIntValue("total");
				}
			}
		}
		return info;

	}

	/**
	 * Sends userId with a pageNo/pageSize map under "page", maps the reply's topics array to Topic
	 * objects, and reads total through Integer.valueOf.
	 */
	public ResponseInfo listUserChannels(int userId, int pageNo, int pageSize){
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("userId", userId);
		Map<String, Object> page = new HashMap<String, Object>();
		page.put("pageNo", pageNo);
		page.put("pageSize", pageSize);
		map.put("page", page);

		String strJson = JSON.toJSONString(map);
		String result = HttpUtils.postJson("/forum/channel/list", strJson, AppConfig.authToken);
		ResponseInfo info = new ResponseInfo();
		if(result != null && result.length() > 0){
			if(result.equals(HttpUtils.REQUEST_ERROR)){
				info.code = 400;
				info.msg = "请求失败";
			}else{
				String errCode = JSON.parseObject(result).getString("error");
				String msg = JSON.parseObject(result).getString("msg");
				if(errCode != null && errCode.length() > 0){
					info.code = Integer.valueOf(errCode);
					info.msg = msg;
				} else {
					List<Topic> topics = JSON.parseArray(JSON.parseObject(result).getString("topics"), Topic.class);
					String total = JSON.parseObject(result).getString("total");
					info.code = 200;
					info.data = topics;
					info.total = Integer.valueOf(total);
				}
			}
		}
		return info;
	}

	/**
	 * Uploads the file at path through UploadUtil with an empty token and, on success, maps the
	 * reply's data object to a FileInfo. TextUtils.isEmpty covers both null and empty replies,
	 * which leave the ResponseInfo untouched.
	 */
	public static ResponseInfo uploadFile(String path){
		String result = UploadUtil.uploadFile("/f/upload", path, "");
		ResponseInfo info = new ResponseInfo();
		if(!TextUtils.isEmpty(result)){
			if(result.equals(HttpUtils.REQUEST_ERROR)){
				info.code = 400;
				info.msg = "请求失败";
			}else{
				String errCode = JSON.parseObject(result).getString("error");
				String msg = JSON.parseObject(result).getString("msg");
				if(errCode != null && errCode.length() > 0){
					info.code = Integer.valueOf(errCode);
					info.msg = msg;
				} else {
					JSONObject cliMsg = JSON.parseObject(result).getJSONObject("clientMessage");
					if (cliMsg != null){
						info.code = cliMsg.getIntValue("code");
						if (info.code != 200) {
							info.msg = cliMsg.getString("msgContent");
							return info;
						}
					}
					FileInfo fileInfo = JSON.parseObject(JSON.parseObject(result).getString("data"), FileInfo.class);
					info.code = 200;
					info.data = fileInfo;
				}
			}
		}
		return info;
	}

	public static ResponseInfo listRecommendTopics(int pageNo, int pageSize){
		Map<String, Object> json = new HashMap<String, Object>();
		Map<String, Object> page = new HashMap<String, Object>();
		page.put("pageNo", pageNo);
		page.put("pageSize", pageSize);
		json.put("page", page);

		String strJson = JSON.toJSONString(json);

		String result = HttpUtils.postJson("/forum/topic/recommendTopics", strJson, AppConfig.authToken);
		ResponseInfo info = new ResponseInfo();
		if(!TextUtils.isEmpty(result)){
			LogUtils.debug("getTopicRecommendTopics::", result);
			if(result.equals(HttpUtils.REQUEST_ERROR)){
				info.code = 400;
				info.msg = "请求失败";
			}else{
				String errCode = JSON.parseObject(result).getString("error");
				String msg = JSON.parseObject(result).getString("msg");

				if(!TextUtils.isEmpty(errCode)){
					info.code = Integer.valueOf(errCode);
					info.msg = msg;
				} else {
					JSONObject cliMsg = JSON.parseObject(result).getJSONObject("clientMessage");
					if (cliMsg != null){
						int code = cliMsg.getIntValue("code");
						if (code != 200) {
							info.code = code;
							info.msg = cliMsg.getString("msgContent");
							return info;
						}
					}
					List<Topic> topics = JSON.parseArray(JSON.parseObject(result).getString("topics"), Topic.class);
					String total = JSON.parseObject(result).getString("total");
					info.code = 200;
					info.data = topics;
					// A total that is absent, empty or the literal text null becomes 0. For
					// example, with no total field getString yields null, TextUtils.isEmpty(null)
					// is true, and total is set to 0 without reaching Integer.valueOf.
					if(TextUtils.isEmpty(total) || total.equals("null")){
						info.total = 0;
					}else{
						info.total = Integer.valueOf(total);
					}
				}
			}
		}
		return info;
	}

	/**
	 * Lists trend topics for reqType, adding topicAddress only when it is non-empty. Paging is a
	 * pageNo/pageSize map under "page", and the reply's topics and total sit under data.
	 */
	public static ResponseInfo listTrendTopics(int pageNo, int pageSize, int reqType, String topicAddress){
		Map<String, Object> json = new HashMap<String, Object>();
		Map<String, Object> page = new HashMap<String, Object>();
		page.put("pageNo", pageNo);
		page.put("pageSize", pageSize);
		json.put("page", page);
		if(!TextUtils.isEmpty(topicAddress)){
			json.put("topicAddress", topicAddress);
		}
		json.put("reqType", reqType);

		String strJson = JSON.toJSONString(json);

		String result = HttpUtils.postJson("/forum/topic/trend", strJson, AppConfig.authToken);
		LogUtils.debug("YuyuForumService 1143 get_global == " + result);
		ResponseInfo info = new ResponseInfo();
		if(!TextUtils.isEmpty(result)){
			LogUtils.debug("getTopicRecommendTopics::", result);
			if(result.equals(HttpUtils.REQUEST_ERROR)){
				info.code = 400;
				info.msg = "请求失败";
			}else{
				// Every parse step is inside this try and the catch only prints, so a failure
				// returns whatever was already set. If total is missing, code 200 and data are set
				// before Integer.valueOf throws, giving a success with topics and an unset total.
				// If data is missing, the code keeps the clientMessage value, if any.
				try {
					String errCode = JSON.parseObject(result).getString("error");
					String msg = JSON.parseObject(result).getString("msg");

					if(!TextUtils.isEmpty(errCode)){
						info.code = Integer.valueOf(errCode);
						info.msg = msg;
					} else {
						JSONObject cliMsg = JSON.parseObject(result).getJSONObject("clientMessage");
						if (cliMsg != null){
							info.code = cliMsg.getIntValue("code");
							if (info.code != 200) {
								info.msg = cliMsg.getString("msgContent");
								return info;
							}
						}
						List<Topic> topics = JSON.parseArray(JSON.parseObject(result).getJSONObject("data").getString("topics"), Topic.class);
						String total = JSON.parseObject(result).getJSONObject("data").getString("total");
						info.code = 200;
						info.data = topics;
						info.total = Integer.valueOf(total);
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		}
		return info;
	}

	/**
	 * Lists topics from /user/attentionTopic with no error-field check, and it never sets a total.
	 */
	public static ResponseInfo listAttentionTopics(int pageNo, int pageSize){
		Map<String, Object> json = new HashMap<String, Object>();
		Map<String, Object> page = new HashMap<String, Object>();
		page.put("pageNo", pageNo);
		page.put("pageSize", pageSize);
		json.put("page", page);

		String strJson = JSON.toJSONString(json);

		String result = HttpUtils.postJson("/user/attentionTopic", strJson, AppConfig.authToken);
		ResponseInfo info = new ResponseInfo();
		if(result != null && result.length() > 0){
			LogUtils.debug("getTopicRecommendTopics::", result);
			if(result.equals(HttpUtils.REQUEST_ERROR)){
				info.code = 400;
				info.msg = "请求失败";
			}else{
				JSONObject cliMsg = JSON.parseObject(result).getJSONObject("clientMessage");
				if (cliMsg != null){
					info.code = cliMsg.getIntValue("code");
					if (info.code != 200) {
						info.msg = cliMsg.getString("msgContent");
						return info;
					}
				}
				// Topics starts as an empty list, so a reply without data, or one whose data fails
				// to parse, still returns code 200 with that empty list.
				List<Topic> topics = new ArrayList<Topic>();
				try{
					topics = JSON.parseArray(JSON.parseObject(result).getJSONObject("data").getString("topics"), Topic.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				info.code = 200;
				info.data = topics;
			}
		}
		return info;
	}

	/**
	 * Posts an empty body and maps the data array to PostType. An empty reply and the error
	 * sentinel both become code 400 with the unknown-error message.
	 */
	public static ResponseInfo listPostTypes(){
		String result = HttpUtils.postJson("/forum/channel/clist", "", AppConfig.authToken);
		ResponseInfo info = new ResponseInfo();
		if(!TextUtils.isEmpty(result) && !result.equals(HttpUtils.REQUEST_ERROR)){
			JSONObject cliMsg = JSON.parseObject(result).getJSONObject("clientMessage");
			if (cliMsg != null){
				info.code = cliMsg.getIntValue("code");
				if (info.code != 200) {
					info.msg = cliMsg.getString("msgContent");
					return info;
				}
			}
			List<PostType> types = JSON.parseArray(JSON.parseObject(result).getString("data"), PostType.class);
			info.code = 200;
			info.data = types;
		}else{
			info.msg = "未知错误";
			info.code = 400;
		}
		return info;
	}

	/**
	 * Publishes a topic through /forum/topic/posted, leaving optional keys out when unset. Price
	 * goes under commentsCount only when non-zero, isAnonymous only when non-zero, topicAddress
	 * only when non-empty, and itemIds only when the array is non-null and non-empty. For example,
	 * price 0 and itemIds {} send neither key.
	 */
	public static ResponseInfo publishTopic(int channelId, int isAnonymous, String topicAddress,
												  Map<String, List<TopicContent>> content, int[] itemIds, int price){
		Map<String, Object> json = new HashMap<String, Object>();
		json.put("channelId", channelId);
		if (price != 0){
			json.put("commentsCount", price);
		}
		if (isAnonymous != 0){
			json.put("isAnonymous", isAnonymous);
		}
		json.put("content", content);
		if(!TextUtils.isEmpty(topicAddress)){
			json.put("topicAddress", topicAddress);
		}
		if (itemIds != null && itemIds.length != 0){
			json.put("itemIds", itemIds);
		}

		String strJson = JSON.toJSONString(json);

		String result = HttpUtils.postJson("/forum/topic/posted", strJson, AppConfig.authToken);
		ResponseInfo info = new ResponseInfo();
		if(!TextUtils.isEmpty(result)){

			// The reply is never compared with REQUEST_ERROR. Instead, any reply that
			// JSON.parseObject rejects is caught here and reported as 400 with the request-failed
			// message.
			try {
				JSONObject cliMsg = JSON.parseObject(result).getJSONObject("clientMessage");
				if (cliMsg != null){
					info.code = cliMsg.getIntValue("code");
					if (info.code != 200) {
						info.msg = cliMsg.getString("msgContent");
						return info;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				info.code = 400;
				info.msg = "请求失败";
				return info;
			}
			// 发布成功
			JSONObject dataJson  = JSON.parseObject(result).getJSONObject("data");
			// A reply that passed the clientMessage check but has no data object is still treated
			// as a failure.
			if (dataJson == null) {
				info.code = 400;
				info.msg = "未知错误";
				return info;
			}
			// Exactly seven fields are copied into a plain map instead of a bean. getIntValue and
			// getBooleanValue turn absent fields into 0 and false, so a missing id shows up as 0
			// rather than as an error.
			Map<String, Object> resultMap = new HashMap<String, Object>();
			resultMap.put("channelId", dataJson.getIntValue("channelId"));
			resultMap.put("id", dataJson.getIntValue("id"));
			resultMap.put("favoriteTopic", dataJson.getBooleanValue("favoriteTopic"));
			resultMap.put("imgNum", dataJson.getIntValue("imgNum"));
			resultMap.put("praise", dataJson.getBooleanValue("praise"));
			resultMap.put("stop", dataJson.getBooleanValue("stop"));
			resultMap.put("text", dataJson.getString("text"));
			info.code = 200;
			info.data = resultMap;
		}else{
			info.code = 400;
			info.msg = "未知错误";
		}
		return info;
	}

	/**
	 * Posts an empty body to /focus/list and maps the data array to Channel. Any parse exception
	 * becomes code 400, as does an empty reply, and a reply that is not valid JSON, including the
	 * sentinel, ends in the catch.
	 */
	public static ResponseInfo listFocusChannels(){
		String result = HttpUtils.postJson("/focus/list", "", AppConfig.authToken);
		ResponseInfo info = new ResponseInfo();
		if(!TextUtils.isEmpty(result)){
			try{
				JSONObject cliMsg = JSON.parseObject(result).getJSONObject("clientMessage");
				if (cliMsg != null){
					info.code = cliMsg.getIntValue("code");
					if (info.code != 200) {
						info.msg = cliMsg.getString("msgContent");
						return info;
					}
				}
				List<Channel> channels = JSON.parseArray(JSON.parseObject(result).getString("data"), Channel.class);
				info.code = 200;
				info.data = channels;
			}catch (Exception e){
				e.printStackTrace();
				info.code = 400;
				info.msg = "未知错误";
			}
		}else{
			info.code = 400;
			info.msg = "未知错误";
		}

		return info;
	}

	/**
	 * Fetches the labels for the given sex value and maps the data array to UserLable. The error
	 * sentinel and an empty reply both give code 400, while a non-200 clientMessage returns its
	 * msgContent.
	 */
	public static ResponseInfo listUserLabels(int sex){
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("sex", sex);

		String strJson = JSON.toJSONString(map);

		String result = HttpUtils.postJson("/lable/list", strJson, AppConfig.authToken);
		ResponseInfo info = new ResponseInfo();
		if(!TextUtils.isEmpty(result) && !result.equals(HttpUtils.REQUEST_ERROR)){
			JSONObject cliMsg = JSON.parseObject(result).getJSONObject("clientMessage");
			if (cliMsg != null){
				info.code = cliMsg.getIntValue("code");
				if (info.code != 200) {
					info.msg = cliMsg.getString("msgContent");
					return info;
				}
			}
			List<UserLable> labels = JSON.parseArray(JSON.parseObject(result).getString("data"), UserLable.class);

			info.code = 200;
			info.data = labels;
		}else{
			info.code = 400;
			info.msg = "未知错误";
		}
		return info;
	}
}
