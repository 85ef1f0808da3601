/*
 * Robolectric tests for EAChatActivity covering sending text, the emoji panel, paging older
 * messages with a pull-down, blacklisting the peer, and chat-room and group modes. setUp waits
 * until AppConfig has loaded as many emotion keys as the two plist assets hold, then logs the
 * EMChatManager out, so each test decides whether chat is signed in. Tests open the screen through
 * open() and read the activity's fields directly (title, buttonSend, conversation, chatAdapter,
 * the room and group listeners). Rows are checked by building adapter views on demand.
 */
package com.jalledor.jalledor.easemob.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.easemob.EMValueCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatRoom;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.jalledor.jalledor.R;
import com.jalledor.jalledor.ServerRule;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.PullUtil;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EAChatActivityTest {
	@Rule
	public ServerRule server = new ServerRule();

	@Before
	public void setUp() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// n is the total number of emotions in both plist files, and AppConfig.emotionKeys must
		// end up holding exactly that many.
		int n = PullUtil.parseEmotionList(app.getAssets().open("info.plist")).size()
				+ PullUtil.parseEmotionList(app.getAssets().open("lxh_info.plist")).size();
		// initialize runs only while the initialized flag is clear, so it is not repeated once
		// AppConfig is set up.
		if (!AppConfig.initialized) AppConfig.initialize(app);
		// The emotion keys fill in asynchronously, so the test waits for the full count before any
		// test uses the emoji grid.
		ServerRule.waitFor(() -> AppConfig.emotionKeys.size() == n);
		EMChatManager.getInstance().logout();
	}

	/** 与 openChat 一样打开聊天 */
	private static EAChatActivity open(int id, int chatType) {
		// The tests pass chatType 1 for one-to-one chat, 2 for a group and 3 for a chat room; the
		// name extra "作者" + id is what the title shows.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EAChatActivity.class);
		intent.putExtra("userId", id).putExtra("name", "作者" + id).putExtra("avatar_path", "/f/file/a.png").putExtra("chatType", chatType);
		return Robolectric.buildActivity(EAChatActivity.class, intent).setup().get();
	}

	private static String row(EAChatActivity a, int i) {
		// Each call builds a fresh row view for position i from the adapter and returns the text
		// of its tv_chatcontent view.
		return ((TextView) a.chatAdapter.getView(i, null, a.listView).findViewById(R.id.tv_chatcontent)).getText().toString();
	}

	@Test
	public void opensWithNameAndSendsText() {
		server.login("13800000001");
		EAChatActivity a = open(101, 1);
		assertEquals("作者101", a.title.getText().toString());
		// Pressing send while the edit box is empty must not add a message to the conversation.
		a.buttonSend.performClick();
		assertEquals(0, a.conversation.getAllMsgCount());
		a.mEditTextContent.setText("你好");
		assertEquals(View.VISIBLE, a.buttonSend.getVisibility());
		a.buttonSend.performClick();
		assertEquals(1, a.chatAdapter.getCount());
		assertEquals("你好", row(a, 0));
		// The message is addressed to the peer id as a string and sent from AppConfig.userId, and
		// the edit box is cleared afterwards.
		assertEquals("101", a.conversation.getLastMessage().getTo());
		assertEquals(AppConfig.userId, a.conversation.getLastMessage().getFrom());
		assertEquals("", a.mEditTextContent.getText().toString());
	}

	@Test
	public void emojiPanelInsertsAndDeletes() {
		server.login("13800000001");
		EAChatActivity a = open(102, 1);
		a.iv_emoticons_normal.performClick();
		assertEquals(View.VISIBLE, a.emojiIconContainer.getVisibility());
		GridView grid = a.expressionViewpager.getChildAt(0).findViewById(R.id.gridview);
		a.mEditTextContent.setText("ab");
		// The cursor is placed at the end, so the emoji is inserted after "ab".
		a.mEditTextContent.setSelection(2);
		// The first grid cell inserts the chs text of emotionKeys.get(0).
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.img).performClick();
		String chs = AppConfig.emotionKeys.get(0).chs;
		assertEquals("ab" + chs, a.mEditTextContent.getText().toString());
		// The last cell of the grid is the delete key.
		View delete = grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).findViewById(R.id.img);
		// The first delete removes the whole emoji text as one unit ("ab" + chs becomes "ab"); the
		// second removes a single character ("ab" becomes "a").
		delete.performClick();
		assertEquals("ab", a.mEditTextContent.getText().toString());
		delete.performClick();
		assertEquals("a", a.mEditTextContent.getText().toString());
	}

	/**
	 * Scrolls to the top, then sends a down at y 10, a move to y 400 and an up, a 390-pixel drag
	 * that starts the refresh. Advancing the looper one second lets the load finish and the
	 * spinner stop.
	 */
	private static void pull(EAChatActivity a) {
		a.listView.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		long t = SystemClock.uptimeMillis();
		a.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		a.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 400, 0));
		a.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 400, 0));
		assertTrue(a.refreshLayout.isRefreshing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(a.refreshLayout.isRefreshing());
	}

	@Test
	public void pullLoadsOlderMessages20AtATime() {
		server.login("13800000001");
		// The chat login is needed only to store 45 messages from user 103 in that conversation;
		// logging out again means the screen opens with chat signed out.
		EMChatManager.getInstance().login(AppConfig.userId, "", null);
		for (int i = 0; i < 45; i++) {
			EMMessage m = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
			m.setFrom("103");
			m.addBody(new TextMessageBody("消息" + i));
			EMChatManager.getInstance().sendMessage(m, null);
		}
		EMChatManager.getInstance().logout();
		EAChatActivity a = open(103, 1);
		// The screen first shows the newest 20 messages, 25 to 44. Each pull adds up to 20 older
		// ones: 5 to 44 gives 40, then 0 to 44 gives 45. A further pull finds nothing and shows
		// the toast.
		assertEquals(20, a.chatAdapter.getCount());
		assertEquals("消息25", row(a, 0));
		pull(a);
		assertEquals(40, a.chatAdapter.getCount());
		assertEquals("消息5", row(a, 0));
		pull(a);
		assertEquals(45, a.chatAdapter.getCount());
		assertEquals("消息0", row(a, 0));
		pull(a);
		assertEquals("没有更多的消息了", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void blacklistsTheUser() {
		server.login("13800000001");
		EAChatActivity a = open(104, 1);
		// The next button puts the peer on the blacklist, which is confirmed by the success toast
		// and the contact manager's list.
		a.next.performClick();
		ServerRule.waitFor(() -> "移入黑名单成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(EMContactManager.getInstance().getBlackListUsernames().contains("104"));
		// 没有登录聊天时失败
		EMChatManager.getInstance().logout();
		// With chat logged out and AppConfig reset, the same action shows the failure toast and
		// 105 is not added.
		AppConfig.reset();
		open(105, 1).next.performClick();
		ServerRule.waitFor(() -> "移入黑名单失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(EMContactManager.getInstance().getBlackListUsernames().contains("105"));
	}

	@Test
	public void chatRoomAndGroupModes() {
		server.login("13800000001");
		EMChatManager.getInstance().login(AppConfig.userId, "", null);
		// Joining room 901 and naming it in the callback makes the screen's title the room name,
		// not "作者901".
		EMChatManager.getInstance().joinChatRoom("901", new EMValueCallBack<EMChatRoom>() {
			public void onSuccess(EMChatRoom room) { room.setName("宝宝聊天室"); }
			public void onError(int error, String msg) { }
		});
		EAChatActivity room = open(901, 3);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("宝宝聊天室", room.title.getText().toString());
		// anchorNumber shows the member count, which is 1 after this user joins.
		assertEquals("1", room.anchorNumber.getText().toString());
		// A kick of another member leaves the screen open. A kick of this user closes it and
		// leaves the room with no affiliations.
		room.chatRoomListener.onMemberKicked("901", "宝宝聊天室", "someone else");
		assertFalse(room.isFinishing());
		room.chatRoomListener.onMemberKicked("901", "宝宝聊天室", AppConfig.userId);
		assertTrue(room.isFinishing());
		assertEquals(0, EMChatManager.getInstance().getChatRoom("901").getAffiliationsCount());
		EAChatActivity destroyed = open(902, 3);
		destroyed.chatRoomListener.onChatRoomDestroyed("902", "902");
		assertTrue(destroyed.isFinishing());

		EAChatActivity group = open(903, 2);
		// The group's member count arrives asynchronously and is awaited before the removal is
		// simulated.
		ServerRule.waitFor(() -> "1".equals(group.anchorNumber.getText().toString()));
		// Removal from the group closes the screen once the looper has run the posted work.
		group.groupListener.onUserRemoved("903", "903");
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(group.isFinishing());

		// 没有登录聊天时加入聊天室失败，界面关闭
		EMChatManager.getInstance().logout();
		AppConfig.reset();
		// Without a chat login and after the reset, joining the room fails and the screen finishes
		// during setup.
		assertTrue(open(904, 3).isFinishing());
	}
}
