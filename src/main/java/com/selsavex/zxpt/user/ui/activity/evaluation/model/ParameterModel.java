package com.selsavex.zxpt.user.ui.activity.evaluation.model;

import java.io.Serializable;

/**
 * Serializable so it can be passed as an intent extra; setters return this for chaining.
 */
public class ParameterModel implements Serializable{
    public String mStageName;
    public String mStageId;
    public String mCustomerId;

    public String getCustomerId() {
        return mCustomerId;
    }

    public String getStageId() {
        return mStageId;
    }

    public String getStageName() {
        return mStageName;
    }

    public ParameterModel setCustomerId(String mCustomerId) {
        this.mCustomerId = mCustomerId;
        return this;
    }

    public ParameterModel setStageId(String mStageId) {
        this.mStageId = mStageId;
        return this;
    }

    public ParameterModel setStageName(String mStageName) {
        this.mStageName = mStageName;
        return this;
    }
}
