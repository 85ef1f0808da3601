/*
 * Robolectric tests for FoundDetailsActivity, the forum topic screen, run against the server that
 * ServerRule provides. Each test opens the activity by channel and item id through open(), which
 * waits until the topic and its first comments have loaded. The test then clicks views built by
 * the activity's adapters and checks started intents, toasts and the activity's own lists.
 * Comments are seeded through YuyuForumService before opening, so the first load already contains
 * them. Tests that need a signed-in user call server.login before the activity is built.
 */
package com.jalledor.jalledor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.ServerRule;
import com.jalledor.jalledor.bean.FCommentContent;
import com.jalledor.jalledor.bean.ForumComment;
import com.jalledor.jalledor.bean.Topic;
import com.jalledor.jalledor.bean.TopicContent;
import com.jalledor.jalledor.easemob.chat.EAChatActivity;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.PullUtil;
import com.jalledor.jalledor.utils.YuyuForumService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mallserver.MallServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FoundDetailsTest {
	/**
	 * JUnit builds a new test instance for each test, so each test gets its own ServerRule; logins
	 * and seeded data go through it.
	 */
	@Rule
	public ServerRule server = new ServerRule();

	/** 按 id 打开帖子（像 ReplyFragment 和推送那样），等帖子和评论都到了 */
	private static FoundDetailsActivity open(int itemId) {
		// itemId picks the topic; channelId is always 1 here.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FoundDetailsActivity.class)
				.putExtra("channelId", 1).putExtra("itemId", itemId);
		FoundDetailsActivity a = Robolectric.buildActivity(FoundDetailsActivity.class, intent).setup().get();
		// Waits for the title text, or for topicRemoved when the server has no such topic (item
		// 999). Only item 1 has seeded comments, so only it also waits for a comment row; without
		// that exception, open(13) and open(999) would wait for rows that never come.
		ServerRule.waitFor(() -> (a.forumTitleText.length() > 0 || a.topicRemoved) && (itemId != 1 || a.commentAdapter.getCount() > 0));
		return a;
	}

	private static View header(FoundDetailsActivity a) {
		// Position 0 of the grid's adapter is the topic header holding the product list and the
		// video; passing a null convertView builds a fresh view each call.
		return a.gridView.getAdapter().getView(0, null, a.gridView);
	}

	private static String started(Activity a) {
		// getNextStartedActivity pops the intent, so two calls return two different starts.
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	private static void waitToast(String text) {
		// The toast is posted after the network reply arrives, so the test polls instead of
		// reading it at once.
		ServerRule.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void showsTheTopicLoadedByIdsAndOpensItsProductAndVideo() {
		FoundDetailsActivity a = open(1);
		assertTrue(a.forumTitleText.getText().toString().endsWith("穿了一个月的感受"));
		assertEquals("小鱼妈妈", a.userNameText.getText().toString());
		// Topic 1 carries two images.
		assertEquals(2, a.imageUrls.size());
		((ViewGroup) header(a).findViewById(R.id.list_view_commodity)).getChildAt(0).performClick();
		Intent product = shadowOf(a).getNextStartedActivity();
		assertEquals(CommodityDetailsActivity.class.getName(), product.getComponent().getClassName());
		assertEquals(101, product.getIntExtra("product_id", 0));

		// Topic 13 carries a video; clicking it hands the file URI to PlayerActivity as the intent
		// data.
		FoundDetailsActivity video = open(13);
		header(video).findViewById(R.id.video).performClick();
		Intent play = shadowOf(video).getNextStartedActivity();
		assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
		assertTrue(play.getData().toString().endsWith("/f/file/video13.mp4"));

		// No topic 999 exists: topic stays null and open() returns through the topicRemoved flag.
		FoundDetailsActivity removed = open(999);
		assertNull(removed.topic);
		assertEquals("该帖子已删除或正在审核中", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void listsFloorsWithRepliesLoadsMoreAndOpensCommenterAndImage() {
		// Logs in as the second fixture user, so the ten new comments belong to that user.
		server.login("13800000002");
		Map<String, List<TopicContent>> content = new HashMap<>();
		// Posts ten comments; the same map is reused and its list is replaced each round. Together
		// with the one seeded comment there are 11, so the first page shows 10 and onLoadNext
		// fetches the 11th.
		for (int i = 1; i <= 10; i++) {
			TopicContent text = new TopicContent();
			text.setType("text");
			text.setContent("第" + i + "条");
			content.put("content", List.of(text));
			assertEquals(200, YuyuForumService.comment(1, 1, 1, content).code);
		}
		FoundDetailsActivity a = open(1);
		assertEquals(10, a.comments.size());
		ForumComment first = a.comments.get(0);
		assertEquals("我家宝宝也穿这款", first.getContent());
		assertEquals("尺码偏大吗", first.getReplies().get(0).getText());
		a.onLoadNext();
		ServerRule.waitFor(() -> a.comments.size() == 11);

		// Floor 0 is the seeded comment; its avatar leads to that commenter's profile.
		View floor = a.commentAdapter.getView(0, null, a.gridView);
		floor.findViewById(R.id.toUserIcon).performClick();
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(UserDetailActivity.class.getName(), detail.getComponent().getClassName());
		UserDetailActivity user = Robolectric.buildActivity(UserDetailActivity.class, detail).setup().get();
		ServerRule.waitFor(() -> user.topics.size() > 0);
		assertEquals("大鱼爸爸", ((TextView) user.findViewById(R.id.userName)).getText().toString());
		// Every topic on the profile page must belong to user id 2, the commenter who was clicked.
		for (Topic t : user.topics) assertEquals(2, t.getUser().getId());

		((LinearLayout) floor.findViewById(R.id.forumImg1)).getChildAt(0).performClick();
		Intent image = shadowOf(a).getNextStartedActivity();
		assertEquals(PayImageActivity.class.getName(), image.getComponent().getClassName());
		PayImageActivity pager = Robolectric.buildActivity(PayImageActivity.class, image).setup().get();
		assertEquals("/1", ((TextView) pager.findViewById(R.id.txt_count)).getText().toString());
	}

	@Test
	public void writesACommentWithEmojiAndAnImage() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Counts the emoji in both plist assets. AppConfig loads emotionKeys in the background, so
		// the test waits until it holds exactly n entries; initialize runs only once per process.
		int n = PullUtil.parseEmotionList(app.getAssets().open("info.plist")).size()
				+ PullUtil.parseEmotionList(app.getAssets().open("lxh_info.plist")).size();
		if (!AppConfig.initialized) AppConfig.initialize(app);
		ServerRule.waitFor(() -> AppConfig.emotionKeys.size() == n);
		server.login("13800000001");
		FoundDetailsActivity a = open(1);
		// Tapping comment must reveal the bottom input panel.
		a.comment.performClick();
		assertEquals(View.VISIBLE, a.bottom.getVisibility());
		a.commentEdit.setText("好看");
		// Putting the cursor after the two characters makes the emoji land at the end of the text.
		a.commentEdit.setSelection(2);
		// Cell 0 on the first emoji page maps to emotionKeys[0], whose chs text is what gets
		// inserted.
		GridView faces = a.viewPage.getChildAt(0).findViewById(R.id.gridview);
		faces.getAdapter().getView(0, null, faces).findViewById(R.id.img).performClick();
		String emoji = AppConfig.emotionKeys.get(0).chs;
		assertEquals("好看" + emoji, a.commentEdit.getText().toString());

		a.onAddClick();
		Intent pick = shadowOf(a).getNextStartedActivity();
		assertEquals(MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
		// A real 4x4 PNG is written so the upload has a readable image file.
		File photo = File.createTempFile("photo", ".png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		ArrayList<String> paths = new ArrayList<>(List.of(photo.getPath()));
		// The picker returns its paths under "select_result"; one path gives one selected image.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
		assertEquals(1, a.selectedImages.size());
		// 末尾的添加格子只显示占位图，带上“添加图片”；图片格子不带字
		assertEquals(View.GONE, a.commentImageAdapter.getView(0, null, null).findViewById(R.id.add_text).getVisibility());
		assertEquals(View.VISIBLE, a.commentImageAdapter.getView(1, null, null).findViewById(R.id.add_text).getVisibility());

		// Sending uploads the image and posts the comment. The list then holds the seeded comment
		// plus the new one (2), the stored image path starts with /f/file/, and the selection is
		// cleared.
		a.commentBtn.performClick();
		waitToast("评论发送成功");
		ServerRule.waitFor(() -> a.comments.size() == 2);
		ForumComment mine = a.comments.get(1);
		assertEquals("好看" + emoji, mine.getContent());
		assertEquals("小鱼妈妈", mine.getUser().getName());
		assertTrue(mine.getImages().get(0).getContent().startsWith("/f/file/"));
		assertEquals(0, a.selectedImages.size());
	}

	@Test
	public void anEmptyCommentIsNotSent() {
		server.login("13800000001");
		FoundDetailsActivity a = open(1);
		a.comment.performClick();
		// Text made only of spaces must be dropped before any request.
		a.commentEdit.setText("   ");
		a.commentBtn.performClick();
		// Runs pending main-thread work so that any toast would have appeared before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowToast.getTextOfLatestToast());
		// The server still reports the single seeded comment.
		assertEquals(1, YuyuForumService.listComments(1, 10, 0, 1, 1, 10, 1).total);
	}

	@Test
	public void repliesToAFloorFromItsReplyButton() {
		server.login("13800000001");
		FoundDetailsActivity a = open(1);
		// The reply button on floor 0 targets that floor's author, so the new text is added as a
		// reply, not as a floor.
		a.commentAdapter.getView(0, null, a.gridView).findViewById(R.id.reply).performClick();
		assertEquals(View.VISIBLE, a.bottom.getVisibility());
		a.commentEdit.setText("不偏大");
		a.commentBtn.performClick();
		waitToast("评论发送成功");
		List<FCommentContent> replies = a.comments.get(0).getReplies();
		// The seeded reply plus the new one make 2.
		assertEquals(2, replies.size());
		assertEquals("不偏大", replies.get(1).getText());
		assertEquals("大鱼爸爸", replies.get(1).getToUser().getName());
	}

	@Test
	public void favouritesSharesAndReports() {
		server.login("13800000001");
		FoundDetailsActivity a = open(1);
		// The right title button opens the share popup. Its collection icon toggles the favourite,
		// and the label reads the undo text while the topic is favoured.
		a.right.performClick();
		a.sharePopup.getContentView().findViewById(R.id.collection_icon).performClick();
		waitToast("收藏成功");
		assertTrue(a.topic.isFavorite());
		a.right.performClick();
		assertEquals("取消收藏", ((TextView) a.sharePopup.getContentView().findViewById(R.id.collection)).getText().toString());
		a.sharePopup.getContentView().findViewById(R.id.collection_icon).performClick();
		waitToast("已取消收藏");
		// A freshly opened activity reloads the topic, which proves the server stored the removal.
		assertFalse(open(1).topic.isFavorite());

		a.right.performClick();
		ViewGroup shares = (ViewGroup) ((ViewGroup) a.sharePopup.getContentView().findViewById(R.id.recycler_view)).getChildAt(0);
		// The second share target's app is not installed under Robolectric, so only the
		// not-installed toast appears.
		shares.getChildAt(1).performClick();
		waitToast("您还未安装微信客户端");

		a.right.performClick();
		// Report opens the dialog, and confirming inside it must dismiss the dialog.
		a.sharePopup.getContentView().findViewById(R.id.report).performClick();
		assertTrue(a.reportDialog.isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.report).performClick();
		assertFalse(a.reportDialog.isShowing());
	}

	@Test
	public void chatButtonOpensTheChatWithTheAuthorAfterLogin() {
		// Without a login, chat sends the user to LoginActivity instead.
		FoundDetailsActivity a = open(1);
		a.chat.performClick();
		assertEquals(LoginActivity.class.getName(), started(a));

		// After login the same click opens the chat with the topic author: id 1, author name,
		// avatar path, and chatType 1.
		server.login("13800000002");
		a.chat.performClick();
		Intent chat = shadowOf(a).getNextStartedActivity();
		assertEquals(EAChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(1, chat.getIntExtra("userId", 0));
		assertEquals("小鱼妈妈", chat.getStringExtra("name"));
		assertEquals("/f/file/avatar1.png", chat.getStringExtra("avatar_path"));
		assertEquals(1, chat.getIntExtra("chatType", 0));
	}

	@Test
	public void shareAndCommentBeforeTheTopicHasArrived() {
		server.login("13800000001");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FoundDetailsActivity.class)
				.putExtra("channelId", 1).putExtra("itemId", 1);
		FoundDetailsActivity a;
		// While the server class lock is held, the share, comment and send taps all happen before
		// the topic arrives. The comment must still be posted once the lock is released.
		synchronized (MallServer.class) {	// 服务器还没回帖子详情
			a = Robolectric.buildActivity(FoundDetailsActivity.class, intent).setup().get();
			a.right.performClick();
			a.comment.performClick();
			a.commentEdit.setText("沙发");
			a.commentBtn.performClick();
		}
		waitToast("评论发送成功");
		ServerRule.waitFor(() -> a.comments.size() == 2);
	}

	@Test
	public void titleToggleShowsOnlyThePostersComments() {
		server.login("13800000001");
		TopicContent text = new TopicContent();
		text.setType("text");
		text.setContent("楼主补充");
		// The topic's author (user 1) adds a comment, so the topic has two floors from two users.
		YuyuForumService.comment(1, 1, 1, Map.of("content", List.of(text)));
		FoundDetailsActivity a = open(1);
		ServerRule.waitFor(() -> a.comments.size() == 2);
		// titleRight toggles the author-only filter: on leaves the author's single floor, and off
		// restores both.
		a.titleRight.performClick();
		ServerRule.waitFor(() -> a.comments.size() == 1);
		assertEquals(1, a.comments.get(0).getUser().getId());
		a.titleRight.performClick();
		ServerRule.waitFor(() -> a.comments.size() == 2);
	}

	/**
	 * Builds the single text block that the comment and reply calls expect under "content"; Map.of
	 * makes the map immutable.
	 */
	private static Map<String, List<TopicContent>> words(String text) {
		TopicContent c = new TopicContent();
		c.setType("text");
		c.setContent(text);
		return Map.of("content", List.of(c));
	}

	@Test
	public void anAnonymousOwnersFloorKeepsTheAnonymousAvatar() throws Exception {
		// Reflection reaches MallServer's private static find, which returns the stored topic 1
		// JSON object. Setting isAnonymous on that object makes the topic anonymous in place.
		Method find = MallServer.class.getDeclaredMethod("find", String.class, long.class);	// 小鱼妈妈匿名发的帖
		find.setAccessible(true);
		((JSONObject) find.invoke(null, "topics", 1L)).put("isAnonymous", 1);
		server.login("13800000001");
		// The anonymous topic's author comments, so floor 1 is the owner's own floor.
		assertEquals(200, YuyuForumService.comment(1, 1, 1, words("楼主来了")).code);
		FoundDetailsActivity a = open(1);
		ServerRule.waitFor(() -> a.comments.size() == 2);
		// With the memory cache cleared, the avatar loads asynchronously, which tests that a late
		// load does not replace the anonymous picture.
		ImageLoader.getInstance().clearMemoryCache();	// 头像还不在内存里：异步加载
		View floor = a.commentAdapter.getView(1, null, a.gridView);
		ImageView avatar = floor.findViewById(R.id.toUserIcon);
		// Waits until the loader has no pending URI for this view, meaning any load has finished.
		ServerRule.waitFor(() -> ImageLoader.getInstance().getLoadingUriForView(avatar) == null);
		assertEquals("匿名用户", ((TextView) floor.findViewById(R.id.toUserName)).getText().toString());
		// The avatar must not be a rounded loaded bitmap; the anonymous avatar stays.
		assertFalse(avatar.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);
	}

	@Test
	public void recycledFloorsShowTheirOwnAgeImageAndReplies() {
		// A new user without a birthday leaves the age field with nothing to show.
		server.login("13900000009");	// 新用户：没有生日
		TopicContent img = new TopicContent();	// 同 postComment：上传的图片不带宽高
		img.setType("img");
		img.setContent("/f/file/mine.png");
		// The comment is a single image with no width or height.
		assertEquals(200, YuyuForumService.comment(1, 1, 1, Map.of("content", List.of(img))).code);
		// A reply to user 0 has no addressee, which is the case the reply row must render.
		assertEquals(200, YuyuForumService.postReply(1, 0, 1, 1, words("也想知道"), 0).code);	// 没有被回复的人
		FoundDetailsActivity a = open(1);
		ServerRule.waitFor(() -> a.comments.size() == 2);

		// Building floor 1 into floor 0's view imitates scrolling. The age must be cleared to "",
		// and an image with no size is sized as a square.
		View floor = a.commentAdapter.getView(1, a.commentAdapter.getView(0, null, a.gridView), a.gridView);	// 滚动时复用上一楼的行
		assertEquals("", ((TextView) floor.findViewById(R.id.age)).getText().toString());
		View image = ((ViewGroup) floor.findViewById(R.id.forumImg1)).getChildAt(0).findViewById(R.id.img);
		assertEquals(image.getLayoutParams().width, image.getLayoutParams().height);

		ListView replies = a.commentAdapter.getView(0, null, a.gridView).findViewById(R.id.repliesList);
		ListAdapter r = replies.getAdapter();
		// The reply list hands row 0's view to row 1, so row 1 must show its own text, not the
		// earlier one.
		View second = r.getView(1, r.getView(0, null, replies), replies);	// 测量时 ListView 把上一行给下一行
		assertEquals("也想知道", ((TextView) second.findViewById(R.id.content)).getText().toString());
	}
}
