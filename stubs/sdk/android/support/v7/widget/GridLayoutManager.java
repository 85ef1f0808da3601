// Stand-in for android.support.v7.widget.GridLayoutManager: rows of spanCount columns; a SpanSizeLookup says
// how many columns an item takes.
package android.support.v7.widget;

import android.content.Context;
import android.view.ViewGroup;

public class GridLayoutManager extends LinearLayoutManager {
    private SpanSizeLookup spanSizeLookup;

    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);
    }

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        this.spanCount = spanCount;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
    }

    public int getSpanCount() {
        return spanCount;
    }

    @Override
    int spanSize(int position, ViewGroup.LayoutParams lp) {
        // Here a span size above spanCount is cut down by the list; the support class throws.
        return spanSizeLookup == null ? 1 : spanSizeLookup.getSpanSize(position);
    }
}
