/*
 * Shows one product's details. The top of the list is a square image pager with a title and price,
 * and below it is a list of image-and-text content, with favorite, cart and buy actions. initViews
 * reads product_id and code from the Intent and sends the detail request. onRequestSuccess tells
 * responses apart by their type tag, parses the product into commodity, and bindProduct fills the
 * header and the list. Add-to-cart and buy open a popup for choosing size, color and quantity. Its
 * confirm handler reads the shared fields selectedSize, selectedColor and count, then either posts
 * a cart request or opens the payment screen with a one-item Order.
 */
package com.jalledor.jalledor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.Commodity;
import com.jalledor.jalledor.bean.HttpBean;
import com.jalledor.jalledor.bean.Order;
import com.jalledor.jalledor.bean.OrderItem;
import com.jalledor.jalledor.bean.ProductContent;
import com.jalledor.jalledor.bean.ProductSizeColor;
import com.jalledor.jalledor.bean.User;
import com.jalledor.jalledor.bean.WithProductBean;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.ui.adapters.DetailsAdapter;
import com.jalledor.jalledor.ui.adapters.GoodsAdapter;
import com.jalledor.jalledor.ui.adapters.TopicImgViewPageAdapter;
import com.jalledor.jalledor.ui.adapters.WithProductAdapter;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.AppManager;
import com.jalledor.jalledor.utils.ParseUtil;
import com.jalledor.jalledor.utils.YuyuService;
import com.jalledor.jalledor.views.swipeback.SwipeBackActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 商品详情界面
 */
