/*
 * Butter Knife binder for the fragment. bind looks up each of seven views by id in source, casts
 * it to its field's type and assigns it to the fragment's package-private field. unbind nulls the
 * same seven fields, and the presenter's null checks rely on those nulls to spot a torn-down page.
 * The web view is not among them.
 */
package com.lorbenex.shoppingguide.ui.index.editor;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app390545.R;

public class IndexEditorSayFragment$$ViewBinder<T extends IndexEditorSayFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Butter Knife's findRequiredView throws if the id is missing from the layout, and castView
    // throws if the view has another type. The quoted field text names the field in that error
    // message, so a layout change that drops or retypes one of these ids fails here, at bind time.
    target.tvWebTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.index_editor_tv_title, "field 'tvWebTitle'"), R.id.index_editor_tv_title, "field 'tvWebTitle'");
    target.progressBarWeb = (ProgressBar)finder.castView((View)finder.findRequiredView(source, R.id.progress_webview_editor_say, "field 'progressBarWeb'"), R.id.progress_webview_editor_say, "field 'progressBarWeb'");
    target.mSwipeToLoadLayout = (SwipeToLoadLayout)finder.castView((View)finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.imageErrorReminder = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'"), R.id.image_error_reminder, "field 'imageErrorReminder'");
    target.tvErrorReminder = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'"), R.id.tv_error_reminder, "field 'tvErrorReminder'");
    target.btnErrorReload = (Button)finder.castView((View)finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'"), R.id.btn_error_reload, "field 'btnErrorReload'");
    target.linearErrorReload = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'"), R.id.linear_error_reload, "field 'linearErrorReload'");
  }

  @Override
  public void unbind(T target) {
    // After this, getters such as getSwipeToLoadLayout and getErrorLayout return null, which is
    // what the presenter checks before touching views.
    target.tvWebTitle = null;
    target.progressBarWeb = null;
    target.mSwipeToLoadLayout = null;
    target.imageErrorReminder = null;
    target.tvErrorReminder = null;
    target.btnErrorReload = null;
    target.linearErrorReload = null;
  }
}
