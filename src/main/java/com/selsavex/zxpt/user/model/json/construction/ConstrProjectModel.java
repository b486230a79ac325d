package com.selsavex.zxpt.user.model.json.construction;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.Clearable;

import java.util.List;

/**
 * Project with its stages. The start_flag field has no annotation, so it is mapped from the JSON
 * key "start_flag" by its own name.
 */
public class ConstrProjectModel implements Clearable {

    @SerializedName("project_id")
    private int mId;

    @SerializedName("current_stage_id")
    private int mCurrentStageId;

    @SerializedName("stages")
    private List<ConstrStageModel> mStageList;

    @SerializedName("had_contract")
    private int mIsSignContract;

    private int start_flag;

    public int getCurrentStageId() {
        return mCurrentStageId;
    }

    public int getId() {
        return mId;
    }

    public int getIsSignContract() {
        return mIsSignContract;
    }

    public List<ConstrStageModel> getStageList() {
        return mStageList;
    }

    public void setCurrentStageId(int currentStageId) {
        mCurrentStageId = currentStageId;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setIsSignContract(int isSignContract) {
        mIsSignContract = isSignContract;
    }

    public void setStageList(List<ConstrStageModel> stageList) {
        mStageList = stageList;
    }

    public int getStart_flag() {
        return start_flag;
    }

    /**
     * Any positive "had_contract" value counts as signed. Zero or a missing value counts as not
     * signed.
     */
    public boolean isSignContract() {
        return mIsSignContract > 0;
    }

    /**
     * Only exactly 1 means started. Other non-zero values, such as 2, do not.
     */
    public boolean isStart() {
        return 1 == start_flag;
    }

    public void setStart_flag(int start_flag) {
        this.start_flag = start_flag;
    }

    /**
     * Clears each stage before emptying the stage list. The id and current stage id are kept.
     */
    @Override
    public void clear() {
        if (getStageList() != null) {
            for (ConstrStageModel model : getStageList()) {
                model.clear();
            }
            getStageList().clear();
        }
    }
}
