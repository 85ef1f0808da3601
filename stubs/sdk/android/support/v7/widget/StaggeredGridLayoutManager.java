// Stand-in for android.support.v7.widget.StaggeredGridLayoutManager: rows of spanCount columns; an item whose
// LayoutParams are full-span takes a whole row.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL = LinearLayoutManager.VERTICAL;

    public static class LayoutParams extends RecyclerView.LayoutParams {
        boolean fullSpan;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public void setFullSpan(boolean fullSpan) {
            this.fullSpan = fullSpan;
        }
    }

    public StaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Ignores the XML attributes and always gives one vertical span, whereas the support
        // library reads span count and orientation from them.
        this(1, VERTICAL);
    }

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        this.spanCount = spanCount;
        this.orientation = orientation;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public int getOrientation() {
        return orientation;
    }

    @Override
    int spanSize(int position, ViewGroup.LayoutParams lp) {
        return lp instanceof LayoutParams && ((LayoutParams) lp).fullSpan ? spanCount : 1;
    }
}
