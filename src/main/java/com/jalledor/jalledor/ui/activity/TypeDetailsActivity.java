/*
 * Lists the products of one category, or the active items when the intent's active flag is set, in
 * a paged staggered grid with pull-to-refresh and load-more. initView reads name, catId and active
 * from the intent and loads page 1. onRefresh resets page to 1 and onLoadNext increments it; both
 * then pick the same loader. Each load runs the blocking YuyuService call on a cached thread pool
 * and posts the reply to handler, tagged with the page it asked for. The handler drops replies for
 * pages past the current one, sets the footer, and clears the adapter before adding page 1.
 */
package com.jalledor.jalledor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.ProductBean;
import com.jalledor.jalledor.bean.ResponseInfo;
import com.jalledor.jalledor.listener.OnLoadNextListener;
import com.jalledor.jalledor.ui.adapters.TypeDetailsAdapter;
import com.jalledor.jalledor.utils.AppManager;
import com.jalledor.jalledor.utils.YuyuService;
import com.jalledor.jalledor.views.LoadingFooter;
import com.jalledor.jalledor.views.PageStaggeredGridView;
import com.jalledor.jalledor.views.swipeback.SwipeBackActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TypeDetailsActivity extends SwipeBackActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, OnLoadNextListener, TypeDetailsAdapter.TypeOnClickListener {

    @Override
    public Activity getActivity() {
        return TypeDetailsActivity.this;
    }

    @InjectView(R.id.navigation_bar)
    RelativeLayout navigationBar;
    @InjectView(R.id.navigationbar_left)
    LinearLayout back;
    @InjectView(R.id.navigationbar_title)
    TextView title;
    @InjectView(R.id.swipe_container)
    SwipeRefreshLayout swipeRefresh;
    @InjectView(R.id.page_grid_view)
    PageStaggeredGridView pageGrid;

    /**
     * The highest page requested so far. It starts at 1, goes back to 1 on refresh, and is
     * compared with each reply's page in the handler.
     */
    int page = 1;
    private String name = "";
    /**
     * Passed to the adapter's constructor, then reassigned in the handler to each reply's data.
     */
    List<ProductBean> products = new ArrayList<>();
    TypeDetailsAdapter adapter;
    /**
     * A cached pool, so a refresh and a load-more can run at the same time on separate threads.
     */
    private ExecutorService executor;

    YuyuService service;
    private Intent intent;
    int catId;
    private boolean active;
    Message message = new Message();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_twoce_grid_1);
        ButterKnife.inject(TypeDetailsActivity.this);
        initView();
    }

    private void initView() {
        intent = getIntent();
        name = intent.getStringExtra("name");
        catId = intent.getIntExtra("catId", 0);
        // active decides, for every load on this screen, whether getActiveItems is used instead of
        // getItemsByCategory.
        active = intent.getBooleanExtra("active", false);
        title.setText(name);
        back.setOnClickListener(this);
        navigationBar.setBackgroundResource(R.color.white);
        pageGrid.setLoadNextListener(this);
        swipeRefresh.setOnRefreshListener(this);
        pageGrid.setState(LoadingFooter.State.Idle);

        swipeRefresh.setColorSchemeResources(R.color.oranges, R.color.navigationbarcolor, R.color.pumpkin, R.color.pomegranate);
        adapter = new TypeDetailsAdapter(TypeDetailsActivity.this, R.layout.pinterest_list_item, products);
        adapter.setItemClickListener(this);
        pageGrid.setAdapter(adapter);
        // The executor and service must exist before the first load below.
        executor = Executors.newCachedThreadPool();
        service = YuyuService.getInstance(this);
        if (!active)
            loadPage(page);
        else loadActivePage();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navigationbar_left:
                AppManager.getInstance().finishActivity(this);
                break;
        }
    }

    @Override
    public void onLoadNext() {
        ++page;
        if (!active)
            loadPage(page);
        else loadActivePage();
    }

    @Override
    public void onRefresh() {
        page = 1;
        if (!active)
            loadPage(page);
        else loadActivePage();
    }

    /**
     * The page arrives as a final parameter, so the background thread uses the value from the time
     * of the call.
     */
    private void loadPage(final int page) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Asks for 10 items per page, and the handler's end check multiplies by the same
                // 10.
                final ResponseInfo responseInfo = service.getItemsByCategory(10, page, catId);
                Message message = handler.obtainMessage(); // 刷新和下一页可能同时在请求，各用各的消息
                message.what = 0x15;
                message.arg1 = page; // 这次请求的是第几页
                message.obj = responseInfo;
                handler.sendMessage(message);
            }
        });
    }

    private void loadActivePage() {
        // Copies page before queuing the task, because the runnable runs later and page may have
        // changed by then.
        final int pageNo = page;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final ResponseInfo responseInfo = service.getActiveItems(10, pageNo, catId);
                Message message = handler.obtainMessage(); // 刷新和下一页可能同时在请求，各用各的消息
                message.what = 0x15;
                message.arg1 = pageNo; // 这次请求的是第几页
                message.obj = responseInfo;
                handler.sendMessage(message);
            }
        });
    }

    @Override
    public void onItemClick(ProductBean productBean) {
        intent = new Intent(TypeDetailsActivity.this, CommodityDetailsActivity.class);
        intent.putExtra("product_id", productBean.getId());
        startActivity(intent);
    }

    /**
     * Built as a field while the activity is created on the main thread, so handleMessage runs
     * there and may update the views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0x15:
                    if (msg.arg1 > page) break; // 请求之后又刷新了：这一页已过时
                    dismissProgress();
                    swipeRefresh.setRefreshing(false);
                    ResponseInfo info = (ResponseInfo) msg.obj;
                    // With a total of 25: page 2 compares 25 with 20 and stays Idle, while page 3
                    // compares 25 with 30 and shows TheEnd.
                    if (info.total < msg.arg1 * 10) {
                        pageGrid.setState(LoadingFooter.State.TheEnd);
                    } else {
                        pageGrid.setState(LoadingFooter.State.Idle);
                    }
                    // On code 400 the server's message is shown and the list is left unchanged.
                    if (info.code == 400) {
                        showToast(info.msg);

                    } else {
                        products = (List<ProductBean>) info.data;
                        // A null or empty page adds nothing, so a refresh that returns no items
                        // keeps the old list.
                        if (products != null && products.size() != 0) {
                            // Page 1 replaces the list, so a refresh does not duplicate items,
                            // while later pages append.
                            if (msg.arg1 == 1) {
                                adapter.clear();
                            }
                            adapter.addAll(products);
                            adapter.notifyDataSetChanged();
                        }

                    }
                    break;
            }
        }
    };
}
