package com.quavavo.o2o.widget.toolbar.impl;

import android.content.Context;
import android.support.v7.content.res.AppCompatResources;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;

import com.quavavo.o2o.R;
import com.quavavo.o2o.widget.toolbar.IToolBarShare;
import com.quavavo.o2o.widget.toolbar.entity.ToolBarItemEntity;
import com.quavavo.o2o.widget.toolbar.impl.abs.AbsQjToolBar;

/**
 * Adds a share item that stays hidden until shareEnable(true) is called.
 */
public class NormalToolBar extends AbsQjToolBar implements IToolBarShare {
    public NormalToolBar(Context context) {
        super(context);
    }

    public NormalToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NormalToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected MenuItem menuItemShare;
    protected ToolBarItemEntity shareBarItemEntity;

    @Override
    protected void init(Context context) {
        super.init(context);
        initShareItem(context);
    }

    protected void initShareItem(Context context) {
        // The url is a JavaScript call, so the item is meant to be handled by a web view.
        shareBarItemEntity = new ToolBarItemEntity("分享", "javascript:appShareFn()",
                AppCompatResources.getDrawable(context, R.drawable.zixun_share));
    }

    @Override
    public void build() {
        // The share entity is appended to itemEntityList only once.
        addItemOnce(shareBarItemEntity);
        super.build();

        // Runs after super.build so it sees the final menu and overrides the per-item action
        // flags.
        showOnlyItem(getMenu());
    }

    /**
     * Only visible, enabled items go to the bar; everything else moves to the overflow menu.
     */
    private void showOnlyItem(Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible() && item.isEnabled()) {
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            } else {
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
            }
        }
    }


    @Override
    public void onCreateMenuItemEnd(Menu menu, ToolBarItemEntity itemEntity, MenuItem menuItem) {
        // Does not call super, so a subclass must call this to keep the share item hidden by
        // default.
        if (itemEntity == shareBarItemEntity) {
            menuItemShare = menuItem;
            shareEnable(false);//init default close
        }
    }

    @Override
    protected int onMenuItemOrder(ToolBarItemEntity itemEntity) {
        // Subtracting 10 puts share before plain itemId ordering but after items given -100.
        return itemEntity == shareBarItemEntity ? itemEntity.itemId - 10 : super.onMenuItemOrder(itemEntity);
    }

    @Override
    public int onMenuItemAsAction(ToolBarItemEntity itemEntity) {
        return itemEntity == shareBarItemEntity ? MenuItem.SHOW_AS_ACTION_ALWAYS : super.onMenuItemAsAction(itemEntity);
    }

    @Override
    public void shareEnable(boolean enable) {
        // Null before build runs; the menu is still re-laid out either way.
        if (null != menuItemShare) menuItemShare.setVisible(enable);
        showOnlyItem(getMenu());
    }
}
