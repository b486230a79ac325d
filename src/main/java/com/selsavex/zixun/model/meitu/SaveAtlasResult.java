package com.selsavex.zixun.model.meitu;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.model.BaseEntity;

/**
 * 保存图集成功返回结果
 */
public class SaveAtlasResult extends BaseEntity implements Parcelable {

    /**
     * No SerializedName, so Gson maps this field from the JSON key "result".
     */
    private InspirationPictureBean result;

    public InspirationPictureBean getResult() {
        return result;
    }

    public void setResult(InspirationPictureBean result) {
        this.result = result;
    }

    /**
     * The base entity fields come first, then the result, matching the read order in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.result, flags);
    }

    public SaveAtlasResult() {
    }

    protected SaveAtlasResult(Parcel in) {
        super(in);
        // The InspirationPictureBean class loader lets the nested Parcelable be rebuilt; a null
        // result stays null.
        this.result = in.readParcelable(InspirationPictureBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<SaveAtlasResult> CREATOR = new Parcelable.Creator<SaveAtlasResult>() {
        @Override
        public SaveAtlasResult createFromParcel(Parcel source) {
            return new SaveAtlasResult(source);
        }

        @Override
        public SaveAtlasResult[] newArray(int size) {
            return new SaveAtlasResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
