package com.lorbenex.shoppingguide.dao.contract;

import android.content.ContentValues;

import com.lorbenex.shoppingguide.model.db.Goods_List_Order_By;

import java.util.List;

/**
 * 商品列表排序方式的存取 (table goods_list_order_by). The where strings are SQL selections
 * used as given, e.g. "goods_list='cid_3'".
 */
public interface GoodsListOrderDao {

    List<Goods_List_Order_By> query(String where, String orderBy);

    void update(ContentValues values, String where);

    void delete(String where);

    void insert(Goods_List_Order_By bean);
}
