package com.selsavex.zxpt.user.ui.activity.evaluation.model;

/**
 * Holds a tag text and whether it is selected; setters return this for chaining.
 */
public class TagSelectedModel {
    public String mTag;
    public boolean isChecked;

    public String getTag() {
        return mTag;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public TagSelectedModel setChecked(boolean checked) {
        isChecked = checked;
        return this;
    }

    public TagSelectedModel setTag(String tag) {
        mTag = tag;
        return this;
    }
}
