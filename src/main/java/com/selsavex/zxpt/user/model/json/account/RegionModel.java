package com.selsavex.zxpt.user.model.json.account;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.Clearable;

import java.util.List;

/**
 * Gson-mapped region that nests child regions of the same type under "list", forming a tree.
 * clear() empties only this level's list and leaves the child regions' own lists intact.
 */
public class RegionModel implements Clearable {
    @SerializedName("name")
    private String mName;
    @SerializedName("pinyin")
    private String mNameSpelling;
    @SerializedName("rid")
    private String mId;
    @SerializedName("list")
    private List<RegionModel> mList;

    @Override
    public void clear() {
        if (getList() != null) {
            getList().clear();
        }
    }

    public String getId() {
        // A missing or empty "rid" is replaced by "0" and stored, so this getter never returns
        // null and later calls see "0" too.
        if (TextUtils.isEmpty(mId)) {
            mId = "0";
        }
        return mId;
    }

    public List<RegionModel> getList() {
        return mList;
    }

    public String getName() {
        return mName;
    }

    public String getNameSpelling() {
        return mNameSpelling;
    }

    public String getPickerViewText() {
        return getName();
    }

    public void setId(String id) {
        mId = id;
    }

    public void setList(List<RegionModel> list) {
        mList = list;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setNameSpelling(String nameSpelling) {
        mNameSpelling = nameSpelling;
    }

    @Override
    public String toString() {
        return getName();
    }
}
