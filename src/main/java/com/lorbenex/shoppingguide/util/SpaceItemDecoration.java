package com.lorbenex.shoppingguide.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorbenex.shoppingguide.util.common.DisplayUtil;

/**
 * 列表间距: types 10001 and 10005 space a grid's items on every side, 10014, 10015 and 10018 put
 * the space below each row of a list.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int type;
    private final int space;

    public SpaceItemDecoration(Context context, int type, int spaceDp) {
        this.type = type;
        this.space = DisplayUtil.dp2px(context, spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        if (type == 10001 || type == 10005) {
            outRect.set(space / 2, space / 2, space / 2, space / 2);
        } else {
            outRect.set(0, 0, 0, space);
        }
    }
}
