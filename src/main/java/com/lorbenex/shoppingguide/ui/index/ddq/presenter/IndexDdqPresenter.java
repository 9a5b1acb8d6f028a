/*
 * A single call that loads the rounds and fills the round pager.
 */
package com.lorbenex.shoppingguide.ui.index.ddq.presenter;

/**
 * 咚咚抢场次
 */
public interface IndexDdqPresenter {
    void loadData();
}
