package com.selsavex.zixun.model.wenda;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.ImageEntity;
import com.selsavex.zixun.model.ShareEntity;
import com.selsavex.zixun.model.community.note.VideoEntity;

import java.util.List;

/**
 * The answer detail screen's model, built from the server JSON through the SerializedName keys. It
 * can also be passed between components as a Parcelable. The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them, so any new field must be added at the same position
 * in both methods.
 */
public class ReplyDetailEntity implements Parcelable {
    private String id;
    @SerializedName("answer_user")
    private AnswerUser replier;
    @SerializedName("question_id")
    private String questionId;
    @SerializedName("question_title")
    private String questionTitle;
    @SerializedName("format_time")
    private String formatTime;
    @SerializedName("support_count")
    private int supportCount;
    @SerializedName("has_supported")
    private boolean hasSupported;
    @SerializedName("has_opposed")
    private boolean hasOpposed;
    @SerializedName("has_collected")
    private boolean hasCollected;
    @SerializedName("oppose_count")
    private int opposeCount;
    @SerializedName("browse_count")
    private int browseCount;
    @SerializedName("answer_count")
    private int answerCount;
    /**
     * This holds the id of the answer that follows this one, if the server sent one. It is stored
     * as a string and is never parsed here.
     */
    @SerializedName("next_answer_id")
    private String nextAnswerId;
    @SerializedName("content_list")
    private List<ReplyContentEntity> contentList;
    private VideoEntity video;
    @SerializedName("apply_link")
    private String applyLink;
    private ShareEntity share;

    public ReplyDetailEntity() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public AnswerUser getReplier() {
        return replier;
    }

    public void setReplier(AnswerUser replier) {
        this.replier = replier;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public String getFormatTime() {
        return formatTime;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }

    public int getSupportCount() {
        return supportCount;
    }

    public void setSupportCount(int supportCount) {
        this.supportCount = supportCount;
    }

    public boolean isHasSupported() {
        return hasSupported;
    }

    public void setHasSupported(boolean hasSupported) {
        this.hasSupported = hasSupported;
    }

    public boolean isHasOpposed() {
        return hasOpposed;
    }

    public void setHasOpposed(boolean hasOpposed) {
        this.hasOpposed = hasOpposed;
    }

    public boolean isHasCollected() {
        return hasCollected;
    }

    public void setHasCollected(boolean hasCollected) {
        this.hasCollected = hasCollected;
    }

    public int getOpposeCount() {
        return opposeCount;
    }

    public void setOpposeCount(int opposeCount) {
        this.opposeCount = opposeCount;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public String getNextAnswerId() {
        return nextAnswerId;
    }

    public void setNextAnswerId(String nextAnswerId) {
        this.nextAnswerId = nextAnswerId;
    }

    public List<ReplyContentEntity> getContentList() {
        return contentList;
    }

    public void setContentList(List<ReplyContentEntity> contentList) {
        this.contentList = contentList;
    }

    public String getApplyLink() {
        return applyLink;
    }

    public void setApplyLink(String applyLink) {
        this.applyLink = applyLink;
    }

    public VideoEntity getVideo() {
        return video;
    }

    public void setVideo(VideoEntity video) {
        this.video = video;
    }

    public ShareEntity getShare() {
        return share;
    }

    public void setShare(ShareEntity share) {
        this.share = share;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format. The Parcel constructor must read the same types in
        // the same sequence: strings, one parcelable, ints, three flag bytes, and then the lists.
        dest.writeString(this.id);
        dest.writeParcelable(this.replier, flags);
        dest.writeString(this.questionId);
        dest.writeString(this.questionTitle);
        dest.writeString(this.formatTime);
        dest.writeInt(this.supportCount);
        // A Parcel has no boolean write, so each flag is stored as one byte holding 1 or 0. It is
        // read back as true for any value other than zero.
        dest.writeByte(this.hasSupported ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasOpposed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasCollected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.opposeCount);
        dest.writeInt(this.browseCount);
        dest.writeInt(this.answerCount);
        dest.writeString(this.nextAnswerId);
        // A typed list stores the size and then each element. Any null list is read back as null,
        // not as an empty list.
        dest.writeTypedList(this.contentList);
        // Every nested parcelable is read with its own class loader in the constructor. Writing a
        // different class here would break that read.
        dest.writeParcelable(this.video, flags);
        dest.writeString(this.applyLink);
        dest.writeParcelable(this.share, flags);
    }

    /**
     * This must stay in step with writeToParcel field for field. If a read is missing or out of
     * place, every value after it shifts to the wrong field.
     */
    protected ReplyDetailEntity(Parcel in) {
        this.id = in.readString();
        this.replier = in.readParcelable(AnswerUser.class.getClassLoader());
        this.questionId = in.readString();
        this.questionTitle = in.readString();
        this.formatTime = in.readString();
        this.supportCount = in.readInt();
        this.hasSupported = in.readByte() != 0;
        this.hasOpposed = in.readByte() != 0;
        this.hasCollected = in.readByte() != 0;
        this.opposeCount = in.readInt();
        this.browseCount = in.readInt();
        this.answerCount = in.readInt();
        this.nextAnswerId = in.readString();
        // ReplyContentEntity.CREATOR rebuilds each block written by writeTypedList above.
        this.contentList = in.createTypedArrayList(ReplyContentEntity.CREATOR);
        this.video = in.readParcelable(VideoEntity.class.getClassLoader());
        this.applyLink = in.readString();
        this.share = in.readParcelable(ShareEntity.class.getClassLoader());
    }

    public static final Creator<ReplyDetailEntity> CREATOR = new Creator<ReplyDetailEntity>() {
        @Override
        public ReplyDetailEntity createFromParcel(Parcel source) {
            return new ReplyDetailEntity(source);
        }

        @Override
        public ReplyDetailEntity[] newArray(int size) {
            return new ReplyDetailEntity[size];
        }
    };

    /**
     * One block of the answer body, made of text and the images that go with it. The content list
     * keeps these blocks in the order they are displayed.
     */
    public static class ReplyContentEntity implements Parcelable {
        private String content;
        @SerializedName("image_list")
        private List<ImageEntity> imageList;

        public ReplyContentEntity() {
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<ImageEntity> getImageList() {
            return imageList;
        }

        public void setImageList(List<ImageEntity> imageList) {
            this.imageList = imageList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The content is written before the image list, and the Parcel constructor reads them
            // back in that same order.
            dest.writeString(this.content);
            dest.writeTypedList(this.imageList);
        }

        protected ReplyContentEntity(Parcel in) {
            this.content = in.readString();
            this.imageList = in.createTypedArrayList(ImageEntity.CREATOR);
        }

        public static final Creator<ReplyContentEntity> CREATOR = new Creator<ReplyContentEntity>() {
            @Override
            public ReplyContentEntity createFromParcel(Parcel source) {
                return new ReplyContentEntity(source);
            }

            @Override
            public ReplyContentEntity[] newArray(int size) {
                return new ReplyContentEntity[size];
            }
        };
    }
}
