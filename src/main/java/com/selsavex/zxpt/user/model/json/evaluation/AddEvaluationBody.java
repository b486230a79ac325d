package com.selsavex.zxpt.user.model.json.evaluation;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zxpt.user.model.json.file.PhotoModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Request body for submitting a stage evaluation. It is Serializable so it can be passed between
 * screens.
 */
public class AddEvaluationBody implements Serializable {
    //随手记录
    @SerializedName("comment")
    private String mComment;
    //用户ID
    @SerializedName("customer_id")
    private String mCustomerId;
    //总体评价
    @SerializedName("general_evaluate")
    private String mGeneralEvaluate;
    //图片地址
    @SerializedName("photos")
    private List<PhotoModel> mPhotos;
    //阶段id
    @SerializedName("stage_id")
    private String mStageId;
    //阶段名字
    @SerializedName("stage_name")
    private String mStageName;
    //点赞标签
    @SerializedName("role_evaluate_list")
    private List<RoleScroeModel> mScoreList;

    /**
     * The score list starts empty, so addScore works right after construction.
     */
    public AddEvaluationBody() {
        mScoreList = new ArrayList<>();
    }

    /**
     * This guards against setScoreList(null) having cleared the list earlier.
     */
    public void addScore(RoleScroeModel score) {
        if (mScoreList == null) {
            mScoreList = new ArrayList<>();
        }
        mScoreList.add(score);
    }

    public String getComment() {
        return mComment;
    }

    public String getCustomerId() {
        return mCustomerId;
    }

    public String getGeneralEvaluate() {
        return mGeneralEvaluate;
    }

    public List<RoleScroeModel> getScoreList() {
        return mScoreList;
    }

    public String getStageId() {
        return mStageId;
    }

    public String getStageName() {
        return mStageName;
    }

    public void setComment(String mComment) {
        this.mComment = mComment;
    }

    public void setCustomerId(String mCustomerId) {
        this.mCustomerId = mCustomerId;
    }

    public void setGeneralEvaluate(String mGeneralEvaluate) {
        this.mGeneralEvaluate = mGeneralEvaluate;
    }

    /**
     * Each URL is wrapped in a PhotoModel. A null or empty input leaves any earlier photos
     * unchanged instead of clearing them.
     */
    public void setPhotos(List<String> photos) {
        if (photos != null && !photos.isEmpty()) {
            mPhotos = new ArrayList<>();
            for (String url : photos) {
                PhotoModel model = new PhotoModel();
                model.setUrl(url);
                mPhotos.add(model);
            }
        }
    }

    /**
     * The list is stored as given and may be null.
     */
    public void setScoreList(List<RoleScroeModel> scoreList) {
        mScoreList = scoreList;
    }

    public void setStageId(String mStageId) {
        this.mStageId = mStageId;
    }

    public void setStageName(String mStageName) {
        this.mStageName = mStageName;
    }
}
