/*
 * Shows a personal page: it inflates the page layout, lets ButterKnife fill its view fields, wires
 * twelve rows to a single click handler and passes every user action and data load to an
 * IndexPersonalPresenter. The presenter is made in initPresenter and must exist before initViews,
 * which calls presenter.init(), marks the views prepared and triggers lazyLoad. Data is only
 * loaded once the page is both visible and prepared. Through the PersonalView getters the
 * presenter reaches the bound views and the host Activity, while page-view analytics start and
 * stop in two stat services and onDestroyView unbinds and nulls all view fields.
 */
package com.lorbenex.shoppingguide.ui.index.personal;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app390545.R;
import com.lorbenex.shoppingguide.ui.fragment.base.BaseFragment;
import com.lorbenex.shoppingguide.ui.index.personal.presenter.IndexPersonalPresenter;
import com.lorbenex.shoppingguide.ui.index.personal.presenter.IndexPersonalPresenterImpl;
import com.lorbenex.shoppingguide.ui.widget.pullzoomview.PullToZoomScrollViewEx;
import com.lorbenex.shoppingguide.util.common.DisplayUtil;
import com.lorbenex.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.core.StatTracker;

/**
 * 首页-我的页面
 */

public class IndexPersonalFragment extends BaseFragment implements View.OnClickListener, PersonalView {


    @Bind(R.id.zoom_scroll_view_personal)
    PullToZoomScrollViewEx zoomScrollViewPersonal;

    @Bind(R.id.linear_to_myorder)
    LinearLayout linearToMyOrder;
    @Bind(R.id.linear_to_mycar)
    LinearLayout linearToMycar;
    @Bind(R.id.linear_to_logistics)
    LinearLayout linearToLogistics;
    @Bind(R.id.linear_to_after_sale)
    LinearLayout linearToAfterSale;
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;
    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;
    @Bind(R.id.linear_personal_clear_cache)
    LinearLayout linearPersonalClearCache;
    @Bind(R.id.tv_personal_cache_size)
    TextView tvPersonalCacheSize;
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;
    @Bind(R.id.linear_personal_update_old)
    LinearLayout linearPersonalUpdateOld;
    @Bind(R.id.linear_version_name_old)
    LinearLayout linearVersionNameOld;
    @Bind(R.id.tv_personal_version_name_remind_old)
    TextView tvPersonalVersionNameRemindOld;
    @Bind(R.id.tv_personal_version_name_old)
    TextView tvPersonalVersionNameOld;
    @Bind(R.id.tv_personal_version_name_notification_old)
    TextView tvPersonalVersionNameNotificationOld;

    @Bind(R.id.linear_personal_update_pro)
    LinearLayout linearPersonalUpdatePro;
    @Bind(R.id.linear_version_name_pro)
    LinearLayout linearVersionNamePro;
    @Bind(R.id.tv_personal_version_name_remind_pro)
    TextView tvPersonalVersionNameRemindPro;
    @Bind(R.id.tv_personal_version_name_pro)
    TextView tvPersonalVersionNamePro;
    @Bind(R.id.tv_personal_version_name_notification_pro)
    TextView tvPersonalVersionNameNotificationPro;
    @Bind(R.id.linear_download_status)
    LinearLayout linearDownloadStatusPro;
    @Bind(R.id.tv_personal_app_update_download_status)
    TextView tv_personal_app_update_download_status;

    @Bind(R.id.image_personal_top_logo)
    ImageView imagePersonalTopLogo;

    /**
     * Created in initPresenter with this fragment as its view. Every click and load below goes
     * through it, so it must be set before initViews or onClick runs.
     */
    private IndexPersonalPresenter presenter;

