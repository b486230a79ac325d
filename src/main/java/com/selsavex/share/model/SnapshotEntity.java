package com.selsavex.share.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable carrier for the fields a share poster shows; sent to SnapshotActivity as an intent
 * extra.
 */
public class SnapshotEntity implements Parcelable {

	public static final Creator<SnapshotEntity> CREATOR = new Creator<SnapshotEntity>() {
		@Override
		public SnapshotEntity createFromParcel(final Parcel in) {
			return new SnapshotEntity(in);
		}

		@Override
		public SnapshotEntity[] newArray(final int size) {
			return new SnapshotEntity[size];
		}
	};

	public SnapshotEntity() {
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		// Write order must match the read order in the Parcel constructor exactly; adding or
		// moving a field means changing both.
		dest.writeString(this.title);
		dest.writeString(this.description);
		dest.writeString(this.headImage);
		dest.writeString(this.imageUrl);
		dest.writeString(this.link);
		dest.writeString(this.qrCode);
	}

	public String getLink() {
		return this.link;
	}

	public String getDescription() {
		return this.description;
	}

	public String getImageUrl() {
		return this.imageUrl;
	}

	public String getQrCode() {
		return this.qrCode;
	}

	public String getHeadImage() {
		return this.headImage;
	}

	public String getTitle() {
		return this.title;
	}

	public void setLink(final String link) {
		this.link = link;
	}

	public void setDescription(final String description) {
		this.description = description;
	}

	public void setImageUrl(final String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setHeadImage(final String headImage) {
		this.headImage = headImage;
	}

	public void setTitle(final String title) {
		this.title = title;
	}

	/**
	 * Reads fields in the same order writeToParcel wrote them; null strings come back as null.
	 */
	public SnapshotEntity(final Parcel in) {
		this.title = in.readString();
		this.description = in.readString();
		this.headImage = in.readString();
		this.imageUrl = in.readString();
		this.link = in.readString();
		this.qrCode = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * qrCode has no setter here; the share flows in BaseShareActivity leave it null.
	 */
	public String title;
	public String description;
	public String headImage;
	public String imageUrl;
	public String link;
	public String qrCode;
}
