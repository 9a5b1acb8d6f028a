package com.lorbenex.shoppingguide.model.db;

/**
 * 商品列表的排序方式 (table goods_list_order_by: id, goods_list, list_order_by)
 */
public class Goods_List_Order_By {

    private int id;
    /**
     * Column goods_list: the list key, e.g. "cid_3".
     */
    private String goodsList;
    /**
     * Column list_order_by: the sort key, e.g. "average".
     */
    private String listOrderBy;

    public int getId() {
        return id;
    }

    public String getGoodsList() {
        return goodsList;
    }

    public String getListOrderBy() {
        return listOrderBy;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setGoodsList(String goodsList) {
        this.goodsList = goodsList;
    }

    public void setListOrderBy(String listOrderBy) {
        this.listOrderBy = listOrderBy;
    }
}
