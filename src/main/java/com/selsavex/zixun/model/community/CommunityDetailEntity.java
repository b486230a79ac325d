package com.selsavex.zixun.model.community;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.ShareEntity;
import com.selsavex.zixun.model.quanzi.CommunityItemBean;

import java.util.List;

/**
 * Detail view of a community; the fields named by SerializedName are filled from JSON keys and the whole
 * object can be passed through a Parcel, with the base fields written first.
 */
public class CommunityDetailEntity extends CommunityBaseEntity implements Parcelable {

    @SerializedName("note_count")
    private int noteCount;

    @SerializedName("comment_count")
    private int commentCount;

    @SerializedName("browse_count")
    private int browseCount;

    @SerializedName("has_collected")
    private boolean hasCollected;

    @SerializedName("topic_list")
    private List<CommunityItemBean.TopicItemBean> topicList;

    /**
     * The JSON key is top_note_list, so this list holds the notes that come under that key.
     */
    @SerializedName("top_note_list")
    private List<CommunityBaseEntity> noteList;

    private ShareEntity share;

    /**
     * Copies only id, title and icon URL from the given entity; a null entity leaves every field
     * at its default, so counts are 0 and lists are null.
     */
    public CommunityDetailEntity(CommunityBaseEntity entity) {
        if (entity != null) {
            setId(entity.getId());
            setTitle(entity.getTitle());
            setIconUrl(entity.getIconUrl());
        }
    }

    public CommunityDetailEntity() {
    }

    /**
     * Read order must match writeToParcel exactly: base fields, three counts, the collected flag
     * as a byte, both lists, then share.
     */
    protected CommunityDetailEntity(Parcel in) {
        super(in);
        noteCount = in.readInt();
        commentCount = in.readInt();
        browseCount = in.readInt();
        hasCollected = in.readByte() != 0;
        // createTypedArrayList gives back null when a null list was written, so topicList and
        // noteList can still be null after unparceling.
        topicList = in.createTypedArrayList(CommunityItemBean.TopicItemBean.CREATOR);
        noteList = in.createTypedArrayList(CommunityBaseEntity.CREATOR);
        // share is written with writeParcelable, which stores its class name, so a null share
        // comes back as null.
        share = in.readParcelable(ShareEntity.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields must be written before these so the layout lines up with super(in) in
        // the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeInt(noteCount);
        dest.writeInt(commentCount);
        dest.writeInt(browseCount);
        // The boolean is stored as one byte, 1 or 0; any nonzero byte reads back as true.
        dest.writeByte((byte) (hasCollected ? 1 : 0));
        dest.writeTypedList(topicList);
        dest.writeTypedList(noteList);
        dest.writeParcelable(share, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CommunityDetailEntity> CREATOR = new Creator<CommunityDetailEntity>() {
        @Override
        public CommunityDetailEntity createFromParcel(Parcel in) {
            return new CommunityDetailEntity(in);
        }

        @Override
        public CommunityDetailEntity[] newArray(int size) {
            return new CommunityDetailEntity[size];
        }
    };

    public int getNoteCount() {
        return noteCount;
    }

    public void setNoteCount(int noteCount) {
        this.noteCount = noteCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }

    /**
     * The "is" prefix goes in front of the field name, so the getter is isHasCollected.
     */
    public boolean isHasCollected() {
        return hasCollected;
    }

    public void setHasCollected(boolean hasCollected) {
        this.hasCollected = hasCollected;
    }

    public List<CommunityItemBean.TopicItemBean> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<CommunityItemBean.TopicItemBean> topicList) {
        this.topicList = topicList;
    }

    public List<CommunityBaseEntity> getNoteList() {
        return noteList;
    }

    public void setNoteList(List<CommunityBaseEntity> noteList) {
        this.noteList = noteList;
    }

    public ShareEntity getShare() {
        return share;
    }

    public void setShare(ShareEntity share) {
        this.share = share;
    }
}
