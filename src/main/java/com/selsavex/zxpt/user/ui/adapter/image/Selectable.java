package com.selsavex.zxpt.user.ui.adapter.image;

/**
 * An item whose selection state the adapter reads and toggles.
 */
public interface Selectable {

    String getId();

    void setSelect(boolean flag);

    boolean isSelected();
}
