/*
 * Collects feedback text, with an optional email and phone, and submits it off the main thread.
 * Pressing the right button validates the input, builds a FeedBack, and hands it to
 * submitFeedback. submitFeedback calls YuyuService on a pooled thread and posts the ResponseInfo
 * to handler as message 41. The handler hides the progress dialog, then either shows the returned
 * error message, or thanks the user and closes the screen.
 */
package com.jalledor.jalledor.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.FeedBack;
import com.jalledor.jalledor.bean.ResponseInfo;
import com.jalledor.jalledor.utils.AppManager;
import com.jalledor.jalledor.utils.CommonUtil;
import com.jalledor.jalledor.utils.YuyuService;
import com.jalledor.jalledor.views.swipeback.SwipeBackActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FeedbackActivity extends SwipeBackActivity implements View.OnClickListener {

	@InjectView(R.id.navigationbar_left)
	LinearLayout back;
	@InjectView(R.id.navigationbar_title)
	TextView title;
	@InjectView(R.id.navigation_bar)
	RelativeLayout bar;
	@InjectView(R.id.navigationbar_right)
	LinearLayout right;
	@InjectView(R.id.navigationbar_left_image)
	ImageView leftImg;
	@InjectView(R.id.navigationbar_right_text)
	TextView rightText;
	@InjectView(R.id.email)
	EditText email;
	@InjectView(R.id.content)
	EditText content;
	@InjectView(R.id.mobile)
	EditText mobile;

	private ExecutorService executor;
	/**
	 * This initial instance is replaced by a fresh pooled message on each submission.
	 */
	Message message = new Message();
	/**
	 * Built with no looper argument while the activity is created on the main thread, so
	 * handleMessage runs there and may touch views.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 41) {
				dismissProgress();
				ResponseInfo info = (ResponseInfo) msg.obj;
				// Only code 200 counts as success. Any other code shows the server's message and
				// keeps the screen open for another try.
				if (info.code != 200) {
					showToast(info.msg);
				} else {
					showToast("感谢您的反馈!");
					AppManager.getInstance().finishActivity(FeedbackActivity.this);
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
		setContentView(R.layout.activity_feedback);
		ButterKnife.inject(this);
		initViews();
	}

	private void initViews() {
		leftImg.setColorFilter(getResources().getColor(R.color.black));
		right.setVisibility(View.VISIBLE);
		right.setOnClickListener(this);
		back.setOnClickListener(this);
		bar.setBackgroundResource(R.color.white);
		title.setText("意见反馈");
		rightText.setText("提交");
		// A cached pool starts threads on demand, so repeated submissions each get a worker
		// instead of waiting.
		executor = Executors.newCachedThreadPool();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.navigationbar_left:
				AppManager.getInstance().finishActivity(this);
				break;
			case R.id.navigationbar_right:
				String emailText = email.getText().toString().trim();
				String contentText = content.getText().toString().trim();
				String mobileText = mobile.getText().toString().trim();

				CommonUtil.hideSoftInput(this, v);
				// Only the content is required. Email and mobile are set on the FeedBack only when
				// non-empty, otherwise they stay at the bean's defaults.
				if (TextUtils.isEmpty(contentText)) {
					showToast("请输入完整内容");
					return;
				}
				showProgress("正在提交...");
				FeedBack feedBack = new FeedBack();
				feedBack.setFeedback(contentText);
				if (!TextUtils.isEmpty(emailText)) {
					feedBack.setEmail(emailText);
				}
				if (!TextUtils.isEmpty(mobileText)) {
					feedBack.setMobile(mobileText);
				}
				// Every submission from this screen is sent with feedback type 0.
				feedBack.setFeedbackType(0);
				submitFeedback(feedBack);
				break;
			default:
				break;
		}
	}

	/**
	 * The network call runs on an executor thread because it blocks. Its result crosses back to
	 * the main thread only through handler.
	 */
	private void submitFeedback(final FeedBack feedBack) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				ResponseInfo info = YuyuService.submitFeedback(feedBack);
				// obtainMessage takes a message from the shared pool already targeted at handler.
				// what is set to 41 to match the check in handleMessage.
				message = handler.obtainMessage();
				message.obj = info;
				message.what = 41;
				handler.sendMessage(message);
			}
		});
	}

}
