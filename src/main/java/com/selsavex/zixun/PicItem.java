/*
 * A plain tile holder: a picture has a path, and the placeholder has an image resource and the
 * placeholder flag. The flag can only be set, never cleared, so a placeholder stays one.
 */
package com.selsavex.zixun;

/** A tile of a picture grid: a picked picture (its path) or the placeholder tile that adds more (its image). */
public class PicItem {

    private String mPath;
    private int mResId;
    private boolean mPlaceholder;

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public int getResId() {
        return mResId;
    }

    public void setResId(int resId) {
        mResId = resId;
    }

    public void setPlaceholder() {
        mPlaceholder = true;
    }

    public boolean isPlaceholder() {
        return mPlaceholder;
    }

    /** A picked picture, not the placeholder. */
    public boolean isSelected() {
        // The negation of the placeholder flag.
        return !mPlaceholder;
    }
}
