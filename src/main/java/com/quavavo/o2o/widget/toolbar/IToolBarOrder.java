package com.quavavo.o2o.widget.toolbar;

import com.quavavo.o2o.widget.toolbar.entity.ToolBarItemEntity;

/**
 * Supplies the entity for the toolbar's order entry.
 */
public interface IToolBarOrder
{
    ToolBarItemEntity getOrderEntity();
}
