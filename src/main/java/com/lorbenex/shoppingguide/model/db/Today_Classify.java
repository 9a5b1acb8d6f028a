/*
 * Holds one category, either read from the today_classify table or parsed by Gson from the index
 * response lists.
 */
package com.lorbenex.shoppingguide.model.db;

/**
 * 今日分类 (table today_classify: id, cid, name)
 */
public class Today_Classify {

    /**
     * Set only from the database row; parsed items keep whatever the JSON gives.
     */
    private int id;
    private int cid;
    private String name;

    public int getId() {
        return id;
    }

    public int getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setName(String name) {
        this.name = name;
    }
}
