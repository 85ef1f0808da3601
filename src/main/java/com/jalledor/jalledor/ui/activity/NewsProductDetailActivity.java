/*
 * Shows the product_detail layout under a navigation bar and registers itself as the back button's
 * click listener.
 */
package com.jalledor.jalledor.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.views.swipeback.SwipeBackActivity;

public class NewsProductDetailActivity extends SwipeBackActivity implements View.OnClickListener{

    @InjectView(R.id.navigationbar_left)
    LinearLayout back ;
    @InjectView(R.id.navigationbar_title)
     TextView title ;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_detail);

        // inject must come after setContentView, because it looks the views up in the layout just
        // set. initView then uses back, which is null before injection.
        ButterKnife.inject(this);

        initView();
    }

    private void initView() {
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.navigationbar_left:
                break;
        }
    }
}
