/*
 * Connects each view field of IndexPersonalFragment to a view from the layout and later
 * disconnects it. bind looks up every view by its resource id in the source, casts it to the
 * field's type and assigns it to the target, and unbind sets those same fields back to null.
 * ButterKnife.bind on the fragment runs bind and ButterKnife.unbind runs unbind, so the fields are
 * only usable between those two calls. Each field set in bind is cleared in unbind, so a new bound
 * field needs a line in both methods.
 */
package com.lorbenex.shoppingguide.ui.index.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app390545.R;

public class IndexPersonalFragment$$ViewBinder<T extends IndexPersonalFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Requires source to contain every listed id. findRequiredView throws instead of returning
     * null when an id is absent, and castView throws when the found view is not of the field's
     * type, so one missing or mistyped view in the layout stops the whole binding. The quoted
     * description text only feeds those error messages.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The first two lookups go through the local view variable, and the rest inline the same
        // find-then-cast pair with the same result.
        view = finder.findRequiredView(source, R.id.zoom_scroll_view_personal, "field 'zoomScrollViewPersonal'");
        target.zoomScrollViewPersonal = finder.castView(view, R.id.zoom_scroll_view_personal, "field 'zoomScrollViewPersonal'");

        view = finder.findRequiredView(source, R.id.image_personal_top_logo, "field 'imagePersonalTopLogo'");
        target.imagePersonalTopLogo = finder.castView(view, R.id.image_personal_top_logo, "field 'imagePersonalTopLogo'");

        // Every row bound from here to linearPersonalShare, except the cache-size text, later gets
        // the fragment as click listener in initViews, and the fragment's onClick switches on
        // these same ids.
        target.linearToMyOrder = finder.castView((View) finder.findRequiredView(source, R.id.linear_to_myorder, "field 'linearToMyOrder'"), R.id.linear_to_myorder, "field 'linearToMyOrder'");
        target.linearToMycar = finder.castView((View) finder.findRequiredView(source, R.id.linear_to_mycar, "field 'linearToMycar'"), R.id.linear_to_mycar, "field 'linearToMycar'");
        target.linearToLogistics = finder.castView((View) finder.findRequiredView(source, R.id.linear_to_logistics, "field 'linearToLogistics'"), R.id.linear_to_logistics, "field 'linearToLogistics'");
        target.linearToAfterSale = finder.castView((View) finder.findRequiredView(source, R.id.linear_to_after_sale, "field 'linearToAfterSale'"), R.id.linear_to_after_sale, "field 'linearToAfterSale'");
        target.linearPersonalFoot = finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_foot, "field 'linearPersonalFoot'"), R.id.linear_personal_foot, "field 'linearPersonalFoot'");
        target.linearPersonalSuggestion = finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_suggestion, "field 'linearPersonalSuggestion'"), R.id.linear_personal_suggestion, "field 'linearPersonalSuggestion'");
        target.linearPersonalService = finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_service, "field 'linearPersonalService'"), R.id.linear_personal_service, "field 'linearPersonalService'");
        target.linearPersonalAboutUs = finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_about_us, "field 'linearPersonalAboutUs'"), R.id.linear_personal_about_us, "field 'linearPersonalAboutUs'");
        target.linearPersonalClearCache = finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_clear_cache, "field 'linearPersonalClearCache'"), R.id.linear_personal_clear_cache, "field 'linearPersonalClearCache'");
        target.tvPersonalCacheSize = finder.castView((View) finder.findRequiredView(source, R.id.tv_personal_cache_size, "field 'tvPersonalCacheSize'"), R.id.tv_personal_cache_size, "field 'tvPersonalCacheSize'");
        target.linearPersonalShare = finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_share, "field 'linearPersonalShare'"), R.id.linear_personal_share, "field 'linearPersonalShare'");


        // The Old and Pro groups mirror each other: each has a clickable row, a version-name
        // container and three text views. All of them reach the presenter through the fragment's
        // PersonalView getters, except the Old version-name container.
        target.linearPersonalUpdateOld = finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_update_old, "field 'linearPersonalUpdateOld'"), R.id.linear_personal_update_old, "field 'linearPersonalUpdateOld'");
        target.linearVersionNameOld = finder.castView((View) finder.findRequiredView(source, R.id.linear_version_name_old, "field 'linearVersionNameOld'"), R.id.linear_version_name_old, "field 'linearVersionNameOld'");
        target.tvPersonalVersionNameRemindOld = finder.castView((View) finder.findRequiredView(source, R.id.tv_personal_version_name_remind_old, "field 'tvPersonalVersionNameRemindOld'"), R.id.tv_personal_version_name_remind_old, "field 'tvPersonalVersionNameRemindOld'");
        target.tvPersonalVersionNameOld = finder.castView((View) finder.findRequiredView(source, R.id.tv_personal_version_name_old, "field 'tvPersonalVersionNameOld'"), R.id.tv_personal_version_name_old, "field 'tvPersonalVersionNameOld'");

        target.tvPersonalVersionNameNotificationOld = finder.castView((View) finder.findRequiredView(source, R.id.tv_personal_version_name_notification_old, "field 'tvPersonalVersionNameNotificationOld'"), R.id.tv_personal_version_name_notification_old, "field 'tvPersonalVersionNameNotificationOld'");

        target.linearPersonalUpdatePro = finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_update_pro, "field 'linearPersonalUpdatePro'"), R.id.linear_personal_update_pro, "field 'linearPersonalUpdatePro'");
        target.linearVersionNamePro = finder.castView((View) finder.findRequiredView(source, R.id.linear_version_name_pro, "field 'linearVersionNamePro'"), R.id.linear_version_name_pro, "field 'linearVersionNamePro'");
        target.tvPersonalVersionNameRemindPro = finder.castView((View) finder.findRequiredView(source, R.id.tv_personal_version_name_remind_pro, "field 'tvPersonalVersionNameRemindPro'"), R.id.tv_personal_version_name_remind_pro, "field 'tvPersonalVersionNameRemindPro'");
        target.tvPersonalVersionNamePro = finder.castView((View) finder.findRequiredView(source, R.id.tv_personal_version_name_pro, "field 'tvPersonalVersionNamePro'"), R.id.tv_personal_version_name_pro, "field 'tvPersonalVersionNamePro'");
        target.tvPersonalVersionNameNotificationPro = finder.castView((View) finder.findRequiredView(source, R.id.tv_personal_version_name_notification_pro, "field 'tvPersonalVersionNameNotificationPro'"), R.id.tv_personal_version_name_notification_pro, "field 'tvPersonalVersionNameNotificationPro'");

        // Filled from R.id.linear_download_status, an id without the _pro suffix that the field
        // name carries, so renaming either side must keep the id matching the layout.
        target.linearDownloadStatusPro = finder.castView((View) finder.findRequiredView(source, R.id.linear_download_status, "field 'linearDownloadStatusPro'"), R.id.linear_download_status, "field 'linearDownloadStatusPro'");

        // The field name keeps underscores, and its getter in the fragment is
        // getTvPersonalAppUpdateDownloadStatus.
        target.tv_personal_app_update_download_status = finder.castView((View) finder.findRequiredView(source, R.id.tv_personal_app_update_download_status, "field 'tv_personal_app_update_download_status'"), R.id.tv_personal_app_update_download_status, "field 'tv_personal_app_update_download_status'");

    }

    /**
     * Clears the same fields bind set, so the fragment holds no references to the destroyed view
     * tree, and its PersonalView getters return null until the next bind.
     */
    @Override public void unbind(final T target) {
        target.zoomScrollViewPersonal = null;

        target.imagePersonalTopLogo = null;

        target.linearToMyOrder = null;
        target.linearToMycar = null;
        target.linearToLogistics = null;
        target.linearToAfterSale = null;
        target.linearPersonalFoot = null;
        target.linearPersonalSuggestion = null;
        target.linearPersonalService = null;
        target.linearPersonalAboutUs = null;
        target.linearPersonalClearCache = null;
        target.tvPersonalCacheSize = null;
        target.linearPersonalShare = null;


        target.linearPersonalUpdateOld = null;
        target.linearVersionNameOld = null;
        target.tvPersonalVersionNameRemindOld = null;
        target.tvPersonalVersionNameOld = null;

        target.tvPersonalVersionNameNotificationOld = null;


        target.linearPersonalUpdatePro = null;
        target.linearVersionNamePro = null;
        target.tvPersonalVersionNameRemindPro = null;
        target.tvPersonalVersionNamePro = null;
        target.tvPersonalVersionNameNotificationPro = null;

        // Nulling happens field by field with no lookups, so unbind does not need the view tree
        // and cannot throw for a missing id.
        target.linearDownloadStatusPro = null;


        target.tv_personal_app_update_download_status = null;

    }
}
