/*
 * One filePath backs getFilePath, getUrl and getPath alike, so the three always return the same
 * value. The add and example roles are marked by non-zero drawable resource ids: a tile is the add
 * or example tile exactly when that id is set, and setting it to 0 turns the role off.
 */
package com.selsavex.zixun;

/**
 * One tile of an image grid: a picked or remote image (its path or URL), a video, the "add" tile
 * or the example tile, the last two showing their own drawable.
 */
public class ImageFileModel {

    private String filePath;
    private boolean isVideo;
    private int adderResId;
    private int exampleResId;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /** The file path, which for a remote image or video is its URL. */
    public String getUrl() {
        return filePath;
    }

    /** The file path or, for a remote image or video, its URL. */
    public String getPath() {
        return filePath;
    }

    /**
     * Kept apart from the path; whoever builds the tile must set it.
     */
    public boolean isVideo() {
        return isVideo;
    }

    public void setIsVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }

    public boolean isAdd() {
        return adderResId != 0;
    }

    public int getAddResId() {
        return adderResId;
    }

    public void setAdderResId(int adderResId) {
        this.adderResId = adderResId;
    }

    public boolean isExample() {
        return exampleResId != 0;
    }

    public int getExampleResId() {
        return exampleResId;
    }

    public void setExampleResId(int exampleResId) {
        this.exampleResId = exampleResId;
    }
}
