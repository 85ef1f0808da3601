/*
 * Runs blocking HTTP GET and POST-JSON requests and returns the response body as a UTF-8 string.
 * Relative paths are resolved against the server base URL from SystemRunInfo. Both methods share
 * open for the timeouts and readBody for the status check. Any exception or non-200 status becomes
 * the REQUEST_ERROR string instead of an exception, so callers must compare results against it.
 */
package com.jalledor.jalledor.utils;

import android.text.TextUtils;

import com.jalledor.jalledor.SystemRunInfo;
import com.jalledor.jalledor.ui.MallApplication;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络请求：相对路径前加上SystemRunInfo的服务器地址
 */
public class HttpUtils {
	public static final String REQUEST_ERROR = "requestError";
	private static final int TIMEOUT = 15000;

	//相对路径 → 服务器完整地址
	public static String toServerUrl(String path) {
		if (path.startsWith("http://") || path.startsWith("https://")) {
			return path;
		}
		String base = SystemRunInfo.getInstance(MallApplication.getAppContext()).getBaseUrl();
		// Only one leading slash is dropped: with a base ending in "/", both "/a" and "a" give
		// base + "a", while a base without a trailing slash is joined directly.
		return base + (path.startsWith("/") ? path.substring(1) : path);
	}

	/**
	 * POST JSON，返回响应内容，失败时返回"requestError"
	 */
	public static String postJson(String path, String json, String token) {
		HttpURLConnection conn = null;
		try {
			conn = open(path, "POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
			if (!TextUtils.isEmpty(token)) {
				conn.setRequestProperty("token", token);
			}
			OutputStream out = conn.getOutputStream();
			// A null body sends zero bytes.
			out.write((json == null ? "" : json).getBytes("UTF-8"));
			out.close();
			return readBody(conn);
		} catch (Exception e) {
			LogUtils.error("HttpUtils postJson " + path + " e == " + e);
			return REQUEST_ERROR;
		} finally {
			// Disconnect runs on success and failure alike, after readBody has consumed the
			// stream.
			if (conn != null) conn.disconnect();
		}
	}

	/**
	 * GET请求，返回响应内容，失败时返回"requestError"
	 */
	public static String getRequest(String url) {
		HttpURLConnection conn = null;
		try {
			conn = open(url, "GET");
			return readBody(conn);
		} catch (Exception e) {
			LogUtils.error("HttpUtils getRequest " + url + " e == " + e);
			return REQUEST_ERROR;
		} finally {
			if (conn != null) conn.disconnect();
		}
	}

	static HttpURLConnection open(String path, String method) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(toServerUrl(path)).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		conn.setRequestMethod(method);
		return conn;
	}

	static String readBody(HttpURLConnection conn) throws Exception {
		// Any status other than 200, including other 2xx codes, returns REQUEST_ERROR without
		// reading the body.
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			return REQUEST_ERROR;
		}
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) != -1) {
			bos.write(buf, 0, n);
		}
		in.close();
		return bos.toString("UTF-8");
	}
}
