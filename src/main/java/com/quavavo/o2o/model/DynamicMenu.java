package com.quavavo.o2o.model;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class DynamicMenu {
    public String style;
    public String align;
    public String backgroudColor;
    public String textColor;
    public String checkedBackgroud;
    public String checkedColor;
    public String icon;
    public int defaultItem;
    public boolean animation;
    public boolean noTitle;
    public boolean h5TitleBar;
    public String minVersion;
    /**
     * Each item can carry its own minVersion in addition to the menu-level one.
     */
    public List<DynamicMenuItem> items;
}
