/*
 * Lets the user pick one of three relationship states, shown as three square tiles, and saves the
 * choice to the server. initViews sizes the tiles and preselects the state named by the
 * "emotional" extra. Tapping a tile calls selectState, which keeps selectedIndex, the label in
 * emotional, and the tiles' selected flags in step. Save sends the index only when it differs from
 * the stored user's state. On success it updates the user and returns the label under result code
 * 22.
 */
package com.jalledor.jalledor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.HttpBean;
import com.jalledor.jalledor.bean.User;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.AppManager;
import com.jalledor.jalledor.utils.SizeUtil;
import com.jalledor.jalledor.views.swipeback.SwipeBackActivity;

import java.util.HashMap;
import java.util.Map;

public class EmotionalActivity extends SwipeBackActivity implements View.OnClickListener {


	/**
	 * Tags the save request so onRequestSuccess can tell its reply from others.
	 */
	private static final long emotionalRequestCode = 45364;
	/**
	 * The result code the caller checks to read the "emotional" extra.
	 */
	public static final int emotionalResultCode = 22;
	@InjectView(R.id.radio_emotional)
	RadioGroup radioGroup;
	@InjectView(R.id.navigation_bar)
	RelativeLayout navigationBar;
	@InjectView(R.id.navigationbar_left)
	LinearLayout back;
	@InjectView(R.id.navigationbar_title)
	TextView title;
	@InjectView(R.id.navigationbar_right)
	LinearLayout right;
	@InjectView(R.id.navigationbar_left_image)
	ImageView leftImg;
	@InjectView(R.id.navigationbar_right_text)
	TextView rightText;
	@InjectView(R.id.single_item)
	RelativeLayout singleItem;
	@InjectView(R.id.single)
	ImageView single;
	@InjectView(R.id.madly_item)
	RelativeLayout madlyItem;
	@InjectView(R.id.madly)
	ImageView madly;
	@InjectView(R.id.married_item)
	RelativeLayout marriedItem;
	@InjectView(R.id.married)
	ImageView married;

	private Intent intent;
	private ViewGroup.LayoutParams layoutParams;
	private boolean sex;
	private Map<String, Object> params = new HashMap<>();
	private User user;
	private int selectedIndex;
	private HttpBean request = new HttpBean();
	/**
	 * Holds the label of the current choice. It starts as the caller's extra and is rewritten by
	 * selectState.
	 */
	private String emotional = "";

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_emotional);
		ButterKnife.inject(this);

		initViews();
	}

	private void initViews() {
		leftImg.setColorFilter(getResources().getColor(R.color.black));
		intent = getIntent();
		title.setText("情感状态");
		sex = intent.getBooleanExtra("sex", false);
		emotional = intent.getStringExtra("emotional");
		// Three equal squares share the width left after 60dp of margins. For example, a 1080px
		// screen with 60dp equal to 180px gives (1080 - 180) / 3 = 300px per side.
		int wh = (AppConfig.screenWidth - SizeUtil.dpToPx(60.0F)) / 3;
		layoutParams = single.getLayoutParams();
		layoutParams.width = wh;
		layoutParams.height = wh;
		single.setLayoutParams(layoutParams);
		// The "sex" extra only changes the first tile's artwork: true picks the woman drawable,
		// false or absent the man drawable.
		if (sex) {
			single.setBackgroundResource(R.drawable.selector_single_woman_img);
		} else {
			single.setBackgroundResource(R.drawable.selector_single_man_img);
		}
		try {
			// Any exception here is printed and swallowed, so user stays null if the account chain
			// is incomplete.
			user = AppConfig.appAccount.userInfo.getUserBase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		layoutParams = madly.getLayoutParams();
		layoutParams.width = wh;
		layoutParams.height = wh;
		madly.setLayoutParams(layoutParams);
		layoutParams = married.getLayoutParams();
		layoutParams.width = wh;
		layoutParams.height = wh;
		married.setLayoutParams(layoutParams);
		singleItem.setOnClickListener(this);
		marriedItem.setOnClickListener(this);
		madlyItem.setOnClickListener(this);
		right.setOnClickListener(this);
		right.setVisibility(View.VISIBLE);
		rightText.setText("保存");
		navigationBar.setBackgroundResource(R.color.white);
		back.setOnClickListener(this);
		// Maps the incoming label to a tile: the married label gives index 2, the other matching
		// label gives 1, and an empty, null or unknown label gives 0.
		if (TextUtils.isEmpty(emotional)) {
			selectedIndex = 0;
		} else {
			if (emotional.equals("已婚")) {
				selectedIndex = 2;
			} else if (emotional.equals("热恋")) {
				selectedIndex = 1;
			} else {
				selectedIndex = 0;
			}
		}
		selectState(selectedIndex);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.navigationbar_left:
				AppManager.getInstance().finishActivity(this);
				break;
			case R.id.navigationbar_right:
				// Indexes 0 to 2 are compared directly with the stored emotion state. If they are
				// equal, the screen closes with no request and no result set.
				if (selectedIndex == user.getEmotionState()) {
					AppManager.getInstance().finishActivity(this);
					return;
				}
				// params is reused across saves, so it is cleared before the index is put in as
				// "emotionState".
				params.clear();
				showProgress("请稍候...");
				params.put("emotionState", selectedIndex);
				request.type = emotionalRequestCode;
				request.url = StringUtil.getUrl(13);
				request.json = JSON.toJSONString(params);
				sendRequest(request);
				break;
			case R.id.single_item:
				selectState(0);
				break;
			case R.id.madly_item:
				selectState(1);
				break;
			case R.id.married_item:
				selectState(2);
				break;
		}
	}

	/**
	 * Records the index and, for 0, 1 or 2, sets the matching label and marks that one tile
	 * selected while clearing the other two. Any other index changes only selectedIndex.
	 */
	private void selectState(int index) {
		selectedIndex = index;
		switch (index) {
			case 0:
				emotional = "单身";
				singleItem.setSelected(true);
				madlyItem.setSelected(false);
				marriedItem.setSelected(false);
				break;
			case 1:
				emotional = "热恋";
				madlyItem.setSelected(true);
				singleItem.setSelected(false);
				marriedItem.setSelected(false);
				break;
			case 2:
				emotional = "已婚";
				marriedItem.setSelected(true);
				singleItem.setSelected(false);
				madlyItem.setSelected(false);
				break;
		}
	}

	@Override
	public void onRequestError(long requestCode) {
		// A failed save only hides the progress dialog, so the screen stays open and the user can
		// try again.
		super.onRequestError(requestCode);
		dismissProgress();
	}

	@Override
	public void onRequestSuccess(long requestCode, String response) {
		super.onRequestSuccess(requestCode, response);
		// Replies with other codes are ignored here. For the save, the local user takes the new
		// index before the label is handed back and the screen closes.
		if (requestCode == emotionalRequestCode) {
			dismissProgress();
			user.setEmotionState(selectedIndex);
			intent.putExtra("emotional", emotional);
			setResult(emotionalResultCode, intent);
			AppManager.getInstance().finishActivity(this);
		}
	}

}
