/*
 * A tab cell with one centred title that keeps its checked state in its own field. setChecked
 * stores the flag and repaints the background and the text together, and toggle goes through
 * setChecked, so the colours always match isChecked.
 */
package com.lorbenex.shoppingguide.ui.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 显示标题的 Tab 项，选中时白底红字
 */
public class TitleTabItem extends CheckableTabItem {
    private TextView tvTitle;
    private boolean checked;

    public TitleTabItem(Context context, TabData.TabLabel label) {
        super(context);
        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setText(label.getTitle());
        addView(tvTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Called only after tvTitle exists, because setChecked paints it; every tab starts
        // unchecked.
        setChecked(false);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        setBackgroundColor(checked ? Color.WHITE : Color.TRANSPARENT);
        tvTitle.setTextColor(checked ? 0xFFF54848 : 0xFF333333);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
