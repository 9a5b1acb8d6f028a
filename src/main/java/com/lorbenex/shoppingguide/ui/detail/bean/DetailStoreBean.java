/*
 * Plain holder of a shop's name, logo and address, all as strings; the getters and setters only
 * read and write the fields.
 */
package com.lorbenex.shoppingguide.ui.detail.bean;

/**
 * 店铺信息
 */
public class DetailStoreBean {

    private String shop_name;
    private String shop_logo;
    private String shop_url;

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public String getShop_url() {
        return shop_url;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public void setShop_url(String shop_url) {
        this.shop_url = shop_url;
    }
}
