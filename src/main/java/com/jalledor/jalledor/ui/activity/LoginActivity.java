/*
 * Lets a user sign in either with a phone number and an SMS verification code, or through a Sina,
 * QQ or WeChat account. Phone login validates the inputs and posts the number and code to the
 * server. The code button asks the server to send an SMS and starts a countdown, and an SMS
 * receiver can fill the code field. Sina and QQ run helper activities whose results arrive in
 * onActivityResult. WeChat authorization is picked up in onResume, turned into profile data on a
 * worker thread and handed back through a Handler. All third-party paths end in
 * handleThirdPartyLogin, and onRequestSuccess saves the session and closes the screen.
 */
package com.jalledor.jalledor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.HttpBean;
import com.jalledor.jalledor.bean.User;
import com.jalledor.jalledor.bean.UserInfoBean;
import com.jalledor.jalledor.config.CommonConstant;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.receiver.SMSBroadcastReceiver;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.AppManager;
import com.jalledor.jalledor.utils.CommonUtil;
import com.jalledor.jalledor.utils.LogUtils;
import com.jalledor.jalledor.utils.LoginandShared.QQActivity;
import com.jalledor.jalledor.utils.LoginandShared.WBActivity;
import com.jalledor.jalledor.utils.ParseUtil;
import com.jalledor.jalledor.utils.WXPay.Util;
import com.jalledor.jalledor.utils.XTimer;
import com.jalledor.jalledor.views.swipeback.SwipeBackActivity;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends SwipeBackActivity implements View.OnClickListener, SMSBroadcastReceiver.MessageListener,XTimer.OnTimerListener {

    @InjectView(R.id.navigation_bar)
    RelativeLayout bar;
    @InjectView(R.id.navigationbar_title)
    TextView title;
    @InjectView(R.id.navigationbar_left)
    LinearLayout back;
    @InjectView(R.id.mobilePhone)
    EditText mobilePhone;
    @InjectView(R.id.get_code)
    TextView getCode;
    @InjectView(R.id.code)
    EditText code;
    @InjectView(R.id.forgetPwdTxt)
    TextView forgetPwdText;
    @InjectView(R.id.login_btn)
    Button mloginbtn;
    @InjectView(R.id.register)
    LinearLayout register;
    @InjectView(R.id.qqImg)
    LinearLayout qqImg;
    @InjectView(R.id.weixinImg)
    LinearLayout weixinImg;
    @InjectView(R.id.sianImg)
    LinearLayout sianImg;
    @InjectView(R.id.renrenImg)
    LinearLayout renrenImg;
    @InjectView(R.id.login_back)
    LinearLayout loginBack;

    private static final String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";
    /**
     * Request type tags let onRequestSuccess and onRequestError tell replies apart. Phone login
     * uses this constant and third-party login uses the literal 285868L, and both are treated the
     * same way on success and on error.
     */
    private static final int LOGIN_REQUEST_TYPE = 830021;
    /**
     * Tag for the SMS code request; neither callback below acts on it beyond the superclass call.
     */
    private static final int SEND_CODE_REQUEST_TYPE = 4;

    /**
     * Set in sendVerifyCode to choose between requesting a code and refocusing the phone field;
     * focusedView is the field that gets focus.
     */
    private boolean hasPhoneError;
    private EditText focusedView;
    private SMSBroadcastReceiver smsReceiver;

    private XTimer countDownTimer;
    /**
     * Number shown on the code button; it is set to 60 when a countdown starts and lowered by one
     * on each tick.
     */
    private int countdown;
    private IWXAPI wxApi;

    private Intent intent;

    private boolean weChatLogin;

    /**
     * Source tag sent with third-party logins. Each provider's click handler sets it before
     * starting that provider's flow, while phone login sends "self" directly instead of reading
     * this field.
     */
    private String loginSource = "self";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter filter = new IntentFilter();
        filter.addAction(SMS_RECEIVED_ACTION);
        smsReceiver = new SMSBroadcastReceiver(this);
        // The receiver is registered before the layout is set and unregistered in onDestroy, so it
        // lives for the whole activity.
        registerReceiver(smsReceiver, filter);

        setContentView(R.layout.login);
        // Injection must come after setContentView, because the views are looked up in the layout
        // it installs; initViews then relies on every field being set.
        ButterKnife.inject(this);
        initViews();
    }

    private void initViews() {
        title.setText("登录");
        bar.setBackgroundColor(getResources().getColor(R.color.white));
        back.setOnClickListener(this);
        try{
            loginBack.setBackgroundResource(R.drawable.login_back);
        }catch (Exception e){
            e.printStackTrace();
        }
        // One timer is created here and reused by every startCountdown; onTick handles its
        // callbacks and onDestroy stops it.
        countDownTimer = new XTimer(this, 1000, 1000);
        forgetPwdText.setOnClickListener(this);
        mloginbtn.setOnClickListener(this);
        mloginbtn.setFocusable(true);
        mloginbtn.setEnabled(true);
        register.setOnClickListener(this);
        getCode.setOnClickListener(this);
        qqImg.setOnClickListener(this);
        weixinImg.setOnClickListener(this);
        sianImg.setOnClickListener(this);
        renrenImg.setOnClickListener(this);

        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        wxApi = WXAPIFactory.createWXAPI(this, CommonConstant.WX_APP_ID, true);
        // 将该app注册到微信
        wxApi.registerApp(CommonConstant.WX_APP_ID);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 567 is the request code used for WBActivity and 5988 the one used for QQActivity. For
        // either of them, any result code other than 252 shows the cancel message, and only 252
        // leads on to a login.
        if((requestCode == 567 || requestCode == 5988) && resultCode != 252) {
            showToast("登录已取消");
        }
        if(requestCode == 567) {
            if(resultCode == 252) {
                String response = data.getStringExtra("response");
                if(!TextUtils.isEmpty(response)) {
                    try {
                        showProgress("正在登录···");
                        JSONObject json = new JSONObject(response);
                        Map<String, Object> userInfo = new HashMap<>();
                        // The uid and the token come from the result intent's extras, while the
                        // avatar, gender and name come from the JSON profile in "response".
                        userInfo.put("uid", data.getStringExtra("openid"));
                        userInfo.put("profile_image_url", json.getString("profile_image_url"));
                        // A Sina gender of "m" becomes "男" and any other value becomes "女".
                        // handleThirdPartyLogin later turns "m" into "0" and, for example, "f"
                        // into "1".
                        userInfo.put("gender", json.getString("gender").equals("m") ? "男" : "女");
                        userInfo.put("screen_name", json.getString("name"));
                        userInfo.put("access_token", data.getStringExtra("token"));
                        handleThirdPartyLogin(userInfo);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.debug("LoginActivity 145 e == " + e);
                        dismissProgress();
                    }
                }
            }
        }else if(requestCode == 5988) {
            if(resultCode == 252) {
                String response = data.getStringExtra("response");
                if (!TextUtils.isEmpty(response)) {
                    try {
                        showProgress("正在登录···");
                        JSONObject json = new JSONObject(response);
                        Map<String, Object> userInfo = new HashMap<>();
                        userInfo.put("uid", data.getStringExtra("openid"));
                        userInfo.put("profile_image_url", json.getString("figureurl_qq_2"));
                        // QQ's gender string is passed through unchanged, so handleThirdPartyLogin
                        // sends "0" only when it equals "男" and "1" otherwise.
                        userInfo.put("gender", json.getString("gender"));
                        userInfo.put("screen_name", json.getString("nickname"));
                        userInfo.put("access_token", data.getStringExtra("token"));
                        handleThirdPartyLogin(userInfo);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.debug("LoginActivity 145 e == " + e);
                        dismissProgress();
                    }
                }
            }
        }


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navigationbar_left:
                // The keyboard is hidden before the activity is finished.
                CommonUtil.hideSoftInput(this, view);
                AppManager.getInstance().finishActivity(LoginActivity.this);
                break;
            case R.id.get_code:
                sendVerifyCode();
                break;
            case R.id.login_btn:
                weChatLogin = false;
                CommonUtil.hideSoftInput(this, view);
                String mobileNumber = mobilePhone.getEditableText().toString();
                String verifyCode = code.getEditableText().toString();
                // Checks run in order: empty number, invalid number, empty code. The first failure
                // shows a toast and returns before any progress dialog or request.
                if (TextUtils.isEmpty(mobileNumber)) {
                    showToast("请输入手机号");
                    return;
                }else if(!isValidPhone(mobileNumber)){
                    showToast("请输入正确的手机号！");
                    return;
                }
                if (TextUtils.isEmpty(verifyCode)) {
                    showToast("验证码不能为空");
                    return;
                }
                showProgress("登录中,请稍后...");

                Map params = new HashMap();
                params.put("valCode", verifyCode);
                params.put("loginCode", mobileNumber);
                // Phone login always sends source "self" rather than loginSource. It uses the same
                // URL as third-party login, and the two replies are told apart only by request
                // type.
                params.put("source","self");

                HttpBean dto = new HttpBean();
                dto.type = LOGIN_REQUEST_TYPE;
                dto.json = JSON.toJSONString(params);
                dto.url = StringUtil.getUrl(6);
                sendRequest(dto);
                break;
            case R.id.qqImg:
                weChatLogin = false;
                loginSource = "QQ";
                intent = new Intent(this,QQActivity.class);
                // The result comes back in onActivityResult under request code 5988.
                startActivityForResult(intent, 5988);
                break;
            case R.id.weixinImg:
                weChatLogin = true;
                // onResume checks this AppConfig flag when control returns from WeChat; the
                // authorization request itself is sent by sendWeChatAuth.
                AppConfig.isWeChatLogin = true;
                loginSource = "WeChat";
                sendWeChatAuth();
                break;
            case R.id.sianImg:
                weChatLogin = false;
                loginSource = "Sina";
                intent = new Intent(this,WBActivity.class);
                startActivityForResult(intent, 567);
                break;
            case R.id.renrenImg:
                weChatLogin = false;
                break;
        }
    }

    private void sendVerifyCode() {
        // An empty number only moves focus to the phone field, while a malformed number also shows
        // an error on that field. Only a valid number focuses the code field, asks the server to
        // send an SMS and starts the countdown.
        String mobileNumber = mobilePhone.getText().toString();
        hasPhoneError = false;
        // Check for a valid phone number.
        if (TextUtils.isEmpty(mobileNumber)) {
            focusedView = mobilePhone;
            hasPhoneError = true;
        } else if (!isValidPhone(mobileNumber)) {
            mobilePhone.setError(getString(R.string.error_invalid_phone));
            focusedView = mobilePhone;
            hasPhoneError = true;
        }
        if (hasPhoneError) {
            // There was an error; don't request a code and focus the
            // phone field.
            focusedView.requestFocus();
        } else {
            code.requestFocus();
            requestSmsCode(mobileNumber);
            startCountdown();
        }
    }

    private void requestSmsCode(String mobileNumber) {

        // Posts the phone number with a fixed valType as JSON. No progress dialog is shown for
        // this request.
        Map params = new HashMap();
        params.put("mobile", mobileNumber);
        params.put("valType",2);

        HttpBean dto = new HttpBean();
        dto.type = SEND_CODE_REQUEST_TYPE;

        dto.json = JSON.toJSONString(params);
        dto.url = StringUtil.getUrl(0);
        sendRequest(dto);
    }

    private void sendWeChatAuth() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        // A false return from sendReq is reported as WeChat not being installed. When the request
        // is sent, the flow continues in onResume once AppConfig.weChatCode is non-empty.
        if (!wxApi.sendReq(req)) {
            showToast("未安装微信");
        }
    }

    /**
     * 用第三方账号的用户信息登录
     * @param values
     */
    public void handleThirdPartyLogin(Map<String, Object> values){
        // Reads the map built by onActivityResult or by the WeChat thread. The gender "男" is sent
        // as "0" and any other value as "1". The uid goes through String.valueOf, so a null uid
        // would be sent as "null".
        String nickName = (String) values.get("screen_name");
        String accessToken = (String) values.get("access_token");
        String iconId = (String) values.get("profile_image_url");
        String gender = (String) values.get("gender");
        if(gender.equals("男")){
            gender = "0";
        }else {
            gender = "1";
        }
        String openId = String.valueOf(values.get("uid"));

        Map params = new HashMap();
        // loginSource was set by the provider's click handler, so the server learns which provider
        // the openId belongs to.
        params.put("source", loginSource);
        params.put("avatar", iconId);
        params.put("gender", gender);
        params.put("name", nickName);
        params.put("loginCode", openId);
        params.put("loginToken", accessToken);

        HttpBean dto = new HttpBean();
        // This tag makes onRequestSuccess handle the reply the same way as a phone login reply.
        dto.type = 285868L;
        dto.url = StringUtil.getUrl(6);

        dto.json = JSON.toJSONString(params);
        sendRequest(dto);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, but work starts only when the WeChat flag is set and a code is
        // present. The flag is cleared first, so a later resume does not exchange the same code
        // again.
        if(AppConfig.isWeChatLogin) {
            LogUtils.debug("LoginActivity 345 code === " + AppConfig.weChatCode);
            if (!TextUtils.isEmpty(AppConfig.weChatCode)) {
                AppConfig.isWeChatLogin = false;
                showProgress("正在登录···");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Two blocking GET requests run off the main thread. The first
                            // exchanges the authorization code for an access token and openid, and
                            // the second fetches the profile with them.
                            byte[] response = Util.httpGet("https://api.weixin.qq.com/sns/oauth2/access_token?" +
                                            "appid=" + CommonConstant.WX_APP_ID +
                                            "&secret=" +  CommonConstant.WX_APP_SECRET +
                                            "&code=" + AppConfig.weChatCode +
                                            "&grant_type=authorization_code"
                            );
                            String accessToken = new String(response);
                            JSONObject tokenJson = new JSONObject(accessToken);
                            String token = tokenJson.getString("access_token");
                            String openId = tokenJson.getString("openid");
                            String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + token + "&openid=" + openId;
                            response = Util.httpGet(url);
                            JSONObject userInfoJson = new JSONObject(new String(response));
                            Map<String, Object> userInfo = new HashMap<>();
                            userInfo.put("uid", userInfoJson.getString("openid"));
                            userInfo.put("profile_image_url", userInfoJson.getString("headimgurl"));
                            // WeChat sex "1" becomes "男" and any other value becomes "女", which
                            // matches what handleThirdPartyLogin expects.
                            userInfo.put("gender", userInfoJson.getString("sex").equals("1") ? "男" : "女");
                            userInfo.put("screen_name", userInfoJson.getString("nickname"));
                            userInfo.put("access_token", token);

                            Message msg = new Message();
                            msg.obj = userInfo;
                            msg.what = 1;
                            // The map goes back through the handler with what = 1, so
                            // handleThirdPartyLogin runs on the handler's thread rather than on
                            // this worker thread.
                            handler.sendMessage(msg);

                        } catch (Exception e) {
                            // Any network or JSON failure ends here, and no login request is sent.
                            e.printStackTrace();
                            dismissProgress();
                        }
                    }
                }).start();
            }
        }
    }

    /**
     * The handler is created as a field while the activity is constructed, so it is bound to the
     * main thread's looper. Only messages with what == 1 are acted on.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1) {
                Map<String, Object> userInfo = (Map<String, Object>) msg.obj;
                handleThirdPartyLogin(userInfo);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; the timer is stopped so that no more ticks
        // reach a destroyed activity.
        unregisterReceiver(smsReceiver);
        if (countDownTimer != null) {
            countDownTimer.stop();
        }
    }


    @Override
    public void onCodeReceived(String code) { // 短信到达
        // An empty code from the receiver leaves the field as it is; otherwise the code replaces
        // whatever the user typed.
        if (!TextUtils.isEmpty(code)) {
            this.code.setText(code);
        }
    }

    @Override
    public void onTick(XTimer timer) { // 倒计时中
        // Starting from 60, the ticks show 59 down to 1. The tick that finds 1 sets the count to
        // 0, stops the timer and restores the enabled button with its original label.
        if (countdown > 1) {
            countdown--;
            getCode.setText("重新获取("+countdown+")");
        } else {
            countdown = 0;
            timer.stop();
            getCode.setEnabled(true);
            getCode.setText(getResources().getString(R.string.verification_code));
        }
    }

    private void startCountdown() {  // 开始倒计时
        countDownTimer.start();
        countdown = 60;
        // Disabling the button blocks a second code request while the countdown runs; onTick
        // enables it again.
        getCode.setEnabled(false);
        getCode.setText("重新获取("+countdown+")");
    }

    private boolean isValidPhone(String phone) { // 验证手机号
        return StringUtil.isMobileNumber(phone);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onRequestError(long requestType) {
        super.onRequestError(requestType);
        // Only the login requests showed a progress dialog, so only their errors dismiss it.
        if(requestType == LOGIN_REQUEST_TYPE || requestType == 285868L) {
            dismissProgress();
        }
    }

    @Override
    public void onRequestSuccess(long requestType, String result) {
        super.onRequestSuccess(requestType, result);
        if(requestType == LOGIN_REQUEST_TYPE ||
                requestType == 285868L) {

            // Phone and third-party login replies follow the same path: the result is parsed and
            // saved as the session, and the userId check reads AppConfig after that save.
            dismissProgress();
            UserInfoBean info = ParseUtil.parseUserInfo( result);
            AppConfig.saveSession(result); //保存会话令牌和用户ID
            // With no userId the screen stays open. Otherwise the user info is stored and, when
            // there is no base profile or its avatar is empty, GuideActivity opens before this
            // screen finishes.
            if (!TextUtils.isEmpty(AppConfig.userId)) {
                User baseUserInfo = info.getUserBase();
                AppConfig.appAccount.userInfo = info;
                if(baseUserInfo == null || TextUtils.isEmpty(baseUserInfo.getAvatar())) {
                    intent = new Intent(this, GuideActivity.class);
                    startActivity(intent);
                }
                AppManager.getInstance().finishActivity(LoginActivity.this);
            }

        }


    }

    private void requestUserInfo() {
        // Builds a JSON body holding only AppConfig.authToken and sends it under the tag 144544L.
        HashMap map = new HashMap();
        map.put("token", AppConfig.authToken);
        HttpBean dto = new HttpBean();
        dto.type = 144544L;
        dto.json = JSON.toJSONString(map);
        dto.url = StringUtil.getUrl(2);
        sendRequest(dto);
    }
}
