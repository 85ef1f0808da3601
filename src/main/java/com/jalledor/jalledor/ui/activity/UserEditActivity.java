/*
 * Shows the profile held in AppConfig.appAccount.userInfo for editing and saves only the fields
 * that differ from the stored User. initViews fills the views and wires the listeners. Clicks on
 * the rows start picker activities, whose results come back through onActivityResult and update
 * the shown text, the birthday, the image list or the cropped avatar path. A save click builds
 * changedFields; when a cropped avatar exists, the file is first uploaded on an executor thread,
 * and the handler adds the returned URL and calls submitUserInfo. When the server reply arrives,
 * onRequestSuccess copies the sent values onto the cached User and closes the screen.
 */
package com.jalledor.jalledor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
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
import com.jalledor.jalledor.utils.AgeUtils;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.AppManager;
import com.jalledor.jalledor.utils.CommonUtil;
import com.jalledor.jalledor.utils.ImageUtil;
import com.jalledor.jalledor.utils.LogUtils;
import com.jalledor.jalledor.utils.RoundImageUtil;
import com.jalledor.jalledor.utils.XTimer;
import com.jalledor.jalledor.utils.YuyuForumService;
import com.jalledor.jalledor.views.swipeback.SwipeBackActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UserEditActivity extends SwipeBackActivity implements View.OnClickListener {

    /**
     * Written into httpRequest.type. onRequestSuccess handles a reply only when its requestCode
     * equals this value.
     */
    private static final long UPDATE_USER_REQUEST_ID = 45647585L;
    /**
     * Request codes that onActivityResult switches on, alongside the literal codes 50 for the
     * image picker and 500 for the birthday popup.
     */
    public static final int REQUEST_CROP_AVATAR = 22;
    public static final int REQUEST_SELECT_BIRTHDAY = 24;
    public static final int REQUEST_EMOTIONAL = 55;
    public static final int REQUEST_SPARE_1 = 56;
    public static final int REQUEST_SPARE_2 = 57;

    @InjectView(R.id.navigationbar_title)
    TextView title;
    @InjectView(R.id.navigationbar_left)
    LinearLayout back;

    @InjectView(R.id.navigation_bar)
    RelativeLayout navigationBar;

    @InjectView(R.id.navigationbar_right)
    LinearLayout right;

    @InjectView(R.id.setting_avatar)
    LinearLayout settingAvatar;

    @InjectView(R.id.photoImage)
    ImageView avatar;

    @InjectView(R.id.nickname)
    EditText nickName;

    @InjectView(R.id.radioFemale)
    RadioButton female;

    @InjectView(R.id.radioMale)
    RadioButton male;

    @InjectView(R.id.age_item)
    LinearLayout ageItem;

    @InjectView(R.id.age)
    TextView age;

    @InjectView(R.id.emotional_item)
    LinearLayout emotionalItem;

    @InjectView(R.id.emotional)
    TextView emotional;

    @InjectView(R.id.constellation_item)
    LinearLayout constellationItem;

    @InjectView(R.id.constellation)
    TextView constellation;

    @InjectView(R.id.sex_select)
    RadioGroup sexSelect;

    @InjectView(R.id.address_manager)
    TextView addressManager;

    @InjectView(R.id.navigationbar_left_image)
    ImageView leftImg;

    /**
     * Birthday chosen in the popup, in epoch milliseconds. It stays 0 until a date is picked and
     * is set back to 0 when the birthday page returns its own result.
     */
    private long birthDayMillis;
    private String selectedDate;
    /**
     * Set only when the crop screen returns a bitmap. A non-empty value sends the save through
     * uploadAvatar first.
     */
    String avatarPath;
    private Intent intent;
    /**
     * 0 for male and 1 for female, matching the radio buttons; compared with user.getGender() on
     * save.
     */
    int gender = 0;
    private UserInfoBean userInfo;
    private User user;
    /**
     * Paths returned by the image picker. The first entry goes to the crop screen, and the whole
     * list is handed back to the picker as allImg the next time it opens.
     */
    private ArrayList<String> selectedImages = new ArrayList<String>();
    /**
     * Maps field name to new value for the pending update. It is rebuilt on each save click,
     * serialized as the request body, and read back in onRequestSuccess.
     */
    Map<String, Object> changedFields = new HashMap<String, Object>();
    /**
     * Replaced by handler.obtainMessage() in each upload run before it is sent.
     */
    Message message = new Message();
    /**
     * Created in initViews; runs the avatar upload off the main thread.
     */
    private ExecutorService executor ;


    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_info);
        ButterKnife.inject(this);
        CommonUtil.hideSoftInput(this, nickName);
        initViews();

    }

    /**
     * Assumes ButterKnife.inject has already run, since every view field is used here. When
     * userInfo is null, only the back and save buttons get listeners and a default round avatar is
     * shown. The rows and the gender group are wired only when a User is present.
     */
    private void initViews() {
        leftImg.setColorFilter(getResources().getColor(R.color.black));
        executor = Executors.newCachedThreadPool() ;
        navigationBar.setBackgroundResource(R.color.white);
        back.setOnClickListener(this);
        title.setText("个人资料");
        right.setOnClickListener(this);
        right.setVisibility(View.VISIBLE);
        // userInfo and user keep the same objects that onRequestSuccess updates after a successful
        // save.
        userInfo = AppConfig.appAccount.userInfo;
        if (userInfo != null) {
            user = userInfo.getUserBase();
            if (user != null) {
                if (!TextUtils.isEmpty(user.getAvatar())) {
                    // Loads the remote avatar with rounded corners and shows ic_yuyu as the
                    // placeholder.
                    ImageLoader.getInstance().displayImage(StringUtil.getImageUrl(userInfo.getUserBase().getAvatar(), 100), avatar, ImageUtil.getDisplayOptions(R.drawable.ic_yuyu, new RoundedBitmapDisplayer(120)));
                }else{
                    Bitmap currentBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.ic_yuyu);
                    avatar.setImageBitmap(RoundImageUtil.createRoundBitmapWithBorder(currentBitmap,2));
                }
                if(!TextUtils.isEmpty(user.getName())){
                    nickName.setText(user.getName());
                    nickName.setSelection(user.getName().length());
                }
                // Any gender value other than 0 checks the female button.
                gender = user.getGender();
                if (user.getGender() == 0) {
                    female.setChecked(false);
                    male.setChecked(true);
                } else {
                    male.setChecked(false);
                    female.setChecked(true);
                }
                // Splits the formatted birthday on '-'. Index 0 is read as the year for the age,
                // and indexes 1 and 2 as month and day for the constellation.
                String[] date = XTimer.formatDate(user.getBirthDay()).split("-");
                age.setText(AgeUtils.getAge(Integer.parseInt(date[0])));
                constellation.setText(AgeUtils.getConstellation(Integer.parseInt(date[1]), Integer.parseInt(date[2])));
                emotional.setText(User.getEmotionState(user.getEmotionState()));
                settingAvatar.setOnClickListener(this);
                ageItem.setOnClickListener(this);
                emotionalItem.setOnClickListener(this);
                constellationItem.setOnClickListener(this);
                // Keeps gender in step with the radio group; an id that matches neither button
                // leaves it unchanged.
                sexSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        if (checkedId == R.id.radioFemale) {
                            gender = 1;
                        } else if (checkedId == R.id.radioMale) {
                            gender = 0;
                        }
                    }
                });
            }
            addressManager.setOnClickListener(this);
        } else {
            avatar.setImageBitmap(RoundImageUtil.createRoundBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.ic_yuyu)));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navigationbar_left:
                AppManager.getInstance().finishActivity(this);
                break;
            case R.id.navigationbar_right:
                // Cleared first so that values from an earlier, unfinished save are not sent
                // again.
                changedFields.clear();
                // A nickname that is empty or only whitespace stops the save before anything is
                // compared or sent.
                String nickNameStr = nickName.getText().toString().trim();
                if(TextUtils.isEmpty(nickNameStr)){
                    showToast("请填写昵称!");
                    return;
                }
                if (user == null) { // 账户里还没有用户资料：填了什么就提交什么
                    user = new User();
                }
                // Each field is added only when it differs from the stored user, so an unchanged
                // profile yields an empty map.
                if(!nickNameStr.equals(user.getName())){
                    changedFields.put("name",nickNameStr);
                }
                // 0 means no birthday was picked on this screen
                if (birthDayMillis != 0 && birthDayMillis != user.getBirthDay()) {
                    changedFields.put("birthDay", birthDayMillis);
                }
                if (gender != user.getGender()) {
                    changedFields.put("gender", gender);
                }
                // Maps the shown text to its index in this list; for example, 热恋 gives 1. Text not
                // in the list gives -1 and is not sent.
                int emotionState = Arrays.asList("单身", "热恋", "已婚").indexOf(emotional.getText().toString());
                if (emotionState >= 0 && emotionState != user.getEmotionState()) {
                    changedFields.put("emotionState", emotionState);
                }
                // A cropped avatar path takes the upload route, and the handler later adds the
                // avatar URL and submits.
                if (!TextUtils.isEmpty(avatarPath)) {
                    uploadAvatar();
                } else {
                    // If images were picked but no cropped path exists, the click ends without
                    // submitting. Otherwise, an empty diff just closes the screen.
                    if (selectedImages.size() == 0) {
                        if(changedFields.size() == 0){
                            AppManager.getInstance().finishActivity(this);
                        }else{
                            showProgress("请稍后···");
                            submitUserInfo();
                        }
                    }
                }
                break;

            case R.id.age_item:
                // The popup's reply arrives under request code 500 with result code 500.
                intent = new Intent(this, SelectBirthdayPup.class);
                startActivityForResult(intent, 500);
                break;
            case R.id.constellation_item:
                // The reply carries date, age and constellation under REQUEST_SELECT_BIRTHDAY.
                startActivityForResult(new Intent(this, AgeSelectActivity.class), REQUEST_SELECT_BIRTHDAY);
                break;
            //更换头像
            case R.id.setting_avatar:
                intent = new Intent(this, MultiImageSelectorActivity.class);
                // The picker's reply comes back under request code 50, with the current selection
                // preloaded as allImg.
                intent.putExtra("selectMode", 0);
                intent.putExtra("allImg", selectedImages);
                startActivityForResult(intent, 50);
                break;
            case R.id.emotional_item:
                intent = new Intent(this, EmotionalActivity.class);
                // Passes the current emotional text so the picker can start from it.
                intent.putExtra("sex", false);
                intent.putExtra("emotional", emotional.getText());
                startActivityForResult(intent, REQUEST_EMOTIONAL);
                break;
            case R.id.address_manager:
                intent = new Intent(this, AddressManagerActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // RESULT_OK and result code 10 both carry the list in select_result; any other code
            // keeps the previous list. A non-empty list sends its first path to the crop screen
            // with proportion 1.
            case 50: {
                if (resultCode == RESULT_OK) {
                    selectedImages = data.getStringArrayListExtra("select_result");
                } else if (resultCode == 10) {
                    selectedImages = data.getStringArrayListExtra("select_result");
                }
                if (selectedImages.size() != 0) {
                    intent = new Intent(this, CropImageViewActivity.class);
                    intent.putExtra("path", selectedImages.get(0));
                    intent.putExtra("proportion", 1);
                    startActivityForResult(intent, REQUEST_CROP_AVATAR);
                }
            }
            break;
            case REQUEST_EMOTIONAL:
                // The chosen text is only displayed here. The save click turns it into
                // emotionState by looking up its index.
                if (resultCode == EmotionalActivity.emotionalResultCode) {
                    emotional.setText(data.getStringExtra("emotional"));
                }
                break;

            case 500:
                if (resultCode == 500 && data != null) {
                    String birthday = data.getStringExtra("birthday");
                    if (!TextUtils.isEmpty(birthday)) {
                        // Replaces the Chinese markers with dashes, so 1990年5月3日 becomes
                        // 1990-5-3-. The split drops the trailing empty piece, leaving year, month
                        // and day at indexes 0 to 2.
                        String birthdayDate = birthday.replace("年", "-").replace("月", "-").replace("日", "-");
                        Date date = XTimer.parseDate(birthdayDate, "yyyy-MM-dd");
                        birthDayMillis = date.getTime();
                        String[] ymd = birthdayDate.split("-");
                        age.setText(AgeUtils.getAge(Integer.parseInt(ymd[0])));
                        constellation.setText(AgeUtils.getConstellation(Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2])));
                    }
                }
                break;

            case REQUEST_CROP_AVATAR:
                if (resultCode == CropImageViewActivity.cropResultCode) {
                    // The crop screen leaves its bitmap in AppConfig.croppedBitmap. The path is
                    // taken only when that bitmap exists, and the round preview is built from it.
                    if (AppConfig.croppedBitmap != null) {
                        avatarPath = data.getStringExtra("savePath");
                        avatar.setImageBitmap(RoundImageUtil.createRoundBitmap(AppConfig.croppedBitmap));
                    }
                }
                if (TextUtils.isEmpty(avatarPath)) { // 没有裁剪出头像：不再算作选了图片，保存照常提交
                    selectedImages.clear();
                }
                break;

            case REQUEST_SELECT_BIRTHDAY:
                if (resultCode == AgeSelectActivity.RESULT_CODE_AGE) {
                    // selectedDate is stored, but the shown age and constellation come straight
                    // from the reply.
                    selectedDate = data.getStringExtra("date");
                    birthDayMillis = 0; // 出生日期页已经保存了新生日，不再提交这里先前选的
                    age.setText(data.getStringExtra("age"));
                    constellation.setText(data.getStringExtra("constellation"));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static image references so the bitmaps are not held after this screen closes.
        AppConfig.tempImage = null;
        AppConfig.croppedBitmap = null;
    }

    /**
     * Needs the executor created in initViews. The worker only performs the upload, and res stays
     * null when avatarPath is empty. Every run posts its result to handler with what 25, so the UI
     * work happens on the main thread.
     */
    private void uploadAvatar() {
        // 显示旋转器对话框
        showProgress("请稍后···");
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ResponseInfo res = null ;
                if(!TextUtils.isEmpty(avatarPath)){
                    LogUtils.debug("UserEditActivity 358 avatarPath == " +avatarPath);
                    res = YuyuForumService.uploadFile(avatarPath);
                }
                message = handler.obtainMessage() ;
                message.what = 25 ;
                message.obj = res ;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Built on the thread that creates the activity, so handleMessage runs on the main looper. A
     * 200 response with a non-empty URL adds avatar to changedFields and submits. Any other
     * outcome shows a failure toast and hides the progress, and the other changes are not sent.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 25){
                ResponseInfo res = (ResponseInfo) msg.obj;
                if(res != null && res.code == 200){
                    FileInfo fileInfo = (FileInfo) res.data;
                    String imgUrl = fileInfo.getUrl();
                    if(!TextUtils.isEmpty(imgUrl)){
                        changedFields.put("avatar", imgUrl);
                        submitUserInfo();
                        return;
                    }
                }
                showToast("头像上传失败");
                dismissProgress();
            }
        }
    };

    final void submitUserInfo() {
        // fastjson turns the map into the request body, for example {"gender":1,"emotionState":2}.
        // Only the keys that changed are included.
        httpRequest.json = JSON.toJSONString(changedFields);
        httpRequest.type = UPDATE_USER_REQUEST_ID;
        httpRequest.url = StringUtil.getUrl(13);
        sendRequest(httpRequest);
    }

    /**
     * One HttpBean is reused for every save, and submitUserInfo overwrites its json, type and url
     * each time.
     */
    private HttpBean httpRequest = new HttpBean();

    @Override
    public void onRequestError(long requestCode) {
        super.onRequestError(requestCode);
        dismissProgress();
    }

    @Override
    public void onRequestSuccess(long requestCode, String response) {
        super.onRequestSuccess(requestCode, response);
        // Applies the sent values to the cached User so the stored profile matches what was saved.
        // birthDay is taken from birthDayMillis, which holds the same value that was put in the
        // map.
        if (requestCode == UPDATE_USER_REQUEST_ID) {
            dismissProgress();
            if(changedFields.containsKey("name")){
                user.setName((String)changedFields.get("name"));
            }
            if(changedFields.containsKey("gender")){
                user.setGender((Integer)changedFields.get("gender"));
            }
            if (changedFields.containsKey("emotionState")) {
                user.setEmotionState((Integer) changedFields.get("emotionState"));
            }
            if (changedFields.containsKey("birthDay")) {
                user.setBirthDay(birthDayMillis);
            }
            if (changedFields.containsKey("avatar")) {
                user.setAvatar((String) changedFields.get("avatar"));
            }
            if (userInfo != null) {
                userInfo.setUserBase(user); // 原来没有用户资料时，记入账户
            }
            showToast("保存成功");
            AppManager.getInstance().finishActivity(this);
        }
    }



}
