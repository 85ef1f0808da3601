/*
 * Full-screen image gallery. It reads a list of image paths and a start index from the launching
 * intent, shows the images in a ViewPager through BigViewpagerAdapter, and keeps a 1-based "n /
 * total" counter in step as pages change. The adapter reports taps and long presses back through
 * BigViewpagerListener. A tap finishes the screen through AppManager; a long press opens a dialog
 * that loads the current image with ImageLoader and saves the bitmap with SDCardUtil.
 * currentPosition is the state shared between the page listener and the save action.
 */
package com.jalledor.jalledor.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.easemob.utils.SDCardUtil;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.ui.adapters.BigViewpagerAdapter;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.AppManager;
import com.jalledor.jalledor.utils.LogUtils;
import com.jalledor.jalledor.views.swipeback.SwipeBackActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

/**
 * 大图浏览类
 *
 */
public class BigImgViewPager extends SwipeBackActivity implements View.OnClickListener, BigViewpagerAdapter.BigViewpagerListener {

    @InjectView(R.id.ViewPager)
    ViewPager viewPager;
    @InjectView(R.id.txt_number)
    TextView number;
    @InjectView(R.id.txt_count)
    TextView count;
    /**
     * 页面传递进来的图片集合
     */
    ArrayList<String> paths;
    private BigViewpagerAdapter adapter;

    /**
     * 开启此页面的intent
     */
    private Intent intent;
    /**
     * 保存传递进来的position和最后一次所在viewPager中的position
     */
    int position, currentPosition;
    /* 下载图片的弹出框 */
    Dialog downloadDialog;


    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_viewpage);
        intent = getIntent();
        // Injection must follow setContentView, and initData must follow injection, because
        // initData writes to number and count.
        ButterKnife.inject(this);
        initData();
    }


    /* 初始化数据 */
    private void initData() {
        // Defaults to 0. For example, position 2 with five paths shows "3" and "/5".
        position = intent.getIntExtra("position", 0);
        currentPosition = position;
        paths = intent.getStringArrayListExtra("path");
        number.setText(position + 1 + "");
        count.setText("/" + paths.size());
        LogUtils.debug("BigImageViewPage 72 =============>>>>>>>>>>>>>>>>  " + AppConfig.debugInfo);
        // The activity serves as both the context and the listener for taps and long presses.
        adapter = new BigViewpagerAdapter(this, paths, this);
        viewPager.setAdapter(adapter);
        // Called after setAdapter so the pager opens on the requested image rather than the first.
        viewPager.setCurrentItem(position);

        /* 监听滑动事件并显示当前的图片的位置 */
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                /* 保存最后显示的图片的position */
                currentPosition = page;
                // Turns the 0-based page into the 1-based number shown; page 0 displays "1".
                number.setText(page + 1 + "");
            }

            @Override
            public void onPageScrolled(int page, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    /* 点击图片退出 */
    @Override
    public void onPhotoTap() {
        // Finishes through AppManager so its list of activities is updated as well.
        AppManager.getInstance().finishActivity(BigImgViewPager.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /* 长按图片弹出下载框 */
    @Override
    public void onPhotoLongClick() {
        View view = LayoutInflater.from(this).inflate(R.layout.download_img_item, null);
        // The content view is set after show(), because an AlertDialog installs its own layout
        // when first shown and would replace one set earlier.
        downloadDialog = new AlertDialog.Builder(this).create();
        downloadDialog.show();
        downloadDialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        downloadDialog.setCancelable(true);
        view.findViewById(R.id.down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes at once, and the image loads in the background afterwards.
                downloadDialog.dismiss();

                // The path at currentPosition is turned into a URL by StringUtil.getImageUrl
                // before loading.
                ImageLoader.getInstance().loadImage(StringUtil.getImageUrl(paths.get(currentPosition), 0, 100), new ImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // Only a successful load saves anything; failed or cancelled loads are
                        // ignored and show no message.
                        SDCardUtil.saveBitmap(BigImgViewPager.this, loadedImage, StringUtil.getFileName(paths.get(currentPosition)));
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                    }

                });
            }
        });
    }
}
