/*
 * Shows system messages in a paged vertical list with pull-to-refresh, and opens a detail screen
 * when a message is tapped. initView wires the adapter, the refresh and load-next listeners and a
 * spacing decoration, then requests page 1. Each request is an HttpBean with a JSON body, a url
 * and a numeric type, handed to the inherited sendRequest. onRequestSuccess and onRequestFailed
 * act only when the type is MESSAGE_TYPE, so the type 134 sent by markAsRead gets no handling
 * here. The page field is shared by refresh (reset to 1), load-next (incremented) and the
 * callbacks, which roll it back on failure and use it to decide whether to clear the list.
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
import com.jalledor.jalledor.bean.HttpBean;
import com.jalledor.jalledor.bean.ResponseInfo;
import com.jalledor.jalledor.bean.SystemMessage;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.ui.activity.SystemDetailsActivity;
import com.jalledor.jalledor.ui.adapters.SystemAdapter;
import com.jalledor.jalledor.utils.LogUtils;
import com.jalledor.jalledor.utils.ParseUtil;
import com.jalledor.jalledor.utils.SizeUtil;
import com.xiaoxiaoyin.recycler.Listener.OnItemClickListener;
import com.xiaoxiaoyin.recycler.Listener.OnLoadNextListener;
import com.xiaoxiaoyin.recycler.PageRecyclerView;
import com.xiaoxiaoyin.recycler.widget.LoadingFooter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnItemClickListener<SystemMessage>, OnLoadNextListener {
    /**
     * Tags page requests so their callbacks can be told apart from other requests.
     */
    private static final long MESSAGE_TYPE = 5189L;
    private Context context;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recycler_item, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
        context = getContext();
        initView();
    }

    @InjectView(R.id.swipe_container)
    SwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.page_grid_view)
    PageRecyclerView recyclerView;

    private SystemAdapter adapter;
    private int page = 1;

    private void initView() {
        adapter = new SystemAdapter(context, R.layout.system_item);
        adapter.setOnItemClickListener(this);
        // The four colors cycle in the pull-to-refresh spinner.
        swipeRefreshLayout.setColorSchemeResources(R.color.oranges, R.color.navigationbarcolor, R.color.pumpkin, R.color.pomegranate);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLoadNextListener(this);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 5dp gap above every item
                outRect.set(0, SizeUtil.dpToPx(5), 0, 0);
            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager systemLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(systemLayoutManager);
        // Vertical is already LinearLayoutManager's default orientation, so this leaves the layout
        // unchanged.
        systemLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(adapter);

        loadPage(page);
    }

    /**
     * One map is reused for every page request; loadPage clears it first so only pageNo and
     * pageSize are sent.
     */
    private Map<String, Object> params = new HashMap();

    /**
     * The parameter shadows the page field; every caller passes the field itself. The body is a
     * JSON object holding pageNo and pageSize, such as pageNo 2 with pageSize 10.
     */
    private void loadPage(int page) {
        params.clear();
        params.put("pageNo", page);
        params.put("pageSize", 10);
        HttpBean httpBean = new HttpBean();
        httpBean.json = JSON.toJSONString(params);
        httpBean.type = MESSAGE_TYPE;
        httpBean.url = StringUtil.getUrl(22);
        sendRequest(httpBean);
    }

    @Override
    public void onRequestFailed(long type) {
        super.onRequestFailed(type);
        // Stops the refresh spinner and frees the footer; past page 1 the increment is undone, so
        // the next load-next asks for the same page again.
        if (type == MESSAGE_TYPE) {
            swipeRefreshLayout.setRefreshing(false);
            if (page == 1) {
                recyclerView.setState(LoadingFooter.State.Idle);
            } else {
                page--;
                recyclerView.setState(LoadingFooter.State.Idle);
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onRequestSuccess(long type, String data) {
        super.onRequestSuccess(type, data);
        LogUtils.debug("SystemFragment 131 data ====== " + data);
        if (type == MESSAGE_TYPE) {
            swipeRefreshLayout.setRefreshing(false);
            ResponseInfo responseInfo = ParseUtil.parseSystemMessages(data);
            LogUtils.debug("SystemFragment 135 total = " + responseInfo.total);
            // Uses the same page size of 10 sent in loadPage: total 25 reaches the end on page 3
            // (30 >= 25), and total 20 already does on page 2 (20 <= 20).
            if (responseInfo.total <= page * 10) {
                recyclerView.setState(LoadingFooter.State.TheEnd);
            } else {
                recyclerView.setState(LoadingFooter.State.Idle);
            }
            List<SystemMessage> list = (List<SystemMessage>) responseInfo.data;
            // An empty or null list leaves the adapter as it was, and loadComplete is not called.
            if (list != null && list.size() != 0) {
                if (page == 1) {
                    adapter.clear();
                }
                adapter.addAll(list);
                adapter.notifyDataSetChanged();
                recyclerView.loadComplete();
            }
        }
    }

    private Intent intent;

    @Override
    public void onItemClick(SystemMessage item, View target) {
        // A status of 1 counts as read; the item is marked locally first so the list redraws at
        // once, then the server is told through markAsRead.
        if (item.getStatus() != 1) {
            item.setStatus(1);
            adapter.notifyDataSetChanged();
            recyclerView.loadComplete();
            markAsRead(item.getId());
        }
        intent = new Intent(context, SystemDetailsActivity.class);
        // Passing the item as an extra compiles only because SystemMessage is Serializable or
        // Parcelable, as putExtra's overloads require.
        intent.putExtra("system", item);
        startActivity(intent);
    }

    /**
     * The ids are sent as a JSON array, for example [42] for a single message.
     */
    private void markAsRead(long ... ids) {
        HttpBean httpBean = new HttpBean();
        httpBean.json = JSON.toJSONString(ids);
        httpBean.url = StringUtil.getUrl(25);
        httpBean.type = 134L;
        sendRequest(httpBean);
    }

    @Override
    public void onLoadNext() {
        // Paired with the rollback in onRequestFailed, which undoes this increment when the
        // request fails.
        page++;
        loadPage(page);
    }

    @Override
    public void onRefresh() {
        // Returning to page 1 makes the next successful response clear the adapter before adding
        // rows.
        page = 1;
        loadPage(page);
    }
}
