/*
 * Shows one topic passed in the launching intent: a square image pager, a text, the time, the
 * praise and favorite counts, and the product linked to the topic. initView reads the Topic, fills
 * the page from it and asks the server for the product straight away. Praise, favorite and
 * add-to-cart clicks each build a request in the same shared params map and HttpBean, then send it
 * through sendRequest. onRequestSuccess and onRequestError tell replies apart only by the type
 * tag, and on success they flip the local praise or favorite state. Actions that need a login
 * check AppConfig.authToken first and open the login screen when it is empty.
 */
package com.jalledor.jalledor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.andexert.library.RippleView;
import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.HttpBean;
import com.jalledor.jalledor.bean.Single;
import com.jalledor.jalledor.bean.Topic;
import com.jalledor.jalledor.bean.TopicContent;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.ui.adapters.TopicImgViewPageAdapter;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.AppManager;
import com.jalledor.jalledor.utils.CommonUtil;
import com.jalledor.jalledor.utils.LogUtils;
import com.jalledor.jalledor.utils.ParseUtil;
import com.jalledor.jalledor.views.swipeback.SwipeBackActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Topic Detail
 */
public class TopicDetailActivity extends SwipeBackActivity implements View.OnClickListener, TopicImgViewPageAdapter.ViewPageImageItemClickListener {

	@Override
	public Activity getActivity() {
		return TopicDetailActivity.this;
	}
	@InjectView(R.id.navigation_bar)
	RelativeLayout bar;
	@InjectView(R.id.navigationbar_left)
	LinearLayout back;
	@InjectView(R.id.navigationbar_title)
	TextView title;
	@InjectView(R.id.view_layout)
	RelativeLayout viewLayout;
	@InjectView(R.id.view_pager)
	ViewPager viewPager;
	@InjectView(R.id.content)
	TextView content;
	@InjectView(R.id.time)
	TextView createdTime;
	@InjectView(R.id.page)
	TextView pageCount;
	@InjectView(R.id.praise_btn)
	LinearLayout praiseBtn;
	@InjectView(R.id.collect_btn)
	LinearLayout collectBtn;
	@InjectView(R.id.add_cart)
	RippleView addCart;
	@InjectView(R.id.cart)
	LinearLayout cartBtn;
	@InjectView(R.id.commodity_item)
	LinearLayout commodityItem;


	@InjectView(R.id.praise)
	TextView topicPraiseCount;
	@InjectView(R.id.collect)
	TextView topicCollectCount;
	@InjectView(R.id.title)
	TextView topicTitle;
	@InjectView(R.id.price)
	TextView topicPrice;

	@InjectView(R.id.praise_icon)
	ImageView praiseIcon;
	@InjectView(R.id.collect_icon)
	ImageView collectIcon;

	/**
	 * Reused for both views: it first holds viewLayout's params, then is overwritten with
	 * viewPager's.
	 */
	private ViewGroup.LayoutParams layoutParams;
	private TopicImgViewPageAdapter imageAdapter;

