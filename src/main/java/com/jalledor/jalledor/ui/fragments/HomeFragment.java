/*
 * Shows a two-column staggered feed of topics fetched page by page, with pull-to-refresh, a search
 * entry and a praise toggle on each card. requestPage builds a JSON request for sendRequest.
 * onRequestSuccess and onRequestFailed tell a feed answer (id 809) from a praise answer
 * (PRAISE_REQUEST) by that id. A praise click updates the card at once and queues the topic with
 * its views; each answer takes the oldest queued entry to confirm or undo that change. pageIndex
 * is shared by loading, refreshing and rollback.
 */
package com.jalledor.jalledor.ui.fragments;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.HttpBean;
import com.jalledor.jalledor.bean.Page;
import com.jalledor.jalledor.bean.ResponseInfo;
import com.jalledor.jalledor.bean.Topic;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.ui.activity.LoginActivity;
import com.jalledor.jalledor.ui.activity.SearchActivity;
import com.jalledor.jalledor.ui.activity.TopicDetailActivity;
import com.jalledor.jalledor.ui.adapters.HomeAdapter;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.ParseUtil;
import com.jalledor.jalledor.utils.SizeUtil;
import com.jalledor.jalledor.utils.Util;
import com.xiaoxiaoyin.recycler.Listener.OnItemClickListener;
import com.xiaoxiaoyin.recycler.Listener.OnLoadNextListener;
import com.xiaoxiaoyin.recycler.PageRecyclerView;
import com.xiaoxiaoyin.recycler.widget.LoadingFooter;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, HomeAdapter.OnItemPraiseClickListener, OnItemClickListener<Topic>, OnLoadNextListener {
	@InjectView(R.id.page_grid_view)
	PageRecyclerView recyclerView;
	@InjectView(R.id.search)
	LinearLayout search;
	private Context context;
	private HomeAdapter adapter;
	@InjectView(R.id.swipe_container)
	SwipeRefreshLayout swipeRefreshLayout;

	/**
	 * The last requested page, counted from 1; it is advanced before a next-page request and
	 * stepped back if that request fails.
	 */
	private int pageIndex = 1;
	/**
	 * Holds the single key "page", so each request serializes to a JSON object with one page
	 * entry.
	 */
	private Map<String, Page> pageParams = new ArrayMap<String, Page>();
	/**
	 * Reused for every praise request; sendPraise overwrites its keys each time.
	 */
	private Map<String, Object> params = new HashMap<String, Object>();
	private View praiseView;
	private TextView countView;
	private Topic topic;
	/** 已发出、还没有回复的点赞：{话题, 点赞图标, 点赞数}，回复按发出的先后到达 */
	private LinkedList<Object[]> praises = new LinkedList<Object[]>();
	private final static int PRAISE_REQUEST = 9880;


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.home_fragment, container, false);
		ButterKnife.inject(this, view);
		context = getContext();
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews();
	}

	private void initViews() {
		search.setOnClickListener(this);
		adapter = new HomeAdapter(context);
		recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
		recyclerView.setLoadNextListener(this);
		recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				// Every side of every item gets 6 dp, so two neighbouring cards sit 12 dp apart
				// and the outer ones sit 6 dp from the edge.
				outRect.set(SizeUtil.dpToPx(6.0F), SizeUtil.dpToPx(6.0F), SizeUtil.dpToPx(6.0F), SizeUtil.dpToPx(6.0F));
			}
		});
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setAdapter(adapter);
		adapter.setOnItemPraiseClickListener(this);
		adapter.setOnItemClickListener(this);
		swipeRefreshLayout.setOnRefreshListener(this);
		swipeRefreshLayout.setColorSchemeResources(R.color.oranges, R.color.navigationbarcolor, R.color.pumpkin, R.color.pomegranate);
		requestPage(pageIndex);
	}

	private Intent intent;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.search:
				intent = new Intent(context, SearchActivity.class);
				intent.putExtra("type", "topic");
				startActivity(intent);
				break;
		}
	}

	@Override
	public void onLoadNext() {
		pageIndex += 1;
		requestPage(pageIndex);
	}

	@Override
	public void onRefresh() {
		// Refresh restarts at page 1, which makes onRequestSuccess clear the adapter before it
		// adds the new topics.
		pageIndex = 1;
		requestPage(pageIndex);
	}

	private void requestPage(int index) {
		Page page = new Page();
		page.setPageNum(index);
		page.setPageSize(10);
		pageParams.put("page", page);
		HttpBean request = new HttpBean();
		request.json = JSON.toJSONString(pageParams);
		request.type = 809L;
		request.url = StringUtil.getUrl(31);
		sendRequest(request);
	}

	@Override
	public void onRequestFailed(long requestID) {
		super.onRequestFailed(requestID);
		if (requestID == 809L) {
			swipeRefreshLayout.setRefreshing(false);
			// A failed next page steps pageIndex back so the following load asks for the same page
			// again; a failed first page keeps it at 1.
			if (pageIndex > 1) {
				pageIndex--;
				recyclerView.setState(LoadingFooter.State.Idle);
			}
		} else if (requestID == PRAISE_REQUEST) {
			nextPraise();
			// Undo the praise state shown before the request was sent
			if (topic.isPraise()) {
				praiseView.setSelected(true);
				topic.setGoodCount(topic.getGoodCount() + 1);
			} else {
				topic.setGoodCount(topic.getGoodCount() - 1);
				praiseView.setSelected(false);
			}
			countView.setText(String.valueOf(topic.getGoodCount()));
		}
	}

	private void openLogin() {
		intent = new Intent(context, LoginActivity.class);
		startActivity(intent);
	}

	@Override
	public void onRequestSuccess(long requestID, String content) {
		super.onRequestSuccess(requestID, content);
		if (requestID == 809L) {
			swipeRefreshLayout.setRefreshing(false);
			ResponseInfo info = ParseUtil.parseTopicPage(content);
			// With 10 per page, a total of 25 ends at page 3 (25 <= 30), while page 2 stays idle
			// (25 > 20).
			if (info.total <= pageIndex * 10) {
				recyclerView.setState(LoadingFooter.State.TheEnd);
			} else {
				recyclerView.setState(LoadingFooter.State.Idle);
			}
			List<Topic> topics = (List<Topic>) info.data;
			// An empty page neither clears the adapter nor calls loadComplete, so a refresh that
			// returns nothing keeps the old topics.
			if (topics != null && topics.size() > 0) {
				if (pageIndex == 1) {
					adapter.clear();
				}
				adapter.addAll(topics);
				recyclerView.loadComplete();
			}

		} else if (requestID == PRAISE_REQUEST) {
			// The displayed count was already changed on click, so success only flips the stored
			// praise flag to match it.
			nextPraise();
			if (topic.isPraise()) {
				topic.setPraise(false);
			} else {
				topic.setPraise(true);
			}
		}
	}

	@Override
	public void onPraiseClick(Topic topic, View praiseView, TextView countView) {
		this.praiseView = praiseView;
		this.topic = topic;
		this.countView = countView;
		// The fields are set even without a token; then only the login screen opens, and nothing
		// is queued or sent.
		if (TextUtils.isEmpty(AppConfig.authToken)) {
			openLogin();
		} else {
			if (topic != null) {
				if (topic.isPraise()) {
					praiseView.setSelected(false);
					countView.setText(String.valueOf(topic.getGoodCount() - 1));
					topic.setGoodCount(topic.getGoodCount() - 1);
				} else {
					praiseView.setSelected(true);
					countView.setText(String.valueOf(topic.getGoodCount() + 1));
					topic.setGoodCount(topic.getGoodCount() + 1);
				}
				// The request carries the pre-click flag, because the count and selection change
				// here but isPraise flips only once the request succeeds.
				sendPraise(topic);
				praises.add(new Object[]{topic, praiseView, countView});
			}
		}
	}

	/** 取出这次回复所属的点赞 */
	private void nextPraise() {
		// Takes the oldest pending entry; the topic and views it restores are the ones the
		// callbacks then update.
		Object[] praise = praises.poll();
		topic = (Topic) praise[0];
		praiseView = (View) praise[1];
		countView = (TextView) praise[2];
	}

	private void sendPraise(Topic topic) {
		params.put("id", topic.getId());
		params.put("tableIndex", topic.getTableIndex());
		if (topic.isPraise()) {
			params.put("isPraise", 1);
		} else {
			// Removing the key stops an isPraise value from an earlier request from going out with
			// this one, since the map is shared.
			params.remove("isPraise");
		}
		HttpBean httpParam = new HttpBean();
		httpParam.type = PRAISE_REQUEST;
		httpParam.url = StringUtil.getUrl(33);
		httpParam.json = JSON.toJSONString(params);
		sendRequest(httpParam);
	}

	@Override
	public void onItemClick(Topic topic, View view) {
		if (topic != null) {
			intent = new Intent(context, TopicDetailActivity.class);
			intent.putExtra("topic", topic);
			// Where Util.canUseActivityTransition allows it, the detail screen scales up from the
			// clicked card's bounds; otherwise it opens plainly.
			if (Util.canUseActivityTransition()) {
				ActivityOptions options = ActivityOptions.makeScaleUpAnimation(view, 0, 0,
						view.getWidth(), view.getHeight());
				getActivity().startActivity(intent, options.toBundle());
			} else {
				startActivity(intent);
			}
		}
	}
}
