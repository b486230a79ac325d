package com.selsavex.zxpt.user.model.json.acceptance_record;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zxpt.user.model.json.file.PhotoModel;
import com.selsavex.zxpt.user.model.json.file.VideoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One acceptance record. Gson fills it through the SerializedName keys, so the Java field names
 * can change freely but the annotation strings cannot.
 */
public class AcceptanceModel {
    @SerializedName("acceptance_by")
    private String mAcceptancePersion;
    @SerializedName("acceptance_date")
    private String mAcceptanceDate;
    @SerializedName("role_name")
    private String mRoleName;
    @SerializedName("stage_name")
    private String mStageName;
    @SerializedName("comment")
    private String mComment;
    @SerializedName("photos")
    private List<PhotoModel> mPhotoList;
    @SerializedName("portrait_url")
    private String mPortraitUrl;
    @SerializedName("videos")
    private List<VideoModel> mVideoModels;

    public String getAcceptanceDate() {
        return mAcceptanceDate;
    }

    public String getAcceptancePersion() {
        return mAcceptancePersion;
    }

    public String getComment() {
        return mComment;
    }

    /**
     * Returns null, not an empty list, when there are no photos, so callers must null-check.
     * Otherwise returns one URL per PhotoModel, in order, null URLs included.
     */
    public List<String> getImageList() {
        List<String> imageList = null;

        if (mPhotoList != null && !mPhotoList.isEmpty()) {
            imageList = new ArrayList<String>();

            for(PhotoModel models : mPhotoList) {
                imageList.add(models.getUrl());
            }
        }

        return imageList;
    }

    public List<PhotoModel> getPhotoList() {
        return mPhotoList;
    }

    public String getPortraitUrl() {
        return mPortraitUrl;
    }

    public String getRoleName() {
        return mRoleName;
    }

    public String getStageName() {
        return mStageName;
    }

    public List<VideoModel> getVideoModels() {
        return mVideoModels;
    }

    public void setVideoModels(List<VideoModel> videoModels) {
        mVideoModels = videoModels;
    }
}
