package com.selsavex.zixun.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One reservation record. The field names differ from the keys, for example mDate is read from
 * "stage_time_years" and mTime from "stage_time_hours".
 */
public class MeReservationEntity implements Parcelable {
    @SerializedName("stage_time_years")
    private String mDate;
    @SerializedName("stage_time_hours")
    private String mTime;
    @SerializedName("stage")
    private String mStageName;
    @SerializedName("comment")
    private String mDesc;
    /**
     * The "detail" array of companies linked to this reservation.
     */
    @SerializedName("detail")
    private List<ReservationCompanyEntity> mCompanyList;

    @SerializedName("zx_apply_id")
    private String mReservationNumber;
    @SerializedName("area")
    private String mReservationArea;
    @SerializedName("apply_source")
    private String mReservationSource;
    @SerializedName("apply_company")
    private String mReservationCompany;
    @SerializedName("cs_result")
    private String mVisitResult;
    @SerializedName("zx_address")
    private String mAddress;
    @SerializedName("mark")
    private String mRemark;
    @SerializedName("order_result")
    private String mOrderResult;

    public String getTime() {
        return mTime;
    }

    public void setTime(String time) {
        mTime = time;
    }

    /**
     * Always true, whatever the field values are.
     */
    public boolean isFinish() {
        return true;
    }

    public String getVisitResult() {
        return mVisitResult;
    }

    public void setVisitResult(String visitResult) {
        mVisitResult = visitResult;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public String getRemark() {
        return mRemark;
    }

    public void setRemark(String remark) {
        mRemark = remark;
    }

    public String getOrderResult() {
        return mOrderResult;
    }

    public void setOrderResult(String orderResult) {
        mOrderResult = orderResult;
    }

    public String getReservationNumber() {
        return mReservationNumber;
    }

    public void setReservationNumber(String reservationNumber) {
        mReservationNumber = reservationNumber;
    }

    public String getReservationArea() {
        return mReservationArea;
    }

    public void setReservationArea(String reservationArea) {
        mReservationArea = reservationArea;
    }

    public String getReservationSource() {
        return mReservationSource;
    }

    public void setReservationSource(String reservationSource) {
        mReservationSource = reservationSource;
    }

    public String getReservationCompany() {
        return mReservationCompany;
    }

    public void setReservationCompany(String reservationCompany) {
        mReservationCompany = reservationCompany;
    }

    public String getDate() {
        return mDate;
    }

    public void setDate(String date) {
        mDate = date;
    }

    public String getStageName() {
        return mStageName;
    }

    public void setStageName(String stageName) {
        mStageName = stageName;
    }

    public String getDesc() {
        return mDesc;
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }

    public List<ReservationCompanyEntity> getCompanyList() {
        return mCompanyList;
    }

    public void setCompanyList(List<ReservationCompanyEntity> companyList) {
        mCompanyList = companyList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order is a wire contract with the parcel constructor. Adding, removing or
     * reordering a field here without the same change there shifts every later read. The company
     * list is written with writeList, so each element must be a type that Parcel can write.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mDate);
        dest.writeString(this.mTime);
        dest.writeString(this.mStageName);
        dest.writeString(this.mDesc);
        dest.writeList(this.mCompanyList);
        dest.writeString(this.mReservationNumber);
        dest.writeString(this.mReservationArea);
        dest.writeString(this.mReservationSource);
        dest.writeString(this.mReservationCompany);
        dest.writeString(this.mVisitResult);
        dest.writeString(this.mAddress);
        dest.writeString(this.mRemark);
        dest.writeString(this.mOrderResult);
    }

    public MeReservationEntity() {
    }

    /**
     * Reads each field back in exactly the order writeToParcel writes them.
     */
    protected MeReservationEntity(Parcel in) {
        this.mDate = in.readString();
        this.mTime = in.readString();
        this.mStageName = in.readString();
        this.mDesc = in.readString();
        // Always a non-null list after unparceling, even when the source list was null, so a null
        // list comes back empty.
        this.mCompanyList = new ArrayList<>();
        in.readList(this.mCompanyList, ReservationCompanyEntity.class.getClassLoader());
        this.mReservationNumber = in.readString();
        this.mReservationArea = in.readString();
        this.mReservationSource = in.readString();
        this.mReservationCompany = in.readString();
        this.mVisitResult = in.readString();
        this.mAddress = in.readString();
        this.mRemark = in.readString();
        this.mOrderResult = in.readString();
    }

    public static final Parcelable.Creator<MeReservationEntity> CREATOR = new Parcelable.Creator<MeReservationEntity>() {
        @Override
        public MeReservationEntity createFromParcel(Parcel source) {
            return new MeReservationEntity(source);
        }

        @Override
        public MeReservationEntity[] newArray(int size) {
            return new MeReservationEntity[size];
        }
    };
}
