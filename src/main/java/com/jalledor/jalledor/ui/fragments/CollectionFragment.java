/*
 * Shows Single items in a two-column paged grid with pull-to-refresh. Each load sends a JSON page
 * request of 10 items, tagged with callback type 22, through BaseFragment.sendRequest.
 * onRequestSuccess or onRequestFailed then fill the adapter and set the loading footer. The page
 * field is shared: resume and refresh set it to 1, load-next increments it, and a failed later
 * page rolls it back. A parallel executor task calls YuyuService and posts message 22, whose only
 * effect here is to stop the refresh spinner.
 */
package com.jalledor.jalledor.ui.fragments;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.HttpBean;
import com.jalledor.jalledor.bean.Page;
import com.jalledor.jalledor.bean.ResponseInfo;
import com.jalledor.jalledor.bean.Single;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.ui.activity.CommodityDetailsActivity;
import com.jalledor.jalledor.ui.adapters.ShopFragmentAdapter;
import com.jalledor.jalledor.utils.ParseUtil;
import com.jalledor.jalledor.utils.SizeUtil;
import com.jalledor.jalledor.utils.ToastUtil;
import com.jalledor.jalledor.utils.Util;
import com.jalledor.jalledor.utils.YuyuService;
import com.xiaoxiaoyin.recycler.Listener.OnItemClickListener;
import com.xiaoxiaoyin.recycler.Listener.OnLoadNextListener;
import com.xiaoxiaoyin.recycler.PageRecyclerView;
import com.xiaoxiaoyin.recycler.widget.LoadingFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CollectionFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnItemClickListener<Single>, OnLoadNextListener {

    private ShopFragmentAdapter adapter;
    /**
     * 1-based number of the last requested page. Replies for page 1 replace the grid contents, and
     * replies for later pages append to them.
     */
    private int page = 1;
    public static boolean isRefreshing = false;
    @InjectView(R.id.swipe_container)
    SwipeRefreshLayout swipeRefresh;
    @InjectView(R.id.page_grid_view)
    PageRecyclerView gridView;
    private ExecutorService executor;
    Message message = new Message();
    private Context context;
    private List<Single> items = new ArrayList<>();
    private HttpBean request;
    private Intent intent;

    /**
     * Runs on the main thread. It only reacts to what 22, which stops the spinner, and leaves the
     * attached response unread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 22:
                    swipeRefresh.setRefreshing(false);
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.page_recyclerview, container, false);
        ButterKnife.inject(this, view);
        context = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Background threads for the YuyuService call in loadPage.
        executor = Executors.newCachedThreadPool();

        swipeRefresh.setColorSchemeResources(R.color.oranges, R.color.navigationbarcolor,
                R.color.pumpkin, R.color.pomegranate);
        swipeRefresh.setOnRefreshListener(this);

        items.clear();

        GridLayoutManager manager = new GridLayoutManager(context, 2);
        gridView.setLayoutManager(manager);
        gridView.setItemAnimator(new DefaultItemAnimator());
        gridView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Gives each cell a 2dp inset on every side, so neighbouring cells sit 4dp apart.
                outRect.set(SizeUtil.dpToPx(2.0F), SizeUtil.dpToPx(2.0F), SizeUtil.dpToPx(2.0F), SizeUtil.dpToPx(2.0F));
            }
        });

        adapter = new ShopFragmentAdapter(context);
        adapter.setOnItemClickListener(this);
        gridView.setAdapter(adapter);
        gridView.setLoadNextListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, but only while the fragment is attached to an
        // activity.
        if (isAdded()) {
            page = 1;
            loadPage(page);
        }
    }

    private void loadPage(final int pageNo) {
        Page page = new Page();
        page.setPageNum(pageNo);
        // The size is fixed at 10. onRequestSuccess uses the same 10 to decide whether more pages
        // remain.
        page.setPageSize(10);
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);

        request = new HttpBean();
        request.json = JSON.toJSONString(params);
        // Type 22 lets the success and failure hooks pick out replies to this request.
        request.type = 22L;
        request.url = StringUtil.getUrl(48);

        sendRequest(request);

        // stops the refresh indicator once the background load is done
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on an executor thread, so its result has to travel through handler to reach
                // the UI.
                ResponseInfo response = YuyuService.getFavoriteList(pageNo);
                Message message = handler.obtainMessage();
                message.what = 22;
                message.obj = response;
                handler.sendMessage(message);
            }
        });


    }


    @Override
    public void onRefresh() {
        page = 1;
        // Resets the footer so that load-next can fire again after an earlier end-of-list state.
        gridView.setState(LoadingFooter.State.Idle);
        loadPage(page);
    }

    @Override
    public void onRequestFailed(long callBackType) {
        super.onRequestFailed(callBackType);
        // After a failed later page, page steps back so the next scroll asks for the same page
        // again. A failed page 1 leaves page unchanged.
        if (callBackType == 22L && page > 1) {
            page--;
            gridView.setState(LoadingFooter.State.Idle);
        }
    }

    @Override
    public void onRequestSuccess(long callBackType, String data) {
        super.onRequestSuccess(callBackType, data);
        if (callBackType == 22L) {
            ResponseInfo info = ParseUtil.parseSingleItems(data);
            // A non-200 code in the parsed result shows its message and returns, leaving the grid
            // and footer as they were.
            if (info.code != 200) {
                ToastUtil.showToast(context, info.msg);
                return;
            }
            items = (List<Single>) info.data;

            // For example, with a total of 25, page 2 covers 20 items so the footer stays Idle.
            // Page 3 covers 30, which is at least 25, so the footer switches to TheEnd.
            if (info.total <= this.page * 10) {
                gridView.setState(LoadingFooter.State.TheEnd);
            } else {
                gridView.setState(LoadingFooter.State.Idle);
            }

            if (items != null) {
                // Page 1 comes from a resume or refresh, so the old rows are dropped before new
                // ones are added.
                if (page == 1) {
                    adapter.clear();
                }
                // An empty page ends paging even if total suggested more items.
                if (items.size() == 0) {
                    gridView.setState(LoadingFooter.State.TheEnd);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.addAll(items);
                    adapter.notifyDataSetChanged();
                    gridView.loadComplete();

                }
            } else {
                gridView.setState(LoadingFooter.State.TheEnd);
            }
        }
    }

    @Override
    public void onLoadNext() {
        // Paging is skipped while a pull-to-refresh is running, so the two cannot both change page
        // at once.
        if (!swipeRefresh.isRefreshing()) {
            page++;
            loadPage(page);
        }
    }


    @Override
    public void onItemClick(Single product, View view) {

        if (product != null) {
            intent = new Intent(context, CommodityDetailsActivity.class);
            // The details screen receives only the item's id, under the product_id key.
            intent.putExtra("product_id", product.getId());
            // Where supported, the details screen scales up from the tapped cell's bounds.
            // Otherwise it starts without a transition.
            if (Util.canUseActivityTransition()) {
                ActivityOptions options = ActivityOptions.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
                getActivity().startActivity(intent, options.toBundle());
            } else {
                startActivity(intent);
            }
        }

    }
}
