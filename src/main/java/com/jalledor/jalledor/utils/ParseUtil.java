/*
 * Turns the server's JSON response strings into beans, lists or a ResponseInfo holding code, msg,
 * data and total, using fastjson. Several methods follow the same order. An empty string leaves
 * the result at its defaults. HttpUtils.REQUEST_ERROR becomes code 400. A non-empty "error" field
 * sets the code from that field's number and the msg from "msg". A "clientMessage" whose code is
 * not 200 returns its "msgContent". Only after those checks is the payload parsed and code set to
 * 200. Other methods check only some of these, and many let malformed JSON throw to the caller.
 */
package com.jalledor.jalledor.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalledor.jalledor.bean.Active;
import com.jalledor.jalledor.bean.AddressBean;
import com.jalledor.jalledor.bean.Advertise;
import com.jalledor.jalledor.bean.Cart;
import com.jalledor.jalledor.bean.Commodity;
import com.jalledor.jalledor.bean.FavForumComment;
import com.jalledor.jalledor.bean.Order;
import com.jalledor.jalledor.bean.OrderPay;
import com.jalledor.jalledor.bean.ProductContent;
import com.jalledor.jalledor.bean.ResponseInfo;
import com.jalledor.jalledor.bean.Shop;
import com.jalledor.jalledor.bean.ShopObj;
import com.jalledor.jalledor.bean.Single;
import com.jalledor.jalledor.bean.SystemMessage;
import com.jalledor.jalledor.bean.Topic;
import com.jalledor.jalledor.bean.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

public class ParseUtil {
    /**
     * The whole response object, not a "data" field, is mapped onto OrderPay.
     */
    public static ResponseInfo parseOrderPay(String jsonResult) {

        ResponseInfo responseInfo = new ResponseInfo();

        if (!TextUtils.isEmpty(jsonResult)) {
            if (jsonResult.equals(HttpUtils.REQUEST_ERROR)) {
                responseInfo.code = 400;
                responseInfo.msg = "请求失败";
            } else {
                // Integer.valueOf throws NumberFormatException when "error" is present but is not
                // a number.
                String error = JSON.parseObject(jsonResult).getString("error");
                String msg = JSON.parseObject(jsonResult).getString("msg");

                if (error != null && error.length() > 0) {
                    responseInfo.code = Integer.valueOf(error);
                    responseInfo.msg = msg;
                } else {

                    JSONObject clientMessage = JSON.parseObject(jsonResult).getJSONObject("clientMessage");
                    // Without a clientMessage the response is treated as success; code 200 is set
                    // a few lines further on.
                    if (clientMessage != null) {
                        responseInfo.code = clientMessage.getIntValue("code");
                        if (responseInfo.code != 200) {
                            responseInfo.msg = clientMessage.getString("msgContent");
                            return responseInfo;
                        }
                    }

                    OrderPay orderPay = JSON.parseObject(jsonResult, OrderPay.class);
                    responseInfo.code = 200;
                    responseInfo.data = orderPay;
                }

            }
        }

        return responseInfo;
    }

