/*
 * Stand-in for the stat SDK's page tracker under its obfuscated name: b(String) page start,
 * d() page end. It only writes them to the log (tag "Stat").
 */
package com.xckj.stat.sdk.b;

import com.xckj.stat.sdk.core.StatTracker;

public final class i {
    private i() {
    }

    public static void b(String pageName) {
        StatTracker.onPageStart(pageName);
    }

    public static void d() {
        StatTracker.onPageEnd();
    }
}
