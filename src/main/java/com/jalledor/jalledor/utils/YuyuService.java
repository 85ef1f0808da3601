/*
 * Wraps each backend endpoint the app uses in one method. Each method builds a parameter map or
 * bean, serializes it with fastjson and posts it through HttpUtils.postJson; the two WeChat OAuth
 * calls use a GET instead. It then turns the reply body into a ResponseInfo, ResponseData, bean or
 * list. Most readers follow the same ladder. An empty body leaves the result at its defaults, and
 * the HttpUtils.REQUEST_ERROR sentinel becomes code 400. A non-empty error key copies error and
 * msg, and a clientMessage code other than 200 returns its msgContent. Only after all that is the
 * payload parsed and code set to 200. Authenticated calls share the static AppConfig.authToken,
 * and the two login methods call updateToken after a non-empty reply.
 */
package com.jalledor.jalledor.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jalledor.jalledor.bean.Active;
import com.jalledor.jalledor.bean.AddressBean;
import com.jalledor.jalledor.bean.Advertise;
import com.jalledor.jalledor.bean.Cart;
import com.jalledor.jalledor.bean.Channel;
import com.jalledor.jalledor.bean.Comment;
import com.jalledor.jalledor.bean.Device;
import com.jalledor.jalledor.bean.FeedBack;
import com.jalledor.jalledor.bean.FreeFetchItem;
import com.jalledor.jalledor.bean.Head;
import com.jalledor.jalledor.bean.Order;
import com.jalledor.jalledor.bean.OrderItem;
import com.jalledor.jalledor.bean.OrderPay;
import com.jalledor.jalledor.bean.Page;
import com.jalledor.jalledor.bean.PersonalData;
import com.jalledor.jalledor.bean.ProductBean;
import com.jalledor.jalledor.bean.ProductContent;
import com.jalledor.jalledor.bean.ProductDesc;
import com.jalledor.jalledor.bean.ProductDetailBean;
import com.jalledor.jalledor.bean.ProductSizeColor;
import com.jalledor.jalledor.bean.ProductTypeBean;
import com.jalledor.jalledor.bean.RequestData;
import com.jalledor.jalledor.bean.RequestDevice;
import com.jalledor.jalledor.bean.RequestUser;
import com.jalledor.jalledor.bean.ResponseData;
import com.jalledor.jalledor.bean.ResponseInfo;
import com.jalledor.jalledor.bean.Topic;
import com.jalledor.jalledor.bean.Update;
import com.jalledor.jalledor.bean.User;
import com.jalledor.jalledor.bean.UserInfoBean;
import com.jalledor.jalledor.bean.UserLable;
import com.jalledor.jalledor.bean.UserNews;
import com.jalledor.jalledor.bean.VersionInfo;
import com.jalledor.jalledor.bean.WXToken;
import com.jalledor.jalledor.bean.WithProductBean;
import com.jalledor.jalledor.config.CommonConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mixes static methods, which need no instance, with instance methods. Only loginWithUser and
 * register read the stored Context; the other instance methods behave the same on any instance.
 */
public class YuyuService {
    /**
     * Read only by loginWithUser and register, through NetUtils.getDeviceId. It stays null on an
     * instance built with the no-argument constructor, so those two methods should be called on an
     * instance that was given a Context.
     */
    private Context context ;
    /**
     * Filled lazily by getInstance and then kept for the life of the class, along with the Context
     * reference it was created with.
     */
    private static YuyuService instance ;

    public YuyuService(Context context){
        this.context = context ;
    }

    public YuyuService(){

    }

    /**
     * Creates the shared object on the first call only. Later calls return that same object and
     * ignore their context argument, so the first caller's Context is the one used for device ids.
     */
    public static YuyuService getInstance(Context context){
        if(instance == null){
            instance = new YuyuService(context) ;
        }
        return instance ;
    }

    /**
     * description: 手机号登录
     * @param phone 手机号
     * @param code 验证码
     * @return 返回userInfo对象
     */
    public UserInfoBean loginByCode(String phone,String code){
        // The server reads valCode, loginCode and source as flat keys of one JSON object, and
        // source is fixed to self here. An empty token string is passed, so this call does not
        // depend on AppConfig.authToken.
        Map<String,String> params = new HashMap<>() ;
        params.put("valCode",code);
        params.put("loginCode",phone);
        params.put("source","self");
        String url = "/user/mlogin";
        String jsonResult  = HttpUtils.postJson(url, JSON.toJSONString(params), "");
        // Starts as an empty bean, so callers get a non-null object when the body is empty or when
        // parsing throws.
        UserInfoBean userInfo = new UserInfoBean() ;
        try{
            if(!TextUtils.isEmpty(jsonResult)){
                userInfo = ParseUtil.parseUserInfo(jsonResult);
                // Runs only after a non-empty login reply. It sends the push registration id, and
                // updateToken skips the request entirely when that id is empty. updateToken
                // authorises with whatever AppConfig.authToken holds at this moment.
                updateToken(AppConfig.pushRegistrationId);
            }
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.debug("YuyuService 116 e == "+e);
        }
        return userInfo;
    }

    /**
     * description: 用户平台登录
     * @param username 用户名
     * @param nickname 昵称
     * @param phone 手机号
     * @param avatar 头像
     * @param email 邮箱
     * @param gender 性别
     * @return 用户信息
     */
    public UserInfoBean loginWithUser(String username,String nickname,String phone,
                                      String avatar,String email,String gender){
        // User and device beans are wrapped in one RequestData, so the server receives nested user
        // and device objects in a single body.
        RequestData requestData = new RequestData() ;
        RequestUser user = new RequestUser() ;
        user.setUsername(username);
        user.setNickname(nickname);
        user.setPhone(phone);
        user.setEmail(email);
        // gender must be a decimal string such as "1". A null or non-numeric value throws
        // NumberFormatException before any request is sent.
        user.setGender(Integer.parseInt(gender));
        user.setAvatar(avatar);
        requestData.setUser(user);
        // The id is read through the instance Context, and the same value fills both osVersion and
        // deviceId of the device bean.
        String deviceId = NetUtils.getDeviceId(context);
        RequestDevice requestDevice = new RequestDevice() ;
        requestDevice.setDeviceModel("Android");
        requestDevice.setOsVersion(deviceId);
        requestDevice.setDeviceId(deviceId);
        requestData.setDevice(requestDevice);
        String url = "/user/mlogin";
        String jsonResult = HttpUtils.postJson(url,JSON.toJSONString(requestData),"");
        UserInfoBean userInfo = new UserInfoBean() ;
        // Unlike loginByCode there is no try block here, so any exception thrown while parsing the
        // reply or updating the token reaches the caller.
        if(!TextUtils.isEmpty(jsonResult)){
            userInfo = ParseUtil.parseUserInfo(jsonResult) ;
            updateToken(AppConfig.pushRegistrationId);
        }
        return userInfo;
    }

    /**
     * Exchanges a WeChat OAuth authorization code for an access token with a direct GET to the
     * public WeChat endpoint instead of the app backend. Outcomes: 400 with the failure text on
     * the HttpUtils sentinel; the numeric errcode with errmsg when WeChat reports one; otherwise
     * 200 with a WXToken in data. An empty body returns the default ResponseInfo.
     */
    public ResponseInfo fetchWxToken(String code){
        String requestUrl = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + CommonConstant.WX_APP_ID
                + "&secret=" + CommonConstant.WX_APP_SECRET + "&code=" + code + "&grant_type=authorization_code";
        String jsonResult = HttpUtils.getRequest(requestUrl) ;
        ResponseInfo responseInfo = new ResponseInfo() ;
        if(jsonResult != null && jsonResult.length() > 0){
            if(jsonResult.equals(HttpUtils.REQUEST_ERROR)){
                responseInfo.code = 400 ;
                responseInfo.msg = "请求失败" ;
                return responseInfo;
            }
            // Failure is read from the body itself, so a present errcode decides the branch. For
            // example, an errcode string "123" becomes code 123, with errmsg as msg. The body is
            // parsed twice, once per key.
            String errCode = JSON.parseObject(jsonResult).getString("errcode");
            String errMsg = JSON.parseObject(jsonResult).getString("errmsg");
            if(errCode != null && errCode.length() > 0){
                responseInfo.code = Integer.valueOf(errCode) ;
                responseInfo.msg = errMsg ;
            }else{
                // Only a body without errcode is mapped onto WXToken, and that bean is placed in
                // data.
                WXToken token = JSON.parseObject(jsonResult,WXToken.class) ;
                responseInfo.code = 200 ;
                responseInfo.data = token ;
            }
        }
        return responseInfo ;
    }

    /**
     * Fetches the profile for a token and openid obtained from fetchWxToken, using the same
     * sentinel and errcode ladder. The profile is also mapped onto WXToken, so callers read its
     * fields from that type.
     */
    public ResponseInfo fetchWxUserInfo(String token,String openid){
        String requestUrl = "https://api.weixin.qq.com/sns/userinfo?access_token="+token+"&openid="+openid;
        String jsonResult = HttpUtils.getRequest(requestUrl);
        ResponseInfo responseInfo = new ResponseInfo() ;
        if(jsonResult != null && jsonResult.length() > 0){
            LogUtils.info("getWXToken: ",jsonResult);
            if(jsonResult.equals(HttpUtils.REQUEST_ERROR)){
                responseInfo.code = 400 ;
                responseInfo.msg = "请求失败" ;
                return responseInfo;
            }
            String errCode = JSON.parseObject(jsonResult).getString("errcode");
            String errMsg = JSON.parseObject(jsonResult).getString("errmsg");
            if(errCode != null && errCode.length() > 0){
                responseInfo.code = Integer.valueOf(errCode) ;
                responseInfo.msg = errMsg ;
            }else{
                WXToken wxInfo = JSON.parseObject(jsonResult,WXToken.class) ;
                responseInfo.code = 200 ;
                responseInfo.data = wxInfo ;
            }
        }
        return responseInfo ;
    }

