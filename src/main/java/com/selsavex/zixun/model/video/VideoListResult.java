/*
 * Wraps a list of VideoListEntity records on top of the state inherited from BaseListEntity; the
 * list is stored and returned as given, and toString prints it.
 */
package com.selsavex.zixun.model.video;

import android.annotation.SuppressLint;

import com.selsavex.zixun.BaseListEntity;

import java.util.List;

/**
 * Silences the lint check that expects a Parcelable subclass to declare its own CREATOR; this
 * class declares none.
 */
@SuppressLint("ParcelCreator")
public class VideoListResult extends BaseListEntity {
    private List<VideoListEntity> records;

    public List<VideoListEntity> getRecords() {
        return records;
    }

    public void setRecords(List<VideoListEntity> records) {
        this.records = records;
    }

    @Override
    public String toString() {
        return "VideoListResult{" +
                "records=" + records +
                '}';
    }
}
