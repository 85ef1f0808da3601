// Stand-in for com.zanlabs.widget.infiniteviewpager.InfinitePagerAdapter: a PagerAdapter that pages endlessly
// through getItemCount() items (page n shows item n % count), reusing the views of destroyed pages.
package com.zanlabs.widget.infiniteviewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class InfinitePagerAdapter extends PagerAdapter {
    private final List<View> recycled = new ArrayList<View>();

    public abstract int getItemCount();

    public abstract View getView(int position, View convertView, ViewGroup container);

    @Override
    public int getCount() {
        return getItemCount() > 1 ? Integer.MAX_VALUE : getItemCount();
    }

    public int getRealPosition(int position) {
        return getItemCount() == 0 ? 0 : position % getItemCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(getRealPosition(position), recycled.isEmpty() ? null : recycled.remove(0), container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        recycled.add((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
