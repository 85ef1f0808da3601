/*
 * Shows a vertical paged list of topics with pull-to-refresh and load-more, and starts video
 * playback from an item's play button. loadPage sends a ten-row Page for the requested number
 * tagged REVIEW_TYPE. onRequestSuccess parses the topic page, sets the footer to TheEnd or Idle,
 * and replaces or appends rows depending on whether page is 1. onRefresh and onLoadNext change the
 * page field before sending, and the callbacks read it again; a failed later page steps it back.
 * Item taps open the topic's details, while play taps send a video request tagged 87 and may open
 * the player.
 */
package com.jalledor.jalledor.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.listener.VideoClickListener;
import com.jalledor.jalledor.ui.activity.FoundDetailsActivity;
import com.jalledor.jalledor.ui.activity.PlayerActivity;
import com.jalledor.jalledor.ui.adapters.ReviewFragmentAdapter;
import com.jalledor.jalledor.utils.ParseUtil;
import com.jalledor.jalledor.utils.SizeUtil;
import com.xiaoxiaoyin.recycler.Listener.OnItemClickListener;
import com.xiaoxiaoyin.recycler.Listener.OnLoadNextListener;
import com.xiaoxiaoyin.recycler.PageRecyclerView;
import com.xiaoxiaoyin.recycler.widget.LoadingFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReviewFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, VideoClickListener, OnItemClickListener<Topic>, OnLoadNextListener {
    private Context context;
    @InjectView(R.id.swipe_container)
    SwipeRefreshLayout swipeRefresh;

    @InjectView(R.id.page_grid_view)
    PageRecyclerView recyclerView;
    private ReviewFragmentAdapter adapter;
    @InjectView(R.id.view_flipper)
    ViewFlipper viewFlipper;
    @InjectView(R.id.hint_fragment)
    TextView hintFragment;
    private Intent intent;

    private int page = 1;
    private List<Topic> topics = new ArrayList<>();

    /**
     * Replaced by a new instance on every request, so it always holds the most recently sent
     * request.
     */
    private HttpBean bean = new HttpBean();
    private static final long REVIEW_TYPE = 212157541L;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_item, container, false);
        // Injection and context are set here, before onViewCreated runs setupViews, which uses
        // both.
        ButterKnife.inject(this, view);
        context = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    private void setupViews() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Puts a 10dp gap above every item.
                outRect.set(0, SizeUtil.dpToPx(10.0F), 0, 0);
            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLoadNextListener(this);
        swipeRefresh.setOnRefreshListener(this);
        adapter = new ReviewFragmentAdapter(context);
        adapter.setOnItemClickListener(this);
        adapter.setVideoClickListener(this);
        recyclerView.setAdapter(adapter);
        // Starts the footer Idle before the first page is requested.
        recyclerView.setState(LoadingFooter.State.Idle);

        swipeRefresh.setColorSchemeResources(R.color.oranges,
                R.color.navigationbarcolor,
                R.color.pumpkin,
                R.color.pomegranate);
        // The first page is requested during setup, without the refresh spinner.
        loadPage(page);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadNext() {
        page++;
        loadPage(page);
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Clears a TheEnd footer left by the previous list before page 1 is fetched again.
        recyclerView.setState(LoadingFooter.State.Idle);
        loadPage(page);
    }

    private void loadPage(int pageNum) {
        Page page = new Page();
        page.setPageNum(pageNum);
        page.setPageSize(10);
        // A new map on each call, so no key from an earlier request carries over.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        bean = new HttpBean();
        bean.json = JSON.toJSONString(params);
        bean.url = StringUtil.getUrl(14);
        bean.type = REVIEW_TYPE;
        sendRequest(bean);
    }

    @Override
    public void onRequestFailed(long type) {
        super.onRequestFailed(type);
        // Stops the spinner on any failure, including failures of requests of other types such as
        // the video request.
        swipeRefresh.setRefreshing(false);
        // A failed first page leaves page at 1. A failed later page steps back so the next
        // load-more retries it, for example from page 3 back to 2.
        if (type == REVIEW_TYPE && page > 1) {
            page--;
            recyclerView.setState(LoadingFooter.State.Idle);
        }
    }

    @Override
    public void onRequestSuccess(long type, String json) {
        super.onRequestSuccess(type, json);
        if (type == REVIEW_TYPE) {
            swipeRefresh.setRefreshing(false);
            ResponseInfo response = ParseUtil.parseTopicPage(json);
            // Uses a strict <: on page 2, a total of 19 gives TheEnd and a total of 20 gives Idle.
            if (response.total < page * 10) {
                recyclerView.setState(LoadingFooter.State.TheEnd);
            } else {
                recyclerView.setState(LoadingFooter.State.Idle);
            }
            // Holds only the latest page's list, not every row shown.
            topics = (List<Topic>) response.data;
            if (topics != null && topics.size() != 0) {
                // The first page clears the rows of the previous list before the new ones are
                // added.
                if (page == 1) {
                    adapter.clear();
                    recyclerView.loadComplete();
                }
                adapter.addAll(topics);
                adapter.notifyDataSetChanged();
                recyclerView.loadComplete();
            }
        }

    }

    /**
     * 点击播放按钮的响应
     */
    @Override
    public void onVideoClick(int channelId, int itemId, int uid, Object videoUrl) {
        // videoUrl must be a String and non-null, or the cast or the endsWith check below throws.
        String url = (String) videoUrl;
        // The video request is sent on every play tap, whether or not the player opens; its type
        // 87 is not handled in onRequestSuccess.
        requestVideoUrl(channelId, itemId);
        // Only URLs ending in "mp4" open the player, passing the URL as the intent data.
        if (url.endsWith("mp4")) {
            intent = new Intent(context, PlayerActivity.class)
                    .setData(Uri.parse(url))
                    .putExtra("content_type", 3);
            context.startActivity(intent);
        }

    }

    /**
     * 按频道和条目发送视频请求
     */
    private void requestVideoUrl(int channelId, int itemId) {
        // The request body has two keys, channelId and id, the latter set from itemId.
        Map<String, Object> params = new HashMap<>();
        params.put("channelId", channelId);
        params.put("id", itemId);
        bean = new HttpBean();
        bean.json = JSON.toJSONString(params);
        bean.type = 87;
        bean.url = StringUtil.getUrl(15);
        sendRequest(bean);
    }

    /**
     * 点击item事件的响应
     */
    @Override
    public void onItemClick(Topic topic, View view) {
        if (topic != null) {
            intent = new Intent(context, FoundDetailsActivity.class);
            Bundle bundle = new Bundle();
            // Passes the whole topic under "topic", relying on Topic being Serializable as
            // putSerializable requires.
            bundle.putSerializable("topic", topic);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

}
