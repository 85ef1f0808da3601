/*
 * A forum topic detail screen: it loads one topic and its paged comments from YuyuForumService on
 * a cached thread pool, and shows the topic in a header view above a staggered grid of comments.
 * Every background task posts its result back with runOnUiThread, except a sent comment, which
 * goes through the Handler. Users can comment, reply to a floor with text, emotions and picked
 * images, favorite or share the topic, report it, chat with the poster, or filter comments to the
 * poster's own. Most user actions first check the login token and the topicRemoved flag, and the
 * share and chat actions also wait until topic is loaded.
 */
package com.jalledor.jalledor.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.EmotionKeyVal;
import com.jalledor.jalledor.bean.FCommentContent;
import com.jalledor.jalledor.bean.FileInfo;
import com.jalledor.jalledor.bean.ForumComment;
import com.jalledor.jalledor.bean.ForumReply;
import com.jalledor.jalledor.bean.ProductBean;
import com.jalledor.jalledor.bean.ResponseInfo;
import com.jalledor.jalledor.bean.Topic;
import com.jalledor.jalledor.bean.TopicContent;
import com.jalledor.jalledor.bean.User;
import com.jalledor.jalledor.bean.UserLable;
import com.jalledor.jalledor.easemob.chat.EAChatActivity;
import com.jalledor.jalledor.easemob.db.InviteMessgeDao;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.easemob.utils.UserName;
import com.jalledor.jalledor.listener.OnClickObjectListener;
import com.jalledor.jalledor.listener.OnItemClickObjectListener;
import com.jalledor.jalledor.listener.OnLoadNextListener;
import com.jalledor.jalledor.listener.YuyuLoginListener;
import com.jalledor.jalledor.ui.MallApplication;
import com.jalledor.jalledor.ui.adapters.CommentGridAdapter;
import com.jalledor.jalledor.ui.adapters.EmotionViewAdapter;
import com.jalledor.jalledor.ui.adapters.ForumDetailImageAdapter;
import com.jalledor.jalledor.ui.adapters.ForumTopicCommentDetailAdapter;
import com.jalledor.jalledor.ui.adapters.ImageAdapter;
import com.jalledor.jalledor.ui.adapters.RecommendAdapter;
import com.jalledor.jalledor.ui.adapters.ShareAdapter;
import com.jalledor.jalledor.utils.AgeUtils;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.AppManager;
import com.jalledor.jalledor.utils.CommonUtil;
import com.jalledor.jalledor.utils.EmotionUtil;
import com.jalledor.jalledor.utils.ImageUtil;
import com.jalledor.jalledor.utils.LogUtils;
import com.jalledor.jalledor.utils.LoginandShared.SharedUtil;
import com.jalledor.jalledor.utils.RoundImageUtil;
import com.jalledor.jalledor.utils.SizeUtil;
import com.jalledor.jalledor.utils.XTimer;
import com.jalledor.jalledor.utils.YuyuForumService;
import com.jalledor.jalledor.views.LoadingFooter;
import com.jalledor.jalledor.views.MultiGridView;
import com.jalledor.jalledor.views.PageStaggeredGridView;
import com.jalledor.jalledor.views.swipeback.SwipeBackActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.xiaoxiaoyin.recycler.Listener.OnItemClickListener;
import com.zanlabs.widget.infiniteviewpager.indicator.LinePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One class is the click target for the header, the bottom bar and the input panel, and it also
 * answers the callbacks of the comment grid, comment images, recommended products, the share list
 * and SharedUtil, so the activity's fields act as the shared state between all of them.
 */
