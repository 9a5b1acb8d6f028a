/*
 * Target type for the search suggestions; `data` is the list of suggested words.
 */
package com.lorbenex.shoppingguide.model.response;

import java.util.List;

/**
 * 搜索关联词 (search/suggest)
 */
public class ResponseSearchWords {

    private int status;
    /**
     * Null when the response has no data array.
     */
    private List<String> data;

    public int getStatus() {
        return status;
    }

    public List<String> getData() {
        return data;
    }
}
