/*
 * Plain in-memory holder for one withdrawal option, with no JSON annotations and no Parcelable
 * support, read and changed only through its getters and setters.
 */
package com.selsavex.zixun.model.withdraw;

/**
 * A way to withdraw (bank card, ...): its icon, name and type (1 = bank card), and whether the
 * user has picked it.
 */
public class WithdrawChannelEntity {

    private int icon;
    private String name;
    /**
     * A plain int with no checks; setType accepts any value.
     */
    private int type;
    /**
     * False until setSelected is called.
     */
    private boolean selected;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
