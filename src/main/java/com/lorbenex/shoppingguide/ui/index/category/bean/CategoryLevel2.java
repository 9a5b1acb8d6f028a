/*
 * Plain holder for one row of a second-level category page; CategoryLevel2Fg reads the title, item
 * type and jump fields when it draws a row and when the row is tapped. Every setter stores its
 * argument unchanged. Unset fields keep Java defaults: 0 for the ints, null for the strings.
 */
package com.lorbenex.shoppingguide.ui.index.category.bean;

/**
 * 二级分类页中的一行
 */
public class CategoryLevel2 {

    /**
     * Index of the first-level category this row belongs to.
     */
    private int parentPosition;
    private int c_id;
    /**
     * 4 title row, 2 banner, 1 sub-class.
     */
    private int item_type;
    private String title;
    private String pic;
    /**
     * Read by CategoryLevel2Fg.openJump: 1 treats jump_value as a numeric category id and 2 as a
     * search word; any other value does nothing.
     */
    private int jump_type;
    private String jump_value;

    public int getParentPosition() {
        return parentPosition;
    }

    public int getC_id() {
        return c_id;
    }

    public int getItem_type() {
        return item_type;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public int getJump_type() {
        return jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public void setC_id(int c_id) {
        this.c_id = c_id;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public void setJump_value(String jump_value) {
        this.jump_value = jump_value;
    }
}