	/**
	 * Request tags. onRequestSuccess and onRequestError compare the returned tag with these to
	 * learn which call finished, so each value must stay distinct.
	 */
	private static final long TYPE_CART = 0X0010;
	private static final long TYPE_FAVORITE = 0X0020;
	private static final long TYPE_PRAISE = 0X668F;
	private static final long TYPE_PRODUCT = 0X0879 ;
	/**
	 * Reassigned by every navigation action, so after initView it no longer refers to the
	 * launching intent.
	 */
	private Intent intent;
	private Topic topic;
	/**
	 * Null until the product reply is parsed, and null again if parsing fails. The commodity and
	 * add-to-cart clicks do nothing while it is null.
	 */
	private Single product ;
	/**
	 * Shared by all four request builders. Each builder clears params and overwrites json, url and
	 * type before sending.
	 */
	private Map<String,Object> params = new HashMap<>();
	private HttpBean request = new HttpBean();
	private static final String TAG = TopicDetailActivity.class.getName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topic_detail);
		ButterKnife.inject(this);
		// Must come after ButterKnife.inject, because initView uses the injected views at once.
		initView();
	}

	private void initView() {
		intent = getIntent();
		back.setOnClickListener(this);
		addCart.setOnClickListener(this);
		cartBtn.setOnClickListener(this);
		collectBtn.setOnClickListener(this);
		praiseBtn.setOnClickListener(this);
		bar.setBackgroundColor(getResources().getColor(R.color.white));
		layoutParams = viewLayout.getLayoutParams();
		imageAdapter = new TopicImgViewPageAdapter(TopicDetailActivity.this);
		// Makes the container a square as wide as the screen. With a screen width of 1080, both
		// sides become 1080.
		if (layoutParams != null) {
			layoutParams.width = AppConfig.screenWidth;
			layoutParams.height = AppConfig.screenWidth;
			viewLayout.setLayoutParams(layoutParams);
		}
		// Unlike the container's params, the pager's params are used without a null check.
		layoutParams = viewPager.getLayoutParams();
		layoutParams.width = AppConfig.screenWidth;
		layoutParams.height = AppConfig.screenWidth;
		viewPager.setLayoutParams(layoutParams);
		title.setText(getString(R.string.content_detail));

		commodityItem.setOnClickListener(this);

		// Without a topic extra, nothing is requested or filled in: product stays null and only
		// the title is shown.
		topic = (Topic) intent.getSerializableExtra("topic");
		if(topic!= null){
			requestTopicInfo(topic.getId(),topic.getTableIndex());
			final List<TopicContent> imgUrls = topic.getImgUrls();
			final List<String> list = new ArrayList<>();
			if(imgUrls != null ){
				// Entries of type img become pager pages in list order. A text entry sets the
				// description, so when there are several the last one wins. Other types are
				// skipped.
				for(int i = 0;i< imgUrls.size();++i){
					final TopicContent content = imgUrls.get(i);
					if(content.getType().equals("img"))
						list.add(content.getContent());
					else if(content.getType().equals("text"))
						this.content.setText(content.getContent());
				}
			}
			imageAdapter.setImageUrls(list);
			imageAdapter.setOnItemClickListener(this);
			viewPager.setAdapter(imageAdapter);
			// The count is captured once, and the indicator shows position plus one over it.
			// Selecting the second of three images shows 2/3.
			final int size = list.size();
			viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

				}

				@Override
				public void onPageSelected(int position) {

					pageCount.setText((position + 1) + "/" + size);
				}

				@Override
				public void onPageScrollStateChanged(int state) {

				}
			});

			boolean isPraise = topic.isPraise();
			praiseIcon.setSelected(isPraise);
			boolean isFavorite = topic.isFavorite() ;
			collectIcon.setSelected(isFavorite);

			// The counts get unit words appended. They are set only here; the praise and favorite
			// replies do not update them.
			topicCollectCount.setText(String.valueOf(topic.getCollectCount())+"次收藏");
			topicPraiseCount.setText(String.valueOf(topic.getGoodCount()) + "个赞");
			createdTime.setText(CommonUtil.formatTime(topic.getCreated(), 4));
		}
	}

	@Override
	public void onClick(View v) {
		// Login-gated cases return right after opening LoginActivity, so the tapped action is not
		// carried out.
		switch (v.getId()) {
			case R.id.navigationbar_left:
				AppManager.getInstance().finishCurrentActivity();
				break;
			case R.id.commodity_item:
				// Opens the linked product only after the product request has returned it.
				if(product != null){
					intent = new Intent(TopicDetailActivity.this,CommodityDetailsActivity.class);
					intent.putExtra("code",1);
					intent.putExtra("product_id",product.getId());
					startActivity(intent);
				}
				break;
			case R.id.praise_btn:
				if(TextUtils.isEmpty(AppConfig.authToken)){
					startLoginActivity();
					return;
				}
				if(topic != null){
					// Sends the current state, not the wanted one: 1 when the topic is already
					// praised, 0 otherwise. The local flag flips only when the server reports
					// success.
					int isPraise = topic.isPraise()?1:0;
					requestPraise(isPraise);
				}
				break;
			case R.id.collect_btn:
				if(TextUtils.isEmpty(AppConfig.authToken)){
					startLoginActivity();
					return;
				}
				if(topic != null){
					requestFavorite();
				}
				break;
			case R.id.cart:
				if(TextUtils.isEmpty(AppConfig.authToken)){
					startLoginActivity();
					return;
				}
				intent = new Intent(TopicDetailActivity.this,ShoppingCartActivity.class);
				startActivity(intent);
				break;
			case R.id.add_cart:

				if(TextUtils.isEmpty(AppConfig.authToken)){
					startLoginActivity();
					return;
				}

				if(product != null)
					addToCart(product.getId());
				break;
			default:
				break;
		}
	}

	/**
	 * Stores the login intent in the shared intent field and starts it without waiting for a
	 * result.
	 */
	private void startLoginActivity() {
		intent = new Intent(TopicDetailActivity.this,LoginActivity.class);
		startActivity(intent);
	}

	/**
	 * The adapter calls this when an image is tapped. The list is copied into an ArrayList because
	 * putStringArrayListExtra needs one, and position picks the first image shown.
	 */
	@Override
	public void onImageClick(List<String> urls, int position) {
		intent = new Intent(this, BigImgViewPager.class);
		intent.putExtra("position", position);
		intent.putStringArrayListExtra("path", new ArrayList<>(urls));
		startActivity(intent);
	}
	
	private void requestPraise(int isPraise) {

		params.clear();
		params.put("id", topic.getId());
		params.put("tableIndex", topic.getTableIndex());
		params.put("isPraise", isPraise);
		request.json = JSON.toJSONString(params);
		// The number passed to StringUtil.getUrl selects the endpoint, and each request kind
		// passes its own.
		request.url = StringUtil.getUrl(33);
		request.type = TYPE_PRAISE;
		sendRequest(request);
	}

	private void requestFavorite() {

		params.clear();
		params.put("id", topic.getId());
		params.put("tableIndex", topic.getTableIndex());
		// Sends the current favorite flag as a boolean, while the praise request encodes its flag
		// as 1 or 0.
		params.put("favorite", topic.isFavorite());
		request.json = JSON.toJSONString(params);
		request.url = StringUtil.getUrl(40);
		request.type = TYPE_FAVORITE;
		sendRequest(request);
	}

	private void addToCart(int itemId){
		params.clear();
		params.put("itemId", itemId);
		request.json = JSON.toJSONString(params);
		request.type = TYPE_CART;
		request.url = StringUtil.getUrl(39);
		sendRequest(request);
	}

	/**
	 * Failure text depends on the state before the request, which has not changed because only
	 * success flips it. For example, a failed unpraise on a praised topic shows the cancel-failed
	 * message.
	 */
	@Override
	public void onRequestError(long requestTag) {
		super.onRequestError(requestTag);
		if (requestTag == TYPE_PRAISE) {
			showToast(topic.isPraise() ? "取消失败" : "点赞失败");
		}else if(requestTag == TYPE_FAVORITE){
			showToast(topic.isFavorite()?"取消收藏失败":"收藏失败");
		}else if(requestTag == TYPE_CART ){
			showToast("添加失败");
		}
	}

	/**
	 * Called from initView with the topic's id and tableIndex. Its reply comes back tagged
	 * TYPE_PRODUCT and fills in the linked product.
	 */
	private void requestTopicInfo(int id,int tableIndex) {
		params.clear();
		params.put("id", id);
		params.put("tableIndex",tableIndex);
		request.json = JSON.toJSONString(params);
		request.type = TYPE_PRODUCT;
		request.url = StringUtil.getUrl(32);
		sendRequest(request);
	}

	@Override
	public void onRequestSuccess(long requestTag,  String data) {
		super.onRequestSuccess(requestTag, data);
		if (requestTag == TYPE_PRODUCT) {
			LogUtils.debug("TopicDetailActivity 309 data == " + data);
			// The parsed result replaces product even when it is null, and in that case
			// add-to-cart is disabled below.
			product = ParseUtil.parseSingle(data );
			if (product != null) {
				LogUtils.debug("TopicDetailActivity 312 single =================");
				double price = product.getMarketPrice();
				// Two decimals are kept unless they are .00. For example, 12.0 formats to 12.00
				// and shows ￥12, while 12.5 shows ￥12.50.
				topicPrice.setText("￥"+ String.format("%.2f", price).replace(".00", ""));
				topicTitle.setText(product.getTitle());
				// Only an online flag of exactly 1 enables add-to-cart. Any other value, or a
				// missing product, disables it.
				if(product.getIsOnlie()!=1){
					addCart.setEnabled(false);
				}else
					addCart.setEnabled(true);
			}else{
				addCart.setEnabled(false);
			}
		}else if(requestTag == TYPE_CART ){
			showToast("添加成功");
		}else if(requestTag == TYPE_FAVORITE){
			// The toast uses the state from before the toggle. The flag and icon then flip, so the
			// next click sends the new state.
			boolean isFavorite = topic.isFavorite();
			showToast(isFavorite ? "取消收藏" : "添加成功");
			topic.setFavorite(!isFavorite);
			collectIcon.setSelected(!isFavorite);
		} else if (requestTag == TYPE_PRAISE) {
			// Praise success shows no toast and leaves the count text as it was; only the flag and
			// icon flip.
			boolean isPraise = topic.isPraise();
			topic.setPraise(!isPraise);
			praiseIcon.setSelected(!isPraise);
		}

	}
}
