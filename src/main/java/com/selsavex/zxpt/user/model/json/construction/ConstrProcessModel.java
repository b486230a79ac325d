package com.selsavex.zxpt.user.model.json.construction;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.Clearable;
import com.selsavex.zxpt.user.model.json.file.PhotoModel;

import java.util.ArrayList;
import java.util.List;

public class ConstrProcessModel implements Clearable {

    @SerializedName("project_process_id")
    private int mId;

    @SerializedName("project_template_process_id")
    private int mTemplateId;

    @SerializedName("name")
    private String mName;

    @SerializedName("standard")
    private String mContent;

    @SerializedName("comment")
    private String mComment;

    @SerializedName("operator")
    private String mOperatorName;

    @SerializedName("project_node_name")
    private String mNodeName;

    @SerializedName("project_stage")
    private String mProjectStage;

    @SerializedName("my_comment")
    private String mMyComment;

    @SerializedName("project_process_name")
    private String mProcessName;

    @SerializedName("finish_date")
    private String mFinishedDate;

    @SerializedName("photos_with_comment")
    private List<ConstrProcessPhotoGroupModel> mPhotoGroupModelList;

    @SerializedName("photos")
    private List<PhotoModel> mPhotoModelList;

    private int mNodeId;

    @SerializedName("public_flag")
    private int mFlag;

    @SerializedName("attention")
    private int mFollowStatus;

    @Expose(serialize = false, deserialize = false)
    private List<String> mPhotoUrlList;

    /**
     * Flips between 1 and 0. Any positive value, such as 2, becomes 0, and 0 or a negative value
     * becomes 1.
     */
    public void changeFollowStatus() {
        if (isFollowing()) {
            mFollowStatus = 0;
        } else {
            mFollowStatus = 1;
        }
    }

    public String getComment() {
        return mComment;
    }

    public String getContent() {
        return mContent;
    }

    public int getFlag() {
        return mFlag;
    }

    public String getFinishedDate() {
        return mFinishedDate;
    }

    public int getId() {
        return mId;
    }

    public String getMyComment() {
        return mMyComment;
    }

    public String getName() {
        return mName;
    }

    public int getNodeId() {
        return mNodeId;
    }

    public String getNodeName() {
        return mNodeName;
    }

    public String getOperatorName() {
        return mOperatorName;
    }

    public List<ConstrProcessPhotoGroupModel> getPhotoGroupModelList() {
        return mPhotoGroupModelList;
    }

    public List<PhotoModel> getPhotoModelList() {
        return mPhotoModelList;
    }

    /**
     * Builds the URL list once, lazily, from the photo models. If the photo list is null or empty,
     * this returns null rather than an empty list. Once built, the list is not rebuilt when
     * setPhotoModelList changes the photos, so call setPhotoUrlList(null) to refresh it.
     */
    public List<String> getPhotoUrlList() {
        if ((mPhotoUrlList == null) && (mPhotoModelList != null) && (mPhotoModelList.size() > 0)) {
            mPhotoUrlList = new ArrayList<>();
            for (PhotoModel photoModel : mPhotoModelList) {
                mPhotoUrlList.add(photoModel.getUrl());
            }
        }
        return mPhotoUrlList;
    }

    public String getProcessName() {
        return mProcessName;
    }

    public String getProjectStage() {
        return mProjectStage;
    }

    public int getTemplateId() {
        return mTemplateId;
    }

    /**
     * A process counts as finished only when "finish_date" is non-empty. Its date format is not
     * checked.
     */
    public boolean isFinished() {
        return !TextUtils.isEmpty(getFinishedDate());
    }

    /**
     * True when the flag is 0, so the default value for a missing "public_flag" makes this true.
     */
    public boolean isFlag() {
        return mFlag == 0;
    }

    public void setComment(String comment) {
        mComment = comment;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setFinishedDate(String finishedDate) {
        mFinishedDate = finishedDate;
    }

    public void setFlag(int flag) {
        mFlag = flag;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setMyComment(String myComment) {
        mMyComment = myComment;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setNodeId(int nodeId) {
        mNodeId = nodeId;
    }

    public void setNodeName(String nodeName) {
        mNodeName = nodeName;
    }

    public void setOperatorName(String operatorName) {
        mOperatorName = operatorName;
    }

    public void setPhotoGroupModelList(List<ConstrProcessPhotoGroupModel> photoGroupModelList) {
        mPhotoGroupModelList = photoGroupModelList;
    }

    public void setPhotoModelList(List<PhotoModel> photoModelList) {
        mPhotoModelList = photoModelList;
    }

    public void setPhotoUrlList(List<String> photoUrlList) {
        mPhotoUrlList = photoUrlList;
    }

    public void setProcessName(String processName) {
        mProcessName = processName;
    }

    public void setProjectStage(String projectStage) {
        mProjectStage = projectStage;
    }

    public void setTemplateId(int templateId) {
        mTemplateId = templateId;
    }

    /**
     * Returns the status that a toggle would produce: 0 if currently following, otherwise 1. It
     * does not change mFollowStatus.
     */
    public int getFollowChange() {
        if (isFollowing()) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Any positive "attention" value means following.
     */
    public boolean isFollowing() {
        return mFollowStatus > 0;
    }

    public int getFollowStatus() {
        return mFollowStatus;
    }

    public void setFollowStatus(int followStatus) {
        mFollowStatus = followStatus;
    }

    @Override
    public void clear() {
    }


}
