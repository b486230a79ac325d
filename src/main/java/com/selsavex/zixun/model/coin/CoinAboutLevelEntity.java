package com.selsavex.zixun.model.coin;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Level table and rule text for the coin level screen, read from "level_list" and "rule_list".
 */
public class CoinAboutLevelEntity extends BaseEntity {
    @SerializedName("level_list")
    private List<CoinAboutLevelItemEntity> mLevelList;
    @SerializedName("rule_list")
    private List<String> mRuleList;

    public List<CoinAboutLevelItemEntity> getLevelList() {
        return mLevelList;
    }

    public void setLevelList(List<CoinAboutLevelItemEntity> levelList) {
        mLevelList = levelList;
    }

    public List<String> getRuleList() {
        return mRuleList;
    }

    public void setRuleList(List<String> ruleList) {
        mRuleList = ruleList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes first, so the constructor must call super(in) before reading its
        // own lists.
        super.writeToParcel(dest, flags);
        dest.writeList(mLevelList);
        dest.writeStringList(mRuleList);
    }

    public CoinAboutLevelEntity() {
    }

    protected CoinAboutLevelEntity(Parcel in) {
        super(in);
        mLevelList = new ArrayList<>();
        // readList fills the list it is given, so an empty ArrayList is created first; the item
        // class loader lets the items be rebuilt.
        in.readList(mLevelList, CoinAboutLevelItemEntity.class.getClassLoader());
        // Rule strings come back as a new list, null if a null list was written.
        mRuleList = in.createStringArrayList();
    }

    public static final Creator<CoinAboutLevelEntity> CREATOR = new Creator<CoinAboutLevelEntity>() {
        @Override
        public CoinAboutLevelEntity createFromParcel(Parcel in) {
            return new CoinAboutLevelEntity(in);
        }

        @Override
        public CoinAboutLevelEntity[] newArray(int size) {
            return new CoinAboutLevelEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
