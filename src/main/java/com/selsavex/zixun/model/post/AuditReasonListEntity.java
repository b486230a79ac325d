/*
 * A BaseEntity reply carrying a list of refusal texts from the records key. It is Parcelable,
 * writing the base fields and then the string list.
 */
package com.selsavex.zixun.model.post;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;
import java.util.List;

/**
 * Reasons a post was refused.
 */
public class AuditReasonListEntity extends BaseEntity {

    /**
     * Plain strings, one per reason, in the order the server sends them; null when the key is
     * absent.
     */
    @SerializedName("records")
    private List<String> records;

    public AuditReasonListEntity() {
    }

    protected AuditReasonListEntity(Parcel in) {
        super(in);
        // createStringArrayList pairs with writeStringList; a list written as null reads back
        // null, not empty.
        this.records = in.createStringArrayList();
    }

    public List<String> getRecords() {
        return records;
    }

    public void setRecords(List<String> records) {
        this.records = records;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeStringList(this.records);
    }


    public static final Creator<AuditReasonListEntity> CREATOR = new Creator<AuditReasonListEntity>() {
        @Override
        public AuditReasonListEntity createFromParcel(Parcel source) {
            return new AuditReasonListEntity(source);
        }

        @Override
        public AuditReasonListEntity[] newArray(int size) {
            return new AuditReasonListEntity[size];
        }
    };
}
