package com.selsavex.zixun.model.task_center;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.model.BaseEntity;

/**
 * Response wrapper whose payload is a DailySignInEntity; the base class fields are parceled first.
 */
public class SignTipsEntity extends BaseEntity{

    private DailySignInEntity result;

    public DailySignInEntity getResult() {
        return result;
    }

    public void setResult(DailySignInEntity result) {
        this.result = result;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class state must come first because the Parcel constructor calls super(in)
        // before reading result.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.result, flags);
    }

    public SignTipsEntity() {
    }

    protected SignTipsEntity(Parcel in) {
        super(in);
        // readParcelable returns null when null was written, so result may be null after
        // unparceling.
        this.result = in.readParcelable(DailySignInEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<SignTipsEntity> CREATOR = new Parcelable.Creator<SignTipsEntity>() {
        @Override
        public SignTipsEntity createFromParcel(Parcel source) {
            return new SignTipsEntity(source);
        }

        @Override
        public SignTipsEntity[] newArray(int size) {
            return new SignTipsEntity[size];
        }
    };
}
