/*
 * Runs one chat screen for a one-to-one chat, a group or a chat room, chosen by the chatType
 * extra. onCreate binds the views and signs in to the chat service if no user is signed in. A
 * one-to-one chat then loads its conversation at once. A group registers a removal listener, loads
 * messages, then joins and loads its details on a worker thread. A chat room shows a progress
 * dialog and joins through JoinRoomCallback. Sending builds a text message for toChatUsername and
 * refreshes the shared MessageAdapter. Incoming events refresh the list only between onResume and
 * onStop. onDestroy removes the listeners and leaves the room.
 */
package com.jalledor.jalledor.easemob.chat;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.easemob.EMEventListener;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatRoom;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMNotifierEvent;
import com.easemob.chat.GroupRemoveListener;
import com.easemob.chat.TextMessageBody;
import com.jalledor.jalledor.R;
import com.jalledor.jalledor.easemob.db.InviteMessgeDao;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.easemob.widget.PasteEditText;
import com.jalledor.jalledor.ui.activity.BaseActivity;
import com.jalledor.jalledor.ui.adapters.EmotionViewAdapter;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.CommonUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zanlabs.widget.infiniteviewpager.indicator.LinePageIndicator;

/**
 * 聊天界面：单聊(chatType 1)、群聊(2)、聊天室(3)
 */
public class EAChatActivity extends BaseActivity implements View.OnClickListener, EMEventListener {
    /**
     * chatType 1 has no constant. onCreate treats any value other than 1 and 2 as a chat room,
     * while sendText sets a chat type only for 2 and 3.
     */
    static final int CHATTYPE_GROUP = 2;
    static final int CHATTYPE_CHATROOM = 3;