public class CommodityDetailsActivity extends SwipeBackActivity implements View.OnClickListener,
        GoodsAdapter.OnItemClickListener, WithProductAdapter.WithOnItemClickListener {
    /**
     * These tags are stored in each HttpBean.type and handed back to onRequestSuccess and
     * onRequestError, which is how the callbacks tell the three requests apart. The three values
     * must stay distinct.
     */
    private static final long PRODUCT_DETAIL_TYPE = 0x0000AA21L;
    private static final long FAVORITE_TYPE = 0x0000AB23;
    private static final long CART_ADD_TYPE = 0x00000534L;
    @InjectView(R.id.navigationbar_title)
    TextView title;
    @InjectView(R.id.navigationbar_left)
    LinearLayout back;
    @InjectView(R.id.navigation_bar)
    RelativeLayout navigation_bar;
    @InjectView(R.id.cart)
    LinearLayout right;
    @InjectView(R.id.cart_icon)
    ImageView rightImg;
    @InjectView(R.id.navigationbar_left_image)
    ImageView leftImg;
    @InjectView(R.id.product_buy)
    Button productBuy;//购买按钮
    @InjectView(R.id.collect_btn)
    LinearLayout middle;//第二个图标
    @InjectView(R.id.collect_icon)
    ImageView middleImg;//收藏
    @InjectView(R.id.product_add_cart)
    Button addCart;//添加购物车
    @InjectView(R.id.measured)
    ImageView measured;
    @InjectView(R.id.list_view)
    ListView list_view;
    /**
     * These views live in the list header inflated in initViews, not in the activity layout, so
     * they are looked up by hand instead of injected.
     */
    TextView titleText;
    TextView marketPriceText;
    LinearLayout detailLayout;
    Intent intent;
    private ExecutorService executor;
    private int productId;
    private DetailsAdapter detailsAdapter;
    /**
     * Starts empty so DetailsAdapter can be built before the detail response arrives. bindProduct
     * later replaces it with the parsed contents.
     */
    private List<ProductContent> contents = new ArrayList<>();
    /**
     * Taken from the code extra, defaulting to 0, and sent with the product id in the detail
     * request.
     */
    private int code;
    private RelativeLayout viewLayout;
    private ViewPager viewPager;
    TextView pageText;
    private TopicImgViewPageAdapter imgAdapter;
    /**
     * Denominator of the page indicator. It is 1 until bindProduct counts the image URLs.
     */
    int pageCount = 1;
    /**
     * Quantity chosen in the popup. The minus and plus buttons keep it between 1 and 10, and it
     * goes back to 1 each time the popup opens.
     */
    int count = 1;
    /**
     * Shared by the request builders, each of which clears it first, so keys from an earlier
     * request never reach the next JSON body.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * Set in onResume. While it is null, the cart, add and buy clicks go to the login screen.
     */
    private User user;
    private ArrayList<String> imageUrls = new ArrayList<>();

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * 所选尺码
     */
    ProductSizeColor selectedSize;
    /**
     * 所选颜色
     */
    ProductSizeColor selectedColor;
    /**
     * 当前页面数据模型
     */
    Commodity commodity;
    /**
     * popwindow
     */
    PopupWindow popupWindow;
    private TextView numberText;
    private TextView priceText;
    LayoutInflater inflater;
    TagAdapter sizeAdapter;
    private TagAdapter colorAdapter;
    private ViewGroup.LayoutParams layoutParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.product_detail);
        ButterKnife.inject(this);
        initViews();
    }

    private void initViews() {
        intent = getIntent();
        // Falls back to 1 when the Intent carries no product_id.
        productId = intent.getIntExtra("product_id", 1);
        code = intent.getIntExtra("code", 0);
        // Inflated without a parent so it can be attached with addHeaderView below.
        View listHeadView = LayoutInflater.from(this).inflate(R.layout.commodity_head_item, null, false);
        viewLayout = (RelativeLayout) listHeadView.findViewById(R.id.view_layout);
        viewPager = (ViewPager) listHeadView.findViewById(R.id.view_pager);
        pageText = (TextView) listHeadView.findViewById(R.id.page);
        layoutParams = viewLayout.getLayoutParams();
        // Width and height are both the screen width, which makes the image area square, e.g. 1080
        // by 1080 on a screen 1080 pixels wide.
        layoutParams.width = AppConfig.screenWidth;
        layoutParams.height = AppConfig.screenWidth;
        viewLayout.setLayoutParams(layoutParams);

        layoutParams = viewPager.getLayoutParams();
        layoutParams.width = AppConfig.screenWidth;
        layoutParams.height = AppConfig.screenWidth;
        this.right.setOnClickListener(this);
        viewPager.setLayoutParams(layoutParams);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {//滑动监听
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so the first of 4 images shows 1/4.
                pageText.setText((position + 1) + "/" + pageCount);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        titleText = (TextView) listHeadView.findViewById(R.id.title);
        marketPriceText = (TextView) listHeadView.findViewById(R.id.marketPrice);
        detailLayout = (LinearLayout) listHeadView.findViewById(R.id.goods_detail_ll);
        this.middle.setOnClickListener(this);
        this.leftImg.setColorFilter(getResources().getColor(R.color.black));
        this.title.setText("宝贝详情");
        this.back.setOnClickListener(this);
        this.navigation_bar.setBackgroundResource(R.color.white);
        this.measured.setOnClickListener(this);
        this.addCart.setOnClickListener(this);
        imgAdapter = new TopicImgViewPageAdapter(this);
        viewPager.setAdapter(imgAdapter);
        // Used only by startBackgroundTask, which runs LoadCartTask off the main thread.
        executor = Executors.newCachedThreadPool();
        // The response is handled in onRequestSuccess under PRODUCT_DETAIL_TYPE, where bindProduct
        // fills the header and this list.
        requestProduct(productId);
        detailsAdapter = new DetailsAdapter(this, R.layout.product_imagetext_detail_item, contents);
        // The header is added before setAdapter, so it scrolls as the first row above the detail
        // content.
        list_view.addHeaderView(listHeadView);
        list_view.setAdapter(detailsAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so changes made while another screen was in front are seen
        // here. When userInfo is null, the earlier value of user is kept.
        if (AppConfig.appAccount.userInfo != null)
            user = AppConfig.appAccount.userInfo.getUserBase();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navigationbar_left://返回按钮
                AppManager.getInstance().finishActivity(this);
                break;
            case R.id.collect_btn://收藏
                // Favoriting needs only a token, while the cart, add and buy actions also need a
                // non-null user.
                if (TextUtils.isEmpty(AppConfig.authToken)) {
                    goToLogin();
                    return;
                }
                if (commodity != null)
                    requestFavorite(commodity.isFavoriteItem());
                break;
            case R.id.cart://购物车
                if (user == null || TextUtils.isEmpty(AppConfig.authToken)) {
                    goToLogin();
                    return;
                }
                intent = new Intent(this, ShoppingCartActivity.class);
                startActivity(intent);
                break;
            case R.id.product_add_cart://加入购物车
                if (user == null || TextUtils.isEmpty(AppConfig.authToken)) {
                    goToLogin();
                    return;
                }
                if (commodity != null) // 商品详情还没回来时先不弹出
                    showSpecPopup("add");
                break;
            // Clicks reach this case only after bindProduct has attached this listener to
            // productBuy.
            case R.id.product_buy://立即购买
                if (user == null || TextUtils.isEmpty(AppConfig.authToken)) {
                    goToLogin();
                    return;
                }
                if (commodity != null)
                    showSpecPopup("pay");
                break;
            case R.id.measured:
                // The product id is passed under the key itemId, not product_id.
                intent = new Intent(CommodityDetailsActivity.this, LookTopicActivity.class);
                intent.putExtra("itemId", productId);
                startActivity(intent);
                break;
        }
    }

    private void goToLogin() {
        // Image loading is stopped and its memory cache freed before login opens. This activity is
        // not finished, so it is still on the stack afterwards.
        ImageLoader.getInstance().stop();
        ImageLoader.getInstance().clearMemoryCache();
        intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }


    /**
     * 选择规格与数量的弹窗
     *
     * @param type 确认时的操作类型
     */
    private void showSpecPopup(String type) {
        // A new popup view is inflated on every call, so sizes, colors, quantity and price start
        // over each time. commodity must be non-null here, which onClick checks before calling.
        inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.commodity_shop_item_pop, null);
        numberText = (TextView) view.findViewById(R.id.shop_number);
        priceText = (TextView) view.findViewById(R.id.commodity_price);
        LinearLayout colorLayout = (LinearLayout) view.findViewById(R.id.color_ll);
        LinearLayout sizeLayout = (LinearLayout) view.findViewById(R.id.size_ll);
        final TagFlowLayout sizeGrid = (TagFlowLayout) view.findViewById(R.id.size_grid);
        final TagFlowLayout colorGrid = (TagFlowLayout) view.findViewById(R.id.color_grid);
        colorLayout.setVisibility(View.GONE);
        sizeLayout.setVisibility(View.GONE);
        // Cleared so that a product without sizes or colors confirms with null for that part.
        selectedSize = null;
        selectedColor = null;
        final List<ProductSizeColor> itemSpecifications = commodity.getItemSpecifications();
        if (itemSpecifications != null && itemSpecifications.size() != 0) {
            sizeLayout.setVisibility(View.VISIBLE);
            sizeAdapter = new TagAdapter<ProductSizeColor>(itemSpecifications) {

                @Override
                public View getView(FlowLayout parent, int position, ProductSizeColor spec) {
                    View tagView = inflater.inflate(R.layout.pay_txt,
                            parent, false);
                    ((TextView) tagView.findViewById(R.id.txt)).setText(spec.getValue());
                    return tagView;
                }
            };
            sizeGrid.setAdapter(sizeAdapter);
            // The first size is preselected and also stored in selectedSize, so a non-empty size
            // list always confirms with a size.
            sizeAdapter.setSelectedList(new int[]{0});
            selectedSize = itemSpecifications.get(0);
            sizeGrid.setOnSelectListener(new TagFlowLayout.OnSelectListener() {

                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    Object[] selected = selectPosSet.toArray();
                    if (selected.length != 0) {
                        // Only the first selected position is used.
                        int index = (int) selected[0];
                        selectedSize = itemSpecifications.get(index);
                    } else {
                        // An empty set means the chosen tag was tapped off. Tag 0 is selected
                        // again so that one tag always shows as chosen.
                        sizeAdapter.setSelectedList(new int[]{0});
                    }
                }
            });
        }
        final List<ProductSizeColor> colorList = commodity.getColorList();
        if (colorList != null && colorList.size() != 0) {
            colorLayout.setVisibility(View.VISIBLE);
            colorAdapter = new TagAdapter<ProductSizeColor>(colorList) {

                @Override
                public View getView(FlowLayout parent, int position, ProductSizeColor spec) {
                    View tagView = inflater.inflate(R.layout.pay_txt,
                            parent, false);
                    ((TextView) tagView.findViewById(R.id.txt)).setText(spec.getValue());
                    return tagView;
                }
            };
            colorGrid.setAdapter(colorAdapter);
            colorAdapter.setSelectedList(new int[]{0});
            selectedColor = colorList.get(0);
            colorGrid.setOnSelectListener(new TagFlowLayout.OnSelectListener() {

                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    Object[] selected = selectPosSet.toArray();
                    // Same rule as for sizes: an empty selection puts tag 0 back and leaves
                    // selectedColor as it was.
                    if (selected.length == 0) {
                        colorAdapter.setSelectedList(new int[]{0});
                        return;
                    }
                    int index = (int) selected[0];
                    selectedColor = colorList.get(index);
                }
            });
        }
        view.findViewById(R.id.subtract).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at 1, so the quantity never drops below one.
                if (count > 1) {
                    count--;
                    updateQuantity(count);
                }
            }
        });
        // Reset before showing the price, so the popup opens with the single-item total, e.g. a
        // member price of 59.9 shows 总价:￥59.90.
        count = 1;
        updateQuantity(1);
        view.findViewById(R.id.plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Upper bound of 10 for one confirm from this popup.
                if (count < 10) {
                    count++;
                    updateQuantity(count);
                }
            }
        });
        // type is either pay or add and decides what the confirm button does.
        view.findViewById(R.id.confirm).setOnClickListener(new SpecConfirmListener(this, type));
        this.popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.popupWindow.setTouchable(true);
        this.popupWindow.setFocusable(true);
        this.popupWindow.setOutsideTouchable(true);
        // A background drawable is set together with outside-touchable so that a tap outside the
        // content can dismiss the popup.
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Anchored below the navigation bar, so the bar stays visible above the popup.
        this.popupWindow.showAsDropDown(findViewById(R.id.navigation_bar));
    }

    /**
     * 设置当前商品数量
     *
     * @param quantity
     */
    private void updateQuantity(int quantity) {
        this.numberText.setText(quantity + "");
        // The total is member price times quantity, formatted to two decimals, e.g. 19.5 times 3
        // gives 58.50.
        double memberPrice = this.commodity.getMemberPrice();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(
                "总价:￥" + String.format("%.2f", (memberPrice * quantity)));
        ForegroundColorSpan redSpan = new ForegroundColorSpan(
                getResources().getColor(R.color.black_80));
        // Indices 0 to 3 (end exclusive) cover the three characters 总价:, so only that label takes
        // the black_80 color and the amount keeps the view's own color.
        spannableStringBuilder.setSpan(redSpan, 0, 3,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        this.priceText.setText(spannableStringBuilder);
    }

    @Override
    public void onItemClick(WithProductBean mWithProductBean) {
        // Opens another instance of this screen for the related product. No code extra is set, so
        // that screen uses 0.
        intent = new Intent(this, CommodityDetailsActivity.class);
        intent.putExtra("product_id", mWithProductBean.getId());
        startActivity(intent);
    }

    /**
     * 请求商品详情
     *
     * @param product_id 商品id
     */
    private void requestProduct(int product_id) {
        params.clear();
        // The body is the JSON of id and code. The URL comes from StringUtil.getUrl.
        params.put("id", product_id);
        params.put("code", code);
        final HttpBean httpBean = new HttpBean();
        httpBean.json = JSON.toJSONString(params);
        httpBean.type = PRODUCT_DETAIL_TYPE;
        httpBean.url = StringUtil.getUrl(35);
        sendRequest(httpBean);
    }

    @Override
    public void onRequestError(long type) {
        // The base class handles the error first. Only favorite and cart failures then get their
        // own message, and the favorite message depends on the current favorite state.
        super.onRequestError(type);
        if (type == FAVORITE_TYPE) {
            showToast(commodity.isFavoriteItem() ? "取消失败" : "收藏失败");
        } else if (type == CART_ADD_TYPE) {
            showToast("添加失败,请重新添加");
        }
    }

    @Override
    public void onRequestSuccess(long type, String result) {
        super.onRequestSuccess(type, result);
        if (type == PRODUCT_DETAIL_TYPE) {
            // If the parse gives null, nothing is bound, and the favorite, add and buy buttons
            // stay inactive.
            commodity = ParseUtil.parseCommodity(result);
            if (commodity != null) {
                bindProduct();
            }
        } else if (type == FAVORITE_TYPE) {
            // The request succeeded, so the flag and the icon both flip. The toast uses the state
            // from before the flip, e.g. true becomes false and shows 取消收藏.
            boolean favoriteItem = commodity.isFavoriteItem();
            commodity.setFavoriteItem(!favoriteItem);
            middleImg.setSelected(!favoriteItem);
            showToast(favoriteItem ? "取消收藏" : "收藏成功");
        } else if (type == CART_ADD_TYPE) {
            showToast("添加成功");
        }
    }

    /**
     * 绑定商品详情信息
     */
    private void bindProduct() {
        // The buy button gets its listener only here, once a product exists.
        this.productBuy.setOnClickListener(this);
        boolean favoriteItem = commodity.isFavoriteItem();
        middleImg.setSelected(favoriteItem);
        this.titleText.setText(commodity.getTitle());
        //轮播图片
        String itemPic = commodity.getItemPic();
        // itemPic may be a comma-separated list, and empty pieces are dropped, e.g. a.jpg,,b.jpg,
        // yields two URLs. A value without a comma is added as a single URL.
        if (itemPic.contains(",")) {
            String[] split = itemPic.split(",");
            for (int i = 0; i < split.length; i++) {
                String s = split[i];
                if (!TextUtils.isEmpty(s))
                    imageUrls.add(s);
            }
        } else {
            imageUrls.add(itemPic);
        }
        // The page indicator's total follows the number of URLs collected.
        pageCount = imageUrls.size();
        imgAdapter.setImageUrls(imageUrls);
        double memberPrice = commodity.getMemberPrice();
        // Whole amounts lose their .00, e.g. 120.00 shows ￥120, while 120.50 stays ￥120.50.
        this.marketPriceText.setText("￥" + String.format("%.2f", memberPrice).replace(".00", ""));
        //图文详情
        contents = commodity.getContents();
        // If contents is null or empty, detailLayout keeps its layout visibility and the list
        // shows only the header.
        if (contents != null) {
            if (contents.size() != 0) {
                detailLayout.setVisibility(View.VISIBLE);
                detailsAdapter.clear();
                detailsAdapter.addAll(contents);
                detailsAdapter.notifyDataSetChanged();
                list_view.setAdapter(detailsAdapter);
            }
        }
    }

    /**
     * 收藏或取消收藏当前商品
     */
    private void requestFavorite(boolean isFavorite) {
        params.clear();
        // The current favorite state goes with the item id, so the server knows whether this is a
        // favorite or an unfavorite.
        params.put("itemId", commodity.getId());
        params.put("favoriteItem", isFavorite);
        final HttpBean httpBean = new HttpBean();
        httpBean.json = JSON.toJSONString(params);
        httpBean.url = StringUtil.getUrl(36);
        httpBean.type = FAVORITE_TYPE;
        sendRequest(httpBean);
    }

    /**
     * 请求服务器将产品加入购物车
     *
     * @param json
     */
    private void requestAddToCart(String json) {
        // The body is the JSON already built by SpecConfirmListener.
        params.clear();
        final HttpBean mHttpBean = new HttpBean();
        mHttpBean.json = json;
        mHttpBean.type = CART_ADD_TYPE;
        mHttpBean.url = StringUtil.getUrl(39);
        sendRequest(mHttpBean);
    }

    private void startBackgroundTask() {
        executor.execute(new LoadCartTask(this));
    }

    @Override
    public void onGoodsClick(WithProductBean mWithProductBean) {
        intent = new Intent(this, CommodityDetailsActivity.class);
        intent.putExtra("product_id", mWithProductBean.getId());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImageLoader.getInstance().stop();
    }

    /**
     * Holds the activity and the action chosen when the popup opened. It reads the selections and
     * count at click time, so changes made in the popup after it opened are included.
     */
    private static class SpecConfirmListener implements View.OnClickListener {
        final CommodityDetailsActivity activity;
        final String action;

        SpecConfirmListener(final CommodityDetailsActivity activity, final String action) {
            this.activity = activity;
            this.action = action;
        }

        @Override
        public void onClick(View view) {
            // The popup is closed first, for both actions.
            if ((activity.popupWindow != null) && (activity.popupWindow.isShowing())) {
                activity.popupWindow.dismiss();
            }
            if (action.equals("pay")) {
                activity.intent = new Intent(activity, SelectPaymentActivity.class);
                activity.intent.putExtra("count", activity.count);
                if (activity.selectedColor != null) {
                    // The boolean flags tell the payment screen which spec objects are in the
                    // extras.
                    activity.intent.putExtra("colorId", true);
                    activity.intent.putExtra("colorObj", activity.selectedColor);
                }
                if (activity.selectedSize != null) {
                    activity.intent.putExtra("sizeColorObj", activity.selectedSize);
                    activity.intent.putExtra("sizeId", true);
                }
                // 确认订单页读的是 order：只含这一件商品
                OrderItem orderItem = new OrderItem();
                // The product id is used as the SKU id, and the unit price is the member price.
                orderItem.setItemSkuId(activity.commodity.getId());
                orderItem.setBuyNum(activity.count);
                orderItem.setPrice(activity.commodity.getMemberPrice());
                orderItem.setItem(activity.commodity);
                // Holds the size and then the color, each only if one was chosen, so it may be
                // empty.
                List<ProductSizeColor> specs = new ArrayList<>();
                if (activity.selectedSize != null) specs.add(activity.selectedSize);
                if (activity.selectedColor != null) specs.add(activity.selectedColor);
                orderItem.setItemSpecifications(specs);
                Order order = new Order();
                order.setOrderItemList(new ArrayList<>(Arrays.asList(orderItem)));
                activity.intent.putExtra("order", order);
                activity.startActivity(activity.intent);
            } else if (action.equals("add")) {
                // Build the add-to-cart request body from the selected specifications
                Map<String, Object> params = new HashMap<>();
                // Each entry is a map holding only an id, e.g. a size with id 3 and a color with
                // id 7 give [{id:3},{id:7}].
                List<Map<String, Object>> specifications = new ArrayList<>();
                Map<String, Object> spec;
                if (activity.selectedSize != null) {
                    spec = new HashMap<>();
                    spec.put("id", activity.selectedSize.getId());
                    specifications.add(spec);
                }
                if (activity.selectedColor != null) {
                    spec = new HashMap<>();
                    spec.put("id", activity.selectedColor.getId());
                    specifications.add(spec);
                }
                params.put("itemSpecifications", specifications);
                params.put("num", activity.count);
                // Sends the total rather than the unit price, e.g. 25.0 times 2 sends 50.0.
                params.put("price", activity.commodity.getMemberPrice() * activity.count);
                params.put("itemSkuId", activity.commodity.getId());
                activity.requestAddToCart(JSON.toJSONString(params));
            }
        }
    }

    /**
     * Runs YuyuService.getCartItems on the executor thread. The activity it stores is not read in
     * run.
     */
    private static class LoadCartTask implements Runnable {
        final CommodityDetailsActivity activity;

        LoadCartTask(final CommodityDetailsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            YuyuService.getCartItems();
        }
    }
}
