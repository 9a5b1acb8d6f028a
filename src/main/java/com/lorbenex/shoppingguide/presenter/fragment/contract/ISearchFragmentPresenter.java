/*
 * Methods the search page calls on its presenter; SearchFragmentPresenter implements them, and
 * search takes the chosen word as a Goods_Search_Hot_New.
 */
package com.lorbenex.shoppingguide.presenter.fragment.contract;

import com.lorbenex.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * 搜索界面
 */
public interface ISearchFragmentPresenter {
    void initSearchData();

    void initSearchEvents();

    void refreshSearch();

    void search(Goods_Search_Hot_New model);
}
