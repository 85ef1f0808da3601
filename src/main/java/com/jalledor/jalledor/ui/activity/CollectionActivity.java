/*
 * Shows one of two collection lists under a title bar, chosen by a boolean Intent extra. The
 * onCreate method sets the layout, injects the views, then calls initContent. That method reads
 * the extra, sets the title and puts the matching fragment into the content frame. The left bar
 * button passes the activity to AppManager's finishActivity.
 */
package com.jalledor.jalledor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.ui.fragments.CollectionFragment;
import com.jalledor.jalledor.ui.fragments.InvitationCollectionFragment;
import com.jalledor.jalledor.utils.AppManager;
import com.jalledor.jalledor.views.swipeback.SwipeBackActivity;

public class CollectionActivity extends SwipeBackActivity implements View.OnClickListener{

    private Intent intent;
    @InjectView(R.id.navigationbar_left) LinearLayout back;
    @InjectView(R.id.navigationbar_title)TextView title;
    @InjectView(R.id.navigation_bar)RelativeLayout navigationBar;
    @InjectView(R.id.fragment_content)FrameLayout frameLayout;
    @InjectView(R.id.navigationbar_left_image)ImageView leftImg;
    /**
     * True selects CollectionFragment, false selects InvitationCollectionFragment.
     */
    private boolean collectionType;

    private FragmentManager fragmentManager;
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_title);
        // Must run before initContent, which dereferences the injected views and would hit null
        // fields otherwise.
        ButterKnife.inject(this);
        initContent();

    }

    private void initContent(){
        intent=getIntent();
        leftImg.setColorFilter(getResources().getColor(R.color.black));
        // With no extra present this defaults to true, so a plain Intent opens the
        // CollectionFragment branch.
        collectionType=intent.getBooleanExtra("collectionType",true);
        fragmentManager=getSupportFragmentManager();
        if(collectionType){
            CollectionFragment collectionFragment=new CollectionFragment();
            // A static field, so this clears the flag for the class as a whole before the new
            // fragment is shown.
            CollectionFragment.isRefreshing = false;
            title.setText("宝贝收藏");
            // replace removes whatever fragment is already in fragment_content before adding this
            // one.
            fragmentManager.beginTransaction().replace(R.id.fragment_content,collectionFragment).commit();
        }
        else {
            title.setText("帖子收藏");
            fragmentManager.beginTransaction().replace(R.id.fragment_content,new InvitationCollectionFragment()).commit();
        }
        // Sets a white bar background.
        navigationBar.setBackgroundResource(R.color.white);
        // The left image is tinted black just above for this light bar.
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the left bar id is handled; clicks from any other view do nothing.
        switch (v.getId()){
            case R.id.navigationbar_left:
                AppManager.getInstance().finishActivity(this);
                break;
        }
    }
}
