/*
 * Carries a list of VideoSpeciaEntity records on top of BaseListEntity's inherited state; records
 * is a plain field with a getter, a setter and a toString that prints it.
 */
package com.selsavex.zixun.model.video;

import android.annotation.SuppressLint;

import com.selsavex.zixun.BaseListEntity;

import java.util.List;

@SuppressLint("ParcelCreator")
public class VideoSpeciaResult extends BaseListEntity {
    private List<VideoSpeciaEntity> records;

    public List<VideoSpeciaEntity> getRecords() {
        return records;
    }

    public void setRecords(List<VideoSpeciaEntity> records) {
        this.records = records;
    }

    @Override
    public String toString() {
        return "VideoSpeciaResult{" +
                "records=" + records +
                '}';
    }
}
