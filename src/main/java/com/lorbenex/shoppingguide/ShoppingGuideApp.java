package com.lorbenex.shoppingguide;

import android.app.Application;
import android.content.Context;

/**
 * 应用入口: keeps the application context for classes made without one (the DAOs).
 */
public class ShoppingGuideApp extends Application {

    /**
     * Set in onCreate; null before the application has been created.
     */
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }
}
