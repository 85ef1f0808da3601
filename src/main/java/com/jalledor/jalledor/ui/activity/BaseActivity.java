/*
 * Base for the app's screens. On create it registers the activity returned by the subclass with
 * AppManager and initializes AppConfig once per process; on destroy it asks AppManager to finish
 * that same activity. While resumed it reports to MobclickAgent, starts the startup task if that
 * task is neither running nor done, and listens for update broadcasts that can open an install or
 * download dialog. Requests go out through NetUtil with this object as the listener, and
 * onCallback sorts each reply into the overridable onRequestSuccess or onRequestError hooks. At
 * most one progress dialog is held at a time.
 */
package com.jalledor.jalledor.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalledor.jalledor.Services.DownloadService;
import com.jalledor.jalledor.bean.HttpBean;
import com.jalledor.jalledor.listener.CallBackListener;
import com.jalledor.jalledor.ui.MallApplication;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.AppManager;
import com.jalledor.jalledor.utils.HttpUtils;
import com.jalledor.jalledor.utils.LogUtils;
import com.jalledor.jalledor.utils.NetUtil;
import com.jalledor.jalledor.utils.SharedPreferenceUtil;
import com.jalledor.jalledor.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends FragmentActivity implements CallBackListener {
	/**
	 * Fetched in onCreate, so sendRequest works only after super.onCreate has run.
	 */
	private NetUtil netUtil;

	private String loadingMessage;
	/**
	 * Non-null from showProgress until dismissProgress; this is what keeps it to one dialog at a
	 * time.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Reused across broadcasts; each showUpdateDialog call overwrites its title, message and
	 * buttons and then creates a new dialog.
	 */
	private AlertDialog.Builder updateDialogBuilder;
	/**
	 * A new receiver is created in each onResume and unregistered in onPause, so it receives only
	 * while the screen is in the foreground.
	 */
	private MyReceiver receiver;


	private class MyReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			// Missing extras read as 0; showUpdateDialog ignores any type other than
			// DownloadService.MSG_INSTALL.
			int type=intent.getIntExtra("type", 0);
			int actionType=intent.getIntExtra("action_type", 0);
			showUpdateDialog(actionType, type);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		netUtil = NetUtil.getInstance();
		// getActivity is called during onCreate, so subclasses must already return a usable
		// activity by then.
		registerActivity(getActivity());
		// The static flag limits AppConfig.initialize to one run per process; screen metrics are
		// reread on every creation.
		if(!AppConfig.initialized){
			AppConfig.initialize(getActivity());
		}
		AppConfig.readScreenMetrics(this);
	}


	//注册Activity
	private void registerActivity(Activity activity) {
		// Kept so that onDestroy hands the same instance back to AppManager.
		this.activity = activity;
		AppManager.getInstance().addActivity(activity);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Runs only when the task is neither in progress nor finished, so resuming several screens
		// does not start it twice.
		if(!(AppConfig.startupTaskRunning)&&(!AppConfig.startupTaskDone)){
			AppConfig.runStartupTask(MallApplication.getAppContext());
		}
		receiver = new MyReceiver(); //接收版本更新的广播
		IntentFilter filter = new IntentFilter("com.yuyu.mall.upload.appInfo");
		// Must stay paired with unregisterReceiver in onPause.
		registerReceiver(receiver, filter);
	}

	public void showProgress(String loadingMessage) {
		this.loadingMessage = loadingMessage;
		// If a dialog already exists, only loadingMessage changes; the text already on screen
		// stays the same.
		if (progressDialog == null) {
			progressDialog = ProgressDialog.show(this, null, loadingMessage, true);
			progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					// Reacts to the key press only, not the release. Returning false leaves the
					// key unconsumed, so the dialog's own back handling also runs.
					if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

						dismissProgress();

					}
					return false;
				}
			});
		}

	}

	public void dismissProgress() {
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// Clearing the field lets the next showProgress call create a fresh dialog.
			progressDialog = null;
		}

	}

	public void sendRequest(HttpBean bean) {
		// The reply comes back later through onCallback on this object.
		netUtil.request(this, bean);
	}


	public void showToast(CharSequence msg) {
		ToastUtil.showToast(msg);
	}

	public abstract Activity getActivity();

	private Activity activity;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppManager.getInstance().finishActivity(activity);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// Unregisters the receiver that the matching onResume registered.
		unregisterReceiver(receiver);
	}
	
	@Override
	public void onCallback(long type, String response) {
		handleResponse(type, response);
	}
	/**
	 * A reply goes to onRequestSuccess with its raw text if it has a clientMessage with code 200
	 * or has no clientMessage at all. Any other code shows msgContent as a toast and then calls
	 * onRequestError. For example, {"clientMessage":{"code":401,"msgContent":"x"}} shows "x" and
	 * then calls onRequestError(type).
	 */
	private void handleResponse(long type, String response) {
		try {
			JSONObject object = JSON.parseObject(response);
			JSONObject clientMessage = object.getJSONObject("clientMessage");
			if (clientMessage != null) {
				// getIntValue yields 0 when code is absent, so a clientMessage without a code
				// takes the error path.
				int code = clientMessage.getIntValue("code");
				String message = clientMessage.getString("msgContent");
				if (code != 200) {
					showToast(message);
					onRequestError(type);
				}
				if (code == 200) {
					onRequestSuccess(type, response);
				}
			} else {
				onRequestSuccess(type, response);
			}
		} catch (Exception e) {
			// Any other reply that cannot be parsed still reaches onRequestSuccess, so overrides
			// must cope with non-JSON text.
			if (HttpUtils.REQUEST_ERROR.equals(response)) { // 请求没有到达服务器：按失败处理
				onRequestError(type);
				return;
			}
			onRequestSuccess(type, response);
			e.printStackTrace();
		}
	}
	
	/**
	 * Both hooks do nothing by default; subclasses override the ones they need.
	 */
	public void onRequestSuccess(long type, String response) {

	}

	public void onRequestError(long type) {

	}

	protected void showUpdateDialog(final int actionType,int type){
		LogUtils.debug("BaseActivity type == "+type);
		if(type==DownloadService.MSG_INSTALL){
			// Closes any loading dialog before the update dialog appears.
			dismissProgress();
			if(updateDialogBuilder==null){
				updateDialogBuilder=new AlertDialog.Builder(this);
			}
			updateDialogBuilder.setTitle("版本更新提示");
			String updateContent=SharedPreferenceUtil.getInstance(MallApplication.getAppContext()).getString("update_content");
			// Falls back to built-in text when the stored update content is missing or empty.
			if(TextUtils.isEmpty(updateContent)){
				updateContent="新的体验,惊喜多多";
			}
			updateDialogBuilder.setMessage(updateContent);
			updateDialogBuilder.setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// An actionType of 205 starts DownloadService; any other value calls
					// AppConfig.installApk.
					if(actionType==205){
						startDownloadService();
					}else{
						AppConfig.installApk();
					}
				}
			});
			updateDialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			// Back and outside taps cannot close this dialog, so the user must pick a button.
			updateDialogBuilder.setCancelable(false);
			updateDialogBuilder.create().show();
		}
	}
	
	/**
	 * 启动下载服务
	 */
	private void startDownloadService(){
		Intent intent = new Intent(this,DownloadService.class);
		intent.putExtra("type", 0x9);
		intent.putExtra("action", "com.yuyu.mall.aboutUsActivity");
		intent.putExtra("action_type", 55);
		startService(intent);
	}
}
