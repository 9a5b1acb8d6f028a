package com.lorbenex.shoppingguide.model.response;

import com.lorbenex.shoppingguide.model.GoodsNormalBean;

import java.util.List;

/**
 * 商品列表接口返回
 */
public class ResponseGoods {

    private int status;
    /**
     * One page of goods; null when the response holds none.
     */
    private List<GoodsNormalBean> data;
    /**
     * Number of goods in the whole list, not in this page.
     */
    private int total;
    /**
     * Paging token, sent back as cac_id when asking for the next page.
     */
    private String cac_id;

    public int getStatus() {
        return status;
    }

    public List<GoodsNormalBean> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public String getCac_id() {
        return cac_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setData(List<GoodsNormalBean> data) {
        this.data = data;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setCac_id(String cac_id) {
        this.cac_id = cac_id;
    }
}
