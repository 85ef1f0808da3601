/*
 * Shows the user's applications as a paged staggered grid with pull-to-refresh and load-more.
 * Resuming while added, or pulling to refresh, resets page to 1, and load-more increments it.
 * fetchData then runs UserService.getMyApplies on a pooled background thread and posts the result
 * to handler as message 234. On handler's thread, that message updates the footer state and the
 * adapter rows. The page field is shared by these callbacks, the worker and the handler, and each
 * reads it when it runs rather than when the request was made. Tapping an item opens the commodity
 * details screen for its id.
 */
package com.jalledor.jalledor.ui.fragments;

import android.content.Context;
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
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.FreeFetchItem;
import com.jalledor.jalledor.bean.ResponseInfo;
import com.jalledor.jalledor.listener.OnLoadNextListener;
import com.jalledor.jalledor.ui.activity.CommodityDetailsActivity;
import com.jalledor.jalledor.ui.adapters.FreeAdapter;
import com.jalledor.jalledor.ui.adapters.MyApplyAdapter;
import com.jalledor.jalledor.utils.ToastUtil;
import com.jalledor.jalledor.utils.UserService;
import com.jalledor.jalledor.views.LoadingFooter;
import com.jalledor.jalledor.views.PageStaggeredGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyApplyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnLoadNextListener, FreeAdapter.OnFreeClickListener {
    @InjectView(R.id.swipe_container)
    SwipeRefreshLayout swipeRefresh;

    @InjectView(R.id.page_grid_view)
    PageStaggeredGridView gridView;

    @InjectView(R.id.hint_no_msg)
    TextView hintMsg;

    /**
     * Receives each successful page's data list in the handler; the adapter keeps its own rows via
     * clear and addAll.
     */
    List<FreeFetchItem> items = new ArrayList<>();

    @InjectView(R.id.view_flipper)
    ViewFlipper viewFlipper;

    int page = 1;

    private ExecutorService executor;
    Context context;
    MyApplyAdapter adapter;
    private Intent intent;
    /**
     * Holds a message that fetchData never uses; fetchData obtains its own message from handler
     * instead.
     */
    Message message = new Message();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item, container, false);
        // Fills the @InjectView fields from the inflated layout; setupViews, called next from
        // onViewCreated, depends on them being set.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getActivity();
        setupViews();
    }

    private void setupViews() {
        context = getActivity();
        // Creates the executor that fetchData needs, so onResume can only fetch after the view has
        // been set up.
        executor = Executors.newCachedThreadPool();
        swipeRefresh.setColorSchemeResources(R.color.oranges,
                R.color.navigationbarcolor,
                R.color.pumpkin,
                R.color.pomegranate);
        swipeRefresh.setOnRefreshListener(this);

        adapter = new MyApplyAdapter(context, R.layout.my_apply_item, items);
        adapter.setOnFreeClickListener(this);

        gridView.setAdapter(adapter);
        gridView.setLoadNextListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isAdded()) {
            // Each resume reloads from the first page, so coming back from the details screen
            // replaces the list with fresh data.
            page = 1;
            fetchData();
        }
    }

    private void fetchData() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs the blocking call off the main thread and reads page at the moment the task
                // runs.
                ResponseInfo information = UserService.getMyApplies(page);
                Message message = handler.obtainMessage();
                message.what = 234;
                message.obj = information;
                handler.sendMessage(message);
            }
        });

    }

    /**
     * A Handler built with no looper argument binds to the looper of the thread constructing the
     * fragment, and handleMessage touches views on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ResponseInfo info = (ResponseInfo) msg.obj;
            switch (msg.what) {
                case 234:
                    // Any code other than 200 stops the spinner, marks the footer TheEnd and shows
                    // the server message if it has one.
                    if (info.code == 200) {
                        items = (List<FreeFetchItem>) info.data;
                        swipeRefresh.setRefreshing(false);
                        // With ten rows per page, page 2 needs a total of at least 20 to stay
                        // Idle; a total of 15 gives TheEnd, and a total of 25 gives Idle.
                        if (info.total < page * 10) {
                            gridView.setState(LoadingFooter.State.TheEnd);
                        } else {
                            gridView.setState(LoadingFooter.State.Idle);
                        }
                        if (items != null) {
                            // The first page replaces the adapter's rows; later pages append to
                            // them.
                            if (page == 1)
                                adapter.clear();

                            adapter.addAll(items);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        swipeRefresh.setRefreshing(false);
                        gridView.setState(LoadingFooter.State.TheEnd);
                        final String error = info.msg;
                        if (!TextUtils.isEmpty(error)) {
                            ToastUtil.showToast(context, error);
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void onRefresh() {
        page = 1;
        fetchData();
    }

    @Override
    public void onLoadNext() {
        // Advances page before the fetch, so the end check in the handler compares against the new
        // page.
        page++;
        fetchData();
    }

    @Override
    public void onItemClick(FreeFetchItem item) {
        intent = new Intent(context, CommodityDetailsActivity.class);
        intent.putExtra("product_id", item.getItemId());
        context.startActivity(intent);
    }

    @Override
    public void onButtonClick(FreeFetchItem item) {
    }
}
