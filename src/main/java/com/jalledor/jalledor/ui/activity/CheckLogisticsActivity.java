/*
 * Shows shipment tracking for a carrier and tracking number passed in the intent. initViews adds a
 * summary header row and calls loadLogistics, which fetches and parses the tracking JSON on a pool
 * thread into a ResponseInfo and posts it to the main-thread handler as message 0x63. The handler
 * switches the ViewFlipper from child 0, which stays visible while loading, to child 1 when the
 * code is 200. Child 1 holds the list filled by the adapter and the header filled by
 * showLogistics; any other result shows child 2. The back button finishes the screen through
 * AppManager.
 */
package com.jalledor.jalledor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.Logistics;
import com.jalledor.jalledor.bean.LogisticsItem;
import com.jalledor.jalledor.bean.ResponseInfo;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.ui.adapters.CheckLogisticsAdapter;
import com.jalledor.jalledor.utils.AppManager;
import com.jalledor.jalledor.utils.HttpUtils;
import com.jalledor.jalledor.utils.LogUtils;
import com.jalledor.jalledor.views.swipeback.SwipeBackActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 查看物流
 *
 */
public class CheckLogisticsActivity extends SwipeBackActivity implements View.OnClickListener {

    @InjectView(R.id.navigationbar_left)
    LinearLayout back;
    @InjectView(R.id.navigation_bar)
    RelativeLayout bar;
    @InjectView(R.id.navigationbar_title)
    TextView title;
    @InjectView(R.id.view_flipper)
    ViewFlipper viewFlipper;
    @InjectView(R.id.list_view)
    ListView listView;
    @InjectView(R.id.hint_txt)
    TextView hintTxt;


