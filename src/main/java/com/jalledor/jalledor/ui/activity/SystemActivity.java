/*
 * Shows two tabs, system notices and replies, in a ViewPager linked to a TabLayout. A back button
 * in the navigation bar closes the screen through AppManager. The titles array sets both the page
 * count and the tab labels. getItem maps page 0 to SystemFragment and any other page to
 * ReplyFragment.
 */
package com.jalledor.jalledor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.ui.fragments.BaseFragment;
import com.jalledor.jalledor.ui.fragments.ReplyFragment;
import com.jalledor.jalledor.ui.fragments.SystemFragment;
import com.jalledor.jalledor.utils.AppManager;
import com.jalledor.jalledor.views.swipeback.SwipeBackActivity;

public class SystemActivity extends SwipeBackActivity implements View.OnClickListener {

    private Intent intent;
    @InjectView(R.id.navigationbar_left)
    LinearLayout back;
    @InjectView(R.id.tab_pager)
    ViewPager viewPager;
    @InjectView(R.id.id_tab_layout)
    TabLayout tabLayout;
    @InjectView(R.id.navigationbar_left_image)
    ImageView leftImg;

    /**
     * Its length is the page count. Adding a title adds a page, which getItem fills with a
     * ReplyFragment unless a new case is added.
     */
    String[] titles = {"系统通知", "回复"};

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention_face);
        ButterKnife.inject(this);
        setupViews();
    }

    private void setupViews() {
        back.setOnClickListener(this);
        intent = getIntent();
        // Tints the back icon black.
        leftImg.setColorFilter(getResources().getColor(R.color.black));
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                BaseFragment fragment = null;
                switch (position) {
                    case 0:
                        fragment = new SystemFragment();
                        break;
                    default:
                        fragment = new ReplyFragment();
                        break;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Called after the adapter is set, so the tabs are built from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener.
        switch (v.getId()) {
            case R.id.navigationbar_left:
                AppManager.getInstance().finishActivity(this);
                break;
        }
    }
}
