/*
 * Describes one diary page template as a fixed value. Every field is final and set once in the
 * constructor, and there are no setters, no Gson keys and no parcel code, so instances are built
 * in code and only read afterwards.
 */
package com.selsavex.zixun.model.meitu;

/**
 * A diary page template: its id (0 for the plain page), key and name, its header background and
 * thumbnail, the page's background colour and the colour of its text.
 */
public class TemplateBean {

    private final int id;
    private final String key;
    private final String name;
    private final int bgResid;
    private final int smallResid;
    private final int bgColor;
    private final int textColor;

    /**
     * Arguments are stored in the order given, and four of them are plain ints. Swapping a
     * resource value with a colour value compiles without error, so callers must keep the order.
     */
    public TemplateBean(int id, String key, String name, int bgResid, int smallResid, int bgColor, int textColor) {
        this.id = id;
        this.key = key;
        this.name = name;
        this.bgResid = bgResid;
        this.smallResid = smallResid;
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public int getBgResid() {
        return bgResid;
    }

    public int getSmallResid() {
        return smallResid;
    }

    public int getBgColor() {
        return bgColor;
    }

    public int getTextColor() {
        return textColor;
    }
}
