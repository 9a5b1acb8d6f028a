package com.lorbenex.shoppingguide.dao.contract;

import com.lorbenex.shoppingguide.model.db.Today_Classify;

import java.util.List;

/**
 * 今日分类的存取 (table today_classify). The where strings are SQL selections used as given,
 * e.g. "cid=3".
 */
public interface TodayClassifyDao {

    List<Today_Classify> query(String where, String orderBy);

    void delete(String where);

    void insert(Today_Classify bean);
}
