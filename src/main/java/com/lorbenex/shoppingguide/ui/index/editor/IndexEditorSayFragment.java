/*
 * Fragment that shows a web page under a pull-to-refresh layout and hands all loading to a
 * presenter through the IndexEditorView getters. initPresenter must run before initView, because
 * initView calls the presenter at once. mActivity must already be set when initPresenter runs,
 * because the presenter's constructor reads it. Visibility changes start or end page timing in two
 * statistics services and resume or pause the web view.
 */
package com.lorbenex.shoppingguide.ui.index.editor;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app390545.R;
import com.lorbenex.shoppingguide.ui.fragment.base.BaseFragment;
import com.lorbenex.shoppingguide.ui.index.editor.presenter.IndexEditorPresenter;
import com.lorbenex.shoppingguide.ui.index.editor.presenter.IndexEditorSayPresenter;
import com.lorbenex.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.core.StatTracker;

import im.delight.android.webview.AdvancedWebView;

/**
 * 小编说
 */

public class IndexEditorSayFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, IndexEditorView {

    /**
     * Fields from here to linearErrorReload are filled by the generated binder and nulled again on
     * unbind.
     */
    @Bind(R.id.index_editor_tv_title)
    TextView tvWebTitle;
    @Bind(R.id.progress_webview_editor_say)
    ProgressBar progressBarWeb;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;//刷新布局

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * Created in initPresenter and used by initView and onRefresh.
     */
    private IndexEditorPresenter presenter;
    /**
     * Not bound by Butter Knife: inflateContent looks it up by the swipe_target id, so unbind
     * leaves this reference in place.
     */
    AdvancedWebView webView;

    /**
     * initWebView runs before loadEditorPage so the web view's clients, which show and hide the
     * progress bar, are in place before the first page loads.
     */
    @Override
    protected void initView() {
        tvWebTitle.setText("小编说");
        mSwipeToLoadLayout.setOnRefreshListener(this);
        presenter.initWebView();
        presenter.loadEditorPage();
    }

    /**
     * The presenter's constructor reads this value, so mActivity must be non-null by the time
     * initPresenter runs.
     */
    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    protected void inflateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container, keeps the root in rootView, grabs the web
        // view and sets isPrepared.
        rootView = inflater.inflate(R.layout.fragment_index_editor_say, container, false);
        webView = rootView.findViewById(R.id.swipe_target);
        isPrepared = true;
        onLazyLoad();
    }

    /**
     * Stores the given tag in the arguments under the key "tag".
     */
    public static IndexEditorSayFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexEditorSayFragment fragment = new IndexEditorSayFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void onLazyLoad() {
        if (!isVisibleToUser || isPrepared) {
            return;
        }
    }

    /**
     * Timing starts here and ends in onInvisible. The null check covers a call that comes before
     * inflateContent has set webView.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        StatService.onPageStart(getActivity().getApplicationContext(), "小编说");
        // The page name is the class's simple name plus a suffix, for example
        // "IndexEditorSayFragment_小编说".
        StatTracker.onPageStart(this.getClass().getSimpleName() + "_小编说");
        if (null != webView) {
            webView.onResume();
        }
    }


    /**
     * Must run before initView, and the constructor calls getHostActivity at once.
     */
    @Override
    public void initPresenter() {
        presenter = new IndexEditorSayPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Pull-to-refresh goes to the presenter, which either fetches the page address again or
     * reloads the page already shown.
     */
    @Override
    public void onRefresh() {
        presenter.reload();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public AdvancedWebView getWebView() {
        return webView;
    }

    /**
     * Returns null after unbind, which showError checks before doing anything.
     */
    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBarWeb;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // reset the view fields and release the web view
        ButterKnife.unbind(this);
        // Runs after unbind, because webView is a plain field that unbind does not clear.
        webView.destroy();
    }

    /**
     * Mirrors onVisible. Any exception, such as getActivity returning null once the fragment is
     * detached, is logged instead of thrown.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        try {
            StatService.onPageEnd(getActivity(), "小编说");
            StatTracker.onPageEnd();
            if (null != webView) {
                webView.onPause();
            }
        } catch (Exception e) {
            LogUtil.log("IndexPersonalFragment-->" + e.toString());
        }
    }
}
