/*
 * Builds the user's profile page: a header with avatar and name, a menu list, and a row of order
 * shortcuts, with taps sent on to other screens. onCreateView inflates and binds the views,
 * onViewCreated fills the two item lists and their adapters, and every onResume redraws the header
 * from AppConfig.appAccount when AppConfig.authToken is non-empty and as a guest otherwise. Taps
 * from the menu list and from the order row both end in openItem, which sends guests to the login
 * page for all items except those named 设置 and 联系我们, and turns order entries into a status extra.
 */
package com.jalledor.jalledor.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.User;
import com.jalledor.jalledor.bean.UserInfoBean;
import com.jalledor.jalledor.bean.UserListBean;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.ui.activity.AboutUsActivity;
import com.jalledor.jalledor.ui.activity.CollectionActivity;
import com.jalledor.jalledor.ui.activity.LoginActivity;
import com.jalledor.jalledor.ui.activity.MyOrderActivity;
import com.jalledor.jalledor.ui.activity.SettingActivity;
import com.jalledor.jalledor.ui.activity.UserEditActivity;
import com.jalledor.jalledor.ui.adapters.EditListAdapter;
import com.jalledor.jalledor.ui.adapters.UserListAdapter;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.ImageUtil;
import com.jalledor.jalledor.utils.LogUtils;
import com.jalledor.jalledor.utils.RoundImageUtil;
import com.jalledor.jalledor.views.MyListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.xiaoxiaoyin.recycler.Listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户信息 Fragment
 *
 */
public class UserInfoFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, OnItemClickListener<UserListBean> {

    private static final int REQUEST_CODE_LOGIN = 0xaf1;
    private static final int DEFAULT_ROUND_RADIUS = 26;
    private Intent intent;
    private User user;
    private Context context;
    private UserInfoBean userInfo;
    private Bitmap avatarBitmap;
    @InjectView(R.id.myImageView) ImageView avatar;
    @InjectView(R.id.userName) TextView userName;
    @InjectView(R.id.privateCenterInfo) LinearLayout userCenterInfo;
    @InjectView(R.id.my_list) MyListView myListView;
    @InjectView(R.id.order_item) LinearLayout orderItem;
    @InjectView(R.id.edit_txt) TextView editTxt;

    private UserListAdapter menuAdapter;
    private EditListAdapter orderAdapter;

