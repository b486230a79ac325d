package com.selsavex.zxpt.user.model.json.evaluation;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.Clearable;

import java.util.List;

/**
 * Gson wrapper for the evaluation score groups; the list is null when the key is absent.
 */
public class EvaluateTypeOptionsModel implements Clearable {
    @SerializedName("score_group_list")
    private List<EvaluateGroupModel> mEvaluateGroupList;

    public List<EvaluateGroupModel> getEvaluateGroupList() {
        return mEvaluateGroupList;
    }

    public void setEvaluateGroupList(List<EvaluateGroupModel> mEvaluateGroupList) {
        this.mEvaluateGroupList = mEvaluateGroupList;
    }

    @Override
    public void clear() {

    }
}
