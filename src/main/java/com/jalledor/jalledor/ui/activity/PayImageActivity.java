package com.jalledor.jalledor.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.ui.adapters.BigViewpagerAdapter;
import com.jalledor.jalledor.views.swipeback.SwipeBackActivity;

import java.util.ArrayList;

/**
 * 评论图片浏览：调用方传入 image_url（图片列表）和 position
 */
public class PayImageActivity extends SwipeBackActivity implements BigViewpagerAdapter.BigViewpagerListener {

    ViewPager viewPager;
    TextView number;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_viewpage);
        viewPager = (ViewPager) findViewById(R.id.ViewPager);
        number = (TextView) findViewById(R.id.txt_number);
        final ArrayList<String> urls = getIntent().getStringArrayListExtra("image_url");
        int position = getIntent().getIntExtra("position", 0);
        ((TextView) findViewById(R.id.txt_count)).setText("/" + urls.size());
        number.setText(position + 1 + "");
        viewPager.setAdapter(new BigViewpagerAdapter(this, urls, this));
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                number.setText(position + 1 + "");
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /* 点击图片退出 */
    @Override
    public void onPhotoTap() {
        finish();
    }

    @Override
    public void onPhotoLongClick() {
    }
}
