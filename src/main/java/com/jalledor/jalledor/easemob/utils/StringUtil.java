/*
 * Static helpers that map an integer index to a server endpoint path and turn relative image paths
 * into full image URLs with optional size parameters. They also check blank strings and mobile
 * numbers, format millisecond times, and build server page URLs through HttpUtils.
 * AppConfig.IMAGE_BASE_URL is read on each getImageUrl call, so results reflect whatever
 * MallApplication.onCreate stored there.
 */
package com.jalledor.jalledor.easemob.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.HttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtil {

	/** 服务器接口路径，下标即getUrl(N)的N */
	private static final String[] URLS = {
			"/user/valCode",               //0 获取验证码
			"/user/current",               //1 当前登录用户
			"/user/updateToken",           //2
			"/user/newCheckin",            //3 签到
			"/ordersItem/list",            //4 购物车
			"/orders/carInsert",           //5 购物车下单
			"/user/mlogin",                //6 登录
			"/user/nout",                  //7 退出登录
			"/address/list",               //8 收货地址列表
			"/address/insert",             //9 新增地址
			"/address/update",             //10 修改地址
			"/address/setDefault",         //11 设为默认地址
			"/address/delete",             //12 删除地址
			"/user/editUser",              //13 修改个人信息
			"/forum/topic/videoTopic",     //14 视频话题
			"/forum/topic/videoVisitCount",//15 视频播放次数
			null, null, null, null, null,  //16-20
			"/forum/topic/tpMeasure",      //21 商品的测评话题
			"/system/message/list",        //22 系统消息
			"/replymessage/tagread",       //23 消息标记已读
			"/replymessage/newList",       //24 回复消息
			"/system/message/tagread",     //25 系统消息标记已读
			"/orders/updateAddress",       //26 修改订单地址
			null, null, null,              //27-29
			"/user/compleatReg",           //30 完善信息
			"/forum/topic/allMeasure",     //31 首页话题
			"/forum/topic/item",           //32 话题的商品
			"/forum/topic/good",           //33 点赞
			"/item/cat/itemList",          //34 商城分类及商品
			"/item/commodity",             //35 商品详情
			"/user/item/favorite/toggle",  //36 收藏商品/取消
			null,                          //37
			"/orders/paySign",             //38 订单支付签名
			"/ordersItem/insert",          //39 加入购物车
			"/user/topic/favorite/toggle", //40 收藏话题/取消
			null,                          //41
			"/orders/list",                //42 我的订单
			"/address/default",            //43 默认地址
			"/orders/insert",              //44 下单
			"/orders/cancel",              //45 取消订单
			"/orders/delete",              //46 删除订单
			"/orders/receive",             //47 确认收货
			"/item/favoriteList",          //48 宝贝收藏
	};

	public static String getUrl(int n) {
		// Returns null for the null slots (16-20, 27-29, 37, 41). Throws
		// ArrayIndexOutOfBoundsException for n below 0 or above 48.
		return URLS[n];
	}

	/** 图片完整地址：相对路径前加上图片服务器地址 */
	public static String getImageUrl(String url) {
		// Null URLs, empty URLs and already absolute URLs (anything containing ://) come back
		// unchanged.
		if (TextUtils.isEmpty(url) || url.contains("://")) {
			return url;
		}
		// One leading slash is dropped before joining, so /img/a.jpg becomes IMAGE_BASE_URL
		// followed by img/a.jpg.
		return AppConfig.IMAGE_BASE_URL + (url.startsWith("/") ? url.substring(1) : url);
	}

	/** 指定宽度的图片地址 */
	public static String getImageUrl(String url, int width) {
		return getImageUrl(url, width, 0);
	}

	/** 指定宽高的图片地址 */
	public static String getImageUrl(String url, int width, int height) {
		String full = getImageUrl(url);
		// No size suffix is added when the URL is empty or both sizes are zero or negative. A
		// single positive side still adds both parameters; for example, width 200 gives
		// ?w=200&h=0.
		if (TextUtils.isEmpty(full) || (width <= 0 && height <= 0)) {
			return full;
		}
		// Uses & instead of ? when the URL already carries a query string.
		return full + (full.contains("?") ? "&" : "?") + "w=" + width + "&h=" + height;
	}

	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}

	public static boolean isMobileNumber(String mobile) {
		return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
	}

	public static String formatTime(long time) {
		// A new formatter per call keeps SimpleDateFormat state unshared. The time is epoch
		// milliseconds, shown in the device's default time zone.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
	}

	public static String formatDate(long time) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
	}

	public static String getFileName(String url) {
		return url.substring(url.lastIndexOf('/') + 1);
	}

	public static String getStorageRoot() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/** 物流查询（服务器） */
	public static String getLogisticsUrl(String company, String number) {
		return HttpUtils.toServerUrl("/logistics/query?com=" + company + "&no=" + number);
	}

	/** 话题分享页 */
	public static String getTopicShareUrl(int topicId, int channelId) {
		return HttpUtils.toServerUrl("/forum/topic/share?id=" + topicId + "&channelId=" + channelId);
	}
}
