/*
 * Exercises HomeFragment's topic feed: paging to the end, refresh, opening a topic, and praise,
 * which updates the row at once and rolls back when the server refuses. host is public and reused
 * by other fragment tests to mount any fragment whose list has the page_grid_view id.
 */
package com.jalledor.jalledor.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.ServerRule;
import com.jalledor.jalledor.bean.Topic;
import com.jalledor.jalledor.ui.activity.LoginActivity;
import com.jalledor.jalledor.ui.activity.TopicDetailActivity;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.HttpUtils;
import com.xiaoxiaoyin.recycler.PageRecyclerView;
import com.xiaoxiaoyin.recycler.widget.LoadingFooter;

import mallserver.MallServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
	@Rule
	public ServerRule server = new ServerRule();

	/** Hosts the fragment in a plain activity; returns its list once the first page has arrived. */
	public static PageRecyclerView host(Fragment f, int firstPage) {
		// A plain Activity with commitNow gives the fragment a view right away; the wait needs
		// exactly firstPage items.
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		a.getFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
		PageRecyclerView list = f.getView().findViewById(R.id.page_grid_view);
		ServerRule.waitFor(() -> list.getAdapter().getItemCount() == firstPage);
		return list;
	}

	@Test
	public void listsTopicsLoadsMoreToTheEndRefreshesAndOpensATopic() {
		HomeFragment f = new HomeFragment();
		PageRecyclerView list = host(f, 10);
		// The first page brings ten topics and leaves the footer Idle; the next brings the last
		// two, 12 in all, and the footer reaches TheEnd.
		assertEquals(LoadingFooter.State.Idle, list.getState());
		f.onLoadNext();
		ServerRule.waitFor(() -> list.getAdapter().getItemCount() == 12);
		assertEquals(LoadingFooter.State.TheEnd, list.getState());
		f.onRefresh();
		ServerRule.waitFor(() -> list.getAdapter().getItemCount() == 10);
		// findViewById returns the first match, the first row's title, whose row opens topic 12.
		TextView title = list.findViewById(R.id.title);
		assertEquals("玩具熊测评：做工细节", title.getText().toString());
		((View) title.getParent()).performClick();
		Intent next = shadowOf(f.getActivity()).getNextStartedActivity();
		assertEquals(TopicDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(12, ((Topic) next.getSerializableExtra("topic")).getId());
	}

	@Test
	public void praiseNeedsLoginCountsAndRollsBackOnFailure() {
		HomeFragment f = new HomeFragment();
		PageRecyclerView list = host(f, 10);
		// Logged out, a praise tap opens LoginActivity.
		list.findViewById(R.id.praise_icon).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(f.getActivity()).getNextStartedActivity().getComponent().getClassName());

		server.login("13800000002");
		TextView icon = list.findViewById(R.id.praise_icon), count = list.findViewById(R.id.praise);
		// Icon and count change before the server replies; the row's Topic tag turns praised only
		// once the reply lands.
		icon.performClick();
		assertTrue(icon.isSelected());
		assertEquals("1", count.getText().toString());
		ServerRule.waitFor(() -> ((Topic) icon.getTag()).isPraise());
		f.onRefresh();	// the server counted it
		// Counts drawn after a refresh read "1 " with a trailing space, unlike the "1" set on tap.
		ServerRule.waitFor(() -> "1 ".equals(((TextView) list.findViewById(R.id.praise)).getText().toString())
				&& list.findViewById(R.id.praise_icon).isSelected());

		HttpUtils.postJson("/user/nout", "", AppConfig.authToken);	// the session ends on the server
		TextView icon2 = list.findViewById(R.id.praise_icon), count2 = list.findViewById(R.id.praise);
		// Tapping again takes the praise off at once (0, unselected); the refused call restores
		// selected and 1 and shows the login toast.
		icon2.performClick();
		assertFalse(icon2.isSelected());
		assertEquals("0", count2.getText().toString());
		ServerRule.waitFor(() -> icon2.isSelected());
		assertEquals("1", count2.getText().toString());
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void twoPraisesBeforeTheFirstReplyEachMarkTheirOwnTopic() {
		server.login("13800000002");
		HomeFragment f = new HomeFragment();
		PageRecyclerView list = host(f, 10);
		ViewGroup row = (ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0);
		// Both items sit in the first row group and are tapped before either reply returns; each
		// Topic tag must end up praised.
		View first = row.getChildAt(0).findViewById(R.id.praise_icon), second = row.getChildAt(1).findViewById(R.id.praise_icon);
		first.performClick();
		second.performClick();
		ServerRule.waitFor(() -> ((Topic) first.getTag()).isPraise() && ((Topic) second.getTag()).isPraise());
	}

	@Test
	public void aRefreshWithoutNetworkKeepsTheFeed() {
		HomeFragment f = new HomeFragment();
		PageRecyclerView list = host(f, 10);
		SwipeRefreshLayout swipe = f.getView().findViewById(R.id.swipe_container);
		MallServer.stop();	// 网络断了
		swipe.setRefreshing(true);	// 下拉
		// With the server stopped the refresh fails; the spinner must stop and the ten topics
		// stay.
		f.onRefresh();
		ServerRule.waitFor(() -> !swipe.isRefreshing());
		assertEquals(10, list.getAdapter().getItemCount());
	}
}
