package com.jalledor.jalledor.utils.WXPay;

import java.security.MessageDigest;

/**
 * 微信支付签名用的 MD5
 */
public class MD5 {

    /**
     * 返回小写十六进制的 MD5 摘要
     */
    public static String getMessageDigest(byte[] buffer) {
        char[] hexDigits = "0123456789abcdef".toCharArray();
        try {
            byte[] md = MessageDigest.getInstance("MD5").digest(buffer);
            char[] str = new char[md.length * 2];
            int k = 0;
            for (byte b : md) {
                str[k++] = hexDigits[b >>> 4 & 0xf];
                str[k++] = hexDigits[b & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return null;
        }
    }
}
