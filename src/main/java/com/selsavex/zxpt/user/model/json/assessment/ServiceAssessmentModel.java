package com.selsavex.zxpt.user.model.json.assessment;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.Clearable;

/**
 * Gson-mapped list entry for a service assessment. clear() leaves all fields as they are.
 */
public class ServiceAssessmentModel implements Clearable {

    @SerializedName("evaluate_id")
    private int mId;

    @SerializedName("evaluate_process")
    private String mName;

    @SerializedName("operator")
    private String mTargetName;

    @SerializedName("status")
    private int mStatus;

    @SerializedName("role")
    private String mJobTitle;

    @SerializedName("create_time")
    private String mDate;

    public String getDate() {
        return mDate;
    }

    public int getId() {
        return mId;
    }

    public String getJobTitle() {
        return mJobTitle;
    }

    public String getName() {
        return mName;
    }

    public String getTargetName() {
        return mTargetName;
    }

    @Override
    public void clear() {
    }

    /**
     * Any positive "status" counts as assessed. Zero or a missing value counts as not assessed.
     */
    public boolean isAssessed() {
        return mStatus > 0;
    }
}
