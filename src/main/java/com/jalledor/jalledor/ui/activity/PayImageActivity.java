/*
 * Big-image viewer for comment pictures that reuses BigImgViewPager.
 */
package com.jalledor.jalledor.ui.activity;

import android.os.Bundle;

/**
 * 评论图片大图浏览：调用方以 image_url 传图片列表、position 传当前位置，其余同 BigImgViewPager
 */
public class PayImageActivity extends BigImgViewPager {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Copied into path before super.onCreate, so the parent finds the list there.
        getIntent().putStringArrayListExtra("path", getIntent().getStringArrayListExtra("image_url"));
        super.onCreate(savedInstanceState);
    }
}
