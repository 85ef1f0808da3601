/*
 * Shows a free-claim item and lets the user apply for it with a consignee, a phone number and an
 * address. The item passed in the launching intent is shown at once. fetchItem and submitApply run
 * UserService calls on a cached thread pool and post their ResponseInfo to the handler, which uses
 * the looper of the thread that created the activity. Message code 78 carries the item detail and
 * code 56 carries the apply result. Tapping any of the three address fields opens
 * AddressManagerActivity, and its result fills them again through fillAddress. A successful
 * application returns the item to the caller with result code 22 and closes the screen.
 */
package com.jalledor.jalledor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.AddressBean;
import com.jalledor.jalledor.bean.FreeFetchItem;
import com.jalledor.jalledor.bean.ResponseInfo;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.AppManager;
import com.jalledor.jalledor.utils.ImageUtil;
import com.jalledor.jalledor.utils.LogUtils;
import com.jalledor.jalledor.utils.SizeUtil;
import com.jalledor.jalledor.utils.UserService;
import com.jalledor.jalledor.views.swipeback.SwipeBackActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 申请免费领取
 *
 */
public class ApplyFreeActivity extends SwipeBackActivity implements View.OnClickListener {

    @InjectView(R.id.title)
    TextView appTitle;
    @InjectView(R.id.apply)
    Button apply;
    @InjectView(R.id.navigationbar_left)
    LinearLayout back;
    @InjectView(R.id.navigation_bar)
    RelativeLayout bar;
    @InjectView(R.id.navigationbar_title)
    TextView title;
    @InjectView(R.id.icon_img)
    ImageView iconImg;
    @InjectView(R.id.price)
    TextView price;
    @InjectView(R.id.number)
    TextView number;
    @InjectView(R.id.consignee)
    TextView consignee;
    @InjectView(R.id.mobilePhone)
    TextView mobilePhone;
    @InjectView(R.id.address)
    TextView address;
    @InjectView(R.id.img_process)
    ImageView imgProcess;
    Intent intent;
    FreeFetchItem item;
    /**
     * The item id sent with both the detail and the apply request; it is 0 when the launching
     * intent has no such extra.
     */
    int itemId;
    Message message = new Message();
    /**
     * Every message hides the progress indicator first, whatever code it carries.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissProgress();
            switch (msg.what) {
                case 78:
                    ResponseInfo responseInfo = (ResponseInfo) msg.obj;
                    // A detail response other than 200 is ignored, so whatever item was already
                    // shown from the intent stays on screen.
                    if (responseInfo.code == 200) {
                        item = (FreeFetchItem) responseInfo.data;
                        bindItem();
                    }
                    break;
                case 56:
                    ResponseInfo applyResult = (ResponseInfo) msg.obj;
                    if (applyResult.code == 200) {
                        showToast("申请成功");
                        // The applied item goes back to the caller as the "freeFetchItem" extra
                        // with result code 22.
                        intent.putExtra("freeFetchItem", item);
                        setResult(22, intent);
                        AppManager.getInstance().finishActivity(ApplyFreeActivity.this);
                    } else {
                        // The server's own message is shown when there is one; otherwise a generic
                        // failure text is shown.
                        if (!TextUtils.isEmpty(applyResult.msg)) {
                            showToast(applyResult.msg);
                        } else {
                            showToast("申请失败");
                        }
                    }
                    break;
            }

        }
    };
    private ViewGroup.LayoutParams layoutParams;
    private ExecutorService executor;
    /**
     * Request code for AddressManagerActivity; onActivityResult handles only this code together
     * with result code 0x62.
     */
    private static final int REQUEST_ADDRESS = 0x421;
    /**
     * Raw values from the last fillAddress call, passed to AddressManagerActivity as extras;
     * unlike the views, they may still contain "null" text.
     */
    private String addressText = "";
    private String phoneText = "";
    private String consigneeText = "";

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_free);
        ButterKnife.inject(this);
        initViews();
    }

    private void initViews() {
        executor = Executors.newCachedThreadPool();
        intent = getIntent();
        itemId = intent.getIntExtra("itemId", 0);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            item = (FreeFetchItem) extras.getSerializable("freeFetchItem");
            // The item from the intent is shown straight away, and fetchItem then replaces it with
            // server data when that arrives; both paths go through bindItem.
            if (item != null) {
                bindItem();
            }
        }
        fetchItem();
        title.setText("免费申请");
        bar.setBackgroundResource(R.color.white);
        back.setOnClickListener(this);
        layoutParams = imgProcess.getLayoutParams();
        // The process image spans the screen width less 10dp and keeps a 710:80 ratio, e.g. a
        // width of 1070 px gives a height of 120.
        layoutParams.width = AppConfig.screenWidth - SizeUtil.dpToPx(10.0F);
        layoutParams.height = (int) (layoutParams.width / 710.0 * 80);
        imgProcess.setLayoutParams(layoutParams);
        imgProcess.setImageResource(R.drawable.apply_now_process);
        apply.setOnClickListener(this);
        consignee.setOnClickListener(this);
        mobilePhone.setOnClickListener(this);
        address.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.consignee:
            case R.id.mobilePhone:
            case R.id.address:
                // Reassigns the intent field to the address-picker intent, so later uses of the
                // field, including the result sent after a successful apply, use this intent.
                intent = new Intent(this, AddressManagerActivity.class);
                intent.putExtra("Result", true);
                intent.putExtra("callback", true);
                intent.putExtra("consignee", consigneeText);
                intent.putExtra("phone", phoneText);
                intent.putExtra("address", addressText);
                startActivityForResult(intent, REQUEST_ADDRESS);
                break;
            case R.id.apply:
                String consignee = this.consignee.getText().toString().trim();
                String phone = this.mobilePhone.getText().toString().trim();
                String addressStr = this.address.getText().toString().trim();
                // All three fields must be non-empty before the phone format is checked; the
                // breaks inside the block stop the "incomplete information" toast from also
                // showing.
                if (!TextUtils.isEmpty(consignee) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(addressStr)) {
                    if (StringUtil.isMobileNumber(phone)) {
                        showProgress("");
                        submitApply(consignee, phone, addressStr);
                        break;
                    } else {
                        showToast("请填写正确的手机号码");
                        break;
                    }
                }
                showToast("请填写完整的收货信息");
                break;
            case R.id.navigationbar_left:
                AppManager.getInstance().finishActivity(this);
                break;
            default:
                break;
        }
    }

    /**
     * 将领取项的数据显示到界面上
     */
    final void bindItem() {
        if (item != null) {
            layoutParams = iconImg.getLayoutParams();
            // Square icon at 200/750 of the screen width, e.g. 288 px on a 1080 px screen; the
            // same width is passed to getImageUrl when loading the thumbnail.
            layoutParams.width = AppConfig.screenWidth * 200 / 750;
            layoutParams.height = layoutParams.width;
            iconImg.setLayoutParams(layoutParams);
            String picThumUrl = item.getItem().getPicThumUrl();
            ImageLoader.getInstance().displayImage(StringUtil.getImageUrl(picThumUrl, layoutParams.width), iconImg, ImageUtil.getDisplayOptions(new RoundedBitmapDisplayer(8)));
            String title = item.getItem().getTitle();
            appTitle.setText(title);
            double itemPrice = item.getItem().getPrice();
            price.setText("￥" + String.format("%.2f", itemPrice));
            int activeNum = item.getActiveNum();
            SpannableStringBuilder builder = new SpannableStringBuilder("已申请" + activeNum + "人");
            // The span starts after the three-character prefix and ends before the last character,
            // so only the count is coloured: 12 applicants give a 6-character string with indices
            // 3 to 5 coloured.
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.btn_color)), 3, builder.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            number.setText(builder);
            int applyStatus = item.getApplyStatus();
            // Status 1 and status 3 disable the button and status 4 enables it; any other value
            // leaves the button as it was.
            if (applyStatus == 1) {
                apply.setEnabled(false);
                apply.setText("已申请");
            } else if (applyStatus == 3) {
                apply.setEnabled(false);
                apply.setText("已结束");
            } else if (applyStatus == 4) {
                apply.setEnabled(true);
                apply.setText(getResources().getString(R.string.apply_now));
            }

            AddressBean userAdrss = item.getUserAdrss();
            // A saved address on the item replaces the shown address values, including ones the
            // user picked before the detail arrived.
            if (userAdrss != null) {
                fillAddress(userAdrss.getReceiverName(), userAdrss.getReceiverMobile(), userAdrss.getReceiverAddress());
            }
        }
    }


    private void fillAddress(String name, String mobile, String addressStr) {
        try {
            LogUtils.debug("ApplyFreeActivity 263 name ====>>>> " + name
                    + "\n mobile ====>>>> " + mobile
                    + " \n addressStr == " + addressStr);
            // The fields keep the raw values, while the views show them with every "null"
            // substring removed; an empty value leaves that view's current text unchanged.
            addressText = addressStr;
            phoneText = mobile;
            consigneeText = name;
            if (!TextUtils.isEmpty(name)) consignee.setText((name.replace("null", "")));
            if (!TextUtils.isEmpty(addressStr)) address.setText(addressStr.replace("null", ""));
            if (!TextUtils.isEmpty(mobile)) mobilePhone.setText(mobile.replace("null", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void fetchItem() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on a pool thread; only the handler touches the views.
                ResponseInfo response = UserService.getApplyDetail(itemId);
                Message message = handler.obtainMessage(); // 每个线程用自己的消息
                message.what = 78;
                message.obj = response;
                handler.sendMessage(message);
            }
        });
    }

    private void submitApply(final String consignee, final String phone, final String addressStr) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ResponseInfo info = UserService.applyFreeFetch(itemId, consignee, phone, addressStr); // 详情可能还没回来，用传进来的id
                Message message = handler.obtainMessage();
                message.obj = info;
                // Code 56 sends the reply to the apply-result branch of the handler.
                message.what = 56;
                handler.sendMessage(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 0x62 from the address picker is handled; data is read without a null
        // check, so that result must carry an intent.
        if (requestCode == REQUEST_ADDRESS && resultCode == 0x62) {
            AddressBean bean = (AddressBean) data.getSerializableExtra("address");
            if (bean != null) {
                fillAddress(bean.getReceiverName(), bean.getReceiverMobile(), bean.getReceiverAddress());
            }
        }
    }
}
