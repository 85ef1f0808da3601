/*
 * Order confirmation screen: it lists the items of the Order passed in the launching intent, shows
 * the goods total, shipping and grand total, and fills in the receiver from a default-address
 * request or from AddressManagerActivity. Pressing go_pay sends the receiver fields, payMethod and
 * the item maps as an order-creation request. Its response either goes to payWeChat, which signs a
 * PayReq and sends it through wxApi, or hands a sign string to ZhifubaoUtils. Both server replies
 * arrive in onRequestSuccess and are told apart by their request-type tag. address, phone and
 * consignee are written only by showAddress and read by the go_pay check and submitOrder. The
 * screen moves on to MyOrderActivity from onPaySuccess, or from onResume when
 * AppConfig.paySucceeded is set.
 */
package com.jalledor.jalledor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.AddressBean;
import com.jalledor.jalledor.bean.HttpBean;
import com.jalledor.jalledor.bean.NameValuePair;
import com.jalledor.jalledor.bean.Order;
import com.jalledor.jalledor.bean.OrderItem;
import com.jalledor.jalledor.bean.OrderPay;
import com.jalledor.jalledor.config.CommonConstant;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.listener.PayListener;
import com.jalledor.jalledor.ui.adapters.OrderItemAdapter;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.AppManager;
import com.jalledor.jalledor.utils.WXPay.MD5;
import com.jalledor.jalledor.utils.zhifubaoplay.ZhifubaoUtils;
import com.jalledor.jalledor.views.MyListView;
import com.jalledor.jalledor.views.swipeback.SwipeBackActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SelectPaymentActivity extends SwipeBackActivity implements View.OnClickListener, PayListener {


    /**
     * Holds the launching Intent after onCreate, then is overwritten with each Intent this screen
     * starts, so the "order" extra can only be read from it in initViews.
     */
    private Intent intent;
    @InjectView(R.id.navigationbar_left)
    LinearLayout back;
    @InjectView(R.id.navigationbar_title)
    TextView title;
    @InjectView(R.id.navigation_bar)
    RelativeLayout bar;
    @InjectView(R.id.content_title)
    TextView contentTitle;
    @InjectView(R.id.list_view)
    MyListView listView;
    @InjectView(R.id.mick_price)
    TextView mickPrice;
    @InjectView(R.id.carriage_price)
    TextView costPrice;//运费
    @InjectView(R.id.pay_type)
    RadioGroup payType;
    @InjectView(R.id.courier_type)
    RadioGroup courierType;
    @InjectView(R.id.price)
    TextView price;

    private StringBuffer signLog;
    @InjectView(R.id.go_pay)
    TextView goPay;
    @InjectView(R.id.navigationbar_left_image)
    ImageView leftImg;

    double subtotal;//小计金额

    private OrderItemAdapter itemAdapter;
    private Order order;
    private double goodsTotal;
    private double carriage;
    private double totalAmount;
    private IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);
    private PayReq payReq;
    private OrderPay orderPay;
    /**
     * Tags written to HttpBean.type and compared in onRequestSuccess to tell the default-address
     * response from the order-creation response; this class only needs the two values to differ.
     */
    final static private long addressRequestType = 9602140L;
    final static private long orderRequestType = 6759340L;
    /**
     * Request code for the address picker opened from content_title; onActivityResult ignores
     * results that carry any other code.
     */
    final static private int addressRequestCode = 22;
    // 0为微信支付，1：支付宝
    int payMethod = 1;

    private Map<String, Object> itemIdMap = new HashMap<>();
    String courierCode = "";//物流信息

    private Message message = new Message();
    private int ordersId;

    private int retryCount = 0;
    private Map<String,Object> extraParams = new HashMap<>();
    /**
     * One map per order item (id, itemSkuId, buyNum, itemSpecifications), built once in initViews
     * and sent as orderItemList by submitOrder.
     */
    private List<Map<String, Object>> orderItemMaps = new ArrayList<>();

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_payment);
        // Injection has to come before initViews, which dereferences the bound views immediately.
        ButterKnife.inject(this);
        intent = getIntent();
        signLog = new StringBuffer();
        payReq = new PayReq();
        wxApi.registerApp(CommonConstant.WX_APP_ID);
        initViews();
    }

    private void initViews() {
        leftImg.setColorFilter(getResources().getColor(R.color.black));
        back.setOnClickListener(this);
        title.setText("确认订单");
        bar.setBackgroundResource(R.color.white);
        goPay.setOnClickListener(this);
        itemAdapter = new OrderItemAdapter(this);
        listView.setAdapter(itemAdapter);
        // Null when no "order" extra was passed; the totals then stay at 0 and the content_title
        // click refuses to open the address picker.
        order = (Order) intent.getSerializableExtra("order");
        courierType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.ordinary_courier) {
                    if (subtotal < 59) {
                        courierCode = "";
                    } else {
                        courierCode = "";
                    }

                } else if (checkedId == R.id.s_f_courier) {
                    courierCode = "";
                    if (subtotal < 59) {
                        courierCode = "";
                    } else {
                        courierCode = "";
                    }
                }
            }
        });
        payType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.pay_zhifubao) {
                    payMethod = 1;
                } else if (checkedId == R.id.pay_wechat) {
                    payMethod = 0;
                }
            }
        });
        contentTitle.setOnClickListener(this);
        if (order != null) {
            List<OrderItem> orderItemList = order.getOrderItemList();
            if (orderItemList != null && orderItemList.size() != 0) {
                itemAdapter.addAll(orderItemList);
                // 获取提交订单需要的购物车IDs
                itemAdapter.notifyDataSetChanged();
                // Adds buyNum × price for each item, e.g. 2 × 49.5 plus 1 × 30 gives 129, and
                // records one map per item for the order request.
                for (int i = 0; i < orderItemList.size(); i++) {
                    goodsTotal += orderItemList.get(i).getBuyNum()
                            * orderItemList.get(i).getPrice();
                    // A new map is needed on each pass: reusing one map would make every list
                    // entry refer to the same object, which would hold only the last item.
                    itemIdMap = new HashMap<>();
                    itemIdMap.put("id", orderItemList.get(i).getId());
                    itemIdMap.put("itemSkuId", orderItemList.get(i).getItemSkuId());
                    itemIdMap.put("buyNum", orderItemList.get(i).getBuyNum());
                    itemIdMap.put("itemSpecifications", orderItemList.get(i).getItemSpecifications());
                    orderItemMaps.add(itemIdMap);
                }
            }
        }

        // Formatting with %.2f and then stripping ".00" prints whole amounts without decimals,
        // e.g. 129.0 becomes "129" while 129.5 stays "129.50".
        mickPrice.setText("" + String.format("%.2f", goodsTotal).replace(".00", ""));
        // Shipping is 10 when the goods total is below 199 and free from 199 up: 129 gives
        // carriage 10 and a price of 139, while 199 gives 0 and 199.
        if (goodsTotal < 199) {
            carriage = 10;
        } else {
            carriage = 0;
        }
        requestAddress();
        costPrice.setText("" + String.format("%.2f", carriage).replace(".00", ""));
        price.setText("" + String.format("%.2f", carriage + goodsTotal).replace(".00", ""));
        // Empties address, phone and consignee, so go_pay rejects payment until showAddress runs
        // again with data from the default-address response or from the picker.
        showAddress("", "", "");
    }

    /**
     * 成功
     */
    @Override
    public void onPaySuccess() {
        // Goes to the order list straight away rather than waiting for onResume to see
        // AppConfig.paySucceeded.
        dismissProgress();
        goToOrderList();
    }

    /**
     * 失败
     */
    @Override
    public void onPayError(String errMsg) {
        dismissProgress();
        showToast(errMsg);
    }

    /**
     * 处理支付宝支付结果
     *
     * @param errMsg 结果
     */
    @Override
    public void onPayResult(Map<String, String> errMsg) {
        // Only hides the progress dialog; the result map is not read here, and goPay stays
        // disabled until onResume enables it.
        dismissProgress();
    }

    /**
     * Fills payReq from the order response, which is passed in as a map. appId and partnerId come
     * from CommonConstant, and the rest from prepay_id, nonce_str and timestamp. Without a
     * prepay_id only a toast is shown and nothing is sent; otherwise the six fields are signed and
     * the request is handed to wxApi.
     */
    private void payWeChat(Map<String, Object> result) {
        payReq.appId = CommonConstant.WX_APP_ID;
        payReq.partnerId = CommonConstant.WX_PARTNER_ID;
        if (TextUtils.isEmpty((CharSequence) result.get("prepay_id"))) {
            showToast("获取微信支付订单失败");
        } else {
            payReq.prepayId = (String) result.get("prepay_id");
            payReq.packageValue = "Sign=WXPay";
            payReq.nonceStr = (String) result.get("nonce_str");
            payReq.timeStamp = (String) result.get("timestamp");
            // The pairs are added in ascending key order, and signParams joins them in list order,
            // so adding or reordering a pair changes the resulting signature.
            List<NameValuePair> signParams = new LinkedList<NameValuePair>();
            signParams.add(new NameValuePair("appid", payReq.appId));
            signParams.add(new NameValuePair("noncestr", payReq.nonceStr));
            signParams.add(new NameValuePair("package", payReq.packageValue));
            signParams.add(new NameValuePair("partnerid", payReq.partnerId));
            signParams.add(new NameValuePair("prepayid", payReq.prepayId));
            signParams.add(new NameValuePair("timestamp", payReq.timeStamp));
            payReq.sign = signParams(signParams);
            signLog.append("sign\n" + payReq.sign + "\n\n");
            wxApi.registerApp(CommonConstant.WX_APP_ID);
            wxApi.sendReq(payReq);
        }
    }

    /**
     * Joins the pairs as name=value&, appends key= plus CommonConstant.WX_API_KEY, and returns the
     * upper-cased result of MD5.getMessageDigest over the string's bytes. For example, the signed
     * string has the form
     * appid=A&noncestr=N&package=Sign=WXPay&partnerid=P&prepayid=X&timestamp=T&key=K.
     */
    private String signParams(List<NameValuePair> signParams) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < signParams.size(); i++) {
            sb.append(signParams.get(i).getName());
            sb.append('=');
            sb.append(signParams.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append(CommonConstant.WX_API_KEY);

        signLog.append("sign str\n" + sb.toString() + "\n\n");
        String appSign = MD5.getMessageDigest(sb.toString().getBytes())
                .toUpperCase();
        return appSign;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navigationbar_left:
                AppManager.getInstance().finishActivity(this);
                break;

            case R.id.go_pay:
                try {
                    // Only the address is required here; consignee and phone are sent as they
                    // stand, possibly empty.
                    if (TextUtils.isEmpty(address)) {
                        showToast("请填写收货人信息!");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("请填写收货人信息!");
                    return;
                }
                // Disabling the button blocks a second submit while the request is pending;
                // onRequestError and onResume enable it again.
                goPay.setEnabled(false);
                showProgress("正在创建支付连接...");
                // Clears the shared success flag, so a value left over from an earlier payment
                // cannot send onResume to the order list.
                AppConfig.paySucceeded = false;
                submitOrder();
                break;
            case R.id.content_title://收货人地址，调用地址选择页面
                if (order == null) {
                    showToast("订单信息有误");
                    return;
                }
                // Passes the current receiver values and the order id to AddressManagerActivity;
                // the chosen address comes back through onActivityResult.
                intent = new Intent(this, AddressManagerActivity.class);
                intent.putExtra("Result", true);
                intent.putExtra("callback", true);
                intent.putExtra("orderId",order.getId());
                intent.putExtra("consignee",consignee);
                intent.putExtra("phone",phone);
                intent.putExtra("address",address);
                startActivityForResult(intent, addressRequestCode);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == addressRequestCode) {
            // Only result code 98 carries an address; any other result, such as the user backing
            // out, leaves the shown address as it was.
            if (resultCode == 98) {//获取地址信息并填写到页面相应的位置
                AddressBean address = (AddressBean) data.getSerializableExtra("address");
                if (address != null) {
                    showAddress(address.getReceiverName(), address.getReceiverMobile(), address.getReceiverAddress());
                }

            }
        }
    }

    private String address;
    private String phone;
    private String consignee;

    /**
     * Turns null or empty arguments into "", stores the three values read by onClick and
     * submitOrder, and shows "name    mobile" on a line above the address. The text "null" is
     * removed only from the displayed string, not from the stored fields.
     */
    private void showAddress(final String receiverName, final String receiverMobile, final String receiverAddress) {
        String name = "";
        String mobile = "";
        String addressTemp = "";
        if (!TextUtils.isEmpty(receiverName)) {
            name = receiverName;
        }
        if (!TextUtils.isEmpty(receiverMobile)) {
            mobile = receiverMobile;
        }
        if (!TextUtils.isEmpty(receiverAddress)) {
            addressTemp = receiverAddress;
        }
        address=addressTemp;
        phone=mobile;
        consignee=name;
        contentTitle.setText(name.replace("null", "") + "    " + mobile.replace("null", "") + "\n" + addressTemp.replace("null", ""));
    }

    /**
     * 提交订单去创建订单
     */
    private void submitOrder() {
        // Body fields are the receiver values from showAddress, payMethod as 0 or 1, and the item
        // maps built in initViews; the reply is routed by orderRequestType.
        Map<String, Object> params = new HashMap<>();
        params.put("receiverAddress", address);
        params.put("receiverMobile", phone);
        params.put("receiverName", consignee);
        params.put("payType", payMethod);
        params.put("orderItemList", orderItemMaps);

        HttpBean httpBean = new HttpBean();
        httpBean.json = JSON.toJSONString(params);
        httpBean.type = orderRequestType;
        httpBean.url = StringUtil.getUrl(44);
        sendRequest(httpBean);
    }

    /**
     * backBtn 按返回键时，通过支付宝或微信成功返回时，直接去我的订单里面，看是否有已经支付的
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Re-enabled on every resume, including the return from the address picker or a payment
        // app, so the user can submit again.
        goPay.setEnabled(true);
        if (AppConfig.paySucceeded) {
            goToOrderList();
        }
    }

    private void goToOrderList() {
        intent = new Intent(this, MyOrderActivity.class);
        intent.putExtra("status", 20);
        startActivity(intent);
        AppManager.getInstance().finishActivity(this);
    }

    /**
     * 请求当前的默认地址
     */
    private void requestAddress() {
        HttpBean httpBean = new HttpBean();
        httpBean.type = addressRequestType;
        httpBean.url = StringUtil.getUrl(43);
        sendRequest(httpBean);
    }

    @Override
    public void onRequestSuccess(long requestType, String data) {
        super.onRequestSuccess(requestType, data);
        if (requestType == addressRequestType) {
            // The default address is read from the "data" object; if that object is missing, the
            // current address is left untouched.
            JSONObject object = JSON.parseObject(data);
            JSONObject addressJson = object.getJSONObject("data");
            if (addressJson != null) {
                final String receiverAddress = addressJson.getString("receiverAddress");
                final String receiverMobile = addressJson.getString("receiverMobile");
                showAddress(addressJson.getString("receiverName"), receiverMobile, receiverAddress);
            }
        } else if (requestType == orderRequestType) {
            JSONObject object = JSON.parseObject(data);
            JSONObject orderObject = object.getJSONObject("data");
            if (orderObject != null) {
                // The response carries a sign string for the Zhifubao path and, for WeChat, the
                // prepay fields read by payWeChat; ordersId is kept in either case.
                String datas = orderObject.getString("sign");
                this.ordersId = orderObject.getIntValue("ordersId");
                // On the WeChat path the progress dialog is hidden here, before payWeChat runs;
                // payWeChat reports a missing prepay_id only by a toast.
                if (payMethod == 0) {
                    dismissProgress();
                    payWeChat(orderObject);
                } else if (!TextUtils.isEmpty(datas)) {
                    // 成功去调用支付宝
                    ZhifubaoUtils.pay(this, datas);
                    // Stores this activity as the PayListener on ZhifubaoUtils; the listener's
                    // callbacks above dismiss the progress dialog.
                    ZhifubaoUtils.payListener = this;
                }
            }
        }

    }

    @Override
    public void onRequestError(long requestType) {
        super.onRequestError(requestType);
        // Runs for either request type, so a failed default-address load also hides any progress
        // dialog and enables go_pay.
        dismissProgress();
        goPay.setEnabled(true); // 下单失败可以再试
    }
}
