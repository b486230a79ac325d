package com.selsavex.zixun.model.meitu;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.model.BaseEntity;

/**
 * Holds the single InspirationPictureBean that a detail request returns, after the BaseEntity
 * fields.
 */
public class InspirationDetailResult extends BaseEntity implements Parcelable {

    InspirationPictureBean result;
    public InspirationPictureBean getResult() {
        return result;
    }

    public void setResult(InspirationPictureBean result) {
        this.result = result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable stores the concrete class name, so a null result is written as null and
        // read back as null.
        dest.writeParcelable(this.result, flags);
    }

    public InspirationDetailResult() {
    }

    protected InspirationDetailResult(Parcel in) {
        super(in);
        // A class loader is needed so the Parcel can resolve the stored class name to
        // InspirationPictureBean.
        this.result = in.readParcelable(InspirationPictureBean.class.getClassLoader());
    }

    public static final Creator<InspirationDetailResult> CREATOR = new Creator<InspirationDetailResult>() {
        @Override
        public InspirationDetailResult createFromParcel(Parcel source) {
            return new InspirationDetailResult(source);
        }

        @Override
        public InspirationDetailResult[] newArray(int size) {
            return new InspirationDetailResult[size];
        }
    };
}
