/*
 * Carries one row's dislike reasons: an id, an entity type and a list of NotInterestEntity items,
 * filled from and written to JSON by Gson through the @SerializedName keys and passed between
 * Android components as a Parcelable. writeToParcel flattens the fields as a string, an int and a
 * typed list, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order.
 */
package com.selsavex.zixun.model.home;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The reasons a reader picked for not liking a row, sent to the server.
 */
public class UnInterestModel implements Parcelable {

    @SerializedName("id")
    private String id;

    /**
     * Kept as a plain int; when the JSON has no entity_type key, Gson leaves it at 0.
     */
    @SerializedName("entity_type")
    private int entityType;

    @SerializedName("not_like")
    private List<NotInterestEntity> notLike;

    public UnInterestModel() {
    }

    /**
     * The reads must follow writeToParcel's order exactly; reading the int before the string would
     * misplace every later value.
     */
    protected UnInterestModel(Parcel in) {
        this.id = in.readString();
        this.entityType = in.readInt();
        // Each reason is rebuilt through NotInterestEntity.CREATOR, so the list comes back as an
        // ArrayList of new entities.
        this.notLike = in.createTypedArrayList(NotInterestEntity.CREATOR);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getEntityType() {
        return entityType;
    }

    public void setEntityType(int entityType) {
        this.entityType = entityType;
    }

    /**
     * Returns the held list itself, so changes made through it change this model.
     */
    public List<NotInterestEntity> getNotLike() {
        return notLike;
    }

    public void setNotLike(List<NotInterestEntity> notLike) {
        this.notLike = notLike;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.entityType);
        // Written last, matching the typed-list read that ends the Parcel constructor.
        dest.writeTypedList(this.notLike);
    }


    public static final Creator<UnInterestModel> CREATOR = new Creator<UnInterestModel>() {
        @Override
        public UnInterestModel createFromParcel(Parcel source) {
            return new UnInterestModel(source);
        }

        @Override
        public UnInterestModel[] newArray(int size) {
            return new UnInterestModel[size];
        }
    };
}
