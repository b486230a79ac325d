package com.selsavex.zxpt.user.model.json.evaluation;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zxpt.user.model.json.file.PhotoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for one stage evaluation; JSON keys come from the SerializedName annotations, not the
 * field names.
 */
public class StageEvaluateModel {

    @SerializedName("evaluate_id")
    private String mEvaluateId;

    /**
     * 是否评价
     */
    @SerializedName("evaluated")
    private boolean mEvaluated;

    /**
     * 阶段标识
     */
    @SerializedName("stage_id")
    private String mStageId;

    /**
     * 阶段名称
     */
    @SerializedName("stage_name")
    private String mStageName;

    /**
     * 评价时间
     */
    @SerializedName("evaluate_date")
    private String mEvaluateDate;

    /**
     * 评论内容
     */
    @SerializedName("evaluate_content")
    private String mEvaluateContent;

    /**
     * 配图
     */
    @SerializedName("photos")
    @Deprecated
    private List<PhotoModel> mPhotoList;

    /**
     * 用户评分
     */
    @SerializedName("general_evaluate")
    private String mGeneralEvaluate;

    /**
     * True when the server lets the user edit this evaluation.
     */
    @SerializedName("can_modify")
    private boolean mCanModify;

    /**
     * True when the server marks this evaluation as deleted; the boolean defaults to false when
     * the key is missing.
     */
    @SerializedName("deleted")
    private boolean mDeleted;

    /**
     * Kept for the "comment" key; evaluate_content holds the current text.
     */
    @SerializedName("comment")
    @Deprecated
    private String mComment;

    /**
     * 回复标题
     */
    @SerializedName("company_reply_title")
    private String companyRepleyTitle;

    @SerializedName("company_reply_content")
    private String companyReplyContent;

    @SerializedName("company_reply_date")
    private String companyReplyDate;

    /**
     * Reads the deprecated "comment" field.
     */
    public String getComment() {
        return mComment;
    }

    public String getCompanyRepleyTitle() {
        return companyRepleyTitle;
    }

    public String getCompanyReplyContent() {
        return companyReplyContent;
    }

    public String getCompanyReplyDate() {
        return companyReplyDate;
    }

    public String getEvaluateContent() {
        return mEvaluateContent;
    }

    public String getEvaluateDate() {
        return mEvaluateDate;
    }

    public String getEvaluateId() {
        return mEvaluateId;
    }

    /**
     * A string from the server, not a number, so callers parse it if they need a value.
     */
    public String getGeneralEvaluate() {
        return mGeneralEvaluate;
    }

    /**
     * Returns null for both a missing and an empty photo list; otherwise a new list of each
     * photo's URL.
     */
    public List<String> getImageList() {
        if (mPhotoList != null && !mPhotoList.isEmpty()) {
            List<String> retList = new ArrayList<>();
            for (PhotoModel model : mPhotoList) {
                retList.add(model.getUrl());
            }
            return retList;
        }
        return null;
    }

    public boolean isCanModify() {
        return mCanModify;
    }

    public boolean isDeleted() {
        return mDeleted;
    }

    public String getStageId() {
        return mStageId;
    }

    public String getStageName() {
        return mStageName;
    }

    public boolean isEvaluated() {
        return mEvaluated;
    }

    public void setComment(String comment) {
        mComment = comment;
    }

    public void setEvaluateId(String evaluateId) {
        mEvaluateId = evaluateId;
    }

    public void setEvaluated(boolean evaluated) {
        mEvaluated = evaluated;
    }

    public void setGeneralEvaluate(String generalEvaluate) {
        mGeneralEvaluate = generalEvaluate;
    }

    public void setStageName(String stageName) {
        mStageName = stageName;
    }
}
