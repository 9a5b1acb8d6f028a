/*
 * Stand-in for the support library's PagerAdapter: the pages a ViewPager shows.
 */
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    ViewPager pager;

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    public Object instantiateItem(ViewGroup container, int position) {
        throw new UnsupportedOperationException("instantiateItem");
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /** Drops the pages made so far and makes the current one again from the new data. */
    public void notifyDataSetChanged() {
        if (pager != null) {
            pager.dataSetChanged();
        }
    }
}