public class FoundDetailsActivity extends SwipeBackActivity
        implements View.OnClickListener, OnLoadNextListener, CommentGridAdapter.ImageItemClick,
        ForumTopicCommentDetailAdapter.OnCommentItemClickListener, RecommendAdapter.RecommendClickListener,
        SharedUtil.DownloadListener, OnItemClickListener<String> {

    @InjectView(R.id.navigation_bar)
    RelativeLayout bar;
    @InjectView(R.id.navigationbar_left)
    LinearLayout back;
    @InjectView(R.id.navigationbar_right)
    LinearLayout right;
    @InjectView(R.id.navigationbar_title)
    TextView title;
    @InjectView(R.id.title_right)
    TextView titleRight;
    @InjectView(R.id.navigationbar_left_image)
    ImageView leftImg;
    @InjectView(R.id.navigationbar_right_text)
    TextView rightText;
    @InjectView(R.id.navigationbar_right_image)
    ImageView rightImg;
    @InjectView(R.id.chat)
    LinearLayout chat;
    @InjectView(R.id.comment)
    LinearLayout comment;
    @InjectView(R.id.grid_view)
    PageStaggeredGridView gridView;
    @InjectView(R.id.ll_face_container)
    RelativeLayout llFaceContainer;
    @InjectView(R.id.v_pager)
    ViewPager viewPage;
    @InjectView(R.id.indicator)
    LinePageIndicator linePageIndicator;
    @InjectView(R.id.noScrollgridview)
    MultiGridView noScrollgridview;
    @InjectView(R.id.key_board)
    Button keyBoard;
    @InjectView(R.id.commentEdit)
    EditText commentEdit;
    @InjectView(R.id.commentButton)
    TextView commentBtn;
    @InjectView(R.id.btn_more)
    Button btnMore;
    @InjectView(R.id.bottom)
    LinearLayout bottom;
    @InjectView(R.id.bt)
    LinearLayout emotionPanel;
    /**
     * The last comment page that loaded successfully (or was just requested by onLoadNext); page
     * numbers start at 1.
     */
    int pageIndex = 1;

    private RelativeLayout videoLayout;
    private TextView contentText;
    private ImageView videoBackImage;
    ImageView topImage, userAvatar, genderImage;
    TextView forumTitleText, forumParentText, forumStatOneText, forumStatTwoText,
            userNameText, contentTimeText, tagText, emotionalText, ageText, locationText;
    ForumTopicCommentDetailAdapter commentAdapter;
    private LinearLayout titleTopicLayout;
    LinearLayout ageItemLayout;
    Dialog reportDialog;
    PopupWindow sharePopup;
    private EmotionViewAdapter emotionAdapter;
    CommentGridAdapter commentImageAdapter;
    private ShareAdapter shareAdapter;
    LinearLayout imageListLayout;
    private RecommendAdapter recommendAdapter;
    private LinearLayout recommendedContainer, commodityContainer;
    private ForumDetailImageAdapter imageAdapter;

    private RecyclerView shareRecycler;
    private ViewGroup.LayoutParams layoutParams;
    /**
     * Tracks whether the key_board button last opened the emotion face panel, so the next press
     * closes it again.
     */
    private boolean faceBoardVisible;
    Intent intent;
    Topic topic;
    /**
     * channelId and itemId identify the topic in every service call; they come from the passed
     * Topic or from the intent extras in initViews.
     */
    int channelId, itemId, floorNumber;
    /**
     * topicRemoved is set only when loadTopicDetail ends with no topic at all; from then on the
     * comment, chat and share actions show a toast instead.
     */
    boolean isRefreshing, topicRemoved;

    private SharedUtil sharedUtil;
    ExecutorService executor;
    /**
     * Set around postComment on the worker thread; sendComment reads it to avoid showing a second
     * upload progress while a send is still running.
     */
    boolean imagesUploading;
    int pendingCount, firstVisibleItem, visibleItemCount, totalItemCount;
    long lastClickTime;
    private String selectedShareChannel;

    /**
     * commentAdapter is built on this same list, so it is always changed in place with clear and
     * addAll, never reassigned, or the grid would keep showing the old list.
     */
    List<ForumComment> comments = new ArrayList<>();
    /**
     * imageUrls holds the topic's "img" content URLs in order, and its first entry is the video
     * background and the share image; selectedImages holds the local paths picked for the next
     * comment.
     */
    ArrayList<String> imageUrls = new ArrayList<>(), selectedImages = new ArrayList<>();
    private ViewGroup.LayoutParams fullLayoutParams =
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Report reason picked in the report dialog; it starts as the same text as the "sale" option.
     */
    String noticeText = "内容含有广告";
    /**
     * Reassigned before each use, because a Message that was sent to a Handler may not be reused.
     */
    Message message = new Message();
    /**
     * Result code the image viewer screens may return; onActivityResult treats it like RESULT_OK
     * and reads the same "select_result" extra.
     */
    public static final int RESULT_IMAGES_SELECTED = 10;
    private final static int REQUEST_CODE_SELECT_IMAGE = 2;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so
     * handleMessage runs on the UI thread even when sendComment posts from a worker.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A comment or reply was stored: the input is reset, the picked images are
                // dropped, and the list is refreshed.
                case 1:
                    message = new Message();
                    message.what = 1;

                    commentEdit.setText("");
                    selectedImages.clear();
                    commentImageAdapter.setImagePaths(selectedImages);
                    commentImageAdapter.notifyDataSetChanged();
                    setKeyboardVisible(false);

                    dismissProgress();
                    showToast("评论发送成功");

                    // A new top-level comment needs page 1 reloaded to appear, while a reply has
                    // already replaced the floor's replies inside postComment, so a redraw is
                    // enough.
                    if (replyComment == null) loadComments(1); else commentAdapter.notifyDataSetChanged();
                    break;
                // Replaces the topic image list with the ArrayList carried in msg.obj.
                case 2:
                    imageUrls = (ArrayList<String>) msg.obj;
                    break;

            }
        }
    };
    /**
     * The field starts as the list imageAdapter was built on, but showTopic reassigns it to the
     * topic's contents and copies them into the adapter with addAll.
     */
    private List<TopicContent> topicContents = new ArrayList<>();

    private List<ProductBean> productList = new ArrayList<>();

    /**
     * Copied from topic.getIsAnonymous(); the value 1 hides the poster's name and avatar.
     */
    int anonymousFlag = 0;
    /**
     * Opens a single topic image in PayImageActivity at position 0, with the channel id and a
     * zoom-in entry animation.
     */
    private ImageAdapter.RepImgOnClickListener imageClickListener = new ImageAdapter.RepImgOnClickListener() {
        @Override
        public void onImageClick(TopicContent topicContent) {
            Intent intent = new Intent(FoundDetailsActivity.this, PayImageActivity.class);
            ArrayList<String> list = new ArrayList<>();
            list.add(topicContent.getContent());
            intent.putExtra("image_url", list);
            intent.putExtra("position", 0);
            intent.putExtra("channelId", channelId);

            startActivity(intent);
            overridePendingTransition(R.anim.jp_image_player_anim_zome_in, 0);
        }
    };

    private OnClickObjectListener emotionClickListener = new OnClickObjectListener() {
        @Override
        public void onClick(Object object) {
            EmotionKeyVal emotion = (EmotionKeyVal) object;

            // the delete key of the emotion panel
            if (emotion.png.contains("delete_expression")) {
                // A DEL key-down sent to the EditText removes the character or emotion span before
                // the cursor, as a hardware backspace would, so the panel's delete key works
                // without editing the text by hand.
                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                commentEdit.dispatchKeyEvent(event);
            } else {
                // Any other key is inserted at the cursor through EmotionUtil using its chs key.
                EmotionUtil.insertEmotion(FoundDetailsActivity.this, commentEdit, emotion.chs);
            }

        }
    };

    /**
     * Opens the image attached to a comment in the viewer, passing the topic id instead of the
     * channel id.
     */
    private OnItemClickObjectListener commentItemClickListener = new OnItemClickObjectListener() {
        @Override
        public void onItemClick(Object object, ForumComment forumComment) {
            intent = new Intent(FoundDetailsActivity.this, PayImageActivity.class);
            ArrayList<String> list = new ArrayList<>();
            list.add(forumComment.getImgUrl());
            intent.putExtra("image_url", list);
            intent.putExtra("position", 0);
            intent.putExtra("topic_id", itemId);

            startActivity(intent);
            overridePendingTransition(R.anim.jp_image_player_anim_zome_in, 0);
        }
    };
    /**
     * Opens the profile of a comment's author, unless the topic is not loaded yet, the comment has
     * no user, or the author is the topic's poster.
     */
    private OnClickObjectListener commentClickListener = new OnClickObjectListener() {
        @Override
        public void onClick(Object object) {
            User user = ((ForumComment) object).getUser();
            if (topic == null || user == null) {
                return;
            }
            // The poster's own comments do not open a profile, which keeps anonymous posters
            // hidden; users are matched by id.
            if (topic.getUser() != null && topic.getUser().getId() == user.getId()) {
                return;
            }
            intent = new Intent(FoundDetailsActivity.this, UserDetailActivity.class);
            intent.putExtra("user", user);
            startActivity(intent);
        }
    };

    /**
     * The floor being replied to; null means the next send posts a new top-level comment on the
     * topic.
     */
    ForumComment replyComment;
    // 回复按钮及整行点击：回复该楼
    private OnClickObjectListener replyClickListener = new OnClickObjectListener() {
        @Override
        public void onClick(Object object) {
            // onClick(comment) opens the input bar and clears replyComment, so the floor must be
            // stored after that call, or it would be wiped at once.
            FoundDetailsActivity.this.onClick(comment);
            replyComment = (ForumComment) object;
        }
    };

    /**
     * Adds or removes the favorite on a worker thread, depending on the flag read before the
     * request starts.
     */
    private void toggleFavorite() {
        // The state is captured first, so the toast and the flip still match the request even if
        // topic changes while it runs.
        final boolean favorite = topic.isFavorite();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final ResponseInfo info = favorite ? YuyuForumService.deleteTopicFavorite(channelId, itemId)
                        : YuyuForumService.insertTopicFavorite(channelId, itemId);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The local flag is flipped only when the server answers 200; on any other
                        // code it keeps the old state.
                        if (info.code == 200) {
                            topic.setFavorite(!favorite);
                        }
                        // On failure the server message is shown; on success the text depends on
                        // whether the topic had been a favorite.
                        showToast(info.code != 200 ? info.msg : favorite ? "已取消收藏" : "收藏成功");
                    }
                });
            }
        });
    }

    /**
     * After a login succeeds, the comments are reloaded from page 1.
     */
    private YuyuLoginListener loginListener = new YuyuLoginListener() {
        @Override
        public void onLoginSuccess() {
            pageIndex = 1;
            loadComments(pageIndex);
        }
    };

    /**
     * Stores the poster as a contact, with the id as the chat name and the gender as a string,
     * then opens a one-to-one chat; topic and its user must both be non-null here.
     */
    final void openChat() {
        UserName userName = new UserName();
        User postUser = topic.getUser();
        userName.user_id = postUser.getId();
        userName.name = postUser.getName();
        userName.sex = String.valueOf(postUser.getGender());
        userName.em_name = String.valueOf(postUser.getId());
        userName.avatar = postUser.getAvatar();
        InviteMessgeDao dao = new InviteMessgeDao(MallApplication.getAppContext());
        dao.saveContact(userName);

        intent = new Intent(FoundDetailsActivity.this, EAChatActivity.class);
        intent.putExtra("userId", postUser.getId());
        intent.putExtra("name", postUser.getName());
        intent.putExtra("avatar_path", postUser.getAvatar());
        intent.putExtra("chatType", 1);
        startActivity(intent);

    }

    /**
     * Builds the full-screen share sheet again on each call, keeping only shareAdapter between
     * calls, and shows it below the given view.
     */
    private void showSharePopup(View view) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.report_share_item, null);

        if (shareAdapter == null) {
            shareAdapter = new ShareAdapter(this);
        }
        // The listener is set again each time because this activity's onItemClick receives the
        // chosen share channel.
        shareAdapter.setOnItemClickListener(this);
        shareRecycler = (RecyclerView) popupView.findViewById(R.id.recycler_view);

        shareRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        shareRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // horizontal spacing between share items
                outRect.set(30, 0, 30, 0);
            }
        });
        shareRecycler.setAdapter(shareAdapter);
        // The sheet covers the whole screen, so a tap on its background outside the buttons closes
        // it.
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopup.dismiss();
            }
        });

        View reportView = popupView.findViewById(R.id.report);
        reportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopup.dismiss();
                showReportDialog();
            }
        });

        TextView collection = (TextView) popupView.findViewById(R.id.collection);
        ImageView collectionIcon = (ImageView) popupView.findViewById(R.id.collection_icon);

        // The favorite label and icon show the current state, so the same tap adds or removes the
        // favorite through toggleFavorite.
        collection.setVisibility(View.VISIBLE);
        if (topic.isFavorite()) {
            collection.setText("取消收藏");
            collectionIcon.setImageResource(R.drawable.icon_share_8);
        } else {
            collection.setText("收藏");
            collectionIcon.setImageResource(R.drawable.icon_share_6);
        }
        collectionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopup.dismiss();
                toggleFavorite();
            }
        });

        View cancel = popupView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopup.dismiss();
            }
        });

        sharePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        sharePopup.setTouchable(true);
        sharePopup.setFocusable(true);
        sharePopup.setOutsideTouchable(true);
        // A background drawable is set because older PopupWindow versions only close on outside
        // touches when they have one.
        sharePopup.setBackgroundDrawable(new BitmapDrawable());
        sharePopup.showAsDropDown(view);
    }

    /**
     * Shows the report dialog with radio options that set noticeText; the dialog object is kept
     * and reused, but its content view is inflated again on each call.
     */
    final void showReportDialog() {
        if (reportDialog == null) {
            reportDialog = new AlertDialog.Builder(this).create();
        }
        final View contentView = getLayoutInflater().inflate(R.layout.report_content_item, null);

        RadioGroup group = (RadioGroup) contentView.findViewById(R.id.radio_report);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each radio id maps to one reason text; an id with no case clears noticeText to
                // an empty string.
                switch (checkedId) {
                    case R.id.bad:
                        noticeText = "内容有虚假及信息诈骗问题";
                        break;
                    case R.id.furious:
                        noticeText = "旅游/售卖水军信息";
                        break;
                    case R.id.sale:
                        noticeText = "内容含有广告";
                        break;
                    default:
                        noticeText = "";
                        break;
                }
            }
        });
        TextView cancel = (TextView) contentView.findViewById(R.id.cancel);
        TextView report = (TextView) contentView.findViewById(R.id.report);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportDialog.cancel();
            }
        });
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportDialog.cancel();
            }
        });


        // The content view is added after show(), once the dialog's window exists, and it fills
        // that window through fullLayoutParams.
        reportDialog.show();
        reportDialog.addContentView(contentView, fullLayoutParams);
        reportDialog.setCancelable(true);
    }

    /**
     * Fetches the full topic on a worker thread, shows it on the UI thread, and then starts
     * loading page 1 of the comments.
     */
    private void loadTopicDetail() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ResponseInfo info = YuyuForumService.queryComplexTopic(channelId, itemId);
                // The response replaces topic only when it is 200 with data and a positive id;
                // otherwise a Topic passed in the intent is still shown.
                if (info.code == 200 && info.data != null && ((Topic) info.data).getId() > 0) {
                    topic = (Topic) info.data;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (topic != null) {
                            showTopic(topic);
                        } else {
                            // Only reached when no topic was passed and the fetch failed, so later
                            // actions are blocked and the user is told the post is gone or under
                            // review.
                            topicRemoved = true;

                            showToast("该帖子已删除或正在审核中");
                        }
                    }
                });

                // Runs on the worker thread right after posting the UI update, so comments load
                // whether or not the topic was found.
                loadComments(1);
            }
        });
    }

    /**
     * Empties imageUrls so that showing a topic again does not append its images twice.
     */
    private void initImageAndText() {
        imageUrls.clear();
    }

    /**
     * Fills every header view from the topic and rebuilds the product rows and the image rows by
     * hand, because the header is a plain layout and not an adapter view.
     */
    private void showTopic(Topic topic) {
        initImageAndText();

        // A channel name of null throws in equals and is caught here, leaving the title row
        // visible; the chat-room channel hides that row.
        try {
            if (topic.getChannelName().equals("聊天室")) {
                titleTopicLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        topImage.setVisibility(View.VISIBLE);
        // Only one badge is shown, chosen in the order sticky, top, hot; with none of the three
        // set, the badge view is hidden.
        if (topic.getSticky() == 1) {
            topImage.setBackgroundResource(R.drawable.yuyu_sy_zsbk_icon02);
        } else if (topic.getTop() == 1) {
            topImage.setBackgroundResource(R.drawable.yuyu_sy_zsbk_icon01);
        } else if (topic.getHhot() == 1) {
            topImage.setBackgroundResource(R.drawable.yuyu_sy_zsbk_icon03);
        } else {
            topImage.setVisibility(View.GONE);
        }
        EmotionUtil.setEmotionText(this, forumTitleText, topic.getTitle());
        forumParentText.setText(topic.getChannelName());
        forumStatTwoText.setText(topic.getVisitCount() + "");

        User user = topic.getUser();

        if (null != user) {
            int defaultAvatarId;
            // Gender 0 uses the male resources; any other value, including unknown ones, uses the
            // female set for the icon, the chips and the default avatar.
            if (user.getGender() == 0) {
                genderImage.setImageResource(R.drawable.man);
                ageItemLayout.setBackgroundResource(R.drawable.shape_found_man);
                locationText.setBackgroundResource(R.drawable.shape_found_man);
                emotionalText.setBackgroundResource(R.drawable.shape_found_man);
                tagText.setBackgroundResource(R.drawable.shape_found_man);
                defaultAvatarId = R.drawable.icon_man;
            } else {
                genderImage.setImageResource(R.drawable.woman);

                ageItemLayout.setBackgroundResource(R.drawable.shape_found_woman);
                locationText.setBackgroundResource(R.drawable.shape_found_woman);
                emotionalText.setBackgroundResource(R.drawable.shape_found_woman);
                tagText.setBackgroundResource(R.drawable.shape_found_woman);

                defaultAvatarId = R.drawable.icon_woman;
            }
            // An anonymous topic shows a placeholder name and the no_name drawable made round;
            // otherwise the real name is shown with the avatar, or the gender default when the
            // avatar is empty.
            anonymousFlag = topic.getIsAnonymous();
            if (anonymousFlag != 1) {
                userNameText.setText(user.getName());
                if (TextUtils.isEmpty(user.getAvatar())) {
                    userAvatar.setImageResource(defaultAvatarId);
                } else {

                    // The avatar is requested at 80 by 80 and drawn with a rounded displayer of
                    // radius 80, with the gender default as placeholder and error image.
                    ImageLoader.getInstance().displayImage(StringUtil.getImageUrl(user.getAvatar(), 80, 80), userAvatar,
                            ImageUtil.getDisplayOptions(defaultAvatarId, new RoundedBitmapDisplayer(80)));
                }
            } else {
                userNameText.setText("匿名用户");
                Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.no_name);
                mBitmap = RoundImageUtil.createRoundBitmap(mBitmap);
                userAvatar.setImageBitmap(mBitmap);

            }
            // Tells the comment adapter who the poster is and whether the poster is anonymous, so
            // it can mark the poster's floors.
            commentAdapter.setOwnerInfo(user.getId(), anonymousFlag == 1);
            if (user.getBirthDay() != 0) {

                ageItemLayout.setVisibility(View.VISIBLE);
                // The year is taken as the first "-" part of the formatted birthday; for example
                // "1990-05-01" gives 1990, which AgeUtils turns into the age text.
                String[] dateParts = XTimer.formatDate(user.getBirthDay()).split("-");
                int birthYear = Integer.parseInt(dateParts[0]);
                ageText.setText(AgeUtils.getAge(birthYear));
            } else {
                ageItemLayout.setVisibility(View.GONE);
            }
            emotionalText.setText(User.getEmotionState(user.getEmotionState()));

        }

        if (TextUtils.isEmpty(topic.getTopicAddress())) {
            locationText.setVisibility(View.GONE);
        } else {
            locationText.setVisibility(View.VISIBLE);
            locationText.setText(topic.getTopicAddress());
        }

        // Only the first user label is shown; if reading it throws, the chip is hidden instead.
        List<UserLable> userLable = topic.getUserLables();
        if (userLable == null || userLable.size() == 0) {
            tagText.setVisibility(View.GONE);
        } else {
            tagText.setVisibility(View.VISIBLE);
            try {
                tagText.setText(userLable.get(0).getLableName());
            } catch (Exception e) {
                e.printStackTrace();
                tagText.setVisibility(View.GONE);

            }
        }
        // The creation time is formatted with CommonUtil style 4.
        contentTimeText.setText(CommonUtil.formatTime(topic.getCreated(), 4));

        topicContents = topic.getImgUrls();
        productList = topic.getItemList();

        // With a non-empty product list, each product row is built through
        // recommendAdapter.getView and added straight into commodityContainer with a 2 dp top
        // padding; a null or empty list hides the section.
        if (productList != null) {
            if (productList.size() != 0) {
                recommendedContainer.setVisibility(View.VISIBLE);
                recommendAdapter.clear();
                recommendAdapter.addAll(productList);
                recommendAdapter.notifyDataSetChanged();
                commodityContainer.removeAllViews();
                for (int i = 0; i < recommendAdapter.getCount(); i++) {
                    View view = recommendAdapter.getView(i, null, commodityContainer);
                    view.setPadding(0, SizeUtil.dpToPx(2), 0, 0);

                    commodityContainer.addView(view);
                }
            } else {
                recommendedContainer.setVisibility(View.GONE);
            }
        } else {
            recommendedContainer.setVisibility(View.GONE);
        }
        // The image rows are rebuilt in the same way; video and content text start hidden and are
        // shown again only if an mp4 entry is found.
        if (topicContents != null) {
            imageAdapter.clear();
            imageAdapter.addAll(topicContents);
            imageAdapter.notifyDataSetChanged();
            imageListLayout.removeAllViews();
            for (int i = 0; i < imageAdapter.getCount(); i++) {
                View view = imageAdapter.getView(i, null, imageListLayout);

                imageListLayout.addView(view);
            }
            videoLayout.setVisibility(View.GONE);
            contentText.setVisibility(View.GONE);
            // "img" entries are collected into imageUrls; an "mp4" entry shows the video block,
            // keeps its URL in the view tag for the play click, and hides the title row and the
            // image list.
            for (int i = 0; i < topicContents.size(); i++) {
                if (topicContents.get(i).getType().equals("img")) {
                    imageUrls.add(topicContents.get(i).getContent());
                } else if (topicContents.get(i).getType().equals("mp4")) {
                    videoLayout.setVisibility(View.VISIBLE);
                    videoLayout.setTag(topicContents.get(i).getContent());
                    contentText.setText(topic.getTitle());
                    contentText.setVisibility(View.VISIBLE);
                    titleTopicLayout.setVisibility(View.GONE);
                    imageListLayout.setVisibility(View.GONE);
                }
            }
            // The first image is used as the video's background, loaded at screen width.
            if (imageUrls.size() != 0) {
                ImageLoader.getInstance().displayImage(StringUtil.getImageUrl(imageUrls.get(0), AppConfig.screenWidth),
                        videoBackImage, ImageUtil.getDefaultOptions());

            }
        }
    }

    @Override
    public void onClick(View v) {

        // The central click handler for the bar, the header and the input panel; each case changes
        // the visibility of the bottom bar, the emotion panel and the keyboard together.
        switch (v.getId()) {
            case R.id.navigationbar_left:
                AppManager.getInstance().finishActivity(this);
                break;
            // Share and chat share their checks: login first, then a removed topic, then a topic
            // still loading, which does nothing; only after that is the chosen action run.
            case R.id.navigationbar_right:
            case R.id.chat:
                if (TextUtils.isEmpty(AppConfig.authToken)) {
                    navigateToLogin();
                } else if (topicRemoved) {
                    showToast("该帖子已删除或正在审核中");
                } else if (topic == null) {
                    // 帖子详情还在加载，分享和私信都要用到它
                } else if (v.getId() == R.id.chat) {
                    openChat();
                } else {
                    showSharePopup(right);
                }
                break;
            // Hides the keyboard and shows the panel with the image grid instead of the emotion
            // pages, and marks the face board closed.
            case R.id.btn_more:
                faceBoardVisible = false;
                setKeyboardVisible(false);

                emotionPanel.setVisibility(View.VISIBLE);
                llFaceContainer.setVisibility(View.GONE);
                noScrollgridview.setVisibility(View.VISIBLE);
                break;
            // Plays the mp4 URL that showTopic stored in the video layout's tag; with no video the
            // tag is null and the click does nothing.
            case R.id.video: {
                String video = (String) videoLayout.getTag();
                if (!TextUtils.isEmpty(video)) {
                    intent = new Intent(this, PlayerActivity.class).setData(Uri.parse(video)).putExtra("content_type", 3);
                    startActivity(intent);
                }

                break;
            }
            // Opens the input bar for a new top-level comment; replyClickListener sets
            // replyComment right after this case runs, to turn it into a reply.
            case R.id.comment:
                if (TextUtils.isEmpty(AppConfig.authToken)) {
                    navigateToLogin();
                } else if (topicRemoved) {
                    showToast("该帖子已删除或正在审核中");
                } else {
                    imagesUploading = false;
                    replyComment = null;
                    bottom.setVisibility(View.VISIBLE);
                    emotionPanel.setVisibility(View.GONE);
                    btnMore.setVisibility(View.VISIBLE);
                    commentEdit.requestFocus();
                    commentEdit.setFocusableInTouchMode(true);

                    setKeyboardVisible(true);
                }
                break;
            // Toggles the emotion pages, hiding the keyboard in both cases; opening them swaps the
            // image grid for the face container.
            case R.id.key_board:
                setKeyboardVisible(false);
                commentEdit.requestFocus();
                if (faceBoardVisible) {
                    faceBoardVisible = false;
                    emotionPanel.setVisibility(View.GONE);
                } else {
                    faceBoardVisible = true;
                    emotionPanel.setVisibility(View.VISIBLE);

                    noScrollgridview.setVisibility(View.GONE);
                    llFaceContainer.setVisibility(View.VISIBLE);
                }
                break;
            // Tapping the text field closes the emotion panel, so the keyboard and the panel are
            // not both open.
            case R.id.commentEdit:
                emotionPanel.setVisibility(View.GONE);
                faceBoardVisible = false;
                break;
            // The bar is hidden before sending; an empty message is then dropped silently by
            // sendComment.
            case R.id.commentButton:
                setKeyboardVisible(false);
                bottom.setVisibility(View.GONE);
                sendComment();
                break;
            // Toggles the poster-only filter that loadComments reads, and restarts paging at page
            // 1.
            case R.id.title_right:
                if (titleRight.isSelected()) {
                    titleRight.setSelected(false);
                } else {
                    titleRight.setSelected(true);
                }
                pageIndex = 1;

                loadComments(pageIndex);
                break;
        }
    }

    /**
     * Loads one page of comments on a worker thread; page 1 replaces the list and later pages add
     * to it.
     */
    private void loadComments(final int pageNo) {
        // 标题右边选中时只看楼主的评论
        final long onlyUserId = titleRight.isSelected() && topic != null && topic.getUser() != null ? topic.getUser().getId() : 0;
        // onlyUserId is computed on the calling thread before the task starts; 0 asks for all
        // users, for example when the filter is off or the topic has not loaded.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final ResponseInfo info = YuyuForumService.listComments(1, 10, onlyUserId, itemId, channelId, 10, pageNo);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A page-1 load empties the list before the result is checked, so a failed
                        // refresh leaves it empty.
                        if (pageNo == 1) {
                            comments.clear();
                            commentAdapter.notifyDataSetChanged();
                        }
                        if (info.code == 200 && info.data != null) {
                            // pageIndex moves only on success, so the next onLoadNext asks for the
                            // page after the last good one.
                            pageIndex = pageNo;
                            comments.addAll((List<ForumComment>) info.data);
                            commentAdapter.notifyDataSetChanged();
                        }
                        // The footer stays Idle while the server total is above the count held;
                        // for example, a total of 25 with 20 loaded allows one more page, and at
                        // 25 loaded, or on any error, it shows TheEnd.
                        gridView.setState(info.code == 200 && info.total > comments.size() ? LoadingFooter.State.Idle : LoadingFooter.State.TheEnd);
                    }
                });
            }
        });
    }

    /**
     * A tap on a comment's author goes through the same rules as commentClickListener.
     */
    @Override
    public void onCommentClick(ForumComment comment) {
        commentClickListener.onClick(comment);

    }

    @Override
    public void onProductClick(ProductBean product) {
        intent = new Intent(this, CommodityDetailsActivity.class);
        intent.putExtra("product_id", product.getId());
        startActivity(intent);
    }

    /**
     * Sizes the emotion panel, binds its pager and indicator, and sets up the grid of picked
     * comment images.
     */
    private void initEmotionAndImages() {
        layoutParams = llFaceContainer.getLayoutParams();
        layoutParams.width = AppConfig.screenWidth;
        // The panel is screen width wide and 3/7 of that tall plus 42 dp; for example, a width of
        // 1080 gives 1080/7*3 ≈ 462.86 plus the 42 dp in pixels, cut to an int.
        layoutParams.height = (int) (layoutParams.width / 7.0 * 3.0 + SizeUtil.dpToPx(42));
        llFaceContainer.setLayoutParams(layoutParams);
        emotionAdapter = new EmotionViewAdapter(this);
        emotionAdapter.setListener(emotionClickListener);
        viewPage.setAdapter(emotionAdapter);
        linePageIndicator.setViewPager(viewPage);

        commentImageAdapter = new CommentGridAdapter(this, selectedImages, this);
        // Four thumbnails per row with three 2 dp gaps; if dpToPx(2) were 6 on a 1080 screen,
        // (1080 − 18) / 4 = 265.5, cut to 265.
        int imageSize = (int) ((AppConfig.screenWidth - 3 * SizeUtil.dpToPx(2)) / 4.0);
        commentImageAdapter.setImageSize(imageSize);
        noScrollgridview.setAdapter(commentImageAdapter);
    }

    /**
     * Shows or hides the soft keyboard; hiding needs commentEdit as the view that holds the input.
     */
    private void setKeyboardVisible(boolean visible) {
        if (visible) {
            CommonUtil.showSoftInput(this);
        } else {
            CommonUtil.hideSoftInput(this, commentEdit);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * The layout must be set and ButterKnife must inject the views before initViews, which uses
     * the injected fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forum_topic_detail);
        ButterKnife.inject(this);
        setKeyboardVisible(false);
        initViews();
    }

    /**
     * Reads the intent, builds the header and the adapters, creates the executor, and starts
     * loading the topic; the adapters and the executor have to exist before loadTopicDetail runs.
     */
    private void initViews() {
        intent = getIntent();

        leftImg.setColorFilter(getResources().getColor(R.color.black));
        bar.setBackgroundResource(R.color.white);

        // floorNumber defaults to 0 when the extra is missing.
        floorNumber = intent.getIntExtra("floorNumber", 0);

        // A serialized Topic in the extras is shown at once as a fallback and supplies the ids to
        // fetch.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            topic = (Topic) bundle.getSerializable("topic");
        }

        // The header is inflated without a parent and added to the grid as its header view, so all
        // topic views are looked up inside headView.
        View headView = getLayoutInflater().inflate(R.layout.comment_head_item, null);

        videoLayout = (RelativeLayout) headView.findViewById(R.id.video);
        contentText = (TextView) headView.findViewById(R.id.tiezi_content_text);
        videoBackImage = (ImageView) headView.findViewById(R.id.video_back);
        layoutParams = videoBackImage.getLayoutParams();
        layoutParams.width = AppConfig.screenWidth;
        // The video background is screen width wide and half as tall, for example 1080 by 540.
        layoutParams.height = (int) (layoutParams.width * 0.5);
        videoBackImage.setLayoutParams(layoutParams);
        videoLayout.setOnClickListener(this);

        titleTopicLayout = (LinearLayout) headView.findViewById(R.id.title_topic);
        topImage = (ImageView) headView.findViewById(R.id.topImg);
        forumTitleText = (TextView) headView.findViewById(R.id.forumTitle);
        forumParentText = (TextView) headView.findViewById(R.id.forumParent);
        forumStatOneText = (TextView) headView.findViewById(R.id.forumNum1);
        forumStatTwoText = (TextView) headView.findViewById(R.id.forumNum2);
        userAvatar = (ImageView) headView.findViewById(R.id.userImage);
        userNameText = (TextView) headView.findViewById(R.id.userName);
        contentTimeText = (TextView) headView.findViewById(R.id.tiezi_content_time);

        genderImage = (ImageView) headView.findViewById(R.id.gender_female);
        imageListLayout = (LinearLayout) headView.findViewById(R.id.forumimagelist);
        recommendedContainer = (LinearLayout) headView.findViewById(R.id.recommended);
        commodityContainer = (LinearLayout) headView.findViewById(R.id.list_view_commodity);

        tagText = (TextView) headView.findViewById(R.id.tag);
        emotionalText = (TextView) headView.findViewById(R.id.emotional);
        ageText = (TextView) headView.findViewById(R.id.age);
        locationText = (TextView) headView.findViewById(R.id.location);
        ageItemLayout = (LinearLayout) headView.findViewById(R.id.age_item);


        // recommendAdapter is built on productList, but its rows are later taken one by one in
        // showTopic and not shown in a list.
        recommendAdapter = new RecommendAdapter(this, R.layout.recommend_item, productList);
        recommendAdapter.setClickListener(this);
        chat.setOnClickListener(this);
        // The comment adapter gets separate listeners for author taps (this), images, whole items
        // and reply taps.
        commentAdapter = new ForumTopicCommentDetailAdapter(this, R.layout.forum_topic_detail_item, comments);
        commentAdapter.setCommentClickListener(this);
        commentAdapter.setImgClickListener(imageClickListener);
        commentAdapter.setItemClickListener(commentItemClickListener);
        commentAdapter.setClickListener(replyClickListener);

        gridView.addHeaderView(headView);
        gridView.setAdapter(commentAdapter);
        gridView.setFocusable(true);
        gridView.setOnScrollListener(new GridView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                switch (scrollState) {
                    // When the user starts dragging the list, the keyboard, the emotion panel and
                    // the input bar all close.
                    case SCROLL_STATE_TOUCH_SCROLL:
                        setKeyboardVisible(false);
                        emotionPanel.setVisibility(View.GONE);
                        bottom.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // Paging: when the grid reaches its end it calls onLoadNext.
        gridView.setLoadNextListener(this);

        imageAdapter = new ForumDetailImageAdapter(this, R.layout.found_details, topicContents);
        imageAdapter.setRepImgClickListener(imageClickListener);

        title.setText("帖子详情");
        back.setOnClickListener(this);

        // The pool has to be created before loadTopicDetail below, which hands its work to it.
        executor = Executors.newCachedThreadPool();
        initEmotionAndImages();

        // Without a passed Topic, the ids come from the "channelId" and "itemId" extras, each 0
        // when missing.
        if (topic != null) {
            channelId = topic.getChannelId();
            itemId = topic.getId();
            loadTopicDetail();
        } else {
            channelId = intent.getIntExtra("channelId", 0);
            itemId = intent.getIntExtra("itemId", 0);
            loadTopicDetail();
        }

        comment.setOnClickListener(this);
        btnMore.setOnClickListener(this);
        keyBoard.setOnClickListener(this);
        commentEdit.setOnClickListener(this);
        commentBtn.setOnClickListener(this);

        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(this);
        titleRight.setOnClickListener(this);
        rightText.setVisibility(View.GONE);
        // The share icon in the right slot is set to 25 dp square and the right text is hidden.
        layoutParams = rightImg.getLayoutParams();
        layoutParams.width = SizeUtil.dpToPx(25);
        layoutParams.height = layoutParams.width;
        rightImg.setLayoutParams(layoutParams);
        rightImg.setImageResource(R.drawable.yuyu_fx_title_fx_norma);

        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // A non-empty field shows the send button in place of the keyboard toggle;
                // clearing the field switches them back.
                if (charSequence.length() > 0) {
                    keyBoard.setVisibility(View.GONE);
                    commentBtn.setVisibility(View.VISIBLE);
                } else {
                    keyBoard.setVisibility(View.VISIBLE);
                    commentBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Handles the image picker and viewer results, and forwards the two share request codes to
     * SharedUtil.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtils.info("FoundDetailsActivity 1218 requestCode ============>>>>>>>>>>>>>>>>> " + requestCode);
        if (requestCode == REQUEST_CODE_SELECT_IMAGE) {
            if (resultCode == RESULT_OK) {

                // The returned list replaces selectedImages as a whole, so the adapter gets the
                // new list and is set on the grid again to redraw it.
                selectedImages = data.getStringArrayListExtra("select_result");
                commentImageAdapter.setImagePaths(selectedImages);
                noScrollgridview.setAdapter(commentImageAdapter);

            } else if (resultCode == RESULT_IMAGES_SELECTED) {
                selectedImages = data.getStringArrayListExtra("select_result");
                commentImageAdapter.setImagePaths(selectedImages);
                noScrollgridview.setAdapter(commentImageAdapter);
            }
        } else if (requestCode == 10103 || requestCode == 10104) {
            // results of the share SDK's own screens
            if (sharedUtil != null) {
                sharedUtil.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onAddClick() {
        intent = new Intent(this, MultiImageSelectorActivity.class);

        intent.putExtra("selectMode", 1);
        intent.putStringArrayListExtra("allImg", selectedImages);

        startActivityForResult(intent, REQUEST_CODE_SELECT_IMAGE);
    }

    @Override
    public void onImageClick(int index) {

        intent = new Intent(this, ShowSelectImageViewPagerActivity.class);
        intent.putExtra("delete", true);
        intent.putStringArrayListExtra("allImage", selectedImages);
        startActivityForResult(intent, REQUEST_CODE_SELECT_IMAGE);
    }

    @Override
    public void delete(String path) {
        selectedImages.remove(path);
        commentImageAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the trimmed text with any picked images on a worker thread; empty text sends nothing.
     */
    private void sendComment() {
        final String content = commentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Progress is shown only when images will be uploaded and no earlier send is still
        // running.
        if (!imagesUploading && selectedImages.size() != 0) {
            showProgress("正在上传中···");
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                imagesUploading = true;
                ResponseInfo info = postComment(content);
                imagesUploading = false;
                // On a failed post the progress is closed and the server message is shown, or a
                // default text when the message is empty.
                if (info.code != 200) {
                    final String msg = TextUtils.isEmpty(info.msg) ? "评论发送失败" : info.msg;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            showToast(msg);
                        }
                    });
                    return;
                }

                // On success the handler's case 1 resets the input and refreshes the list on the
                // UI thread.
                message = new Message();
                message.what = 1;
                message.obj = content;

                handler.sendMessage(message);
            }
        });
    }

    /**
     * 先上传图片，再发评论或回复（回复后用 listReplies 刷新该楼的回复）
     */
    private ResponseInfo postComment(String content) {
        // The text part is always the first content item, and each uploaded image URL follows in
        // the order of selectedImages.
        List<TopicContent> contents = new ArrayList<>();
        TopicContent text = new TopicContent();
        text.setType("text");
        text.setContent(content);
        contents.add(text);
        for (String path : selectedImages) {
            ResponseInfo upload = YuyuForumService.uploadFile(path);
            // An upload that returns an error code or no data stops the loop, and that upload
            // response is returned as the result.
            if (upload.code != 200 || upload.data == null) {
                return upload;
            }
            TopicContent img = new TopicContent();
            img.setType("img");
            img.setContent(((FileInfo) upload.data).getUrl());
            contents.add(img);
        }
        Map<String, List<TopicContent>> map = new HashMap<>();
        map.put("content", contents);
        ForumComment floor = replyComment;
        if (floor == null) {
            // A top-level comment is addressed to the topic's poster id, or 0 if the poster is not
            // known yet.
            return YuyuForumService.comment(channelId, topic == null || topic.getUser() == null ? 0 : topic.getUser().getId(), itemId, map);
        }
        // A reply targets the floor's id and its author, or author 0; replyComment is read once,
        // so a later change does not affect this send.
        ResponseInfo info = YuyuForumService.postReply(channelId, floor.getUser() == null ? 0 : floor.getUser().getId(), itemId, floor.getId(), map, 0);
        if (info.code == 200) {
            // After a good reply, up to 100 replies of page 1 are fetched again and set on the
            // floor object itself, which the handler then redraws.
            ResponseInfo replies = new YuyuForumService().listReplies(itemId, channelId, floor.getId(), 100, 1);
            if (replies.code == 200 && replies.data != null) {
                floor.setReplies(new ArrayList<FCommentContent>((List<ForumReply>) replies.data));
            }
        }
        return info;
    }

    @Override
    public void onLoadNext() {
        pageIndex = pageIndex + 1;
        loadComments(pageIndex);
    }

    final void navigateToLogin() {
        // Opens the login screen without waiting for a result.
        intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Stores the chosen share channel, closes the sheet, and prepares the share content in
     * SharedUtil; performShare below, this activity's DownloadListener callback, reads
     * selectedShareChannel.
     */
    @Override
    public void onItemClick(String channel, View view) {

        selectedShareChannel = channel;

        if (sharePopup.isShowing()) {
            sharePopup.dismiss();
        }
        if (topic != null) {
            showProgress("请稍候...");
            sharedUtil = SharedUtil.getInstance(this, this);
            // The share link is built from the topic and channel ids; the image stays empty when
            // the topic has no "img" entries.
            String distUrl = StringUtil.getTopicShareUrl(itemId, channelId), shareContent, imageUrl;
            imageUrl = "";
            if (imageUrls != null && imageUrls.size() != 0) {
                imageUrl = StringUtil.getImageUrl(imageUrls.get(0));
            }
            shareContent = topic.getTitle();
            // The first "text" content item is used as the share text; without one, the title is
            // used.
            if (topicContents != null && topicContents.size() != 0) {
                for (TopicContent topicContent : topicContents) {
                    if (topicContent.getType().equals("text")) {
                        shareContent = topicContent.getContent();
                        break;
                    }
                }
            }
            // Without an image the text-only share is used, otherwise the share with an image.
            if (TextUtils.isEmpty(imageUrl)) {

                sharedUtil.setShareContent(shareContent, topic.getTitle(), distUrl, this);
            } else {
                sharedUtil.setShareContentWithImage(shareContent, imageUrl, topic.getTitle(), distUrl, this);
            }
        }
    }

    /**
     * Passes new intents on to SharedUtil once a share has been prepared.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.debug("========================>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
        if (sharedUtil != null) {
            sharedUtil.onNewIntent(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases SharedUtil only if a share was ever prepared on this screen.
        super.onDestroy();
        if (sharedUtil != null) {
            sharedUtil.release();
        }
    }

    /**
     * selectedShareChannel must equal one of these labels exactly; any other string makes
     * performShare do nothing.
     */
    private String[] shareChannelNames = {"微信朋友圈", "微信", "QQ好友", "QQ空间", "新浪微博"};

    @Override
    public void performShare() {
        // Closes the progress shown in onItemClick, then calls the share for the label's index: 0
        // and 1 go to WeChat with true and false, 2 and 3 go to QQ with true and false.
        dismissProgress();
        if (selectedShareChannel.equals(shareChannelNames[0])) {
            sharedUtil.shareToWeChat(true);
        } else if (selectedShareChannel.equals(shareChannelNames[1])) {
            sharedUtil.shareToWeChat(false);
        } else if (selectedShareChannel.equals(shareChannelNames[2])) {
            sharedUtil.shareToQQ(true);
        } else if (selectedShareChannel.equals(shareChannelNames[3])) {
            sharedUtil.shareToQQ(false);
        } else if (selectedShareChannel.equals(shareChannelNames[4])) {
            // Weibo is set up right before each Weibo share.
            sharedUtil.initWeibo();
            sharedUtil.shareToWeibo();
        }
    }

}
