/*
 * Stand-in for Baidu's StatService analytics: it only writes each page start and end to the log
 * (tag "Stat").
 */
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public final class StatService {
    private StatService() {
    }

    public static void onPageStart(Context context, String pageName) {
        Log.i("Stat", "StatService start " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        Log.i("Stat", "StatService end " + pageName);
    }
}
