package com.selsavex.zixun.model.mine;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.model.BaseEntity;

import java.util.List;

public class MyWomCompanyListEntity extends BaseEntity {

    private int total;
    /**
     * The JSON key is "result", but the accessors are named getRecords and setRecords; renaming
     * the field changes which key Gson reads.
     */
    private List<MyWomCompanyBean> result;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<MyWomCompanyBean> getRecords() {
        return result;
    }

    public void setRecords(List<MyWomCompanyBean> result) {
        this.result = result;
    }

    public MyWomCompanyListEntity() {
    }

    /**
     * The base entity fields first, then total, then the list; the Parcel constructor follows the
     * same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.total);
        dest.writeTypedList(this.result);
    }

    protected MyWomCompanyListEntity(Parcel in) {
        super(in);
        this.total = in.readInt();
        this.result = in.createTypedArrayList(MyWomCompanyBean.CREATOR);
    }

    public static final Parcelable.Creator<MyWomCompanyListEntity> CREATOR = new Parcelable.Creator<MyWomCompanyListEntity>() {
        @Override
        public MyWomCompanyListEntity createFromParcel(Parcel source) {
            return new MyWomCompanyListEntity(source);
        }

        @Override
        public MyWomCompanyListEntity[] newArray(int size) {
            return new MyWomCompanyListEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
