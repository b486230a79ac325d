package com.selsavex.zixun.model.post;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Vote with its options; id starts at -1 and the strings start empty, so values missing from the
 * JSON keep these defaults instead of null.
 */
public class VoteEntity implements Parcelable{
    int id=-1;
    String title="";
    @SerializedName("end_time")
    String endtime="";
    @SerializedName("end_time_display_msg")
    String displayMsg="";

    public String getDisplayMsg() {
        return displayMsg;
    }

    public void setDisplayMsg(String displayMsg) {
        this.displayMsg = displayMsg;
    }

    @SerializedName("user_had_vote")
    boolean hasVote;
    @SerializedName("vote_over")
    private boolean isOver;

    public boolean isHasVote() {
        return hasVote;
    }

    public void setHasVote(boolean hasVote) {
        this.hasVote = hasVote;
    }

    /**
     * Options are parceled as a typed list, which relies on VoteContentEntity.CREATOR to rebuild
     * them.
     */
    @SerializedName("vote_content_list")
    List<VoteContentEntity> votecontentlist;
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public List<VoteContentEntity> getVotecontentlist() {
        return votecontentlist;
    }

    public void setVotecontentlist(List<VoteContentEntity> votecontentlist) {
        this.votecontentlist = votecontentlist;
    }

    public boolean isOver() {
        return isOver;
    }

    public void setOver(boolean over) {
        isOver = over;
    }

    public VoteEntity() {
    }

    public static final Creator<VoteEntity> CREATOR = new Creator<VoteEntity>() {
        @Override
        public VoteEntity createFromParcel(Parcel source) {
            return new VoteEntity(source);
        }

        @Override
        public VoteEntity[] newArray(int size) {
            return new VoteEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.endtime);
        dest.writeByte(this.hasVote ? (byte) 1 : (byte) 0);
        // A null list is written so that createTypedArrayList reads back null rather than an empty
        // list.
        dest.writeTypedList(this.votecontentlist);
        dest.writeString(this.displayMsg);
        dest.writeByte(this.isOver ? (byte) 1 : (byte) 0);
    }

    /**
     * Each read mirrors one write in writeToParcel; adding a field means adding it at the same
     * place in both.
     */
    protected VoteEntity(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.endtime = in.readString();
        this.hasVote = in.readByte() != 0;
        this.votecontentlist = in.createTypedArrayList(VoteContentEntity.CREATOR);
        this.displayMsg = in.readString();
        this.isOver = in.readByte() != 0;
    }
}
