/*
 * Shows the outcome of a withdrawal: the receiving account, the latest arrival time and the
 * amount, all taken from the starting intent. initViews reads the "zhi" and "price" extras, colors
 * the account line and loads a rounded account icon. The back and complete buttons both close the
 * screen through AppManager.
 */
package com.jalledor.jalledor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.utils.AppManager;
import com.jalledor.jalledor.utils.RoundImageUtil;
import com.jalledor.jalledor.utils.XTimer;
import com.jalledor.jalledor.views.swipeback.SwipeBackActivity;

public class WithdrawCompleteActivity extends SwipeBackActivity implements View.OnClickListener {
    @InjectView(R.id.navigationbar_left)
    LinearLayout back;
    @InjectView(R.id.navigation_bar)
    RelativeLayout bar;
    @InjectView(R.id.navigationbar_title)
    TextView title;
    @InjectView(R.id.icon)
    ImageView icon;
    @InjectView(R.id.content)
    TextView content;
    @InjectView(R.id.price)
    TextView price;
    @InjectView(R.id.complete)
    Button complete;

    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_complete);
        ButterKnife.inject(this);
        initViews();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    private void initViews() {
        intent = getIntent();

        back.setOnClickListener(this);

        bar.setBackgroundResource(R.color.white);
        title.setText("提现详情");

        String aliAccount = intent.getStringExtra("zhi");
        String priceStr = intent.getStringExtra("price");

        // Builds a four-character label, the account, a newline, then an arrival label followed by
        // whatever XTimer.formatDayOffset(3) returns.
        StringBuffer builder = new StringBuffer().append("支付宝：").append(aliAccount)
                .append("\n").append("最晚到账时间: ").append(XTimer.formatDayOffset(3));
        SpannableStringBuilder style=new SpannableStringBuilder(builder);
        // The span covers the four-character label plus the account, so for account "abc" it runs
        // from 0 to 7 and colors only the first line.
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_80)), 0, aliAccount.length() + 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        content.setText(style);
        complete.setOnClickListener(this);

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.zhifubao_pay_icon);
        // The icon is decoded from resources and passed through RoundImageUtil before it is shown.
        bitmap = RoundImageUtil.createRoundBitmap(bitmap);
        icon.setImageBitmap(bitmap);

        try {
            // Appending "" turns a missing price extra into the text "null" instead of passing
            // null to setText.
            price.setText(priceStr + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navigationbar_left:
            // Back and complete share one path, and both finish this activity through AppManager.
            case R.id.complete:
                AppManager.getInstance().finishActivity(this);
                break;
        }
    }
}
