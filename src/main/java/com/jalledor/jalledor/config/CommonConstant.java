/*
 * Static WeChat open platform values: app id, secret, partner id and API key. As compile-time
 * constants, they are inlined wherever they are read.
 */
package com.jalledor.jalledor.config;

/** 微信开放平台参数（占位值，非真实密钥） */
public class CommonConstant {
    public static final String WX_APP_ID = "wx_app_id_placeholder";
    public static final String WX_APP_SECRET = "wx_app_secret_placeholder";
    public static final String WX_PARTNER_ID = "wx_partner_id_placeholder";
    public static final String WX_API_KEY = "wx_api_key_placeholder";
}
