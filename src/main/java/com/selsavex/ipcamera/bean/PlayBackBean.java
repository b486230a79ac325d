/*
 * A plain holder filled from the search results; getPath is what the file list shows as the name.
 */
package com.selsavex.ipcamera.bean;

/**
 * One video file on the camera's TF card, as reported by the record file search.
 */
public class PlayBackBean {
    private String did;
    private String path;
    /**
     * PlayBackAdapter reads it as bytes and divides by 1024*1024 to show MiB; as an int it tops
     * out near 2 GiB.
     */
    private int videofilesize;
    private String date;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getVideofilesize() {
        return videofilesize;
    }

    public void setVideofilesize(int videofilesize) {
        this.videofilesize = videofilesize;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
