/*
 * Holds one rush-buy round, an element of the rounds response that Gson fills by field name.
 */
package com.lorbenex.shoppingguide.model;

import java.io.Serializable;

/**
 * 咚咚抢场次
 */
public class RushBuyRoundBean implements Serializable {

    /**
     * Fixed at 1 so serialized rounds stay readable.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    /**
     * Text shown for the round, e.g. "10:00".
     */
    private String round_show;
    /**
     * 0 over, 1 running, 2 coming.
     */
    private int status;

    public String getId() {
        return id;
    }

    public String getRound_show() {
        return round_show;
    }

    /**
     * Any value other than 0, 1 or 2 has no meaning given here.
     */
    public int getStatus() {
        return status;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRound_show(String round_show) {
        this.round_show = round_show;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
