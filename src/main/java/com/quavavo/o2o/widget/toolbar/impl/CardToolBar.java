package com.quavavo.o2o.widget.toolbar.impl;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import com.quavavo.o2o.R;
import com.quavavo.o2o.widget.CardDrawable;
import com.quavavo.o2o.widget.toolbar.IToolBarCard;
import com.quavavo.o2o.widget.toolbar.entity.ToolBarItemEntity;
import com.quavavo.o2o.widget.toolbar.impl.abs.AbsQjToolBar;

/**
 * Adds a cart item that is always shown as an action; its badge number is drawn by defCarDrawable.
 */
public class CardToolBar extends AbsQjToolBar implements IToolBarCard {
    private ToolBarItemEntity cardBarItemEntity;
    private CardDrawable defCarDrawable;
    private MenuItem menuItemCard;
    private int num;

    public CardToolBar(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Built here because the superclass constructor calls init, which runs before this
        // subclass's field initializers.
        defCarDrawable = new CardDrawable(context, 0, R.drawable.shop_111);
        initCardItem(context);
    }

    private void initCardItem(Context context) {
        cardBarItemEntity = new ToolBarItemEntity();
        cardBarItemEntity.title = "购物车";
        cardBarItemEntity.drawable = defCarDrawable;
    }

    @Override
    public void onCreateMenuItemEnd(Menu menu, ToolBarItemEntity itemEntity, MenuItem menuItem) {
        super.onCreateMenuItemEnd(menu, itemEntity, menuItem);
        // The match is by reference, so only this exact entity instance binds menuItemCard.
        if (itemEntity == cardBarItemEntity) {
            menuItemCard = menuItem;
        }
    }

    @Override
    public int onMenuItemAsAction(ToolBarItemEntity itemEntity) {
        return itemEntity == cardBarItemEntity ? MenuItem.SHOW_AS_ACTION_ALWAYS : MenuItem.SHOW_AS_ACTION_NEVER;
    }

    @Override
    protected int onMenuItemOrder(ToolBarItemEntity itemEntity) {
        // Subtracting 100 sorts the cart item ahead of items ordered by plain itemId, e.g. itemId
        // 5 gets order -95.
        return itemEntity == cardBarItemEntity ? itemEntity.itemId - 100 : super.onMenuItemOrder(itemEntity);
    }

    @Override
    public void build() {
        // Appended after the caller's items but placed first by its lower order value; it is
        // appended only once across build calls.
        addItemOnce(cardBarItemEntity);
        super.build();
    }

    /**
     * Updates the stored count and the drawable's badge together, so getCardNum matches what is
     * drawn.
     */
    public void setCardNum(int t_num) {
        this.num = t_num;
        defCarDrawable.setNum(t_num);
    }

    public int getCardNum() {
        return num;
    }

    @Override
    public ToolBarItemEntity getCardEntity() {
        return cardBarItemEntity;
    }
}
