/*
 * Lets the user create a new delivery address, or edit, delete or mark as default an existing one,
 * chosen by the boolean "edit" extra. In edit mode, initViews fills the form from the passed
 * AddressBean and splits its stored address at the first space into a city part and a street part.
 * The city is picked in SelectCityActivity and comes back through onActivityResult. Save clicks
 * run validateInput, then build a JSON body in the shared params map and hand the single reused
 * HttpBean to sendRequest through one of four helper methods. Any successful response closes the
 * screen, while an error only hides the progress dialog so the form stays editable.
 */
package com.jalledor.jalledor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.jalledor.jalledor.utils.AppManager;
import com.jalledor.jalledor.views.swipeback.SwipeBackActivity;

import java.util.HashMap;
import java.util.Map;

/**
* 地址信息
*/
public class AddressActivity extends SwipeBackActivity implements View.OnClickListener{
    /**
     * Request type tags stored in HttpBean.type; they come back as the type argument of
     * onRequestSuccess and onRequestError.
     */
    private static final long TYPE_UPDATE_ADDRESS = 12194867L;//更新地址信息
    private static final long TYPE_CREATE_ADDRESS = 211899717L;//创建地址信息
    private static final long TYPE_DELETE_ADDRESS = -904243899L;//删除地址
    private static final long TYPE_SET_DEFAULT_ADDRESS = 677189L;//设置默认地址

    /**
     * Result code that onActivityResult requires, together with REQUEST_SELECT_CITY, before it
     * reads the "city" extra; any other code leaves the current city unchanged.
     */
    public static final int RESULT_CITY_SELECTED = 98445;
    private static final int REQUEST_SELECT_CITY = 4565;

    private Intent intent;

    /**
     * City part of the address, kept apart from the street text and joined back as city + " " +
     * street when saving. It stays null until a city is selected or parsed from an existing
     * address.
     */
    private String city;
    private boolean editMode;

    //表单信息
    private String inputName;
    private String inputMobile;
    private String inputAddress;
    /**
     * Values loaded from the edited AddressBean. They stay null in add mode, so the
     * unchanged-check on save never matches there.
     */
    private String originalName;
    private String originalMobile;
    private String originalAddress;
    /**
     * Set by validateInput and read right after each call to decide whether anything is sent.
     */
    private boolean inputValid;

    /**
     * Shared by all requests: params is cleared before each use so an id from one operation is not
     * carried into another, and request has its type, json and url overwritten each time.
     */
    private Map<String, Object> params;
    private HttpBean request;

    private AddressBean addressBean;


    @InjectView(R.id.navigationbar_title) TextView title;
    @InjectView(R.id.navigationbar_left) LinearLayout back;
    @InjectView(R.id.navigation_bar) RelativeLayout navigation_bar;
    @InjectView(R.id.navigationbar_right) LinearLayout right;
    @InjectView(R.id.navigationbar_right_text) TextView rightTxt;
    @InjectView(R.id.navigationbar_left_image) ImageView leftImg;
    @InjectView(R.id.consignee) EditText consignee;
    @InjectView(R.id.mobilePhone) EditText mobilePhone;
    @InjectView(R.id.address) EditText addressEditor;
    @InjectView(R.id.add_address) TextView settingAddress;
    @InjectView(R.id.delete_address) TextView deleteAddress;
    @InjectView(R.id.item_select_city) LinearLayout itemSelectCity;
    @InjectView(R.id.select_city) TextView selectCity;


    public AddressActivity() {
        request = new HttpBean();
        params = new HashMap<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.inject(this);
        initViews();
    }

    private void initViews() {
        intent = getIntent();
        leftImg.setColorFilter(getResources().getColor(R.color.black));
        editMode = intent.getBooleanExtra("edit", false);
        deleteAddress.setVisibility(View.GONE);
        rightTxt.setText(getString(R.string.info_save));
        right.setOnClickListener(this);
        right.setVisibility(View.VISIBLE);
        if(editMode){
            //编辑地址模式
            title.setText("收货信息");
            deleteAddress.setVisibility(View.VISIBLE);
            deleteAddress.setOnClickListener(this);
            addressBean = (AddressBean) intent.getSerializableExtra("addressBean");
            settingAddress.setText(getString(R.string.setting_address));
            if(addressBean != null){
                originalName = addressBean.getReceiverName();
                originalMobile = addressBean.getReceiverMobile();
                originalAddress = addressBean.getReceiverAddress();
            }
            if(!TextUtils.isEmpty(originalName)){
                consignee.setText(originalName);
                // Places the cursor at the end of the prefilled text; the same is done for the
                // other fields below.
                consignee.setSelection(originalName.length());
            }
            if(!TextUtils.isEmpty(originalMobile)){
                mobilePhone.setText(originalMobile);
                mobilePhone.setSelection(originalMobile.length());
            }
            if(!TextUtils.isEmpty(originalAddress)){
                // The limit of 2 splits only at the first space, so "Springfield Main Street 5"
                // gives city "Springfield" and street "Main Street 5". An address with no space
                // yields one part, which leaves city null and puts the whole text in the street
                // field, so the user must pick a city before saving.
                String[] splits = originalAddress.split(" ", 2);
                if(splits == null || splits.length <= 1){
                    addressEditor.setText(originalAddress);
                    addressEditor.setSelection(originalAddress.length());
                    selectCity.setHint(getString(R.string.please_select));
                }else{
                    city = splits[0];
                    selectCity.setText(splits[0]);
                    addressEditor.setText(splits[1]);
                    addressEditor.setSelection(splits[1].length());
                }
            }
        }else{
            //添加地址模式
            title.setText(getString(R.string.new_address));
            settingAddress.setText(getString(R.string.info_save));
            selectCity.setHint(getString(R.string.please_select));
        }
        back.setOnClickListener(this);
        navigation_bar.setBackgroundResource(R.color.white);
        settingAddress.setOnClickListener(this);
        itemSelectCity.setOnClickListener(this);
    }

