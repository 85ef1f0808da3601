/*
 * Shows one order passed in the "order" extra and offers the actions its status allows. initView
 * fills the header, item rows, amounts and address, and maps the status code to a state label plus
 * left and right button texts. onClick later dispatches on those same texts, so the label strings
 * also act as action keys. Each action sends a tagged request. onRequestSuccess closes the screen
 * after cancel, delete or receipt confirmation, or hands the returned sign to ZhifubaoUtils, whose
 * outcome comes back through the PayListener methods.
 */
package com.jalledor.jalledor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.HttpBean;
import com.jalledor.jalledor.bean.Order;
import com.jalledor.jalledor.bean.OrderItem;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.listener.PayListener;
import com.jalledor.jalledor.ui.adapters.OrderItemAdapter;
import com.jalledor.jalledor.ui.webview.WebViewActivity;
import com.jalledor.jalledor.utils.AppManager;
import com.jalledor.jalledor.utils.zhifubaoplay.ZhifubaoUtils;
import com.jalledor.jalledor.views.swipeback.SwipeBackActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayDetailActivity extends SwipeBackActivity implements View.OnClickListener ,PayListener{

    private Intent intent ;
    private Order order ;
    /**
     * Set only by the status switch, together with rightButtonText. It stays empty when the status
     * has no action, so a click on that button matches no branch in onClick.
     */
    private String leftButtonText = "";
    private String rightButtonText = "";
    private OrderItemAdapter itemAdapter ;
    private long createdTime;
    private String orderNum ;
    /**
     * Sum of price times buyNum over the order's items, computed once in initView. It is shown as
     * the goods price, separately from the server's totalFee.
     */
    private double totalAmount ;

    @InjectView(R.id.navigation_bar)
    RelativeLayout bar ;
    @InjectView(R.id.navigationbar_left)
    LinearLayout back ;
    @InjectView(R.id.navigationbar_title)
    TextView title ;
    @InjectView(R.id.navigationbar_left_image)
    ImageView leftImg ;

    @InjectView(R.id.order_number)
    TextView orderNumber ;
    @InjectView(R.id.state)
    TextView state ;
    @InjectView(R.id.time)
    TextView time ;
    @InjectView(R.id.address)
    TextView address ;
    @InjectView(R.id.item)
    LinearLayout item ;
    @InjectView(R.id.pay_type)
    TextView payType ;
    @InjectView(R.id.price)
    TextView price ;
    @InjectView(R.id.carriage_price)
    TextView carriagePrice ;
    @InjectView(R.id.total_price)
    TextView totalPrice ;
    @InjectView(R.id.check_logistics_left)
    TextView checkLogisticsLeft ;
    @InjectView(R.id.check_logistics)
    TextView checkLogistics ;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pay_detail);

        ButterKnife.inject(this);

        initView();
    }

    private void initView() {

        leftImg.setColorFilter(getResources().getColor(R.color.black));

        intent = getIntent();

        bar.setBackgroundResource(R.color.white);
        title.setText("订单详情");
        back.setOnClickListener(this);

        // Without an order there is nothing to show, so the screen closes and the rest of setup is
        // skipped. The later handlers check order for null because of this path.
        order = (Order) intent.getSerializableExtra("order");
        if (order == null){
            AppManager.getInstance().finishCurrentActivity();
            return;
        }
        itemAdapter = new OrderItemAdapter(this);

        createdTime = order.getCreated();
        // A zero timestamp leaves the time view with its layout text.
        if(createdTime != 0){
            String createdText = StringUtil.formatTime(createdTime);
            time.setText("下单时间："+createdText);
        }


        orderNum = order.getOrderNum();
        orderNumber.setText("订单号:"+orderNum);


        List<OrderItem> orderItems = order.getOrderItemList();
        if(orderItems != null && orderItems.size() != 0){
            // Rows come from calling the adapter's getView directly with no recycled view, and are
            // added to a plain LinearLayout, so every item is inflated at once.
            item.removeAllViews();

            itemAdapter.addAll(orderItems);
            int count = itemAdapter.getCount();
            for(int i = 0 ; i < count ;i++){
                View view = itemAdapter.getView(i , null , item);
                item.addView(view);
                int buyNum = itemAdapter.getItem(i).getBuyNum();
                // For example, items at 19.9 x 2 and 5 x 1 give totalAmount 44.8.
                totalAmount += (itemAdapter.getItem(i).getPrice() * buyNum);
            }

        }


        int payTypeInt = order.getPayType();
        String payTypeString ;
        // Pay type 0 is shown as WeChat (微信); any other value is shown as Alipay (支付宝).
        payTypeString = payTypeInt == 0 ? "微信" : "支付宝";
        payType.setText(payTypeString);

        // The amount is formatted to two decimals and a ".00" is then dropped. So 44.8 shows
        // ￥44.80 and 45.0 shows ￥45.
        price.setText("￥"+String.format("%.2f", totalAmount).replace(".00" , ""));

        int shippingCost = order.getShippingCost();
        carriagePrice.setText("￥"+shippingCost);

        double totalFee = order.getTotalFee();

        SpannableStringBuilder sb = new SpannableStringBuilder("实付款：" + String.format("%.2f", totalFee).replace(".00" , ""));
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        // The span starts at 4, the length of the "实付款：" prefix, so only the amount is red.
        sb.setSpan(redSpan, 4, sb.length() , Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        totalPrice.setText(sb);

        int status = order.getStatus();
        String stateString = "";
        // Statuses 14, 16, 10 and 2 set no button text, which leaves both buttons with their
        // layout text and makes their clicks do nothing. Any code not listed also leaves the state
        // label empty.
        switch (status){
            case 14:
                stateString = "已取消订单";
                break;
            case 16:
                stateString = "已删除订单";
                break;
            case 8:
                stateString = "已收货";
                leftButtonText = "查看物流";
                rightButtonText = "确认收货";
                break;
            case 6:
                stateString = "已发货";
                leftButtonText = "查看物流";
                rightButtonText = "确认收货";
                break;
            case 12:
                stateString = "交易完成";
                leftButtonText = "删除订单";
                rightButtonText = "再次购买";
                break;
            case 10:
                stateString = "已退货";
                break;
            case 0:
                stateString = "待付款";
                leftButtonText = "取消订单";
                rightButtonText = "继续支付";
                break;
            case 4:
                stateString = "等待发货";
                leftButtonText = "正在打包发货···";
                rightButtonText = "确认收货";
                break;
            case 2:
                stateString = "已付款";
                break;

        }

        // Status 4 (waiting for shipment) hides the right button and turns the left one into a
        // plain label. Its text matches no branch in onClick.
        if(leftButtonText.equals("正在打包发货···")){
            checkLogistics.setVisibility(View.GONE);
            checkLogisticsLeft.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        if(!TextUtils.isEmpty(rightButtonText)){
            checkLogistics.setText(rightButtonText);
        }

        if(!TextUtils.isEmpty(leftButtonText)){
            checkLogisticsLeft.setText(leftButtonText);
        }

        checkLogistics.setOnClickListener(this);
        checkLogisticsLeft.setOnClickListener(this);

        state.setText(stateString);

        String receiverName =order.getReceiverName();
        String receiverMobile = order.getReceiverMobile();
        String receiverAddress = order.getReceiverAddress();
        // If any one of name, mobile or address is empty, all three are blanked rather than shown
        // partly.
        if(TextUtils.isEmpty(receiverName)|| TextUtils.isEmpty(receiverMobile) || TextUtils.isEmpty(receiverAddress)){
            showAddress("", "", "");
        }else{
            showAddress(receiverName,receiverMobile,receiverAddress);
        }

    }

    private void showAddress(String receiverName,String receiverMobile,String receiverAddress) {
        // The literal text "null" is removed from each part. Name and mobile are joined with four
        // spaces, and a blank line comes before the address.
        address.setText(receiverName.replace("null", "")+"    "+receiverMobile.replace("null","")+"\n\n"+receiverAddress.replace("null", ""));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.navigationbar_left:
                AppManager.getInstance().finishActivity(this);
                break;
            case R.id.check_logistics_left:
                if(order != null){

                    // These branches compare against the exact labels set by the status switch, so
                    // changing a label there also changes which action runs.
                    if(leftButtonText.equals("取消订单")){
                        Map<String , Object> params = new HashMap<>();
                        params.put("id", order.getId());
                        HttpBean bean = new HttpBean();
                        bean.json = JSON.toJSONString(params);
                        bean.type = CANCEL_ORDER_TYPE;
                        bean.url = StringUtil.getUrl(45);
                        sendRequest(bean);
                    }else if(leftButtonText.equals("查看物流")){
                        String company = order.getLogistics();
                        String number = order.getLogisticsNo();
                        // Both the logistics company and the tracking number are needed; without
                        // either, the tap does nothing.
                        if(!TextUtils.isEmpty(company) && !TextUtils.isEmpty(number)){
                            String url = StringUtil.getLogisticsUrl(company , number);
                            intent = new Intent(this, WebViewActivity.class);
                            intent.putExtra("name", "物流信息");
                            intent.putExtra("url",url);
                            startActivity(intent);
                        }

                    }else if(leftButtonText.equals("删除订单")){
                        Map<String , Object> params = new HashMap<>();
                        params.put("id", order.getId());
                        HttpBean bean = new HttpBean();
                        bean.json = JSON.toJSONString(params);
                        bean.type = DELETE_ORDER_TYPE;
                        bean.url = StringUtil.getUrl(46);
                        sendRequest(bean);
                    }
                }
                break;

            case R.id.check_logistics:
                if(order != null){
                    // 继续支付 (continue payment) is set only for status 0. 确认收货 (confirm receipt) is
                    // set for statuses 4, 6 and 8, though status 4 hides this button.
                    if(rightButtonText.equals("继续支付")){
                        requestPayment();
                    }else if(rightButtonText.equals("确认收货")){
                        Map<String , Object> params = new HashMap<>();
                        params.put("id", order.getId());
                        HttpBean bean = new HttpBean();
                        bean.json = JSON.toJSONString(params);
                        bean.type = CONFIRM_RECEIPT_TYPE;
                        bean.url = StringUtil.getUrl(47);
                        sendRequest(bean);
                    }else if(rightButtonText.equals("再次购买")){
                    }
                }
                break;
        }
    }

    /**
     * Shows a progress dialog that both PAY_TYPE callbacks dismiss. order is non-null here because
     * onClick checks it before calling.
     */
    private void requestPayment() {
        showProgress("请稍候");
        Map<String , Object> params = new HashMap<>();
        params.put("id", order.getId());

        HttpBean bean = new HttpBean();
        bean.json = JSON.toJSONString(params);
        bean.type = PAY_TYPE;
        bean.url = StringUtil.getUrl(38);
        sendRequest(bean);
    }

    /**
     * Tags that route the shared request callbacks to the matching action. They are compared by
     * equality only.
     */
    private static final long PAY_TYPE = 772474L;
    private static final long DELETE_ORDER_TYPE = 195617332L;
    private static final long CANCEL_ORDER_TYPE = -1238072780L;
    private static final long CONFIRM_RECEIPT_TYPE = 12223028L;

    @Override
    public void onRequestError(long typeTag) {
        super.onRequestError(typeTag);

        // Only payment shows a progress dialog, so only its failure dismisses one. Other failures
        // leave the screen as it is.
        if(PAY_TYPE == typeTag){
            dismissProgress();
        }
    }

    @Override
    public void onRequestSuccess(long typeTag, String message) {
        super.onRequestSuccess(typeTag, message);

        if(typeTag == PAY_TYPE){
            dismissProgress();

            // Expects a JSON object whose "data" object holds "sign". Without either, no payment
            // starts, and the dialog has already been dismissed.
            JSONObject object = JSON.parseObject(message);
            JSONObject data = object.getJSONObject("data");
            if(data != null){
                String sign = data.getString("sign");
                if(!TextUtils.isEmpty(sign)){
                    // The static payListener is pointed at this activity so that the payment
                    // result reaches onPaySuccess or onPayError.
                    ZhifubaoUtils.pay(this, sign);
                    ZhifubaoUtils.payListener = this;

                }
            }
        }else if(typeTag == DELETE_ORDER_TYPE){
            dismissProgress();
            // Deleting, cancelling or confirming receipt all close this screen. MyOrderActivity
            // reloads page 1 in onResume, so its list shows the change.
            AppManager.getInstance().finishCurrentActivity();
        }else if(typeTag == CANCEL_ORDER_TYPE || typeTag == CONFIRM_RECEIPT_TYPE){
            dismissProgress();

            AppManager.getInstance().finishCurrentActivity();
        }
    }

    @Override
    public void onPaySuccess() {
        // A successful payment closes the detail screen.
        AppManager.getInstance().finishActivity(this);
    }

    @Override
    public void onPayError(String err) {
        // Empty error text shows no toast.
        if(!TextUtils.isEmpty(err)){
            showToast(err);
        }
    }

    @Override
    public void onPayResult(Map<String, String> result) {

    }
}
