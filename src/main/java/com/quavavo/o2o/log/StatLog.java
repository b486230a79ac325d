package com.quavavo.o2o.log;

import com.selsavex.android.track.Tracker;

import java.util.HashMap;

@Deprecated
public class StatLog {

    /**
     * Sends the event under action's value, not the constant name. A null action throws before
     * anything is tracked.
     */
    @Deprecated
    public static void trackUserAction(final Stat action, final String buttonId) {
        // A new map for each call. buttonId goes in under the "button_id" key even when it is
        // null.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("button_id", buttonId);
        Tracker.trackUserAction(action.getValue(), map);
    }

    /**
     * Each constant's string is the event name that is reported. Renaming a constant changes
     * nothing downstream, but editing a string starts a different event series. Not every string
     * matches its constant: SHARE_SINA sends "share_weibo", and several send localized labels.
     */
    public enum Stat {
        GOODSDETAIL("GOODSDETAIL"),
        APPSHOPCASTSETTLEMENT("APPSHOPCASTSETTLEMENT"),
        ADDSHOPPINGCART("ADDSHOPPINGCART"),
        BUYNOWFROMPRODUCT("BUYNOWFROMPRODUCT"),
        USERPAYMENT("USERPAYMENT"),
        SHOWMSGDETAILS("SHOWMSGDETAILS"),
        SHOWMSGDETAILSNOTIF("SHOWMSGDETAILSNOTIF"),
        ORDERALL("ORDERALL"),
        TOBEPAID("TOBEPAID"),
        TOBESHIPPED("TOBESHIPPED"),
        TOBERECEIVING("TOBERECEIVING"),
        TOBEEVALUATED("TOBEEVALUATED"),
        AFTERSALES("AFTERSALES"),
        PAY("PAY"),
        REMINDMERCHANT("REMINDMERCHANT"),
        CANCELORDER("CANCELORDER"),
        REFUNDORDER("REFUNDORDER"),
        CONFRIMRECEIVE("CONFRIMRECEIVE"),
        COMPLAINT("COMPLAINT"),
        COMPLAINTDETAIL("COMPLAINTDETAIL"),
        APPLYFORREFUND("APPLYFORREFUND"),
        APPLYFORREFUNDDETAIL("APPLYFORREFUNDDETAIL"),
        LOGISTICDETAIL("LOGISTICDETAIL"),
        BANNER_HOME("BANNER_HOME")

        , SHOP_CART("加入购物车")
        , SHOP_CART_SETTLEMENT("购物车结算")
        , BUY_NOW("立即购买")
        , BESPEAK_DEC("Booking_Registration")

        , SHARE_WECHAT_FRIEND("share_wechat_friend")
        , SHARE_WECHAT_FRIEND_CIRCLE("share_wechat_friend_circle")
        , SHARE_QZONE("share_qzone")
        , SHARE_QQ("share_qq")
        , SHARE_SINA("share_weibo")
        , SHARE_COPY_LINK("share_copy_link")

        , AD_SALE("ad_sale")
        ;

        private final String value;

        Stat(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }
}
