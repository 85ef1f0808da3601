/*
 * Shows the user's cart as a vertical list with pull-to-refresh, a select-all box, a total with a
 * postage label, and a pay button. A ViewFlipper shows child 0 while loading or listing, and child
 * 1 when there is no token, the request fails, or the cart is empty. onResume reloads the cart. A
 * cart response clears and refills the adapter. Checkbox and quantity callbacks from the adapter,
 * and the select-all listener, all end in updateTotals, which recomputes the checked count, total,
 * pay button and postage text. Pay turns the checked carts into an Order and opens
 * SelectPaymentActivity; an order-type response also opens that screen with an OrderPay.
 */
package com.jalledor.jalledor.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.Cart;
import com.jalledor.jalledor.bean.Commodity;
import com.jalledor.jalledor.bean.HttpBean;
import com.jalledor.jalledor.bean.Order;
import com.jalledor.jalledor.bean.OrderItem;
import com.jalledor.jalledor.bean.OrderPay;
import com.jalledor.jalledor.bean.ProductSizeColor;
import com.jalledor.jalledor.bean.ResponseInfo;
import com.jalledor.jalledor.bean.User;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.ui.activity.BabyActivity;
import com.jalledor.jalledor.ui.activity.BaseActivity;
import com.jalledor.jalledor.ui.activity.CommodityDetailsActivity;
import com.jalledor.jalledor.ui.activity.SelectPaymentActivity;
import com.jalledor.jalledor.ui.activity.ShoppingCartActivity;
import com.jalledor.jalledor.ui.adapters.ShoppingCartAdapter;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.AppManager;
import com.jalledor.jalledor.utils.LogUtils;
import com.jalledor.jalledor.utils.ParseUtil;
import com.jalledor.jalledor.utils.SizeUtil;
import com.xiaoxiaoyin.recycler.Listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车
 */
