package com.quavavo.o2o.widget.toolbar.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;
import android.view.Menu;
import android.view.MenuItem;

import com.quavavo.o2o.R;
import com.quavavo.o2o.widget.toolbar.IToolBarOrder;
import com.quavavo.o2o.widget.toolbar.entity.ToolBarItemEntity;

/**
 * Adds an order item that switches between the old and new order pages, plus the inherited share
 * item.
 */
public class OrderToolBar extends NormalToolBar implements IToolBarOrder {

    private final String oldUrl = "/member/myorder/";
    private final String newUrl = "/member/retail/order/";
    private final String oldTitle = "旧订单";
    private final String newTitle = "新订单";

    private Drawable oldDrawable;
    private Drawable newDrawable;

    private MenuItem menuItemOrder;
    private ToolBarItemEntity orderBarItemEntity;

    public OrderToolBar(Context context) {
        super(context);
    }

    /**
     * The drawables must exist before initOrderItem, because swOrderState reads them.
     */
    @Override
    protected void init(Context context) {
        super.init(context);
        oldDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_order_old);
        newDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_order_new);
        initOrderItem(context);
    }

    private void initOrderItem(Context context) {
        orderBarItemEntity = new ToolBarItemEntity();
        // The default is the old order page.
        swOrderState(false);//默认旧
    }

    private void bindingItem(ToolBarItemEntity entity, MenuItem itemOrder) {
        itemOrder.setIcon(entity.drawable);
        itemOrder.setTitle(entity.title);
    }

    /**
     * Mutates the shared entity in place, so every holder of getOrderEntity sees the change.
     */
    private void bindingEntity(String title, String url, Drawable ico, ToolBarItemEntity entity) {
        entity.title = title;
        entity.drawable = ico;
        entity.url = url;
    }

    @Override
    public void build() {
        addItemOnce(orderBarItemEntity);
        super.build();
    }

    /**
     * true selects the new page, false the old one; the title, url and icon always change
     * together.
     */
    public void swOrderState(boolean state) {

        String tmpTitle = oldTitle;
        String tmpURL = oldUrl;
        Drawable tmpIco = oldDrawable;

        if (state) {
            tmpTitle = newTitle;
            tmpURL = newUrl;
            tmpIco = newDrawable;
        }
        bindingEntity(tmpTitle, tmpURL, tmpIco, orderBarItemEntity);

        // Before build there is no MenuItem yet; the entity alone is updated and applied when
        // build runs.
        if (null != menuItemOrder) {
            bindingItem(orderBarItemEntity, menuItemOrder);
        }
    }

    public boolean getOrderState() {
        // The state is worked out from the icon identity, so the two drawables must stay distinct
        // instances.
        return orderBarItemEntity.drawable == newDrawable;
    }

    @Override
    public ToolBarItemEntity getOrderEntity() {
        return orderBarItemEntity;
    }

    @Override
    public void onCreateMenuItemEnd(Menu menu, ToolBarItemEntity itemEntity, MenuItem menuItem) {
        super.onCreateMenuItemEnd(menu, itemEntity, menuItem);
        if (itemEntity == orderBarItemEntity) {
            menuItemOrder = menuItem;
        }
    }

    @Override
    protected int onMenuItemOrder(ToolBarItemEntity itemEntity) {
        return itemEntity == orderBarItemEntity ? itemEntity.itemId - 100 : super.onMenuItemOrder(itemEntity);
    }

    @Override
    public int onMenuItemAsAction(ToolBarItemEntity itemEntity) {
        // Returns NEVER for every other item, so the parent's ALWAYS for share is not used here;
        // showOnlyItem sets it again later.
        return itemEntity == orderBarItemEntity ? MenuItem.SHOW_AS_ACTION_ALWAYS : MenuItem.SHOW_AS_ACTION_NEVER;
    }
}
