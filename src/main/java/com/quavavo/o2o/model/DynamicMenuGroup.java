package com.quavavo.o2o.model;

import android.support.annotation.Keep;

import java.util.List;

/**
 * Top-level holder for a list of menus.
 */
@Keep
public class DynamicMenuGroup {
    public List<DynamicMenu> menus;
    public String titleBarColor;
    /**
     * The group has its own h5TitleBar flag, separate from the one on each menu.
     */
    public boolean h5TitleBar;
}
