/*
 * Collects a profile (avatar, nickname, gender and birthday) and submits it before opening the
 * main screen. Tapping the avatar goes through MultiImageSelectorActivity (request 50) and
 * CropImageViewActivity (request 687) to set avatarPath. Tapping the birthday opens
 * SelectBirthdayPup (request 500), which fills the label and birthDay. Complete validates the
 * inputs into params and uploads the avatar on the executor. The handler, on the main thread, then
 * adds the returned URL and submits params as JSON. On success the cached user info is updated,
 * MainActivity opens and the tracked activities are finished.
 */
package com.jalledor.jalledor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.FileInfo;
import com.jalledor.jalledor.bean.HttpBean;
import com.jalledor.jalledor.bean.ResponseInfo;
import com.jalledor.jalledor.bean.User;
import com.jalledor.jalledor.bean.UserInfoBean;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.AppManager;
import com.jalledor.jalledor.utils.LogUtils;
import com.jalledor.jalledor.utils.RoundImageUtil;
import com.jalledor.jalledor.utils.XTimer;
import com.jalledor.jalledor.utils.YuyuForumService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 填写头像、昵称、性别和生日的引导界面
 */

public class GuideActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.avatar)
    ImageView avatar;
    @InjectView(R.id.man)
    LinearLayout man;
    @InjectView(R.id.woman)
    LinearLayout woman;
    @InjectView(R.id.nickname)
    EditText nickname;
    @InjectView(R.id.select_birthday)
    TextView selectBirthday;
    @InjectView(R.id.complete)
    Button complete;
    @InjectView(R.id.back)
    LinearLayout back;

    private int gender = 0; // 性别（0男，1女）
    /**
     * Milliseconds of the picked date; set only in onActivityResult and sent unchanged.
     */
    private long birthDay; // 生日
    /**
     * Passed to the selector as "allImg" and replaced by each result the selector returns.
     */
    private ArrayList<String> selectedImages = new ArrayList<>();
    private Intent intent;
    private ExecutorService executor; // 网络线程
    /**
     * Path of the cropped image; an empty value blocks submission.
     */
    private String avatarPath;
    /**
     * One request object reused for every submit.
     */
    private HttpBean request = new HttpBean();
    private static final long REQUEST_SAVE_USER_INFO = 8234;
    /**
     * Shared state: onClick fills it, the handler adds "avatar", and onRequestSuccess reads it
     * back with casts, so the keys and value types must stay consistent.
     */
    Map<String, Object> params = new HashMap<>();
    Message message = new Message();
    /**
     * Created with the activity on the main thread, so handleMessage runs there and may touch
     * views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 头像上传结果
            if (msg.what == 25) {
                ResponseInfo info = (ResponseInfo) msg.obj;
                // Success needs a non-null result with code 200 and a non-empty URL. Any failure
                // falls through to the toast and dismissProgress. On success it returns early,
                // leaving the progress dialog up until the request callbacks dismiss it.
                if (info != null && info.code == 200) {
                    String url = ((FileInfo) info.data).getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        params.put("avatar", url);
                        // 提交用户信息
                        submitUserInfo(JSON.toJSONString(params));
                        return;
                    }
                }
                showToast("头像上传失败");
            }
            dismissProgress();
        }
    };

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.inject(this);
        initViews();
    }

    private void initViews() {
        // A cached pool, so each upload runs on a worker and never blocks the UI thread.
        executor = Executors.newCachedThreadPool();
        complete.setOnClickListener(this);
        selectBirthday.setOnClickListener(this);
        avatar.setOnClickListener(this);
        // 设置默认头像
        avatar.setImageBitmap(RoundImageUtil.createRoundBitmapWithBorderColor(BitmapFactory.decodeResource(getResources(), R.drawable.avatar_guide), 5, getResources().getColor(R.color.miao_yi)));
        back.setBackgroundResource(R.drawable.login_back);
        man.setOnClickListener(this);
        woman.setOnClickListener(this);
        // Starts with the male option selected, matching the field default of 0.
        updateGender(true);
    }

    /**
     * 按下返回键时什么都不做
     */
    @Override
    public void onBackPressed() {
    }

    private void updateGender(boolean isMan) {
        if (isMan) {
            gender = 0;
        } else {
            gender = 1;
        }
        man.setSelected(isMan);
        woman.setSelected(!isMan);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.man:
                updateGender(true);
                break;
            case R.id.woman:
                updateGender(false);
                break;
            case R.id.select_birthday:
                // 打开日期选取界面
                intent = new Intent(this, SelectBirthdayPup.class);
                // onActivityResult accepts this only when the result code is also 500.
                startActivityForResult(intent, 500);
                break;
            case R.id.complete:
                // Cleared on each press so keys from an earlier attempt, including an old avatar
                // URL, do not carry over.
                params.clear();
                params.put("sex", gender); // 0 男，1女
                String name = nickname.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showToast("请输入昵称");
                    return;
                }
                params.put("name", name);
                // Validation checks the label text, not birthDay, so a label set without a parsed
                // date still passes.
                String birthday = selectBirthday.getText().toString().trim();
                if (TextUtils.isEmpty(birthday)) {
                    showToast("请选择生日");
                    return;
                }
                params.put("birthDay", birthDay);
                if (TextUtils.isEmpty(avatarPath)) {
                    showToast("请选择头像");
                    return;
                }
                // 上传头像,上传成功之后，提交用户信息
                uploadAvatar(avatarPath);
                break;
            case R.id.avatar:
                intent = new Intent(this, MultiImageSelectorActivity.class);
                intent.putExtra("selectMode", 0);
                intent.putExtra("allImg", selectedImages);
                // The result comes back under request code 50 and leads to the crop step.
                startActivityForResult(intent, 50);
                break;
        }
    }

    /**
     * 提交用户信息
     */
    private void submitUserInfo(String json) {
        // The success and error callbacks below match the response by the type set here.
        LogUtils.debug("GuideActiivty 175 str ========= " + json);
        request.url = StringUtil.getUrl(30);
        request.json = json;
        request.type = REQUEST_SAVE_USER_INFO;
        sendRequest(request);
    }

    @Override
    public void onRequestError(long requestCode) {
        // Also dismisses the progress dialog left open by the avatar upload.
        super.onRequestError(requestCode);
        dismissProgress();
    }

    @Override
    public void onRequestSuccess(long requestCode, String body) {
        super.onRequestSuccess(requestCode, body);
        if (requestCode == REQUEST_SAVE_USER_INFO) {
            // *** 提交个人信息成功,更新用户信息,打开主页面 ***
            dismissProgress();
            // 更新用户信息
            UserInfoBean bean = AppConfig.appAccount.userInfo;
            // With no cached user info, the local update is skipped, but the main screen still
            // opens.
            if (bean != null) {
                User user = bean.getUserBase();
                if (user == null) {
                    user = new User();
                }
                user.setAvatar((String) params.get("avatar"));
                // The casts rely on the values put in onClick: a long birthDay boxed to Long, and
                // an int sex boxed to Integer.
                user.setBirthDay((Long) params.get("birthDay"));
                user.setGender((Integer) params.get("sex"));
                user.setName((String) params.get("name"));
                bean.setUserBase(user); // 更新之后，同步新的头像地址
            }
            // 提交个人信息成功,打开主页面
            intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            // MainActivity is started first, then the activities tracked by AppManager are
            // finished, so the guide cannot be returned to.
            AppManager.getInstance().finishAllActivities();
        }
    }

    // ---------------------------------------------------上传头像----------------------------------------------------------//

    /**
     * 上传头像
     */
    private void uploadAvatar(final String path) {
        // Stays visible through the upload and the submit; it is dismissed by the handler on
        // failure or by the request callbacks.
        showProgress("请稍候");
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ResponseInfo info = null;
                // An empty path leaves info null, which the handler treats as a failed upload.
                if (!TextUtils.isEmpty(path)) {
                    info = YuyuForumService.uploadFile(path);
                }
                // obtainMessage takes a pooled Message bound to the handler, so it is delivered to
                // the main thread.
                message = handler.obtainMessage();
                message.what = 25;
                message.obj = info;
                handler.sendMessage(message);
            }
        });
    }

    // ---------------------------------------------------上传头像----------------------------------------------------------//

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The date text has its Chinese year, month and day markers replaced, for example
        // 2000年01月02日 becomes 2000-01-02-, and is then parsed with the yyyy-MM-dd pattern into
        // birthDay.
        if (requestCode == 500 && resultCode == 500) {
            // 返回生日
            if (data != null) {
                String birthday = data.getStringExtra("birthday");
                if (!TextUtils.isEmpty(birthday)) {
                    selectBirthday.setText(birthday);
                    birthDay = XTimer.parseDate(birthday.replace("年", "-")
                            .replace("月", "-").replace("日", "-"), "yyyy-MM-dd").getTime();
                }
            }
        }
        switch (requestCode) {
            case 50:
                // A cancelled selector returns no data, so the previous selection and avatar are
                // kept.
                if (data == null) {
                    break;
                }
                if (resultCode == RESULT_OK) {
                    selectedImages = data.getStringArrayListExtra("select_result");
                } else if (resultCode == 10) {
                    selectedImages = data.getStringArrayListExtra("select_result");
                }

                // Only the first selected image is cropped, with proportion 1, and the result
                // returns under request code 687.
                if (selectedImages != null && selectedImages.size() != 0) {
                    intent = new Intent(this, CropImageViewActivity.class);
                    intent.putExtra("path", selectedImages.get(0));
                    intent.putExtra("proportion", 1);
                    startActivityForResult(intent, 687);
                }
                break;
            case 687:
                // The crop is accepted only with the crop activity's result code and a bitmap left
                // in AppConfig.croppedBitmap. The saved path is kept for upload, and the bitmap is
                // shown rounded with a border width of 0.
                if (resultCode == CropImageViewActivity.cropResultCode && AppConfig.croppedBitmap != null) {
                    avatarPath = data.getStringExtra("savePath");
                    avatar.setImageBitmap(RoundImageUtil.createRoundBitmapWithBorderColor(AppConfig.croppedBitmap, 0, getResources().getColor(R.color.miao_yi)));
                }
                break;
        }
    }

}
