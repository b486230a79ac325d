package com.selsavex.zixun.model.home.qijiahao;

import android.annotation.SuppressLint;

import com.selsavex.zixun.model.BaseEntity;

import java.util.List;

/**
 * The lint check for a missing CREATOR is suppressed; records is not written by any Parcel code
 * shown here.
 */
@SuppressLint("ParcelCreator")
public class QuavaVoHaoEntity extends BaseEntity {

    private List<QuavaVoHaoItemBean> records;

    public List<QuavaVoHaoItemBean> getRecords() {
        return records;
    }

    public void setRecords(List<QuavaVoHaoItemBean> records) {
        this.records = records;
    }

}
