package com.lorbenex.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app390545.R;
import com.lorbenex.shoppingguide.ui.index.IndexActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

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
        waitFor(condition, false);
    }

    /**
     * The same, one task at a time: the answers that arrive after the task that meets the
     * condition are left to run later.
     */
    public static void waitForOneTask(BooleanSupplier condition) throws InterruptedException {
        waitFor(condition, true);
    }

    private static void waitFor(BooleanSupplier condition, boolean oneTask) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        Throwable[] crash = new Throwable[1];
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            while (true) {
                if (!oneTask) {
                    shadowOf(Looper.getMainLooper()).idle();
                } else if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                    shadowOf(Looper.getMainLooper()).runOneTask();
                }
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

    /**
     * Starts the app and opens the bottom entry with none of the stand-in's answers run yet; leave
     * then lets them arrive after the activity is gone.
     */
    public static ActivityController<IndexActivity> openBeforeAnswers(int entry) {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).create().start().resume();
        controller.get().getFragmentManager().executePendingTransactions();
        ((ViewGroup) controller.get().findViewById(R.id.linear_index_bottom)).getChildAt(entry).performClick();
        controller.get().getFragmentManager().executePendingTransactions();
        return controller;
    }

    /**
     * Leaves the activity (pause, stop, destroy), then runs the main looper for a second, long
     * enough for the stand-in's answers to arrive.
     */
    public static void leave(ActivityController<?> controller) throws InterruptedException {
        controller.pause().stop().destroy();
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