public class ShoppingCartFragment extends BaseFragment
    implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
    ShoppingCartAdapter.OnShopItemClickListener, OnItemClickListener<Cart> {

  /**
   * These two tags route responses in onRequestSuccess and onRequestFailed.
   */
  private static final long CART_REQUEST_TYPE = 101 + 11355375;
  private static final long ORDER_REQUEST_TYPE = 840787L;
  /**
   * Set by casting the host in onViewCreated, so the host must be a BaseActivity; it is used to
   * dismiss the progress indicator.
   */
  private BaseActivity activity;

  @InjectView(R.id.navigation_bar) RelativeLayout navigationBar;
  @InjectView(R.id.navigationbar_left) LinearLayout back;
  @InjectView(R.id.navigationbar_title) TextView title;
  @InjectView(R.id.swipe_container) SwipeRefreshLayout swipeRefresh;
  @InjectView(R.id.recycler_view) RecyclerView recyclerView;
  /**
   * Package-private so CheckAllClickListener can read and update it.
   */
  ShoppingCartAdapter adapter;
  @InjectView(R.id.check_all) CheckBox checkAll;
  @InjectView(R.id.price_txt) TextView priceTxt;
  @InjectView(R.id.shop_txt) TextView shopTxt;
  @InjectView(R.id.pay) Button pay;
  @InjectView(R.id.bottom) LinearLayout bottom;
  @InjectView(R.id.view_flipper) ViewFlipper viewFlipper;
  /**
   * Replaced with a fresh HttpBean for each request.
   */
  private HttpBean request;
  private Context context;
  private Intent intent;
  private List<Cart> cartList = new ArrayList<>();
  /**
   * Reset to zero and recounted on every updateTotals call.
   */
  private int checkedCount = 0;
  private User user;

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.activity_shopping_cart, container, false);
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding happens here rather than in onCreateView, and must come before setupViews.
    ButterKnife.inject(this, view);
    context = getContext();
    activity = (BaseActivity) getActivity();
    setupViews();
  }

  private void setupViews() {
    title.setText("购物车");
    navigationBar.setBackgroundResource(R.color.white);
    shopTxt.setOnClickListener(this);

    Bundle bundle = getArguments();
        if (bundle != null) {
            // Here a true "back" argument hides the button; the listener is still attached below.
            boolean hideBackBtn = bundle.getBoolean("back", false);
            if (hideBackBtn) {
                back.setVisibility(View.GONE);
            }
        }

    back.setOnClickListener(this);

    // Shows a zero total with the fixed 10.00 postage until the cart loads.
    updatePriceText("0.00", "￥10.00");

    swipeRefresh.setColorSchemeResources(R.color.oranges, R.color.navigationbarcolor,
        R.color.pumpkin, R.color.pomegranate);
    swipeRefresh.setOnRefreshListener(this);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    recyclerView.setLayoutManager(layoutManager);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.addItemDecoration(new ItemSpacingDecoration(this));
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    adapter = new ShoppingCartAdapter(context, R.layout.cart_item);
    adapter.setItemClickListener(this);
    adapter.setOnItemClickListener(this);
    recyclerView.setAdapter(adapter);
    checkAll.setOnClickListener(new CheckAllClickListener(this));
    pay.setOnClickListener(this);
    // Stays disabled until updateTotals finds a positive total.
    pay.setEnabled(false);
  }

  @Override public void onResume() {
    super.onResume();
    user = AppConfig.appAccount.userInfo.getUserBase();
    LogUtils.debug("ShoppingCartFragment 167 onResume == " + isVisible() + "\n isHidden = " + isHidden()
        + "\n isRemoving = " + isRemoving() + "\n isResumed = " + isResumed() + "\n isMenuVisible = "
        + isMenuVisible() + "\n isInLayout = " + isInLayout() + "\n isDetached = " + isDetached()
        + "\n");
    if (isAdded()) {
      // A null checkAll means the views are not bound. An empty auth token shows flipper child 1
      // without sending a request.
      if (checkAll != null && !TextUtils.isEmpty(AppConfig.authToken)) {
        // Cleared so a stale select-all state does not carry over into the reload.
        checkAll.setChecked(false);
        requestCart();
      } else {
        viewFlipper.setDisplayedChild(1);
      }
    }
  }

  /**
   * Sums buyNum × price over the checked items. For example, 2 × 15.5 plus 1 × 30 gives 61.00 with
   * checkedCount 2. If the list has exactly those two items, the box is checked, pay is enabled
   * and postage reads "免运费" because 61 ≥ 59. With no items, count and checkedCount are both 0, so
   * the box is checked.
   */
  final void updateTotals() {
    checkedCount = 0;

    int count = adapter.getItemCount();
    double price = 0;
    for (int i = 0; i < count; i++) {
      Cart cart = adapter.getItem(i);
      if (cart.isCheckItem()) {
        price += cart.getBuyNum() * cart.getPrice();
        checkedCount++;
      }
    }

    if (checkedCount == count) {
      checkAll.setChecked(true);
    } else {
      checkAll.setChecked(false);
    }
    if (price > 0) {
      pay.setEnabled(true);
    } else {
      pay.setEnabled(false);
    }
    // Totals of 59 or more swap the 10.00 postage for the "免运费" label.
    updatePriceText(String.format("%.2f", price), price >= 59 ? "免运费" : "￥10.00");
  }

  private void requestCart() {
    request = new HttpBean();
    request.type = CART_REQUEST_TYPE;
    request.url = StringUtil.getUrl(4);
    // Switches to the list child while the request is in flight.
    viewFlipper.setDisplayedChild(0);
    sendRequest(request);
  }

  @Override public void onRequestFailed(long type) {
    super.onRequestFailed(type);
    // Only cart failures switch to child 1; other types get just the base handling.
    if (type == CART_REQUEST_TYPE) {
      viewFlipper.setDisplayedChild(1);
    }
  }

  @Override public void onRequestSuccess(long type, String json) {
    super.onRequestSuccess(type, json);
    ResponseInfo<List<Cart>> responseInfo;
    if (type == CART_REQUEST_TYPE) {
      responseInfo = ParseUtil.parseCartList(json);
      // Stops the refresh spinner whatever the outcome.
      swipeRefresh.setRefreshing(false);
      adapter.clear();
      // Clearing first and recomputing leaves the total at zero if no data follows.
      updateTotals();
      if (responseInfo != null) {
        if (responseInfo.code == 200) {
          cartList = responseInfo.data;
          if (cartList != null && cartList.size() != 0) {
            bottom.setVisibility(View.VISIBLE);
            adapter.addAll(cartList);
            adapter.notifyDataSetChanged();
            updateTotals();
            // Returning here skips the fallback to child 1.
            return;
          }
        } else {
          String msg = responseInfo.msg;
          if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
          }
        }
      }
      // Reached for a null response, a non-200 code, or an empty or null list.
      viewFlipper.setDisplayedChild(1);
    } else if (type == ORDER_REQUEST_TYPE) {
      activity.dismissProgress();
      ResponseInfo<OrderPay> orderPayResponseInfo = ParseUtil.parseOrderPay(json);
      // On code 200 the OrderPay is passed as "orderPay" together with "isCart" true.
      if (orderPayResponseInfo.code == 200) {
        OrderPay orderPay = orderPayResponseInfo.data;
        orderPay.getId();
        intent = new Intent(context, SelectPaymentActivity.class);
        intent.putExtra("orderPay", orderPay);
        intent.putExtra("isCart", true);
        context.startActivity(intent);
      }
    }
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.navigationbar_left:
        // Closes the ShoppingCartActivity instances tracked by AppManager.
        AppManager.getInstance().finishActivitiesByClass(ShoppingCartActivity.class);
        break;
      case R.id.pay:
        // Copies each checked cart's id, SKU, quantity, price, picture and title into an
        // OrderItem. Specifications are copied only when non-empty. The Order goes to
        // SelectPaymentActivity as the "order" extra without any request.
        int count = adapter.getItemCount();
        OrderItem orderItem;
        List<OrderItem> orderItemList = new ArrayList<>();
        Order order = new Order();
        for (int i = 0; i < count; i++) {
          Cart cart = adapter.getItem(i);
          if (cart.isCheckItem()) {
            orderItem = new OrderItem();
            orderItem.setId(cart.getId());
            orderItem.setItemSkuId(cart.getItemSkuId());
            orderItem.setBuyNum(cart.getBuyNum());
            orderItem.setPrice(cart.getPrice());
            orderItem.setId(cart.getId());
            Commodity commodity = new Commodity();
            Cart.Item cartItem = cart.getItem();
            commodity.setItemPic(cartItem.getItemPic());
            commodity.setTitle(cartItem.getTitle());
            orderItem.setItem(commodity);
            List<ProductSizeColor> itemSpecifications = cart.getItemSpecifications();
            if (itemSpecifications != null && itemSpecifications.size() != 0) {
              orderItem.setItemSpecifications(itemSpecifications);
            }
            orderItemList.add(orderItem);
          }
        }
        order.setOrderItemList(orderItemList);
        intent = new Intent(context, SelectPaymentActivity.class);
        intent.putExtra("order", order);
        context.startActivity(intent);
        break;
      case R.id.shop_txt:
        intent = new Intent(context, BabyActivity.class);
        startActivity(intent);
        break;
    }
  }

  private void updatePriceText(String buyPriceStr, String postage) {
    // The prefix "总金额:￥" is five characters, so the price runs from index 5. For "61.00" the first
    // span covers indices 5 to 10.
    String priceStr = "总金额:￥" + buyPriceStr + "\n \u8fd0 \u8d39:" + postage;
    SpannableStringBuilder style = new SpannableStringBuilder(priceStr);
    int color = getResources().getColor(R.color.btn_color);
    ForegroundColorSpan span = new ForegroundColorSpan(color);
    // EXCLUSIVE_INCLUSIVE lets text typed right after the price take the colour too.
    style.setSpan(span, 5, buyPriceStr.length() + 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    // A span object can only be attached once, so the postage gets its own
    style.setSpan(new ForegroundColorSpan(color), style.length() - postage.length(), style.length(),
        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    priceTxt.setText(style);
  }

  /**
   * A pull-to-refresh sends a new cart request, which also shows flipper child 0.
   */
  @Override public void onRefresh() {
    requestCart();
  }

  @Override public void onItemClick(Cart cart) {
    intent = new Intent(context, CommodityDetailsActivity.class);
    // The cart's SKU id is sent as "product_id".
    intent.putExtra("product_id", cart.getItemSkuId());
    startActivity(intent);
  }

  @Override public void onCheckChanged(Cart data) {
    // Any checkbox change recomputes the totals and the select-all box.
    updateTotals();
  }

  @Override public void onQuantityChanged(Cart cart) {
    updateTotals();
  }

  /**
   * Wraps the items under "orderItemList" and serializes them with fastjson. The
   * ORDER_REQUEST_TYPE tag routes the OrderPay response to the payment screen.
   */
  private void requestOrder(List<OrderItem> orderItemList) {
    Map<String, List<OrderItem>> orderParam = new HashMap<>();
    orderParam.put("orderItemList", orderItemList);
    request = new HttpBean();
    request.json = JSON.toJSONString(orderParam);
    request.url = StringUtil.getUrl(5);
    request.type = ORDER_REQUEST_TYPE;
    sendRequest(request);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Relies on activity having been set in onViewCreated.
    activity.dismissProgress();
  }

  @Override public void onItemClick(Cart cart, View view) {
    // Ignores the view and uses the same handling as the single-argument callback.
    onItemClick(cart);
  }

  /**
   * Adds a 10dp gap above every cart row.
   */
  static class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    ItemSpacingDecoration(ShoppingCartFragment shoppingCartFragment) {
      super();
      this.shoppingCartFragment = shoppingCartFragment;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
      super.getItemOffsets(rect, view, recyclerView, state);
      rect.set(0, SizeUtil.dpToPx(10.0f), 0, 0);
    }

    final ShoppingCartFragment shoppingCartFragment;
  }

  /**
   * CompoundButton toggles its state before the click listener runs, so select is the box's new
   * state. Every item is given that state. The temporary setChecked(!select) is then overridden by
   * updateTotals, which sets the box from the counts. For example, tapping an unchecked box gives
   * select true, all items checked, and the box ends up checked.
   */
  static class CheckAllClickListener implements View.OnClickListener {
    CheckAllClickListener(ShoppingCartFragment shoppingCartFragment) {
      this.shoppingCartFragment = shoppingCartFragment;
    }

    @Override
    public void onClick(View view) {
      boolean select = shoppingCartFragment.checkAll.isChecked();
      LogUtils.debug("ShoppingCartActivity 107 select == " + select);
      shoppingCartFragment.checkAll.setChecked(!select);
      int count = shoppingCartFragment.adapter.getItemCount();

      for (int i = 0; i < count; ++i) {
        Cart cart = shoppingCartFragment.adapter.getItem(i);
        if (select) {
          cart.setCheckItem(true);
        } else {
          cart.setCheckItem(false);
        }
      }

      // Redraws the rows so their checkboxes show the new states before the totals are recomputed.
      shoppingCartFragment.adapter.notifyDataSetChanged();
      shoppingCartFragment.updateTotals();
    }

    final ShoppingCartFragment shoppingCartFragment;
  }
}
