/*
 * Drives the review-topic list for one product through a full cycle. It opens the page for item
 * 101 and expects three topics with the end-of-list footer. It then refreshes and expects the same
 * three, and finally taps the first row and checks which topic is handed to the details page.
 */
package com.jalledor.jalledor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ViewGroup;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.ServerRule;
import com.jalledor.jalledor.bean.Topic;
import com.xiaoxiaoyin.recycler.PageRecyclerView;
import com.xiaoxiaoyin.recycler.widget.LoadingFooter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LookTopicActivityTest {
	@Rule
	public ServerRule server = new ServerRule();

	@Test
	public void listsTheProductsReviewTopicsRefreshesAndOpensOne() {
		LookTopicActivity a = Robolectric.buildActivity(LookTopicActivity.class, new Intent().putExtra("itemId", 101)).setup().get();
		PageRecyclerView list = a.findViewById(R.id.page_grid_view);
		// Three topics fill the list, and the footer state asserted next must then show that no
		// further page remains.
		ServerRule.waitFor(() -> list.getAdapter().getItemCount() == 3);
		assertEquals(LoadingFooter.State.TheEnd, list.getState());

		SwipeRefreshLayout swipe = a.findViewById(R.id.swipe_container);
		// Setting the spinner on before calling onRefresh directly mimics a pull gesture, so the
		// isRefreshing condition below only turns true once the activity clears it.
		swipe.setRefreshing(true);
		a.onRefresh();
		ServerRule.waitFor(() -> !swipe.isRefreshing());
		assertEquals(3, list.getAdapter().getItemCount());

		((ViewGroup) list.getChildAt(0)).getChildAt(0).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(FoundDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(11, ((Topic) next.getSerializableExtra("topic")).getId());
	}
}
