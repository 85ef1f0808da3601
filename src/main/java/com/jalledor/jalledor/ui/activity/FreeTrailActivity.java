/*
 * Hosts a two-tab screen that shares one fragment container: a free hall backed by
 * FreeHomeFragment, and the user's applications backed by MyApplyFragment. onCreate sets the
 * layout, binds the views, and calls setupViews. setupViews styles the navigation bar, wires the
 * click handler and shows the free hall first. onClick routes taps: back finishes the screen
 * through AppManager, the right "?" button opens a local help page in WebViewActivity, and each
 * tab tap replaces the fragment only when the other tab is active. switchTab keeps the title, the
 * tab selection state and the myApplyShown flag in step.
 */
package com.jalledor.jalledor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.ui.fragments.FreeHomeFragment;
import com.jalledor.jalledor.ui.fragments.MyApplyFragment;
import com.jalledor.jalledor.ui.webview.WebViewActivity;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.AppManager;
import com.jalledor.jalledor.utils.SizeUtil;
import com.jalledor.jalledor.views.swipeback.SwipeBackActivity;

/**
 * 试用大厅页面
 */

public class FreeTrailActivity extends SwipeBackActivity implements View.OnClickListener {

    @InjectView(R.id.navigation_bar)
    RelativeLayout bar;
    @InjectView(R.id.navigationbar_left)
    LinearLayout back;
    @InjectView(R.id.navigationbar_title)
    TextView title;
    @InjectView(R.id.navigationbar_right)
    LinearLayout right;
    @InjectView(R.id.navigationbar_right_text)
    TextView rightTxt;
    @InjectView(R.id.my_free)
    LinearLayout myFree;     // 点击该View打开我的申请
    @InjectView(R.id.free_home)
    LinearLayout freeHome;   // 点击该View开启免费大厅
    /**
     * True while MyApplyFragment fills the container; both tab handlers check it so that tapping
     * the active tab never replaces a fragment with a copy of itself.
     */
    private boolean myApplyShown; // 已经在展示我的申请Fragment
    private FragmentManager fragmentManager;
    private Intent intent;
    private ViewGroup.LayoutParams layoutParams;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_twoce_grid);
        // Must follow setContentView because the views are looked up in that layout, and
        // setupViews dereferences every bound field.
        ButterKnife.inject(this);
        setupViews();
    }

    private void setupViews() {
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(this);
        back.setOnClickListener(this);
        rightTxt.setBackgroundResource(R.drawable.shape_white_border);
        rightTxt.setTextColor(getResources().getColor(R.color.white));
        rightTxt.setText("?");
        rightTxt.setTextSize(16);
        // Reuses the layout params the view already has and resizes them to a 25dp square,
        // converted to pixels for the screen density, so the "?" fits its bordered shape.
        layoutParams = rightTxt.getLayoutParams();
        layoutParams.width = SizeUtil.dpToPx(25);
        layoutParams.height = SizeUtil.dpToPx(25);
        rightTxt.setLayoutParams(layoutParams);
        freeHome.setOnClickListener(this);
        myFree.setOnClickListener(this);
        bar.setBackgroundResource(R.color.white);
        fragmentManager = getSupportFragmentManager();
        // Fills the container with the free hall first; the switchTab(false) call below then sets
        // the title and selection to match.
        fragmentManager.beginTransaction()
                .replace(R.id.fragment_free, new FreeHomeFragment())
                .commit();
        switchTab(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navigationbar_left:
                AppManager.getInstance().finishActivity(this);
                break;
            case R.id.navigationbar_right:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", "file:///android_asset/html/apply_help.html");
                intent.putExtra("name", "试用流程");
                startActivity(intent);
                break;
            case R.id.my_free:
                // A null or empty auth token counts as logged out, so the applications tab is
                // never shown without a login.
                if (TextUtils.isEmpty(AppConfig.authToken)) {
                    // 没有登录,打开登录界面
                    openLogin();
                } else {
                    // 登录了
                    if (!myApplyShown) {
                        // The flag flips synchronously, before the queued replace commits, so a
                        // second quick tap does not queue another MyApplyFragment.
                        switchTab(true);
                        fragmentManager.beginTransaction()
                                .replace(R.id.fragment_free, new MyApplyFragment())
                                .commit();
                    }
                }
                break;
            case R.id.free_home:
                // Only swaps back when the applications tab is showing; tapping the free-hall tab
                // while it is active does nothing.
                if (myApplyShown) {
                    switchTab(false);
                    fragmentManager.beginTransaction()
                            .replace(R.id.fragment_free, new FreeHomeFragment())
                            .commit();
                }
                break;
            default:
        }
    }

    private void openLogin() {
        intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * 切换免费大厅和我的申请
     *
     * @param show 是否展示我的申请，否则展示免费大厅
     */
    private void switchTab(boolean show) {
        // false selects the free hall and true selects my applications; exactly one tab ends up
        // selected.
        if (!show) {
            title.setText("免费大厅");
        } else {
            title.setText("我的申请");
        }
        myApplyShown = show;
        myFree.setSelected(show);
        freeHome.setSelected(!show);
    }
}
