package com.lorbenex.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import shopapi.ShopApiServer;

/**
 * Starts the stand-in shop API on a free loopback port and waits for the app's requests.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /** The stand-in on the given data, and api.base pointing at it. */
    public static ShopApiServer startServer(Path data) throws Exception {
        ShopApiServer server = ShopApiServer.start(data, 0);
        System.setProperty("api.base", server.baseUrl());
        return server;
    }

    /** The stand-in on the test data file src/test/resources/shop.json, with each {from, to} replaced. */
    public static ShopApiServer startServer(String... replacements) throws Exception {
        String json = new String(Files.readAllBytes(Paths.get("src/test/resources/shop.json")), StandardCharsets.UTF_8);
        for (int i = 0; i + 1 < replacements.length; i += 2) {
            json = json.replace(replacements[i], replacements[i + 1]);
        }
        Path file = Files.createTempFile("shop", ".json");
        Files.write(file, json.getBytes(StandardCharsets.UTF_8));
        file.toFile().deleteOnExit();
        return startServer(file);
    }

    /**
     * A replacement pair that puts count more goods "G1".. "Gcount" at the head of the test data's
     * goods, each with the given JSON fields (e.g. "\"cid\": 1").
     */
    public static String[] moreGoods(int count, String fields) {
        StringBuilder goods = new StringBuilder("\"goods\": [");
        for (int i = 1; i <= count; i++) {
            goods.append("{\"id\": \"g").append(i).append("\", \"title\": \"G").append(i)
                    .append("\", \"price\": \"").append(i).append("\", \"sell_num\": \"").append(i)
                    .append("\", \"new_time\": ").append(1000 - i).append(", ").append(fields).append("},");
        }
        return new String[]{"\"goods\": [", goods.toString()};
    }

    /**
     * Runs the main looper until the condition holds, for ten seconds at most. An exception that
     * the app leaves uncaught on the main thread (which ends the app) fails the wait.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        Throwable[] crash = new Throwable[1];
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (crash[0] != null) {
                    throw new AssertionError("the app crashed", crash[0]);
                }
                if (condition.getAsBoolean()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                Thread.sleep(10);
            }
        } finally {
            main.setUncaughtExceptionHandler(handler);
        }
    }

    /** Runs the main looper for a second, long enough for the stand-in's answers to arrive. */
    public static void runForASecond() throws InterruptedException {
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** The texts of the shown text views under root, in tree order. */
    public static List<String> shownTexts(View root) {
        return shownTexts(root, false);
    }

    /** The same, with onScreen only those within the screen. */
    public static List<String> shownTexts(View root, boolean onScreen) {
        List<String> texts = new ArrayList<>();
        collect(root, texts, onScreen);
        return texts;
    }

    private static void collect(View view, List<String> texts, boolean onScreen) {
        if (!view.isShown() || onScreen && !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts, onScreen);
            }
        }
    }
}
