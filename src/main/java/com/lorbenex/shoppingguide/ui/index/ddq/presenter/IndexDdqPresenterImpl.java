package com.lorbenex.shoppingguide.ui.index.ddq.presenter;

import com.lorbenex.shoppingguide.ui.index.ddq.IndexDdqHostView;

/**
 * 咚咚抢场次
 */
public class IndexDdqPresenterImpl implements IndexDdqPresenter {
    private IndexDdqHostView view;

    public IndexDdqPresenterImpl(IndexDdqHostView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
    }
}
