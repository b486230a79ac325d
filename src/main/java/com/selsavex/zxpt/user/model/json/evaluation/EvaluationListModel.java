package com.selsavex.zxpt.user.model.json.evaluation;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.Clearable;

import java.util.List;

/**
 * Gson model for the evaluation list of one customer.
 */
public class EvaluationListModel implements Clearable {
    @SerializedName("app_stage_evaluate_list")
    private List<StageEvaluateModel> mStageEvaluateModelList;
    /**
     * Here the customer id is an int, while AddEvaluationBody sends it as a string.
     */
    @SerializedName("customer_id")
    private int mCustomerId;

    public int getCustomerId() {
        return mCustomerId;
    }

    public List<StageEvaluateModel> getStageEvaluateModelList() {
        return mStageEvaluateModelList;
    }

    public void setCustomerId(int mCustomerId) {
        this.mCustomerId = mCustomerId;
    }

    public void setStageEvaluateModelList(List<StageEvaluateModel> mStageEvaluateModelList) {
        this.mStageEvaluateModelList = mStageEvaluateModelList;
    }

    @Override
    public void clear() {

    }
}
