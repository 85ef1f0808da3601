// Stand-in for android.support.v4.view.PagerAdapter: supplies the pages of a ViewPager.
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    ViewPager pager;

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    public Object instantiateItem(ViewGroup container, int position) {
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    public void startUpdate(ViewGroup container) {
    }

    public void finishUpdate(ViewGroup container) {
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /**
     * The support pager keeps pages via getItemPosition, whereas this stub's pager rebuilds every
     * page.
     */
    public void notifyDataSetChanged() {
        if (pager != null)
            pager.dataSetChanged();
    }
}
