/*
 * Holds one goods entry linked to a store. Each field has a getter and setter that return or
 * replace it with no checks or conversion. Prices, coupon values and sales counts are kept as
 * text, while the flags and start time are ints, and store details sit in a nested
 * DetailStoreBean. Unset fields keep Java defaults: null for objects and 0 for ints.
 */
package com.lorbenex.shoppingguide.ui.detail.bean;

/**
 * 店铺关联商品
 */
public class StoreGoodsBean {

    private int ci;
    private int cn;
    /**
     * Coupon id and value are strings, so any arithmetic on the coupon amount must parse
     * coupon_value first.
     */
    private String coupon_id;
    private String coupon_value;
    /**
     * Nested store details, null unless setDict assigns them, so readers of getDict must check.
     */
    private DetailStoreBean dict;
    private String goods_id;
    private String goods_tag_icon;
    private String id;
    private String image;
    /**
     * The three is_ fields are ints rather than booleans, and their getters return the raw int
     * unchanged.
     */
    private int is_new;
    private int is_tmall;
    private int is_video;
    /**
     * Both prices are held as strings exactly as set; parse them before comparing them or
     * computing a difference.
     */
    private String original_price;
    private String price;
    private String price_tag;
    /**
     * sell_num is text rather than a number, so sorting or summing by it needs parsing.
     */
    private String sell_num;
    /**
     * start_time is kept as the raw int it was set to, with no conversion to a date type here.
     */
    private int start_time;
    private String title;
    private String type;

    public int getCi() {
        return ci;
    }

    public int getCn() {
        return cn;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getCoupon_value() {
        return coupon_value;
    }

    public DetailStoreBean getDict() {
        return dict;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_tag_icon() {
        return goods_tag_icon;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getIs_new() {
        return is_new;
    }

    public int getIs_tmall() {
        return is_tmall;
    }

    public int getIs_video() {
        return is_video;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getPrice() {
        return price;
    }

    public String getPrice_tag() {
        return price_tag;
    }

    public String getSell_num() {
        return sell_num;
    }

    public int getStart_time() {
        return start_time;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setCi(int ci) {
        this.ci = ci;
    }

    public void setCn(int cn) {
        this.cn = cn;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public void setCoupon_value(String coupon_value) {
        this.coupon_value = coupon_value;
    }

    public void setDict(DetailStoreBean dict) {
        this.dict = dict;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_tag_icon(String goods_tag_icon) {
        this.goods_tag_icon = goods_tag_icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public void setIs_tmall(int is_tmall) {
        this.is_tmall = is_tmall;
    }

    public void setIs_video(int is_video) {
        this.is_video = is_video;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPrice_tag(String price_tag) {
        this.price_tag = price_tag;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
