/*
 * Stand-in for the stat SDK's page tracker: it only writes each page start, end and event to the
 * log (tag "Stat").
 */
package com.xckj.stat.sdk.core;

import android.content.Context;
import android.util.Log;

public final class StatTracker {
    private StatTracker() {
    }

    public static void onPageStart(String pageName) {
        Log.i("Stat", "StatTracker start " + pageName);
    }

    public static void onPageEnd() {
        Log.i("Stat", "StatTracker end");
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i("Stat", "StatTracker event " + eventId + " " + label);
    }
}
