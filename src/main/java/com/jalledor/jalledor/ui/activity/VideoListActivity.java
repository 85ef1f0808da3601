/*
 * Shows a paged, single-column list of video topics with pull-to-refresh and load-more. initViews
 * wires the views and adapter, then loadPage fetches the current page on a background pool. The
 * result comes back to the main thread as a handler message, which replaces or extends the
 * adapter's items and sets the grid footer to Idle or TheEnd. The page field is shared state:
 * onRefresh resets it to 1, onLoadNext increments it, and the background task reads it when it
 * runs. Item clicks open topic details, and media ending in mp4 opens the player.
 */
package com.jalledor.jalledor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.ResponseInfo;
import com.jalledor.jalledor.bean.Topic;
import com.jalledor.jalledor.listener.OnLoadNextListener;
import com.jalledor.jalledor.listener.VideoClickListener;
import com.jalledor.jalledor.ui.adapters.FoundGridAdapter;
import com.jalledor.jalledor.ui.adapters.UnderstandingAdapter;
import com.jalledor.jalledor.utils.AppManager;
import com.jalledor.jalledor.utils.SizeUtil;
import com.jalledor.jalledor.utils.UserService;
import com.jalledor.jalledor.views.LoadingFooter;
import com.jalledor.jalledor.views.PageStaggeredGridView;
import com.jalledor.jalledor.views.swipeback.SwipeBackActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VideoListActivity extends SwipeBackActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, OnLoadNextListener, FoundGridAdapter.OnImgItemClickListener, UnderstandingAdapter.FoundOnItemClickListener, VideoClickListener {

    private Intent intent;
    @InjectView(R.id.swipe_container)
    SwipeRefreshLayout swipeRefresh;

    @InjectView(R.id.page_grid_view)
    PageStaggeredGridView pageGrid;

    UnderstandingAdapter adapter;
    /**
     * One-based page number; loadPage sends it to the server, and the handler uses it to decide
     * whether to clear the list and whether more pages remain.
     */
    int page = 1;
    Message message = new Message();
    /**
     * Holds the items of the latest response; the handler reassigns it to each page's data before
     * adding them to the adapter.
     */
    List<Topic> topics = new ArrayList<>();


    private ExecutorService executor;

    @InjectView(R.id.navigationbar_left)
    LinearLayout back;
    @InjectView(R.id.navigation_bar)
    RelativeLayout bar;
    @InjectView(R.id.navigationbar_right)
    LinearLayout right;
    @InjectView(R.id.navigationbar_title)
    TextView title;
    @InjectView(R.id.view_flipper)
    ViewFlipper viewFlipper;
    @InjectView(R.id.navigationbar_right_image)
    ImageView rightImg;
    @InjectView(R.id.navigationbar_right_text)
    TextView rightText;

    private ViewGroup.LayoutParams layoutParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        ButterKnife.inject(this);
        initViews();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Created with the activity on the main thread, so messages sent from executor threads are
     * handled here, where views may be touched.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // The message code that loadPage sets.
                case 0xfd:
                    ResponseInfo info = (ResponseInfo) msg.obj;
                    // Any response, failed or not, switches the flipper from child 0 (shown since
                    // initViews) to child 1 and stops the refresh spinner.
                    viewFlipper.setDisplayedChild(1);
                    swipeRefresh.setRefreshing(false);
                    if (info.code == 400){
                        showToast("加载失败");
                    }else {
                        topics = (List<Topic>)info.data;
                        // Assumes ten items per page. With total 25, page 2 needs 20, so the
                        // footer stays Idle; page 3 needs 30, so the footer becomes TheEnd.
                        if (info.total < page * 10){
                            pageGrid.setState(LoadingFooter.State.TheEnd);
                        }else {
                            pageGrid.setState(LoadingFooter.State.Idle);
                        }
                        if (topics != null){
                            // An empty page marks the end even when the total check above said
                            // Idle, because this state is set after it.
                            if(topics.size() == 0){
                                pageGrid.setState(LoadingFooter.State.TheEnd);
                            }else {
                                // Page 1 comes from the first load or from onRefresh, so the old
                                // items are dropped and the list is replaced instead of extended.
                                if(page == 1){
                                    adapter.clear();
                                }
                                adapter.addAll(topics);
                                adapter.notifyDataSetChanged();
                            }
                        }else {
                            pageGrid.setState(LoadingFooter.State.TheEnd);
                        }
                    }
                    break;
            }
        }
    };
    private void initViews() {
        bar.setBackgroundResource(R.color.white);
        title.setText("视频话题");

        back.setOnClickListener(this);

        rightText.setVisibility(View.GONE);

        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(this);

        layoutParams = rightImg.getLayoutParams();
        // Sizes the right-hand icon to a 25 dp square, with the height copied from the converted
        // width.
        layoutParams.width = SizeUtil.dpToPx(25.0F);
        layoutParams.height = layoutParams.width;
        rightImg.setLayoutParams(layoutParams);
        rightImg.setImageResource(R.drawable.yuyu_sy_zsbk_title_edit_normal);

        viewFlipper.setDisplayedChild(0);

        pageGrid.setColumnCount(1);

        pageGrid.setLoadNextListener(this);

        swipeRefresh.setOnRefreshListener(this);

        adapter = new UnderstandingAdapter(this, R.layout.find_item_layout, topics);
        adapter.setItemClickListener(this);
        adapter.setImgItemClickListener(this);
        adapter.setVideoClickListener(this);
        pageGrid.setAdapter(adapter);

        pageGrid.setState(LoadingFooter.State.Idle);
        swipeRefresh.setColorSchemeResources(R.color.oranges, R.color.navigationbarcolor, R.color.pumpkin, R.color.pomegranate);
        // A cached pool starts a new thread when none is idle, so overlapping loads can run at the
        // same time.
        executor = Executors.newCachedThreadPool();
        loadPage();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.navigationbar_left:
                AppManager.getInstance().finishActivity(this);
                break;
        }
    }

    private void goToLogin(){
        intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void onItemClick(Topic topic) {
        intent = new Intent(this, FoundDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("topic", topic);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onAvatarClick(Topic topic) {

    }

    @Override
    public void onImgItemClick(int position, Object obj) {
        String src = (String)obj;
        if (src.endsWith("mp4")) {
            Uri uri = Uri.parse(src);
            // play
            intent = new Intent(this, PlayerActivity.class).setData(uri).putExtra("content_type", 3);
            startActivity(intent);
        }
    }

    @Override
    public void onVideoClick(int channelId, int itemId, int position, Object videoUrl) {
        // Video clicks reuse the image path, so the same mp4 check applies to them.
        onImgItemClick(position, videoUrl);
    }

    @Override
    public void onLoadNext() {
        // Ignores load-more while a pull-to-refresh is running, so page is not advanced in the
        // middle of a reload back to page 1.
        if (swipeRefresh.isRefreshing())
            return;
        page++;
        loadPage();
    }

    @Override
    public void onRefresh() {
        // Restarts from page 1 and reopens the footer, so load-more works again after TheEnd was
        // reached.
        page = 1;
        pageGrid.setState(LoadingFooter.State.Idle);
        loadPage();
    }

    private void loadPage() {
        // page is read when the task runs, not when it is queued, so any change made in between is
        // what gets fetched.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ResponseInfo info = UserService.getVideoTopics(page);
                message = handler.obtainMessage();
                message.what = 0xfd;
                message.obj = info;
                handler.sendMessage(message);
            }
        });
    }
}
