package com.lorbenex.shoppingguide.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 商品列表的浮动按钮: past the threshold it shows the current position and the total; its to-top
 * box scrolls the list back to the top.
 */
public class GoodsListTracker {

    public static void onListScrolled(int position, String total, int threshold, RelativeLayout floatButton,
                                      TextView currentText, TextView totalText, LinearLayout toTopLayout,
                                      final RecyclerView recyclerView) {
        if (position > threshold) {
            floatButton.setVisibility(View.VISIBLE);
            currentText.setText("" + position);
            totalText.setText(total);
        } else {
            floatButton.setVisibility(View.GONE);
        }
        toTopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
            }
        });
    }

    /**
     * While the list scrolls the number box shows; when it rests, the to-top box.
     */
    public static void onListScrollStateChanged(int state, LinearLayout numberLayout, LinearLayout toTopLayout) {
        boolean idle = state == RecyclerView.SCROLL_STATE_IDLE;
        numberLayout.setVisibility(idle ? View.GONE : View.VISIBLE);
        toTopLayout.setVisibility(idle ? View.VISIBLE : View.GONE);
    }
}
