/*
 * Shows a web page inside a swipe-back screen, taking the URL from the url extra and the title
 * from the name extra. onCreate sets the layout and binds the views. initWebView then enables
 * JavaScript and DOM storage on the WebView, installs clients that keep links inside this view and
 * accept script alerts, and loads the page. The back control in the navigation bar closes the
 * screen through AppManager.
 */
package com.jalledor.jalledor.ui.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.utils.AppManager;
import com.jalledor.jalledor.views.swipeback.SwipeBackActivity;

public class WebViewActivity extends SwipeBackActivity implements View.OnClickListener {

    private String url;
    private Intent intent;
    private String pageName;
    @InjectView(R.id.navigationbar_title) TextView title;
    @InjectView(R.id.navigationbar_left) LinearLayout back;
    @InjectView(R.id.navigation_bar) RelativeLayout bar;
    @InjectView(R.id.web_view) WebView web;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // Must run before initWebView, which uses the bound fields.
        ButterKnife.inject(this);
        initWebView();
    }

    /**
     * Field initializers run when the activity is constructed, before onCreate, so the client
     * already exists when initWebView installs it.
     */
    private WebViewClient webViewClient = new MyWebViewClient(this);

    @Override
    public Activity getActivity() {
        return WebViewActivity.this;
    }

    private void initWebView() {
        intent = getIntent();
        bar.setBackgroundResource(R.color.white);
        url = intent.getStringExtra("url");
        pageName = intent.getStringExtra("name");
        title.setText(pageName);
        back.setOnClickListener(this);
        WebSettings webSettings = web.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        web.setVerticalScrollBarEnabled(false);
        web.setHorizontalScrollBarEnabled(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        web.requestFocus();
        web.setWebViewClient(webViewClient);
        web.loadUrl(url);
        web.setWebChromeClient(new MyWebChromeClient());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navigationbar_left:
                AppManager.getInstance().finishActivity(WebViewActivity.this);
                break;
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Confirms every alert at once without a dialog; returning true tells the WebView the
            // alert was handled, so the page's script continues as if OK were pressed.
            result.confirm();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * Static, with an explicit activity reference instead of an implicit outer one.
     */
    private static class MyWebViewClient extends WebViewClient {
        final WebViewActivity activity;

        MyWebViewClient(WebViewActivity webViewActivity) {
            activity = webViewActivity;
        }

        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Each navigation is loaded in this same WebView and true is returned, so links stay
            // in this view instead of going to another app.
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
}
