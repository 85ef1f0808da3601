/*
 * Static About Us screen with swipe-back, whose only action is closing it from the navigation
 * bar's left button.
 */
package com.jalledor.jalledor.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.utils.AppManager;
import com.jalledor.jalledor.views.swipeback.SwipeBackActivity;

/**
 * 关于我们
 */
public class AboutUsActivity extends SwipeBackActivity implements View.OnClickListener {

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ((TextView) findViewById(R.id.navigationbar_title)).setText("关于我们");
        findViewById(R.id.navigationbar_left).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the left navigation button is wired to this listener, so any click here closes the
        // screen through AppManager rather than a bare finish.
        AppManager.getInstance().finishActivity(this);
    }
}
