package com.selsavex.zixun.model.home.cases;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson maps the snake_case JSON keys onto these fields; missing numeric keys stay 0 and missing
 * strings stay null.
 */
public class HomeCaseEntity implements Parcelable {

	@SerializedName(value = "label_str")
	private String labelStr;

	private String id;

	private String title;

	@SerializedName(value = "cover_image_url")
	private String coverImageUrl;

	@SerializedName(value = "page_view")
	private int pageView;

	@SerializedName(value = "img_width")
	private int imgWidth;

	@SerializedName(value = "img_height")
	private int imgHeight;

	@SerializedName(value = "picture_count")
	private int pictureCount;

	@SerializedName(value = "has_collected")
	private boolean hasCollected;

	@SerializedName(value = "designer_id")
	private int designerId;

	@SerializedName(value = "designer_name")
	private String designerName;

	@SerializedName(value = "designer_photo")
	private String designerPhoto;

	@SerializedName(value = "case_link")
	private String caseLink;

	/**
	 * 收藏数
	 */
	@SerializedName(value = "collection_count")
	private int collectionCount;

	public String getLabelStr() {
		return labelStr;
	}

	public void setLabelStr(String labelStr) {
		this.labelStr = labelStr;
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

	public String getCoverImageUrl() {
		return coverImageUrl;
	}

	public void setCoverImageUrl(String coverImageUrl) {
		this.coverImageUrl = coverImageUrl;
	}

	public int getPageView() {
		return pageView;
	}

	public void setPageView(int pageView) {
		this.pageView = pageView;
	}

	public int getImgWidth() {
		return imgWidth;
	}

	public void setImgWidth(int imgWidth) {
		this.imgWidth = imgWidth;
	}

	public int getImgHeight() {
		return imgHeight;
	}

	public void setImgHeight(int imgHeight) {
		this.imgHeight = imgHeight;
	}

	public int getPictureCount() {
		return pictureCount;
	}

	public void setPictureCount(int pictureCount) {
		this.pictureCount = pictureCount;
	}

	public boolean isHasCollected() {
		return hasCollected;
	}

	public void setHasCollected(boolean hasCollected) {
		this.hasCollected = hasCollected;
	}

	public int getDesignerId() {
		return designerId;
	}

	public void setDesignerId(int designerId) {
		this.designerId = designerId;
	}

	public String getDesignerName() {
		return designerName;
	}

	public void setDesignerName(String designerName) {
		this.designerName = designerName;
	}

	public String getDesignerPhoto() {
		return designerPhoto;
	}

	public void setDesignerPhoto(String designerPhoto) {
		this.designerPhoto = designerPhoto;
	}

	public String getCaseLink() {
		return caseLink;
	}

	public void setCaseLink(String caseLink) {
		this.caseLink = caseLink;
	}

	public int getCollectionCount() {
		return collectionCount;
	}

	public void setCollectionCount(int collectionCount) {
		this.collectionCount = collectionCount;
	}

	public HomeCaseEntity() {}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The field order here is the wire format and must match the Parcel constructor exactly,
		// since Parcel stores no names. Adding a field means adding it at the same position in
		// both places.
		dest.writeString(this.labelStr);
		dest.writeString(this.id);
		dest.writeString(this.title);
		dest.writeString(this.coverImageUrl);
		dest.writeInt(this.pageView);
		dest.writeInt(this.imgWidth);
		dest.writeInt(this.imgHeight);
		dest.writeInt(this.pictureCount);
		// Parcel has no boolean writer before API 29, so the flag is stored as one byte, 1 for
		// true and 0 for false.
		dest.writeByte(this.hasCollected ? (byte) 1 : (byte) 0);
		dest.writeInt(this.designerId);
		dest.writeString(this.designerName);
		dest.writeString(this.designerPhoto);
		dest.writeString(this.caseLink);
		dest.writeInt(this.collectionCount);
	}

	/**
	 * Reads in the same order writeToParcel wrote. Any mismatch shifts every later value, for
	 * example reading designerName's string slot as an int.
	 */
	protected HomeCaseEntity(Parcel in) {
		this.labelStr = in.readString();
		this.id = in.readString();
		this.title = in.readString();
		this.coverImageUrl = in.readString();
		this.pageView = in.readInt();
		this.imgWidth = in.readInt();
		this.imgHeight = in.readInt();
		this.pictureCount = in.readInt();
		// Any nonzero byte counts as true, matching the 1/0 encoding written above.
		this.hasCollected = in.readByte() != 0;
		this.designerId = in.readInt();
		this.designerName = in.readString();
		this.designerPhoto = in.readString();
		this.caseLink = in.readString();
		this.collectionCount = in.readInt();
	}

	public static final Creator<HomeCaseEntity> CREATOR = new Creator<HomeCaseEntity>() {
		@Override
		public HomeCaseEntity createFromParcel(Parcel source) {
			return new HomeCaseEntity(source);
		}

		@Override
		public HomeCaseEntity[] newArray(int size) {
			return new HomeCaseEntity[size];
		}
	};
}
