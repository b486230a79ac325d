package com.selsavex.zixun.model.community.ItemBean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.ShareEntity;
import com.selsavex.zixun.model.post.PostContentEntity;

import java.util.List;

/**
 * Gson model for a topic that can also travel in a Bundle or Intent; writeToParcel and the Parcel
 * constructor must keep exactly the same field order and types.
 */
public class TopicItemBean implements Parcelable {

    private int id;
    private String title;
    private String content;

    /**
     * headImg, headImgHeight and headImgWidth are filled by Gson but never written to the Parcel,
     * so a parcelled copy comes back with null and 0 for them.
     */
    @SerializedName("head_img")
    private String headImg;

    @SerializedName("head_img_height")
    private int headImgHeight;

    @SerializedName("head_img_width")
    private int headImgWidth;

    @SerializedName("content_list")
    private List<PostContentEntity> contentList;

    @SerializedName("browse_count")
    private int browseCount;
    @SerializedName("interact_count")
    private int interactCount;

    @SerializedName("update_time")
    private String updateTime;
    @SerializedName("update_time_str")
    private String updateTimeStr;

    //是否置顶
    @SerializedName("is_top")
    private int isTop;

    //是否是PK话题
    @SerializedName("is_pk")
    private int isPk;

    @SerializedName("pk_question")
    private String pkQuestion;

    @SerializedName("positive_name")
    private String positiveName; //正
    @SerializedName("negative_name")
    private String negativeName; //反
    /**
     * Counts for the two PK sides arrive as strings, not ints, so any arithmetic on them needs
     * parsing first.
     */
    @SerializedName("positive_count")
    private String positiveCount;//正计数
    @SerializedName("negative_count")
    private String negativeCount;//反计数

    private boolean hasPK;

    private String pk;


    @SerializedName("comment_user_list")
    private List<CommentUserListBean> commentUserListBeans;

    @SerializedName("background_url")
    private String backgroundUrl;

    @SerializedName("cover_image_url")
    private String coverImageUrl;

    @SerializedName("is_award")
    private int isAward;


    @SerializedName("award_tips")
    private String awardTips;

    private ShareEntity share;

    /**
     * One user shown in a topic's comment_user_list; its fields use snake_case names so Gson maps
     * them without annotations.
     */
    public static class CommentUserListBean implements Parcelable {

        private int user_id;
        private String photo_url;
        private String nick_name;

