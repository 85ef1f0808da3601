/*
 * Wraps the app's backend endpoints as static calls: each method builds a request body (usually a
 * HashMap serialized with fastjson), posts it with HttpUtils.postJson using AppConfig.authToken,
 * and turns the reply into a ResponseInfo (one delete call returns a Head). Replies are checked
 * against an empty string and the HttpUtils.REQUEST_ERROR sentinel before parsing, and most
 * envelopes carry a clientMessage object whose code and msgContent become info.code and info.msg.
 * Payloads in data are parsed only when that code is 200. A few endpoints instead signal failure
 * through top-level error and msg fields. Calls block on the network, and no state is shared
 * between them beyond the token read on each call.
 */
package com.jalledor.jalledor.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalledor.jalledor.bean.Celebrity;
import com.jalledor.jalledor.bean.DetailsMoney;
import com.jalledor.jalledor.bean.Face;
import com.jalledor.jalledor.bean.FreeFetchItem;
import com.jalledor.jalledor.bean.Head;
import com.jalledor.jalledor.bean.HotFour;
import com.jalledor.jalledor.bean.Page;
import com.jalledor.jalledor.bean.RecommendTopic;
import com.jalledor.jalledor.bean.ResponseInfo;
import com.jalledor.jalledor.bean.SignIn;
import com.jalledor.jalledor.bean.Tonight;
import com.jalledor.jalledor.bean.Topic;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stateless holder of static request methods; nothing here caches or retries, so each call is one
 * round trip.
 */
public class UserService {

	/**
	 * 上传视频访问量
	 */
	public static void reportVideoVisit(int channelId,int topicId){
		// The reply is only written to the debug log, so callers get no signal of success or
		// failure from this method.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("channelId", channelId);
		map.put("id", topicId);
		String json = JSON.toJSONString(map);
		String result = HttpUtils.postJson("/forum/topic/videoVisitCount", json, AppConfig.authToken);
		LogUtils.debug("UserService 130 result ============>>>>>>>>>>>> " + result);
	}

