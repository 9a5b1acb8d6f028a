/*
 * Plain holder of a recommended goods' id, title, image and price, all kept as strings. The
 * getters and setters only read and write the fields, and DetailSalesBean reuses them unchanged.
 */
package com.lorbenex.shoppingguide.ui.detail.bean;

/**
 * 推荐商品
 */
public class DetailRecommendBean {

    private String id;
    private String title;
    private String image;
    private String price;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
