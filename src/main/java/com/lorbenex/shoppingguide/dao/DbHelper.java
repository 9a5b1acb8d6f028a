/*
 * Opens the local SQLite database and creates its two tables, each with an autoincrement id. `get`
 * returns one helper kept in static fields for as long as the application context stays the same.
 * The DAOs reach their tables through it.
 */
package com.lorbenex.shoppingguide.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库 shopping_guide.db: tables goods_list_order_by and today_classify.
 */
public class DbHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "shopping_guide.db";
    /**
     * Raising this runs onUpgrade, which drops both tables and loses every stored row.
     */
    public static final int DB_VERSION = 1;
    public static final String TABLE_GOODS_LIST_ORDER_BY = "goods_list_order_by";
    public static final String TABLE_TODAY_CLASSIFY = "today_classify";

    /**
     * Shared by every caller; `get` is synchronized so two threads do not both build a helper.
     */
    private static DbHelper instance;
    private static Context instanceContext;

    private DbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * One helper per application context: a new application (as each Robolectric test makes)
     * gets a new helper instead of one bound to the previous application's files.
     */
    public static synchronized DbHelper get(Context context) {
        // Falls back to the given context when it returns no application context.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Compared by identity: any other application context object replaces the cached helper.
        if (instance == null || instanceContext != appContext) {
            instance = new DbHelper(appContext);
            instanceContext = appContext;
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The ids come from SQLite; the DAO inserts never set them.
        db.execSQL("CREATE TABLE " + TABLE_GOODS_LIST_ORDER_BY
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, goods_list TEXT, list_order_by TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_TODAY_CLASSIFY
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, cid INTEGER, name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops both tables before recreating them, so an upgrade keeps no data.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_GOODS_LIST_ORDER_BY);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TODAY_CLASSIFY);
        onCreate(db);
    }
}
