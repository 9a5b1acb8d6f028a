package com.lorbenex.shoppingguide.util.navigation;

import android.app.Activity;
import android.content.Intent;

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
}
