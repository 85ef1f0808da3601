package com.jalledor.jalledor.ui.webview;

import android.net.http.SslError;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewActivity$1 extends WebViewClient {
        final WebViewActivity activity;

        WebViewActivity$1(WebViewActivity webViewActivity) {
            activity = webViewActivity;
        }

        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            activity.web.loadUrl(url);
            return true;
        }

        public void onPageFinished(WebView view, String url) {
        }

        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        }

        // 证书校验失败时取消加载
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }
    }
