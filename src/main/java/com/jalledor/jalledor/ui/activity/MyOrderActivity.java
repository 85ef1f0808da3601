/*
 * Shows a paged list of orders fetched from the server, filtered by an order status passed in the
 * intent, and opens a detail screen for a tapped order. onResume resets to page 1 and the grid's
 * load-next callback advances pageNo; both then go through requestOrders, whose tagged reply
 * arrives in onRequestSuccess. pageNo is shared state: on success it decides between replacing and
 * appending and whether more pages remain, and a failed request steps it back. A ViewFlipper
 * switches from its initial child to child 1 on a non-empty page, or to child 2 when the data is
 * empty or missing.
 */
package com.jalledor.jalledor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.jalledor.jalledor.bean.Order;
import com.jalledor.jalledor.bean.OrderItem;
import com.jalledor.jalledor.bean.Page;
import com.jalledor.jalledor.bean.ResponseInfo;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.listener.OnClickObjectListener;
import com.jalledor.jalledor.listener.OnLoadNextListener;
import com.jalledor.jalledor.ui.adapters.MyOrderAdapter;
import com.jalledor.jalledor.utils.AppManager;
import com.jalledor.jalledor.utils.LogUtils;
import com.jalledor.jalledor.utils.ParseUtil;
import com.jalledor.jalledor.views.LoadingFooter;
import com.jalledor.jalledor.views.PageStaggeredGridView;
import com.jalledor.jalledor.views.swipeback.SwipeBackActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyOrderActivity extends SwipeBackActivity implements View.OnClickListener,
        OnClickObjectListener, OnLoadNextListener {

    private Intent intent;
    private ExecutorService executor;

    /**
     * Order status filter, read once from the "status" extra. A missing extra gives 0, which is
     * sent as a real filter.
     */
    private int orderStatus;

    @InjectView(R.id.view_flipper)
    ViewFlipper viewFlipper;
    @InjectView(R.id.page_stagger_grid_view)
    PageStaggeredGridView gridView;
    @InjectView(R.id.hint_txt)
    TextView hint;

    @InjectView(R.id.navigationbar_left)
    LinearLayout back ;
    @InjectView(R.id.navigation_bar)
     RelativeLayout navigationBar ;
    @InjectView(R.id.navigationbar_title)
    TextView title ;
    @InjectView(R.id.navigationbar_left_image)
    ImageView leftImg ;

    private MyOrderAdapter orderAdapter;
    /**
     * Starts as the list handed to the adapter, but onRequestSuccess reassigns it to each
     * response's page. After the first reply it holds only the latest page, not the adapter's
     * contents.
     */
    private List<Order> orders = new ArrayList<>();
    /**
     * Tag put on list requests so that the shared success and error callbacks can pick out their
     * replies.
     */
    private static final long ORDER_LIST_REQUEST_TYPE = 2988L;
    /**
     * 1-based page number of the latest list request. The page size is fixed at 10.
     */
    private int pageNo = 1;
    /**
     * Reused for every request and cleared first, so a status from an earlier request cannot carry
     * over.
     */
    private Map<String , Object> requestParams = new HashMap<>();

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_order);

        ButterKnife.inject(this);

        initView();
    }

    private void initView() {
        intent = getIntent();

        orderStatus = intent.getIntExtra("status", 0);

        viewFlipper.setDisplayedChild(0);

        back.setOnClickListener(this);

        navigationBar.setBackgroundResource(R.color.white);
        title.setText("我的订单");

        executor = Executors.newSingleThreadExecutor();

        // The adapter is built over the orders list and reports a tapped order to this activity
        // through onClick(Object).
        orderAdapter = new MyOrderAdapter(this , R.layout.my_order_item , orders);
        orderAdapter.setListener(this);
        gridView.setAdapter(orderAdapter);
        // Reaching the end of the grid calls onLoadNext.
        gridView.setLoadNextListener(this);

        hint.setText("暂无订单");

        leftImg.setColorFilter(getResources().getColor(R.color.black));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navigationbar_left:
                AppManager.getInstance().finishActivity(this);
                break;
        }
    }

    /**
     * Serializes the optional status and a Page for pageNo with size 10 into JSON, then sends it
     * to the list endpoint tagged ORDER_LIST_REQUEST_TYPE. The reply returns through
     * onRequestSuccess or onRequestError.
     */
    private void requestOrders(){
        requestParams.clear();
        Page page = new Page();
        page.setPageNum(pageNo);
        page.setPageSize(10);
        // status 20 requests orders of every status
        if(orderStatus != 20){
            requestParams.put("status", orderStatus);
        }
        requestParams.put("page", page);


        HttpBean bean = new HttpBean();
        bean.json = JSON.toJSONString(requestParams);
        bean.url = StringUtil.getUrl(42);
        bean.type = ORDER_LIST_REQUEST_TYPE;
        sendRequest(bean);
    }

    @Override
    public void onRequestError(long typeTag) {
        super.onRequestError(typeTag);

        // Undoes the increment from onLoadNext so the next scroll retries the same page. For
        // example, if page 3 fails, pageNo drops to 2 and the next load asks for 3 again. Page 1
        // stays at 1.
        if(typeTag == ORDER_LIST_REQUEST_TYPE){
            if(pageNo != 1){
                pageNo--;
            }
        }

    }

    @Override
    public void onRequestSuccess(long typeTag, String message) {
        super.onRequestSuccess(typeTag, message);

        if(typeTag == ORDER_LIST_REQUEST_TYPE){

            // A null parse result leaves the list, footer state and flipper untouched.
            ResponseInfo info = ParseUtil.parseOrders(message);

            if(info != null){
                orders = (List<Order>) info.data;

                // Pages hold 10 orders, so the end is reached once pageNo * 10 covers total. With
                // total 25, page 2 (20) gives Idle and page 3 (30) gives TheEnd.
                if(info.total <= pageNo * 10){
                    gridView.setState(LoadingFooter.State.TheEnd);
                }else{
                    gridView.setState(LoadingFooter.State.Idle);
                }

                if(orders!= null){
                    if(orders.size() != 0){
                        viewFlipper.setDisplayedChild(1);

                        // Page 1 replaces the adapter contents, which happens every time onResume
                        // runs. Later pages append.
                        if(pageNo == 1){
                            orderAdapter.clear();
                        }

                        orderAdapter.addAll(orders);
                        orderAdapter.notifyDataSetChanged();

                        // cancelled and deleted orders are not listed
                        for(Order order : orders){
                            // Only the page just received is scanned, after addAll. Earlier pages
                            // were filtered when they arrived, and the adapter is refreshed after
                            // each removal.
                            int status = order.getStatus();
                            if(status == 14 || status == 16){
                                orderAdapter.remove(order);
                                orderAdapter.notifyDataSetChanged();
                            }
                        }

                    }else {
                        // Empty or missing data switches to child 2.
                        viewFlipper.setDisplayedChild(2);
                    }
                }else {
                    viewFlipper.setDisplayedChild(2);
                }
            }
        }
    }

    @Override
    public void onClick(Object object) {
        // Called by the adapter with the tapped Order. Orders without items are ignored. Others
        // open PayDetailActivity with the order in the "order" extra, which that screen reads back
        // with getSerializableExtra.
        Order order = (Order) object;

        LogUtils.debug("MyOrderActivity 154 object == "+JSON.toJSONString(object));

        if(order != null){
            List<OrderItem> orderItems = order.getOrderItemList();
            if(orderItems == null || orderItems.size() == 0){
                return;
            }

            intent = new Intent(MyOrderActivity.this , PayDetailActivity.class);
            intent.putExtra("order", order);
            startActivity(intent);

        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Because of this reset, returning from the detail screen, for example after a cancel or
        // delete, reloads page 1 and replaces the list.
        pageNo = 1;
        requestOrders();
    }

    @Override
    public void onLoadNext() {
        // Advanced before the request is sent; onRequestError rolls it back if the request fails.
        pageNo++;
        requestOrders();
    }
}
