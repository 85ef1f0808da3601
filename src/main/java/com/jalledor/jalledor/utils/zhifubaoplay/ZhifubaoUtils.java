package com.jalledor.jalledor.utils.zhifubaoplay;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.jalledor.jalledor.listener.PayListener;
import com.jalledor.jalledor.utils.LogUtils;

import java.util.Map;

/**
 * 支付宝支付
 */
public class ZhifubaoUtils {

    /** 支付结果回调，在主线程回调 */
    public static PayListener payListener;

    /**
     * 调用支付宝支付
     *
     * @param activity  当前界面
     * @param orderInfo 服务器签好名的订单信息
     */
    public static void pay(final Activity activity, final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                LogUtils.debug("ZhifubaoUtils pay result = " + result);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleResult(result);
                    }
                });
            }
        }).start();
    }

    private static void handleResult(Map<String, String> result) {
        if (payListener == null) {
            return;
        }
        payListener.onPayResult(result);
        String resultStatus = result.get("resultStatus");
        if (TextUtils.equals(resultStatus, "9000")) {
            // 支付成功
            payListener.onPaySuccess();
        } else if (TextUtils.equals(resultStatus, "8000")) {
            // 支付结果确认中
            payListener.onPayError("支付结果确认中");
        } else if (TextUtils.equals(resultStatus, "6001")) {
            payListener.onPayError("支付已取消");
        } else {
            payListener.onPayError("支付失败");
        }
    }
}
