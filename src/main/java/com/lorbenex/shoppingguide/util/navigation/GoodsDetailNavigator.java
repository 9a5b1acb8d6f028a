package com.lorbenex.shoppingguide.util.navigation;

import android.app.Activity;
import android.content.Intent;

import com.lorbenex.shoppingguide.model.GoodsNormalBean;
import com.lorbenex.shoppingguide.model.IntentGoodsDetailBean;

/**
 * 打开商品详情: the detail page is another part of the app, started by its action with the goods.
 */
public class GoodsDetailNavigator {
    public static final String ACTION_GOODS_DETAIL = "com.lorbenex.shoppingguide.GOODS_DETAIL";
    public static final String EXTRA_GOODS = "intent_goods_detail";

    public static void openGoodsDetail(Activity activity, IntentGoodsDetailBean goods) {
        Intent intent = new Intent(ACTION_GOODS_DETAIL);
        intent.putExtra(EXTRA_GOODS, goods);
        activity.startActivity(intent);
    }

    /**
     * A goods of a list, handed on as the category list hands it on.
     */
    public static void openGoodsDetail(Activity activity, GoodsNormalBean goods) {
        IntentGoodsDetailBean intentBean = new IntentGoodsDetailBean();
        intentBean.setId(goods.getId());
        intentBean.setImage(goods.getImage());
        intentBean.setFromType(20009);
        intentBean.setGoodsName(goods.getTitle());
        intentBean.setPrice(goods.getPrice());
        intentBean.setCoupon_value(goods.getCoupon_value());
        intentBean.setSell_num(goods.getSell_num());
        openGoodsDetail(activity, intentBean);
    }
}
