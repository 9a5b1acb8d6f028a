/*
 * Holds one hot search word from the index data's hot_words list, which Gson fills by field name.
 * It is Serializable.
 */
package com.lorbenex.shoppingguide.model.db;

import java.io.Serializable;

/**
 * 热搜词
 */
public class Goods_Search_Hot_New implements Serializable {

    /**
     * Fixed at 1 so serialized words stay readable.
     */
    private static final long serialVersionUID = 1L;

    private int act;
    private String name;
    private String describe;
    private int type;
    /**
     * 1 marks the word shown in the search box.
     */
    private int assign;

    public int getAct() {
        return act;
    }

    public String getName() {
        return name;
    }

    public String getDescribe() {
        return describe;
    }

    public int getType() {
        return type;
    }

    /**
     * Values other than 1 do not mark the search-box word.
     */
    public int getAssign() {
        return assign;
    }

    public void setAct(int act) {
        this.act = act;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAssign(int assign) {
        this.assign = assign;
    }
}
