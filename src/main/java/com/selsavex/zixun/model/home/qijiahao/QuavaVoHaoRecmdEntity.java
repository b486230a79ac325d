package com.selsavex.zixun.model.home.qijiahao;

import android.annotation.SuppressLint;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;

import java.util.List;

/**
 * desc: 齐家号-推荐Bean
 */
@Keep
@SuppressLint("ParcelCreator")
public class QuavaVoHaoRecmdEntity extends BaseEntity {

    /**
     * Page of recommended items; null when the response has no "records" key, so callers must
     * check before iterating.
     */
    @SerializedName("records")
    private List<QuavaVoHaoRecmdItemBean> records;

    public List<QuavaVoHaoRecmdItemBean> getRecords() {
        return records;
    }

    public void setRecords(List<QuavaVoHaoRecmdItemBean> records) {
        this.records = records;
    }

}
