/*
 * Shows a paged, pull-to-refresh list of topics for one item id taken from the launching intent.
 * initViews wires the navigation bar, the refresh layout and the paging list, then sends the first
 * request. Refresh and scroll-to-end both go through requestTopics, which posts the current page
 * number with a page size of 10. Replies come back through onRequestSuccess and onRequestError,
 * matched on requestType, and the shared page field decides whether the adapter is cleared or
 * appended to and which footer state is shown. Tapping a row opens its detail screen, and a video
 * url ending in mp4 opens the player.
 */
package com.jalledor.jalledor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.HttpBean;
import com.jalledor.jalledor.bean.Page;
import com.jalledor.jalledor.bean.ResponseInfo;
import com.jalledor.jalledor.bean.Topic;
import com.jalledor.jalledor.listener.VideoClickListener;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.ui.adapters.ReviewFragmentAdapter;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.AppManager;
import com.jalledor.jalledor.utils.ParseUtil;
import com.jalledor.jalledor.utils.SizeUtil;
import com.jalledor.jalledor.views.swipeback.SwipeBackActivity;
import com.xiaoxiaoyin.recycler.Listener.OnItemClickListener;
import com.xiaoxiaoyin.recycler.Listener.OnLoadNextListener;
import com.xiaoxiaoyin.recycler.PageRecyclerView;
import com.xiaoxiaoyin.recycler.widget.LoadingFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("deprecation")
public class LookTopicActivity extends SwipeBackActivity implements SwipeRefreshLayout.OnRefreshListener, 
				View.OnClickListener, OnItemClickListener<Topic>, OnLoadNextListener, VideoClickListener {
	/**
	 * Tag set on every topic request and compared in both response callbacks, so replies to other
	 * requests sent through the base class are ignored here.
	 */
	private static final long requestType = 673092L;
	@InjectView(R.id.view_flipper)	ViewFlipper viewFlipper;
	@InjectView(R.id.navigationbar_title) TextView title;
	@InjectView(R.id.navigationbar_left) LinearLayout back;
	@InjectView(R.id.navigation_bar) RelativeLayout bar;
	
	@InjectView(R.id.swipe_container) SwipeRefreshLayout swipeRefresh;
	@InjectView(R.id.page_grid_view) PageRecyclerView pageGrid;
	
	@InjectView(R.id.navigationbar_right_image) ImageView rightImg;
	@InjectView(R.id.navigationbar_right_text) TextView rightText;
	@InjectView(R.id.navigationbar_right) LinearLayout right;
	
	private List<Topic> topics = new ArrayList<Topic>();
	private ReviewFragmentAdapter adapter;
	private Intent intent;
	/**
	 * One-based number of the page last requested; reset by refresh, raised by load-next and
	 * lowered again when a later page fails.
	 */
	private int page = 1;
	private int topicItemId;
	private Map<String, Object> requestParams = new HashMap<String, Object>();
	
	private ViewGroup.LayoutParams rightImageParams;

	@Override
	public Activity getActivity() { return this;  }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_look_topic);
		ButterKnife.inject(this);
		initViews();
	}
	
	private void initViews(){
		intent = getIntent();
		back.setOnClickListener(this);
		
		// An intent without itemId falls back to 0, which is still sent as the request's itemId.
		topicItemId  = intent.getIntExtra("itemId", 0);
		bar.setBackgroundResource(R.color.white);
		rightText.setVisibility(View.GONE);
		title.setText("评测帖");
		
		rightImageParams = rightImg.getLayoutParams();
		rightImageParams.width = SizeUtil.dpToPx(25);
		rightImageParams.height = rightImageParams.width;
		rightImg.setLayoutParams(rightImageParams);
		rightImg.setImageResource(R.drawable.yuyu_sy_zsbk_title_edit_normal);
		
		// 设置下拉刷新的按钮的颜色
		swipeRefresh.setColorSchemeResources(R.color.oranges, R.color.navigationbarcolor, R.color.pumpkin, R.color.pomegranate);
		swipeRefresh.setOnRefreshListener(this);
		
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		pageGrid.setLayoutManager(layoutManager);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		// 设置 Grid 分割线
		pageGrid.addItemDecoration(new TopSpacingDecoration(this));
		pageGrid.setItemAnimator(new DefaultItemAnimator());
		pageGrid.setLoadNextListener(this);
		adapter = new ReviewFragmentAdapter(this);
		adapter.setVideoClickListener(this);
		adapter.setOnItemClickListener(this);
		// The footer starts Idle so the list may ask for a next page, and the second child of the
		// flipper is shown before any data arrives.
		pageGrid.setState(LoadingFooter.State.Idle);
		pageGrid.setAdapter(adapter);
		viewFlipper.setDisplayedChild(1);
		
		requestTopics();
	}
	
	@Override
	public void onClick(View view) {
		// Back finishes this activity through the app-wide manager; the right button opens login
		// only when there is no auth token.
		switch (view.getId()) {
		case R.id.navigationbar_left:
			AppManager.getInstance().finishActivity(this);
			break;
		case R.id.navigationbar_right:
			if(TextUtils.isEmpty(AppConfig.authToken))
				startLogin();
			break;
		default:
			break;
		}
	}
	
	private void startLogin(){
		intent = new Intent(LookTopicActivity.this, LoginActivity.class);
		startActivity(intent);
	}


	@Override
	public void onVideoClick(int channelId, int itemId, int position, Object videoUrl) {
		String url = (String) videoUrl;
		if (url != null && url.endsWith("mp4")) {
			startActivity(new Intent(this, PlayerActivity.class).setData(Uri.parse(url)).putExtra("content_type", 3));
		}
	}

	@Override
	public void onLoadNext() {
		if(!swipeRefresh.isRefreshing()){
			page = page + 1;
			requestTopics();
		}
	}

	@Override
	public void onRefresh() {
		page = 1;
		requestTopics();
	}
	
	/**
	 * Rebuilds the shared params map on every call and serialises it with fastjson into a body
	 * holding page (number and size 10) and itemId; the url and type travel with it in the
	 * HttpBean handed to the base class.
	 */
	private void requestTopics() {
		requestParams.clear();
		Page pageBean = new Page();
			pageBean.setPageNum(page);
			pageBean.setPageSize(10);
		requestParams.put("page", pageBean);
		requestParams.put("itemId", topicItemId);
		HttpBean bean = new HttpBean();
			bean.json = JSON.toJSONString(requestParams);
			bean.url = StringUtil.getUrl(21);
			bean.type = requestType;
		sendRequest(bean);
	}
	
	@Override
	public void onRequestError(long requestCode) {
		super.onRequestError(requestCode);
		if(requestCode == requestType){
			swipeRefresh.setRefreshing(false);
			if(page == 1)
				pageGrid.setState(LoadingFooter.State.Idle);				// 可加载更多
			else{
				page = page - 1;
				pageGrid.setState(LoadingFooter.State.Idle);
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onRequestSuccess(long requestCode, String response) {
		super.onRequestSuccess(requestCode, response);
		if(requestCode == requestType){
			ResponseInfo info = ParseUtil.parseTopics(response);
			swipeRefresh.setRefreshing(false);
			viewFlipper.setDisplayedChild(1);
			// The 10 matches the page size sent in requestTopics. With total 25, page 2 gives 25 >
			// 20 so more can load; page 3 gives 25 <= 30 and the footer shows the end.
			if(info.total <= page * 10){
				pageGrid.setState(LoadingFooter.State.TheEnd);			// 所有的都加载完了
			}else{
				pageGrid.setState(LoadingFooter.State.Idle);				// 可加载更多
			}
			// info.data is cast unchecked to a topic list; topics keeps only the latest page,
			// while the adapter holds all rows loaded so far.
			topics = (List<Topic>) info.data;
			// Page 1 means a first load or a refresh, so earlier rows are dropped before the new
			// ones are appended.
			if(page == 1){
				adapter.clear();
			}
			adapter.addAll(topics);
			adapter.notifyDataSetChanged();
			pageGrid.loadComplete();
		}
	}
	
	@Override
	public void onItemClick(Topic topic, View view) {
		if(topic != null){
			intent = new Intent(this, FoundDetailsActivity.class);
			Bundle bundle = new Bundle();
				bundle.putSerializable("topic", topic);
				intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	/**
	 * Puts a 10 dp gap above every row, the first included, and no spacing on the other sides.
	 */
	private static class TopSpacingDecoration extends RecyclerView.ItemDecoration {
		final LookTopicActivity activity;

		TopSpacingDecoration(LookTopicActivity activity) {
			this.activity = activity;
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			super.getItemOffsets(outRect, view, parent, state);
			outRect.set(0, SizeUtil.dpToPx(10), 0, 0);
		}
	}
}
