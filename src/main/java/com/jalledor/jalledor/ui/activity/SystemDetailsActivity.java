/*
 * Shows one system message passed as a Serializable extra under the key system. The message's
 * title and content are joined on two lines in the content view, with the title tinted. The screen
 * sits under a white navigation bar titled 通知详情, whose back button closes it through AppManager.
 */
package com.jalledor.jalledor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.SystemMessage;
import com.jalledor.jalledor.utils.AppManager;
import com.jalledor.jalledor.views.swipeback.SwipeBackActivity;

/**
 * 系统通知详情页面
 *
 */
public class SystemDetailsActivity extends SwipeBackActivity implements View.OnClickListener {

    @InjectView(R.id.navigation_bar)
    RelativeLayout navigationBar;
    @InjectView(R.id.navigationbar_title)
    TextView title;
    @InjectView(R.id.navigationbar_left)
    LinearLayout back;
    @InjectView(R.id.content)
    TextView content;
    private Intent intent;
    private SystemMessage message;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_details);
        ButterKnife.inject(this);
        setupViews();
    }

    private void setupViews() {
        intent = getIntent();
        title.setText("通知详情");
        back.setOnClickListener(this);
        navigationBar.setBackgroundResource(R.color.white);
        message = (SystemMessage) intent.getSerializableExtra("system");
        // Without a message extra, the content view keeps the text the layout gives it.
        if (message != null) {
            String messageTitle = message.getTitle();
            String messageContent = message.getContent();
            StringBuffer sb = new StringBuffer();
            sb.append(messageTitle).append("\n").append(messageContent);
            SpannableStringBuilder ssb = new SpannableStringBuilder(sb.toString());
            int start = 0;
            int end = messageTitle.length();
            // The span covers only the title. For title Hi and content There, the text is Hi, a
            // newline, then There, and the span runs from 0 to 2, which leaves the newline and the
            // content in the default color. SPAN_EXCLUSIVE_INCLUSIVE also colors text inserted at
            // the span's end.
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_80)),
                    start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            content.setText(ssb);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered, so other ids are ignored.
        switch (v.getId()) {
            case R.id.navigationbar_left:
                AppManager.getInstance().finishActivity(this);
                break;
        }
    }
}