    //验证表单
    private void validateInput(){
        // Reset first so a previous successful check cannot carry over. The three fields are
        // trimmed, so whitespace-only input counts as empty.
        inputValid = false;
        inputName = consignee.getText().toString().trim();
        inputMobile = mobilePhone.getText().toString().trim();
        inputAddress = addressEditor.getText().toString().trim();
        // Only the first failing rule shows a toast, checked in the order: complete fields, then
        // mobile format, then a selected city.
        if(TextUtils.isEmpty(inputName) || TextUtils.isEmpty(inputMobile) || TextUtils.isEmpty(inputAddress)){
            showToast("请填写完整信息");
        }else if(!StringUtil.isMobileNumber(inputMobile)){
            showToast("请填入正确手机号码");
        }else if(TextUtils.isEmpty(city)){
            showToast("请选择所在地区");
        }else{
            inputValid = true;
        }
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.navigationbar_left:
                AppManager.getInstance().finishActivity(this);
                break;
            case R.id.navigationbar_right:
                //保存表单信息
                validateInput();
                if(inputValid){
                    // If name and mobile equal the originals and the rejoined address equals the
                    // stored one, the screen closes without a request. For example, city
                    // "Springfield" plus street "Main Street 5" matches "Springfield Main Street
                    // 5". In add mode the originals are null, so equals is false and a request is
                    // always sent.
                    if(inputName.equals(originalName) && inputMobile.equals(originalMobile) && (city + " " + inputAddress).equals(originalAddress)){
                        //未作出更改
                        AppManager.getInstance().finishActivity(this);
                    }else{
                        params.clear();
                        showProgress("正在保存中...");
                        params.put("receiverName", inputName);
                        params.put("receiverMobile", inputMobile);
                        params.put("receiverAddress", city + " " + inputAddress);
                        // Only edit mode sends the existing record's id; in add mode the body
                        // holds just the three address fields.
                        if(editMode){
                            params.put("id", addressBean.getId());
                        }
                        updateAddress(JSON.toJSONString(params));
                    }
                }
                break;
            case R.id.add_address:
                // The bottom button has two roles set up in initViews. In add mode it validates
                // and creates a new address; in edit mode it only sends the record id to set it as
                // default, without validating or saving form edits.
                if(!editMode){
                    validateInput();
                    if(inputValid){
                        //新建地址信息
                        params.clear();
                        showProgress("保存中···");
                        params.put("receiverName", inputName);
                        params.put("receiverMobile", inputMobile);
                        params.put("receiverAddress", city + " " + inputAddress);
                        createAddress(JSON.toJSONString(params));
                    }
                }else{
                    //设置默认地址
                    params.clear();
                    showProgress("设置中···");
                    params.put("id", addressBean.getId());
                    setDefaultAddress(JSON.toJSONString(params));
                }
                break;
            case R.id.item_select_city:
                //选择地址
                intent = new Intent(this, SelectCityActivity.class);
                // Reuses the intent field, so it no longer holds the launch intent after this;
                // initViews has already read the extras it needs.
                startActivityForResult(intent, REQUEST_SELECT_CITY);
                break;
            case R.id.delete_address:
                //删除地址
                params.clear();
                showProgress("删除中···");
                params.put("id", addressBean.getId());
                deleteAddress(JSON.toJSONString(params));
                break;
        }
    }

    //更新
    private void updateAddress(String json){
        request.type = TYPE_UPDATE_ADDRESS;
        request.json = json;
        // In add mode the update goes to the same URL index as createAddress, but carries the
        // update type tag.
        if(editMode){
            //编辑地址模式
            request.url = StringUtil.getUrl(10);
        }else{
            request.url = StringUtil.getUrl(9);
        }
        sendRequest(request);
    }

    //创建
    private void createAddress(String json){
        request.type = TYPE_CREATE_ADDRESS;
        request.json = json;
        request.url = StringUtil.getUrl(9);
        sendRequest(request);
    }

    //删除
    private void deleteAddress(String json){
        request.type = TYPE_DELETE_ADDRESS;
        request.json = json;
        request.url = StringUtil.getUrl(12);
        sendRequest(request);
    }

    //设置默认地址
    private void setDefaultAddress(String json){
        request.type = TYPE_SET_DEFAULT_ADDRESS;
        request.json = json;
        request.url = StringUtil.getUrl(11);
        sendRequest(request);
    }

    /**
     * Runs for every request type this screen sends, so a successful save, create, delete or
     * set-default each closes the activity.
     */
    @Override
    public void onRequestSuccess(long type, String json) {
        super.onRequestSuccess(type, json);
        dismissProgress();
        AppManager.getInstance().finishActivity(this);
    }

    @Override
    public void onRequestError(long type) {
        // Leaves the activity open with the user's input intact so the action can be retried.
        super.onRequestError(type);
        dismissProgress();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepted only for the city request and the matching result code. The city field is
        // overwritten even when the extra is empty, but the label changes only for a non-empty
        // value, so validation will then ask for a city again.
        if(requestCode == REQUEST_SELECT_CITY && resultCode == RESULT_CITY_SELECTED){
            city = data.getStringExtra("city");
            if(!TextUtils.isEmpty(city)){
                selectCity.setText(city);
            }
        }
    }
}
