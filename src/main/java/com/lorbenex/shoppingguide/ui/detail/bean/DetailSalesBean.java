package com.lorbenex.shoppingguide.ui.detail.bean;

/**
 * 热销商品 (the same fields as a recommended goods)
 */
public class DetailSalesBean extends DetailRecommendBean {
}
