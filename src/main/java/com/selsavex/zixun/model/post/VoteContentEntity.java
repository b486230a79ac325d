package com.selsavex.zixun.model.post;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Vote option model, filled from JSON by Gson and passed between components as a Parcelable.
 */
public class VoteContentEntity implements Parcelable {
    private int id;
    private String text;
    /**
     * Gson reads this from the JSON key named in the annotation, not from the field name; the same
     * holds for every annotated field below.
     */
    @SerializedName("ticket_total")
    private int tickettotal;
    @SerializedName("user_had_vote")
    private boolean hasVote;
    @SerializedName("vote_percent")
    private float votePercent;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTickettotal() {
        return tickettotal;
    }

    public void setTickettotal(int tickettotal) {
        this.tickettotal = tickettotal;
    }

    public boolean isHasVote() {
        return hasVote;
    }

    public void setHasVote(boolean hasVote) {
        this.hasVote = hasVote;
    }

    public float getVotePercent() {
        return votePercent;
    }

    public void setVotePercent(float votePercent) {
        this.votePercent = votePercent;
    }

    /**
     * Only id, text and tickettotal are printed; hasVote and votePercent are left out.
     */
    @Override
    public String toString() {
        return "VoteContentEntity{" +
                "id=" + id +
                ", text='" + text + '\'' +
                ", tickettotal=" + tickettotal +
                '}';
    }

    public VoteContentEntity() {
    }

    public static final Creator<VoteContentEntity> CREATOR = new Creator<VoteContentEntity>() {
        @Override
        public VoteContentEntity createFromParcel(Parcel source) {
            return new VoteContentEntity(source);
        }

        @Override
        public VoteContentEntity[] newArray(int size) {
            return new VoteContentEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.text);
        dest.writeInt(this.tickettotal);
        // The boolean goes out as one byte, 1 or 0, and is read back as "nonzero means true".
        dest.writeByte(this.hasVote ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.votePercent);
    }

    /**
     * Fields are read in the same order they were written: id, text, tickettotal, hasVote,
     * votePercent.
     */
    protected VoteContentEntity(Parcel in) {
        this.id = in.readInt();
        this.text = in.readString();
        this.tickettotal = in.readInt();
        this.hasVote = in.readByte() != 0;
        this.votePercent = in.readFloat();
    }
}