        public CommentUserListBean() {
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getPhoto_url() {
            return photo_url;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setPhoto_url(String photo_url) {
            this.photo_url = photo_url;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order is user_id, photo_url, nick_name; the Parcel constructor reads them back in
            // this same order.
            dest.writeInt(this.user_id);
            dest.writeString(this.photo_url);
            dest.writeString(this.nick_name);
        }

        /**
         * Must read in the order writeToParcel writes, or the fields shift into the wrong slots.
         */
        public CommentUserListBean(Parcel in) {
            this.user_id = in.readInt();
            this.photo_url = in.readString();
            this.nick_name = in.readString();
        }


        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<CommentUserListBean> CREATOR = new Creator<CommentUserListBean>() {
            @Override
            public CommentUserListBean createFromParcel(Parcel in) {
                return new CommentUserListBean(in);
            }

            @Override
            public CommentUserListBean[] newArray(int size) {
                return new CommentUserListBean[size];
            }
        };
    }

    public TopicItemBean() {
    }

    public String getAwardTips() {
        return awardTips;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public List<CommentUserListBean> getCommentUserListBeans() {
        return commentUserListBeans;
    }

    public String getContent() {
        return content;
    }

    public List<PostContentEntity> getContentList() {
        return contentList;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getHeadImgHeight() {
        return headImgHeight;
    }

    public int getHeadImgWidth() {
        return headImgWidth;
    }

    public int getId() {
        return id;
    }

    public int getInteractCount() {
        return interactCount;
    }

    public int getIsAward() {
        return isAward;
    }

    public int getIsPk() {
        return isPk;
    }

    public int getIsTop() {
        return isTop;
    }

    public String getNegativeCount() {
        return negativeCount;
    }

    public String getNegativeName() {
        return negativeName;
    }

    public String getPk() {
        return pk;
    }

    public String getPkQuestion() {
        return pkQuestion;
    }

    public String getPositiveCount() {
        return positiveCount;
    }

    public String getPositiveName() {
        return positiveName;
    }

    public ShareEntity getShare() {
        return share;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateTimeStr() {
        return updateTimeStr;
    }

    public boolean isHasPK() {
        return hasPK;
    }

    public void setAwardTips(String awardTips) {
        this.awardTips = awardTips;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }

    public void setCommentUserListBeans(List<CommentUserListBean> commentUserListBeans) {
        this.commentUserListBeans = commentUserListBeans;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentList(List<PostContentEntity> contentList) {
        this.contentList = contentList;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public void setHasPK(boolean hasPK) {
        this.hasPK = hasPK;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setHeadImgHeight(int headImgHeight) {
        this.headImgHeight = headImgHeight;
    }

    public void setHeadImgWidth(int headImgWidth) {
        this.headImgWidth = headImgWidth;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInteractCount(int interactCount) {
        this.interactCount = interactCount;
    }

    public void setIsAward(int isAward) {
        this.isAward = isAward;
    }

    public void setIsPk(int isPk) {
        this.isPk = isPk;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public void setNegativeCount(String negativeCount) {
        this.negativeCount = negativeCount;
    }

    public void setNegativeName(String negativeName) {
        this.negativeName = negativeName;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public void setPkQuestion(String pkQuestion) {
        this.pkQuestion = pkQuestion;
    }

    public void setPositiveCount(String positiveCount) {
        this.positiveCount = positiveCount;
    }

    public void setPositiveName(String positiveName) {
        this.positiveName = positiveName;
    }

    public void setShare(ShareEntity share) {
        this.share = share;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateTimeStr(String updateTimeStr) {
        this.updateTimeStr = updateTimeStr;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write is matched one to one by a read in TopicItemBean(Parcel); adding, removing or
        // reordering a field here needs the same change there, or every later value is read from
        // the wrong position.
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.content);
        // writeTypedList writes a marker for a null list, so a null contentList is restored as
        // null, not as an empty list.
        dest.writeTypedList(this.contentList);
        dest.writeInt(this.browseCount);
        dest.writeInt(this.interactCount);
        dest.writeString(this.updateTime);
        dest.writeString(this.updateTimeStr);
        dest.writeInt(this.isTop);
        dest.writeInt(this.isPk);
        dest.writeString(this.pkQuestion);
        dest.writeString(this.positiveName);
        dest.writeString(this.negativeName);
        dest.writeString(this.positiveCount);
        dest.writeString(this.negativeCount);
        // A boolean is written as one byte, 1 for true and 0 for false.
        dest.writeByte(this.hasPK ? (byte) 1 : (byte) 0);
        dest.writeString(this.pk);
        dest.writeTypedList(this.commentUserListBeans);
        dest.writeString(this.backgroundUrl);
        dest.writeString(this.coverImageUrl);
        dest.writeInt(this.isAward);
        dest.writeString(this.awardTips);
        // share must itself be Parcelable; a null share is written as null and read back as null.
        dest.writeParcelable(this.share, flags);
    }

    /**
     * Reads fields in the exact order writeToParcel writes them.
     */
    public TopicItemBean(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.content = in.readString();
        // Rebuilds the list with PostContentEntity.CREATOR; this matches the writeTypedList call
        // on the writing side.
        this.contentList = in.createTypedArrayList(PostContentEntity.CREATOR);
        this.browseCount = in.readInt();
        this.interactCount = in.readInt();
        this.updateTime = in.readString();
        this.updateTimeStr = in.readString();
        this.isTop = in.readInt();
        this.isPk = in.readInt();
        this.pkQuestion = in.readString();
        this.positiveName = in.readString();
        this.negativeName = in.readString();
        this.positiveCount = in.readString();
        this.negativeCount = in.readString();
        // Any non-zero byte counts as true, matching the 1 or 0 that is written.
        this.hasPK = in.readByte() != 0;
        this.pk = in.readString();
        this.commentUserListBeans = in.createTypedArrayList(CommentUserListBean.CREATOR);
        this.backgroundUrl = in.readString();
        this.coverImageUrl = in.readString();
        this.isAward = in.readInt();
        this.awardTips = in.readString();
        // Passes ShareEntity's class loader so the nested Parcelable can be found when
        // unparcelling.
        this.share = in.readParcelable(ShareEntity.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TopicItemBean> CREATOR = new Creator<TopicItemBean>() {
        @Override
        public TopicItemBean createFromParcel(Parcel in) {
            return new TopicItemBean(in);
        }

        @Override
        public TopicItemBean[] newArray(int size) {
            return new TopicItemBean[size];
        }
    };
}
