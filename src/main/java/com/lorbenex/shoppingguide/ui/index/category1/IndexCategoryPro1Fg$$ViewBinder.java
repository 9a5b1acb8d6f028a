/*
 * Wires the fragment's search bar, loading, category and error-reload views from an inflated
 * layout into its fields, and clears them again. ButterKnife's bind for an IndexCategoryPro1Fg
 * reaches bind, which looks up each id in source and casts the view to the field's type.
 * ButterKnife.unbind, called from the fragment's onDestroyView, reaches unbind. The tab layout and
 * vertical pager are not handled here, because the fragment finds those itself in initViewHolder.
 */
package com.lorbenex.shoppingguide.ui.index.category1;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app390545.R;

public class IndexCategoryPro1Fg$$ViewBinder<T extends com.lorbenex.shoppingguide.ui.index.category1.IndexCategoryPro1Fg>
        implements
        ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is missing from source, with the quoted field text
        // in its message. castView fails the same way when the view has another type. So a layout
        // lacking any of these eight views fails at bind time instead of leaving a null field.
        target.relativeSearchKeywordBac = (RelativeLayout) finder.castView((View) finder
                .findRequiredView(source, R.id.relative_search_keyword_bac,
                        "field 'relativeSearchKeywordBac'"), R.id.relative_search_keyword_bac,
                "field 'relativeSearchKeywordBac'");
        target.tvSearch = (TextView) finder
                .castView((View) finder.findRequiredView(source, R.id.tv_search_keyword, "field 'tvSearch'"),
                        R.id.tv_search_keyword, "field 'tvSearch'");
        target.linearLoading = (LinearLayout) finder.castView((View) finder
                .findRequiredView(source, R.id.linear_loading, "field 'linearLoading'"), R.id.linear_loading,
                "field 'linearLoading'");
        target.linearCategoryBase = (LinearLayout) finder.castView((View) finder
                .findRequiredView(source, R.id.linear_category_base, "field 'linearCategoryBase'"),
                R.id.linear_category_base, "field 'linearCategoryBase'");
        target.imageErrorReminder = (ImageView) finder.castView((View) finder
                .findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'"),
                R.id.image_error_reminder, "field 'imageErrorReminder'");
        target.tvErrorReminder = (TextView) finder.castView((View) finder
                .findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'"),
                R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.btnErrorReload = (Button) finder.castView((View) finder
                .findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'"),
                R.id.btn_error_reload, "field 'btnErrorReload'");
        target.linearErrorReload = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_error_reload,
                "field 'linearErrorReload'"), R.id.linear_error_reload, "field 'linearErrorReload'");
    }

    @Override
    public void unbind(T target) {
        // Nulling all eight fields is what lets the fragment's late network callback and
        // showErrorView see that the views are gone and do nothing.
        target.relativeSearchKeywordBac = null;
        target.tvSearch = null;
        target.linearLoading = null;
        target.linearCategoryBase = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
    }
}
