package com.selsavex.zxpt.user.model.json.my;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.Clearable;

import java.util.List;

/**
 * One reply in a complaint's reply history, filled by Gson from the reply_* keys.
 */
public class ComplaintRecordModel implements Clearable {

    @SerializedName("reply_role")
    private String mRole;

    @SerializedName("reply_name")
    private String mName;

    @SerializedName("reply_content")
    private String mContent;

    @SerializedName("reply_date")
    private String mDate;

    /**
     * Null when reply_img is absent; callers must check before iterating.
     */
    @SerializedName("reply_img")
    private List<String> mImgURL;

    public String getRole() {
        return mRole;
    }

    public void setRole(String role) {
        mRole = role;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public String getDate() {
        return mDate;
    }

    public void setDate(String date) {
        mDate = date;
    }

    public List<String> getImgURL() {
        return mImgURL;
    }

    public void setImgURL(List<String> imgURL) {
        mImgURL = imgURL;
    }

    /**
     * No cleanup; the image list is not emptied here.
     */
    @Override
    public void clear() {

    }
}
