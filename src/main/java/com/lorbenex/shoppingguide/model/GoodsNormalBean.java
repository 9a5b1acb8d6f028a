/*
 * Holds one goods item from a list page. Gson fills it from the goods list response by field name,
 * so the field names must match the JSON keys.
 */
package com.lorbenex.shoppingguide.model;

/**
 * 商品列表中的普通商品
 */
public class GoodsNormalBean {

    private String id;
    private String image;
    private String title;
    /**
     * Prices, coupon value and sell count are kept as text, as the server sends them.
     */
    private String price;
    private String original_price;
    private String coupon_value;
    private String sell_num;
    /**
     * The category id as a number; every other field is kept as text.
     */
    private int cid;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The adapter shows this after a "¥" prefix, as received.
     */
    public String getPrice() {
        return price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    /**
     * Shown after "券 " in a goods row.
     */
    public String getCoupon_value() {
        return coupon_value;
    }

    /**
     * Shown after "已售 " in a goods row.
     */
    public String getSell_num() {
        return sell_num;
    }

    public int getCid() {
        return cid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public void setCoupon_value(String coupon_value) {
        this.coupon_value = coupon_value;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }
}
