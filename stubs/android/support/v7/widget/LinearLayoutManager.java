/*
 * Stand-in for the support library's LinearLayoutManager: one item a row (vertical lists only).
 */
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }

    LinearLayoutManager() {
    }

    public int findFirstVisibleItemPosition() {
        return recyclerView == null ? 0 : recyclerView.firstVisiblePosition();
    }

    public int getItemCount() {
        return recyclerView == null ? 0 : recyclerView.itemCount();
    }
}
