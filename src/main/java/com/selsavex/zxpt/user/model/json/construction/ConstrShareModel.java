package com.selsavex.zxpt.user.model.json.construction;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.Clearable;

import java.util.List;

/**
 * Share data for a house. The "project_nodes" key here is read into process models, not node
 * models. clear() does nothing.
 */
public class ConstrShareModel implements Clearable {

    @SerializedName("share_url")
    private String mUrl;

    @SerializedName("house_title")
    private String mTitle;

    @SerializedName("house_address")
    private String mHouseAddress;

    @SerializedName("house_cover")
    private String mCover;

    @SerializedName("project_nodes")
    private List<ConstrProcessModel> mConstrProcessList;

    public List<ConstrProcessModel> getConstrProcessList() {
        return mConstrProcessList;
    }

    public String getCover() {
        return mCover;
    }

    public String getHouseAddress() {
        return mHouseAddress;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public void clear() {
    }
}