    private String[] menuNames;
    private String[] orderNames;
    private List<UserListBean> menuItems = new ArrayList<>();
    private List<UserListBean> orderItems = new ArrayList<>();
    /**
     * Order icons match the user_e names by index; initData reads one per name, so that array must
     * hold at most four entries.
     */
    private Integer[] orderIcons = {R.drawable.all_order, R.drawable.payment, R.drawable.send_goods, R.drawable.for_the_goods};
    /**
     * Menu icons and menuActivities match the user_d names by index in the same way, so that array
     * is also limited to four entries.
     */
    private Integer[] menuIcons = {R.drawable.collection_content, R.drawable.collection_bay, R.drawable.contact_us, R.drawable.setting};
    /**
     * The first two menu entries both open CollectionActivity; openItem tells them apart only by
     * adding collectionType=false for position 0.
     */
    private Class[] menuActivities = {CollectionActivity.class, CollectionActivity.class, AboutUsActivity.class, SettingActivity.class};
    Map<String, Object> dataMap = new HashMap<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ownlayout, container, false);
        this.context = getActivity();
        // Binds the annotated fields; initViews in onViewCreated relies on them, since they stay
        // null until this call.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header is redrawn on every resume so a login or profile edit made in another
        // activity shows on return.
        if (isAdded()) { // Fragment 与 Activity 已关联
            if (!TextUtils.isEmpty(AppConfig.authToken)) { // 已登录,获取用户数据
                refreshUserInfo();
            } else {
                showDefaultUser();
            }
        }
    }

    private void initViews() {
        userCenterInfo.setOnClickListener(this);
        userName.setText("点击登录");
        avatarBitmap = ImageUtil.processBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.private_info), 10);
        initData();
    }

    private void initData() {
        menuNames = getResources().getStringArray(R.array.user_d);
        orderNames = getResources().getStringArray(R.array.user_e);
        // The lists are fields that outlive the view, so they are emptied before refilling;
        // otherwise a recreated view would show each item twice.
        menuItems.clear();
        orderItems.clear();
        for (int i = 0; i < menuNames.length; i++) {
            UserListBean menuItem = new UserListBean();
            menuItem.mClass = menuActivities[i];
            menuItem.name = menuNames[i];
            menuItem.resource = menuIcons[i];
            menuItems.add(menuItem);
        }
        for (int i = 0; i < orderNames.length; i++) {
            UserListBean menuItem = new UserListBean();
            menuItem.name = orderNames[i];
            menuItem.mClass = MyOrderActivity.class;
            menuItem.resource = orderIcons[i];
            orderItems.add(menuItem);
        }
        orderAdapter = new EditListAdapter(context, 0);
        menuAdapter = new UserListAdapter(context);
        menuAdapter.addAll(menuItems);
        myListView.setAdapter(menuAdapter);
        myListView.setOnItemClickListener(this);
        // Order-row taps come back through this listener as onItemClick(UserListBean, View), not
        // through an AdapterView.
        orderAdapter.setListener(this);
        orderAdapter.addAll(orderItems);
        orderAdapter.notifyDataSetChanged();

        // orderItem is a plain LinearLayout, so the adapter's rows are built by calling getView
        // with no recycled view and added one by one; the old rows are removed first so a rerun
        // does not stack them.
        orderItem.removeAllViews();
        LogUtils.debug("count =========== " + orderAdapter.getCount());
        for (int i = 0; i < orderAdapter.getCount(); i++) {
            View item = orderAdapter.getView(i, null, orderItem);
            orderItem.addView(item);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.privateCenterInfo:
                userInfo = AppConfig.appAccount.userInfo;
                if (TextUtils.isEmpty(AppConfig.authToken)) { // 未登录,跳转到登录页面
                    startLogin();
                } else { // 已登录跳转到信息修改页面
                    intent = new Intent(context, UserEditActivity.class);
                    context.startActivity(intent);
                }
                break;
        }
    }

    /** 打开登录页面 */
    private void startLogin() {
        intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /** 显示默认的用户头像和用户名 */
    private void showDefaultUser() {
        // Guest header: the bundled avatar with a round border of width 2, the edit link hidden
        // and the login prompt restored.
        avatar.setImageBitmap(RoundImageUtil.createRoundBitmapWithBorder(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_yuyu),2));
        editTxt.setVisibility(View.GONE);
        userName.setText("点击登录");
    }

    /** 刷新用户数据 */
    private void refreshUserInfo() {
        if (!TextUtils.isEmpty(AppConfig.authToken)) { // 已登录,获取用户数据
            // Reads account data straight from AppConfig, so appAccount and its userInfo must be
            // set whenever a token exists.
            userInfo = AppConfig.appAccount.userInfo;
            user = userInfo.getUserBase();
            // A token without a base user record falls back to the guest header.
            if (user != null) {
                editTxt.setVisibility(View.VISIBLE);
                // Gender 0 picks the male icon and any other value the female one; the icon is
                // passed to the loader's display options and is also shown as the avatar when no
                // URL is set.
                int imageId = user.getGender() == 0 ? R.drawable.icon_man : R.drawable.icon_woman;
                if (!TextUtils.isEmpty(user.getAvatar())) {
                    // Requests the avatar at 100 by 100 through StringUtil.getImageUrl and has the
                    // loader show it with rounded corners of radius 120.
                    ImageLoader.getInstance().displayImage(StringUtil.getImageUrl(user.getAvatar(), 100, 100), avatar, ImageUtil.getDisplayOptions(imageId, new RoundedBitmapDisplayer(120)), new AvatarLoadingListener(this));
                } else { // 显示默认用户头像
                    avatar.setImageBitmap(RoundImageUtil.createRoundBitmapWithBorder(BitmapFactory.decodeResource(context.getResources(), imageId),2));
                }
                // With an empty name the label keeps whatever it showed before, such as the login
                // prompt from initViews.
                if (!TextUtils.isEmpty(user.getName())) {
                    userName.setText(user.getName());
                }
            } else {
                showDefaultUser();
            }
        } else {
            showDefaultUser();
        }
    }

    @Override
    public void onRequestSuccess(long requestId, String result) {
        super.onRequestSuccess(requestId, result);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (menuAdapter != null) {
            UserListBean item = menuAdapter.getItem(position);
            if (item != null) {
                openItem(item, position);
            }
        }
    }

    @Override
    public void onItemClick(UserListBean item, View view) {
        if (item != null) {
            // Order entries are shifted by 4 so openItem can tell them from menu positions. For
            // example, the third order entry has index 2, becomes 6 and gets status 4. An item
            // that is not found gives -1 and becomes 3, which adds no extra.
            int index = orderItems.indexOf(item);
            openItem(item, index + 4);
        }
    }

    private void openItem(UserListBean item, int position) {
        int status = 0;
        // Guests may open only the entries named 设置 and 联系我们; every other item goes to the login
        // page.
        if (TextUtils.isEmpty(AppConfig.authToken) && !item.name.equals("设置") && !item.name.equals("联系我们")) { // 跳转登录页面
            startLogin();
        } else { // 跳转到其他页面
            intent = new Intent(context, item.mClass);
            if (position == 0) { // 跳转到我的收藏页面
                intent.putExtra("collectionType", false);
            }
            // Order positions map to the status extra: 4 (the first order entry) falls to the
            // default 20, 5 keeps 0, 6 gives 4 and 7 gives 6.
            if (position > 3) { // 跳转到我的订单页面
                switch (position) {
                    case 5:
                        break;
                    case 6:
                        status = 4;
                        break;
                    case 7:
                        status = 6;
                        break;
                    default:
                        status = 20;
                        break;
                }
                intent.putExtra("status", status);
            }
            // This uses the fragment's own startActivity, while the login and edit paths start
            // through the stored context.
            startActivity(intent);
        }
    }

    /**
     * Static, so the loader callback does not capture the fragment implicitly; it keeps an
     * explicit reference instead.
     */
    static class AvatarLoadingListener implements ImageLoadingListener {
        final UserInfoFragment fragment;

        AvatarLoadingListener(UserInfoFragment fragment) {
            this.fragment = fragment;
        }

        public void onLoadingStarted(String s, View view) {
        }

        public void onLoadingFailed(String s, View view, FailReason failReason) {
        }

        public void onLoadingComplete(String s, View view, Bitmap loadeBitmap) {
            ImageUtil.processBitmap(loadeBitmap, 10);
        }

        public void onLoadingCancelled(String s, View view) {
        }
    }
}
