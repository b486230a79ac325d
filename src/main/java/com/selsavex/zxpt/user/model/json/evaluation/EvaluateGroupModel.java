package com.selsavex.zxpt.user.model.json.evaluation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A named group of scored items. It is Serializable so it can travel in an Intent or Bundle.
 */
public class EvaluateGroupModel implements Serializable {
    @SerializedName("score_list")
    private List<EvaluateTypeModel> mEvaluateResultList;
    @SerializedName("group_name")
    private String mGroupName;

    /**
     * This is null when score_list is absent.
     */
    public List<EvaluateTypeModel> getEvaluateResultList() {
        return mEvaluateResultList;
    }

    public String getGroupName() {
        return mGroupName;
    }

    public void setEvaluateResultList(List<EvaluateTypeModel> mEvaluateResultList) {
        this.mEvaluateResultList = mEvaluateResultList;
    }

    public void setGroupName(String mGroupName) {
        this.mGroupName = mGroupName;
    }
}
