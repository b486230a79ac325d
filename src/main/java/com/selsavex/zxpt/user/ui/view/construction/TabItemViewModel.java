package com.selsavex.zxpt.user.ui.view.construction;

/**
 * Data for one vertical tab. Icons and colors are resource ids.
 */
public interface TabItemViewModel {

    public int getSelectedIcon();

    public int getUnselectedIcon();

    public int getSelectedColor();

    public int getUnselectedColor();

    public String getText();

    public boolean isSelected();
}
