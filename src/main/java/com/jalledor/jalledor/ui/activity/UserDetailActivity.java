/*
 * Profile page for another user. The User passed in the intent is shown at once, then a worker
 * thread fetches the fuller profile and replaces it. Meanwhile, topics load ten per page into a
 * staggered grid whose footer calls onLoadNext. Network calls run on new threads, and every UI or
 * list change is posted back with runOnUiThread, so topics and pageIndex are only touched on the
 * main thread.
 */
package com.jalledor.jalledor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.PersonalData;
import com.jalledor.jalledor.bean.ResponseInfo;
import com.jalledor.jalledor.bean.Topic;
import com.jalledor.jalledor.bean.User;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.listener.OnLoadNextListener;
import com.jalledor.jalledor.ui.adapters.PersonTopicListAdapter;
import com.jalledor.jalledor.ui.adapters.UnderstandingAdapter;
import com.jalledor.jalledor.utils.ImageUtil;
import com.jalledor.jalledor.utils.YuyuService;
import com.jalledor.jalledor.views.LoadingFooter;
import com.jalledor.jalledor.views.PageStaggeredGridView;
import com.jalledor.jalledor.views.swipeback.SwipeBackActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 他人主页：资料（/user/viewOther）和发的帖子（/user/viewTopic）
 */
public class UserDetailActivity extends SwipeBackActivity implements OnLoadNextListener, UnderstandingAdapter.FoundOnItemClickListener {

    User user;
    ImageView avatar;
    TextView name, emotional;
    PageStaggeredGridView gridView;
    PersonTopicListAdapter adapter;
    List<Topic> topics = new ArrayList<>();
    /**
     * Last page loaded successfully; onLoadNext requests the one after it.
     */
    int pageIndex = 1;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail);
        // The launcher must pass a User under user, because onCreate reads its id and fields
        // without a null check.
        user = (User) getIntent().getSerializableExtra("user");
        avatar = (ImageView) findViewById(R.id.userImage);
        name = (TextView) findViewById(R.id.userName);
        emotional = (TextView) findViewById(R.id.emotional);
        gridView = (PageStaggeredGridView) findViewById(R.id.grid_view);
        ((TextView) findViewById(R.id.navigationbar_title)).setText("个人主页");
        findViewById(R.id.navigationbar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new PersonTopicListAdapter(this, R.layout.person_topic_item, topics, false);
        adapter.setItemClickListener(this);
        gridView.setAdapter(adapter);
        gridView.setLoadNextListener(this);
        showUser(user);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ResponseInfo info = YuyuService.getOtherUserInfo(user.getId());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // When no data comes back, the intent's User stays on screen.
                        if (info.data != null) {
                            showUser(((PersonalData) info.data).getUser());
                        }
                    }
                });
            }
        }).start();
        loadTopics(1);
    }

    private void showUser(User u) {
        name.setText(u.getName());
        emotional.setText(User.getEmotionState(u.getEmotionState()));
        // Gender 0 picks the man icon and any other value the woman icon. The icon is used
        // directly when there is no avatar and is handed to the display options otherwise.
        int defaultAvatar = u.getGender() == 0 ? R.drawable.icon_man : R.drawable.icon_woman;
        if (TextUtils.isEmpty(u.getAvatar())) {
            avatar.setImageResource(defaultAvatar);
        } else {
            // Requests an 80x80 variant: the URL gets ?w=80&h=80 appended, or &w=80&h=80 if it
            // already has a query.
            ImageLoader.getInstance().displayImage(StringUtil.getImageUrl(u.getAvatar(), 80, 80), avatar,
                    ImageUtil.getDisplayOptions(defaultAvatar, new RoundedBitmapDisplayer(80)));
        }
    }

    private void loadTopics(final int page) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ResponseInfo info = YuyuService.getInstance(UserDetailActivity.this).getUserTopics(10, page, user.getId());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure pageIndex is left alone and the footer returns to Idle, so
                        // the next onLoadNext asks for the same page again. For example, if page 2
                        // fails, pageIndex stays 1 and the retry requests page 2.
                        if (info.code != 200 || info.data == null) {
                            gridView.setState(LoadingFooter.State.Idle);
                            return;
                        }
                        pageIndex = page;
                        // Page 1 replaces the list, so reloading from the start does not duplicate
                        // topics.
                        if (page == 1) {
                            topics.clear();
                        }
                        topics.addAll((List<Topic>) info.data);
                        adapter.notifyDataSetChanged();
                        // The footer ends once the loaded count reaches the server total. With a
                        // total of 25, pages 1 and 2 give 20 and stay Idle, and page 3 brings 25
                        // and shows TheEnd.
                        gridView.setState(info.total <= topics.size() ? LoadingFooter.State.TheEnd : LoadingFooter.State.Idle);
                    }
                });
            }
        }).start();
    }

    @Override
    public void onLoadNext() {
        loadTopics(pageIndex + 1);
    }

    @Override
    public void onItemClick(Topic topic) {
        // Opens the topic's detail screen, passing the Topic under topic.
        Intent intent = new Intent(this, FoundDetailsActivity.class);
        intent.putExtra("topic", topic);
        startActivity(intent);
    }

    @Override
    public void onAvatarClick(Topic topic) {
    }
}
