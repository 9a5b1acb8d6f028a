/*
 * Declares the views and objects the today tab exposes: title logo layout and image, hot search
 * text, view pager and tab layout, error reload layout, drag float view with its close layout and
 * image, pop-up grid, indicator line, host activity and the fragment itself.
 * IndexTodayNewsFragment implements it and passes itself to its HotSearchHolder.
 */
package com.lorbenex.shoppingguide.ui.index.home;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbenex.shoppingguide.ui.fragment.base.BaseFragment;
import com.lorbenex.shoppingguide.ui.widget.DragFloatView;
import com.lorbenex.shoppingguide.ui.widget.HackyViewPager;
import com.lorbenex.shoppingguide.ui.widget.MyGridView;
import com.lorbenex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface TodayNewsView {
    LinearLayout getTitleLogoLayout();

    HackyViewPager getViewPager();

    CustomTabLayout getCustomTabLayout();

    LinearLayout getErrorReloadLayout();

    DragFloatView getDragFloatView();

    TextView getHotSearchDescView();

    ImageView getTitleLogoView();

    Activity getHostActivity();

    BaseFragment getFragment();

    MyGridView getPopGridView();

    LinearLayout getFloatCloseLayout();

    ImageView getFloatContentView();

    View getCutLineIndicatorView();
}
