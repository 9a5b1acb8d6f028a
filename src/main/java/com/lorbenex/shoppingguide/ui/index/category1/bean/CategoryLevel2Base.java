/*
 * Groups one first-level category's id, its name and its ordered rows. CategoryLevel2FgAdapter
 * makes one page per instance, and CategoryLevel2Fg draws that page's rows. The row list is stored
 * and returned as given, so a change made through either reference shows on the page the next time
 * it is built.
 */
package com.lorbenex.shoppingguide.ui.index.category1.bean;

import com.lorbenex.shoppingguide.ui.index.category.bean.CategoryLevel2;

import java.util.List;

/**
 * 一个一级分类对应的二级分类页
 */
public class CategoryLevel2Base {

    private int c_id;
    private String c_name;
    /**
     * The page's rows in display order; the getter returns the stored list itself.
     */
    private List<CategoryLevel2> categoryLevel2;

    public int getC_id() {
        return c_id;
    }

    public String getC_name() {
        return c_name;
    }

    public List<CategoryLevel2> getCategoryLevel2() {
        return categoryLevel2;
    }

    public void setC_id(int c_id) {
        this.c_id = c_id;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public void setCategoryLevel2(List<CategoryLevel2> categoryLevel2) {
        this.categoryLevel2 = categoryLevel2;
    }
}
