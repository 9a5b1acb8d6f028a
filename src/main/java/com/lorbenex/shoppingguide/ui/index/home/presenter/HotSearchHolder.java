package com.lorbenex.shoppingguide.ui.index.home.presenter;

import com.lorbenex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.lorbenex.shoppingguide.model.db.Today_Classify;
import com.lorbenex.shoppingguide.ui.index.home.TodayNewsView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 today page presenter: hot word, category pages, pop-up grid, floating ad, search entry.
 */
public class HotSearchHolder {
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();
    private TodayNewsView view;

    public HotSearchHolder(TodayNewsView view) {
        this.view = view;
    }

    public void initTitle() {
    }

    public void loadData() {
    }

    public void initFloatView() {
    }

    public void initIndicator() {
    }

    public void loadPopGridData() {
    }

    public void toSearch() {
    }
}
