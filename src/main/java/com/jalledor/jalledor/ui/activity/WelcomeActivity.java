/*
 * Shows a welcome screen while it asks the server for the current user, then moves on after two
 * seconds. setupViews sends the request and sizes the welcome image. The base class reports back
 * through onRequestSuccess or onRequestError, and both call scheduleNavigation: success passes the
 * response text and failure passes an empty string. The delayed task stores the parsed user in
 * AppConfig and opens GuideActivity or MainActivity. onDestroy removes that task so it cannot fire
 * after the screen is gone.
 */
package com.jalledor.jalledor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.HttpBean;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.ui.MallApplication;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.AppManager;
import com.jalledor.jalledor.utils.LogUtils;
import com.jalledor.jalledor.utils.ParseUtil;

public class WelcomeActivity extends BaseActivity {
    /**
     * Set as the HttpBean type and compared with taskId in both callbacks to pick out this
     * request.
     */
    private static final int WELCOME_REQUEST_TYPE = 0x66;
    @InjectView(R.id.checkBox)
    CheckBox checkBox;
    @InjectView(R.id.welcome_img)
    ImageView welcome;

    @InjectView(R.id.welcome_txt)
    TextView welcomeTxt;

    @InjectView(R.id.welcome_btm)
    TextView btm;

    private ViewGroup.LayoutParams layoutParams;

    private Handler handler = new Handler();
    private Runnable delayedTask;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.inject(this);
        setupViews();
    }

    private void setupViews() {
        requestCurrentUser();
        layoutParams = welcome.getLayoutParams();
        // Scales the image to 220/720 of the screen width with a 240:170 aspect ratio. At a width
        // of 1080 that gives 330 by 233, with the height truncated from 233.75.
        layoutParams.width = AppConfig.screenWidth * 220 / 720;
        layoutParams.height = (int) (((double)layoutParams.width / 240) * 170);
        welcome.setLayoutParams(layoutParams);
        welcome.setImageResource(R.drawable.welcome_txt);
        welcome.setScaleType(ImageView.ScaleType.FIT_XY);

        welcomeTxt.setTypeface(MallApplication.getInstance().getChineseTypeface());
        btm.setTypeface(MallApplication.getInstance().getChineseTypeface());
    }

    Intent intent;
    final void goToMain() {
        intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        AppManager.getInstance().finishActivity(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(delayedTask);
        }
    }

    public void requestCurrentUser() {
        HttpBean httpBean = new HttpBean();
        httpBean.url = StringUtil.getUrl(1);
        httpBean.type = WELCOME_REQUEST_TYPE;
        LogUtils.debug("DeviceService 67 device =========    ");
        sendRequest(httpBean);
    }

    @Override
    public void onRequestSuccess(long taskId, String response) {
        super.onRequestSuccess(taskId, response);
        if (taskId == WELCOME_REQUEST_TYPE){
            scheduleNavigation(response);
        }
    }

    @Override
    public void onRequestError(long taskId) {
        super.onRequestError(taskId);
        if (taskId == WELCOME_REQUEST_TYPE){
            scheduleNavigation("");
        }
    }

    private void scheduleNavigation(final String data) {
        final int delayMillis = 2000;
        // Only the last scheduled task is kept in delayedTask, and that is the one onDestroy
        // removes.
        delayedTask = () -> {
            if(!TextUtils.isEmpty(data)){
                AppConfig.appAccount.userInfo = ParseUtil.parseUserInfo(data);
                // A user with an auth token but no base info goes to GuideActivity, and this
                // branch leaves the welcome screen open. Every other case, including an empty or
                // failed response, calls goToMain, which also finishes this activity.
                if(!TextUtils.isEmpty(AppConfig.authToken) && AppConfig.appAccount.userInfo.getUserBase() == null){
                    intent = new Intent(WelcomeActivity.this, GuideActivity.class);
                    startActivity(intent);
                }else {
                    goToMain();
                }
            }else {
                goToMain();
            }
        };
        handler.postDelayed(delayedTask, delayMillis);
    }
}
