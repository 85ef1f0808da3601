// Stand-in for android.support.v7.widget.RecyclerView: a scrolling list that creates and binds a view for every item
// of its adapter (again on notifyDataSetChanged), laid out in rows of its layout manager's spans, each item inset by
// the offsets of the item decorations.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the support RecyclerView, this stub is a ScrollView holding one child view per item. No
 * view is recycled or detached when it scrolls out of sight.
 */
public class RecyclerView extends ScrollView {
    protected final LinearLayout content;
    private final List<ItemDecoration> decorations = new ArrayList<ItemDecoration>();
    private final State state = new State();
    private final Recycler recycler = new Recycler();
    private Adapter adapter;
    private LayoutManager layout;
    private ItemAnimator itemAnimator;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content, new ScrollView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null)
            this.adapter.recyclerView = null;
        this.adapter = adapter;
        if (adapter != null)
            adapter.recyclerView = this;
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        this.layout = layout;
        if (layout != null)
            layout.recyclerView = this;
        rebuild();
    }

    /**
     * The animator is only stored. Changes appear at once, where the support class animates them.
     */
    public void setItemAnimator(ItemAnimator animator) {
        itemAnimator = animator;
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        rebuild();
    }

    ViewHolder createAndBind(int position) {
        ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    /**
     * Each setAdapter, setLayoutManager, addItemDecoration or notifyDataSetChanged creates and
     * binds every item afresh. The support class binds only the items on screen.
     */
    protected void rebuild() {
        content.removeAllViews();
        if (adapter == null || layout == null) {
            onRebuilt();
            return;
        }
        boolean horizontal = layout.orientation == LinearLayoutManager.HORIZONTAL;
        content.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        LinearLayout row = null;
        int used = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            View item = createAndBind(i).itemView;
            ViewGroup.LayoutParams lp = item.getLayoutParams();
            // A span size outside 1 to spanCount is clamped, e.g. 5 of 3 becomes 3. The support
            // grid throws for a span above spanCount.
            int span = Math.max(1, Math.min(layout.spanCount, layout.spanSize(i, lp)));
            Rect offsets = new Rect();
            for (ItemDecoration decoration : decorations) {
                Rect r = new Rect();
                decoration.getItemOffsets(r, item, this, state);
                offsets.set(offsets.left + r.left, offsets.top + r.top, offsets.right + r.right, offsets.bottom + r.bottom);
            }
            LinearLayout.LayoutParams params;
            if (horizontal || layout.spanCount == 1) {
                params = new LinearLayout.LayoutParams(lp == null ? LayoutParams.MATCH_PARENT : lp.width, lp == null ? LayoutParams.WRAP_CONTENT : lp.height);
            } else {
                if (row == null || used + span > layout.spanCount) {
                    row = new LinearLayout(getContext());
                    row.setWeightSum(layout.spanCount);
                    content.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                    used = 0;
                }
                used += span;
                params = new LinearLayout.LayoutParams(0, lp == null ? LayoutParams.WRAP_CONTENT : lp.height, span);
            }
            if (lp instanceof MarginLayoutParams) {
                MarginLayoutParams m = (MarginLayoutParams) lp;
                offsets.set(offsets.left + m.leftMargin, offsets.top + m.topMargin, offsets.right + m.rightMargin, offsets.bottom + m.bottomMargin);
            }
            params.setMargins(offsets.left, offsets.top, offsets.right, offsets.bottom);
            (row != null && !horizontal && layout.spanCount > 1 ? row : content).addView(item, params);
        }
        onRebuilt();
    }

    /** 重新建好列表之后; PageRecyclerView 在这里加上它的 footer. */
    protected void onRebuilt() {
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (layout != null)
            layout.onMeasure(recycler, state, widthSpec, heightSpec);
        else
            super.onMeasure(widthSpec, heightSpec);
    }

    void defaultOnMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
    }

    void setDimension(int width, int height) {
        setMeasuredDimension(width, height);
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration decoration : decorations)
            decoration.onDraw(c, this, state);
    }

    public static class State {
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null)
                throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            if (recyclerView != null)
                recyclerView.rebuild();
        }
    }

    /**
     * There is no onDrawOver here, unlike the support ItemDecoration.
     */
    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public abstract static class ItemAnimator {
    }

    public final class Recycler {
        /**
         * Each call creates and binds a new holder; the support Recycler hands back cached or
         * scrapped views where it can.
         */
        public View getViewForPosition(int position) {
            View view = createAndBind(position).itemView;
            if (view.getLayoutParams() == null)
                view.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            return view;
        }

        /**
         * Does nothing here; the support Recycler keeps the view for reuse.
         */
        public void recycleView(View view) {
        }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;
        int spanCount = 1;
        int orientation = LinearLayoutManager.VERTICAL;

        /** 第 position 项占几列. */
        int spanSize(int position, ViewGroup.LayoutParams lp) {
            return 1;
        }

        public void onMeasure(Recycler recycler, State state, int widthSpec, int heightSpec) {
            recyclerView.defaultOnMeasure(widthSpec, heightSpec);
        }

        public void setMeasuredDimension(int widthSize, int heightSize) {
            recyclerView.setDimension(widthSize, heightSize);
        }

        public int getItemCount() {
            return recyclerView == null || recyclerView.adapter == null ? 0 : recyclerView.adapter.getItemCount();
        }

        public int getPaddingLeft() {
            return recyclerView == null ? 0 : recyclerView.getPaddingLeft();
        }

        public int getPaddingTop() {
            return recyclerView == null ? 0 : recyclerView.getPaddingTop();
        }

        public int getPaddingRight() {
            return recyclerView == null ? 0 : recyclerView.getPaddingRight();
        }

        public int getPaddingBottom() {
            return recyclerView == null ? 0 : recyclerView.getPaddingBottom();
        }
    }
}
