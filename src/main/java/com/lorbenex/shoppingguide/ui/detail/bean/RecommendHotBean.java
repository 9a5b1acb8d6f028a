/*
 * Carries the recommended and sales goods lists for a detail view through plain getters and
 * setters; both stay null until a setter assigns them, so callers must check before iterating.
 */
package com.lorbenex.shoppingguide.ui.detail.bean;

import java.util.List;

/**
 * 热销与推荐数据
 */

public class RecommendHotBean {

    /**
     * recommend : []
     * sales : []
     */

    List<DetailRecommendBean> recommend;
    List<DetailSalesBean> sales;

    public List<DetailRecommendBean> getRecommend() {
        return recommend;
    }

    public List<DetailSalesBean> getSales() {
        return sales;
    }

    public void setRecommend(List<DetailRecommendBean> recommend) {
        this.recommend = recommend;
    }

    public void setSales(List<DetailSalesBean> sales) {
        this.sales = sales;
    }
}
