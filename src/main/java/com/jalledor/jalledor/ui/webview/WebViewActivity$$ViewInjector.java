/*
 * Wires WebViewActivity's title text, back button container, navigation bar and web view fields to
 * the views under their ids in the given source, and reset clears all four. Each lookup uses
 * findRequiredView, so a layout missing any of these ids fails during inject with the quoted field
 * name rather than leaving a null field.
 */
package com.jalledor.jalledor.ui.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

/**
 * Method for injecting views from ButterKnife's code generation.
 */
public class WebViewActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final WebViewActivity target, Object source) {
                View view;
        view = finder.findRequiredView(source, R.id.navigationbar_title, "field 'title'");
        target.title = (TextView) view;
        view = finder.findRequiredView(source, R.id.navigationbar_left, "field 'back'");
        target.back = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.navigation_bar, "field 'bar'");
        target.bar = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.web_view, "field 'web'");
        target.web = (WebView) view;
    }

    public static void reset(WebViewActivity target) {
                target.title = null;
        target.back = null;
        target.bar = null;
        target.web = null;
        }
}
