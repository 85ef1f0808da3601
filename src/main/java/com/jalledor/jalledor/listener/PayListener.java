/*
 * Payment outcome callback: success, an error message, or the raw result map.
 */
package com.jalledor.jalledor.listener;

import java.util.Map;

/** 支付结果回调（支付宝/微信） */
public interface PayListener {
    void onPaySuccess();

    void onPayError(String errMsg);

    void onPayResult(Map<String, String> result);
}
