/*
 * Lists comment replies in a vertical paged recycler view with pull-to-refresh and load-more.
 * loadPage serializes replyType 1 and a ten-row Page for the requested number, then sends it with
 * sendRequest tagged REPLY_TYPE. Results arrive in onRequestSuccess or onRequestFailed carrying a
 * type, and only REPLY_TYPE is acted on. The page field is moved before each request and read
 * again in those callbacks. Tapping an unread reply marks it read, both on the item and through a
 * separate request, then opens its topic at the reply's floor number.
 */
package com.jalledor.jalledor.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.FavForumComment;
import com.jalledor.jalledor.bean.HttpBean;
import com.jalledor.jalledor.bean.Page;
import com.jalledor.jalledor.bean.ResponseInfo;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.ui.activity.FoundDetailsActivity;
import com.jalledor.jalledor.ui.adapters.CommentReplyAdapter;
import com.jalledor.jalledor.utils.ParseUtil;
import com.jalledor.jalledor.utils.SizeUtil;
import com.xiaoxiaoyin.recycler.Listener.OnItemClickListener;
import com.xiaoxiaoyin.recycler.Listener.OnLoadNextListener;
import com.xiaoxiaoyin.recycler.PageRecyclerView;
import com.xiaoxiaoyin.recycler.widget.LoadingFooter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReplyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnItemClickListener<FavForumComment>, OnLoadNextListener {
    private Context context;
    private CommentReplyAdapter adapter;
    private Intent intent;
    @InjectView(R.id.page_grid_view)
    PageRecyclerView recyclerView;
    @InjectView(R.id.swipe_container)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Reused by every loadPage call and cleared first, so no key from an earlier request leaks
     * into the next.
     */
    private Map<String, Object> params = new HashMap<>();
    private int page = 1;
    /**
     * Tags list requests so the result callbacks can pick them out from the mark-read request,
     * which uses type 134.
     */
    private static final int REPLY_TYPE = 17751;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recycler_item, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection happens here rather than in onCreateView, so the view fields stay null until
        // this point.
        ButterKnife.inject(this, view);
        context = getContext();
        setupViews();
    }

    private void setupViews() {
        adapter = new CommentReplyAdapter(context, R.layout.comment_or_reply_item);
        adapter.setOnItemClickListener(this);
        swipeRefreshLayout.setColorSchemeResources(
                R.color.oranges,
                R.color.navigationbarcolor,
                R.color.pumpkin,
                R.color.pomegranate);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLoadNextListener(this);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Puts a 5dp gap above every item.
                outRect.set(0, SizeUtil.dpToPx(5.0F), 0, 0);
            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(adapter);
        // The first page is requested as soon as the views exist, without showing the refresh
        // spinner.
        loadPage(page);
    }

    private void loadPage(int pageNum) {
        params.clear();
        params.put("replyType", 1);
        Page page = new Page();
        page.setPageNum(pageNum);
        page.setPageSize(10);
        params.put("page", page);
        HttpBean bean = new HttpBean();
        bean.json = JSON.toJSONString(params);
        bean.type = REPLY_TYPE;
        bean.url = StringUtil.getUrl(24);
        sendRequest(bean);
    }

    @Override
    public void onRequestFailed(long type) {
        super.onRequestFailed(type);
        if (type == REPLY_TYPE) {
            // A failed first page keeps page at 1. A failed later page steps back, so failing at
            // page 3 leaves page at 2 and the next load-more asks for page 3 again.
            if (page == 1) {
                swipeRefreshLayout.setRefreshing(false);
                recyclerView.setState(LoadingFooter.State.Idle);
            } else {
                swipeRefreshLayout.setRefreshing(false);
                page--;
                recyclerView.setState(LoadingFooter.State.Idle);
            }
        }
    }

    @Override
    public void onRequestSuccess(long type, String json) {
        super.onRequestSuccess(type, json);
        if (type == REPLY_TYPE) {
            swipeRefreshLayout.setRefreshing(false);
            ResponseInfo response = ParseUtil.parseFavForumComments(json);
            // Uses <=: on page 2, a total of 20 gives TheEnd and a total of 21 gives Idle.
            if (response.total <= page * 10) {
                recyclerView.setState(LoadingFooter.State.TheEnd);
            } else {
                recyclerView.setState(LoadingFooter.State.Idle);
            }
            List<FavForumComment> comments = (List<FavForumComment>) response.data;
            // A null or empty result leaves the adapter untouched, so a refresh that returns
            // nothing keeps the old rows on screen.
            if (comments != null && comments.size() != 0) {
                if (page == 1) {
                    adapter.clear();
                }
                adapter.addAll(comments);
                adapter.notifyDataSetChanged();
                recyclerView.loadComplete();
            }
        }
    }

    @Override
    public void onItemClick(FavForumComment item, View view) {
        if (item != null) {
            // Setting status to 1 before sending the request means a second tap on the same item
            // sends no further mark-read request.
            if (item.getStatus() != 1) {
                item.setStatus(1);
                adapter.notifyDataSetChanged();
                recyclerView.loadComplete();
                markRead(item.getId());
            }
            // Any exception raised while reading the item or starting the activity is printed and
            // swallowed, so the tap never crashes the fragment.
            try {
                int topicId = item.getTopicId();
                int channelId = item.getChannelId();
                intent = new Intent(context, FoundDetailsActivity.class);
                intent.putExtra("channelId", channelId);
                intent.putExtra("itemId", topicId);
                intent.putExtra("floorNumber", item.getFloorNumber());
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Serializes the ids as a JSON array. The reply comes back with type 134, which
     * onRequestSuccess here does not handle.
     */
    private void markRead(long... mids) {
        HttpBean bean = new HttpBean();
        bean.json = JSON.toJSONString(mids);
        bean.url = StringUtil.getUrl(23);
        bean.type = 134;
        sendRequest(bean);
    }

    @Override
    public void onLoadNext() {
        // Advances page before the request; onRequestFailed undoes this if the page fails to load.
        page++;
        loadPage(page);
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadPage(page);
    }
}
