/*
 * Lets web pages call Java code. register records, under a name, an activity and every public
 * static method of a class, keyed by method name. call splits a "name.method" message, looks the
 * method up and invokes it with that activity and the argument text. Both maps are static and
 * shared across the process, and a later register under the same name replaces the earlier
 * entries.
 */
package com.lorbenex.shoppingguide.util.jsbridge;

import android.app.Activity;

import com.lorbenex.shoppingguide.util.common.LogUtil;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * 网页调用本地方法: a registered class's public static methods, called as (activity, JSON args)
 */
public class JSBridge {

    private static Map<String, Activity> activities = new HashMap<>();
    private static Map<String, Map<String, Method>> exposedMethods = new HashMap<>();

    public static void register(Activity activity, String name, Class<?> bridgeClass) {
        Map<String, Method> methods = new HashMap<>();
        // getMethods also returns inherited public methods. Overloads share one key, so only one
        // method survives per name.
        for (Method method : bridgeClass.getMethods()) {
            if (Modifier.isStatic(method.getModifiers())) {
                methods.put(method.getName(), method);
            }
        }
        activities.put(name, activity);
        exposedMethods.put(name, methods);
    }

    /**
     * message "name.method", args its JSON text: the method's return value, null when there is none such
     */
    static String call(String message, String args) {
        int dot = message.indexOf('.');
        String name = dot < 0 ? message : message.substring(0, dot);
        Map<String, Method> methods = exposedMethods.get(name);
        // Without a dot, dot is -1 and substring(0) is the whole message, so "ui" looks up a
        // method named ui under the name ui. Names that were never registered give null.
        Method method = methods == null ? null : methods.get(message.substring(dot + 1));
        if (method == null) {
            return null;
        }
        try {
            // The method is invoked statically with exactly two arguments; any other signature
            // makes invoke throw, which is logged and gives null. A void or null result becomes
            // the text "null" through String.valueOf, not a null return.
            return String.valueOf(method.invoke(null, activities.get(name), args));
        } catch (Exception e) {
            LogUtil.log("JSBridge_call-->" + e.toString());
            return null;
        }
    }
}
