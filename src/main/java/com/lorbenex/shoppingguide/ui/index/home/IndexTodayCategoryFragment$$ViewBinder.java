/*
 * Fills the fragment's eight view fields from its inflated layout and clears them again. bind
 * looks up each id in the source with findRequiredView, which throws when the view is missing.
 * castView then casts the view to the field's type. The quoted field description is used only to
 * name the field in those errors. unbind sets the same eight fields back to null, so the fields
 * hold views only between the two calls.
 */
package com.lorbenex.shoppingguide.ui.index.home;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app390545.R;

public class IndexTodayCategoryFragment$$ViewBinder<T extends IndexTodayCategoryFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The lookups run in field order, so an id missing from the layout stops binding at that
        // line and leaves the later fields unset.
        target.recyclerGoodsList = finder.castView(finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'"), R.id.swipe_target, "field 'recyclerGoodsList'");
        target.mSwipeToLoadLayout = finder.castView(finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        // The sort view uses an id of its own, while the list and swipe layout use the same ids as
        // the other home list fragment.
        target.orderView = finder.castView(finder.findRequiredView(source, R.id.order_view_today_category, "field 'orderView'"), R.id.order_view_today_category, "field 'orderView'");
        target.imageErrorReminder = finder.castView(finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'"), R.id.image_error_reminder, "field 'imageErrorReminder'");
        target.tvErrorReminder = finder.castView(finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'"), R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.btnErrorReload = finder.castView(finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'"), R.id.btn_error_reload, "field 'btnErrorReload'");
        target.linearErrorReload = finder.castView(finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'"), R.id.linear_error_reload, "field 'linearErrorReload'");
        target.linearLoading = finder.castView(finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'"), R.id.linear_loading, "field 'linearLoading'");
    }

    @Override
    public void unbind(T target) {
        // Drops the references to the views. The fragment reaches this through ButterKnife.unbind
        // in onDestroyView(), and any access afterwards sees null.
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
        target.orderView = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
        target.linearLoading = null;
    }
}
