/*
 * Lists money detail records page by page in a staggered grid. loadPage calls
 * UserService.getBagDetail for the current page on a background executor and posts the result to
 * handler, which fills the adapter on the main thread. The grid's load-next callback advances page
 * and loads again, and a failed page is rolled back.
 */
package com.jalledor.jalledor.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.DetailsMoney;
import com.jalledor.jalledor.bean.ResponseInfo;
import com.jalledor.jalledor.listener.OnLoadNextListener;
import com.jalledor.jalledor.ui.adapters.MoneyAdapter;
import com.jalledor.jalledor.utils.UserService;
import com.jalledor.jalledor.views.LoadingFooter;
import com.jalledor.jalledor.views.PageStaggeredGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class IncomeFragment extends BaseFragment implements OnLoadNextListener {
	private Context context;
	@InjectView(R.id.page_grid_view)
	PageStaggeredGridView gridView;

	MoneyAdapter adapter;
	List<DetailsMoney> details = new ArrayList<DetailsMoney>();
	int page = 1;
	private ExecutorService executor;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.page_stagger_grid_view, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Views are injected here, after inflation, so gridView is set before initViews uses it.
		ButterKnife.inject(this, view);
		context = getActivity();
		initViews();
	}

	private void initViews() {
		executor = Executors.newCachedThreadPool();
		adapter = new MoneyAdapter(context, R.layout.money_item, details);
		gridView.setAdapter(adapter);
		gridView.setLoadNextListener(this);
		// Reset to 1 so a recreated view starts from the first page and the first response clears
		// the adapter.
		page = 1;
		loadPage();
	}

	private void loadPage() {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				ResponseInfo info = UserService.getBagDetail(page,0);
				Message message = handler.obtainMessage();
				message.what = 556;
				message.obj = info;
				handler.sendMessage(message);
			}
		});
	}

	Message message = new Message();
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 556) {
				ResponseInfo info = (ResponseInfo) msg.obj;
				if (info != null && info.code == 200) {
					details = (List<DetailsMoney>) info.data;
					// A total of 25 leaves page 2 idle (25 >= 20) and marks page 3 as the end (25
					// < 30).
					if (info.total < page * 10) {
						gridView.setState(LoadingFooter.State.TheEnd);
					} else {
						gridView.setState(LoadingFooter.State.Idle);
					}
					if (details != null && details.size() != 0) {
						// Page 1 replaces the list; later pages are appended after it.
						if (page == 1) {
							adapter.clear();
						}
						adapter.addAll(details);
						adapter.notifyDataSetChanged();
					}
				} else if (page > 1) {
					page--;
					gridView.setState(LoadingFooter.State.Idle);
				}
			}
		}
	};

	@Override
	public void onLoadNext() {
		page++;
		loadPage();
	}
}
