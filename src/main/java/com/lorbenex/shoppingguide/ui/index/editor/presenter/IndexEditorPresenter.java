/*
 * Page steps: set up the web view, load the page, and reload on refresh.
 */
package com.lorbenex.shoppingguide.ui.index.editor.presenter;

public interface IndexEditorPresenter {
    void initWebView();

    void loadEditorPage();

    void reload();
}
