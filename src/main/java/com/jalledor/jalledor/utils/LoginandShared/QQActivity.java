/*
 * Runs QQ login through the Tencent SDK as soon as it is created and returns the outcome to its
 * caller. On success the listener stores the open id and token on the Tencent instance, fetches
 * the user's profile on a background thread, and delivers it with result code 252. Errors and
 * cancellation both end with RESULT_CANCELED, and errors also show a toast.
 */
package com.jalledor.jalledor.utils.LoginandShared;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalledor.jalledor.utils.LogUtils;
import com.jalledor.jalledor.utils.ToastUtil;
import com.jalledor.jalledor.utils.WXPay.Util;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ 登录：成功时以 252 返回 "response"（QQ 用户信息 JSON）、"openid"、"token"
 */
public class QQActivity extends Activity {

    /** QQ 互联的 APP ID（占位值） */
    public static final String APP_ID = "qq_app_id_placeholder";

    private Tencent tencent;

    private IUiListener loginListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            JSONObject json = (JSONObject) response;
            final String openId = json.optString("openid");
            final String token = json.optString("access_token");
            // Keeps the session on the Tencent instance; expires_in is passed on as the raw string
            // from the response.
            tencent.setOpenId(openId);
            tencent.setAccessToken(token, json.optString("expires_in"));
            // The profile request is blocking network I/O, so it runs off the main thread;
            // setResult and finish are posted back with runOnUiThread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // 取 QQ 用户信息（昵称、头像、性别）
                    byte[] info = Util.httpGet("https://graph.qq.com/user/get_user_info?access_token=" + token
                            + "&oauth_consumer_key=" + APP_ID + "&openid=" + openId);
                    final Intent data = new Intent();
                    // A failed request leaves "response" null while openid and token are still
                    // returned.
                    data.putExtra("response", info == null ? null : new String(info));
                    data.putExtra("openid", openId);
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
        public void onError(UiError error) {
            LogUtils.error("QQActivity login error = " + error.errorMessage);
            ToastUtil.showToast(QQActivity.this, "QQ登录失败");
            setResult(RESULT_CANCELED);
            finish();
        }

        @Override
        public void onCancel() {
            setResult(RESULT_CANCELED);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tencent = Tencent.createInstance(APP_ID, getApplicationContext());
        tencent.login(this, "all", loginListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The SDK delivers the outcome of its login screen to loginListener from here.
        Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
    }
}