    /**
     * description: 邮箱注册
     * @param username 登录名
     * @param password 密码
     * @param code 验证码
     * @param email 邮箱
     * @param loginCode 其他平台传user
     */
    public ResponseData register(String username,String password,String code,String email,String loginCode){
        // Builds the same nested user and device request as loginWithUser, sends it to the
        // registration path without an auth token, and unpacks the reply by hand into a
        // ResponseData.
        RequestData requestData = new RequestData() ;
        RequestUser user = new RequestUser() ;
        user.setUsername(username);
        // The password leaves the device only as the digest produced by MD5Utils.md5, not as plain
        // text.
        user.setPassword(MD5Utils.md5(password));
        user.setPhone("self");

        user.setEmail(email);
        // loginCode is copied into the avatar field only when it is non-empty; otherwise avatar
        // stays unset in the request.
        if(!TextUtils.isEmpty(loginCode)){
            user.setAvatar(loginCode);
        }
        requestData.setUser(user);
        String deviceId = NetUtils.getDeviceId(context);
        RequestDevice requestDevice = new RequestDevice() ;
        requestDevice.setDeviceModel("Android");
        requestDevice.setOsVersion(deviceId);
        requestDevice.setDeviceId(deviceId);
        requestData.setDevice(requestDevice);
        // The verification code travels in the RequestData token slot, not inside the user object.
        requestData.setToken(code);
        String url = "/user/newRegister";
        String jsonResult = HttpUtils.postJson(url,JSON.toJSONString(requestData),"");
        ResponseData responseData = new ResponseData() ;
        try{
            // Parsed with org.json instead of fastjson. getJSONObject and getString throw
            // JSONException when data, device, user or sessionId is missing. That exception lands
            // in the catch below and leaves responseData with none of its fields set, because all
            // setters run at the end.
            JSONObject jsonObject = new JSONObject(jsonResult) ;
            JSONObject data = jsonObject.getJSONObject("data");
            JSONObject deviceJson = data.getJSONObject("device");
            JSONObject userJson = data.getJSONObject("user");
            String token = data.getString("sessionId");
            String msg = "";
            // message is optional; without it msg stays the empty string.
            if(jsonObject.has("message")){
                msg = jsonObject.getString("message");
            }
            Device device = new Device() ;
            // Each device field, and each user field below, is copied only when its key exists.
            // Absent keys therefore keep the bean defaults instead of making get... throw.
            if(deviceJson.has("deviceId")){
                device.setDeviceId(deviceJson.getString("deviceId"));
            }
            if(deviceJson.has("id")){
                device.setId(deviceJson.getInt("id"));
            }
            if(deviceJson.has("mobileOS")){
                device.setMobileOS(deviceJson.getString("mobileOS"));
            }
            if(deviceJson.has("type")){
                device.setType(deviceJson.getInt("type"));
            }
            if(deviceJson.has("userId")){
                device.setUserId(deviceJson.getInt("userId"));
            }

            User newUser = new User() ;
            if(userJson.has("config")){
                newUser.setConfig(userJson.getString("config"));
            }
            if(userJson.has("gender")){
                newUser.setGender(userJson.getInt("gender"));
            }
            if(userJson.has("id")){
                newUser.setId(userJson.getInt("id"));
            }
            if(userJson.has("loginCode")){
                newUser.setLoginCode(userJson.getString("loginCode"));
            }
            if(userJson.has("loginPassword")){
                newUser.setLoginPassword(userJson.getString("loginPassword"));
            }
            if(userJson.has("loginToken")){
                newUser.setLoginToken(userJson.getString("loginToken"));
            }
            if(userJson.has("name")){
                newUser.setName(userJson.getString("name"));
            }
            if(userJson.has("source")){
                newUser.setSource(userJson.getString("source"));
            }
            // Setting all four fields last means responseData is filled completely or not at all.
            responseData.setToken(token);
            responseData.setDevice(device);
            responseData.setUser(newUser);
            responseData.setMessage(msg);
        }catch (JSONException e){
            e.printStackTrace();
            LogUtils.debug("888"," Yuyuserice reg 291 == "+e);
        }
        return responseData;
    }

