/*
 * A search screen that runs in one of two modes, chosen by the intent extra "type": "goods" or
 * "topic". The mode picks the layout, the result adapter, and the database and table that hold
 * search history. Pressing Enter stores the trimmed keyword in history and resets page to 1. It
 * then runs the matching service call on a single-thread executor, and the worker posts the
 * ResponseInfo to handler. Message what 1234 marks a goods result and 8547 a topic result. On the
 * main thread, handler fills the adapter and sets the grid footer state. onLoadNext asks for the
 * next page with the stored keyword, and a click on a history entry restarts the search from page
 * 1.
 */
package com.jalledor.jalledor.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.ProductBean;
import com.jalledor.jalledor.bean.ResponseInfo;
import com.jalledor.jalledor.bean.Topic;
import com.jalledor.jalledor.listener.OnClickObjectListener;
import com.jalledor.jalledor.listener.OnLoadNextListener;
import com.jalledor.jalledor.ui.adapters.SearchAdapter;
import com.jalledor.jalledor.ui.adapters.TypeDetailsAdapter;
import com.jalledor.jalledor.ui.adapters.UnderstandingAdapter;
import com.jalledor.jalledor.utils.AlarmDBHelper;
import com.jalledor.jalledor.utils.AppManager;
import com.jalledor.jalledor.utils.UserService;
import com.jalledor.jalledor.utils.YuyuService;
import com.jalledor.jalledor.views.LoadingFooter;
import com.jalledor.jalledor.views.PageStaggeredGridView;
import com.jalledor.jalledor.views.swipeback.SwipeBackActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SearchActivity extends SwipeBackActivity implements View.OnClickListener,
		OnClickObjectListener, OnLoadNextListener, TypeDetailsAdapter.TypeOnClickListener,
		UnderstandingAdapter.FoundOnItemClickListener {

	@InjectView(R.id.navigationbar_left)
	LinearLayout back;
	@InjectView(R.id.search_view)EditText searchView;
	@InjectView(R.id.close) ImageView close;
	@InjectView(R.id.page_grid_view)
	PageStaggeredGridView gridView;
	String type="";
	private AlarmDBHelper dbHelper;
	private String dbName;
	private String tableName;
	private SearchAdapter suggestAdapter;
	UnderstandingAdapter topicAdapter;
	TypeDetailsAdapter goodsAdapter;
	
	private Intent intent;
	List<Topic> topics=new ArrayList<>();
	List<ProductBean> products =new ArrayList<>();
	/**
	 * The worker replaces this with a message obtained from handler before each send, so the
	 * instance created here is not the one that gets sent.
	 */
	Message message = new Message();
	// 1234: goods search result, 8547: topic search result
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			ResponseInfo response = (ResponseInfo) msg.obj;
			// Dismissing progress and setting the footer to TheEnd before the switch means a
			// non-200 code, a null list or an empty list leaves paging stopped.
			dismissProgress();
			gridView.setState(LoadingFooter.State.TheEnd);
			switch (msg.what) {
				case 1234:
					if (response.code == 200) {
						products = (List<ProductBean>) response.data;
						if (products != null) {
							if (products.size() != 0) {
								// Assumes ten items per page. With total 25, page 2 gives 25 <= 20
								// false, so the footer goes Idle and more loads are allowed; page
								// 3 gives 25 <= 30, so it goes TheEnd.
								if(response.total<=page*10)
									gridView.setState(LoadingFooter.State.TheEnd);
								else
									gridView.setState(LoadingFooter.State.Idle);
								// Page 1 means a new keyword, so old results are dropped; later
								// pages are appended.
								if(page==1)
									goodsAdapter.clear();
								goodsAdapter.addAll(products);
								goodsAdapter.notifyDataSetChanged();
							}else{
								showToast("没有相关商品");
							}
						}else{
							showToast("没有相关商品");
						}
					}
					break;
				case 8547:
					if (response.code == 200) {
						topics = (List<Topic>) response.data;
						if (topics != null) {
							if (topics.size() != 0) {
								// Only the "more remains" case is set here; otherwise the TheEnd
								// state set before the switch stays.
								if(response.total>page*10)
									gridView.setState(LoadingFooter.State.Idle);
								if(page==1)
									topicAdapter.clear();
								topicAdapter.addAll(topics);
								topicAdapter.notifyDataSetChanged();
							}else{
								showToast("没有相关的帖子");
							}
						}else{
							showToast("没有相关的帖子");
						}
					}
					break;
			}
		}
	};
	private ExecutorService executor;
	private Cursor cursor;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		intent = this.getIntent();
		type=intent.getStringExtra("type");
		// The layout chosen here must contain every view the injector requires, plus history_list.
		if(type.equals("goods")){
			setContentView(R.layout.activity_search_1);
		}else if(type.equals("topic")){
			setContentView(R.layout.activity_search);
		}
		// Injection must come after setContentView, because the views are looked up in the content
		// just set.
		ButterKnife.inject(this);
		initView();
	}

	@Override public Activity getActivity() {
		return this;
	}

	private void initView(){
		// With a single worker thread, requests run one at a time in the order they are submitted.
		executor=Executors.newSingleThreadExecutor();
		gridView.setLoadNextListener(this);
		back.setOnClickListener(this);
		if(type.equals("goods")){
			dbName="goods.db";
			tableName="GOODS";
			goodsAdapter=new TypeDetailsAdapter(this,R.layout.pinterest_list_item,products);
			goodsAdapter.setItemClickListener(this);
			gridView.setAdapter(goodsAdapter);
		}
		else if(type.equals("topic")){
			dbName="topic.db";
			tableName="TOPIC";
			topicAdapter=new UnderstandingAdapter(this,R.layout.find_item_layout,topics);
			topicAdapter.setItemClickListener(this);
			gridView.setAdapter(topicAdapter);
		}
		// History is kept per mode: goods.db with table GOODS, or topic.db with table TOPIC.
		dbHelper=new AlarmDBHelper(this,dbName);
		close.setOnClickListener(this);
		gridView.setState(LoadingFooter.State.TheEnd);

		cursor = dbHelper.queryTable(tableName);
		suggestAdapter = new SearchAdapter(this);
		suggestAdapter.changeCursor(cursor);
		// The activity itself is registered as the history list's click listener; onClick(Object)
		// treats the clicked object as the keyword string.
		suggestAdapter.setItemClickListener(this);
		((ListView) findViewById(R.id.history_list)).setAdapter(suggestAdapter);

		searchView.setOnKeyListener(new View.OnKeyListener() {
			@Override public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Returning true consumes the key only when a non-empty search was started;
				// otherwise the key event passes on.
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					InputMethodManager inputMethodManager =
							(InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

					if(inputMethodManager.isActive()) {
						inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
					}
					String input = searchView.getText().toString().trim();
					if (!TextUtils.isEmpty(input)) {
						showProgress("请稍后...");
						// The keyword is stored so that onLoadNext can fetch later pages of the
						// same query.
						keyword=input;
						// A duplicate keyword is not inserted again. The history cursor is
						// re-queried either way, so the list shows the current table.
						if (!dbHelper.containsContent(tableName, input))
							dbHelper.insertContent(tableName, input);
						suggestAdapter.changeCursor(dbHelper.queryTable(tableName));
						// Resetting to page 1 makes the handler clear the adapter before adding
						// the new results.
						page=1;
						if(type.equals("topic")){
							searchTopics(input);
						}else if(type.equals("goods")){
							searchGoods(input);
						}
						return true;
					}
				}
				return false;
			}
		});
	}
	/**
	 * A 1-based page number. Workers read this field when they run, not when they are submitted,
	 * and the handler reads it to decide the footer state.
	 */
	int page=1;
	private void searchTopics(final String keyword) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				ResponseInfo responseInfo = UserService.searchTopics(page, keyword);
				message = handler.obtainMessage();
				// 8547 tells the handler to treat obj as a topic list.
				message.what = 8547;
				message.obj = responseInfo;
				handler.sendMessage(message);
			}
		});
	}
	final void searchGoods(final String keyword){
		executor.execute(new Runnable() {
			@Override
			public void run() {
				ResponseInfo responseInfo = YuyuService.searchItems(page, keyword);
				message = handler.obtainMessage();
				// 1234 tells the handler to treat obj as a product list.
				message.what = 1234;
				message.obj = responseInfo;
				handler.sendMessage(message);
			}
		});
	}

	@Override public void onClick(View v) {
		switch (v.getId()){
			case R.id.navigationbar_left:
				AppManager.getInstance().finishActivity(this);
				break;
			case R.id.close:
				// Only the input text is cleared; the results already shown stay.
				searchView.getText().clear();
				break;
		}
	}

	@Override public void onLoadNext() {
		// The page is incremented before the request, so the handler compares total against the
		// new page times ten.
		page++;
		if(type.equals("topic")){
			searchTopics(keyword);
		}else if(type.equals("goods")){
			searchGoods(keyword);
		}
	}

	@Override public void onItemClick(Topic topic) {
		intent= new Intent(this, FoundDetailsActivity.class);
		Bundle bundle= new Bundle();
		// The detail screen receives the Topic serialized under the key "topic".
		bundle.putSerializable("topic", topic);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override public void onAvatarClick(Topic topic) {
	}

	private String keyword;
	@Override public void onClick(Object obj) {
		// The clicked history entry becomes the current keyword, so later onLoadNext calls
		// continue this query; an empty keyword starts nothing.
		keyword = (String) obj;
		if (TextUtils.isEmpty(keyword)) {
			return;
		}
		page=1;
		if(type.equals("topic")){
			searchTopics(keyword);
		}else if(type.equals("goods")){
			searchGoods(keyword);
		}
		
	}

	@Override public void onItemClick(ProductBean productBean) {
		intent = new Intent(this, CommodityDetailsActivity.class);
		// Only the product id is passed, under "product_id".
		intent.putExtra("product_id", productBean.getId());
		startActivity(intent);
	}


}
