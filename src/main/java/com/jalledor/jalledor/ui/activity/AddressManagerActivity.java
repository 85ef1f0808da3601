/*
 * Shows the user's saved addresses in a vertical list, either for management or, when the "Result"
 * extra is true, for picking one for an order. The list is fetched in onResume, so it refreshes
 * whenever the screen comes back from AddressActivity after an add or edit. In pick mode the
 * address passed in through the consignee, phone and address extras is pre-marked. A tap then
 * either returns the chosen AddressBean at once (with the "callback" extra) or first posts it
 * against the order id and returns it once the server confirms. In manage mode a tap opens
 * AddressActivity in edit mode.
 */
package com.jalledor.jalledor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.AddressBean;
import com.jalledor.jalledor.bean.HttpBean;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.ui.adapters.AddressManagerAdapter;
import com.jalledor.jalledor.utils.AppManager;
import com.jalledor.jalledor.utils.ParseUtil;
import com.jalledor.jalledor.utils.SizeUtil;
import com.jalledor.jalledor.views.swipeback.SwipeBackActivity;
import com.xiaoxiaoyin.recycler.Listener.OnItemClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
* 地址管理
*/
public class AddressManagerActivity extends SwipeBackActivity implements View.OnClickListener, AddressManagerAdapter.EditClickListener, OnItemClickListener<AddressBean>{
    /**
     * Type tags that let onRequestSuccess tell the list response apart from the order-address
     * response.
     */
    private static final long TYPE_ADDRESS_LIST = 841556L;//地址列表
    private static final long TYPE_SELECT_ADDRESS = 51028L;//选择地址信息

    private Intent intent;

    /**
     * selectMode comes from the "Result" extra. needCallback and orderId are read only in select
     * mode and otherwise keep their defaults of false and 0.
     */
    private boolean selectMode;//选择模式
    private boolean needCallback;

    /**
     * Address sent to the server in selectAddress, kept until the success callback so it can be
     * returned as the result.
     */
    private AddressBean selectedAddress;
    private int orderId;
    /**
     * Current order address from the launch intent. A list item is marked selected only when all
     * three of these match its fields.
     */
    private String phone;
    private String address;
    private String consignee;

    /**
     * One HttpBean and one params map are reused for every request; their contents are overwritten
     * per call.
     */
    private HttpBean request;
    private Map<String, Object> params;


    private AddressManagerAdapter adapter;


    @InjectView(R.id.navigationbar_title) TextView title;
    @InjectView(R.id.navigationbar_left) LinearLayout back;
    @InjectView(R.id.navigation_bar) RelativeLayout navigation_bar;
    @InjectView(R.id.navigationbar_right) LinearLayout right;
    @InjectView(R.id.navigationbar_right_text) TextView rightText;
    @InjectView(R.id.navigationbar_right_image) ImageView rightImage;
    @InjectView (R.id.recycler_view) RecyclerView mRecyclerView;
    @InjectView(R.id.add_address) TextView addAddress;
    @InjectView(R.id.bottom) LinearLayout bottom;
    @InjectView(R.id.navigationbar_left_image) ImageView leftImg;

