/*
 * Pairs a date label with that day's snapshots; the adapter shows the date as a group row and each
 * child as a thumbnail row, so childList must be set.
 */
package com.selsavex.ipcamera.bean;

import java.util.List;

/**
 * One day's group of snapshots.
 */
public class SnapShotFBean {
    private String date;
    private List<SnapShotBean> childList;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<SnapShotBean> getChildList() {
        return childList;
    }

    public void setChildList(List<SnapShotBean> childList) {
        this.childList = childList;
    }
}
