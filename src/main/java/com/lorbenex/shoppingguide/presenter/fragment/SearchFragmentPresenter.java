package com.lorbenex.shoppingguide.presenter.fragment;

import com.lorbenex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.lorbenex.shoppingguide.presenter.fragment.contract.ISearchFragmentPresenter;
import com.lorbenex.shoppingguide.ui.fragment.contract.ISearchFragmentView;

/**
 * 搜索界面
 */
public class SearchFragmentPresenter implements ISearchFragmentPresenter {
    private ISearchFragmentView view;

    public SearchFragmentPresenter(ISearchFragmentView view) {
        this.view = view;
    }

    @Override
    public void initSearchData() {
    }

    @Override
    public void initSearchEvents() {
    }

    @Override
    public void refreshSearch() {
    }

    @Override
    public void search(Goods_Search_Hot_New model) {
    }
}
