/*
 * Holds one guide stage, its id and name, and the list of RaidersCategoryEntity items under it;
 * both Gson and the Parcel path fill the same three fields.
 */
package com.selsavex.zixun.model.raiders;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A stage of the decoration guide with its categories.
 */
public class RaidersStageEntity implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    /**
     * May be null when the JSON omits the key; the Parcel round trip keeps null as null.
     */
    @SerializedName("raiders_category_list")
    private List<RaidersCategoryEntity> raidersCategoryList;

    public RaidersStageEntity() {
    }

    protected RaidersStageEntity(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        // Must come after the two strings, matching writeTypedList in writeToParcel; each element
        // is rebuilt by RaidersCategoryEntity.CREATOR, so a stage with three categories reads a
        // count of 3 and then three id and name pairs.
        this.raidersCategoryList = in.createTypedArrayList(RaidersCategoryEntity.CREATOR);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<RaidersCategoryEntity> getRaidersCategoryList() {
        return raidersCategoryList;
    }

    public void setRaidersCategoryList(List<RaidersCategoryEntity> raidersCategoryList) {
        this.raidersCategoryList = raidersCategoryList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeTypedList(this.raidersCategoryList);
    }


    /**
     * Named CREATOR as the Parcelable contract requires.
     */
    public static final Creator<RaidersStageEntity> CREATOR = new Creator<RaidersStageEntity>() {
        @Override
        public RaidersStageEntity createFromParcel(Parcel source) {
            return new RaidersStageEntity(source);
        }

        @Override
        public RaidersStageEntity[] newArray(int size) {
            return new RaidersStageEntity[size];
        }
    };
}
