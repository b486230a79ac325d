package com.selsavex.zxpt.user.model.json.construction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selsavex.zxpt.user.model.json.file.PhotoModel;
import com.selsavex.zxpt.user.model.json.file.VideoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Group of photos and videos sharing one comment. The misspelled "Coment" names map the "comment"
 * key.
 */
public class ConstrProcessPhotoGroupModel {

    @SerializedName("photos")
    private List<PhotoModel> mPhotoModelList;

    @Expose(serialize = false, deserialize = false)
    private List<String> mPhotoUrlList;

    @SerializedName("comment")
    private String mComent;

    @SerializedName("videos")
    private List<VideoModel> mVideoModels;

    public String getComent() {
        return mComent;
    }

    public List<PhotoModel> getPhotoModelList() {
        return mPhotoModelList;
    }

    /**
     * Lazily copies the photo URLs once. This returns null when there are no photos, and the
     * cached list does not follow later calls to setPhotoModelList.
     */
    public List<String> getPhotoUrlList() {
        if ((mPhotoUrlList == null) && (mPhotoModelList != null) && (mPhotoModelList.size() > 0)) {
            mPhotoUrlList = new ArrayList<>();
            for (PhotoModel photo : mPhotoModelList) {
                mPhotoUrlList.add(photo.getUrl());
            }
        }
        return mPhotoUrlList;
    }

    public List<VideoModel> getVideoModels() {
        return mVideoModels;
    }

    public void setComent(String coment) {
        mComent = coment;
    }

    public void setPhotoModelList(List<PhotoModel> photoModelList) {
        mPhotoModelList = photoModelList;
    }

    public void setVideoModels(List<VideoModel> videoModels) {
        mVideoModels = videoModels;
    }
}
