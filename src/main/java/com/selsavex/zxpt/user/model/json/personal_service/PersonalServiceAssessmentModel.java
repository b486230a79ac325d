package com.selsavex.zxpt.user.model.json.personal_service;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.Clearable;

public class PersonalServiceAssessmentModel implements Clearable {

    @SerializedName("description")
    private String mDesc;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("red_flag")
    private int mReadStatus;

    public String getDesc() {
        return mDesc;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Treats any red_flag value of zero or below, including an absent field that Gson leaves at 0,
     * as read; only a positive value counts as unread.
     */
    public boolean isRead() {
        return mReadStatus <= 0;
    }

    @Override
    public void clear() {

    }
}
