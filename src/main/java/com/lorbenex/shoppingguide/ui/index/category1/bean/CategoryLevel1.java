/*
 * Plain holder for a first-level category's id and title; CategoryLevel1TabAdapter uses the title
 * as the tab label.
 */
package com.lorbenex.shoppingguide.ui.index.category1.bean;

/**
 * 一级分类 (左侧标签)
 */
public class CategoryLevel1 {

    private int c_id;
    private String title;

    public int getC_id() {
        return c_id;
    }

    public String getTitle() {
        return title;
    }

    public void setC_id(int c_id) {
        this.c_id = c_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
