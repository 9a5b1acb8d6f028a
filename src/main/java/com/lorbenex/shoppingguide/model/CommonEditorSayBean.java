package com.lorbenex.shoppingguide.model;

/**
 * 小编说: the editors' web page
 */
public class CommonEditorSayBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
