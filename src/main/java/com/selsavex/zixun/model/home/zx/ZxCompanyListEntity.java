package com.selsavex.zixun.model.home.zx;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;

import java.util.List;

/**
 * One page of company results, with the current page and the total number of pages for paging.
 */
public class ZxCompanyListEntity extends BaseEntity {

    @SerializedName(value = "result")
    public List<CompanyEntity> result;

    @SerializedName(value = "page_count")
    public int pageCount;

    @SerializedName(value = "page")
    public int page;


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The field order after the base class fields is result, pageCount, page, and the parcel
        // constructor must read back in exactly this order.
        dest.writeTypedList(this.result);
        dest.writeInt(this.pageCount);
        dest.writeInt(this.page);
    }

    public ZxCompanyListEntity() {
    }

    protected ZxCompanyListEntity(Parcel in) {
        super(in);
        this.result = in.createTypedArrayList(CompanyEntity.CREATOR);
        this.pageCount = in.readInt();
        this.page = in.readInt();
    }

    public static final Parcelable.Creator<ZxCompanyListEntity> CREATOR = new Parcelable.Creator<ZxCompanyListEntity>() {
        @Override
        public ZxCompanyListEntity createFromParcel(Parcel source) {
            return new ZxCompanyListEntity(source);
        }

        @Override
        public ZxCompanyListEntity[] newArray(int size) {
            return new ZxCompanyListEntity[size];
        }
    };
}
