/*
 * Carries a post both while it is being composed and when it is shown. Gson fills it from the keys
 * in @SerializedName, and it is Parcelable so a draft or a fetched post can move between screens.
 * Its body is a list of PostContentEntity blocks. Around the body sit the community, video, place,
 * link and vote data, a diary's house facts and stage notes, and the card fields used in feeds.
 * The parcel constructor and writeToParcel walk all thirty fields in one shared order, and each
 * nested object brings its own CREATOR or class loader.
 */
package com.selsavex.zixun.model.post;

import com.selsavex.core.bean.VideoFileEntity;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.city.LocationInfo;
import java.util.List;

/**
 * A post being written or shown: title, contents, community, place, link, vote and house facts of a diary.
 */
public class PostEntity implements Parcelable {

    /**
     * Null until it is set or parsed from the id key.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("type")
    private int type;

    /**
     * Ordered blocks of the post body; each block's type also picks its list layout through
     * PostContentEntity.getItemType.
     */
    @SerializedName("content")
    private List<PostContentEntity> content;

    /**
     * communityId and communityNew come from separate keys; nothing here keeps the id in step with
     * the CommunityItem.
     */
    @SerializedName("community_id")
    private String communityId;

    @SerializedName("community_new")
    private com.selsavex.zixun.model.community.CommunityItem communityNew;

    @SerializedName("video")
    private VideoFileEntity video;

    @SerializedName("city")
    private String city;

    @SerializedName("street")
    private String street;

    /**
     * city and street are plain strings held next to the LocationInfo object, and each is set and
     * parceled on its own.
     */
    @SerializedName("location")
    private LocationInfo location;

    @SerializedName("link_text")
    private String linkText;

    @SerializedName("link_url")
    private String linkUrl;

    /**
     * voteId and voteEntity come from different keys and are stored separately, so one can be set
     * without the other. voteId defaults to 0 when its key is missing.
     */
    @SerializedName("vote_id")
    private int voteId;

    @SerializedName("vote_entity")
    private VoteEntity voteEntity;

    @SerializedName("house_city")
    private String houseCity;

    /**
     * House facts of a diary, all held as text, so area and budget are not parsed as numbers here.
     */
    @SerializedName("house_type")
    private String houseType;

    @SerializedName("house_style")
    private String houseStyle;

    @SerializedName("area")
    private String area;

    @SerializedName("budget")
    private String budget;

    @SerializedName("display_type")
    private int displayType;

    @SerializedName("cover_image_url")
    private String coverImageUrl;

    /**
     * Feed card images, rebuilt from the parcel with ImageEntity.CREATOR.
     */
    @SerializedName("image_list")
    private List<com.selsavex.zixun.model.ImageEntity> imageList;

    @SerializedName("label_list")
    private List<String> labelList;

    @SerializedName("user_name")
    private String userName;

    @SerializedName("user_avatar")
    private String userAvatar;

    /**
     * Kept as the server formats it, as a string rather than a number.
     */
    @SerializedName("format_browse_count")
    private String formatBrowseCount;

    /** A diary's notes, one per stage. */
    @SerializedName("diary_info_list")
    private List<NoteItem> diaryInfoList;

    /** A diary's review: -1 and -2 refused (refuseReason says why). */
    @SerializedName("verify_status")
    private int verifyStatus;

    /**
     * Like verifyStatus and the feed card fields, it has a getter but no setter, so only Gson or
     * the parcel constructor fills it.
     */
    @SerializedName("refuse_reason")
    private String refuseReason;

    /**
     * Share data, carried as a nested Parcelable and written last in the parcel.
     */
    @SerializedName("share")
    private com.selsavex.zixun.model.ShareEntity share;

    public PostEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, and each read must match its
     * write in kind: writeTypedList with createTypedArrayList, writeStringList with
     * createStringArrayList, writeParcelable with readParcelable. For example, if a field were
     * added after budget in writeToParcel only, displayType would be read from that field's bytes
     * and every later field would be off by one.
     */
    protected PostEntity(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.type = in.readInt();
        // A null content list was written as a null marker and reads back null, not an empty list.
        this.content = in.createTypedArrayList(PostContentEntity.CREATOR);
        this.communityId = in.readString();
        // Each nested Parcelable is read with its own class's loader, so its CREATOR can be found
        // from the class name stored at write time.
        this.communityNew = in.readParcelable(com.selsavex.zixun.model.community.CommunityItem.class.getClassLoader());
        this.video = in.readParcelable(VideoFileEntity.class.getClassLoader());
        this.city = in.readString();
        this.street = in.readString();
        this.location = in.readParcelable(LocationInfo.class.getClassLoader());
        this.linkText = in.readString();
        this.linkUrl = in.readString();
        this.voteId = in.readInt();
        this.voteEntity = in.readParcelable(VoteEntity.class.getClassLoader());
        this.houseCity = in.readString();
        this.houseType = in.readString();
        this.houseStyle = in.readString();
        this.area = in.readString();
        this.budget = in.readString();
        this.displayType = in.readInt();
        this.coverImageUrl = in.readString();
        this.imageList = in.createTypedArrayList(com.selsavex.zixun.model.ImageEntity.CREATOR);
        this.labelList = in.createStringArrayList();
        this.userName = in.readString();
        this.userAvatar = in.readString();
        this.formatBrowseCount = in.readString();
        // Stage notes are rebuilt with NoteItem.CREATOR, after the card fields and before the
        // review fields.
        this.diaryInfoList = in.createTypedArrayList(NoteItem.CREATOR);
        this.verifyStatus = in.readInt();
        this.refuseReason = in.readString();
        this.share = in.readParcelable(com.selsavex.zixun.model.ShareEntity.class.getClassLoader());
    }

