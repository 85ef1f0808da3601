/*
 * Lets the user withdraw part of a balance, passed in through the launching Intent, to the payee
 * details typed into the form. A text watcher checks the amount as it changes, turning the submit
 * button on or off and colouring the text. A click checks every field again and saves the payee
 * details as JSON in shared preferences so the form is filled in next time. It then sends the
 * request on a worker thread, which hands the response back through the main-thread handler under
 * code 2596; on code 200 the completion screen opens and this one finishes.
 */
package com.jalledor.jalledor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.ResponseInfo;
import com.jalledor.jalledor.bean.Withdrawals;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.ui.MallApplication;
import com.jalledor.jalledor.utils.AppManager;
import com.jalledor.jalledor.utils.CommonUtil;
import com.jalledor.jalledor.utils.SharedPreferenceUtil;
import com.jalledor.jalledor.utils.UserService;
import com.jalledor.jalledor.utils.XTimer;
import com.jalledor.jalledor.views.swipeback.SwipeBackActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WithdrawalsActivity extends SwipeBackActivity implements View.OnClickListener {

    @InjectView(R.id.navigationbar_left)
    LinearLayout back;

    @InjectView(R.id.navigationbar_title)
    TextView title;

    @InjectView(R.id.navigationbar_left_image)
    ImageView leftImg;

    @InjectView(R.id.navigation_bar)
    RelativeLayout bar;

    @InjectView(R.id.price)
    EditText price;

    @InjectView(R.id.zhifubao)
    EditText zhifubao;

    @InjectView(R.id.name)
    EditText name;

    @InjectView(R.id.mobile)
    EditText mobile;

    @InjectView(R.id.withdrawals)
    Button withdrawals;

    @InjectView(R.id.withdrawals_hint)
    TextView hint;

    /**
     * Holds the launch Intent during initViews, then is replaced by the Intent that opens the
     * completion screen.
     */
    Intent intent;
    /**
     * Upper limit for the amount, read from the "price" extra; it is 0 when that extra is missing.
     */
    double balance;
    private ExecutorService executor;
    private Withdrawals withdrawInfo;
    private SharedPreferenceUtil prefs;

    /**
     * Snapshot of the form taken on each submit click. The worker thread and the handler read
     * these later, so they keep the values of the last submit.
     */
    String amount;
    String mobileNumber;
    String alipayAccount;
    String payeeName;

    /**
     * Only a placeholder: submitWithdrawal replaces it with a message obtained from the handler
     * before sending.
     */
    Message message = new Message();
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 2596 carries the server response of the withdrawal request
            if (msg.what == 2596) {
                dismissProgress();
                ResponseInfo result = (ResponseInfo) msg.obj;
                // Only code 200 moves on. Any other code only closes the progress dialog and
                // leaves the form as it was for another try.
                if (result.code == 200) {
                    intent = new Intent(WithdrawalsActivity.this, WithdrawCompleteActivity.class);
                    // The completion screen receives the account and the amount exactly as typed,
                    // under the keys "zhi" and "price".
                    intent.putExtra("zhi", alipayAccount);
                    intent.putExtra("price", amount);
                    startActivity(intent);
                    AppManager.getInstance().finishActivity(WithdrawalsActivity.this);
                }
            }
        }
    };

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawals);
        ButterKnife.inject(this);

        CommonUtil.hideSoftInput(this, mobile);
        initViews();
    }

    private void initViews() {
        intent = getIntent();
        leftImg.setColorFilter(getResources().getColor(R.color.black));
        executor = Executors.newCachedThreadPool();
        back.setOnClickListener(this);
        title.setText("提现");
        bar.setBackgroundResource(R.color.white);
        // Computed once, one day ahead. The watcher reuses it to restore the hint after the
        // minimum-amount warning.
        final String arrivalTime = XTimer.formatDayOffset(1);
        hint.setText("预计到账时间: " + arrivalTime);
        balance = intent.getDoubleExtra("price", 0);
        // Finishing does not return from this method, so the rest of the setup still runs.
        if (balance == 0)
            AppManager.getInstance().finishActivity(this);
        // The balance is shown with two decimals, for example 123.456 appears as 123.46.
        price.setHint("最多可以提现" + String.format("%.2f", balance) + "元");
        price.setHintTextColor(getResources().getColor(R.color.black_20));
        // Starts disabled; only the watcher turns it on, once the amount is from 10 to 999.
        withdrawals.setEnabled(false);
        price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field changes nothing here, so the button keeps the state the last
                // non-empty value gave it. The click handler checks for empty text on its own.
                if (!TextUtils.isEmpty(s)) {
                    double money;
                    try {
                        money = Double.parseDouble(s.toString());
                    } catch (NumberFormatException e) { // 只输入了小数点等，还不是金额
                        money = 0;
                    }
                    // Below 10 turns the button off and shows the minimum hint. From 10 to 999
                    // turns it on. Above 999 leaves the button as it was: typing 150 and then 1500
                    // keeps it on.
                    if (money < 10) {
                        hint.setText("最低提现金额为10元");
                        withdrawals.setEnabled(false);
                    } else if (money <= 999) {
                        withdrawals.setEnabled(true);
                        hint.setText("预计到账时间: " + arrivalTime);
                    }
                    // Above 999 or above the balance, the text gets the warning colour. With a
                    // balance of 500, an amount of 600 is red even though the button is on.
                    if (money > 999) {
                        price.setTextColor(getResources().getColor(R.color.btn_color));
                    } else if (money > balance) {
                        price.setTextColor(getResources().getColor(R.color.btn_color));
                    } else {
                        price.setTextColor(getResources().getColor(R.color.black_80));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        withdrawals.setOnClickListener(this);
        prefs = SharedPreferenceUtil.getInstance(MallApplication.getAppContext());
        // Reads the payee JSON that onClick stores under this key, so details from an earlier
        // withdrawal fill the form.
        String json = prefs.getString("withdrawals_user_info");
        if (!TextUtils.isEmpty(json)) {
            withdrawInfo = JSON.parseObject(json, Withdrawals.class);
            zhifubao.setText(withdrawInfo.getZhifubao());
            name.setText(withdrawInfo.getName());
            mobile.setText(withdrawInfo.getMobile());
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navigationbar_left:
                AppManager.getInstance().finishActivity(this);
                break;
            case R.id.withdrawals:
                CommonUtil.hideSoftInput(this, v);
                amount = price.getText().toString().trim();
                mobileNumber = mobile.getText().toString().trim();
                alipayAccount = zhifubao.getText().toString().trim();
                payeeName = name.getText().toString().trim();

                // The checks run in order: amount present, within balance, within 999, mobile
                // present and well formed, account present, name present. The first one that fails
                // shows its toast and leaves the switch without submitting.
                if (TextUtils.isEmpty(amount)) {
                    showToast("请输入金额");
                    break;
                }

                double money = Double.parseDouble(amount);
                if (money > balance) {
                    showToast("你的余额不足");
                    break;
                }
                // Above 999 is rejected, so 999.5 fails this check.
                if (money > 999) {
                    showToast("单次提现不能超过1000元");
                    break;
                }
                if (TextUtils.isEmpty(mobileNumber)) {
                    showToast("输入联系方式");
                    break;
                }
                if (!StringUtil.isMobileNumber(mobileNumber)) {
                    showToast("请输入正确的手机号");
                    break;
                }
                if (TextUtils.isEmpty(alipayAccount)) {
                    showToast("请输入支付宝帐号");
                    break;
                }
                if (TextUtils.isEmpty(payeeName)) {
                    showToast("请输入姓名");
                    break;
                }
                // Reuses the object loaded in initViews so that any other fields it carries are
                // kept; a new one is made only when nothing was stored.
                if (withdrawInfo == null)
                    withdrawInfo = new Withdrawals();
                withdrawInfo.setMobile(mobileNumber);
                withdrawInfo.setName(payeeName);
                withdrawInfo.setZhifubao(alipayAccount);
                String json = JSON.toJSONString(withdrawInfo);
                // Saved before the request is sent, so the details are remembered even if the
                // withdrawal fails.
                prefs.putString("withdrawals_user_info", json);
                submitWithdrawal();
                break;
            default:
                break;
        }
    }

    /**
     * Shows a progress dialog, then builds and sends the request on the executor so the blocking
     * call stays off the main thread. The handler closes the dialog when the response arrives.
     */
    private void submitWithdrawal() {
        showProgress("请稍候...");
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The request body is
                // {"moneyBag":{"amount":...},"withdrawApply":{"userName":...,"payId":...,"linkMobile":...}}.
                // The amount is sent as the string the user typed, not the parsed number.
                Map<String, Object> map = new HashMap<String, Object>();
                Map<String, String> moneyBag = new HashMap<>();
                moneyBag.put("amount", amount);

                Map<String, String> apply = new HashMap<>();
                apply.put("userName", payeeName);
                apply.put("payId", alipayAccount);
                apply.put("linkMobile", mobileNumber);

                map.put("moneyBag", moneyBag);
                map.put("withdrawApply", apply);

                ResponseInfo responseInfo = UserService.withdraw(JSON.toJSONString(map));
                // A message obtained from the handler is bound to it, and sendMessage delivers it
                // to handleMessage on the main thread.
                message = handler.obtainMessage();
                message.what = 2596;
                message.obj = responseInfo;
                handler.sendMessage(message);
            }
        });
    }

}