	/**
	 * 签到
	 */
	public static ResponseInfo checkIn() {
		// Posts an empty string as the body; the endpoint needs only the auth token to identify
		// the user.
		String json = HttpUtils.postJson("/user/newCheckin", "", AppConfig.authToken);
		ResponseInfo info = new ResponseInfo();
		// Both an empty reply and the REQUEST_ERROR sentinel fall through to the fixed 400 result
		// below, so JSON parsing runs only on a real body.
		if (!TextUtils.isEmpty(json) && !json.equals(HttpUtils.REQUEST_ERROR)){
			JSONObject response = JSON.parseObject(json);

			// Assumes the envelope always carries clientMessage; if it is absent, getJSONObject
			// returns null and the next line fails with an exception that this method does not
			// catch.
			JSONObject clientMessage = response.getJSONObject("clientMessage");
			info.code = clientMessage.getIntValue("code");
			info.msg = clientMessage.getString("msgContent");
			if (info.code == 200) {
				// The data field is re-read as a string and parsed into a single SignIn object,
				// only when clientMessage reports 200.
				info.data = JSON.parseObject(response.getString("data"), SignIn.class);
			}
		} else {
			// 400 is set locally, not taken from the server, so callers cannot tell a transport
			// failure from a server-side 400 by code alone.
			info.code = 400;
			info.msg = "未知错误";
		}
		return info;
	}
	/**
	 * 我的关注
	 */
	public static ResponseInfo getMyFocus() {
		// The body carries one fixed key-value pair and no paging, so the whole list comes back in
		// one reply.
		Map<String,Object> map = new HashMap<>();
		map.put("pa","page");
		String json = JSON.toJSONString(map);
		String result = HttpUtils.postJson("/focus/myFocus",json , AppConfig.authToken);
		ResponseInfo info = new ResponseInfo();
		if (!TextUtils.isEmpty(result) && !result.equals(HttpUtils.REQUEST_ERROR)) {
			JSONObject response = JSON.parseObject(result);
			JSONObject clientMessage = response.getJSONObject("clientMessage");
			info.code = clientMessage.getIntValue("code");
			info.msg = clientMessage.getString("msgContent");
			if(info.code == 200){
				// Unlike checkIn, data is parsed as a JSON array, so info.data holds a List of
				// RecommendTopic.
				info.data = JSON.parseArray(response.getString("data"),RecommendTopic.class);
			}
		}else {
			info.code = 400;
			info.msg = "未知错误";
		}

		return info;
	}
	/**
	 * 取消好友关注
	 */
	public static ResponseInfo cancelFriend(long toId) {

		// toId is serialized as a JSON number; only the clientMessage code and message are
		// returned, through parseResponse.
		Map<String,Object> map = new HashMap<String, Object>();
		map.put("toId",toId);
		String json = JSON.toJSONString(map);
		String result = HttpUtils.postJson("/friend/cancelFri",json, AppConfig.authToken);
		// parseResponse applies the same empty/sentinel guard but never reads data.
		return parseResponse(result);
	}
	/**
	 * 取消关注
	 */
	public static ResponseInfo cancelFocus(int channelId) {

		// Same request shape as addFocus with the other endpoint; both send only the channelId.
		Map<String,Object> map = new HashMap<String, Object>();
		map.put("channelId",channelId);
		String json = JSON.toJSONString(map);
		String result = HttpUtils.postJson("/focus/cancelFocus",json, AppConfig.authToken);
		return parseResponse(result);
	}
	/**
	 * 查询商品是否已被测量
	 * @param itemId
	 */
	public static ResponseInfo isItemMeasured(int itemId) {
		// The reply's data is a plain integer rather than an object, so it is read directly
		// instead of mapped to a bean.
		Map<String,Object> map = new HashMap<>();
		map.put("itemId",itemId);
		String json = JSON.toJSONString(map);
		String result = HttpUtils.postJson("/item/isMeasured",json , AppConfig.authToken);
		ResponseInfo info = new ResponseInfo();
		if (!TextUtils.isEmpty(result) && !result.equals(HttpUtils.REQUEST_ERROR)) {
			JSONObject response = JSON.parseObject(result);
			JSONObject clientMessage = response.getJSONObject("clientMessage");
			info.code = clientMessage.getIntValue("code");
			info.msg = clientMessage.getString("msgContent");
			if(info.code == 200){
				// Reparses the full reply and reads data as an int; a missing or null data yields
				// 0 from getIntValue rather than an exception.
				info.data = JSON.parseObject(result).getIntValue("data");
			}
		}else {
			info.code = 400;
			info.msg = "未知错误";
		}

		return info;
	}
	/**
	 * 获取粉丝数目（isView传0）
	 */
	public static ResponseInfo getMyFansCount() {
		Map<String ,Object> map = new HashMap<>();
		// isView is fixed at 0 here, while getMyFans lets the caller pass it.
		map.put("isView",0);
		String json = JSON.toJSONString(map);
		String result = HttpUtils.postJson("/friend/viewMyFansCount",json,AppConfig.authToken);
		ResponseInfo info = new ResponseInfo();
		if (!TextUtils.isEmpty(result) && !result.equals(HttpUtils.REQUEST_ERROR)) {
			JSONObject response = JSON.parseObject(result);
			JSONObject clientMessage = response.getJSONObject("clientMessage");
			info.code = clientMessage.getIntValue("code");
			info.msg = clientMessage.getString("msgContent");
			if(info.code == 200){
				// The count comes back as a bare integer in data; for example a data of 42 sets
				// info.data to Integer 42.
				info.data = JSON.parseObject(result).getIntValue("data");
			}
		}else {
			info.code = 400;
			info.msg = "未知错误";
		}

		return info;
	}
	/**
	 * 搜索话题
	 */
	public static ResponseInfo searchTopics(int currentPage , String title) {
		// Paging is fixed at 10 items per page, and currentPage is sent as given, so the caller
		// decides whether pages start at 0 or 1.
		Page page = new Page();
		page.setPageNum(currentPage);
		page.setPageSize(10);
		Map<String,Object> map = new HashMap<>();
		map.put("page",page);
		map.put("title",title);

		String json = JSON.toJSONString(map);
		String result = HttpUtils.postJson("/forum/topic/searchTopics",json,AppConfig.authToken);
		ResponseInfo info = new ResponseInfo();
		// This endpoint's format differs from the clientMessage style: failure is reported by a
		// top-level error string, success by top-level topics and total.
		if (!TextUtils.isEmpty(result)) {
			if(result.equals(HttpUtils.REQUEST_ERROR)){
				info.code = 400;
				info.msg = "请求失败";
			}else {

				// Both fields are read from separate parses of the same reply; msg is only used
				// when error is non-empty.
				String error = JSON.parseObject(result).getString("error");
				String msg = JSON.parseObject(result).getString("msg");	//错误信息
				if(error != null && error.length()>0){
					// The error string is turned into the numeric code, so a reply with error
					// "500" yields info.code 500 and the server's msg.
					info.code = Integer.valueOf(error);
					info.msg = msg;
				}else{
					// A success is declared locally as 200 because this reply has no clientMessage
					// to supply one.
					List<Topic> topicList = JSON.parseArray(JSON.parseObject(result).getString("topics"), Topic.class);
					String total = JSON.parseObject(result).getString("total");
					info.code = 200;
					info.data = topicList;
					// A missing or non-numeric total makes Integer.valueOf throw; for example
					// total null or "abc" is caught here and info.total becomes 0 while the topic
					// list is still returned.
					try {
						info.total = Integer.valueOf(total);
					} catch (Exception e) {
						e.printStackTrace();
						info.total = 0;
					}
				}
			}
		} else {
			info.code = 400;
			info.msg = "未知错误";
		}
		return info;
	}
	/**
	 * 删除话题
	 */
	public static Head deleteTopic(int channelId , int topicId) {
		// The topic is identified by both its id and its channelId; the response is reduced to a
		// status string in Head, not a ResponseInfo.
		Map<String,Object> map = new HashMap<>();
		map.put("id",topicId);
		map.put("channelId",channelId);
		String json = JSON.toJSONString(map);
		String result = HttpUtils.postJson("/forum/topic/delete", json, AppConfig.authToken);
		Head head = new Head();
		// An empty reply returns a Head whose status was never set; only a non-empty reply gets a
		// status from the body or "err" on a parse failure.
		if (!TextUtils.isEmpty(result)) {
			try {
				String status = JSON.parseObject(result).getString("status");
				head.setStatus(status);
			} catch (Exception e) {
				e.printStackTrace();
				head.setStatus("err");
			}

		}
		return head;
	}
	/**
	 * 排行榜
	 */
	public static ResponseInfo getRank(int type) {

		// type selects the endpoint: 1 goes to richRank and every other value, such as 0 or 2,
		// goes to pointRank; both replies are parsed the same way.
		String url = "";
		if(type == 1){
			url = "/user/richRank";
		}else {
			url = "/user/score/pointRank";
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("po","po");
		String json = JSON.toJSONString(map);
		String result = HttpUtils.postJson(url,json, AppConfig.authToken);
		ResponseInfo info = new ResponseInfo();
		if (!TextUtils.isEmpty(result) && !result.equals(HttpUtils.REQUEST_ERROR)) {
			JSONObject response = JSON.parseObject(result);
			JSONObject clientMessage = response.getJSONObject("clientMessage");
			info.code = clientMessage.getIntValue("code");
			info.msg = clientMessage.getString("msgContent");
			if(info.code == 200){
				// data is mapped to a single Celebrity object, not a list, for either rank
				// endpoint.
				info.data = JSON.parseObject(JSON.parseObject(result).getString("data"),Celebrity.class);
			}
		}else {
			info.code = 400;
			info.msg = "未知错误";
		}
		return info;
	}
	/**
	 * 关注多个
	 */
	public static ResponseInfo focusMore(long ... userIds) {
		// The varargs array is serialized as a JSON array, so focusMore(3, 8) sends
		// {"userIds":[3,8]}; with no arguments it sends an empty array.
		Map<String ,Object> map = new HashMap<String, Object>();
		map.put("userIds",userIds);
		String json = JSON.toJSONString(map);
		String result = HttpUtils.postJson("/friend/focusMore",json,AppConfig.authToken);
		return parseResponse(result);
	}
	/**
	 * 富豪榜
	 */
	public static ResponseInfo getRichMan(int currentPage) {
		Page page = new Page();
		page.setPageSize(10);
		page.setPageNum(currentPage);
		Map<String,Object> map = new HashMap<>();
		map.put("page",page);
		String json = JSON.toJSONString(map);
		String result = HttpUtils.postJson("/user/richMan",json,AppConfig.authToken);

		ResponseInfo info = new ResponseInfo();
		if (!TextUtils.isEmpty(result) && !result.equals(HttpUtils.REQUEST_ERROR)) {
			JSONObject objs = JSON.parseObject(result);
			JSONObject clientMessage = objs.getJSONObject("clientMessage");
			info.code = clientMessage.getIntValue("code");
			info.msg = clientMessage.getString("msgContent");
			if(info.code == 200){
				// Here data is an object wrapping userList and total, so the list and the overall
				// count are read from it separately.
				objs = JSON.parseObject(result).getJSONObject("data");
				List<Celebrity> userList = JSON.parseArray(objs.getString("userList"),Celebrity.class);
				info.total = objs.getIntValue("total");
				info.data = userList;
			}
		}else {
			info.code = 400;
			info.msg = "未知错误";
		}
		return info;
	}
	/**
	 * 添加关注
	 * @param channelId
	 */
	public static ResponseInfo addFocus(int channelId){

		// Counterpart of cancelFocus; only code and message are returned.
		Map<String,Object> map = new HashMap<>();
		map.put("channelId",channelId);
		String json = JSON.toJSONString(map);
		String result = HttpUtils.postJson("/focus/addFocus",json,AppConfig.authToken);
		return parseResponse(result);
	}
	/**
	 * 名人榜/名气榜
	 */
	public static ResponseInfo getCelebrityRank(int currentPage){
		// Same paging and reply shape as getRichMan: data holds userList and total, page size
		// fixed at 10.
		Page page = new Page();
		page.setPageSize(10);
		page.setPageNum(currentPage);
		Map<String,Object> map = new HashMap<>();
		map.put("page",page);
		String json = JSON.toJSONString(map);
		String result = HttpUtils.postJson("/user/score/celebrity",json, AppConfig.authToken);
		ResponseInfo info = new ResponseInfo();
		if (!TextUtils.isEmpty(result) && !result.equals(HttpUtils.REQUEST_ERROR)) {
			JSONObject objs = JSON.parseObject(result);
			JSONObject clientMessage = objs.getJSONObject("clientMessage");
			info.code = clientMessage.getIntValue("code");
			info.msg = clientMessage.getString("msgContent");
			if(info.code == 200){
				// data is assumed present when the code is 200; a null data object would make the
				// next line throw.
				objs = JSON.parseObject(result).getJSONObject("data");
				List<Celebrity> celebrityList = JSON.parseArray(objs.getString("userList"), Celebrity.class);
				info.total = objs.getIntValue("total");
				info.data = celebrityList;
			}
		}else {
			info.code = 400;
			info.msg = "未知错误";
		}
		return info;
	}
	/**
	 * 获取推荐频道列表
	 * @return
	 */
	public static ResponseInfo getRecommendTopics() {

		// The body holds one fixed key-value pair; the endpoint takes no caller input.
		Map<String,Object> map = new HashMap<String, Object>();
		map.put("recommend_topic","recommend_topic");
		String json =JSON.toJSONString(map);
		String result = HttpUtils.postJson("/forum/channel/recChannel", json, AppConfig.authToken);
		ResponseInfo info = new ResponseInfo();
		if (!TextUtils.isEmpty(result) && !result.equals(HttpUtils.REQUEST_ERROR)) {

			// getIntValue returns 0 when error is absent, so a normal clientMessage reply takes
			// the else branch; any positive error short-circuits with the server's msg.
			int error = JSON.parseObject(result).getIntValue("error");	//错误code
			if(error > 0){	//服务器端错误
				String msg = JSON.parseObject(result).getString("msg");	//错误信息
				info.code = error;
				info.msg = msg;
			}else {

				// Only reached when error is 0 or absent; the clientMessage code then decides
				// whether data is parsed as a RecommendTopic list.
				JSONObject clientMessage = JSON.parseObject(result).getJSONObject("clientMessage");
				info.code = clientMessage.getIntValue("code");
				info.msg = clientMessage.getString("msgContent");
				if (info.code == 200) {
					List<RecommendTopic> topicList = JSON.parseArray(JSON.parseObject(result).getString("data"), RecommendTopic.class);
					info.data = topicList;
				}
			}
		} else {
			info.code = 400;
			info.msg = "未知错误";
		}
		return info;
	}
	/**
	 * 获取热门频道TOP 4
	 * @return
	 */
	public static ResponseInfo getHotFour() {

		// Same two-layer check as getRecommendTopics, but wrapped in a try so any parse failure is
		// logged instead of thrown.
		Map<String,Object> map = new HashMap<String, Object>();
		map.put("hot","hot");
		String json =JSON.toJSONString(map);
		String result = HttpUtils.postJson("/forum/channel/hotFour", json, AppConfig.authToken);
		ResponseInfo info = new ResponseInfo();
		// The REQUEST_ERROR sentinel is not filtered out here, so it goes to the parser and is
		// handled by the catch below.
		if (!TextUtils.isEmpty(result)) {

			try {
				// code and msg are first set from the top-level error fields; when error is 0 they
				// are overwritten by clientMessage, so a failed server check keeps the error code.
				int error = JSON.parseObject(result).getIntValue("error");	//错误code
				info.code = error;
				info.msg = JSON.parseObject(result).getString("msg");
				if(error == 0){	//没有服务器端错误
					JSONObject clientMessage = JSON.parseObject(result).getJSONObject("clientMessage");
					info.code = clientMessage.getIntValue("code");
					info.msg = clientMessage.getString("msgContent");
					if (info.code == 200) {
						List<HotFour> fourList = JSON.parseArray(JSON.parseObject(result).getString("data"), HotFour.class);
						info.data = fourList;
					}
				}
			} catch (Exception e) {
				// On an exception info keeps whatever code and msg were set before the failure,
				// which may be nothing if the first parse threw.
				LogUtils.debug("UserService 432 e = "+ e );
				e.printStackTrace();
			}

		} else {
			info.code = 400;
			info.msg = "未知错误";
		}
		return info;
	}

	/**
	 * 获取话题被测广场话题列表
	 * @return
	 */
	public static ResponseInfo getAllMeasuredTopics(int currentPage) {
		// Paging is fixed at 10 per page, as in the other topic lists.
		Page page = new Page();
		page.setPageNum(currentPage);
		page.setPageSize(10);

		Map<String,Object> map = new HashMap<>();
		map.put("page",page);
		String json = JSON.toJSONString(map);
		String result = HttpUtils.postJson("/forum/topic/allMeasure", json, AppConfig.authToken);
		ResponseInfo info = new ResponseInfo();

		// Equivalent to the TextUtils.isEmpty check used elsewhere; an empty or null reply leaves
		// info with no code or message set by this method.
		if (result != null && result.length() > 0) {
			if(result.equals(HttpUtils.REQUEST_ERROR)){
				info.code = 400;
				info.msg = "请求失败";
			}else {

				// Uses the top-level error/msg convention, like searchTopics.
				String error = JSON.parseObject(result).getString("error");
				String msg = JSON.parseObject(result).getString("msg");	//错误信息
				if(error != null && error.length()>0){
					info.code = Integer.valueOf(error);
					info.msg = msg;
				}else{

					// Here topics and total sit inside data, unlike searchTopics where they are
					// top-level.
					JSONObject data = JSON.parseObject(result).getJSONObject("data");
					List<Topic> topicList = JSON.parseArray(data.getString("topics"), Topic.class);
					String total = JSON.parseObject(result).getJSONObject("data").getString("total");
					info.code = 200;
					info.data = topicList;
					// total is converted without a fallback, so a missing total throws
					// NumberFormatException out of this method.
					info.total = Integer.valueOf(total);
				}
			}
		}
		return info;
	}
	/**
	 * 获取我的粉丝列表
	 * @param isView
	 * @return
	 */
	public static ResponseInfo getMyFans(int isView) {

		// isView is passed through unchanged; getMyFansCount fixes it to 0.
		Map<String ,Object> map = new HashMap<String, Object>();
		map.put("isView",isView);
		String json = JSON.toJSONString(map);
		String result = HttpUtils.postJson("/friend/viewMyFans",json, AppConfig.authToken);
		ResponseInfo info = new ResponseInfo();
		if (!TextUtils.isEmpty(result) && !result.equals(HttpUtils.REQUEST_ERROR)) {

			JSONObject clientMessage = JSON.parseObject(result).getJSONObject("clientMessage");
			int code = clientMessage.getIntValue("code");
			String msg = clientMessage.getString("msgContent");
			// On success msg is left unset and only code and the Face list are filled; on failure
			// no data is parsed.
			if (code == 200) {
				List<Face> fanList = JSON.parseArray(JSON.parseObject(result).getString("data"), Face.class);
				info.code = code;
				info.data = fanList;
			} else {
				info.code = code;
				info.msg = msg;
			}
		} else {
			info.code = 400;
			info.msg = "未知错误";
		}
		return info;
	}
	/**
	 * 奖金提现
	 */
	public static ResponseInfo withdraw(String json) {
		// The caller supplies the complete JSON body, so its field names and format are the
		// caller's responsibility.
		String result = HttpUtils.postJson("/user/withdraw",json,AppConfig.authToken);
		return parseResponse(result);
	}
	/**
	 * 获取详细金额
	 * @param type 为2时不按类型筛选
	 * @return
	 */
	public static ResponseInfo getBagDetail(int currentPage,int type) {

		// type 2 means no filter: the handleType key is left out, so for example type 2 sends only
		// the page while type 0 also sends handleType 0.
		Page page = new Page();
		page.setPageNum(currentPage);
		page.setPageSize(10);
		Map<String,Object> map = new HashMap<>();
		map.put("page",page);
		if(type != 2){
			map.put("handleType",type);
		}
		String json = JSON.toJSONString(map);
		String result = HttpUtils.postJson("/user/bagDetail", json, AppConfig.authToken);
		ResponseInfo info = new ResponseInfo();
		if (!TextUtils.isEmpty(result) && !result.equals(HttpUtils.REQUEST_ERROR)) {
			JSONObject objs = JSON.parseObject(result).getJSONObject("clientMessage");
			int code = objs.getIntValue("code");
			String msg = objs.getString("msgContent");
			info.code = code;
			info.msg = msg;
			if (code == 200) {
				objs = JSON.parseObject(result).getJSONObject("data");
				// A 200 reply with no data object leaves info.data and info.total unset instead of
				// failing.
				if(objs != null){
					List<DetailsMoney> moneyList = JSON.parseArray(objs.getString("moneyBagList"), DetailsMoney.class);
					info.total = objs.getIntValue("total");
					info.data = moneyList;
				}

			}

		} else {
			info.code = 400;
			info.msg = "未知错误";
		}

		return info;
	}
	/**
	 * 获取总收益
	 * @return
	 */
	public static ResponseInfo getMyMoney() {
		// The body holds one fixed key-value pair; only the token identifies the user.
		Map<String,Object> map = new HashMap<>();
		map.put("look","look has money");
		String json = JSON.toJSONString(map);
		String result = HttpUtils.postJson("/user/myMoney", json, AppConfig.authToken);
		ResponseInfo info = new ResponseInfo();
		if (!TextUtils.isEmpty(result) && !result.equals(HttpUtils.REQUEST_ERROR)) {
			JSONObject clientMessage = JSON.parseObject(result).getJSONObject("clientMessage");
			int code = clientMessage.getIntValue("code");
			String msg = clientMessage.getString("msgContent");
			info.code = code;
			info.msg = msg;
			if (code == 200) {
				// data is read as a double; a missing value gives 0.0, which is then boxed into
				// info.data.
				Double totalMoney = JSON.parseObject(result).getDoubleValue("data");
				info.data = totalMoney;
			}
		} else {
			info.code = 400;
			info.msg = "未知错误";
		}
		return info;
	}
	/**
	 * 获取广场视频话题列表
	 * @return
	 */
	public static ResponseInfo getVideoTopics(int currentPage){

		// Paging is fixed at 10 per page; the debug log below prints the raw reply.
		Page page = new Page();
		page.setPageNum(currentPage);
		page.setPageSize(10);
		Map<String,Object> map = new HashMap<>();
		map.put("page",page);

		String json = JSON.toJSONString(map);
		String result = HttpUtils.postJson("/forum/topic/videoTopic",json , AppConfig.authToken);
		ResponseInfo info = new ResponseInfo();
		// An empty or null reply falls through with nothing set on info.
		if (result != null && result.length() > 0) {
			LogUtils.debug("getTopicRecommendTopics::", result);
			if(result.equals(HttpUtils.REQUEST_ERROR)){
				info.code = 400;
				info.msg = "请求失败";
			}else {

				String error = JSON.parseObject(result).getString("error");
				String msg = JSON.parseObject(result).getString("msg");	//错误信息
				if(error != null && error.length()>0){
					info.code = Integer.valueOf(error);
					info.msg = msg;
				}else{

					// data is fetched as a string and parsed again, so an empty or missing data is
					// caught by the isEmpty check rather than by a null object.
					String topic = JSON.parseObject(result).getString("data");
					if(!TextUtils.isEmpty(topic)){
						List<Topic> topicList = JSON.parseArray(JSON.parseObject(topic).getString("topics"), Topic.class);
						String total = JSON.parseObject(topic).getString("total");
						info.code = 200;
						info.data = topicList;
						// total has no fallback; a missing total throws from Integer.valueOf.
						info.total = Integer.valueOf(total);
					}else{
						info.code = 400;
						info.msg = "未知错误";
					}
				}
			}
		}
		return info;
	}
	/**
	 * 获取话题测量记录
	 * @param currentPage
	 * @return
	 */
	public static ResponseInfo getTopicMeasure(int currentPage,int itemId) {
		// Sends both the page and the item id; the reply's data wraps topics and total.
		Page page = new Page();
		page.setPageNum(currentPage);
		page.setPageSize(10);
		Map<String,Object> map = new HashMap<>();
		map.put("page",page);
		map.put("itemId",itemId);
		String json = JSON.toJSONString(map);
		String result = HttpUtils.postJson("/forum/topic/tpMeasure",json,AppConfig.authToken);
		ResponseInfo info = new ResponseInfo();
		if (!TextUtils.isEmpty(result) && !result.equals(HttpUtils.REQUEST_ERROR)) {
			JSONObject objs = JSON.parseObject(result).getJSONObject("clientMessage");
			int code = objs.getIntValue("code");
			String msg = objs.getString("msgContent");
			info.code = code;
			info.msg = msg;
			if (code == 200) {
				// data is assumed present for code 200; a null data would throw on the next line.
				objs = JSON.parseObject(result).getJSONObject("data");
				List<Topic> topicList = JSON.parseArray(objs.getString("topics"), Topic.class);
				info.total = objs.getIntValue("total");
				info.data = topicList;
			}
		}else{
			info.code = 400;
			info.msg = "未知错误";
		}
		return info;
	}
	/**
	 * 获取 Tonight 数据
	 */
	public static ResponseInfo getTonight() {

		// The body holds one fixed key-value pair; the reply's data maps to a single Tonight
		// object.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("android","night");
		String json = JSON.toJSONString(map);
		String result = HttpUtils.postJson("/tonight/newTonight",json, AppConfig.authToken);
		ResponseInfo info = new ResponseInfo();
		if (!TextUtils.isEmpty(result) && !result.equals(HttpUtils.REQUEST_ERROR)) {
			JSONObject clientMessage = JSON.parseObject(result).getJSONObject("clientMessage");
			int code = clientMessage.getIntValue("code");
			String msg = clientMessage.getString("msgContent");
			info.code = code;
			info.msg = msg;
			if (code == 200) {
				info.data = JSON.parseObject(JSON.parseObject(result).getString("data"),Tonight.class);
			}
		} else {
			info.code = 400;
			info.msg = "未知错误";
		}
		return info;
	}

	/**
	 * 我的订单
	 */
	public static ResponseInfo getMyApplies(int currentPage) {
		// Page size fixed at 10; failures are reported either through a top-level error or through
		// clientMessage.
		Page page = new Page();
		page.setPageSize(10);
		page.setPageNum(currentPage);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("page", page);
		String json = JSON.toJSONString(map);
		String result = HttpUtils.postJson("/free/user/myApply", json, AppConfig.authToken);
		ResponseInfo info = new ResponseInfo();
		if (!TextUtils.isEmpty(result)) {
			try {
				// org.json is used here only to test whether an error key exists, before the
				// fastjson path parses the same text.
				org.json.JSONObject objJson = new org.json.JSONObject(result);
				// With an error key present, its int value becomes the code and msg defaults to an
				// empty string when absent.
				if(objJson.has("error")){
					int error = objJson.getInt("error");
					String msg = "";
					if(objJson.has("msg")){
						msg = objJson.getString("msg");
					}
					info.code = error;
					info.msg = msg;
				}else {
					// Reached only without an error key; the clientMessage code then decides
					// whether data is read.
					JSONObject clientMessage = JSON.parseObject(result).getJSONObject("clientMessage");
					int code = clientMessage.getIntValue("code");
					String msg = clientMessage.getString("msgContent");
					if (code == 200) {
						JSONObject objData = JSON.parseObject(result).getJSONObject("data");
						List<FreeFetchItem> freeItemList = JSON.parseArray(objData.getString("freeFetchItemList"), FreeFetchItem.class);
						int total = JSON.parseObject(result).getJSONObject("data").getIntValue("total");
						info.code = code;
						info.data = freeItemList;
						info.total = total;
					} else {
						info.code = code;
						info.msg = msg;
					}
				}
			} catch (Exception e) {
				// Any failure, including a non-JSON reply or a missing data object, ends here with
				// code 400 and an empty message.
				LogUtils.debug("UserService 我的订单 221 === "+e);
				e.printStackTrace();
				info.code = 400;
				info.msg = "";
			}



		} else {
			info.code = 400;
			info.msg = "未知错误";
		}

		return info;
	}
	/**
	 * 申请免费领取
	 */
	public static ResponseInfo applyFreeFetch(int fetchItemId, String receiverName, String receiverMobile,String receiverAddress) {
		// All four receiver fields are sent as given, including nulls, which fastjson leaves out
		// of the map output by default.
		Map<String , Object> map = new HashMap<String, Object>();
		map.put("fetchItemId",fetchItemId);
		map.put("receiverName",receiverName);
		map.put("receiverMobile",receiverMobile);
		map.put("receiverAddress",receiverAddress);
		String json = JSON.toJSONString(map);
		String result = HttpUtils.postJson("/free/user/newApply",json, AppConfig.authToken);
		return parseResponse(result);
	}
	/**
	 * 查看申请详情
	 */
	public static ResponseInfo getApplyDetail(int id) {

		// id selects the application; data maps to a single FreeFetchItem.
		Map<String , Object> map = new HashMap<String, Object>();
		map.put("id",id);
		String json = JSON.toJSONString(map);
		String result = HttpUtils.postJson("/free/user/toApply",json, AppConfig.authToken);
		ResponseInfo info = new ResponseInfo();
		if (!TextUtils.isEmpty(result) && !result.equals(HttpUtils.REQUEST_ERROR)) {
			JSONObject clientMessage = JSON.parseObject(result).getJSONObject("clientMessage");
			String msg = "";
			// Defaults to 200 so that a reply without clientMessage is treated as success and its
			// data is still parsed.
			int code = 200;
			if(clientMessage != null){
				code = clientMessage.getIntValue("code");
				msg = clientMessage.getString("msgContent");
			}
			if (code == 200) {
				FreeFetchItem freeFetchItem = JSON.parseObject(JSON.parseObject(result).getString("data"), FreeFetchItem.class);
				info.code = code;
				info.data = freeFetchItem;
			} else {
				info.code = code;
				info.msg = msg;
			}
		} else {
			info.code = 400;
			info.msg = "未知错误";
		}
		return info;

	}

	/**
	 * 获取免费列表
	 */
	public static ResponseInfo getFreeList() {
		// The stage value is a fixed string the endpoint expects; the method takes no arguments.
		Map<String , Object> map = new HashMap<String, Object>();
		map.put("stage","普通场");
		String json = JSON.toJSONString(map);
		String result = HttpUtils.postJson("/free/item/freeList",json, AppConfig.authToken);
		ResponseInfo info = new ResponseInfo();
		if (!TextUtils.isEmpty(result)) {
			try {
				String msg = "";
				// Same error-key precheck as getMyApplies, using org.json's has to test for the
				// key.
				org.json.JSONObject objJson = new org.json.JSONObject(result);
				if(objJson.has("error")){
					int error = objJson.getInt("error");
					if(objJson.has("msg")){
						msg = objJson.getString("msg");
					}
					info.code = error;
					info.msg = msg;
				}else {
					JSONObject clientMessage = JSON.parseObject(result).getJSONObject("clientMessage");
					// As in getApplyDetail, a missing clientMessage counts as success with code
					// 200.
					int code = 200;
					if(clientMessage != null){
						code = clientMessage.getIntValue("code");
						msg = clientMessage.getString("msgContent");
					}
					if (code == 200) {
						// data must be an object holding freeFetchItemList; if it is missing, the
						// chain throws and the catch below runs.
						List<FreeFetchItem> freeItemList = JSON.parseArray(JSON.parseObject(result).getJSONObject("data").getString("freeFetchItemList"), FreeFetchItem.class);
						info.code = code;
						info.data = freeItemList;
					} else {
						info.code = code;
						info.msg = msg;
					}
				}
			} catch (Exception e) {
				// Unlike getMyApplies, the catch sets no code or message, so info keeps whatever
				// was assigned before the failure.
				e.printStackTrace();
			}

		} else {
			info.code = 400;
			info.msg = "未知错误";
		}
		return info;
	}
	/**
	 * 完善信息
	 */
	public static ResponseInfo completeRegistration(long userId) {
		// Sends only the user id; the result is reduced to code and message.
		Map<String , Object> map = new HashMap<String, Object>();
		map.put("userId",userId);
		String json = JSON.toJSONString(map);
		String result = HttpUtils.postJson("/user/compleatReg",json, AppConfig.authToken);

		return parseResponse(result);
	}

	/**
	 * The ids are sent as a bare JSON array, for example markReplyRead(4, 9) posts [4,9]; the
	 * reply is discarded.
	 */
	public static void markReplyRead(int... ids) {
		String json = JSON.toJSONString(ids);
		HttpUtils.postJson("/replymessage/tagread", json, AppConfig.authToken);
	}

	/**
	 * Same as markReplyRead but with long ids and the system-message endpoint; nothing is
	 * returned.
	 */
	public static void markSystemMessageRead(long... ids) {
		String json = JSON.toJSONString(ids);
		HttpUtils.postJson("/system/message/tagread", json, AppConfig.authToken);
	}

	/**
	 * Page size fixed at 10; showAllFocusers chooses which side of the relation userId fills.
	 */
	public static ResponseInfo getFriendList(long userId, int currentPage, boolean showAllFocusers) {

		Page page = new Page();
		page.setPageNum(currentPage);
		page.setPageSize(10);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("page", page);
		// Exactly one of the two keys is sent: false puts userId under fromId, true puts it under
		// toId.
		if(!showAllFocusers)
			map.put("fromId", userId);
		if(showAllFocusers)
			map.put("toId", userId);
		String json = JSON.toJSONString(map);
		String result = HttpUtils.postJson("/friend/friendList", json, AppConfig.authToken);
		ResponseInfo info = new ResponseInfo();
		if (!TextUtils.isEmpty(result) && !result.equals(HttpUtils.REQUEST_ERROR)) {
			JSONObject clientMessage = JSON.parseObject(result).getJSONObject("clientMessage");
			int code = clientMessage.getIntValue("code");
			String msg = clientMessage.getString("msgContent");
			if (code == 200) {
				JSONObject objData = JSON.parseObject(result).getJSONObject("data");
				List<Face> friendList = JSON.parseArray(objData.getString("userFriendList"), Face.class);
				int total = objData.getIntValue("userFriendListCount");
				// info.data is a Map rather than a list, holding userFriendList and count, so
				// callers read both fields from it.
				Map<String, Object> friends = new HashMap<String, Object>();
				friends.put("userFriendList", friendList);
				friends.put("count", total);

				// The same count is also copied into info.total, so it is available both there and
				// in the map's count entry.
				info.total = objData.getIntValue("userFriendListCount");
				info.code = code;
				info.data = friends;
			} else {
				info.code = code;
				info.msg = msg;
			}
		} else {
			info.code = 400;
			info.msg = "未知错误";
		}
		return info;
	}

	public static ResponseInfo getUnreadCounts() {
		// An empty body is posted; the reply has no clientMessage envelope, and its counters sit
		// at the top level.
		String result = HttpUtils.postJson("/replymessage/unread", "", AppConfig.authToken);
		ResponseInfo info = new ResponseInfo();

		try {
			if (!TextUtils.isEmpty(result)) {
				JSONObject response = JSON.parseObject(result);
				Map<String, Object> counts = new HashMap<String, Object>();
				// Each counter is read with getIntValue or getLongValue, so a missing field
				// becomes 0 rather than an error.
				counts.put("commentNum", response.getIntValue("commentNum"));
				counts.put("replyNum", response.getIntValue("replyNum"));
				counts.put("replyType", response.getIntValue("replyType"));
				counts.put("submeterNum", response.getIntValue("submeterNum"));
				counts.put("systemMessageNum", response.getIntValue("systemMessageNum"));
				counts.put("userId", response.getLongValue("userId"));
				info.code = 200;
				info.data = counts;
			} else {
				info.code = 400;
				info.msg = "未知错误";
			}
		} catch (Exception e) {
			// Parse failures, including the REQUEST_ERROR sentinel, which is not filtered out
			// first, end here with info left without code or data.
			e.printStackTrace();
		}
		return info;
	}
	/**
	 * 修改密码
	 */
	public static ResponseInfo changePassword(String original,String modified){
		// The old and new passwords are sent under the short keys o and n; only code and message
		// come back.
		Map<String , Object> map = new HashMap<String, Object>();
		map.put("o",original);
		map.put("n",modified);
		String json = JSON.toJSONString(map);
		String result = HttpUtils.postJson("/user/edit/password", json, AppConfig.authToken);
		return parseResponse(result);
	}

	/**
	 * 编辑用户
	 * @param id
	 * @param emotionState	情感状态（仅在 genderType 为2且生日为0时传）
	 * @param birthDay	生日
	 * @param genderType	性别（为2时不传）
	 * @param userName	用户名称
	 * @param avatar     头像
	 * @return
	 */
	public static ResponseInfo editUser(long id, int emotionState, long birthDay,
			int genderType, String userName, String avatar) {

		// Fields are collected into an inner map, which is later nested under a user key.
		Map<String, Object> map = new HashMap<>();
		map.put("id",id);
		// For genderType 2 no gender is sent; a non-zero birthDay is sent, or emotionState when
		// birthDay is 0, so editUser(1, 3, 0, 2, ...) sends emotionState 3 and no birthday.
		if(genderType == 2){
			if(birthDay != 0)	// 生日不为 0 时才传
				map.put("birthDay", birthDay);
			else		//否则传情感状态
				map.put("emotionState", emotionState);
		}else{
			map.put("gender",genderType);
		}
		// A zero birthDay is never sent; for example birthDay 0 with genderType 1 sends gender 1
		// and no birthDay.
		if(birthDay != 0)	// 生日不为 0 时才传
			map.put("birthDay", birthDay);
		if(!TextUtils.isEmpty(userName))
			map.put("name",userName);
		if(!TextUtils.isEmpty(avatar))
			map.put("avatar",avatar);

		// The endpoint expects the fields wrapped as {"user":{...}}, not as a flat object.
		Map<String , Object> user = new HashMap<String, Object>();
		user.put("user",map);

		String json = JSON.toJSONString(user);
		String result = HttpUtils.postJson("/user/editUser", json, AppConfig.authToken);
		return parseResponse(result);
	}
	/**
	 * 添加关注
	 * @param channelIds 频道
	 * @return
	 */
	public static ResponseInfo insertFocus(Object ... channelIds) {
		// The varargs array is serialized as a plain JSON array, so insertFocus(5, 6) posts [5,6].
		String json = JSON.toJSONString(channelIds);
		String result = HttpUtils.postJson("/focus/insert", json, AppConfig.authToken);
		return parseResponse(result);

	}
	/**
	 * 添加标签
	 * @param tagId	标签 id
	 * @return
	 */
	public static ResponseInfo insertLabel(int tagId) {
		// Wraps the single id in an array because the endpoint takes a list, so tagId 7 posts [7].
		String json = JSON.toJSONString(new int[]{tagId});
		String result = HttpUtils.postJson("/lable/insert",json , AppConfig.authToken);
		return parseResponse(result);
	}
	/**
	 * Shared parser for calls that need only a status: it reads code and msgContent from
	 * clientMessage and never touches data.
	 */
	private static ResponseInfo parseResponse(String result) {
		ResponseInfo info = new ResponseInfo();
		// An empty reply, the REQUEST_ERROR sentinel or a reply without clientMessage all yield
		// null here and so take the fixed 400 path; a non-JSON body still throws from parseObject.
		JSONObject clientMessage = TextUtils.isEmpty(result) || result.equals(HttpUtils.REQUEST_ERROR) ? null : JSON.parseObject(result).getJSONObject("clientMessage");
		if (clientMessage != null) {
			info.code = clientMessage.getIntValue("code");
			info.msg = clientMessage.getString("msgContent");
			
		} else {
			info.code = 400;
			info.msg = "未知错误";
		}
		return info;
	}
}
