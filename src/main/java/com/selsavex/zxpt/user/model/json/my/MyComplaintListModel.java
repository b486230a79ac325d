package com.selsavex.zxpt.user.model.json.my;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.Clearable;

import java.util.ArrayList;

/**
 * Gson wrapper around complaint_list.
 */
public class MyComplaintListModel implements Clearable {

    @SerializedName("complaint_list")
    private ArrayList<MyComplaintModel> mModelList;

    public ArrayList<MyComplaintModel> getModelList() {
        return mModelList;
    }

    /**
     * Clears each complaint before emptying the list, because once the list is empty the items can
     * no longer be reached. A null list, meaning the key was absent, is skipped.
     */
    @Override
    public void clear() {
        if (null != mModelList) {

            for (MyComplaintModel model : mModelList) {
                model.clear();
            }

            mModelList.clear();
        }
    }
}
