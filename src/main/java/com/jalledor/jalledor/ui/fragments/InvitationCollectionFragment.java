/*
 * Shows the user's collected forum topics in a paged staggered grid and opens a topic's detail
 * screen when one is tapped. Pages of ten are fetched on a cached thread pool and handed back to
 * the main thread through the Handler as message 556, where the grid footer state and the adapter
 * are updated. The shared page counter is reset to 1 on each resume, advanced by onLoadNext when
 * the grid reaches its end, and stepped back when a later page fails.
 */
package com.jalledor.jalledor.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.ResponseInfo;
import com.jalledor.jalledor.bean.Topic;
import com.jalledor.jalledor.bean.Topics;
import com.jalledor.jalledor.listener.OnClickObjectListener;
import com.jalledor.jalledor.listener.OnLoadNextListener;
import com.jalledor.jalledor.ui.activity.FoundDetailsActivity;
import com.jalledor.jalledor.ui.adapters.InvitationCollectionAdapter;
import com.jalledor.jalledor.utils.YuyuForumService;
import com.jalledor.jalledor.views.LoadingFooter;
import com.jalledor.jalledor.views.PageStaggeredGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 帖子收藏列表，点击打开帖子详情
 */
public class InvitationCollectionFragment extends BaseFragment implements OnLoadNextListener, OnClickObjectListener {
	PageStaggeredGridView gridView;
	InvitationCollectionAdapter adapter;
	/**
	 * 1-based number of the page last requested; written on the main thread and read by the worker
	 * task when it runs.
	 */
	int page = 1;
	private ExecutorService executor = Executors.newCachedThreadPool();

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.page_stagger_grid_view, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		gridView = (PageStaggeredGridView) view.findViewById(R.id.page_grid_view);
		adapter = new InvitationCollectionAdapter(getActivity(), R.layout.invitation_collection_item, new ArrayList<Topics>());
		adapter.setOnClickObjectListener(this);
		gridView.setAdapter(adapter);
		gridView.setLoadNextListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (isAdded()) {
			page = 1;
			loadPage();
		}
	}

	private void loadPage() {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// page is read when the task runs, not when it is queued.
				handler.obtainMessage(556, YuyuForumService.listCollectedTopics(page, 10)).sendToTarget();
			}
		});
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			ResponseInfo info = (ResponseInfo) msg.obj;
			// A null response, a non-200 code or an already destroyed grid all drop the result
			// without touching the adapter.
			if (info == null || info.code != 200 || gridView == null) {
				// A failed first page leaves the counter at 1 and the footer as it was.
				if (page > 1 && gridView != null) {	// 这一页没有取到：下次滚到底部再取
					page--;
					gridView.setState(LoadingFooter.State.Idle);
				}
				return;
			}
			// Example: total 25 on page 3 gives 25 <= 30, so the footer shows TheEnd; on page 2,
			// 25 > 20 keeps it Idle so another load can follow.
			gridView.setState(info.total <= page * 10 ? LoadingFooter.State.TheEnd : LoadingFooter.State.Idle);
			// Page 1 replaces the list, so the reload on every resume does not append duplicates;
			// later pages append.
			if (page == 1) {
				adapter.clear();
			}
			if (info.data != null) {
				adapter.addAll((List<Topics>) info.data);
			}
			adapter.notifyDataSetChanged();
		}
	};

	@Override
	public void onLoadNext() {
		page++;
		loadPage();
	}

	@Override
	public void onClick(Object object) {
		Intent intent = new Intent(getActivity(), FoundDetailsActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("topic", (Topic) object);
		intent.putExtras(bundle);
		startActivity(intent);
	}
}
