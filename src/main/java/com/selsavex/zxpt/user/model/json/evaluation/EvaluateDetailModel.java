package com.selsavex.zxpt.user.model.json.evaluation;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zxpt.user.model.json.file.PhotoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for one stage evaluation together with the company reply to it.
 */
public class EvaluateDetailModel {
    //点评人介绍
    @SerializedName("role_evaluate_list")
    private List<RoleScroeModel> mRoleScoreList;
    //评论ID
    @SerializedName("evaluate_id")
    private int mEvaluateId;
    //阶段名字
    @SerializedName("stage_name")
    private String mStageName;
    //总评分
    @SerializedName("general_evaluate")
    private String mGeneralEvaluate;
    /**
     * The server decides whether the evaluation may still be edited.
     */
    @SerializedName("can_modify")
    private boolean can_modify;//是否可以编辑
    @SerializedName("stage_id")
    private int mStageId;//阶段id
    @SerializedName("evaluate_title")
    private String evaluateTitle;//评价Title
    @SerializedName("evaluate_content")
    private String evaluateContent;//评价内容
    @SerializedName("evaluate_date")
    private String evaluateDate;//评价时间

    public String getEvaluateDate() {
        return evaluateDate;
    }

    public String getEvaluateContent() {
        return evaluateContent;
    }

    public boolean isCan_modify() {
        return can_modify;
    }

    public void setCan_modify(boolean can_modify) {
        this.can_modify = can_modify;
    }

    /**
     * This field is declared after the methods, but Gson binds it the same way as the others.
     */
    @SerializedName("evaluate_photos")
    private List<PhotoModel> evaluatePhotos;//评价图片


    @SerializedName("company_reply_content")
    private String companyReplyContent;//公司回复内容
    @SerializedName("company_reply_photos")
    private List<PhotoModel> companyReplyPhotos;//公司回复图片
    @SerializedName("company_reply_title")
    private String companyReplyTitle;//公司回复头部
    @SerializedName("company_reply_date")
    private String companyReplyDate;//公司回复时间

    public String getCompanyReplyContent() {
        return companyReplyContent;
    }

    public List<PhotoModel> getCompanyReplyPhotos() {
        return companyReplyPhotos;
    }

    public String getCompanyReplyTitle() {
        return companyReplyTitle;
    }

    public String getCompanyReplyDate() {
        return companyReplyDate;
    }

    /**
     * Returns null, not an empty list, when there are no photos, so callers must check for null.
     */
    public List<String> getImageList() {
        List<String> imageUrlList = null;
        if (evaluatePhotos != null && !evaluatePhotos.isEmpty()) {
            imageUrlList = new ArrayList<>();
            for (PhotoModel photo : evaluatePhotos) {
                imageUrlList.add(photo.getUrl());
            }
        }
        return imageUrlList;
    }

    /**
     * Same as getImageList, but for the reply photos; it also returns null when there are none.
     */
    public List<String> getCompanyImageList() {
        List<String> imageUrlList = null;
        if (companyReplyPhotos != null && !companyReplyPhotos.isEmpty()) {
            imageUrlList = new ArrayList<>();
            for (PhotoModel photo : companyReplyPhotos) {
                imageUrlList.add(photo.getUrl());
            }
        }
        return imageUrlList;
    }

    public String getEvaluateTitle() {
        return evaluateTitle;
    }

    public List<PhotoModel> getEvaluatePhotos() {
        return evaluatePhotos;
    }


    public List<RoleScroeModel> getRoleScoreList() {
        return mRoleScoreList;
    }

    public int getEvaluateId() {
        return mEvaluateId;
    }

    public String getStageName() {
        return mStageName;
    }

    public String getGeneralEvaluate() {
        return mGeneralEvaluate;
    }

    public int getStageId() {
        return mStageId;
    }

    public void setEvaluateId(int evaluateId) {
        this.mEvaluateId = evaluateId;
    }

    public void setGeneralEvaluate(String generalEvaluate) {
        this.mGeneralEvaluate = generalEvaluate;
    }

    public void setStageId(int mStageId) {
        this.mStageId = mStageId;
    }

    public void setStageName(String stageName) {
        this.mStageName = stageName;
    }
}
