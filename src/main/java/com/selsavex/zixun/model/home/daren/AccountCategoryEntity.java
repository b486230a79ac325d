package com.selsavex.zixun.model.home.daren;

import android.annotation.SuppressLint;

import com.selsavex.zixun.model.BaseEntity;

import java.util.List;

/**
 * The lint check for a missing CREATOR is suppressed here; whatever Parcel support BaseEntity
 * provides is what this class gets, and records is not written by any code shown.
 */
@SuppressLint("ParcelCreator")
public class AccountCategoryEntity extends BaseEntity {

    private List<AccountCategoryBean> records;

    public List<AccountCategoryBean> getRecords() {
        return records;
    }

    public void setRecords(List<AccountCategoryBean> records) {
        this.records = records;
    }
}
