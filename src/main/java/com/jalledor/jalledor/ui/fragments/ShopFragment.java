/*
 * Shows a two-column product grid under a white navigation bar with a title, an optional back
 * button, a search entry and a free-trial image. onCreateView inflates and binds the views;
 * onViewCreated then runs setupViews, which builds the grid and sends one list request.
 * onRequestSuccess matches the response by its type and hands the parsed items to the adapter.
 * Tapping an item opens its detail screen, scaled up from the tapped view when transitions are
 * allowed. The adapter field is shared with TitleSpanSizeLookup, which reads its view types to
 * decide how many columns each cell spans.
 */
package com.jalledor.jalledor.ui.fragments;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.HttpBean;
import com.jalledor.jalledor.bean.ShopObj;
import com.jalledor.jalledor.bean.Single;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.ui.activity.CommodityDetailsActivity;
import com.jalledor.jalledor.ui.activity.FreeTrailActivity;
import com.jalledor.jalledor.ui.activity.SearchActivity;
import com.jalledor.jalledor.ui.adapters.ShopAdapter;
import com.jalledor.jalledor.utils.AppManager;
import com.jalledor.jalledor.utils.ParseUtil;
import com.jalledor.jalledor.utils.SizeUtil;
import com.jalledor.jalledor.utils.Util;
import com.xiaoxiaoyin.recycler.Listener.OnItemClickListener;

import java.util.List;

/**
 * 宝贝主页
 */
public class ShopFragment extends BaseFragment
    implements View.OnClickListener, OnItemClickListener<ShopObj> {
  /**
   * A single HttpBean is reused; requestShopList overwrites its url and type before each send.
   */
  private HttpBean request = new HttpBean();

  /**
   * Tags the list request so onRequestSuccess can tell its response apart from other types.
   */
  private static final long SHOP_REQUEST_TYPE = 101 + 1;
  @InjectView(R.id.recycler_view) RecyclerView recyclerView;
  /**
   * Package-private so TitleSpanSizeLookup can read it; it is null until setupViews runs.
   */
  ShopAdapter adapter;
  private ViewGroup.LayoutParams layoutParams;
  private Context context;
  @InjectView(R.id.navigation_bar) RelativeLayout navigationBar;
  @InjectView(R.id.navigationbar_title) TextView title;
  @InjectView(R.id.navigationbar_left) LinearLayout back;
  /**
   * Stays false unless the "back" argument is true.
   */
  private boolean showBack;
  private Intent mIntent;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.malllayout, container, false);
    // Binding must happen before setupViews, which reads title, back, navigationBar and
    // recyclerView.
    ButterKnife.inject(this, view);
    // These two views are not injected fields, so their click listeners are attached here by id.
    view.findViewById(R.id.free_trial_img).setOnClickListener(this);
    view.findViewById(R.id.navigationbar_right).setOnClickListener(this);
    context = getActivity();
    return view;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupViews();
  }

  private void setupViews() {
    Bundle bundle = getArguments();
    if (bundle != null) {
      // A missing key gives false, so the back button is hidden by default.
      showBack = bundle.getBoolean("back", false);
    }

    title.setText("宝贝");

    // The back button gets a listener only when it is shown.
    if (!showBack) {
      back.setVisibility(View.GONE);
    } else {
      back.setOnClickListener(this);
      back.setVisibility(View.VISIBLE);
    }
    navigationBar.setBackgroundResource(R.color.white);

    adapter = new ShopAdapter(context);
    adapter.setOnItemClickListener(this);
    recyclerView.addItemDecoration(new ItemSpacingDecoration(this));
    // Two spans per row; TitleSpanSizeLookup widens some cells to the full row.
    final GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
    recyclerView.setLayoutManager(layoutManager);
    // The adapter is assigned above, so the lookup has an adapter to query during layout.
    layoutManager.setSpanSizeLookup(new TitleSpanSizeLookup(this, layoutManager));
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    recyclerView.setAdapter(adapter);
    // Sends one request each time the view is created.
    requestShopList();
  }

  @Override public void onRequestFailed(long type) {
    super.onRequestFailed(type);
  }

  @Override public void onRequestSuccess(long type, String json) {
    super.onRequestSuccess(type, json);
    // Responses with other types are ignored here.
    if (type == SHOP_REQUEST_TYPE) {
      List<ShopObj> shopObjs = ParseUtil.parseShopObjList(json);
      // An empty or unparsable result leaves the adapter as it was.
      if (shopObjs != null && shopObjs.size() != 0) {
        adapter.addAll(shopObjs);
        adapter.notifyDataSetChanged();
      }
    }
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.free_trial_img:
        mIntent = new Intent(context, FreeTrailActivity.class);
        context.startActivity(mIntent);
        break;
      case R.id.navigationbar_left:
        AppManager.getInstance().finishCurrentActivity();
        break;
      case R.id.navigationbar_right:
        mIntent = new Intent(context, SearchActivity.class);
        // SearchActivity receives the extra "type" set to "goods".
        mIntent.putExtra("type", "goods");

        context.startActivity(mIntent);
        break;
    }
  }

  private void requestShopList() {
    // The response returns through onRequestSuccess with SHOP_REQUEST_TYPE.
    request.url = StringUtil.getUrl(34);
    request.type = SHOP_REQUEST_TYPE;
    sendRequest(request);
  }

  @Override public void onItemClick(ShopObj shopObj, View view) {
    // Nothing opens if the item or its Single is null.
    if (shopObj != null) {
      Single single = shopObj.getSingles();
      if (single != null) {
        mIntent = new Intent(context, CommodityDetailsActivity.class);
        mIntent.putExtra("product_id", single.getId());
        // makeScaleUpAnimation starts the new screen from the tapped view's bounds, offset 0,0
        // with its full width and height; otherwise the screen opens with no custom animation.
        if (Util.canUseActivityTransition()) {
          ActivityOptions options =
              ActivityOptions.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
          getActivity().startActivity(mIntent, options.toBundle());
        } else {
          startActivity(mIntent);
        }
      }
    }
  }

  /**
   * Gives each cell 2dp on the left and right and 4dp below, so two neighbouring cells end up 4dp
   * apart.
   */
  static class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    ItemSpacingDecoration(ShopFragment shopFragment) {
      super();
      this.shopFragment = shopFragment;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
      super.getItemOffsets(rect, view, recyclerView, state);
      // rect.set replaces whatever offsets the superclass call wrote.
      rect.set(SizeUtil.dpToPx(2.0f), 0, SizeUtil.dpToPx(2.0f), SizeUtil.dpToPx(4.0f));
    }

    final ShopFragment shopFragment;
  }

  /**
   * Items whose view type is 0 fill the whole row; all others take one of the two columns. For
   * example, a type-0 item at position 0 spans 2, and the next two items share the following row.
   */
  static class TitleSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    TitleSpanSizeLookup(ShopFragment shopFragment, GridLayoutManager gridLayoutManager) {
      this.shopFragment = shopFragment;
      this.layoutManager = gridLayoutManager;
    }

    @Override
    public int getSpanSize(int position) {
      return shopFragment.adapter.getItemViewType(position) == 0 ? layoutManager.getSpanCount() : 1;
    }

    final ShopFragment shopFragment;
    final GridLayoutManager layoutManager;
  }
}
