/*
 * Exercises the search screen for both search types, "topic" and "goods". The helpers type a
 * keyword, press Enter on the search field and read the result grid. The tests then load a further
 * page, follow a result into its details page, and reopen the screen to search again from the
 * saved history.
 */
package com.jalledor.jalledor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.ServerRule;
import com.jalledor.jalledor.bean.Topic;
import com.jalledor.jalledor.views.PageStaggeredGridView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
	@Rule
	public ServerRule server = new ServerRule();

	private static SearchActivity open(String type) {
		return Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("type", type)).setup().get();
	}

	/**
	 * Fills the field and dispatches an Enter key-down to it, which the screen is expected to
	 * treat as a search. The row condition subtracts footer views so that the paging footer is not
	 * counted as a result, and the grid is returned so callers can keep checking it.
	 */
	private static PageStaggeredGridView search(SearchActivity a, String keyword, int results) {
		((EditText) a.findViewById(R.id.search_view)).setText(keyword);
		a.findViewById(R.id.search_view).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		PageStaggeredGridView grid = a.findViewById(R.id.page_grid_view);
		ServerRule.waitFor(() -> grid.getCount() - grid.getFooterViewsCount() == results);
		return grid;
	}

	@Test
	public void searchesTopicsLoadsMoreKeepsHistoryAndOpensATopic() {
		SearchActivity a = open("topic");
		PageStaggeredGridView grid = search(a, "测评", 10);
		// Asks for the second page; the 10 rows of the first page plus 2 more give the 12 rows
		// expected next.
		a.onLoadNext();
		ServerRule.waitFor(() -> grid.getCount() - grid.getFooterViewsCount() == 12);
		grid.getAdapter().getView(0, null, grid).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(FoundDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(12, ((Topic) next.getSerializableExtra("topic")).getId());
		FoundDetailsActivity topic = Robolectric.buildActivity(FoundDetailsActivity.class, next).setup().get();
		ViewGroup products = topic.gridView.getAdapter().getView(0, null, topic.gridView).findViewById(R.id.list_view_commodity);
		ServerRule.waitFor(() -> products.getChildCount() == 1);	// 列表给的帖子不带商品：详情里取
		products.getChildAt(0).performClick();
		assertEquals(106, shadowOf(topic).getNextStartedActivity().getIntExtra("product_id", 0));

		search(a, "连体衣", 3);
		SearchActivity again = open("topic");		// the history is kept, a tap on it searches again
		ListView history = again.findViewById(R.id.history_list);
		// Two keywords were searched on the first screen, so two history entries are expected.
		// Tapping entry 1 must give back 3 rows, the count the second keyword returned earlier.
		assertEquals(2, history.getAdapter().getCount());
		history.getAdapter().getView(1, null, history).performClick();
		PageStaggeredGridView grid2 = again.findViewById(R.id.page_grid_view);
		ServerRule.waitFor(() -> grid2.getCount() - grid2.getFooterViewsCount() == 3);
	}

	@Test
	public void searchesGoodsAndOpensAProduct() {
		SearchActivity a = open("goods");
		PageStaggeredGridView grid = search(a, "婴儿", 2);
		grid.getAdapter().getView(0, null, grid).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(CommodityDetailsActivity.class.getName(), next.getComponent().getClassName());
	}
}