    /**
     * Returns a ResponseInfo whose data is a List of Cart read from the "data" array, or an error
     * code and message from the checks above.
     */
    public static ResponseInfo parseCartList(String jsonResult) {
        LogUtils.debug("jsonResult =============== " + jsonResult);

        ResponseInfo responseInfo = new ResponseInfo();

        List<Cart> lists = new ArrayList<>();

        if (!TextUtils.isEmpty(jsonResult)) {
            if (jsonResult.equals(HttpUtils.REQUEST_ERROR)) {
                responseInfo.code = 400;
                responseInfo.msg = "请求失败";
            } else {

                // The "error" check runs only when the body looks like a JSON object. Other bodies
                // go straight to the clientMessage check.
                if (jsonResult.startsWith("{")) {

                    String error = JSON.parseObject(jsonResult).getString("error");
                    String msg = JSON.parseObject(jsonResult).getString("msg");

                    if (error != null && error.length() > 0) {
                        responseInfo.code = Integer.valueOf(error);
                        responseInfo.msg = msg;
                        return responseInfo;
                    }
                }

                // Failures while reading clientMessage are printed and ignored, so parsing still
                // goes on to "data".
                try {
                    JSONObject clientMessage = JSON.parseObject(jsonResult).getJSONObject("clientMessage");
                    if (clientMessage != null) {
                        responseInfo.code = clientMessage.getIntValue("code");
                        if (responseInfo.code != 200) {
                            responseInfo.msg = clientMessage.getString("msgContent");
                            return responseInfo;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                String data = JSON.parseObject(jsonResult).getString("data");

                lists = JSON.parseArray(data, Cart.class);

                responseInfo.code = 200;
                responseInfo.data = lists;

            }
        }

        return responseInfo;

    }

    /**
     * Any failure, including bad JSON, is printed and gives back a freshly constructed
     * UserInfoBean, so callers cannot tell failure from an empty user by the return value alone.
     */
    public static UserInfoBean parseUserInfo(String jsonResult) {
        UserInfoBean userInfoBean = new UserInfoBean();
        try {
            if (!TextUtils.isEmpty(jsonResult)) {
                String data = JSON.parseObject(jsonResult).getString("data");
                if (!TextUtils.isEmpty(data)) {
                    userInfoBean = JSON.parseObject(data, UserInfoBean.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return userInfoBean;
    }

    public static List<AddressBean> parseAddressList(String jsonResult) {
        List<AddressBean> lists = new ArrayList<>();
        // The body is an object whose "data" holds the address array. An empty or failed response,
        // or one without data, gives an empty list.
        if (!TextUtils.isEmpty(jsonResult) && !jsonResult.equals(HttpUtils.REQUEST_ERROR)) {
            String data = JSON.parseObject(jsonResult).getString("data");
            if (!TextUtils.isEmpty(data)) {
                lists = JSON.parseArray(data, AddressBean.class);
            }
        }
        return lists;
    }

    /**
     * Only data and total are filled in; code and msg keep their defaults. The topics list is set
     * only when "topics" is non-empty, while total is read whenever "data" exists.
     */
    public static ResponseInfo parseTopicPage(String jsonResult) {

        ResponseInfo info = new ResponseInfo();

        JSONObject data;
        int total;

        if (!TextUtils.isEmpty(jsonResult) && !jsonResult.equals(HttpUtils.REQUEST_ERROR)) {
            data = JSON.parseObject(jsonResult).getJSONObject("data");
            if (data != null) {
                String topicsStr = data.getString("topics");
                if (!TextUtils.isEmpty(topicsStr)) {
                    List<Topic> topics = JSON.parseArray(topicsStr, Topic.class);
                    info.data = topics;
                }
                total = JSON.parseObject(jsonResult).getJSONObject("data").getIntValue("total");
                info.total = total;
            }
        }
        return info;
    }

    /**
     * Here the body itself must be a JSON array, with no wrapper object.
     */
    public static List<Active> parseActiveList(String jsonResult) {
        List<Active> lists = new ArrayList<>();
        if (!TextUtils.isEmpty(jsonResult) && !jsonResult.equals(HttpUtils.REQUEST_ERROR)) {
            lists = JSON.parseArray(jsonResult, Active.class);
        }
        return lists;
    }

    public static List<Advertise> parseAdvertiseList(String jsonResult) {
        List<Advertise> lists = new ArrayList<>();
        if (!TextUtils.isEmpty(jsonResult) && !jsonResult.equals(HttpUtils.REQUEST_ERROR)) {
            lists = JSON.parseArray(jsonResult, Advertise.class);
        }
        return lists;
    }

    /**
     * Flattens categories into one list for display: a title entry for each category that has
     * items, followed by one entry per item. Example: category A with 2 items and category B with
     * 0 items gives [title A, item, item]. B is left out.
     */
    public static List<ShopObj> parseShopObjList(String jsonResult) {
        List<ShopObj> lists = new ArrayList<>();

        if (!TextUtils.isEmpty(jsonResult)) {
            LogUtils.debug("ParseUtils 193 data ===== " + jsonResult);
            try {
                JSONObject object = JSON.parseObject(jsonResult);
                if (object != null) {
                    String data = object.getString("data");
                    if (data != null) {
                        List<Shop> shops = JSON.parseArray(data, Shop.class);

                        if (shops != null) {
                            for (Shop shop : shops) {
                                List<Single> items = shop.getItemList();
                                if (items != null) {
                                    if (items.size() != 0) {
                                        ShopObj titleObj = new ShopObj();
                                        titleObj.setTitle(shop.getCatName());
                                        lists.add(titleObj);

                                        for (Single single : items) {
                                            ShopObj singleObj = new ShopObj();
                                            singleObj.setSingles(single);
                                            lists.add(singleObj);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return lists;
    }

    /**
     * Unlike parseTopicPage, "topics" is passed to parseArray without an emptiness check, and code
     * is never set.
     */
    public static ResponseInfo parseTopics(String jsonResult) {
        ResponseInfo responseInfo = new ResponseInfo();

        if (!TextUtils.isEmpty(jsonResult) && !jsonResult.equals(HttpUtils.REQUEST_ERROR)) {
            JSONObject data = JSON.parseObject(jsonResult).getJSONObject("data");
            if (data != null) {
                List<Topic> lists = JSON.parseArray(data.getString("topics"), Topic.class);
                int total = data.getIntValue("total");
                responseInfo.data = lists;
                responseInfo.total = total;
            }
        }
        return responseInfo;
    }

    public static ResponseInfo parseSystemMessages(String jsonResult) {
        ResponseInfo responseInfo = new ResponseInfo();

        if (!TextUtils.isEmpty(jsonResult) && !jsonResult.equals(HttpUtils.REQUEST_ERROR)) {
            // "systemMessages" and "total" sit at the top level of the response, not under "data".
            String systemMessages = JSON.parseObject(jsonResult).getString("systemMessages");
            if (!TextUtils.isEmpty(systemMessages)) {
                List<SystemMessage> lists = JSON.parseArray(systemMessages, SystemMessage.class);
                int total = JSON.parseObject(jsonResult).getIntValue("total");
                responseInfo.data = lists;
                responseInfo.total = total;
            }
        }

        return responseInfo;
    }

    public static ResponseInfo parseFavForumComments(String jsonResult) {
        ResponseInfo responseInfo = new ResponseInfo();

        List<FavForumComment> lists = new ArrayList<>();

        if (!TextUtils.isEmpty(jsonResult) && !jsonResult.equals(HttpUtils.REQUEST_ERROR)) {
            String replyMessages = JSON.parseObject(jsonResult).getString("replyMessages");
            if (!TextUtils.isEmpty(replyMessages)) {
                lists = JSON.parseArray(replyMessages, FavForumComment.class);
                // total is read as a string; Integer.valueOf throws NumberFormatException if it is
                // missing or not numeric.
                String total = JSON.parseObject(jsonResult).getString("total");
                responseInfo.data = lists;
                responseInfo.total = Integer.valueOf(total);
            }
        }

        return responseInfo;
    }

    /**
     * Any failure, including null or empty input, gives null with nothing logged.
     */
    public static Single parseSingle(String jsonResult) {
        Single result = null;

        try {
            String data = JSON.parseObject(jsonResult).getString("data");
            result = JSON.parseObject(data, Single.class);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Parsing happens in two stages. "data" maps to Commodity, and data.itemDesc.content is itself
     * a JSON string whose "contents" array becomes the ProductContent list. A missing itemDesc or
     * any parse error is printed and null is returned.
     */
    public static Commodity parseCommodity(String jsonResult) {
        if (!TextUtils.isEmpty(jsonResult)) {
            try {

                JSONObject object = JSON.parseObject(jsonResult);
                String data = object.getString("data");
                Commodity commodity = JSON.parseObject(data, Commodity.class);

                JSONObject itemDesc = object.getJSONObject("data").getJSONObject("itemDesc");
                String content = itemDesc.getString("content");
                LogUtils.debug("ParseUtil 311  content ========== " + content);
                String contentsJson = JSON.parseObject(content).getString("contents");
                LogUtils.debug("ParseUtil 312 arr ======== " + contentsJson);
                List<ProductContent> contents = JSON.parseArray(contentsJson, ProductContent.class);
                commodity.setContents(contents);
                return commodity;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static ResponseInfo parseOrders(String jsonResult) {

        ResponseInfo responseInfo = new ResponseInfo();
        if (!TextUtils.isEmpty(jsonResult) && !jsonResult.equals(HttpUtils.REQUEST_ERROR)) {
            String error = JSON.parseObject(jsonResult).getString("error");
            String msg = JSON.parseObject(jsonResult).getString("msg");

            if (error != null && error.length() > 0) {
                responseInfo.code = Integer.valueOf(error);
                responseInfo.msg = msg;
            } else {

                JSONObject clientMessage = JSON.parseObject(jsonResult).getJSONObject("clientMessage");
                if (clientMessage != null) {
                    responseInfo.code = clientMessage.getIntValue("code");
                    if (responseInfo.code != 200) {
                        responseInfo.msg = clientMessage.getString("msgContent");
                        return responseInfo;
                    }
                }

                // Both "total" and "ordersList" are read from the "data" object. If "data" is
                // missing, this throws.
                JSONObject dataObject = JSON.parseObject(jsonResult).getJSONObject("data");
                String total = dataObject.getString("total");
                String data = dataObject.getString("ordersList");
                List<Order> lists = JSON.parseArray(data, Order.class);
                responseInfo.code = 200;
                responseInfo.data = lists;
                responseInfo.total = Integer.valueOf(total);
            }
        }

        return responseInfo;
    }

    public static ResponseInfo parseSingleItems(String jsonResult) {
        ResponseInfo responseInfo = new ResponseInfo();
        // The message is set in advance so that it is still there whenever code stays unset, which
        // happens for an empty or error response or one without "data". code becomes 200 only once
        // data is found.
        responseInfo.msg = "未知错误";
        if (!TextUtils.isEmpty(jsonResult) && !jsonResult.equals(HttpUtils.REQUEST_ERROR)) {
            JSONObject object = JSON.parseObject(jsonResult);
            if (object != null) {
                JSONObject data = object.getJSONObject("data");
                if (data != null) {
                    responseInfo.total = data.getIntValue("total");
                    String items = data.getString("items");
                    List<Single> lists = JSON.parseArray(items, Single.class);
                    responseInfo.data = lists;
                    responseInfo.code = 200;
                }
            }
        }
        return responseInfo;
    }

}
