/*
 * Shows the shopping cart by hosting a ShoppingCartFragment inside the activity's R.id.fragment
 * container.
 */
package com.jalledor.jalledor.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.ui.fragments.ShoppingCartFragment;
import com.jalledor.jalledor.views.swipeback.SwipeBackActivity;

public class ShoppingCartActivity extends SwipeBackActivity {

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment);
        // Adds the fragment only on first creation; after a recreation the fragment manager
        // restores the earlier fragment itself, and replacing it again would build a second
        // instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment, new ShoppingCartFragment()).commit();
        }
    }

}
