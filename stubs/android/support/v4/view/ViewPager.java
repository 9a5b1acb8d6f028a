/*
 * Stand-in for the support library's ViewPager: it makes its adapter's current page when it is
 * first shown, keeps the pages it made and shows only the current one. No scrolling or animation.
 */
package android.support.v4.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    private final SparseArray<Object> items = new SparseArray<>();
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private PagerAdapter adapter;
    private int current;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter newAdapter) {
        clearItems();
        if (adapter != null) {
            adapter.pager = null;
        }
        adapter = newAdapter;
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
     * smoothScroll is ignored here: the page changes at once and no scroll callbacks are sent.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = item != current;
        current = item;
        populate();
        if (changed) {
            for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                listener.onPageSelected(item);
            }
        }
    }

    /**
     * Unlike the library's ViewPager, which keeps this deprecated single listener apart from the
     * added ones, this stub drops every listener added before.
     */
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        listeners.clear();
        addOnPageChangeListener(listener);
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * An empty body: the margin is ignored, while the library's ViewPager puts this gap between
     * pages.
     */
    public void setPageMargin(int marginPixels) {
    }

    public void setPageMarginDrawable(Drawable d) {
    }

    void dataSetChanged() {
        clearItems();
        populate();
    }

    private void clearItems() {
        for (int i = 0; i < items.size(); i++) {
            adapter.destroyItem(this, items.keyAt(i), items.valueAt(i));
        }
        items.clear();
    }

    private void populate() {
        int count = adapter.getCount();
        if (count == 0) {
            return;
        }
        current = Math.min(current, count - 1);
        Object item = items.get(current);
        if (item == null) {
            item = adapter.instantiateItem(this, current);
            items.put(current, item);
        }
        adapter.setPrimaryItem(this, current, item);
        for (int i = 0; i < getChildCount(); i++) {
            showIfCurrent(getChildAt(i));
        }
    }

    private void showIfCurrent(View child) {
        Object item = adapter == null ? null : items.get(current);
        child.setVisibility(item != null && adapter.isViewFromObject(child, item) ? VISIBLE : GONE);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        showIfCurrent(child);
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