    /** 1: the post is shown as a video card. */
    public int getDisplayType() {
        return displayType;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public List<com.selsavex.zixun.model.ImageEntity> getImageList() {
        return imageList;
    }

    public List<String> getLabelList() {
        return labelList;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getFormatBrowseCount() {
        return formatBrowseCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<PostContentEntity> getContent() {
        return content;
    }

    public void setContent(List<PostContentEntity> content) {
        this.content = content;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public com.selsavex.zixun.model.community.CommunityItem getCommunityNew() {
        return communityNew;
    }

    public void setCommunityNew(com.selsavex.zixun.model.community.CommunityItem communityNew) {
        this.communityNew = communityNew;
    }

    public VideoFileEntity getVideo() {
        return video;
    }

    public void setVideo(VideoFileEntity video) {
        this.video = video;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public LocationInfo getLocation() {
        return location;
    }

    public void setLocation(LocationInfo location) {
        this.location = location;
    }

    public String getLinkText() {
        return linkText;
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getVoteId() {
        return voteId;
    }

    public void setVoteId(int voteId) {
        this.voteId = voteId;
    }

    public VoteEntity getVoteEntity() {
        return voteEntity;
    }

    public void setVoteEntity(VoteEntity voteEntity) {
        this.voteEntity = voteEntity;
    }

    public String getHouseCity() {
        return houseCity;
    }

    public void setHouseCity(String houseCity) {
        this.houseCity = houseCity;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getHouseStyle() {
        return houseStyle;
    }

    public void setHouseStyle(String houseStyle) {
        this.houseStyle = houseStyle;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getBudget() {
        return budget;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    public List<NoteItem> getDiaryInfoList() {
        return diaryInfoList;
    }

    public void setDiaryInfoList(List<NoteItem> diaryInfoList) {
        this.diaryInfoList = diaryInfoList;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public com.selsavex.zixun.model.ShareEntity getShare() {
        return share;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order below is the parcel's format; keep it identical to the constructor's
        // reads.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeInt(this.type);
        // writeTypedList writes a count and then each block through its own writeToParcel; a null
        // list is marked so that it reads back null.
        dest.writeTypedList(this.content);
        dest.writeString(this.communityId);
        // flags pass down to nested objects, so they are written under the same rules as this one.
        dest.writeParcelable(this.communityNew, flags);
        dest.writeParcelable(this.video, flags);
        dest.writeString(this.city);
        dest.writeString(this.street);
        dest.writeParcelable(this.location, flags);
        dest.writeString(this.linkText);
        dest.writeString(this.linkUrl);
        dest.writeInt(this.voteId);
        dest.writeParcelable(this.voteEntity, flags);
        dest.writeString(this.houseCity);
        dest.writeString(this.houseType);
        dest.writeString(this.houseStyle);
        dest.writeString(this.area);
        dest.writeString(this.budget);
        dest.writeInt(this.displayType);
        dest.writeString(this.coverImageUrl);
        dest.writeTypedList(this.imageList);
        dest.writeStringList(this.labelList);
        dest.writeString(this.userName);
        dest.writeString(this.userAvatar);
        dest.writeString(this.formatBrowseCount);
        dest.writeTypedList(this.diaryInfoList);
        dest.writeInt(this.verifyStatus);
        dest.writeString(this.refuseReason);
        // share is written last, so it is also the constructor's last read.
        dest.writeParcelable(this.share, flags);
    }


    /**
     * Android finds this field by the name CREATOR when reading a PostEntity from a parcel, so it
     * must stay public static final.
     */
    public static final Creator<PostEntity> CREATOR = new Creator<PostEntity>() {
        @Override
        public PostEntity createFromParcel(Parcel source) {
            return new PostEntity(source);
        }

        @Override
        public PostEntity[] newArray(int size) {
            return new PostEntity[size];
        }
    };
}