    @InjectView(R.id.back)
    LinearLayout back;
    @InjectView(R.id.right)
    TextView next;
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.recording_container)
    View recordingContainer;
    @InjectView(R.id.mic_image)
    ImageView micImage;
    @InjectView(R.id.recording_hint)
    TextView recordingHint;
    @InjectView(R.id.list)
    ListView listView;
    @InjectView(R.id.et_sendmessage)
    PasteEditText mEditTextContent;
    @InjectView(R.id.btn_set_mode_keyboard)
    View buttonSetModeKeyboard;
    @InjectView(R.id.edittext_layout)
    RelativeLayout edittext_layout;
    @InjectView(R.id.btn_set_mode_voice)
    View buttonSetModeVoice;
    @InjectView(R.id.btn_send)
    View buttonSend;
    @InjectView(R.id.more)
    View more;
    @InjectView(R.id.btn_press_to_speak)
    View buttonPressToSpeak;
    @InjectView(R.id.vPager)
    ViewPager expressionViewpager;
    @InjectView(R.id.ll_face_container)
    RelativeLayout emojiIconContainer;
    @InjectView(R.id.ll_btn_container)
    LinearLayout btnContainer;
    @InjectView(R.id.iv_emoticons_normal)
    ImageView iv_emoticons_normal;
    @InjectView(R.id.iv_emoticons_checked)
    ImageView iv_emoticons_checked;
    @InjectView(R.id.pb_load_more)
    ProgressBar loadmorePB;
    @InjectView(R.id.btn_more)
    Button btnMore;
    @InjectView(R.id.group_chat)
    LinearLayout groupChat;
    @InjectView(R.id.anchor_avatar)
    ImageView anchorAvatar;
    @InjectView(R.id.anchor_title)
    TextView anchorTitle;
    @InjectView(R.id.anchor_name)
    TextView anchorName;
    @InjectView(R.id.time_anchor)
    TextView timeAnchor;
    @InjectView(R.id.anchor_number)
    TextView anchorNumber;
    @InjectView(R.id.back_hand)
    RelativeLayout backHand;
    @InjectView(R.id.indicator)
    LinePageIndicator indicator;

    SwipeRefreshLayout refreshLayout;
    MessageAdapter chatAdapter;
    String toChatUsername; //对方的环信用户名（用户ID）或群/聊天室号
    int chatType;
    EMConversation conversation;
    EMGroup group;
    EMChatRoom chatRoom;
    Drawable[] voiceDrawables; //录音时话筒的动画（树中没有录音的类）
    Handler handler = new ChatHandler(this);
    boolean loadingMore;
    boolean hasMoreMessages = true;
    /**
     * Kept so onDestroy can remove exactly the listener that was added. Each stays null for chat
     * types that never register one, which is what onDestroy checks.
     */
    GroupListener groupListener;
    ChatRoomListener chatRoomListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.inject(this);
        // 聊天账号就是用户ID（同 openChat 的 em_name）
        if (EMChatManager.getInstance().getCurrentUser() == null && !TextUtils.isEmpty(AppConfig.userId))
            EMChatManager.getInstance().login(AppConfig.userId, "", null);

        // The partner id arrives as an int extra and becomes the string used as conversation id
        // and recipient; a missing extra gives "0".
        toChatUsername = String.valueOf(getIntent().getIntExtra("userId", 0));
        // Without a chatType extra, the screen opens as a one-to-one chat.
        chatType = getIntent().getIntExtra("chatType", 1);
        title.setText(getIntent().getStringExtra("name"));
        // The swipe layout is looked up by hand rather than injected; a pull-down is handled by
        // HistoryRefreshListener.
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.chat_swipe_layout);
        refreshLayout.setOnRefreshListener(new HistoryRefreshListener(this));
        listView.setOnTouchListener(new ListTouchListener(this));
        mEditTextContent.setOnFocusChangeListener(new InputFocusListener(this));
        mEditTextContent.setOnClickListener(new InputClickListener(this));
        mEditTextContent.addTextChangedListener(new InputTextWatcher(this));
        back.setOnClickListener(this);
        next.setOnClickListener(this);
        buttonSend.setOnClickListener(this);
        iv_emoticons_normal.setOnClickListener(this);
        iv_emoticons_checked.setOnClickListener(this);
        EmotionViewAdapter emotionAdapter = new EmotionViewAdapter(this);
        emotionAdapter.setListener(new EmotionClickListener(this));
        expressionViewpager.setAdapter(emotionAdapter);
        // The indicator is bound to the pager only after the pager's adapter has been set.
        indicator.setViewPager(expressionViewpager);

        // A one-to-one chat stops here: no group header, no listener, and the blacklist button
        // stays visible.
        if (chatType == 1) {
            loadMessages(EMConversation.EMConversationType.Chat);
            return;
        }
        // Group and room chats hide the blacklist button and show a header with the name and
        // avatar taken from the intent.
        next.setVisibility(View.GONE);
        groupChat.setVisibility(View.VISIBLE);
        anchorName.setText(getIntent().getStringExtra("name"));
        ImageLoader.getInstance().displayImage(StringUtil.getImageUrl(getIntent().getStringExtra("avatar_path")), anchorAvatar);
        if (chatType == CHATTYPE_GROUP) {
            groupListener = new GroupListener(this);
            // The removal listener is registered before the join thread starts.
            EMGroupManager.getInstance().addGroupChangeListener(groupListener);
            loadMessages(EMConversation.EMConversationType.GroupChat);
            // Both tasks run in turn on one background thread, so the load begins only after the
            // join's run returns, and neither blocks the UI thread.
            new Thread() { // 先加入群，再取群的人数
                public void run() {
                    new JoinGroupTask(EAChatActivity.this).run();
                    new LoadGroupTask(EAChatActivity.this).run();
                }
            }.start();
        } else {
            chatRoomListener = new ChatRoomListener(this);
            EMChatManager.getInstance().addChatRoomChangeListener(chatRoomListener);
            // The dialog is handed only to the callback; the activity keeps no reference to it.
            ProgressDialog dialog = ProgressDialog.show(this, null, "正在加入聊天室...", true);
            // Room messages are not loaded in this method, so chatAdapter stays null until
            // loadChatRoomMessages runs.
            EMChatManager.getInstance().joinChatRoom(toChatUsername, new JoinRoomCallback(this, dialog));
        }
    }

    private void loadMessages(EMConversation.EMConversationType type) {
        // Gets this partner's conversation of the given type, marks every message read, and builds
        // the adapter with the saved contact, which is null if none was stored.
        conversation = EMChatManager.getInstance().getConversationByType(toChatUsername, type);
        conversation.markAllMessagesAsRead();
        chatAdapter = new MessageAdapter(this, conversation, listView, new InviteMessgeDao(this).getContact(toChatUsername));
        listView.setAdapter(chatAdapter);
        // Scrolls to the newest message once the list has its adapter.
        chatAdapter.refreshSelectLast();
    }

    void loadChatRoomMessages() {
        loadMessages(EMConversation.EMConversationType.ChatRoom);
    }

    /** 聊天室的人数 */
    void refreshChatRoomInfo() {
        // Does nothing until chatRoom is set; the number shown is the room's affiliation count.
        if (chatRoom != null)
            anchorNumber.setText(String.valueOf(chatRoom.getAffiliationsCount()));
    }

    void hideInputs() {
        CommonUtil.hideSoftInput(this, mEditTextContent);
    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            finish();
        } else if (v == next) {
            // The right-hand button blacklists the partner, and it is visible only in one-to-one
            // chats.
            addUserToBlacklist(toChatUsername);
        } else if (v == buttonSend) {
            // Text is sent as typed, including text made only of spaces; sendText skips only the
            // empty string.
            sendText(mEditTextContent.getText().toString());
        } else if (v == iv_emoticons_normal) { // 显示表情
            // Opening the emotion panel hides the keyboard first and swaps the two toggle icons,
            // so one icon is visible at a time.
            hideInputs();
            more.setVisibility(View.VISIBLE);
            iv_emoticons_normal.setVisibility(View.INVISIBLE);
            iv_emoticons_checked.setVisibility(View.VISIBLE);
            btnContainer.setVisibility(View.GONE);
            emojiIconContainer.setVisibility(View.VISIBLE);
        } else if (v == iv_emoticons_checked) {
            // Closing swaps the icons back and hides the emotion container and the panel around
            // it.
            iv_emoticons_normal.setVisibility(View.VISIBLE);
            iv_emoticons_checked.setVisibility(View.INVISIBLE);
            emojiIconContainer.setVisibility(View.GONE);
            more.setVisibility(View.GONE);
        }
    }

    private void sendText(String content) {
        // content comes from getText().toString(), so it is never null; only a zero-length string
        // is skipped.
        if (content.length() == 0)
            return;
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        // A chat type is set only for groups and rooms; other values keep the message's default
        // type.
        if (chatType == CHATTYPE_GROUP)
            message.setChatType(EMMessage.ChatType.GroupChat);
        else if (chatType == CHATTYPE_CHATROOM)
            message.setChatType(EMMessage.ChatType.ChatRoom);
        message.addBody(new TextMessageBody(content));
        message.setReceipt(toChatUsername);
        // Sent with no callback, so this method learns nothing of success or failure.
        EMChatManager.getInstance().sendMessage(message, null);
        // The list is reloaded from the conversation right after the send call, and then the input
        // is cleared.
        chatAdapter.refreshSelectLast();
        mEditTextContent.setText("");
    }

    /** 把用户加入黑名单 */
    private void addUserToBlacklist(String username) {
        ProgressDialog dialog = ProgressDialog.show(this, null, "正在移入黑名单...", true);
        // The work runs on a new thread and the dialog is passed along, so the UI thread stays
        // free.
        new Thread(new AddBlacklistTask(this, username, dialog)).start();
    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        // Any event other than a new message reloads the whole list. A new message reloads and
        // scrolls only when it comes from this partner. Both run on the UI thread because the
        // adapter updates views.
        if (event.getEvent() != EMNotifierEvent.Event.EventNewMessage) {
            runOnUiThread(new RefreshListTask(this));
        } else if (toChatUsername.equals(((EMMessage) event.getData()).getUserName()) && chatAdapter != null) {
            runOnUiThread(new RefreshSelectLastTask(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered in onResume and removed in onStop, so no refresh happens while the screen is
        // stopped.
        EMChatManager.getInstance().registerEventListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EMChatManager.getInstance().unregisterEventListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each listener is removed only if its chat type added it, and only a room chat leaves its
        // room.
        if (groupListener != null)
            EMGroupManager.getInstance().removeGroupChangeListener(groupListener);
        if (chatRoomListener != null) {
            EMChatManager.getInstance().removeChatRoomChangeListener(chatRoomListener);
            EMChatManager.getInstance().leaveChatRoom(toChatUsername);
        }
    }

    @Override
    public Activity getActivity() {
        // Satisfies BaseActivity's getActivity by returning this screen itself.
        return this;
    }

    /**
     * 监测群组被解散或者被T出的事件
     */
    static class GroupListener extends GroupRemoveListener {
        /**
         * Holds the activity so removals can be matched against toChatUsername and handled on its
         * UI thread.
         */
        final EAChatActivity activity;

        GroupListener(EAChatActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onUserRemoved(String groupId, String groupName) {
            // Being removed from a group is handled the same way as the group being destroyed.
            leave(groupId);
        }

        @Override
        public void onGroupDestroy(String groupId, String groupName) {
            leave(groupId);
        }

        private void leave(String groupId) {
            // Events for other groups are ignored. The two tasks are posted in order, so the
            // removal notice runs before the finish task.
            if (activity.toChatUsername.equals(groupId)) {
                activity.runOnUiThread(new GroupRemovedUiTask(this));
                activity.runOnUiThread(new GroupRemovedFinishTask(this));
            }
        }
    }
}
