/*
 * Reads and writes rows of goods_list_order_by, each pairing a list key with its sort key. Every
 * call gets the writable database again through DbHelper, using the context that ShoppingGuideApp
 * stores in onCreate, so the application must already be created. Query turns each cursor row into
 * a bean, and the other calls pass their arguments to SQLite unchanged. The `where` strings are
 * used as complete SQL with no bound arguments.
 */
package com.lorbenex.shoppingguide.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorbenex.shoppingguide.ShoppingGuideApp;
import com.lorbenex.shoppingguide.dao.contract.GoodsListOrderDao;
import com.lorbenex.shoppingguide.model.db.Goods_List_Order_By;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表排序方式 on SQLite, through DbHelper with the application context.
 */
public class GoodsListOrderDaoImpl implements GoodsListOrderDao {

    /**
     * Needs `ShoppingGuideApp.context` to be set, and calls DbHelper.get on every use.
     */
    private SQLiteDatabase db() {
        return DbHelper.get(ShoppingGuideApp.context).getWritableDatabase();
    }

    /**
     * Never null; empty when no row matches.
     */
    @Override
    public List<Goods_List_Order_By> query(String where, String orderBy) {
        List<Goods_List_Order_By> list = new ArrayList<>();
        // A null `where` matches every row, and a null `orderBy` leaves the order to SQLite.
        Cursor cursor = db().query(DbHelper.TABLE_GOODS_LIST_ORDER_BY, null, where, null, null, null, orderBy);
        try {
            while (cursor.moveToNext()) {
                Goods_List_Order_By bean = new Goods_List_Order_By();
                // Columns are looked up by name; getColumnIndexOrThrow throws if the table lacks
                // one.
                bean.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                bean.setGoodsList(cursor.getString(cursor.getColumnIndexOrThrow("goods_list")));
                bean.setListOrderBy(cursor.getString(cursor.getColumnIndexOrThrow("list_order_by")));
                list.add(bean);
            }
        } finally {
            // The finally block closes the cursor even when mapping a row throws.
            cursor.close();
        }
        return list;
    }

    @Override
    public void update(ContentValues values, String where) {
        // Changes every row the selection matches; a null `where` changes all rows.
        db().update(DbHelper.TABLE_GOODS_LIST_ORDER_BY, values, where, null);
    }

    @Override
    public void delete(String where) {
        // A null `where` deletes every row.
        db().delete(DbHelper.TABLE_GOODS_LIST_ORDER_BY, where, null);
    }

    /**
     * The id is left to the database.
     */
    @Override
    public void insert(Goods_List_Order_By bean) {
        ContentValues values = new ContentValues();
        values.put("goods_list", bean.getGoodsList());
        values.put("list_order_by", bean.getListOrderBy());
        // Adds a new row even when one with the same goods_list exists, and query then returns
        // both.
        db().insert(DbHelper.TABLE_GOODS_LIST_ORDER_BY, null, values);
    }
}
