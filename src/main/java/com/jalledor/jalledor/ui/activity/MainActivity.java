/*
 * Hosts the app's tabbed home screen: a row of navigation views switches between fragments that
 * are added into one container once and then shown or hidden. On create it binds views, builds the
 * tabs, asks for the daily sign-in when an auth token exists, and registers a chat connection
 * listener that onDestroy removes. A disconnect reported as a login elsewhere, or a conflict flag
 * in the launching intent, raises a non-cancelable dialog whose button logs the user out. Sign-in
 * replies show either a custom dialog or a SignDialog depending on the Android version, and a
 * count callback drives the unread badge.
 */
package com.jalledor.jalledor.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.chat.EMChatManager;
import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.HttpBean;
import com.jalledor.jalledor.bean.SignIn;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.listener.OnCountListener;
import com.jalledor.jalledor.ui.MallApplication;
import com.jalledor.jalledor.ui.fragments.HomeFragment;
import com.jalledor.jalledor.ui.fragments.ShopFragment;
import com.jalledor.jalledor.ui.fragments.ShoppingCartFragment;
import com.jalledor.jalledor.ui.fragments.SignDialog;
import com.jalledor.jalledor.ui.fragments.UserInfoFragment;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.LogUtils;
import com.jalledor.jalledor.utils.LoginSaveInfo;
import com.jalledor.jalledor.utils.SharedPreferenceUtil;
import com.jalledor.jalledor.utils.SizeUtil;
import com.jalledor.jalledor.utils.ToastUtil;
import com.jalledor.jalledor.utils.YuyuService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MainActivity extends BaseActivity implements OnCountListener {
	public SignIn signIn;
	private static final long signInType = 18005L;
	@InjectView(R.id.home_view) LinearLayout classroomView;
	@InjectView(R.id.shopping_cart) LinearLayout shoppingCart;
	@InjectView(R.id.mall_view) LinearLayout shopView;
	@InjectView(R.id.fand_view) LinearLayout foundView;
	@InjectView(R.id.mold_view) LinearLayout typeView;
	@InjectView(R.id.own_view) LinearLayout userInfo;
	
	@InjectView(R.id.red_icon) TextView unreadBadge;
	
	TextView signDayText;
	TextView tomorrowText;
	TextView messageText;
	ImageView backImage;
	private Dialog popupDialog;
	private ViewGroup.LayoutParams backImageParams;
	
	private SignDialog signDialog;
	private FragmentManager fragmentManager;		// Fragment事务管理者
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	private ArrayList<LinearLayout> navViews = new ArrayList<LinearLayout>();
	/**
	 * Per-tab flag keyed by fragment index, recording whether that fragment has been added to the
	 * container yet; initTabs sets every index to false.
	 */
	private Map<Integer, Boolean> fragmentAdded = new HashMap<Integer, Boolean>();
	private int currentIndex = 0;
	AlertDialog.Builder conflictDialogBuilder;
	private AlertDialog conflictDialog;
	public boolean conflictDialogShowing = false;
	private MyConnectionListener connectionListener = null;
	/**
	 * Set whenever showConflictDialog runs; initTabs skips the intent's conflict flag once it is
	 * true.
	 */
	private boolean conflictHandled;
	
	@Override
	public Activity getActivity() { return this;  }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_);
		ButterKnife.inject(this);
		fragmentManager = getSupportFragmentManager();
		initTabs();
		connectionListener = new MyConnectionListener();
		EMChatManager.getInstance().addConnectionListener(connectionListener);
	}
	
	private void initTabs(){
		navViews.clear();
		fragments.clear();
		
		// The sign-in request goes out only for a logged-in user, meaning a non-empty auth token.
		if(!TextUtils.isEmpty(AppConfig.authToken))
			requestSignIn();
		
		// The four navigation views pair by index with the four fragments below, so tab i always
		// shows fragments[i]; classroomView and typeView are bound but are not among the tabs.
		navViews.add(foundView);
		navViews.add(shopView);
		navViews.add(shoppingCart);
		navViews.add(userInfo);
		
		HomeFragment homeFragment = new HomeFragment();			fragments.add(homeFragment);
		ShopFragment shopFragment = new ShopFragment();				fragments.add(shopFragment);
		// Only the cart fragment gets arguments, a back flag set to true.
		Bundle bundle = new Bundle();
			bundle.putBoolean("back", true);
		ShoppingCartFragment cartFragment = new ShoppingCartFragment();
		cartFragment.setArguments(bundle); 
		fragments.add(cartFragment);
		UserInfoFragment userInfoFragment = new UserInfoFragment();			fragments.add(userInfoFragment);
		
		for (int i = 0; i < navViews.size(); i++) {
			if(i == 0) 
				navViews.get(0).setSelected(true);
			else
				navViews.get(i).setSelected(false);
			navViews.get(i).setOnClickListener(new NavItemClickListener(i)); 
		}

		for (int i = 0; i < fragments.size(); i++){
			fragmentAdded.put(i, false);
		}
		
		// A launch intent carrying conflict=true shows the logout dialog before the first tab is
		// displayed.
		if(getIntent().getBooleanExtra("conflict", false)&&!conflictHandled) {
			showConflictDialog();
		}
		showFragment(0);
	}
	
	/**
	 * Click handler bound to one tab index: it selects that tab's view, deselects the rest and
	 * shows the fragment at the same index.
	 */
	private class NavItemClickListener implements View.OnClickListener {
		private int index = 0;
		public NavItemClickListener(int index){
			this.index = index;		
		}
		@Override
		public void onClick(View view) {
			LogUtils.debug("MainActivity 144 index = " + index);
			for(int i = 0;i < navViews.size(); i++){
				if(i == index)
					navViews.get(i).setSelected(true);
				else
					navViews.get(i).setSelected(false);
			}
			showFragment(index);
		}
	}
	
	/**
	 * Shows the fragment at index and hides every other one, each in its own committed
	 * transaction. A fragment is added to the container the first time it is chosen and marked in
	 * fragmentAdded, so later switches only show and hide it. An index outside the list matches no
	 * fragment, so all are hidden.
	 */
	public void showFragment(int index){ 
		this.currentIndex = index;
		for (int i = 0; i < fragments.size(); i++) {
			if(i == index){
				if(!fragmentAdded.get(i)){
					fragmentManager.beginTransaction().add(R.id.fragment, fragments.get(i)).commit();
					fragmentAdded.put(i, true);
				}
				fragmentManager.beginTransaction().show(fragments.get(i)).commit();
			}else
				fragmentManager.beginTransaction().hide(fragments.get(i)).commit();
		}
	}
	
	/**
	 * 监听聊天服务器连接状态
	 */
	public class MyConnectionListener implements EMConnectionListener {
		final MainActivity mainActivity = MainActivity.this;

		@Override
		public void onConnected() {
		}

		@Override
		public void onDisconnected(int errorCode) {
			getResources().getString(R.string.can_not_connect_chat_server_connection);
			String networkMessage = getResources().getString(R.string.the_current_network);
			// Posts the notice with runOnUiThread so the dialog or toast is created on the UI
			// thread; only the network message is passed along.
			runOnUiThread(new DisconnectNotice(this, errorCode, networkMessage));
		}

		/**
		 * Runnable carrying the error code and message from onDisconnected; it reaches the
		 * activity through the listener's mainActivity field.
		 */
		static class DisconnectNotice implements Runnable {
			final MainActivity.MyConnectionListener connectionListener;
			final int errorCode;
			final String errorMessage;

			DisconnectNotice(MainActivity.MyConnectionListener connectionListener, int errorCode, String errorMessage) {
				this.connectionListener = connectionListener;
				this.errorCode = errorCode;
				this.errorMessage = errorMessage;
			}

			@Override
			public void run() {
				// 帐号被移除 (-1023) 时不做提示
				if (errorCode != -1023) {
					// -1014 opens the logout conflict dialog; -1001 shows the network message as a
					// toast only when the application also reports no network; any other code does
					// nothing.
					if (errorCode == -1014) {
						// 显示帐号在其他设备登陆dialog
						connectionListener.mainActivity.showConflictDialog();
					} else if (!MallApplication.getInstance().isNetworkAvailable() && errorCode == -1001) {
						ToastUtil.showToast(connectionListener.mainActivity, errorMessage);
					}
				}
			}
		}
	}
	
	/**
	 * Does nothing while the activity is finishing. The builder is kept between calls and reused
	 * while still set, and any exception while building or showing is swallowed, leaving
	 * conflictDialogShowing false. conflictHandled is set even when no dialog appears.
	 */
	final void showConflictDialog() {
		conflictHandled = true;
		String logoffTitle = getResources().getString(R.string.Logoff_notification);
		if (!isFinishing()) {
			try {
				if (conflictDialogBuilder == null)
					conflictDialogBuilder = new AlertDialog.Builder(MainActivity.this);
				conflictDialogBuilder.setTitle(logoffTitle);
				conflictDialogBuilder.setMessage(R.string.connect_conflict);
				conflictDialogBuilder.setPositiveButton(R.string.ok, new ConflictDialogListener(this));
				conflictDialogBuilder.setCancelable(false);
				conflictDialog = conflictDialogBuilder.create();
				conflictDialog.show();
				conflictDialogShowing = true;
			} catch (Exception e) {
			}

		}
	}

	/**
	 * OK button handler: closes the dialog, drops the activity's kept builder so a later conflict
	 * builds a fresh one, then logs out.
	 */
	static class ConflictDialogListener implements DialogInterface.OnClickListener {
		final MainActivity activity;

		ConflictDialogListener(MainActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			activity.conflictDialogBuilder = null;
			activity.logout();
		}
	}
	
	/**
	 * Signs out of the service, starts the login screen, clears the saved login, account details
	 * and chat callback, empties the auth token, resets the shared config and blanks the stored
	 * withdrawal info.
	 */
	final void logout() {
		YuyuService.logout();
		LoginSaveInfo.getInstance(this).clear();
		startActivity(new Intent(this, LoginActivity.class));
		AppConfig.loginSaveInfo.setAccount("");
		AppConfig.appAccount.clearUserInfo();
		AppConfig.loginSaveInfo.setLoggedIn(false);
		MallApplication.getInstance().setCallBack((EMCallBack) null);
		LoginSaveInfo.getInstance(this).save("");
		AppConfig.authToken = "";
		AppConfig.appAccount.userInfo = null;
		AppConfig.reset();
		// 提现个人信息
		SharedPreferenceUtil.getInstance(MallApplication.getAppContext()).putString("withdrawals_user_info", "");
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses a dialog left open so it does not outlive the activity, and unregisters the
		// listener added in onCreate so the chat manager stops calling into this instance.
		if (conflictDialog != null) {
			conflictDialog.dismiss();
			conflictDialogBuilder = null;
		}
		if(connectionListener != null)
			EMChatManager.getInstance().removeConnectionListener(connectionListener);
	}
	
	/**
	 * 设置未读信息
	 * @param count 设置未读数
	 */
	public void setUnreadCount(int count){
		StringBuffer stringBuffer = new StringBuffer();
		// Counts above 99 show as 99+, so 150 gives 99+ and 42 gives 42; a count of 0 hides the
		// badge whatever text was set.
		if(count > 99)
			stringBuffer.append("99+");
		else
			stringBuffer.append(String.valueOf(count));
		
		if(!TextUtils.isEmpty(stringBuffer)){
			unreadBadge.setVisibility(View.VISIBLE);
			unreadBadge.setText(stringBuffer);
		}else
			unreadBadge.setVisibility(View.GONE);
		if(count == 0)
			unreadBadge.setVisibility(View.GONE);
	}
	
	@Override
	public void onCountChanged(int count) {
		setUnreadCount(count);
	}
	
	private void requestSignIn(){
		HttpBean bean = new HttpBean();
			bean.url = StringUtil.getUrl(3);
			bean.type = signInType;
			sendRequest(bean);
	}
	
	@Override
	public void onRequestSuccess(long requestCode, String response) {
		super.onRequestSuccess(requestCode, response);
		if(requestCode == signInType){
			// The reply's data field is parsed into a SignIn; a failure inside the try is printed
			// and dropped, so no dialog appears.
			JSONObject json = JSON.parseObject(response);
			try {
				handleSignIn(JSON.parseObject(json.getString("data"), SignIn.class));
			} catch (Exception e) {
					e.printStackTrace();
			}
		}
	}
	
	private void handleSignIn(SignIn signIn){
		if(signIn != null){
			this.signIn = signIn;
			// A dialog appears only when the message is non-empty and lacks the
			// already-signed-in-today text. Below Lollipop the custom AlertDialog is used; from
			// Lollipop on, a SignDialog fragment is shown instead.
			if(!TextUtils.isEmpty(signIn.getMessage()) && !signIn.getMessage().contains("今天已经签到过")){
				if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
					showSignInDialog();
				else{
					signDialog = new SignDialog();
					signDialog.show(getSupportFragmentManager(), "signIn");
				}
			}
		}
	}
	
	private void showSignInDialog(){
		View popupView = LayoutInflater.from(this).inflate(R.layout.sign_in_item, null);
		signDayText = (TextView)popupView.findViewById(R.id.sign_day);
		tomorrowText = (TextView)popupView.findViewById(R.id.tomorrow);
		messageText = (TextView)popupView.findViewById(R.id.message);
		backImage = (ImageView)popupView.findViewById(R.id.back);
		popupDialog = new AlertDialog.Builder(this).create();
		popupDialog.show();
		popupDialog.setContentView(popupView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		backImageParams = backImage.getLayoutParams();
		// The header image spans the screen width less 30 dp at a 7:5 width to height ratio: a 700
		// px width gives 500 px height, and the day text then gets 250 px of top padding.
		backImageParams.width = AppConfig.screenWidth - SizeUtil.dpToPx(30);
		backImageParams.height = (int)(backImageParams.width/7.0*5);
		backImage.setLayoutParams(backImageParams);
		backImage.setImageResource(R.drawable.sign_in);
		signDayText.setPadding(0, backImageParams.height/2, 0, 0);
		showSignInInfo(signIn);
	}
	
	/**
	 * Does nothing until showSignInDialog has inflated the texts, since signDayText is checked for
	 * null.
	 */
	public void showSignInInfo(SignIn signIn){
		if(signIn != null){
			int day = signIn.getCheckinCount();														// 连续签到的天数
			StringBuffer buffer = new StringBuffer();
			buffer.append("已连续签到").append(String.valueOf(day)).append("天");
			if(signDayText != null){
				signDayText.setText(buffer);		// 签到天数
				messageText.setText(signIn.getMessage());
				StringBuffer tomorrowBuffer = new StringBuffer();
				tomorrowBuffer.append("明天继续会有");
				// Tomorrow's points are the streak plus one, capped at 5: a 3-day streak promises
				// 4, a 7-day streak promises 5.
				if(signIn.getCheckinCount() >= 5)
					tomorrowBuffer.append("5");
				else
					tomorrowBuffer.append(String.valueOf(signIn.getCheckinCount() + 1));
				tomorrowBuffer.append("个积分呦!");
				tomorrowText.setText(tomorrowBuffer);		// 告诉你明天可以获得的积分
			}
		}
	}
}
