package com.quavavo.o2o.widget.toolbar.utils;

import android.text.TextUtils;
import android.view.MenuItem;

import com.quavavo.o2o.widget.toolbar.IToolBarCard;
import com.quavavo.o2o.widget.toolbar.IToolBarOrder;
import com.quavavo.o2o.widget.toolbar.entity.ToolBarItemEntity;
import com.quavavo.o2o.widget.toolbar.impl.abs.AbsQjToolBar;

public class ToolBarMenuUrlUtil {

    /**
     * 判断url 是否是分享的url
     * 分享的url javascript:appShareFn()
     *
     * @param baseUrl 需要解析的url
     * @return true 如果是分享按钮
     */
    public static boolean isShareUrl(String baseUrl) {

        // Exact string match only; extra spaces, a trailing semicolon or any other argument list
        // makes this false. A null baseUrl simply returns false.
        return TextUtils.equals(baseUrl, "javascript:appShareFn()");
    }

    /**
     * @param baseUrl 需要解析的的url
     * @return 0, 不是订单界面, 是订单主页
     * 1, 是新订单
     * -1, 是老订单
     */
    public static int isNewOrderUrl(String baseUrl) {

        // The checks run in order and the first match wins, so a URL containing both
        // "/member/myorder/" and "/member/retail/order/" counts as old (-1). A null baseUrl throws
        // NullPointerException on the first contains call.
        int ret = 0;

        do {
            //是否是个人界面,非个人界面,返回 0
            if (!baseUrl.contains("member")) {
                break;
            }

            //是否是订单界面,非订单界面,返回 0
            if (!baseUrl.contains("order") || baseUrl.contains("/detail")) {
                break;
            }

            //是老订单, 返回 -1
            if (baseUrl.contains("/member/myorder/") || baseUrl.contains("/refund/order")) {
                ret = -1;
                break;
            }

            //是新订单, 返回 1
            if (baseUrl.contains("/member/retail/order/")) {
                ret = 1;
                break;
            }

        } while (false);

        // A member order URL that matches neither the old nor the new pattern also yields 0, the
        // same value as a non-order page.
        return ret;
    }

    /**
     * menuItem是否是订单Item
     *
     * @param menuItem     菜单项
     * @param toolbarOrder 工具栏
     * @return 是否是订单
     */
    public static boolean isOrderMenuItem(MenuItem menuItem, AbsQjToolBar toolbarOrder) {

        boolean isOrder = false;

        do {

            if (menuItem == null) {
                break;
            }

            if (toolbarOrder == null) {
                break;
            }

            // The parameter is typed as AbsQjToolBar, but only toolbars that also implement
            // IToolBarOrder can carry an order item, so anything else returns false.
            if (!(toolbarOrder instanceof IToolBarOrder)) {
                break;
            }


            IToolBarOrder order = (IToolBarOrder) toolbarOrder;
            ToolBarItemEntity orderEntity = order.getOrderEntity();
            if (orderEntity == null) {
                break;
            }

            // Matches by menu item id alone, so two entities sharing an id would both count as the
            // order item.
            if (menuItem.getItemId() == orderEntity.itemId) {
                isOrder = true;
            }


        } while (false);

        return isOrder;
    }


    /**
     * 是否是卡券
     *
     * @param menuItem     点击的菜单
     * @param toolbarOrder 工具栏
     * @return 是否是卡券
     */
    public static boolean isCardMenuItem(MenuItem menuItem, AbsQjToolBar toolbarOrder) {
        boolean isCard = false;

        do {
            if (menuItem == null) {
                break;
            }

            if (toolbarOrder == null) {
                break;
            }

            // Same pattern as isOrderMenuItem: a null item, a null toolbar, a toolbar without
            // IToolBarCard or a missing card entity all return false rather than throwing.
            if (!(toolbarOrder instanceof IToolBarCard)) {
                break;
            }

            IToolBarCard toolBarCard = (IToolBarCard) toolbarOrder;
            ToolBarItemEntity cardEntity = toolBarCard.getCardEntity();
            if (null == cardEntity) {
                break;
            }

            if (cardEntity.itemId == menuItem.getItemId()) {
                isCard = true;
            }

        } while (false);

        return isCard;
    }

}
