/*
 * Checks that MyStaggeredGridLayoutManager, measured with no height limit, makes the list as tall
 * as its items' heights added together.
 */
package com.jalledor.jalledor.utils;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyStaggeredGridLayoutManagerTest {

    @Test
    public void wrapContentAddsUpItemsOfDifferentHeights() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        // One span in vertical orientation stacks the two items in a single column, so their
        // heights add up.
        list.setLayoutManager(new MyStaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Item 0 gets a 10 px minimum height and item 1 a 30 px one. A plain View measured
                // unspecified takes its minimum height.
                holder.itemView.setMinimumHeight(position == 0 ? 10 : 30);
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        // UNSPECIFIED in both directions lets the layout manager report its content height: 10 +
        // 30 = 40.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        list.measure(unspecified, unspecified);
        assertEquals(40, list.getMeasuredHeight());
    }
}
