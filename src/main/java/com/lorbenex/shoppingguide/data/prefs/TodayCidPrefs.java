package com.lorbenex.shoppingguide.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 今日页选中的分类 id, kept in the SharedPreferences file "today_cid".
 */
public class TodayCidPrefs {

    private static final String FILE_NAME = "today_cid";
    private static final String KEY_CID = "cid";

    private TodayCidPrefs() {
    }

    /**
     * The stored cid, or "-1" when none is stored.
     */
    public static String getCid(Context context) {
        return prefs(context).getString(KEY_CID, "-1");
    }

    public static void setCid(Context context, String cid) {
        prefs(context).edit().putString(KEY_CID, cid).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
