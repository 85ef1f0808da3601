/*
 * Hosts a ShopFragment full screen and gives it a "back" argument set to true before it is
 * attached.
 */
package com.jalledor.jalledor.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.ui.fragments.ShopFragment;
import com.jalledor.jalledor.views.swipeback.SwipeBackActivity;

/**
 * 显示带返回按钮的 ShopFragment 的界面
 *
 */
public class BabyActivity extends SwipeBackActivity {

    private ShopFragment shopFragment;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment);
        initFragment();
    }

    private void initFragment() {
        shopFragment = new ShopFragment();
        Bundle bundle = new Bundle();
        // The flag goes in through the fragment's arguments, so it must be set before the
        // transaction adds the fragment.
        bundle.putBoolean("back",true);
        shopFragment.setArguments(bundle);
        // replace puts the fragment into the R.id.fragment container of the shared fragment
        // layout.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, shopFragment).commit();
    }
}
