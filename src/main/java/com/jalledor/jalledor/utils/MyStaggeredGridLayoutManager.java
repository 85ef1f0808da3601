/*
 * Replaces the grid's own measuring with a size worked out from the items, so a RecyclerView can
 * size itself to its content. onMeasure walks every adapter position and has measureChild bind,
 * measure and recycle each item view, writing its size into the shared childSize array. Along the
 * scroll axis it adds up the size of every item whose position starts a row or column; across it,
 * it takes the first item's size. The result goes to setMeasuredDimension and is also kept in two
 * fields that the getters read back after a layout pass.
 */
package com.jalledor.jalledor.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class MyStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    private int measuredWidth = 0;// 测量后的宽度
    private int measuredHeight = 0;// 测量后的高度
    /**
     * Scratch buffer that measureChild overwrites for each position: index 0 is width and index 1
     * is height, margins included. If measuring a position fails, the buffer still holds the
     * previous item's size, and onMeasure uses that size again.
     */
    private int childSize[] = new int[2];// 保存子view的宽和高

    public int getMeasuredWidth() {
        return measuredWidth;
    }

    public void setMeasuredWidth(int measuredWidth) {
        this.measuredWidth = measuredWidth;
    }

    public int getMeasuredHeight() {
        return measuredHeight;
    }

    public void setMeasuredHeight(int measuredHeight) {
        this.measuredHeight = measuredHeight;
    }

    public MyStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public MyStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    /**
     * Only items at positions 0, spanCount, 2*spanCount and so on are added, so each row or column
     * counts once, using the size of its first item. Example: vertical, spanCount 2, five items
     * each 100 tall: positions 0, 2 and 4 are added, giving a height of 300.
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);

        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;// 宽度
        int height = 0;// 高度
        int itemCount = getItemCount();// recyclerview的个数
        int spanCount = getSpanCount();// recyclerview的行数或列数
        // 测量子view,并将宽度或高度相加

        for (int i = 0; i < itemCount; i++) {// 遍历recyclerview的个数
            // Both specs are UNSPECIFIED, so the mode is the only part that matters.
            // getChildMeasureSpec then lets a child whose layout params are MATCH_PARENT or
            // WRAP_CONTENT take its natural size.
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                    .makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize);
            if (getOrientation() == StaggeredGridLayoutManager.HORIZONTAL) {// 横向排列时,每行开头的子view宽度累加
                width = i % spanCount == 0 ? width + childSize[0] : width;
                // Horizontal grids scroll sideways, so height is not summed. It is set from the
                // first item only.
                height = i == 0 ? childSize[1] : height;// 高度取第一个子view的高度
            } else {// 纵向排列时,每行开头的子view高度累加
                height = i % spanCount == 0 ? height + childSize[1] : height;
                width = i == 0 ? childSize[0] : width;
            }
        }

        // An EXACTLY spec replaces the summed value. AT_MOST and UNSPECIFIED keep the summed value
        // as it is, without clamping it to widthSize.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
                break;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
                break;
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
                break;
        }

        // Saved before setMeasuredDimension so that callers using the getters see the same values
        // the view was given.
        setMeasuredHeight(height);
        setMeasuredWidth(width);

        setMeasuredDimension(width, height);
    }


    /**
     * 测量recyclerview的子view的宽高
     *
     * @param recycler
     * @param i        子view的position
     * @param widthSpec
     * @param heightSpec
     * @param childSize
     *            保存子view的宽和高
     */
    private void measureChild(RecyclerView.Recycler recycler, int i, int widthSpec, int heightSpec, int childSize[]) {
        // Positions past the item count are skipped, and childSize keeps its previous contents.
        if (i < getItemCount()) {
            try {
                // Gets a bound view for the position, possibly creating one. It is recycled again
                // below, so measuring does not keep views attached.
                View view = recycler.getViewForPosition(i);
                if (view != null) {
                    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();

                    // Padding is taken from the available space before the child's layout params
                    // are applied.
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(),
                            lp.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(),
                            lp.height);

                    view.measure(childWidthSpec, childHeightSpec);

                    // Margins are added so that the stored size covers the space the item takes
                    // up, not just the view.
                    childSize[0] = view.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                    childSize[1] = view.getMeasuredHeight() + lp.bottomMargin + lp.topMargin;
                    recycler.recycleView(view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
