package com.selsavex.zxpt.user.model.json.evaluation;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zxpt.user.model.json.file.PhotoModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RoleScroeModel implements Serializable {

    /**
     * Inner (non-static) class, so each Image holds a reference to an enclosing RoleScroeModel;
     * setRoleImageList creates them through this.
     */
    public class Image implements Serializable {
        public String image_url;

        public String getImage_url() {
            return image_url;
        }

        public Image setImage_url(String imageUrl) {
            image_url = imageUrl;
            return this;
        }
    }

    private int score;

    private List<String> tag_list;

    private String comment;

    /**
     * Filled from the JSON key "photos"; the other fields use their own names as keys.
     */
    @SerializedName("photos")
    private List<PhotoModel> mPhotos;

    ///装修公司角色评价中的图集
    private List<Image> role_evaluate_image_list;

    private String role_name;

    private String title;

    public String getComment() {
        return comment;
    }

    /**
     * Returns a fresh list of URLs on each call, an empty list when "photos" is present but empty,
     * and null only when the field is absent.
     */
    public List<String> getPhotos() {
        if (mPhotos != null) {
            List<String> ret = new ArrayList<String>();
            for (PhotoModel model : mPhotos) {
                ret.add(model.getUrl());
            }

            return ret;
        }
        return null;
    }

    /**
     * Unlike getPhotos, an empty image list also yields null, so callers see null for both missing
     * and empty.
     */
    public List<String> getRoleImageList() {
        if (role_evaluate_image_list != null && !role_evaluate_image_list.isEmpty()) {
            List<String> ret = new ArrayList<String>();
            for (Image model : role_evaluate_image_list) {
                ret.add(model.getImage_url());
            }

            return ret;
        }

        return null;
    }

    public List<Image> getRole_evaluate_image_list() {
        return role_evaluate_image_list;
    }

    public String getRole_name() {
        return role_name;
    }

    public int getScore() {
        return score;
    }

    /**
     * Maps the 1 to 5 score to its label; any other value, including the default 0, gives an empty
     * string.
     */
    public String getScroeText() {
        switch (score) {
            case 1:
                return "非常不满意";
            case 2:
                return "不满意";
            case 3:
                return "一般";
            case 4:
                return "满意";
            case 5:
                return "非常满意";
            default:
                return "";
        }
    }

    public List<String> getTag_list() {
        return tag_list;
    }

    public String getTitle() {
        return title;
    }

    public RoleScroeModel setComment(String comment) {
        this.comment = comment;
        return this;
    }

    /**
     * Null or empty input clears the photos, so getPhotos then returns null rather than an empty
     * list.
     */
    public void setPhotos(List<String> photos) {
        if (photos != null && !photos.isEmpty()) {
            mPhotos = new ArrayList<PhotoModel>();
            for (String path : photos) {
                PhotoModel model = new PhotoModel();
                model.setUrl(path);
                mPhotos.add(model);
            }
        } else {
            mPhotos = null;
        }
    }

    /**
     * Null or empty input leaves the current list untouched, unlike setPhotos; a non-empty list
     * replaces it entirely.
     */
    public void setRoleImageList(List<String> imagea) {
        if (imagea != null && !imagea.isEmpty()) {
            role_evaluate_image_list = new ArrayList<Image>();
            for (String path : imagea) {
                role_evaluate_image_list.add(new Image().setImage_url(path));
            }
        }
    }

    public void setRole_evaluate_image_list(List<Image> role_evaluate_image_list) {
        this.role_evaluate_image_list = role_evaluate_image_list;
    }

    public RoleScroeModel setRole_name(String roleName) {
        role_name = roleName;
        return this;
    }

    public RoleScroeModel setScore(int score) {
        this.score = score;
        return this;
    }

    public RoleScroeModel setTag_list(List<String> tagList) {
        tag_list = tagList;
        return this;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
