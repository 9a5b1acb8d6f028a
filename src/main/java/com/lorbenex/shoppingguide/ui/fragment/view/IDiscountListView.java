/*
 * Adds to the shared goods-list view the text shown as the banner.
 */
package com.lorbenex.shoppingguide.ui.fragment.view;

/**
 * 折扣商品列表 视图层接口
 */
public interface IDiscountListView extends IGoodsListView {
    String getBannerText();
}
