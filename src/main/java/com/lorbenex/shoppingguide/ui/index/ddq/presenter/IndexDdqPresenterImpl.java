/*
 * Fetches the round list on the IO scheduler, then on the main thread either builds the round
 * pager or shows the error layout with a reload button. roundList is the state shared by the
 * callback and the pager adapter, and showRounds reads it only after a successful answer has set
 * it. Both answer handlers check viewsGone first, since an answer may land after the page has
 * dropped its views.
 */
package com.lorbenex.shoppingguide.ui.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.lorbenex.shoppingguide.model.RushBuyRoundBean;
import com.lorbenex.shoppingguide.model.response.ResponseRushBuyRound;
import com.lorbenex.shoppingguide.net.ApiClient;
import com.lorbenex.shoppingguide.net.ApiParamEncoder;
import com.lorbenex.shoppingguide.ui.index.ddq.IndexDdqHostView;
import com.lorbenex.shoppingguide.ui.index.ddq.IndexDdqNewListFragment;
import com.lorbenex.shoppingguide.util.common.LogUtil;


import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 咚咚抢场次: loads the rounds, one list page per round, and opens the running one.
 */
public class IndexDdqPresenterImpl implements IndexDdqPresenter {
    private IndexDdqHostView view;
    private List<RushBuyRoundBean> roundList;

    public IndexDdqPresenterImpl(IndexDdqHostView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // Clears an earlier error before the request, so a reload shows only the loading layout.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParamEncoder.encode("ddq/rounds"));
        ApiClient.getApiService("http://mapi.guide.example/")
                .getRushBuyRounds(ApiParamEncoder.encodeParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseRushBuyRound>() {
                    // Counts as success only for a non-null answer with status 0; anything else
                    // shows the error layout, the same as a network failure.
                    public void onSuccess(ResponseRushBuyRound response) {
                        if (viewsGone()) {
                            return;
                        }
                        if (response != null && response.getStatus() == 0) {
                            roundList = response.getData();
                            showRounds();
                        } else {
                            showError();
                        }
                    }

                    @Override
                    public void call(ResponseRushBuyRound response) {
                        // call is the method the subscriber invokes; it just forwards to
                        // onSuccess.
                        onSuccess(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.log("IndexDdqPresenter_loadData--HTTP_ERROR-->" + throwable);
                        if (!viewsGone()) {
                            showError();
                        }
                    }
                });
    }

    /**
     * Views are null after the page's onDestroyView unbinds them, so an answer that arrives after
     * that changes nothing.
     */
    private boolean viewsGone() {
        return view.getLoadingLayout() == null;
    }

    private void showRounds() {
        // The child fragment manager ties the round pages to the host fragment rather than to the
        // activity.
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getFragment().getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // A new list fragment for each round, built from that round's bean.
                return IndexDdqNewListFragment.newInstance(roundList.get(position));
            }

            @Override
            public int getCount() {
                return roundList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return roundList.get(position).getRound_show();
            }
        });
        // The indicator and the pager get the same round list, so the titles and the pages line
        // up.
        view.getIndicatorView().setRounds(roundList, view.getViewPager());
        // 选中正在抢购的场次
        for (int i = 0; i < roundList.size(); i++) {
            // The loop does not stop at the first match: with status 1 on rounds 2 and 4, the
            // pager ends on round 4; with no match, it stays on the item it already shows.
            if (roundList.get(i).getStatus() == 1) {
                view.getViewPager().setCurrentItem(i);
            }
        }
        // Loading is hidden only after the pager has been filled.
        view.getLoadingLayout().setVisibility(View.GONE);
    }

    private void showError() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        // Each failure sets a fresh listener that replaces the last one, so one tap starts one
        // reload.
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }
}
