package com.selsavex.zixun.model.home.zx;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;

import java.util.List;

/**
 * Server response carrying the option lists for the company filter panel; the lists travel in the
 * nested Data object.
 */
public class FilterEntity extends BaseEntity {

    @SerializedName(value = "data")
    public Data data;


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes its fields first, so the parcel constructor must call super(in)
        // before reading data, or every later read would be offset.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
    }

    public FilterEntity() {
    }

    protected FilterEntity(Parcel in) {
        super(in);
        // Data needs its own class loader here because readParcelable rebuilds it through its
        // CREATOR; a null data is written and read back as null.
        this.data = in.readParcelable(Data.class.getClassLoader());
    }

    public static final Parcelable.Creator<FilterEntity> CREATOR = new Parcelable.Creator<FilterEntity>() {
        @Override
        public FilterEntity createFromParcel(Parcel source) {
            return new FilterEntity(source);
        }

        @Override
        public FilterEntity[] newArray(int size) {
            return new FilterEntity[size];
        }
    };

    public static class Data implements Parcelable {


        @SerializedName(value = "district_data")
        public List<FilterItem> districts;

        @SerializedName(value = "house_type")
        public List<FilterItem> houseTypes;

        @SerializedName(value = "new_service")
        public List<FilterItem> services;

        @SerializedName(value = "order_data")
        public List<FilterItem> others;

        @SerializedName(value = "shop_type")
        public List<FilterItem> shopTypes;


        @Override
        public int describeContents() {
            return 0;
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.districts);
            dest.writeTypedList(this.shopTypes);
            dest.writeTypedList(this.houseTypes);
            dest.writeTypedList(this.services);
            dest.writeTypedList(this.others);
        }

        public Data() {
        }

        protected Data(Parcel in) {
            // A list written as null comes back as null, and an empty list comes back empty, so
            // callers must still handle both.
            this.districts = in.createTypedArrayList(FilterItem.CREATOR);
            this.shopTypes = in.createTypedArrayList(FilterItem.CREATOR);
            this.houseTypes = in.createTypedArrayList(FilterItem.CREATOR);
            this.services = in.createTypedArrayList(FilterItem.CREATOR);
            this.others = in.createTypedArrayList(FilterItem.CREATOR);
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel source) {
                return new Data(source);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }
}