    private Intent intent;
    private TextView contentView;
    /**
     * Taken from the "logistics" and "logisticsNo" extras and passed together to
     * StringUtil.getLogisticsUrl.
     */
    String logistics, logisticsNo;
    CheckLogisticsAdapter adapter;
    /**
     * Starts empty and is replaced by the parsed list once a result with code 200 arrives.
     */
    List<LogisticsItem> items = new ArrayList<>();
    Message message = new Message();
    private ExecutorService executor;
    private LayoutInflater inflater;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_logistics);
        ButterKnife.inject(this);
        initViews();
    }

    private void initViews() {
        intent = getIntent();
        title.setText("物流信息");
        back.setOnClickListener(this);
        bar.setBackgroundResource(R.color.white);
        logistics = intent.getStringExtra("logistics");
        logisticsNo = intent.getStringExtra("logisticsNo");
        // A cached pool per screen; each loadLogistics call submits one task to it.
        executor = Executors.newCachedThreadPool();
        viewFlipper.setDisplayedChild(0);
        inflater = getLayoutInflater();
        // The header reuses the list row layout with is_view hidden. Its content TextView is
        // filled later by showLogistics, and the header is added before any adapter is set.
        View headerView = inflater.inflate(R.layout.logistics_item, null);
        headerView.findViewById(R.id.is_view).setVisibility(View.GONE);
        contentView = (TextView) headerView.findViewById(R.id.content);
        listView.addHeaderView(headerView);
        loadLogistics();

    }

    /**
     * getNo must not be null here, since its length sets the span offsets.
     */
    private void showLogistics(Logistics logistics) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("承运公司:");
        buffer.append(logistics.getCompany());
        buffer.append("\n");
        String no = logistics.getNo();
        buffer.append("物流单号:");
        buffer.append(no);
        SpannableStringBuilder builder = new SpannableStringBuilder(buffer);
        ForegroundColorSpan openSpan = new ForegroundColorSpan(getResources().getColor(R.color.black_60));
        // 一个span只能占一段范围,第二个标签另用一个
        ForegroundColorSpan noSpan = new ForegroundColorSpan(getResources().getColor(R.color.black_60));
        //设置指定位置的前景色
        builder.setSpan(openSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Colors the second label. With company "X" and no "123", the buffer "承运公司:X\n物流单号:123"
        // has length 15, so the span runs from 15-5-3=7 to 12, exactly the five characters
        // "物流单号:". The first span, 0 to 5, covers "承运公司:" the same way.
        builder.setSpan(noSpan, buffer.length() - 5 - no.length(), buffer.length() - no.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        contentView.setText(builder);

    }

    /* 物流接口 */
    private void loadLogistics() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the pool thread, so no views are touched here; the result reaches the UI
                // only through handler.
                String logisticsHttpUrl = StringUtil.getLogisticsUrl(logistics, logisticsNo);
                LogUtils.debug("CheckLogisticsActivity 161 url == " + logisticsHttpUrl);
                String  logData= HttpUtils.getRequest(logisticsHttpUrl);
                LogUtils.debug("CheckLogsticsActiviy 155 data == "+logData);
                ResponseInfo info=new ResponseInfo();
                // An empty or null response skips parsing and leaves info freshly constructed, the
                // same as when parsing fails.
                if(!TextUtils.isEmpty(logData)){
                    try {
                        String status=JSON.parseObject(logData).getString("status");
                        String msg=JSON.parseObject(logData).getString("message");
                        // A non-numeric status throws and lands in the catch. Any status other
                        // than "200" leaves info.data null, which leads to child 2.
                        info.code=Integer.parseInt(status);
                        info.msg=msg;
                        if(status.equals("200")){
                            JSONObject object=JSON.parseObject(logData).getJSONObject("result");
                            Logistics logistics=new Logistics();
                            List<LogisticsItem> list= JSON.parseArray(object.getString("list"),LogisticsItem.class);
                            // When "list" is missing or null, an empty list is used so the adapter
                            // never receives null.
                            if(list==null) list=new ArrayList<>(); // 刚发货还没有物流记录
                            LogUtils.debug("Check  166666 ======"+list.size());
                            logistics.setList(list);
                            logistics.setCom(object.getString("com"));
                            logistics.setCompany(object.getString("company"));
                            logistics.setNo(object.getString("no"));
                            // The status inside result is parsed too, and non-numeric text there
                            // also falls to the catch.
                            logistics.setStatus(Integer.parseInt(object.getString("status")));
                            info.data=logistics;
                        }
                    } catch (Exception e) { // 不是物流接口的JSON(如错误页)：显示错误页
                        LogUtils.error("CheckLogisticsActivity loadLogistics e == " + e);
                        // Discards the partly filled info, so a code of 200 set before the failure
                        // does not reach the handler.
                        info=new ResponseInfo();
                    }
                }
                // obtainMessage ties the message to handler, and sendMessage queues it for
                // handleMessage on the handler's thread.
                message = handler.obtainMessage();
                message.what = 0x63;
                message.obj=info;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Created during field initialization without an explicit Looper, so it binds to the thread
     * building the activity, which is the main thread, and handleMessage can change views.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0x63) {
                ResponseInfo info= (ResponseInfo) msg.obj;
                // Only code 200 shows the list; every other result switches to child 2.
                if(info.code==200){
                    viewFlipper.setDisplayedChild(1);
                    Logistics logistics= (Logistics) info.data;
                    if(logistics!=null){
                        items=logistics.getList();
                        if(items!=null) {
                            LogUtils.debug("CheckLogisticsActivity 116 size ====== "+items.size());
                            // A new adapter is built over the parsed items each time a result
                            // arrives.
                            adapter = new CheckLogisticsAdapter(CheckLogisticsActivity.this, R.layout.logistics_item, items);
                            listView.setAdapter(adapter);
                        }
                        // The header summary is filled even when the item list is null.
                        showLogistics(logistics);
                    }
                }else{
                    viewFlipper.setDisplayedChild(2);
                }

            }
        }
    };

    @Override
    public void onClick(View v) {
        // back is the only view registered with this listener.
        if (v == back) {
            AppManager.getInstance().finishActivity(this);
        }
    }
}
