/*
 * Holds one page of video banner records on top of whatever BaseListEntity carries, read and
 * written through a plain getter and setter.
 */
package com.selsavex.zixun.model.video;

import com.selsavex.zixun.BaseListEntity;

import java.util.List;

public class VideoBannerResult extends BaseListEntity {
    private List<VideoBannerEntity> records;

    public List<VideoBannerEntity> getRecords() {
        return records;
    }

    public void setRecords(List<VideoBannerEntity> records) {
        this.records = records;
    }

    @Override
    public String toString() {
        return "VideoBannerResult{" +
                "records=" + records +
                '}';
    }
}
