package com.selsavex.zxpt.user.model.json.assessment;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.Clearable;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson-mapped assessment detail. clear() leaves every field untouched, including both lists.
 */
public class AssessmentDetailModel implements Clearable {

    @SerializedName("evaluate_id")
    private int mId;

    @SerializedName("evaluate_process")
    private String mName;

    @SerializedName("evaluate_type_list")
    private ArrayList<AssessmentItemModel> mAssessmentItem;

    @SerializedName("comment")
    private String mContent;

    @SerializedName("status")
    private int mStatus;

    @SerializedName("operator")
    private String mToName;

    @SerializedName("head_img")
    private String mToIcon;

    @SerializedName("role")
    private String mToTitle;

    @SerializedName("score")
    private float mToScore;

    @SerializedName("labels")
    private ArrayList<String> mLabel;

    public List<AssessmentItemModel> getAssessmentItem() {
        return mAssessmentItem;
    }

    public String getContent() {
        return mContent;
    }

    public int getId() {
        return mId;
    }

    public ArrayList<String> getLabel() {
        return mLabel;
    }

    public String getName() {
        return mName;
    }

    public String getToIcon() {
        return mToIcon;
    }

    public String getToName() {
        return mToName;
    }

    public float getToScore() {
        return mToScore;
    }

    public String getToTitle() {
        return mToTitle;
    }

    @Override
    public void clear() {
    }

    /**
     * Any positive "status" counts as assessed. Zero, negative, or a missing field (which Gson
     * leaves at 0) counts as not assessed.
     */
    public boolean isAssessed() {
        return mStatus > 0;
    }
}
