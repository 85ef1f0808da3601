package com.jalledor.jalledor.utils.LoginandShared;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jalledor.jalledor.utils.LogUtils;
import com.jalledor.jalledor.utils.ToastUtil;
import com.jalledor.jalledor.utils.WXPay.Util;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * 新浪微博登录：成功时以 252 返回 "response"（微博用户信息 JSON）、"openid"、"token"
 */
public class WBActivity extends Activity {

    /** 微博开放平台的 App Key、回调地址和权限（占位值） */
    public static final String APP_KEY = "weibo_app_key_placeholder";
    public static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    public static final String SCOPE = "all";

    private SsoHandler ssoHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ssoHandler = new SsoHandler(this, new AuthInfo(this, APP_KEY, REDIRECT_URL, SCOPE));
        ssoHandler.authorize(new WeiboAuthListener() {
            @Override
            public void onComplete(Bundle values) {
                final String uid = values.getString("uid");
                final String token = values.getString("access_token");
                if (TextUtils.isEmpty(token)) {
                    onWeiboException(new WeiboException("code = " + values.getString("code")));
                    return;
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // 取微博用户信息（昵称、头像、性别）
                        byte[] info = Util.httpGet("https://api.weibo.com/2/users/show.json?access_token=" + token + "&uid=" + uid);
                        final Intent data = new Intent();
                        data.putExtra("response", info == null ? null : new String(info));
                        data.putExtra("openid", uid);
                        data.putExtra("token", token);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setResult(252, data);
                                finish();
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void onWeiboException(WeiboException e) {
                LogUtils.error("WBActivity login error = " + e.getMessage());
                ToastUtil.showToast(WBActivity.this, "微博登录失败");
                setResult(RESULT_CANCELED);
                finish();
            }

            @Override
            public void onCancel() {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
}
