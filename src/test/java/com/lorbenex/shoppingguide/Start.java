/*
 * A Robolectric test used as a launcher. It starts TestSupport's server on a data file, opens the
 * activity chosen by the page system property, and waits until the screen settles. It then prints
 * every shown text and saves a PNG of the window. search opens the search activity with a prepared
 * search word, and discount:N or snapup:N opens those activities with cid N. Any other value opens
 * the index activity and clicks the matching bottom entry. The qualifiers fix a 360 by 720 dp
 * screen, and native graphics mode makes drawing produce real pixels.
 */
package com.lorbenex.shoppingguide;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.lorbenex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.lorbenex.shoppingguide.ui.activity.DiscountActivity;
import com.lorbenex.shoppingguide.ui.activity.GoodsSearchProActivity;
import com.lorbenex.shoppingguide.ui.activity.SnapUpNewActivity;
import com.lorbenex.shoppingguide.ui.index.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * The start: runs the app under Robolectric against the stand-in shop API on stubs/data/shop.json,
 * prints the texts the screen shows and writes a screenshot to target/screen.png.
 * -Dpage= picks a bottom entry (首页 超级分类 咚咚抢 九块九 小编说 我的), search, discount:CID or snapup:CID.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class Start {

    @Test
    public void start() throws Exception {
        TestSupport.startServer(Paths.get("stubs/data/shop.json"));
        String page = System.getProperty("page", "首页");
        // For example, discount:12 gives the parts discount and 12, while a value without a colon
        // gives a single part.
        String[] parts = page.split(":");
        Activity activity;
        if (page.equals("search")) {
            Goods_Search_Hot_New word = new Goods_Search_Hot_New();
            word.setName("搜索");
            word.setDescribe("搜索");
            activity = Robolectric.buildActivity(GoodsSearchProActivity.class,
                    new Intent().putExtra("intent_search_data_from", word)).setup().get();
        } else if (parts[0].equals("discount") || parts[0].equals("snapup")) {
            // The cid is parsed as an int, and both host activities get the same banner extra.
            Intent intent = new Intent().putExtra("cid", Integer.parseInt(parts[1])).putExtra("banner", "今日折扣");
            Class<? extends Activity> host = parts[0].equals("discount") ? DiscountActivity.class : SnapUpNewActivity.class;
            activity = Robolectric.buildActivity(host, intent).setup().get();
        } else {
            activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
            // indexOf gives -1 for a name not in TABS, and Math.max turns that into 0, so an
            // unknown page opens the first bottom entry.
            int tab = Arrays.asList(IndexActivity.TABS).indexOf(page);
            TestSupport.waitFor(() -> true);
            ((android.view.ViewGroup) activity.findViewById(com.dataoke.shoppingguide.app390545.R.id.linear_index_bottom))
                    .getChildAt(Math.max(tab, 0)).performClick();
        }
        // until the screen's texts have not changed for two seconds (the requests are answered)
        View root = activity.getWindow().getDecorView();
        // One-element arrays are used because the lambda can only capture effectively final
        // locals, yet it must update the last text and the time it changed.
        String[] last = {""};
        long[] since = {System.currentTimeMillis()};
        TestSupport.waitFor(() -> {
            String texts = TestSupport.shownTexts(root, true).toString();
            if (!texts.equals(last[0])) {
                last[0] = texts;
                since[0] = System.currentTimeMillis();
            }
            // True only once the joined texts have stayed equal for over 2000 ms; each change
            // restarts the clock.
            return System.currentTimeMillis() - since[0] > 2000;
        });
        System.out.println("=== " + page);
        for (String text : TestSupport.shownTexts(root, true)) {
            System.out.println(text);
        }
        // Sized from the decor view after layout, so drawing into it captures the window as it is
        // at that moment.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The quality value 100 is ignored for lossless PNG. Try-with-resources closes the stream
        // even if compression throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== screenshot: target/screen.png");
    }
}
