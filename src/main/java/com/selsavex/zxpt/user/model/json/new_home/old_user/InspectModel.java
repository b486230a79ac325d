package com.selsavex.zxpt.user.model.json.new_home.old_user;

import com.selsavex.zxpt.user.model.json.file.PhotoModel;
import com.selsavex.zxpt.user.model.json.file.VideoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Inspection record parsed from JSON; field names match the JSON keys directly since no
 * SerializedName is used.
 */
public class InspectModel {
    private String comment;
    private String detailed_inspect_date;
    private String inspect_by;
    private String inspect_date;
    private String inspect_role;
    private List<PhotoModel> photo_list;
    private String portrait_url;
    private int project_inspection_id;
    private String stage_name;
    private List<VideoModel> video_list;

    public String getComment() {
        return comment;
    }

    public String getDetailed_inspect_date() {
        return detailed_inspect_date;
    }

    /**
     * Returns null, not an empty list, when photo_list is null or empty, so callers must
     * null-check. Otherwise returns one URL per photo in list order; a photo with a null URL
     * yields a null entry.
     */
    public List<String> getImageList() {
        if (this.photo_list == null || this.photo_list.isEmpty()) {
            return null;
        } else {
            List<String> arrayList = new ArrayList<>();
            for (PhotoModel photo : this.photo_list) {
                arrayList.add(photo.getUrl());
            }
            return arrayList;
        }
    }

    public String getInspect_by() {
        return inspect_by;
    }

    public String getInspect_date() {
        return inspect_date;
    }

    public String getInspect_role() {
        return inspect_role;
    }

    public List<PhotoModel> getPhoto_list() {
        return photo_list;
    }

    public String getPortrait_url() {
        return portrait_url;
    }

    public int getProject_inspection_id() {
        return project_inspection_id;
    }

    public String getStage_name() {
        return stage_name;
    }

    public List<VideoModel> getVideo_list() {
        return video_list;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDetailed_inspect_date(String detailed_inspect_date) {
        this.detailed_inspect_date = detailed_inspect_date;
    }

    public void setInspect_by(String inspect_by) {
        this.inspect_by = inspect_by;
    }

    public void setInspect_date(String inspect_date) {
        this.inspect_date = inspect_date;
    }

    public void setInspect_role(String inspect_role) {
        this.inspect_role = inspect_role;
    }

    public void setPortrait_url(String portrait_url) {
        this.portrait_url = portrait_url;
    }

    public void setProject_inspection_id(int project_inspection_id) {
        this.project_inspection_id = project_inspection_id;
    }

    public void setStage_name(String stage_name) {
        this.stage_name = stage_name;
    }
}