    /**
     * 获取当前 Fragment 实例
     *
     * @param tag Fragment 标识
     * @return 当前 Fragment 实例
     */
    public static IndexPersonalFragment newInstance(String tag) {
        // Stores tag under the key "tag" in the arguments bundle, and nothing in this class reads
        // it back.
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initPresenter() {
        presenter = new IndexPersonalPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        // Returns null while the fragment is not attached to an Activity, as getActivity does.
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binds against whatever view the base class returns, so that view must contain every id
        // the ViewBinder looks up, or binding throws.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void startPageStats() {
        // Reports the page start to Baidu StatService under a fixed page name, and to StatTracker
        // under the class's simple name joined to that name, e.g. IndexPersonalFragment_我的页面.
        super.startPageStats();
        StatService.onPageStart(getActivity(), "我的页面");
        StatTracker.onPageStart(getClass().getSimpleName() + "_我的页面");
    }

    @Override
    protected void stopPageStats() {
        super.stopPageStats();
        // Ends the page only while isUserVisible holds. A failure in either stat call is logged
        // instead of thrown, while super.stopPageStats runs outside that guard.
        if (isUserVisible) {
            try {
                StatService.onPageEnd(getActivity(), "我的页面");
                StatTracker.onPageEnd();
            } catch (Exception e) {
                LogUtil.log("IndexPersonalFragment-->" + e.toString());
            }
        }
    }

    /**
     * 数据懒加载
     */
    @Override
    protected void lazyLoad() {
        // Loads only when both flags hold. If the page is not yet visible this returns without
        // loading, and a later call with both flags set does the work. A failing loadData is
        // logged, not rethrown.
        if (isVisible && isPrepared) {
            try {
                presenter.loadData();
                isVisible = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }


    @Override
    protected void initViews() {

        // Reuses the logo's own params object for the header. Height is 150 dp in pixels, e.g.
        // 300 px at density 2.0.
        ViewGroup.LayoutParams headerParams = this.imagePersonalTopLogo.getLayoutParams();
        headerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        headerParams.height = DisplayUtil.dip2px(getActivity(), 150.0D);
        this.zoomScrollViewPersonal.setHeaderLayoutParams(headerParams);

        // All twelve rows share this fragment as listener, and onClick tells them apart by view
        // id.
        linearToMyOrder.setOnClickListener(this);
        linearToMycar.setOnClickListener(this);
        linearToLogistics.setOnClickListener(this);
        linearToAfterSale.setOnClickListener(this);

        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linearPersonalClearCache.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdateOld.setOnClickListener(this);
        linearPersonalUpdatePro.setOnClickListener(this);

        // presenter.init() runs before isPrepared is set, so the first lazyLoad can only start
        // loading after init has finished.
        presenter.init();

        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void onClick(View v) {
        // The order rows pass a code to openOrderPage and the four item rows pass one to
        // openPersonalItem, and the codes go to the presenter as they are. Any other id falls to
        // default and is ignored.
        switch (v.getId()) {
            case R.id.linear_to_myorder:
                presenter.openOrderPage(30002);
                break;
            case R.id.linear_to_mycar:
                presenter.openOrderPage(30001);
                break;
            case R.id.linear_to_logistics:
                presenter.openOrderPage(30003);
                break;
            case R.id.linear_to_after_sale:
                presenter.openOrderPage(30004);
                break;
            case R.id.linear_personal_foot:
                presenter.openPersonalItem(20005);
                break;
            case R.id.linear_personal_suggestion:
                presenter.openPersonalItem(20006);
                break;
            case R.id.linear_personal_service:
                presenter.openPersonalItem(20007);
                break;
            case R.id.linear_personal_about_us:
                presenter.openPersonalItem(20008);
                break;
            case R.id.linear_personal_clear_cache:
                presenter.clearCache();
                break;
            case R.id.linear_personal_share:
                presenter.share();
                break;
            case R.id.linear_personal_update_old:
                presenter.updateOld();
                break;
            case R.id.linear_personal_update_pro:
                presenter.updatePro();
                break;
            default:
                break;
        }
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stores the inflated page in contentView without attaching it to container, since
        // attachToRoot is false.
        contentView = inflater.inflate(R.layout.fragment_index_personal, container, false);
    }

    @Override
    public void onDestroyView() {
        // Unbinding after super nulls all view fields, so the getters below return null from here
        // on until the view is created again.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }



    /**
     * These getters satisfy PersonalView and return the bound fields directly, with no null check.
     */
    @Override
    public TextView getTvPersonalCacheSize() {
        return tvPersonalCacheSize;
    }

    @Override
    public LinearLayout getLinearPersonalShare() {
        return linearPersonalShare;
    }

    @Override
    public TextView getTvPersonalVersionNameOld() {
        return tvPersonalVersionNameOld;
    }

    @Override
    public TextView getTvPersonalVersionNameRemindOld() {
        return tvPersonalVersionNameRemindOld;
    }

    @Override
    public LinearLayout getLinearPersonalUpdateOld() {
        return linearPersonalUpdateOld;
    }

    @Override
    public TextView getTvPersonalVersionNameNotificationOld() {
        return tvPersonalVersionNameNotificationOld;
    }

    @Override
    public TextView getTvPersonalAppUpdateDownloadStatus() {
        return tv_personal_app_update_download_status;
    }

    @Override
    public ImageView getImagePersonalTopLogo() {
        return imagePersonalTopLogo;
    }

    @Override
    public TextView getTvPersonalVersionNameRemindPro() {
        return tvPersonalVersionNameRemindPro;
    }

    @Override
    public LinearLayout getLinearPersonalUpdatePro() {
        return linearPersonalUpdatePro;
    }

    @Override
    public LinearLayout getLinearVersionNamePro() {
        return linearVersionNamePro;
    }

    @Override
    public TextView getTvPersonalVersionNamePro() {
        return tvPersonalVersionNamePro;
    }

    @Override
    public TextView getTvPersonalVersionNameNotificationPro() {
        return tvPersonalVersionNameNotificationPro;
    }

    @Override
    public LinearLayout getLinearDownloadStatusPro() {
        return linearDownloadStatusPro;
    }


    /**
     * Returns true for every key code except KEYCODE_BACK. The event argument is not read, so
     * action and repeat count do not matter.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }


}
