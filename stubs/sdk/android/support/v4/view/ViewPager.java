// Stand-in for android.support.v4.view.ViewPager: shows its adapter's current page (keeping one page either side),
// moves by setCurrentItem or a horizontal swipe, and reports page changes to its listeners.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    public static final int SCROLL_STATE_IDLE = 0;
    private final SparseArray<Object> pages = new SparseArray<Object>();
    private final List<OnPageChangeListener> listeners = new ArrayList<OnPageChangeListener>();
    private PagerAdapter adapter;
    private int current;
    private float downX;

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            destroyPages();
            this.adapter.pager = null;
        }
        this.adapter = adapter;
        current = 0;
        if (adapter != null) {
            adapter.pager = this;
            populate();
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * The support ViewPager returns at once when the item is already current. This stub still
     * reports onPageScrolled and the idle state then, and it jumps without animation whatever
     * smoothScroll says.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() == 0)
            return;
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = item != current;
        current = item;
        populate();
        for (OnPageChangeListener l : new ArrayList<OnPageChangeListener>(listeners)) {
            l.onPageScrolled(item, 0, 0);
            if (changed)
                l.onPageSelected(item);
            l.onPageScrollStateChanged(SCROLL_STATE_IDLE);
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    void dataSetChanged() {
        destroyPages();
        current = Math.max(0, Math.min(current, adapter.getCount() - 1));
        populate();
    }

    private void destroyPages() {
        adapter.startUpdate(this);
        for (int i = 0; i < pages.size(); i++)
            adapter.destroyItem(this, pages.keyAt(i), pages.valueAt(i));
        pages.clear();
        adapter.finishUpdate(this);
    }

    private void populate() {
        int count = adapter.getCount();
        adapter.startUpdate(this);
        for (int i = pages.size() - 1; i >= 0; i--) {
            int p = pages.keyAt(i);
            if (p < current - 1 || p > current + 1 || p >= count) {
                adapter.destroyItem(this, p, pages.valueAt(i));
                pages.removeAt(i);
            }
        }
        for (int p = Math.max(0, current - 1); p <= Math.min(count - 1, current + 1); p++)
            if (pages.indexOfKey(p) < 0)
                pages.put(p, adapter.instantiateItem(this, p));
        adapter.finishUpdate(this);
        showCurrent();
    }

    /**
     * Only the current page's view stays visible. The support pager lays pages side by side and
     * scrolls between them.
     */
    private void showCurrent() {
        Object page = pages.get(current);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(page != null && adapter.isViewFromObject(child, page) ? VISIBLE : GONE);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (adapter != null)
            showCurrent();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN)
            downX = ev.getX();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - downX;
            // A release past a quarter of the width turns one page; the support pager also weighs
            // fling velocity.
            if (Math.abs(dx) > getWidth() / 4f)
                setCurrentItem(current + (dx < 0 ? 1 : -1));
        }
        return adapter != null;
    }
}
