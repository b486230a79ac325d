package com.selsavex.zixun.model.mine;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The JSON key is "shopCollectionViewLists", taken from the field name, even though the accessors
 * drop the final s.
 */
public class MyWangPuListEntity implements Parcelable {

    private int total;
    private List<MyWangPuBean> shopCollectionViewLists;

    public List<MyWangPuBean> getShopCollectionViewList() {
        return shopCollectionViewLists;
    }

    public void setShopCollectionViewList(List<MyWangPuBean> shopCollectionViewLists) {
        this.shopCollectionViewLists = shopCollectionViewLists;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * The list is written before total, the reverse of the declaration order, and the constructor
     * reads it list-first too; keep both sides matched.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.shopCollectionViewLists);
        dest.writeInt(this.total);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public MyWangPuListEntity() {
    }

    protected MyWangPuListEntity(Parcel in) {

        // A null list round-trips as null, while an empty list comes back as a new empty
        // ArrayList.
        this.shopCollectionViewLists = in.createTypedArrayList(MyWangPuBean.CREATOR);
        this.total = in.readInt();
    }

    public static final Creator<MyWangPuListEntity> CREATOR = new Creator<MyWangPuListEntity>() {
        @Override
        public MyWangPuListEntity createFromParcel(Parcel source) {
            return new MyWangPuListEntity(source);
        }

        @Override
        public MyWangPuListEntity[] newArray(int size) {
            return new MyWangPuListEntity[size];
        }
    };
}
