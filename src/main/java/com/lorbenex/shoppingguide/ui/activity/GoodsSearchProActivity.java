/*
 * Shows the search fragment as the activity's whole content, with no layout of its own.
 */
package com.lorbenex.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.lorbenex.shoppingguide.ui.fragment.search.DtkSearchFragment;

/**
 * 搜索页: hosts DtkSearchFragment; the launch intent carries the hot word as
 * "intent_search_data_from".
 */
public class GoodsSearchProActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation; a recreated activity gets the fragment back from the fragment
        // manager.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(android.R.id.content, DtkSearchFragment.newInstance("search")).commit();
        }
    }
}
