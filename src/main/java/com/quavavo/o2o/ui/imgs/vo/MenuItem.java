package com.quavavo.o2o.ui.imgs.vo;

import android.support.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu node used both as a filter column (with children) and as an option inside a column; kept
 * from shrinking so reflection or serialization by field name keeps working.
 */
@Keep
public class MenuItem {
    private int id;
    private String sId;
    private String title;
    private int resId;
    private int pressResId;
    /**
     * Set by the constructor chosen: title-only constructors give 0, the resource-id constructors
     * give 1.
     */
    private int type = 0 ; //0 : text 1 : texture
    private boolean isSelected = false;

    private List<MenuItem> childes;

    public MenuItem(int id, String sId, String title, boolean sel) {
        this.id = id;
        this.sId = sId;
        this.title = title;
        this.isSelected = sel;
        this.type = 0;
    }
    public MenuItem( int id  , String title) {
        this(id, "" , title , false);
    }
    public MenuItem(int id, String sId, String title) {
        this(id, sId , title , false);
    }

    public MenuItem(int id , String sId, int resId, int pressResId) {
        this(id, sId, resId, pressResId, false);
    }

    public MenuItem(int id , String sId, int resId, int pressResId, boolean sel) {
        this(id, sId, "", resId, pressResId, sel);
    }
    /**
     * Full constructor; always marks the item as type 1 even when a title is also given.
     */
    public MenuItem(int id, String sId, String title , int resId, int pressResId , boolean sel) {
        this.id = id;
        this.sId = sId;
        this.title = title;
        this.resId = resId;
        this.pressResId = pressResId;
        this.isSelected = sel;
        this.type = 1;
    }
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getsId() {
        return sId;
    }

    public void setsId(String sId) {
        this.sId = sId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getPressResId() {
        return pressResId;
    }

    public void setPressResId(int pressResId) {
        this.pressResId = pressResId;
    }
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }


    /**
     * Lazily creates an empty list so callers can add children without a null check; after this
     * call the list is never null unless setChildes(null) is used.
     */
    public List<MenuItem> getChildes() {
        if(childes == null){
            childes = new ArrayList<>(10);
        }
        return childes;
    }

    public void setChildes(List<MenuItem> childes) {
        this.childes = childes;
    }

    /**
     * Index of the chosen child in childes; -1 means none chosen, and 0 is the "不限" entry.
     */
    private int selIndex = -1;

    public int getSelIndex() {
        return selIndex;
    }

    /**
     * Returns this so a selection can be set inline while building or updating.
     */
    public MenuItem setSelIndex(int selIndex) {
        this.selIndex = selIndex;
        return this;
    }
}