    public AddressManagerActivity() {
        request = new HttpBean();
        params = new HashMap<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manager);
        ButterKnife.inject(this);
        initViews();
    }

    private void initViews() {
        //描画地址列表
        intent = getIntent();
        selectMode = intent.getBooleanExtra("Result", false);
        navigation_bar.setBackgroundResource(R.color.white);
        back.setOnClickListener(this);
        addAddress.setOnClickListener(this);
        leftImg.setColorFilter(getResources().getColor(R.color.black));
        if(selectMode){
            //选择地址模式
            needCallback = intent.getBooleanExtra("callback", false);
            orderId = intent.getIntExtra("orderId", 0);
            title.setText(getString(R.string.select_Location));
            // The right button is hidden in select mode, even though its text is still set.
            right.setVisibility(View.GONE);
            rightImage.setVisibility(View.GONE);
            rightText.setText(getString(R.string.manager));
            consignee = intent.getStringExtra("consignee");
            phone = intent.getStringExtra("phone");
            address = intent.getStringExtra("address");
        }else{
            addAddress.setVisibility(View.VISIBLE);
            title.setText(getString(R.string.address_manager));
        }
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration(){
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 10 dp gap above every item, including the first, converted to pixels by
                // SizeUtil.
                outRect.set(0, SizeUtil.dpToPx(10.0F), 0, 0);
            }
        });
        right.setOnClickListener(this);
        // The adapter receives selectMode and reports taps both through onItemClick and through
        // the EditClickListener callbacks onEditAddress and onSelectAddressAt.
        adapter = new AddressManagerAdapter(this, selectMode);
        adapter.setOnItemClickListener(this);
        adapter.setEditClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //请求地址列表
        requestAddressList();
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.add_address:
                //增添地址
                intent = new Intent(this, AddressActivity.class);
                startActivity(intent);
                break;
            case R.id.navigationbar_left:
                AppManager.getInstance().finishActivity(this);
                break;
            case R.id.navigationbar_right:
                //打开地址管理页
                intent = new Intent(this, AddressManagerActivity.class);
                // Opens a new instance without the "Result" extra, so it starts in manage mode.
                startActivity(intent);
                break;
        }
    }


    //请求地址列表
    private void requestAddressList(){
        request.type = TYPE_ADDRESS_LIST;
        request.url = StringUtil.getUrl(8);
        sendRequest(request);
    }

    @Override
    public void onRequestError(long type) {
        super.onRequestError(type);
        dismissProgress();
    }

    @Override
    public void onRequestSuccess(long type, String json) {
        super.onRequestSuccess(type, json);
        // The adapter is cleared before refilling so a reload does not duplicate entries. In
        // select mode an entry is marked when its address, mobile and name all equal the launch
        // values, compared with TextUtils.equals so that null matches null.
        if(type == TYPE_ADDRESS_LIST){
            List<AddressBean> addressBeans = ParseUtil.parseAddressList(json);
            adapter.clear();
            if(addressBeans != null && addressBeans.size() != 0){
                if(selectMode){
                    for(AddressBean addressBean : addressBeans){
                        if(TextUtils.equals(addressBean.getReceiverAddress(), address) && TextUtils.equals(addressBean.getReceiverMobile(), phone) && TextUtils.equals(addressBean.getReceiverName(), consignee)){
                            addressBean.setIsSelect(1);
                        }
                    }
                }
                adapter.addAll(addressBeans);
                adapter.notifyDataSetChanged();
            }

        }
        // The order-address update succeeded, so selectedAddress is returned under "address" with
        // result code 98 in whatever Intent the intent field currently holds, and the screen
        // closes.
        if(type == TYPE_SELECT_ADDRESS){
            dismissProgress();
            //完成地址选择
            intent.putExtra("address", selectedAddress);
            setResult(98, intent);
            AppManager.getInstance().finishActivity(this);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onItemClick(AddressBean data, View view) {
        if(data != null){
            // Clears every item's flag and sets it on the tapped one so only one shows as
            // selected, then continues in selectAddress.
            if(selectMode){
                //选择地址
                List<AddressBean> addressBeans = adapter.getData();
                for(AddressBean addressBean : addressBeans){
                    addressBean.setIsSelect(0);
                }
                data.setIsSelect(1);
                adapter.notifyDataSetChanged();
                selectAddress(data);
            }else{
                //编辑地址
                intent = new Intent(this, AddressActivity.class);
                intent.putExtra("edit", true);
                intent.putExtra("addressBean", data);
                startActivity(intent);
            }
        }
    }

    //选择地址信息
    private void selectAddress(AddressBean address){
        //退出地址管理器
        if(needCallback){
            // With needCallback the caller gets the address right away and no request is made.
            intent.putExtra("address", address);
            setResult(98, intent);
            AppManager.getInstance().finishActivity(this);
        }else{
            // Otherwise the order id and address id are posted, and the result is returned only
            // when TYPE_SELECT_ADDRESS succeeds in onRequestSuccess.
            showProgress("请稍候···");
            selectedAddress = address;
            params.clear();
            params.put("ordersId", orderId);
            params.put("addressId", address.getId());
            request.json = JSON.toJSONString(params);
            request.url = StringUtil.getUrl(26);
            request.type = TYPE_SELECT_ADDRESS;
            sendRequest(request);
        }
    }


    @Override
    public void onEditAddress(AddressBean data) {
        //编辑地址
        intent = new Intent(this, AddressActivity.class);
        intent.putExtra("edit", true);
        intent.putExtra("addressBean", data);
        startActivity(intent);
    }

    @Override
    public void onSelectAddressAt(AddressBean data, int position) {
        //选择地址选中项
        List<AddressBean> addressBeans = adapter.getData();
        // Marks by list position rather than by object. For example, with three items and position
        // 1, items 0 and 2 get 0 and item 1 gets 1.
        for(int i = 0; i < addressBeans.size(); i++){
            AddressBean addressBean = addressBeans.get(i);
            addressBean.setIsSelect(0);
            if(position == i){
                addressBean.setIsSelect(1);
            }
        }
        adapter.notifyDataSetChanged();
        //选择地址信息
        selectAddress(data);
    }
}
