/*
 * Settings screen that shows the app's cache size, clears the cache, opens the feedback and about
 * pages, and logs the user out. Whether a user is signed in is judged from AppConfig.authToken: an
 * empty token hides the logout row and sends feedback and logout clicks to LoginActivity. Cache
 * clearing runs on an executor thread and passes its result to the main-thread handler, which
 * updates the toast and the cache label. Logout is a server request whose success clears the token
 * and stored user data, closes this screen and opens login.
 */
package com.jalledor.jalledor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.HttpBean;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.ui.MallApplication;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.AppManager;
import com.jalledor.jalledor.utils.CacheManager;
import com.jalledor.jalledor.utils.SharedPreferenceUtil;
import com.jalledor.jalledor.views.swipeback.SwipeBackActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SettingActivity extends SwipeBackActivity implements View.OnClickListener{

    @InjectView(R.id.navigationbar_title)
    TextView title;
    @InjectView(R.id.navigationbar_left)
    LinearLayout back;
    @InjectView(R.id.navigation_bar)
    RelativeLayout navigationBar;
    @InjectView(R.id.opinion)
    TextView opinion;
    @InjectView(R.id.about_us)
    TextView aboutUs;
    @InjectView(R.id.cache)
    TextView cache;
    @InjectView(R.id.logout)
    LinearLayout logout;
    @InjectView(R.id.clean_cache)
    LinearLayout cleanCache;
    @InjectView(R.id.navigationbar_left_image)
    ImageView leftImg;
    @InjectView(R.id.five_high_praise)
    TextView fivePraise;

    private Intent intent;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.inject(this);
        initViews();
    }

    private void initViews() {
        title.setText("设置");
        leftImg.setColorFilter(getResources().getColor(R.color.black));
        navigationBar.setBackgroundResource(R.color.white);
        back.setOnClickListener(this);
        cache.setText(CacheManager.getTotalCacheSize(MallApplication.instance));
        cleanCache.setOnClickListener(this);
        // The executor has to exist before any clean_cache click can use it, so it is created
        // during initViews; a cached pool reuses an idle thread for repeated clicks.
        executor = Executors.newCachedThreadPool();
        aboutUs.setOnClickListener(this);
        logout.setOnClickListener(this);
        opinion.setOnClickListener(this);
        fivePraise.setOnClickListener(this);
        // Hides the logout row when no token is stored, for example after a previous logout has
        // set authToken to "".
        if (TextUtils.isEmpty(AppConfig.authToken)) {
            logout.setVisibility(View.GONE);
        }else {
            logout.setVisibility(View.VISIBLE);
        }
    }

    private ExecutorService executor;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navigationbar_left:
                AppManager.getInstance().finishActivity(this);
                break;
            case R.id.clean_cache:
                // Clearing runs on a pool thread so the cache work stays off the UI thread. The
                // result goes back as a Message because the cache TextView may only be changed on
                // the main thread.
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        boolean cleared = CacheManager.clearCache(MallApplication.instance);
                        Message msg = new Message();
                        // what = 2 is the only case handleMessage reacts to; arg1 is 1 for a
                        // successful clear and 0 otherwise, and obj holds the size string read
                        // after the clear.
                        msg.what = 2;
                        if (cleared) {
                            msg.arg1 = 1;
                        } else {
                            msg.arg1 = 0;
                        }
                        msg.obj = CacheManager.getTotalCacheSize(MallApplication.instance);
                        handler.sendMessage(msg);
                    }
                });
                break;
            case R.id.opinion:
                if (TextUtils.isEmpty(AppConfig.authToken)) {
                    goLogin();
                }else {
                    intent = new Intent(this, FeedbackActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.about_us:
                intent = new Intent(this, AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.logout:
                if (TextUtils.isEmpty(AppConfig.authToken)) {
                    goLogin();
                }else {
                    showProgress("");
                    requestLogout();
                }
                break;
        }
    }

    private void goLogin(){
        intent=new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    private void requestLogout(){
        HttpBean request = new HttpBean();
        request.url = StringUtil.getUrl(7);
        request.type = logoutRequestType;
        sendRequest(request);
    }

    /**
     * Created during field initialization on the main thread, so handleMessage runs on that thread
     * and may touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    // Only a successful clear shows a toast; the label is updated in both cases,
                    // and an empty size string is shown as "0KB".
                    if (msg.arg1 == 1) {
                        showToast("清除成功");
                    }
                    String cacheSize = (String) msg.obj;
                    if (TextUtils.isEmpty(cacheSize)) {
                        cache.setText("0KB");
                    } else {
                        cache.setText(cacheSize);
                    }
                    break;
            }
        }
    };


    /**
     * Tag stored in HttpBean.type so the shared onRequestSuccess and onRequestError callbacks can
     * tell the logout response apart from others.
     */
    private final static long logoutRequestType = 285869L;

    @Override
    public void onRequestSuccess(long requestType, String data) {
        super.onRequestSuccess(requestType, data);
        if (requestType == logoutRequestType) {
            dismissProgress();
            // Clears the session in order: it hides logout, empties the token, clears user info
            // and the saved withdrawals entry, then closes this screen and opens login.
            logout.setVisibility(View.GONE);
            AppConfig.authToken = "";
            AppConfig.clearUserInfo();
            // 提现个人信息
            SharedPreferenceUtil.getInstance(MallApplication.getAppContext()).putString("withdrawals_user_info", "");
            AppManager.getInstance().finishActivity(this);
            goLogin();
        }
    }

    @Override
    public void onRequestError(long requestType) {
        super.onRequestError(requestType);
        // Errors for other request types are left to the base class; only a logout failure closes
        // the progress dialog shown in onClick.
        if (requestType == logoutRequestType) {
            dismissProgress();
        }
    }
}
