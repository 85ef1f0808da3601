/*
 * Checks that a video topic starts PlayerActivity on its video and FoundDetailsActivity on the
 * rest of its row, both in VideoListActivity's staggered grid and in ReviewFragment hosted through
 * HomeFragmentTest.host. The ReviewFragment test also checks on the server that playing counted a
 * visit.
 */
package com.jalledor.jalledor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.ServerRule;
import com.jalledor.jalledor.bean.Topic;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.ui.fragments.HomeFragmentTest;
import com.jalledor.jalledor.ui.fragments.ReviewFragment;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.HttpUtils;
import com.jalledor.jalledor.utils.ParseUtil;
import com.jalledor.jalledor.views.PageStaggeredGridView;
import com.xiaoxiaoyin.recycler.PageRecyclerView;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {
	@Rule
	public ServerRule server = new ServerRule();

	/**
	 * Compares the started intent's component class name with the expected activity.
	 */
	private static void assertStarted(String activity, Intent next) {
		assertEquals(activity, next.getComponent().getClassName());
	}

	@Test
	public void playsAVideoAndOpensItsTopic() {
		VideoListActivity a = Robolectric.buildActivity(VideoListActivity.class).setup().get();
		assertEquals("视频话题", ((TextView) a.findViewById(R.id.navigationbar_title)).getText().toString());
		PageStaggeredGridView grid = a.findViewById(R.id.page_grid_view);
		// Two topics are awaited, footer rows excluded.
		ServerRule.waitFor(() -> grid.getCount() - grid.getFooterViewsCount() == 2);
		View item = grid.getAdapter().getView(0, null, grid);
		// The video view starts the player with the video URL as intent data; tapping the row
		// itself then opens topic 14.
		item.findViewById(R.id.video).performClick();
		Intent play = shadowOf(a).getNextStartedActivity();
		assertStarted(PlayerActivity.class.getName(), play);
		assertEquals("http://127.0.0.1:8088/my/f/file/video14.mp4", play.getDataString());
		item.performClick();
		Intent topic = shadowOf(a).getNextStartedActivity();
		assertStarted(FoundDetailsActivity.class.getName(), topic);
		assertEquals(14, ((Topic) topic.getSerializableExtra("topic")).getId());
	}

	@Test
	public void reviewFragmentPlaysAVideoCountsTheVisitAndOpensItsTopic() {
		ReviewFragment f = new ReviewFragment();
		// host waits for a first page of two; list child 0 is a ViewGroup whose first child is the
		// item tapped.
		PageRecyclerView list = HomeFragmentTest.host(f, 2);
		View item = ((ViewGroup) list.getChildAt(0)).getChildAt(0);
		item.findViewById(R.id.video).performClick();
		assertStarted(PlayerActivity.class.getName(), shadowOf(f.getActivity()).getNextStartedActivity());
		// The visit is counted in the background, so topic 14's page is fetched from the server
		// until its visitCount reaches 1.
		ServerRule.waitFor(() -> ((List<Topic>) ParseUtil.parseTopicPage(HttpUtils.postJson(StringUtil.getUrl(14), "{}",
				AppConfig.authToken)).data).get(0).getVisitCount() == 1);
		item.performClick();
		assertStarted(FoundDetailsActivity.class.getName(), shadowOf(f.getActivity()).getNextStartedActivity());
	}
}
