package com.selsavex.zixun.model.post;

/**
 * Plain model for one entry on the vote creation screen; it is neither parsed by Gson annotations
 * nor Parcelable.
 */
public class VoteCreataEntity {
    private String title;
    private String editTxt;
    private String editHitTxt;
    int type;
    private boolean hasData;
    public boolean isHasData() {
        return hasData;
    }

    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEditTxt() {
        return editTxt;
    }

    public void setEditTxt(String editTxt) {
        this.editTxt = editTxt;
    }

    public String getEditHitTxt() {
        return editHitTxt;
    }

    public void setEditHitTxt(String editHitTxt) {
        this.editHitTxt = editHitTxt;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isfocus() {
        return isfocus;
    }

    /**
     * The parameter name differs from the field, but the value is stored in isfocus.
     */
    public void setIsfocus(boolean hasText) {
        this.isfocus = hasText;
    }

    /**
     * Declared after its accessors; it starts false because the constructor never sets it.
     */
    private boolean isfocus;

    /**
     * hasData, editHitTxt and isfocus stay at their defaults until their setters are called.
     */
    public VoteCreataEntity(String title, String editTxt, int type) {
        this.title = title;
        this.editTxt = editTxt;
        this.type = type;
    }

    @Override
    public String toString() {
        return "VoteCreataEntity{" +
                "title='" + title + '\'' +
                ", editTxt='" + editTxt + '\'' +
                ", editHitTxt='" + editHitTxt + '\'' +
                ", type=" + type +
                '}';
    }
}
