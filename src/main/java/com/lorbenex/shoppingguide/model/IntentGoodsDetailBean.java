/*
 * Carries the goods data a detail page needs. It is Serializable and has no references to views.
 */
package com.lorbenex.shoppingguide.model;

import java.io.Serializable;

/**
 * 跳转商品详情页时携带的数据
 */
public class IntentGoodsDetailBean implements Serializable {

    /**
     * Fixed at 1 so serialized objects stay readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String image;
    /**
     * Where the detail page was opened from, e.g. 20009 for a category list.
     */
    private int fromType;
    private String goodsName;
    private String price;
    private String coupon_value;
    private String sell_num;

    /**
     * The goods id as text, as in GoodsNormalBean.
     */
    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getFromType() {
        return fromType;
    }

    /**
     * The goods title under another name.
     */
    public String getGoodsName() {
        return goodsName;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Text, as the server sends it.
     */
    public String getCoupon_value() {
        return coupon_value;
    }

    public String getSell_num() {
        return sell_num;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setCoupon_value(String coupon_value) {
        this.coupon_value = coupon_value;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }
}
