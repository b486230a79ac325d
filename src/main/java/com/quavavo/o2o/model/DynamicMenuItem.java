package com.quavavo.o2o.model;

public class DynamicMenuItem {
    public String title;
    public String url;
    public String icon;
    public String iconPosition;
    public String checkedIcon;
    public String minVersion;
}
