/*
 * Shows a grid of free-fetch items and lets the user act on each one. initViews wires the adapter
 * and reads the stored alarms. loadItems then runs UserService.getFreeList on the executor and
 * posts the result to handler, which refills the adapter; pull-to-refresh repeats that path. The
 * item button branches on fetch state to open the apply screen, to toggle a reminder stored
 * through AlarmDBHelper and scheduled by AlarmManagerHelper, or to open product details. An item
 * returned from the apply screen is removed from the grid.
 */
package com.jalledor.jalledor.ui.fragments;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.AlarmModel;
import com.jalledor.jalledor.bean.FreeFetchItem;
import com.jalledor.jalledor.bean.ResponseInfo;
import com.jalledor.jalledor.receiver.AlarmManagerHelper;
import com.jalledor.jalledor.ui.activity.ApplyFreeActivity;
import com.jalledor.jalledor.ui.activity.CommodityDetailsActivity;
import com.jalledor.jalledor.ui.activity.LoginActivity;
import com.jalledor.jalledor.ui.adapters.FreeAdapter;
import com.jalledor.jalledor.utils.AlarmDBHelper;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.LogUtils;
import com.jalledor.jalledor.utils.ToastUtil;
import com.jalledor.jalledor.utils.UserService;
import com.jalledor.jalledor.views.LoadingFooter;
import com.jalledor.jalledor.views.PageStaggeredGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FreeHomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, FreeAdapter.OnFreeClickListener {
	@InjectView(R.id.swipe_container)
	SwipeRefreshLayout swipeRefresh;
	@InjectView(R.id.page_grid_view)
	PageStaggeredGridView gridView;

	FreeAdapter adapter;
	List<FreeFetchItem> items = new ArrayList<FreeFetchItem>();
	private ExecutorService executor;
	private List<AlarmModel> alarms = new ArrayList<AlarmModel>();
	Context context;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_item, container, false);
		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews();
	}

	/**
	 * Must run after injection because it uses swipeRefresh and gridView; it also creates the
	 * executor and alarm helper that loadItems and the reminder methods need.
	 */
	private void initViews() {
		context = getActivity();
		alarmDbHelper = new AlarmDBHelper(context);
		executor = Executors.newCachedThreadPool();
		swipeRefresh.setColorSchemeResources(R.color.oranges, R.color.navigationbarcolor, R.color.pumpkin, R.color.pomegranate);
		swipeRefresh.setOnRefreshListener(this);
		alarms = alarmDbHelper.getAllAlarms();
		adapter = new FreeAdapter(context, R.layout.free_item, items);
		adapter.setAlarms(alarms);
		adapter.setOnFreeClickListener(this);
		gridView.setAdapter(adapter);
		loadItems();
	}

	private void loadItems() {
		// The network call runs on the cached pool, and the result comes back through handler
		// tagged 22, the only code handleMessage acts on.
		executor.execute(new Runnable() {
			@Override
			public void run() {
				ResponseInfo info = UserService.getFreeList();
				Message message = handler.obtainMessage();
				message.what = 22;
				message.obj = info;
				handler.sendMessage(message);
			}
		});
	}

	Message message = new Message();
	/**
	 * Created without a Looper, it uses the looper of the thread that constructs the fragment, so
	 * handleMessage runs there rather than on the executor.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 22) {
				ResponseInfo info = (ResponseInfo) msg.obj;
				swipeRefresh.setRefreshing(false);
				// The footer goes to its end state on every response, as loadItems requests the
				// whole list without a page number.
				gridView.setState(LoadingFooter.State.TheEnd);
				if (info.code == 200) {
					items = (List<FreeFetchItem>) info.data;
					LogUtils.debug("FreeHomeFragment 105 size = " + (items == null ? 0 : items.size()));
					// A null or empty list leaves the grid as it was; only a non-empty list
					// replaces its contents.
					if (items != null && items.size() != 0) {
						adapter.clear();
						adapter.addAll(items);
						adapter.notifyDataSetChanged();
					}
				} else {
					String error = info.msg;
					if (!TextUtils.isEmpty(error)) {
						ToastUtil.showToast(context, error);
					}
				}
			}
		}
	};

	@Override
	public void onRefresh() {
		loadItems();
	}

	@Override
	public void onItemClick(FreeFetchItem item) {
		intent = new Intent(context, CommodityDetailsActivity.class);
		intent.putExtra("product_id", item.getItemId());
		context.startActivity(intent);
	}

	private Intent intent;

	@Override
	public void onButtonClick(FreeFetchItem item) {
		// States 0 and 1 need a login token first; a state other than 0, 1 or 2 does nothing.
		switch (item.getFetchState()) {
			case 0:
				if (TextUtils.isEmpty(AppConfig.authToken)) {
					openLogin();
				} else {
					intent = new Intent(context, ApplyFreeActivity.class);
					intent.putExtra("itemId", item.getId());
					Bundle b = new Bundle();
					b.putSerializable("freeFetchItem", item);
					intent.putExtras(b);
					// Request code 88 is matched together with result code 22 in onActivityResult.
					startActivityForResult(intent, 88);
				}
				break;
			case 1:
				if (TextUtils.isEmpty(AppConfig.authToken)) {
					openLogin();
				} else {
					toggleReminder(item);
				}
				break;
			case 2:
				intent = new Intent(context, CommodityDetailsActivity.class);
				intent.putExtra("product_id", item.getItemId());
				context.startActivity(intent);
				break;
		}

	}

	/**
	 * Only asks for confirmation. The dialog text depends on whether an alarm is stored under the
	 * item id, and the positive button calls toggleAlarm, which reads the database again at that
	 * moment.
	 */
	private void toggleReminder(final FreeFetchItem item) {
		AlarmModel alarmModel = alarmDbHelper.getAlarm(item.getItemId());
		dialogBuilder = new AlertDialog.Builder(context);
		String message = "";
		String cancelStr = "";
		if (alarmModel != null) {
			message = "取消提醒?";
			cancelStr = "取消提醒";
		} else {
			message = "活动开始前3分钟提醒我";
			cancelStr = "知道了";
		}
		dialogBuilder.setMessage(message);
		dialogBuilder.setPositiveButton(cancelStr, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				toggleAlarm(item);
			}
		});
		AlertDialog alertDialog = dialogBuilder.create();
		alertDialog.show();
	}

	/**
	 * Adds an alarm if none is stored for the item id and otherwise deletes it, then rereads all
	 * alarms so the adapter gets the new set.
	 */
	final void toggleAlarm(FreeFetchItem freeFetchItem) {
		AlarmModel alarmModel = alarmDbHelper.getAlarm(freeFetchItem.getItemId());
		if (alarmModel == null) {
			addAlarm(freeFetchItem);
		} else {
			// All scheduled alarms are cancelled before the row changes and scheduled again from
			// the database afterwards, so the scheduler and the stored rows stay in step.
			AlarmManagerHelper.cancelAlarms(context);
			alarmDbHelper.deleteAlarm(freeFetchItem.getItemId());
			AlarmManagerHelper.setAlarms(context, false);
		}
		alarms = alarmDbHelper.getAllAlarms();
		adapter.setAlarms(alarms);
	}

	private AlarmDBHelper alarmDbHelper;
	private AlertDialog.Builder dialogBuilder;

	private void addAlarm(FreeFetchItem freeFetchItem) {
		long startDate = freeFetchItem.getStartDate();
		AlarmModel alarm = new AlarmModel();
		alarm.createTime = String.valueOf(startDate);
		// Three minutes before the start: a start of 1,000,000 ms gives 1,000,000 - 180,000 =
		// 820,000 ms.
		alarm.time = String.valueOf(startDate - 3 * 60 * 1000L);
		alarm.isEnabled = true;
		alarm.name = freeFetchItem.getItem().getTitle();
		// The item id is the alarm key, the same value that getAlarm and deleteAlarm look up.
		alarm.id = freeFetchItem.getItemId();
		AlarmManagerHelper.cancelAlarms(context);
		alarmDbHelper.insertAlarm(alarm);
		AlarmManagerHelper.setAlarms(context, false);
	}

	private void openLogin() {
		intent = new Intent(context, LoginActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result 22 for request 88 removes the returned item; a failure while removing it is
		// printed instead of thrown.
		if (resultCode == 22 && requestCode == 88) {
			FreeFetchItem freeFetchItem = (FreeFetchItem) data.getSerializableExtra("freeFetchItem");
			if (null != adapter && freeFetchItem != null) {
				try {
					adapter.remove(freeFetchItem);
					adapter.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}
}
