/*
 * Tests the topic details page and the full-screen image pager. open fetches page 1 of topics from
 * the server endpoint numbered 31, picks the one with the wanted id and starts the page with it,
 * waiting until the product title is filled. The tests then check the shown product, login
 * redirects when logged out, and praise, favourite and cart calls verified against server data.
 * They also cover the disabled cart button for an off-sale product, and image download and spinner
 * handling in the pager.
 */
package com.jalledor.jalledor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.ServerRule;
import com.jalledor.jalledor.bean.Topic;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.HttpUtils;
import com.jalledor.jalledor.utils.ParseUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TopicDetailActivityTest {
	@Rule
	public ServerRule server = new ServerRule();

	/** Opens the topic page as the home list does, once its product has arrived. */
	private static TopicDetailActivity open(int id) {
		// The request asks for 20 topics on page 1, so an id outside them makes findFirst().get()
		// throw NoSuchElementException.
		List<Topic> all = (List<Topic>) ParseUtil.parseTopicPage(HttpUtils.postJson(StringUtil.getUrl(31),
				"{\"page\":{\"pageNum\":1,\"pageSize\":20}}", AppConfig.authToken)).data;
		Topic topic = all.stream().filter(t -> t.getId() == id).findFirst().get();
		TopicDetailActivity a = Robolectric.buildActivity(TopicDetailActivity.class, new Intent().putExtra("topic", topic)).setup().get();
		ServerRule.waitFor(() -> ((TextView) a.findViewById(R.id.title)).length() > 0);
		return a;
	}

	private static String next(TopicDetailActivity a) {
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void showsTheProductOpensImagesCartAndProduct() {
		TopicDetailActivity a = open(1);
		assertEquals("婴儿连体衣", ((TextView) a.findViewById(R.id.title)).getText().toString());
		assertEquals("￥99", ((TextView) a.findViewById(R.id.price)).getText().toString());
		assertTrue(a.findViewById(R.id.add_cart).isEnabled());

		a.findViewById(R.id.img).performClick();	// the pager's first image
		Intent big = shadowOf(a).getNextStartedActivity();
		assertEquals(BigImgViewPager.class.getName(), big.getComponent().getClassName());
		// The pager receives the topic's image paths in order, with position 0 because the first
		// image was tapped.
		assertEquals(Arrays.asList("/f/file/topic1_1.png", "/f/file/topic1_2.png"), big.getStringArrayListExtra("path"));
		assertEquals(0, big.getIntExtra("position", -1));

		a.findViewById(R.id.praise_btn).performClick();	// not logged in
		assertEquals(LoginActivity.class.getName(), next(a));
		// After login, the cart and product taps go straight through, and the product link carries
		// the topic's product id 101.
		server.login("13800000001");
		a.findViewById(R.id.cart).performClick();
		assertEquals(ShoppingCartActivity.class.getName(), next(a));
		a.findViewById(R.id.commodity_item).performClick();
		Intent product = shadowOf(a).getNextStartedActivity();
		assertEquals(CommodityDetailsActivity.class.getName(), product.getComponent().getClassName());
		assertEquals(101, product.getIntExtra("product_id", 0));
	}

	@Test
	public void praisesCollectsAndAddsToCart() {
		server.login("13800000001");
		TopicDetailActivity a = open(1);
		View praise = a.findViewById(R.id.praise_icon), collect = a.findViewById(R.id.collect_icon);
		a.findViewById(R.id.praise_btn).performClick();
		// The icons' selected state follows the server replies. Favouriting shows the add-success
		// toast, and a second tap undoes it with the cancel toast.
		ServerRule.waitFor(praise::isSelected);
		a.findViewById(R.id.collect_btn).performClick();
		ServerRule.waitFor(collect::isSelected);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.collect_btn).performClick();
		ServerRule.waitFor(() -> !collect.isSelected());
		assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
		// Praise and favourite are reread from the server through endpoint 21 for item 101's
		// topics, so the count of 2 and the unfavourited state are checked on stored data, not on
		// the icons.
		Topic seen = ((List<Topic>) ParseUtil.parseTopicPage(HttpUtils.postJson(StringUtil.getUrl(21),
				"{\"itemId\":101}", AppConfig.authToken)).data).stream().filter(t -> t.getId() == 1).findFirst().get();
		assertTrue(seen.isPraise());
		assertEquals(2, seen.getGoodCount());
		assertFalse(seen.isFavorite());

		a.findViewById(R.id.add_cart).performClick();
		// The latest toast already reads the same add-success text from the favourite step, so
		// waiting on the text would pass at once. Waiting for the third toast waits for the cart
		// reply itself.
		ServerRule.waitFor(() -> ShadowToast.shownToastCount() == 3);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		// The cart read from endpoint 4 with the token must now contain the product title.
		assertTrue(HttpUtils.postJson(StringUtil.getUrl(4), "{}", AppConfig.authToken).contains("婴儿连体衣"));
	}

	@Test
	public void addToCartIsDisabledWhenTheProductIsOffSale() {
		assertFalse(open(12).findViewById(R.id.add_cart).isEnabled());
	}

	@Test
	public void bigImagePagerCountsAndDownloadsTheImageShown() {
		Intent i = new Intent().putExtra("position", 0)
				.putStringArrayListExtra("path", new ArrayList<>(Arrays.asList("/f/file/topic1_1.png", "/f/file/topic1_2.png")));
		BigImgViewPager a = Robolectric.buildActivity(BigImgViewPager.class, i).setup().get();
		((ViewPager) a.findViewById(R.id.ViewPager)).setCurrentItem(1);
		assertEquals("2", ((TextView) a.findViewById(R.id.txt_number)).getText().toString());
		a.onPhotoLongClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.down).performClick();
		// Looks in AppConfig.imagesDir, or in the activity's cache dir when that is null.
		File dir = new File(AppConfig.imagesDir != null ? AppConfig.imagesDir : a.getCacheDir().getAbsolutePath());
		ServerRule.waitFor(() -> new File(dir, "topic1_2.png").exists());
		assertFalse(new File(dir, "topic1_1.png").exists());
	}

	@Test
	public void eachBigImagePageHidesItsOwnSpinner() {
		ImageLoader.getInstance().clearMemoryCache();	// 图片还不在内存里：下一页建好时本页还在加载
		Intent i = new Intent().putExtra("position", 0)
				.putStringArrayListExtra("path", new ArrayList<>(Arrays.asList("/f/file/topic1_1.png", "/f/file/topic1_2.png")));
		ViewPager pager = Robolectric.buildActivity(BigImgViewPager.class, i).setup().get().findViewById(R.id.ViewPager);
		// Both pages exist right after setup, within the pager's default offscreen limit. Once
		// neither view has a load in progress, page 0's spinner must be gone, even though page 1
		// was built while page 0 was still loading.
		ImageView first = pager.getChildAt(0).findViewById(R.id.photoView), second = pager.getChildAt(1).findViewById(R.id.photoView);
		ServerRule.waitFor(() -> ImageLoader.getInstance().getLoadingUriForView(first) == null
				&& ImageLoader.getInstance().getLoadingUriForView(second) == null);
		assertEquals(View.GONE, pager.getChildAt(0).findViewById(R.id.progressWheel).getVisibility());
	}
}
