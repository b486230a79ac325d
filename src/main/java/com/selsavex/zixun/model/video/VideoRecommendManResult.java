/*
 * Carries a list of VideoRecommendManEntity records alongside the state inherited from
 * BaseListEntity; the setter stores the list as given and the getter returns it unchanged.
 */
package com.selsavex.zixun.model.video;

import android.annotation.SuppressLint;

import com.selsavex.zixun.BaseListEntity;

import java.util.List;

@SuppressLint("ParcelCreator")
public class VideoRecommendManResult extends BaseListEntity {
    private List<VideoRecommendManEntity> records;

    public List<VideoRecommendManEntity> getRecords() {
        return records;
    }

    public void setRecords(List<VideoRecommendManEntity> records) {
        this.records = records;
    }

    @Override
    public String toString() {
        return "VideoBannerResult{" +
                "records=" + records +
                '}';
    }
}
