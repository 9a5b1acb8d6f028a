/*
 * Target type for the rounds response; Gson fills `status` and the list of rounds.
 */
package com.lorbenex.shoppingguide.model.response;

import com.lorbenex.shoppingguide.model.RushBuyRoundBean;

import java.util.List;

/**
 * 咚咚抢场次 (ddq/rounds)
 */
public class ResponseRushBuyRound {

    private int status;
    /**
     * Null when the response has no data array.
     */
    private List<RushBuyRoundBean> data;

    public int getStatus() {
        return status;
    }

    public List<RushBuyRoundBean> getData() {
        return data;
    }
}
