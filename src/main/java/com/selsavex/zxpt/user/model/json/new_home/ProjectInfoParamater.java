package com.selsavex.zxpt.user.model.json.new_home;

import java.io.Serializable;

/**
 * Serializable parameter holder passed between screens. It has no Gson annotations, so it is not
 * mapped from JSON.
 */
public class ProjectInfoParamater implements Serializable {


    private String mCustomerId;

    private String mStageId;

    private String mStageName;

    public String getCustomerId() {
        return mCustomerId;
    }

    public void setCustomerId(String customerId) {
        mCustomerId = customerId;
    }

    public String getStageId() {
        return mStageId;
    }

    public String getStageName() {
        return mStageName;
    }

    public void setStageName(String stageName) {
        mStageName = stageName;
    }

    public void setStageId(String stageId) {
        mStageId = stageId;
    }
}
