/*
 * Reads and writes the category rows (cid and name) in today_classify. Each call gets the writable
 * database through DbHelper with the stored application context. Query maps cursor rows to beans,
 * and delete and insert pass through to SQLite. `where` is raw SQL with no bound arguments.
 */
package com.lorbenex.shoppingguide.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorbenex.shoppingguide.ShoppingGuideApp;
import com.lorbenex.shoppingguide.dao.contract.TodayClassifyDao;
import com.lorbenex.shoppingguide.model.db.Today_Classify;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日分类 on SQLite, through DbHelper with the application context.
 */
public class TodayClassifyDaoImpl implements TodayClassifyDao {

    /**
     * Requires the application to have been created so that `ShoppingGuideApp.context` is set.
     */
    private SQLiteDatabase db() {
        return DbHelper.get(ShoppingGuideApp.context).getWritableDatabase();
    }

    /**
     * Never null; empty when no row matches.
     */
    @Override
    public List<Today_Classify> query(String where, String orderBy) {
        List<Today_Classify> list = new ArrayList<>();
        // A null `where` returns every row; a null `orderBy` leaves the order to SQLite.
        Cursor cursor = db().query(DbHelper.TABLE_TODAY_CLASSIFY, null, where, null, null, null, orderBy);
        try {
            while (cursor.moveToNext()) {
                Today_Classify bean = new Today_Classify();
                bean.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                // getColumnIndexOrThrow throws if a column is missing from the table.
                bean.setCid(cursor.getInt(cursor.getColumnIndexOrThrow("cid")));
                bean.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                list.add(bean);
            }
        } finally {
            // The finally block closes the cursor even when a row fails to map.
            cursor.close();
        }
        return list;
    }

    @Override
    public void delete(String where) {
        // A null `where` empties the table.
        db().delete(DbHelper.TABLE_TODAY_CLASSIFY, where, null);
    }

    /**
     * The id is left to the database.
     */
    @Override
    public void insert(Today_Classify bean) {
        ContentValues values = new ContentValues();
        values.put("cid", bean.getCid());
        values.put("name", bean.getName());
        // Does not check for an existing row with the same cid, so duplicates can be stored.
        db().insert(DbHelper.TABLE_TODAY_CLASSIFY, null, values);
    }
}
