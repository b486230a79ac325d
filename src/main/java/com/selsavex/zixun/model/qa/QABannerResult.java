package com.selsavex.zixun.model.qa;

import android.annotation.SuppressLint;

import com.selsavex.zixun.BaseListEntity;
import com.selsavex.zixun.model.home.BannerAdEntity;

import java.util.List;

/**
 * No CREATOR is declared here, and the lint check for that is suppressed; this class adds nothing
 * to the parent parcel format.
 */
@SuppressLint("ParcelCreator")
public class QABannerResult extends BaseListEntity {

    private List<BannerAdEntity.BannerBean> records;

    public List<BannerAdEntity.BannerBean> getRecords() {
        return records;
    }

    public void setRecords(List<BannerAdEntity.BannerBean> records) {
        this.records = records;
    }
}
