/*
 * ButterKnife view binder for IndexDdqNewFragment. bind looks up eight views by id in the source
 * and assigns them to the fragment's package-visible @Bind fields. unbind clears the same eight
 * fields so the fragment stops holding the destroyed views. The two methods must stay in step: a
 * field added to one needs the matching line in the other.
 */
package com.lorbenex.shoppingguide.ui.index.ddq;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app390545.R;

public class IndexDdqNewFragment$$ViewBinder<T extends com.lorbenex.shoppingguide.ui.index.ddq
        .IndexDdqNewFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of calls first finds the view by id, failing with the quoted field description if
     * it is absent, then casts it to the target field's type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.relative_tab_bac, "field 'relativeTabBac'");
        target.relativeTabBac = finder.castView(view, R.id.relative_tab_bac, "field 'relativeTabBac'");
        view = finder.findRequiredView(source, R.id.recycler_indicator, "field 'recIndicator'");
        target.recIndicator = finder.castView(view, R.id.recycler_indicator, "field 'recIndicator'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        view = finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'");
        target.linearLoading = finder.castView(view, R.id.linear_loading, "field 'linearLoading'");
        view = finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'");
        target.imageErrorReminder = finder.castView(view, R.id.image_error_reminder, "field 'imageErrorReminder'");
        view = finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.tvErrorReminder = finder.castView(view, R.id.tv_error_reminder, "field 'tvErrorReminder'");
        view = finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'");
        target.btnErrorReload = finder.castView(view, R.id.btn_error_reload, "field 'btnErrorReload'");
        view = finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'");
        target.linearErrorReload = finder.castView(view, R.id.linear_error_reload, "field 'linearErrorReload'");
    }

    /**
     * Only the fields that bind assigned are reset here; the fragment's static views are cleared
     * separately in its own onDestroyView.
     */
    @Override
    public void unbind(T target) {
        target.relativeTabBac = null;
        target.recIndicator = null;
        target.viewpager = null;
        target.linearLoading = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
    }
}
