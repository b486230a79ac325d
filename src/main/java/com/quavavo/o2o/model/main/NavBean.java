/*
 * Mutable bean for one navigation tab, with plain accessors and no checks; icons and colours are
 * kept as text, so whoever draws the tab loads the urls and parses the colour strings itself.
 */
package com.quavavo.o2o.model.main;

/**
 * A tab of the home screen's navigation bar: its title, what it opens (action "home", "me",
 * "mcl", or a web page at url), its place, and its icons (urls) and text colours, normal and
 * selected.
 */
public class NavBean {
    private String title;
    /**
     * action is free text; nothing here checks it against the known values.
     */
    private String action;
    private String url;
    /**
     * position is an int held as given; nothing here sorts the tabs or checks for two tabs in one
     * place.
     */
    private int position;
    private String normal;
    private String selected;
    private String normalColor;
    private String selectedColor;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getAction() { return action; }
    public void setAction(String action) { this.action = action; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
    public String getNormal() { return normal; }
    public void setNormal(String normal) { this.normal = normal; }
    public String getSelected() { return selected; }
    public void setSelected(String selected) { this.selected = selected; }
    public String getNormalColor() { return normalColor; }
    public void setNormalColor(String normalColor) { this.normalColor = normalColor; }
    public String getSelectedColor() { return selectedColor; }
    public void setSelectedColor(String selectedColor) { this.selectedColor = selectedColor; }
}
