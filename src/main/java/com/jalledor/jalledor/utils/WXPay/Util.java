package com.jalledor.jalledor.utils.WXPay;

import com.jalledor.jalledor.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 微信接口用的网络工具
 */
public class Util {

    /**
     * GET 请求，返回响应内容；失败时返回 null
     */
    public static byte[] httpGet(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                LogUtils.error("httpGet fail, status code = " + connection.getResponseCode());
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            return out.toByteArray();
        } catch (Exception e) {
            LogUtils.error("httpGet exception, e = " + e);
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
