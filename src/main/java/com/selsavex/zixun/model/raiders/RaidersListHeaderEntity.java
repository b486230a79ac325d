package com.selsavex.zixun.model.raiders;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.note.NoteEntity;
import com.selsavex.zixun.model.special.SpecialEntity;
import com.selsavex.zixun.model.video.VideoEntity;

import java.util.List;

/**
 * Holds the header data of a raiders list, filled from JSON by the keys named in the annotations.
 * Any field may stay null when the response omits its key.
 */
public class RaidersListHeaderEntity {

    /**
     * The annotation value is the JSON key, so renaming the field does not change what is read.
     */
    @SerializedName("note")
    private NoteEntity mNote;
    @SerializedName("special_list")
    private List<SpecialEntity> mSpecialList;
    @SerializedName("video_list")
    private List<VideoEntity> mVideoList;

    public NoteEntity getNote() {
        return mNote;
    }

    public void setNote(NoteEntity mNote) {
        this.mNote = mNote;
    }

    public List<SpecialEntity> getSpecialList() {
        return mSpecialList;
    }

    public void setSpecialList(List<SpecialEntity> mSpecialList) {
        this.mSpecialList = mSpecialList;
    }

    public List<VideoEntity> getVideoList() {
        return mVideoList;
    }

    public void setVideoList(List<VideoEntity> mVideoList) {
        this.mVideoList = mVideoList;
    }
}