    /**
     * Loads the logged-in user's profile, address, labels and channels into one ResponseData. It
     * returns null on the HttpUtils failure sentinel, and an empty ResponseData when the body is
     * empty or any parse throws, so callers must handle both cases.
     */
    public static ResponseData getUserInfo(long userId){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", userId);
        String url = "/user/info";
        String jsonResult = HttpUtils.postJson(url, JSON.toJSONString(params), AppConfig.authToken);
        ResponseData responseData = new ResponseData() ;
        if(jsonResult != null && jsonResult.length() > 0){
            if(jsonResult.equals(HttpUtils.REQUEST_ERROR)){
                responseData = null ;
            }else{
                try{
                    // Each section is pulled out as a raw JSON string and parsed again into its
                    // bean. A missing key gives a null string, which fastjson turns into a null
                    // bean or list rather than an error.
                    String address = JSON.parseObject(jsonResult).getString("userAdrss");
                    AddressBean addressBean = JSON.parseObject(address,AddressBean.class);
                    String userJson = JSON.parseObject(jsonResult).getString("user");
                    User user = JSON.parseObject(userJson,User.class);
                    String labels = JSON.parseObject(jsonResult).getString("userLables");
                    List<UserLable> labelList = JSON.parseArray(labels,UserLable.class) ;
                    String channels = JSON.parseObject(jsonResult).getString("channels");
                    List<Channel> channelList = JSON.parseArray(channels,Channel.class);
                    // The setters run only after all four parses succeed, so an exception in any
                    // of them leaves the result empty.
                    responseData.setUser(user);
                    responseData.setAddress(addressBean);
                    responseData.setChannels(channelList);
                    responseData.setUserLabels(labelList);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        return responseData ;
    }

    /**
     * Sends the edited address and user as two nested objects. On success it returns the server's
     * saved copies in a ResponseData placed in data. address must be non-null, since its getters
     * are called before any request.
     */
    public static ResponseInfo updateUserInfo(User user,AddressBean address){
        Map<String,Object> addressParam = new HashMap<>() ;
        addressParam.put("receiverAddress",address.getReceiverAddress());
        addressParam.put("receiverName",address.getReceiverName());
        addressParam.put("receiverMobile",address.getReceiverMobile());

        Map<String,Object> userParam = new HashMap<>();
        // id and gender are sent as strings, so user id 12 becomes "12". name and avatar pass
        // through unchanged.
        userParam.put("id",String.valueOf(user.getId()));
        userParam.put("name",user.getName());
        userParam.put("gender",String.valueOf(user.getGender()));
        userParam.put("avatar",user.getAvatar());

        Map<String,Object> params = new HashMap<>() ;
        params.put("userAdrss",addressParam);
        params.put("user",userParam);
        String url = "/user/edit";
        String jsonResult = HttpUtils.postJson(url,JSON.toJSONString(params),AppConfig.authToken);
        ResponseInfo responseInfo = new ResponseInfo() ;
        ResponseData data = new ResponseData() ;
        if(jsonResult != null && jsonResult.length() > 0){
            if(jsonResult.equals(HttpUtils.REQUEST_ERROR)){
                responseInfo.code = 400 ;
                responseInfo.msg = "请求失败" ;
            }else{
                // A non-empty error key wins and its value goes through Integer.valueOf. An error
                // value that is not a number therefore throws NumberFormatException out of the
                // method.
                String errCode = JSON.parseObject(jsonResult).getString("error");
                String errMsg = JSON.parseObject(jsonResult).getString("msg");
                if(errCode != null && errCode.length() > 0){
                    responseInfo.code = Integer.valueOf(errCode) ;
                    responseInfo.msg = errMsg ;
                }else {
                    // clientMessage is optional. When it is absent the reply counts as success;
                    // when its code is not 200, msgContent is returned at once with that code.
                    com.alibaba.fastjson.JSONObject msgJson = JSON.parseObject(jsonResult).getJSONObject("clientMessage");
                    if(msgJson != null){
                        int code = msgJson.getIntValue("code") ;
                        responseInfo.code = code ;
                        if(code != 200){
                            responseInfo.msg = msgJson.getString("msgContent") ;
                            return responseInfo;
                        }
                    }
                    // Success data comes from the userAdrss and user keys at the top level of the
                    // reply, the same keys used in the request.
                    String addressJson = JSON.parseObject(jsonResult).getString("userAdrss");
                    AddressBean addressBean = JSON.parseObject(addressJson,AddressBean.class);
                    String userJson = JSON.parseObject(jsonResult).getString("user");
                    User savedUser = JSON.parseObject(userJson,User.class);
                    data.setUser(savedUser);
                    data.setAddress(addressBean);
                    responseInfo.data = data ;
                    responseInfo.code = 200 ;
                }
            }
        }
        return responseInfo ;
    }

    /**
     * Posts an empty body with the current token and ignores the reply, so callers get no signal
     * of success. AppConfig.authToken is left unchanged.
     */
    public static void logout(){
        String url = "/user/nout";
        HttpUtils.postJson(url,"",AppConfig.authToken);
    }

    /**
     * Requests a password reset for a mobile number, sending the current token. On success data is
     * a Head holding only the reply's status string.
     */
    public ResponseInfo requestPasswordReset(String mobile){
        Map<String,Object> params = new HashMap<>() ;
        params.put("mobile",mobile);
        String url = "/user/forgot/pwd";
        String jsonResult = HttpUtils.postJson(url,JSON.toJSONString(params),AppConfig.authToken);
        ResponseInfo responseInfo = new ResponseInfo() ;
        Head head = new Head() ;
        if(jsonResult != null && jsonResult.length() > 0){
            if(jsonResult.equals(HttpUtils.REQUEST_ERROR)){
                responseInfo.code = 400 ;
                responseInfo.msg = "请求失败" ;
            }else{
                String errCode = JSON.parseObject(jsonResult).getString("error");
                String errMsg = JSON.parseObject(jsonResult).getString("msg");
                if(errCode != null && errCode.length() > 0){
                    responseInfo.code = Integer.valueOf(errCode) ;
                    responseInfo.msg = errMsg ;
                }else{
                    head.setStatus(JSON.parseObject(jsonResult).getString("status"));
                    responseInfo.code = 200 ;
                    responseInfo.data = head ;
                }
            }
        }
        return responseInfo ;
    }

    /**
     * 获取喜欢的商品列表
     */
    public List<ProductBean> getFavoriteItems(int pageNo, int pageSize){
        // Returns a list directly instead of a ResponseInfo. The list is empty when the body is
        // empty or is the failure sentinel. Otherwise it is whatever items parses to, which is
        // null when that key is missing. No error or clientMessage key is read.
        List<ProductBean> products = new ArrayList<>() ;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("pageSize", pageSize);
        params.put("pageNo",pageNo);
        String url = "/user/item/favorite";
        String jsonResult  = HttpUtils.postJson(url, JSON.toJSONString(params), AppConfig.authToken);

        // Server-side error replies reach the items lookup like any other object body.
        if (jsonResult!=null&&jsonResult.length()>0&&!jsonResult.equals(HttpUtils.REQUEST_ERROR)) {
            String itemList = JSON.parseObject(jsonResult).getString("items");
            return JSON.parseArray(itemList, ProductBean.class);
        }
        return products ;
    }

    /**
     * Maps the whole reply onto Head. An empty body, or a parse exception, leaves the freshly
     * created default Head, so those cases look the same to the caller.
     */
    public static Head addFavorite(int itemId){
        Map<String,Object> params = new HashMap<>() ;
        params.put("itemId",itemId);
        String url = "/user/item/favorite/insert";
        String jsonResult  = HttpUtils.postJson(url, JSON.toJSONString(params), AppConfig.authToken);
        Head head = new Head() ;
        if(jsonResult != null && jsonResult.length() > 0){
            try{
                head = JSON.parseObject(jsonResult,Head.class) ;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return head ;
    }

    /**
     * Same flow as addFavorite against the delete path, keyed by itemId.
     */
    public static Head removeFavorite(int itemId){
        Map<String,Object> params = new HashMap<>() ;
        params.put("itemId",itemId);
        String url = "/user/item/favorite/delete";
        String jsonResult  = HttpUtils.postJson(url, JSON.toJSONString(params), AppConfig.authToken);
        Head head = new Head() ;
        if(jsonResult != null && jsonResult.length() > 0){
            try{
                head = JSON.parseObject(jsonResult,Head.class) ;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return head ;
    }

    /**
     * Lists activities with an empty parameter object and no token. A successful reply is a JSON
     * array, so clientMessage is looked for only when the body starts with {.
     */
    public static ResponseInfo getActiveList(){
        Map<String,Object> params = new HashMap<>() ;
        String url = "/active/activeList" ;
        String jsonResult = HttpUtils.postJson(url,JSON.toJSONString(params),"");
        ResponseInfo responseInfo = new ResponseInfo() ;
        List<Active> list = new ArrayList<>() ;
        if(!TextUtils.isEmpty(jsonResult)){
            try{
                // For an object body with no clientMessage, msgJson is null and parseArray below
                // then throws on the object. The catch reports that as code 400 with the fallback
                // text.
                com.alibaba.fastjson.JSONObject msgJson = jsonResult.startsWith("{") ? JSON.parseObject(jsonResult).getJSONObject("clientMessage") : null;
                if(msgJson != null){
                    int code = msgJson.getIntValue("code");
                    responseInfo.code = code ;
                    if(code != 200){
                        responseInfo.msg = msgJson.getString("msgContent") ;
                        return responseInfo;
                    }
                }
                list = JSON.parseArray(jsonResult,Active.class) ;
                responseInfo.code = 200 ;
                responseInfo.data = list ;
            }catch (Exception e){
                e.printStackTrace();
                responseInfo.code = 400 ;
                responseInfo.msg = "未知错误" ;
            }
        }
        return responseInfo ;
    }

    /**
     * description:获取轮播广告
     * @param num 第几页
     * @param positionId 广告位置id
     * @return 返回广告列表 List<Advertise>
     * */
    public static ResponseInfo getAdvertises(int num,int positionId){
        Map<String,Object> params = new HashMap<>() ;
        params.put("num",num);
        params.put("positionId", positionId);
        String url = "/ad/positionId";
        String jsonResult = HttpUtils.postJson(url, JSON.toJSONString(params), "");
        ResponseInfo responseInfo = new ResponseInfo() ;
        List<Advertise> list = new ArrayList<>() ;
        if(jsonResult != null && jsonResult.length() > 0){
            if(jsonResult.equals(HttpUtils.REQUEST_ERROR)){
                responseInfo.code = 400 ;
            }else{
                try{
                    // For an array body JSON.parseObject throws. The catch swallows that so
                    // control falls through to parseArray, which is how a successful array reply
                    // reaches the list.
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(jsonResult).getJSONObject("clientMessage");
                    if(jsonObject != null){
                        int code = jsonObject.getIntValue("code") ;
                        responseInfo.code = code ;
                        if(code != 200){
                            responseInfo.msg = jsonObject.getString("msgContent") ;
                            return responseInfo ;
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Reached after a clientMessage of 200, after an object with no clientMessage, and
                // after the object read threw. parseArray sits outside the try, so a body it
                // cannot read as an array throws out of the method.
                list = JSON.parseArray(jsonResult,Advertise.class) ;
                responseInfo.code = 200 ;
                responseInfo.data = list ;
            }
        }
        return responseInfo ;
    }

    /**
     * description: 获取商品列表
     * @param pageSize:分页大小
     * @param pageNum: 第几页
     * @return ResponseInfo
     */
    public ResponseInfo getItemList(int pageSize,int pageNum){
        // Paging is sent as a nested Page bean under the page key; this method sends no token.
        Map<String,Object> params = new HashMap<>() ;
        Page page = new Page() ;
        page.setPageSize(pageSize);
        page.setPageNum(pageNum);
        params.put("page",page);
        String url = "/item/list";
        String jsonResult = HttpUtils.postJson(url, JSON.toJSONString(params), "");
        ResponseInfo responseInfo = new ResponseInfo() ;
        List<ProductBean> list = new ArrayList<>() ;
        if(jsonResult != null && jsonResult.length() > 0){
            if(jsonResult.equals(HttpUtils.REQUEST_ERROR)){
                responseInfo.code = 400 ;
            }else{
                String errCode = JSON.parseObject(jsonResult).getString("error");
                String errMsg = JSON.parseObject(jsonResult).getString("msg");
                if(errCode != null && errCode.length() > 0){
                    responseInfo.code = Integer.valueOf(errCode) ;
                    responseInfo.msg = errMsg ;
                }else{
                    // Needs clientMessage in every reply that has no error key. getJSONObject
                    // returns null when it is missing, and the chained getIntValue then throws
                    // NullPointerException.
                    int code = JSON.parseObject(jsonResult).getJSONObject("clientMessage").getIntValue("code") ;
                    responseInfo.code = code ;
                    if(code != 200){
                        responseInfo.msg = JSON.parseObject(jsonResult).getJSONObject("clientMessage").getString("msgContent") ;
                    }else{
                        String total = JSON.parseObject(jsonResult).getString("total");
                        String items = JSON.parseObject(jsonResult).getString("items");
                        list = JSON.parseArray(items,ProductBean.class) ;
                        responseInfo.code = 200 ;
                        responseInfo.data = list ;
                        // total arrives as a string and goes through Integer.valueOf, so "57"
                        // becomes 57. A missing total throws NumberFormatException.
                        responseInfo.total = Integer.valueOf(total);
                    }
                }
            }
        }
        return responseInfo ;
    }

    /**
     * description:获取商品分类列表（一级）
     * @return List<ProductTypeBean>
     */
    public static List<ProductTypeBean> getRootCategories(){
        // Three outcomes callers must handle: null on the failure sentinel, the parsed list on
        // success, and an empty list when the body is empty or parsing throws.
        String url = "/item/cat/root";
        String jsonResult = HttpUtils.postJson(url,"","");
        List<ProductTypeBean> list = new ArrayList<>() ;
        if(jsonResult != null && jsonResult.length() > 0){
            if(jsonResult.equals(HttpUtils.REQUEST_ERROR)){
                list = null ;
            }else{
                try{
                    list = JSON.parseArray(jsonResult,ProductTypeBean.class) ;
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        return list ;
    }

    /**
     * description: 获取商品分类列表（二级）
     * @return List<ProductTypeBean>
     */
    public static List<ProductTypeBean> getChildCategories(String id){
        // The parent id is appended to the path, so id "5" posts to the child path ending in /5.
        // The body is empty, and the result rules match getRootCategories.
        String url = "/item/cat/child/"+id;
        String jsonResult = HttpUtils.postJson(url,"","");
        List<ProductTypeBean> list = new ArrayList<>() ;
        if(jsonResult != null && jsonResult.length() > 0){
            if(jsonResult.equals(HttpUtils.REQUEST_ERROR)){
                list = null ;
            }else{
                try{
                    list = JSON.parseArray(jsonResult,ProductTypeBean.class) ;
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        return list ;
    }

    /**
     * description: 获取活动商品列表
     * @param pageSize 每页大小
     * @param pageNum 第几页
     * @param activeId 活动id
     * @return ResponseInfo data:List<ProductBean> total
     */
    public static ResponseInfo getActiveItems(int pageSize,int pageNum,int activeId){
        // Pages the products of one activity with the token. activeId sits beside the page object
        // at the top level of the body.
        Map<String,Object> params = new HashMap<>() ;
        Page page = new Page() ;
        page.setPageSize(pageSize);
        page.setPageNum(pageNum);
        params.put("page",page);
        params.put("activeId",activeId);
        String url = "/active/item/items";
        String jsonResult = HttpUtils.postJson(url,JSON.toJSONString(params),AppConfig.authToken);
        ResponseInfo responseInfo = new ResponseInfo() ;
        List<ProductBean> products = new ArrayList<>() ;
        if(jsonResult != null && jsonResult.length() > 0){
            if(jsonResult.equals(HttpUtils.REQUEST_ERROR)){
                responseInfo.code = 400 ;
            }else{
                String errCode = JSON.parseObject(jsonResult).getString("error");
                String errMsg = JSON.parseObject(jsonResult).getString("msg");
                if(errCode != null && errCode.length() > 0){
                    responseInfo.code = Integer.valueOf(errCode) ;
                    responseInfo.msg = errMsg ;
                }else{
                    com.alibaba.fastjson.JSONObject msgJson = JSON.parseObject(jsonResult).getJSONObject("clientMessage");
                    if(msgJson != null){
                        int code = msgJson.getIntValue("code") ;
                        responseInfo.code = code ;
                        if(code != 200){
                            responseInfo.msg = msgJson.getString("msgContent") ;
                            return responseInfo;
                        }
                    }
                    // total and items are top-level keys. total goes through Integer.valueOf, so a
                    // reply that has items but no total throws NumberFormatException.
                    String total = JSON.parseObject(jsonResult).getString("total");
                    String items = JSON.parseObject(jsonResult).getString("items");
                    products = JSON.parseArray(items,ProductBean.class) ;
                    responseInfo.code = 200 ;
                    responseInfo.data = products ;
                    responseInfo.total = Integer.valueOf(total);
                }
            }
        }
        return responseInfo ;
    }

    /**
     * description: 获取分类商品列表
     * @param pageSize 每页大小
     * @param pageNum 第几页
     * @param catId 商品分类ID
     * @return list
     */
    public ResponseInfo getItemsByCategory(int pageSize,int pageNum,int catId) {
        // Same paging and reply ladder as getActiveItems, filtered by a category id and sent with
        // the token.
        Map<String, Object> params = new HashMap<>();
        Page page = new Page() ;
        page.setPageSize(pageSize);
        page.setPageNum(pageNum);
        params.put("page",page);
        /**
         * 二级分类
         */
        params.put("catId", catId);

        String url = "/item/catId";
        String jsonResult = HttpUtils.postJson(url, JSON.toJSONString(params), AppConfig.authToken);

        LogUtils.debug("YuyuService 797 jsonResult === "+jsonResult);

        ResponseInfo responseInfo = new ResponseInfo() ;
        List<ProductBean> products = new ArrayList<>() ;
        if(jsonResult != null && jsonResult.length() > 0){
            if(jsonResult.equals(HttpUtils.REQUEST_ERROR)){
                responseInfo.code = 400 ;
            }else {
                String errCode = JSON.parseObject(jsonResult).getString("error");
                String errMsg = JSON.parseObject(jsonResult).getString("msg");
                if (errCode != null && errCode.length() > 0) {
                    responseInfo.code = Integer.valueOf(errCode);
                    responseInfo.msg = errMsg;
                } else {
                    com.alibaba.fastjson.JSONObject msgJson = JSON.parseObject(jsonResult).getJSONObject("clientMessage");
                    if(msgJson != null){
                        int code = msgJson.getIntValue("code") ;
                        responseInfo.code = code ;
                        if(code != 200){
                            responseInfo.msg = msgJson.getString("msgContent") ;
                            return responseInfo;
                        }
                    }
                    // Same extraction as getActiveItems: a string total converted with
                    // Integer.valueOf, and items parsed into ProductBean.
                    String total = JSON.parseObject(jsonResult).getString("total");
                    String items = JSON.parseObject(jsonResult).getString("items");
                    products = JSON.parseArray(items, ProductBean.class);
                    responseInfo.code = 200 ;
                    responseInfo.data = products;
                    responseInfo.total = Integer.valueOf(total);
                }
            }
        }
        return responseInfo ;
    }

    /**
     * description: 搜索商品
     * @param pageNum 第几页
     * @param keyword 搜索关键字
     * @return ResponseInfo data: List<ProductBean>  total:精确数量
     */
    public static ResponseInfo searchItems(int pageNum,String keyword){
        // The page size is fixed at 10, so callers control only the page number. The keyword is
        // sent unmodified.
        Map<String,Object> params = new HashMap<>() ;
        Page page = new Page() ;
        page.setPageNum(pageNum);
        page.setPageSize(10);
        params.put("page",page);
        params.put("keyword",keyword);
        String url = "/item/search" ;
        String jsonResult = HttpUtils.postJson(url,JSON.toJSONString(params),AppConfig.authToken);

        ResponseInfo responseInfo = new ResponseInfo() ;
        List<ProductBean> products = new ArrayList<>() ;
        if(jsonResult != null && jsonResult.length() > 0){
            if(jsonResult.equals(HttpUtils.REQUEST_ERROR)){
                responseInfo.code = 400 ;
                responseInfo.msg = "请求失败！" ;
            }else{
                String errCode = JSON.parseObject(jsonResult).getString("error");
                String errMsg = JSON.parseObject(jsonResult).getString("msg");
                if(errCode != null && errCode.length() > 0){
                    responseInfo.code = Integer.valueOf(errCode) ;
                    responseInfo.msg = errMsg ;
                }else{
                    com.alibaba.fastjson.JSONObject msgJson = JSON.parseObject(jsonResult).getJSONObject("clientMessage");
                    if(msgJson != null){
                        int code = msgJson.getIntValue("code") ;
                        responseInfo.code = code ;
                        if(code != 200){
                            responseInfo.msg = msgJson.getString("msgContent") ;
                            return responseInfo;
                        }
                    }
                    // Reached when clientMessage is absent or reports 200. total is required here,
                    // as in the other paged item lists.
                    String total = JSON.parseObject(jsonResult).getString("total");
                    String items = JSON.parseObject(jsonResult).getString("items");
                    products = JSON.parseArray(items,ProductBean.class) ;
                    responseInfo.code = 200 ;
                    responseInfo.data = products ;
                    responseInfo.total = Integer.valueOf(total);
                }
            }
        }
        return responseInfo;
    }

    /**
     * description: 获取商品详情
     * @param itemId 商品 id
     * @return ResponseInfo data:ProductDetailBean
     * */
    public static ResponseInfo getItemDetail(int itemId){
        // Assembles a ProductDetailBean from a single reply: the activity, the colour and size
        // lists, the product itself and any bundled products. Failure is signalled by a non-empty
        // message key rather than error, and any such message is reported as code 400.
        String url = "/item/"+itemId;
        String jsonResult = HttpUtils.postJson(url, "", AppConfig.authToken);
        ResponseInfo responseInfo = new ResponseInfo() ;
        List<ProductSizeColor> colorList = new ArrayList<>() ;
        List<ProductSizeColor> sizeList = new ArrayList<>() ;
        ProductDetailBean detailBean = new ProductDetailBean();
        if(jsonResult != null && jsonResult.length() > 0){
            if(jsonResult.equals(HttpUtils.REQUEST_ERROR)){
                responseInfo.code = 400 ;
                responseInfo.msg = "请求失败" ;
            }else{
                String errMsg = JSON.parseObject(jsonResult).getString("message");
                if(errMsg != null && errMsg.length() > 0){
                    responseInfo.code = 400 ;
                    responseInfo.msg = errMsg ;
                }else{
                    com.alibaba.fastjson.JSONObject msgJson = JSON.parseObject(jsonResult).getJSONObject("clientMessage");
                    if(msgJson != null){
                        int code = msgJson.getIntValue("code") ;
                        responseInfo.code = code ;
                        if(code != 200){
                            responseInfo.msg = msgJson.getString("msgContent") ;
                            return responseInfo;
                        }
                    }
                    // A missing active key yields a null Active, which is stored as is.
                    String itemActive = JSON.parseObject(jsonResult).getString("active");
                    Active active = JSON.parseObject(itemActive,Active.class) ;
                    // nameSpecificationMap is keyed by specification name, and two fixed keys are
                    // read from it, one for colours and one for sizes. Without the map both lists
                    // stay empty; with the map but without one of the keys, that list becomes
                    // null.
                    String colorAndSize = JSON.parseObject(jsonResult).getString("nameSpecificationMap");
                    if(colorAndSize != null){
                        String color = JSON.parseObject(colorAndSize).getString("颜色");
                        colorList = JSON.parseArray(color,ProductSizeColor.class) ;
                        String size = JSON.parseObject(colorAndSize).getString("尺码") ;
                        sizeList = JSON.parseArray(size,ProductSizeColor.class);
                    }
                    // ProductBean is mapped from the whole reply, so product fields sit at the top
                    // level beside the other sections.
                    ProductBean productBean = JSON.parseObject(jsonResult,ProductBean.class) ;
                    String packages = JSON.parseObject(jsonResult).getString("withPackages");
                    List<WithProductBean> products = JSON.parseArray(packages,WithProductBean.class) ;
                    detailBean.setActive(active);
                    detailBean.setProduct(productBean);
                    detailBean.setColorList(colorList);
                    detailBean.setSizeList(sizeList);
                    detailBean.setWithProducts(products);
                    responseInfo.code = 200 ;
                    responseInfo.data = detailBean ;
                }
            }
        }
        return responseInfo ;
    }

    /**
     * description: 获取商品详情
     * @param itemId 商品 id
     */
    public static ResponseInfo getItemDesc(int itemId){
        // Fetches the long description of an item with the token and returns a ProductDesc whose
        // contents list is parsed separately.
        String url = "/item/desc/" +itemId;
        String jsonResult = HttpUtils.postJson(url, "", AppConfig.authToken);
        LogUtils.debug("YuyuService 953 jsonResult 商品详情 == "+jsonResult);

        ResponseInfo responseInfo = new ResponseInfo() ;
        if(jsonResult != null && jsonResult.length() > 0){
            if(jsonResult.equals(HttpUtils.REQUEST_ERROR)){
                responseInfo.code = 400 ;
                responseInfo.msg = "请求失败" ;
            }else{
                String errCode = JSON.parseObject(jsonResult).getString("error");
                String errMsg = JSON.parseObject(jsonResult).getString("msg");
                if(errCode != null && errCode.length() > 0){
                    responseInfo.code = Integer.valueOf(errCode) ;
                    responseInfo.msg = errMsg ;
                }else{
                    com.alibaba.fastjson.JSONObject msgJson = JSON.parseObject(jsonResult).getJSONObject("clientMessage");
                    if(msgJson != null){
                        int code = msgJson.getIntValue("code") ;
                        responseInfo.code = code ;
                        if(code != 200){
                            responseInfo.msg = msgJson.getString("msgContent") ;
                            return responseInfo;
                        }
                    }
                    List<ProductContent> contents = new ArrayList<>();
                    // content holds a nested object whose contents array becomes the
                    // ProductContent list. If content is missing, JSON.parseObject(null) yields
                    // null and the chained getString throws.
                    String json = JSON.parseObject(jsonResult).getString("content");
                    String contentList = JSON.parseObject(json).getString("contents");
                    contents = JSON.parseArray(contentList,ProductContent.class) ;
                    // ProductDesc is mapped from the whole reply first, and its contents are then
                    // replaced with the list parsed above.
                    ProductDesc productDesc = JSON.parseObject(jsonResult,ProductDesc.class);
                    productDesc.setContents(contents);
                    responseInfo.code = 200 ;
                    responseInfo.data = productDesc ;
                }
            }
        }
        return responseInfo ;
    }

    /**
     * description: 获取关联商品
     * @param type 关联类型
     * @param itemId 商品id
     * @return ResponseInfo 商品列表
     * */
    public ResponseInfo getRelatedItems(int type,int itemId){
        // Expects success to be a bare JSON array of products. No error or clientMessage key is
        // read, so an object body makes parseArray throw out of the method.
        Map<String,Object> params = new HashMap<>() ;
        params.put("type",type);
        params.put("itemId",itemId);
        String url = "/item/relation/items";
        String jsonResult = HttpUtils.postJson(url,JSON.toJSONString(params),"");

        ResponseInfo responseInfo = new ResponseInfo() ;
        List<ProductBean> products = new ArrayList<>() ;
        if(jsonResult != null && jsonResult.length() > 0){
            if(jsonResult.equals(HttpUtils.REQUEST_ERROR)){
                responseInfo.code = 400 ;
                responseInfo.msg = "请求失败" ;
            }else{
                products = JSON.parseArray(jsonResult,ProductBean.class) ;
                responseInfo.code = 200 ;
                responseInfo.data = products ;
            }
        }
        return responseInfo ;
    }

    /**
     * description: 获取商品评论
     * @param pageNum   页号
     * @param pageSize  一页评论数量
     * @param itemId    商品ID
     * */
    public static ResponseInfo getItemComments(int pageNum,int pageSize,int itemId){
        // Pages comments for one item without a token. The comments sit under itemComments, and
        // total is a string converted with Integer.valueOf; no clientMessage check comes first.
        Map<String,Object> params = new HashMap<>() ;
        Page page = new Page() ;
        page.setPageSize(pageSize);
        page.setPageNum(pageNum);
        params.put("page",page);
        params.put("itemId",itemId);
        String url = "/item/comment/itemId";
        String jsonResult = HttpUtils.postJson(url,JSON.toJSONString(params),"");

        ResponseInfo responseInfo = new ResponseInfo() ;
        List<Comment> comments = new ArrayList<>() ;
        if(jsonResult != null && jsonResult.length() > 0){
            if(jsonResult.equals(HttpUtils.REQUEST_ERROR)){
                responseInfo.code = 400 ;
                responseInfo.msg = "请求失败" ;
            }else{
                String errCode = JSON.parseObject(jsonResult).getString("error");
                String errMsg = JSON.parseObject(jsonResult).getString("msg");
                if(errCode != null && errCode.length() > 0){
                    responseInfo.code = Integer.valueOf(errCode) ;
                    responseInfo.msg = errMsg ;
                }else{
                    String total = JSON.parseObject(jsonResult).getString("total");
                    String commentList = JSON.parseObject(jsonResult).getString("itemComments");
                    comments = JSON.parseArray(commentList,Comment.class) ;
                    responseInfo.code = 200 ;
                    responseInfo.data = comments ;
                    responseInfo.total = Integer.valueOf(total);
                }
            }
        }
        return responseInfo ;
    }

    /**
     * description: 增加商品评论
     * @param comment 评论内容
     * @param itemId 商品ID
     */
    public ResponseInfo addComment(String comment,int itemId){
        // Posts the comment text and itemId with the token. Success data is the Head mapped from
        // the whole reply.
        Map<String,Object> params = new HashMap<>() ;
        params.put("commentContent",comment);
        params.put("itemId",itemId);
        String url = "/item/comment/insert";
        String jsonResult = HttpUtils.postJson(url,JSON.toJSONString(params),AppConfig.authToken);

        ResponseInfo responseInfo = new ResponseInfo() ;
        Head head = new Head() ;
        if(jsonResult != null && jsonResult.length() > 0){
            if(jsonResult.equals(HttpUtils.REQUEST_ERROR)){
                responseInfo.code = 400 ;
                responseInfo.msg = "请求失败" ;
            }else{
                String errCode = JSON.parseObject(jsonResult).getString("error");
                String errMsg = JSON.parseObject(jsonResult).getString("msg");
                if(errCode != null && errCode.length() > 0){
                    responseInfo.code = Integer.valueOf(errCode) ;
                    responseInfo.msg = errMsg ;
                }else{
                    head = JSON.parseObject(jsonResult,Head.class) ;
                    responseInfo.code = 200 ;
                    responseInfo.data = head ;
                }
            }
        }
        return responseInfo ;
    }

    /**
     * description: 购买商品创建订单
     * @return 返回订单
     */
    public ResponseInfo createOrder(List<OrderItem> orderItems){
        // Sends the order lines under orderItemList and maps the whole reply to an Order. Only the
        // error key is checked, so a reply without it is returned as code 200 whatever
        // clientMessage holds.
        Map<String,Object> params = new HashMap<>() ;
        params.put("orderItemList",orderItems);
        String url = "/orders/insert";
        String jsonResult = HttpUtils.postJson(url,JSON.toJSONString(params),AppConfig.authToken);

        ResponseInfo responseInfo = new ResponseInfo() ;
        Order order = new Order() ;
        if(jsonResult != null && jsonResult.length() > 0){
            if(jsonResult.equals(HttpUtils.REQUEST_ERROR)){
                responseInfo.code = 400 ;
                responseInfo.msg = "请求失败" ;
            }else{
                String errCode = JSON.parseObject(jsonResult).getString("error");
                String errMsg = JSON.parseObject(jsonResult).getString("msg");
                if(errCode != null && errCode.length() > 0){
                    responseInfo.code = Integer.valueOf(errCode) ;
                    responseInfo.msg = errMsg ;
                }else{
                    order = JSON.parseObject(jsonResult,Order.class);
                    responseInfo.code = 200 ;
                    responseInfo.data = order ;
                }
            }
        }
        return responseInfo ;
    }

    /**
     * description: 加入购物车创建订单
     * @param orderItems 订单商品
     * @return ResponseInfo
     */
    public static ResponseInfo createCartOrder(List<OrderItem> orderItems){
        // Same request shape as createOrder against the cart insert path. It adds the
        // clientMessage step, which returns msgContent for codes other than 200.
        Map<String,Object> params = new HashMap<>() ;
        params.put("orderItemList",orderItems);
        String url = "/orders/carInsert";
        String jsonResult = HttpUtils.postJson(url,JSON.toJSONString(params),AppConfig.authToken);

        ResponseInfo responseInfo = new ResponseInfo() ;
        Order order = new Order() ;
        if(jsonResult != null && jsonResult.length() > 0){
            if(jsonResult.equals(HttpUtils.REQUEST_ERROR)){
                responseInfo.code = 400 ;
                responseInfo.msg = "请求失败" ;
            }else{
                String errCode = JSON.parseObject(jsonResult).getString("error");
                String errMsg = JSON.parseObject(jsonResult).getString("msg");
                if(errCode != null && errCode.length() > 0){
                    responseInfo.code = Integer.valueOf(errCode) ;
                    responseInfo.msg = errMsg ;
                }else{
                    com.alibaba.fastjson.JSONObject msgJson = JSON.parseObject(jsonResult).getJSONObject("clientMessage");
                    if(msgJson != null){
                        int code = msgJson.getIntValue("code") ;
                        responseInfo.code = code ;
                        if(code != 200){
                            responseInfo.msg = msgJson.getString("msgContent") ;
                            return responseInfo;
                        }
                    }
                    order = JSON.parseObject(jsonResult,Order.class);
                    responseInfo.code = 200 ;
                    responseInfo.data = order ;
                }
            }
        }
        return responseInfo ;
    }

    /**
     * description: 获取订单列表
     * @param pageNo 第几页
     * @param pageSize 每页订单数量
     * @return ResponseInfo
     */
    public static ResponseInfo getOrderList(int pageNo,int pageSize){
        // Unlike the item lists, paging goes out as flat pageNo and pageSize keys. The reply nests
        // total and ordersList inside data.
        Map<String,Object> params = new HashMap<>() ;
        params.put("pageNo",pageNo);
        params.put("pageSize",pageSize);
        String url = "/orders/list";
        String jsonResult = HttpUtils.postJson(url,JSON.toJSONString(params),AppConfig.authToken);

        ResponseInfo info = new ResponseInfo() ;
        List<Order> orders = new ArrayList<>() ;
        if(jsonResult != null && jsonResult.length() > 0){
            if(jsonResult.equals(HttpUtils.REQUEST_ERROR)){
                info.code = 400;
                info.msg = "请求失败" ;
            }else{
                String errCode = JSON.parseObject(jsonResult).getString("error");
                String errMg = JSON.parseObject(jsonResult).getString("msg");
                if(errCode != null && errCode.length() > 0){
                    info.code = Integer.valueOf(errCode) ;
                    info.msg = errMg ;
                }else{
                    com.alibaba.fastjson.JSONObject msgJson = JSON.parseObject(jsonResult).getJSONObject("clientMessage");
                    if(msgJson != null){
                        int code = msgJson.getIntValue("code") ;
                        info.code = code ;
                        if(code != 200){
                            info.msg = msgJson.getString("msgContent") ;
                            return info;
                        }
                    }
                    // For example data {total:"3", ordersList:[three orders]} gives total 3 and
                    // three Order beans. A missing data object makes data.getString throw
                    // NullPointerException.
                    com.alibaba.fastjson.JSONObject data = JSON.parseObject(jsonResult).getJSONObject("data");
                    String total = data.getString("total");
                    String ordersList = data.getString("ordersList");
                    orders = JSON.parseArray(ordersList,Order.class);
                    info.code = 200;
                    info.data= orders ;
                    info.total = Integer.valueOf(total);
                }
            }
        }
        return info;
    }

    /**
     * description: 获取订单详情
     * @param ordersId 订单ID
     * @return ResponseInfo
     */
    public static ResponseInfo getOrderById(int ordersId){
        // Sends the order id and maps the whole reply to one Order after the error and
        // clientMessage checks.
        Map<String,Object> params = new HashMap<>();
        params.put("ordersId",ordersId);
        String url = "/orders/byId";
        String jsonResult = HttpUtils.postJson(url,JSON.toJSONString(params),AppConfig.authToken);
        ResponseInfo info = new ResponseInfo() ;
        Order order = new Order() ;
        if(jsonResult != null && jsonResult.length() > 0){
            if(jsonResult.equals(HttpUtils.REQUEST_ERROR)){
                info.code = 400 ;
                info.msg = "请求失败" ;
            }else{
                String errCode = JSON.parseObject(jsonResult).getString("error");
                String errMsg = JSON.parseObject(jsonResult).getString("msg");
                if(errCode != null && errCode.length() > 0){
                    info.code = Integer.valueOf(errCode) ;
                    info.msg = errMsg ;
                }else{
                    com.alibaba.fastjson.JSONObject msgJson = JSON.parseObject(jsonResult).getJSONObject("clientMessage");
                    if(msgJson != null){
                        int code = msgJson.getIntValue("code") ;
                        info.code = code ;
                        if(code != 200){
                            info.msg = msgJson.getString("msgContent") ;
                            return info;
                        }
                    }
                    order = JSON.parseObject(jsonResult,Order.class);
                    info.code = 200 ;
                    info.data = order ;
                }
            }
        }
        return info ;
    }

    /**
     * description: 订单取消
     * @param ordersId 订单ID
     * @return ResponseInfo
     */
    public ResponseInfo cancelOrder(int ordersId){
        // Only the error key is checked; otherwise the Head mapped from the whole reply is
        // returned with code 200.
        Map<String,Object> params = new HashMap<>() ;
        params.put("ordersId",ordersId);
        String url = "/orders/cancel";
        String jsonResult = HttpUtils.postJson(url,JSON.toJSONString(params),AppConfig.authToken);
        ResponseInfo responseInfo = new ResponseInfo() ;
        Head head = new Head() ;
        if(jsonResult != null && jsonResult.length() > 0){
            if(jsonResult.equals(HttpUtils.REQUEST_ERROR)){
                responseInfo.code = 400 ;
                responseInfo.msg = "请求失败"  ;
            }else{
                String errCode = JSON.parseObject(jsonResult).getString("error");
                String errMsg = JSON.parseObject(jsonResult).getString("msg");
                if(errCode != null && errCode.length() > 0){
                    responseInfo.code = Integer.valueOf(errCode) ;
                    responseInfo.msg = errMsg ;
                }else{
                    head = JSON.parseObject(jsonResult,Head.class) ;
                    responseInfo.code = 200 ;
                    responseInfo.data = head ;
                }
            }
        }
        return responseInfo ;
    }

    /**
     * description: 订单删除
     * @param id 订单ID
     * @return ResponseInfo
     */
    public static ResponseInfo deleteOrder(int id){
        // The id parameter is sent under the ordersId key, as in cancelOrder and getOrderById.
        Map<String,Object> params = new HashMap<>() ;
        params.put("ordersId",id);
        String url = "/orders/delete";
        String jsonResult = HttpUtils.postJson(url,JSON.toJSONString(params),AppConfig.authToken);
        ResponseInfo info = new ResponseInfo() ;
        Head head= new Head() ;
        if(jsonResult != null && jsonResult.length() > 0){
            if(jsonResult.equals(HttpUtils.REQUEST_ERROR)){
                info.code = 400 ;
                info.msg = "请求失败" ;
            }else{
                String errCode = JSON.parseObject(jsonResult).getString("error");
                String errMsg = JSON.parseObject(jsonResult).getString("msg");
                if(errCode != null && errCode.length() > 0){
                    info.code = Integer.valueOf(errCode) ;
                    info.msg = errMsg ;
                }else{
                    com.alibaba.fastjson.JSONObject msgJson = JSON.parseObject(jsonResult).getJSONObject("clientMessage");
                    if(msgJson != null){
                        int code = msgJson.getIntValue("code") ;
                        info.code = code ;
                        if(code != 200){
                            info.msg = msgJson.getString("msgContent") ;
                            return info;
                        }
                    }
                    head = JSON.parseObject(jsonResult,Head.class) ;
                    info.code = 200 ;
                    info.data = head ;
                }
            }
        }
        return info ;
    }

    /**
     * description: 订单支付
     * @param ordersId 订单ID
     * @return ResponseInfo
     */
    public ResponseInfo payOrder(int ordersId,String transactionNo){
        // Reports payment of an order by sending the order id and the given transactionNo. Only
        // the error key is checked before returning the reply as a Head with code 200.
        Map<String,Object> params = new HashMap<>() ;
        params.put("ordersId",ordersId);
        params.put("transactionNo",transactionNo);
        String postParams = JSON.toJSONString(params);
        String url = "/orders/payment";
        LogUtils.info("payOrderById:" , url);
        String jsonResult = HttpUtils.postJson(url, postParams, AppConfig.authToken);

        ResponseInfo info = new ResponseInfo() ;
        Head head = new Head() ;
        if(jsonResult != null && jsonResult.length() > 0){
            if(jsonResult.equals(HttpUtils.REQUEST_ERROR)){
                info.code = 400 ;
                info.msg = "请求失败";
            }else{
                String errCode = JSON.parseObject(jsonResult).getString("error");
                String msg = JSON.parseObject(jsonResult).getString("msg");
                if(errCode != null && errCode.length() > 0){
                    info.code = Integer.valueOf(errCode) ;
                    info.msg = msg ;
                }else{
                    head = JSON.parseObject(jsonResult,Head.class) ;
                    info.code = 200;
                    info.data = head ;
                }
            }
        }
        return info;
    }

    /**
     * description: 提交意见
     * @param feedBack 意见内容
     * @return ResponseInfo 200:ok 非200:附带msg
     */
    public static ResponseInfo submitFeedback(FeedBack feedBack){
        // Copies four FeedBack fields into a flat map, so no other FeedBack field is sent.
        // feedBack must be non-null.
        Map<String,Object> params = new HashMap<>() ;
        params.put("email",feedBack.getEmail());
        params.put("mobile",feedBack.getMobile());
        params.put("feedback",feedBack.getFeedback());
        params.put("feedbackType",feedBack.getFeedbackType());
        String url = "/feedback";
        String jsonResult = HttpUtils.postJson(url,JSON.toJSONString(params),AppConfig.authToken);
        ResponseInfo info = new ResponseInfo() ;
        Head head = new Head() ;
        if(jsonResult != null && jsonResult.length() > 0){
            if(jsonResult.equals(HttpUtils.REQUEST_ERROR)){
                info.code = 400 ;
                info.msg = "请求失败" ;
            }else{
                String errCode = JSON.parseObject(jsonResult).getString("error");
                String errMsg = JSON.parseObject(jsonResult).getString("msg");
                if(errCode != null && errCode.length() > 0){
                    info.code = Integer.valueOf(errCode) ;
                    info.msg = errMsg ;
                }else{
                    com.alibaba.fastjson.JSONObject msgJson = JSON.parseObject(jsonResult).getJSONObject("clientMessage");
                    if(msgJson != null){
                        int code = msgJson.getIntValue("code") ;
                        info.code = code ;
                        if(code != 200){
                            info.msg = msgJson.getString("msgContent") ;
                            return info;
                        }
                    }
                    head = JSON.parseObject(jsonResult,Head.class) ;
                    info.code = 200 ;
                    info.data = head ;
                }
            }
        }
        return info ;
    }

    /**
     * description: 检查版本
     * @param marketId 渠道id
     * @return ResponseInfo data :VersionInfo
     */
    public static ResponseInfo checkVersion(String marketId){
        // The app id and platform values are fixed, and only the channel id varies per call.
        String url = "/appversion/newVersion";
        Map<String,Object> params = new HashMap<>() ;
        params.put("appId","android_phone_xguang");
        params.put("platform","android");
        params.put("channelId",marketId);
        String jsonResult = HttpUtils.postJson(url,JSON.toJSONString(params), AppConfig.authToken);
        ResponseInfo info = new ResponseInfo() ;
        VersionInfo versionInfo = new VersionInfo();
        if(jsonResult != null && jsonResult.length() > 0){
            if(jsonResult.equals(HttpUtils.REQUEST_ERROR)){
                info.code = 400 ;
                info.msg = "请求失败" ;
            }else{
                com.alibaba.fastjson.JSONObject msgJson = JSON.parseObject(jsonResult).getJSONObject("clientMessage");
                if(msgJson != null){
                    int code = msgJson.getIntValue("code") ;
                    info.code = code ;
                    if(code != 200){
                        info.msg = msgJson.getString("msgContent") ;
                        return info;
                    }
                }
                // VersionInfo is parsed from the data key and is null when that key is missing,
                // while code is still set to 200.
                String data = JSON.parseObject(jsonResult).getString("data");
                versionInfo = JSON.parseObject(data,VersionInfo.class) ;
                info.data = versionInfo ;
                info.code = 200 ;
            }
        }
        return info;
    }

    /**
     * description: 获取用户的购物车列表
     * @return ResponseInfo data :List<Cart> 200:ok
     */
    public static ResponseInfo getCartItems(){
        // A successful reply is a JSON array of Cart entries, while error replies come as objects.
        String url = "/ordersItem/list";
        String jsonResult = HttpUtils.postJson(url,"",AppConfig.authToken);
        ResponseInfo info = new ResponseInfo() ;
        List<Cart> list = new ArrayList<>() ;
        if(jsonResult != null && jsonResult.length() > 0){
            if(jsonResult.equals(HttpUtils.REQUEST_ERROR)){
                info.code = 400 ;
                info.msg = "请求失败" ;
            }else{
                // The error key can be read only from an object body, hence the { check. An array
                // body skips straight to the clientMessage step.
                if(jsonResult.startsWith("{")){
                    String errCode = JSON.parseObject(jsonResult).getString("error");
                    String errMsg = JSON.parseObject(jsonResult).getString("msg");
                    if(errCode != null && errCode.length() > 0){
                        info.code = Integer.valueOf(errCode) ;
                        info.msg = errMsg ;
                        return info;
                    }
                }
                // For an array body JSON.parseObject throws. The catch swallows that so control
                // reaches parseArray below.
                try{
                    com.alibaba.fastjson.JSONObject msgJson = JSON.parseObject(jsonResult).getJSONObject("clientMessage");
                    if(msgJson != null){
                        int code = msgJson.getIntValue("code") ;
                        info.code = code ;
                        if(code != 200){
                            info.msg = msgJson.getString("msgContent") ;
                            return info;
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                list = JSON.parseArray(jsonResult,Cart.class) ;
                info.code = 200 ;
                info.data = list ;
            }
        }
        return info ;
    }

    /**
     * description: 把一个商品加入到购物车
     * @param cart 购物车商品的JSON
     * @return ResponseInfo
     */
    public static ResponseInfo addCartItem(String cart){
        // cart is already JSON and is posted unchanged as the body. The reply is read by
        // parseHeadResponse.
        String url = "/ordersItem/insert";
        String jsonResult = HttpUtils.postJson(url,cart,AppConfig.authToken);
        return parseHeadResponse(jsonResult);
    }

    /**
     * description: 更新购物车商品数量
     * @param cartId 购物车ID
     * @param num 数量
     * @return ResponseInfo
     */
    public static ResponseInfo updateCartItem(int cartId,int num){
        // Sets the quantity of one cart line by id and buyNum. Only clientMessage is read: its
        // code and msgContent are copied whatever the code, and no data is set. An empty body or a
        // parse exception leaves the default ResponseInfo.
        String url = "/ordersItem/update";
        Map<String,Object> params = new HashMap<>() ;
        params.put("id",cartId);
        params.put("buyNum",num);
        String jsonResult = HttpUtils.postJson(url,JSON.toJSONString(params),AppConfig.authToken);
        ResponseInfo info = new ResponseInfo() ;
        if(!TextUtils.isEmpty(jsonResult)){
            try{
                com.alibaba.fastjson.JSONObject msgJson = JSON.parseObject(jsonResult).getJSONObject("clientMessage");
                if(msgJson != null){
                    int code = msgJson.getIntValue("code") ;
                    info.code = code ;
                    if(code == 400){
                        info.msg = msgJson.getString("msgContent") ;
                    }else{
                        info.msg = msgJson.getString("msgContent") ;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return info;
    }

    /**
     * Shared reader for replies whose payload is a Head. The failure sentinel gives 400; a
     * non-empty error gives that code and msg; a clientMessage other than 200 gives its
     * msgContent. Otherwise the whole body becomes a Head with code 200.
     */
    private static ResponseInfo parseHeadResponse(String jsonResult){
        ResponseInfo info = new ResponseInfo() ;
        if(jsonResult != null && jsonResult.length() > 0){
            if(jsonResult.equals(HttpUtils.REQUEST_ERROR)){
                info.code = 400 ;
                info.msg = "请求失败" ;
            }else{
                String errCode = JSON.parseObject(jsonResult).getString("error");
                String msg = JSON.parseObject(jsonResult).getString("msg");
                if(errCode != null && errCode.length() > 0){
                    info.code = Integer.valueOf(errCode) ;
                    info.msg = msg ;
                }else{
                    // A failure while reading clientMessage is swallowed, and the Head mapping
                    // below still runs.
                    try{
                        com.alibaba.fastjson.JSONObject msgJson = JSON.parseObject(jsonResult).getJSONObject("clientMessage");
                        if(msgJson != null){
                            int code = msgJson.getIntValue("code") ;
                            info.code = code ;
                            if(code != 200){
                                info.msg = msgJson.getString("msgContent") ;
                                return info;
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    Head head = JSON.parseObject(jsonResult,Head.class) ;
                    info.code = 200 ;
                    info.data = head ;
                }
            }
        }
        return info;
    }

    /**
     * description: 把商品从购物车中移除
     * @param cartId 购物车ID
     * @return ResponseInfo
     */
    public ResponseInfo removeCartItem(int cartId){
        // Repeats the parseHeadResponse steps inline. When clientMessage is absent the chained
        // call throws NullPointerException, which the catch swallows, so the reply is still
        // treated as success.
        Map<String,Object> params = new HashMap<>() ;
        params.put("id",cartId);
        String url = "/ordersItem/delete";
        String jsonResult = HttpUtils.postJson(url,JSON.toJSONString(params),AppConfig.authToken);
        ResponseInfo info = new ResponseInfo() ;
        if(jsonResult != null && jsonResult.length() > 0){
            if(jsonResult.equals(HttpUtils.REQUEST_ERROR)){
                info.code = 400 ;
                info.msg = "请求失败" ;
            }else{
                String errCode = JSON.parseObject(jsonResult).getString("error");
                String errMsg = JSON.parseObject(jsonResult).getString("msg");
                if(errCode != null && errCode.length() > 0){
                    info.code = Integer.valueOf(errCode) ;
                    info.msg = errMsg ;
                }else{
                    try{
                        int code = JSON.parseObject(jsonResult).getJSONObject("clientMessage").getIntValue("code") ;
                        info.code = code ;
                        if(code != 200){
                            info.msg = JSON.parseObject(jsonResult).getJSONObject("clientMessage").getString("msgContent") ;
                            return info;
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    Head head = JSON.parseObject(jsonResult,Head.class) ;
                    info.code = 200 ;
                    info.data = head ;
                }
            }
        }
        return info ;
    }

    /**
     * description: 获取免费领取商品列表
     * @param pageNum 第几页
     * @param pageSize 每页大小
     * @return ResponseInfo freeFetchItemList
     */
    public ResponseInfo getFreeItems(int pageNum, int pageSize){
        // Pages items that can be claimed for free, without a token. The list sits under
        // freeFetchItemList, and no total is read.
        Map<String,Object> params = new HashMap<>() ;
        Page page = new Page() ;
        page.setPageSize(pageSize);
        page.setPageNum(pageNum);
        params.put("page",page);
        String url = "/free/item/list";
        String param  = JSON.toJSONString(params);
        LogUtils.debug("freeItemList:",param);
        String jsonResult  = HttpUtils.postJson(url, param, "");
        ResponseInfo info = new ResponseInfo() ;
        List<FreeFetchItem> list = new ArrayList<>() ;
        if(jsonResult != null && jsonResult.length() > 0){
            LogUtils.info("freeItemList: ",jsonResult);
            if(jsonResult.equals(HttpUtils.REQUEST_ERROR)){
                info.code = 400 ;
                info.msg = "请求失败" ;
            }else{
                String errCode = JSON.parseObject(jsonResult).getString("error");
                String msg = JSON.parseObject(jsonResult).getString("msg");
                if(errCode != null && errCode.length() > 0){
                    info.code = Integer.valueOf(errCode) ;
                    info.msg = msg ;
                }else{
                    // A missing freeFetchItemList makes the list null while code is still 200.
                    String items = JSON.parseObject(jsonResult).getString("freeFetchItemList");
                    list = JSON.parseArray(items,FreeFetchItem.class) ;
                    info.code = 200 ;
                    info.data = list ;
                }
            }
        }
        return info ;
    }

    /**
     * description: 申请免费商品
     * @param itemId 商品ID
     * @param applyType 申请类型
     * @param topicId 领取帖子相关
     * @return ResponseInfo
     */
    public ResponseInfo applyForFreeItem(int itemId,int applyType,int topicId){
        // The item id is sent under fetchItemId, and topicId is always included alongside
        // applyType.
        Map<String,Object> params = new HashMap<>() ;
        params.put("fetchItemId",itemId);
        params.put("applyType",applyType);
        params.put("topicId",topicId);
        String url = "/free/user/apply";
        String param  = JSON.toJSONString(params);
        LogUtils.debug("freeUserapply:",param);
        String jsonResult  = HttpUtils.postJson(url, param, AppConfig.authToken);
        ResponseInfo info = new ResponseInfo() ;
        Head head = new Head() ;
        if(jsonResult != null && jsonResult.length() > 0){
            LogUtils.info("freeItemList: ",jsonResult);
            if(jsonResult.equals(HttpUtils.REQUEST_ERROR)){
                info.code = 400 ;
                info.msg = "请求失败" ;
            }else{
                String errCode = JSON.parseObject(jsonResult).getString("error");
                String msg = JSON.parseObject(jsonResult).getString("msg");
                if(errCode != null && errCode.length() > 0){
                    info.code = Integer.valueOf(errCode) ;
                    info.msg = msg ;
                }else{
                    head = JSON.parseObject(jsonResult,Head.class) ;
                    info.code = 200 ;
                    info.data = head ;
                }
            }
        }
        return info ;
    }

    /**
     * description: 短信验证码接口
     * @param mobile 手机号
     * @param valType 验证类型
     * @return ResponseInfo
     */
    public ResponseInfo requestValidationCode(String mobile,String valType){
        // Asks the server to send a code to a mobile number, without a token. The result comes
        // entirely from clientMessage, and no data is set on success.
        Map<String,Object> params = new HashMap<>() ;
        params.put("mobile",mobile);
        params.put("valType",valType);
        String url = "/user/valCode";
        String jsonResult  = HttpUtils.postJson(url, JSON.toJSONString(params), "");
        ResponseInfo responseInfo = new ResponseInfo() ;
        if(!TextUtils.isEmpty(jsonResult)){
            LogUtils.info("freeItemList: ",jsonResult);
            if(jsonResult.equals(HttpUtils.REQUEST_ERROR)){
                responseInfo.code = 400 ;
                responseInfo.msg = "请求失败" ;
            }else {
                com.alibaba.fastjson.JSONObject msgJson = JSON.parseObject(jsonResult).getJSONObject("clientMessage");
                // These defaults survive only when clientMessage is absent from an otherwise
                // readable reply.
                Integer code = 400 ;
                String msg = "未知错误" ;
                if(msgJson != null){
                    code = msgJson.getInteger("code") ;
                    msg = msgJson.getString("msgContent") ;
                }
                responseInfo.code = code ;
                responseInfo.msg = msg ;
            }
        }
        return responseInfo ;
    }

    /**
     * description: 重置密码
     * @param valCode 短信验证码
     * @param mobile 手机号
     * @param newPwd 新密码
     * @param rePwd 重输密码
     * @return ResponseInfo
     */
    public ResponseInfo resetPassword(String valCode,String mobile,String newPwd,String rePwd){
        // Both new passwords are hashed with MD5Utils before sending, so any comparison of the two
        // is made on digests. clientMessage must be present: a missing object makes getString
        // throw out of the method.
        Map<String,Object> params = new HashMap<>() ;
        params.put("valCode",valCode);
        params.put("mobile",mobile);
        params.put("newPass", MD5Utils.md5(newPwd));
        params.put("rePass",MD5Utils.md5(rePwd));
        String url = "/user/forgotPass";
        String jsonResult  = HttpUtils.postJson(url, JSON.toJSONString(params), "");
        ResponseInfo responseInfo = new ResponseInfo() ;
        if(jsonResult != null && jsonResult.length() > 0){
            if(jsonResult.equals(HttpUtils.REQUEST_ERROR)){
                responseInfo.code = 400 ;
                responseInfo.msg = "请求失败" ;
            }else{
                com.alibaba.fastjson.JSONObject msgJson = JSON.parseObject(jsonResult).getJSONObject("clientMessage");
                String msg = msgJson.getString("msgContent") ;
                Integer code = msgJson.getInteger("code") ;
                responseInfo.code = code ;
                responseInfo.msg = msg ;
            }
        }
        return responseInfo ;
    }

    /**
     * description: 更新TOKEN
     * @param token 用户最新的token值
     */
    public void updateToken(String token){
        // Null or empty tokens are skipped without a request. The reply is ignored, so failures
        // are silent, and the call is authorised with the current AppConfig.authToken.
        if(TextUtils.isEmpty(token)){
            return;
        }
        Map<String,Object> params = new HashMap<>() ;
        params.put("token",token);
        HttpUtils.postJson("/user/updateToken",JSON.toJSONString(params),AppConfig.authToken);
    }

    /**
     * description: 查看别人信息
     * @param userId 用户id
     * @return ResponseInfo data PersonalData
     */
    public static ResponseInfo getOtherUserInfo(long userId){
        // Loads another user's profile and channels. code and msg are copied from clientMessage,
        // and data is filled only when msgContent equals OK, not when code is 200.
        Map<String,Object> params = new HashMap<>() ;
        params.put("userId",userId);
        String url = "/user/viewOther";
        String jsonResult = HttpUtils.postJson(url, JSON.toJSONString(params), AppConfig.authToken);
        ResponseInfo responseInfo = new ResponseInfo() ;
        if(jsonResult != null && jsonResult.length() > 0){
            if(jsonResult.equals(HttpUtils.REQUEST_ERROR)){
                responseInfo.code = 400 ;
                responseInfo.msg = "请求失败" ;
            }else{
                // A missing clientMessage, msgContent or data section throws NullPointerException
                // here. The exception is logged and leaves code, msg and data as they were set
                // before the throw.
                try {
                    com.alibaba.fastjson.JSONObject msgJson = JSON.parseObject(jsonResult).getJSONObject("clientMessage");
                    String msg = msgJson.getString("msgContent");
                    Integer code = msgJson.getInteger("code");
                    responseInfo.code = code;
                    responseInfo.msg = msg;
                    if(msg.equals("OK")){
                        PersonalData data = new PersonalData() ;
                        String dataJson = JSON.parseObject(jsonResult).getString("data");
                        String userJson = JSON.parseObject(dataJson).getString("user");
                        User user = JSON.parseObject(userJson,User.class);
                        data.setUser(user);
                        String channelInfo = JSON.parseObject(dataJson).getString("channels");
                        List<Channel> channels = JSON.parseArray(channelInfo,Channel.class);
                        data.setChannels(channels);
                        responseInfo.data = data;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    LogUtils.debug("YuyiService 1882 e === "+e);
                }
            }
        }
        return responseInfo ;
    }

    /**
     * description: 获取帖子列表
     * @param pageSize 一页大小
     * @param pageNum 第几页
     * @param userId 帖子作者
     * @return ResponseInfo List<Topic>
     */
    public ResponseInfo getUserTopics(int pageSize,int pageNum,long userId){
        // Pages one user's topics. Unlike most methods, an empty body becomes code 400 with the
        // fallback text, so callers do not receive the default ResponseInfo from here.
        Map<String,Object> params = new HashMap<>() ;
        Page pageData = new Page() ;
        pageData.setPageSize(pageSize);
        pageData.setPageNum(pageNum);
        params.put("page",pageData);
        params.put("userId",userId);
        String url = "/user/viewTopic";
        String jsonResult = HttpUtils.postJson(url,JSON.toJSONString(params),AppConfig.authToken);
        LogUtils.debug("YuyuService 1919 获取帖子列表 response == "+jsonResult);
        ResponseInfo responseInfo = new ResponseInfo() ;
        if(!TextUtils.isEmpty(jsonResult)){
            if(jsonResult.equals(HttpUtils.REQUEST_ERROR)){
                responseInfo.code = 400 ;
                responseInfo.msg = "请求失败" ;
            }else{
                String errCode = JSON.parseObject(jsonResult).getString("error");
                String errMsg = JSON.parseObject(jsonResult).getString("msg");
                if(errCode != null && errCode.length() > 0){
                    responseInfo.code = Integer.valueOf(errCode) ;
                    responseInfo.msg = errMsg ;
                }else{
                    try{
                        com.alibaba.fastjson.JSONObject msgJson = JSON.parseObject(jsonResult).getJSONObject("clientMessage");
                        if(msgJson != null){
                            int code = msgJson.getIntValue("code") ;
                            responseInfo.code = code ;
                            if(code != 200){
                                responseInfo.msg = msgJson.getString("msgContent") ;
                                return responseInfo;
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    List<Topic> topics = new ArrayList<>() ;
                    String topicList = JSON.parseObject(jsonResult).getString("topics");
                    topics = JSON.parseArray(topicList,Topic.class) ;
                    // getIntValue gives 0 when total is missing, so the try guards only a total
                    // value that cannot be read as a number.
                    try{
                        responseInfo.total = JSON.parseObject(jsonResult).getIntValue("total");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    responseInfo.code = 200 ;
                    responseInfo.data = topics ;
                }
            }
        }else{
            responseInfo.code = 400 ;
            responseInfo.msg = "未知错误" ;
        }
        return responseInfo ;
    }

    /**
     * description: 查看积分与用户等级
     * @param userId 用户id
     * @return ResponseInfo
     */
    public static ResponseInfo getUserScore(long userId){
        // Returns level and score in a map under those two keys. getIntValue gives 0 for either
        // key when it is missing, so such a reply reads as level 0, score 0.
        Map<String,Object> params = new HashMap<>() ;
        params.put("userId",userId);
        String url = "/user/score/show";
        String jsonResult = HttpUtils.postJson(url,JSON.toJSONString(params),AppConfig.authToken);
        ResponseInfo responseInfo = new ResponseInfo() ;
        if(!TextUtils.isEmpty(jsonResult)){
            if(jsonResult.equals(HttpUtils.REQUEST_ERROR)){
                responseInfo.code = 400 ;
                responseInfo.msg = "请求失败" ;
            }else{
                try{
                    com.alibaba.fastjson.JSONObject msgJson = JSON.parseObject(jsonResult).getJSONObject("clientMessage");
                    if(msgJson != null){
                        int code = msgJson.getIntValue("code") ;
                        responseInfo.code = code ;
                        if(code != 200){
                            responseInfo.msg = msgJson.getString("msgContent") ;
                            return responseInfo;
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                int level = JSON.parseObject(jsonResult).getIntValue("level");
                int score = JSON.parseObject(jsonResult).getIntValue("score");
                Map<String,Integer> scoreLevel = new HashMap<>() ;
                scoreLevel.put("level",level) ;
                scoreLevel.put("score",score);
                responseInfo.code = 200 ;
                responseInfo.data = scoreLevel ;
            }
        }else{
            responseInfo.code = 400 ;
            responseInfo.msg = "未知错误" ;
        }
        return responseInfo ;
    }

    /**
     * description: 获取访问页面的人数与用户关注人的数量
     * @param userId 用户id
     * @return ResponseInfo
     */
    public static ResponseInfo getFriendCount(long userId){
        // Counts followers and followed users for a profile page. An empty body becomes code 400
        // with the fallback text.
        Map<String,Object> params = new HashMap<>() ;
        params.put("userId",userId);
        String url = "/friend/fnum";
        String jsonResult = HttpUtils.postJson(url,JSON.toJSONString(params),AppConfig.authToken);
        ResponseInfo responseInfo = new ResponseInfo() ;
        if(!TextUtils.isEmpty(jsonResult)){
            if(jsonResult.equals(HttpUtils.REQUEST_ERROR)){
                responseInfo.code = 400 ;
                responseInfo.msg = "请求失败" ;
            }else{
                try{
                    com.alibaba.fastjson.JSONObject msgJson = JSON.parseObject(jsonResult).getJSONObject("clientMessage");
                    if(msgJson != null){
                        int code = msgJson.getIntValue("code") ;
                        responseInfo.code = code ;
                        if(code != 200){
                            responseInfo.msg = msgJson.getString("msgContent") ;
                            return responseInfo;
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                // attentionMe is stored under face and myAttention under attention. Callers must
                // read these map keys, not the server's key names.
                int face = JSON.parseObject(jsonResult).getIntValue("attentionMe");
                int attention = JSON.parseObject(jsonResult).getIntValue("myAttention");
                Map<String,Integer> friends = new HashMap<>() ;
                friends.put("face",face) ;
                friends.put("attention",attention);
                responseInfo.code = 200 ;
                responseInfo.data = friends ;
            }
        }else{
            responseInfo.code = 400 ;
            responseInfo.msg = "未知错误" ;
        }
        return responseInfo ;
    }

    /**
     * description: 聊天室获取用户信息
     * @param userIds 用户id （可一个或者多个）
     * @return ResponseInfo
     */
    public static ResponseInfo getChatUsers(int ... userIds){
        // Joins the ids with commas and drops the trailing one: ids 3 and 7 become "3,7", sent
        // under the name key. With no ids the buffer is empty, and substring(0, -1) throws
        // StringIndexOutOfBoundsException.
        StringBuffer ids = new StringBuffer() ;
        for(int i=0;i<userIds.length;i++){
            ids.append(userIds[i]).append(",");
        }
        Map<String,Object> params = new HashMap<>() ;
        params.put("name",ids.substring(0,ids.length()-1));
        String url = "/user/chatUser";
        String jsonResult = HttpUtils.postJson(url,JSON.toJSONString(params),AppConfig.authToken);
        ResponseInfo responseInfo = new ResponseInfo() ;
        if(!TextUtils.isEmpty(jsonResult) && !jsonResult.equals(HttpUtils.REQUEST_ERROR)){
            try{
                com.alibaba.fastjson.JSONObject msgJson = JSON.parseObject(jsonResult).getJSONObject("clientMessage");
                if(msgJson != null){
                    int code = msgJson.getIntValue("code") ;
                    responseInfo.code = code ;
                    if(code != 200){
                        responseInfo.msg = msgJson.getString("msgContent") ;
                        return responseInfo;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            // The success reply is a JSON array, reached as in getCartItems: an array body makes
            // the clientMessage read throw, and the catch lets control continue to parseArray.
            List<UserNews> userNews = JSON.parseArray(jsonResult,UserNews.class) ;
            responseInfo.code = 200 ;
            responseInfo.data = userNews ;
        }else{
            responseInfo.code = 400 ;
            responseInfo.data = "未知错误" ;
        }
        return responseInfo ;
    }

    /**
     * description: 商品收藏列表
     * @param pageNum 第几页
     * @return ResponseInfo List<ProductBean>
     */
    public static ResponseInfo getFavoriteList(int pageNum){
        // The page size is fixed at 10. clientMessage must exist because it is dereferenced
        // without a null check. code is an Integer unboxed in the comparison, so a missing code
        // also throws.
        Map<String,Object> params = new HashMap<>() ;
        Page page = new Page() ;
        page.setPageNum(pageNum);
        page.setPageSize(10);
        params.put("page",page);
        String url = "/item/favoriteList";
        String jsonResult = HttpUtils.postJson(url,JSON.toJSONString(params),AppConfig.authToken);
        ResponseInfo responseInfo = new ResponseInfo() ;
        if(!TextUtils.isEmpty(jsonResult) && !jsonResult.equals(HttpUtils.REQUEST_ERROR)){
            com.alibaba.fastjson.JSONObject msgJson = JSON.parseObject(jsonResult).getJSONObject("clientMessage");
            String msg = msgJson.getString("msgContent");
            Integer code = msgJson.getInteger("code");
            if(code != 200){
                responseInfo.code = code ;
                responseInfo.msg = msg ;
            }else{
                // The list comes from data.items, while total is read from the top level of the
                // reply and is 0 there when absent.
                com.alibaba.fastjson.JSONObject data = JSON.parseObject(jsonResult).getJSONObject("data");
                String itemList = data.getString("items");
                List<ProductBean> productBeans = JSON.parseArray(itemList,ProductBean.class) ;
                responseInfo.code = 200 ;
                responseInfo.data = productBeans ;
                responseInfo.total = JSON.parseObject(jsonResult).getIntValue("total");
            }
        }else{
            responseInfo.code = 400 ;
            responseInfo.msg = "未知错误" ;
        }
        return responseInfo ;
    }

    /**
     * description: 允许查看的购买记录
     * @param pageNum 第几页
     * @return ResponseInfo List<ProductBean> total
     */
    public static ResponseInfo getPurchasedItems(int pageNum){
        // Same flow as getFavoriteList, except that total is read from inside data rather than
        // from the top level.
        Map<String,Object> params = new HashMap<>() ;
        Page page = new Page() ;
        page.setPageSize(10);
        page.setPageNum(pageNum);
        params.put("page",page);
        String url = "/item/hasBuy";
        String jsonResult = HttpUtils.postJson(url,JSON.toJSONString(params),AppConfig.authToken);
        ResponseInfo responseInfo = new ResponseInfo() ;
        if(!TextUtils.isEmpty(jsonResult) && !jsonResult.equals(HttpUtils.REQUEST_ERROR)){
            com.alibaba.fastjson.JSONObject msgJson = JSON.parseObject(jsonResult).getJSONObject("clientMessage");
            String msg = msgJson.getString("msgContent");
            Integer code = msgJson.getInteger("code");
            if(code != 200){
                responseInfo.code = code ;
                responseInfo.msg = msg ;
            }else{
                com.alibaba.fastjson.JSONObject data = JSON.parseObject(jsonResult).getJSONObject("data");
                String itemList = data.getString("items");
                List<ProductBean> productBeans = JSON.parseArray(itemList,ProductBean.class) ;
                Integer total = JSON.parseObject(jsonResult).getJSONObject("data").getIntValue("total");
                responseInfo.code = 200 ;
                responseInfo.data = productBeans ;
                responseInfo.total = total ;
            }
        }else{
            responseInfo.code = 400 ;
            responseInfo.msg = "未知错误" ;
        }
        return responseInfo ;
    }

    /**
     * description: 立即购买，商品下单
     * @param params 下单参数
     * @return ResponseInfo data OrderPay
     */
    public static ResponseInfo placeOrderWithParams(Map<String,Object> params){
        // Posts the caller's map unchanged to the same insert path as createOrder, but maps the
        // reply onto OrderPay. Any non-empty, non-sentinel reply counts as success; error and
        // clientMessage keys are not read.
        String url = "/orders/insert";
        String jsonResult = HttpUtils.postJson(url,JSON.toJSONString(params),AppConfig.authToken);
        ResponseInfo responseInfo = new ResponseInfo() ;
        if(!TextUtils.isEmpty(jsonResult) && !jsonResult.equals(HttpUtils.REQUEST_ERROR)){
            OrderPay orderPay = JSON.parseObject(jsonResult,OrderPay.class) ;
            responseInfo.code = 200 ;
            responseInfo.data = orderPay ;
        }else{
            responseInfo.code = 400 ;
            responseInfo.msg = "未知错误" ;
        }
        return responseInfo ;
    }

    /**
     * description: 添加好友
     * @param toId 添加的成员ID
     * @param fromId 自己的ID
     * @return ResponseInfo 200:ok
     */
    public static ResponseInfo addFriend(long toId,long fromId){
        // Sends both ids with the token. On success data is the reply's status string, which is
        // null when that key is missing.
        Map<String,Object> params = new HashMap<>() ;
        params.put("toId",toId);
        params.put("fromId",fromId);
        String url = "/friend/add";
        String jsonResult = HttpUtils.postJson(url,JSON.toJSONString(params), AppConfig.authToken);
        ResponseInfo info = new ResponseInfo() ;
        if(!TextUtils.isEmpty(jsonResult) && !jsonResult.equals(HttpUtils.REQUEST_ERROR)){
            try{
                com.alibaba.fastjson.JSONObject msgJson = JSON.parseObject(jsonResult).getJSONObject("clientMessage");
                if(msgJson != null){
                    int code = msgJson.getIntValue("code") ;
                    info.code = code ;
                    if(code != 200){
                        info.msg = msgJson.getString("msgContent") ;
                        return info;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            // Reached when clientMessage is absent, reports 200, or could not be read.
            String result = JSON.parseObject(jsonResult).getString("status");
            info.code = 200 ;
            info.data = result ;
        }
        else{
            info.msg = "未知错误" ;
            info.code = 400 ;
        }
        return info ;
    }

    /**
     * description: 确认订单
     * @param ordersId 订单ID
     * @param payType 支付类型
     * @param expressType 配送方式
     * @param isIntegral 是否使用积分
     */
    public static ResponseInfo confirmOrder(long ordersId,int payType,int expressType,int isIntegral){
        // Wraps the order id and the chosen pay, express and points options in an Update bean sent
        // under the orders key. For code 200, payType 1 yields a map whose data entry is the raw
        // data string. Other pay types read prepay_id, nonce_str and timestamp from a data object.
        Update update = new Update() ;
        update.setId(ordersId);
        update.setExpressType(expressType);
        update.setPayType(payType);
        update.setIsIntegral(isIntegral);
        Map<String,Object> params = new HashMap<>() ;
        params.put("orders",update);
        String url = "/orders/confirm";
        String jsonResult = HttpUtils.postJson(url,JSON.toJSONString(params),AppConfig.authToken);
        ResponseInfo info = new ResponseInfo() ;
        if(!TextUtils.isEmpty(jsonResult) && !jsonResult.equals(HttpUtils.REQUEST_ERROR)){
            // clientMessage must be present; without it getIntValue throws out of the method.
            com.alibaba.fastjson.JSONObject msgJson = JSON.parseObject(jsonResult).getJSONObject("clientMessage");
            int code = msgJson.getIntValue("code") ;
            String msg = msgJson.getString("msgContent") ;
            if(code == 200){
                Map<String,Object> map = new HashMap<>() ;
                // Runs before the pay-type branch, so its success entry stays in the map. Trace:
                // payType 2 with no data leaves data as {success:"success"}. The else branch below
                // then sets code to 200 and msg to msgContent.
                if(TextUtils.isEmpty(JSON.parseObject(jsonResult).getString("data"))){
                    map.put("success","success");
                    info.code = 200 ;
                    info.data = map ;
                }
                // With payType 1 the map also gets a data entry, which is null when the reply
                // carries no data.
                if(payType == 1){
                    map.put("data", JSON.parseObject(jsonResult).getString("data"));
                    info.code = 200 ;
                    info.data = map ;
                }else {
                    // For payType other than 1, a data object supplies the three prepay values
                    // copied into the map. The map's keys mirror the server's keys.
                    com.alibaba.fastjson.JSONObject data = JSON.parseObject(jsonResult).getJSONObject("data");
                    if (data != null) {
                        map.put("prepay_id", data.getString("prepay_id"));
                        map.put("nonce_str", data.getString("nonce_str"));
                        map.put("timestamp", data.getString("timestamp"));
                        info.code = 200;
                        info.data = map;
                    } else {
                        info.code = code;
                        info.msg = msg;
                    }
                }
            }else{
                info.code = code ;
                info.msg = msg ;
            }
        }else{
            info.code = 400 ;
            info.msg = "未知错误" ;
        }
        return info ;
    }
}
