/*
 * Holds one supervision order as Gson parses it and as it passes between components in a Parcel.
 * All fourteen fields are strings, the contract amount and every date included, so this class
 * formats and parses nothing and stores what the JSON gives. The Parcel constructor and
 * writeToParcel walk the fields in one shared order, and CREATOR rebuilds an order through that
 * constructor.
 */
package com.selsavex.zixun.model.usercenter;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * The supervision order of a service: its number, state, contract, house and supervisor.
 */
public class OrderInfo implements Parcelable {

    /**
     * The order number is a string, so it is compared and passed on as text, never as a number.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("order_description")
    private String orderDescription;

    /**
     * Status and type are strings, so any check against them is a text comparison; this class
     * defines no set of allowed values.
     */
    @SerializedName("order_status")
    private String orderStatus;

    @SerializedName("order_type")
    private String orderType;

    @SerializedName("supervisor_service_name")
    private String supervisorServiceName;

    @SerializedName("contract_number")
    private String contractNumber;

    /**
     * A preformatted text amount; nothing here turns it into a number, so arithmetic on it needs
     * parsing first.
     */
    @SerializedName("contract_amount_str")
    private String contractAmountStr;

    /**
     * Three separate location strings; none is built from the others here.
     */
    @SerializedName("house_info")
    private String houseInfo;

    @SerializedName("city_region")
    private String cityRegion;

    @SerializedName("house_address")
    private String houseAddress;

    /**
     * Dates stay as the raw JSON strings, with no time zone or format applied.
     */
    @SerializedName("apply_date")
    private String applyDate;

    /**
     * Stored as text, keeping any leading zeros or plus sign the JSON holds.
     */
    @SerializedName("supervisor_phone")
    private String supervisorPhone;

    @SerializedName("supervisor_real_name")
    private String supervisorRealName;

    /**
     * Like applyDate an unparsed string, and null when the JSON lacks the key.
     */
    @SerializedName("assign_supervisor_date")
    private String assignSupervisorDate;

    public OrderInfo() {
    }

    /**
     * The fourteen readString calls must match writeToParcel one for one; because every field is a
     * string, a slip between them raises no error and only shifts values, such as the phone
     * landing in the real name.
     */
    protected OrderInfo(Parcel in) {
        this.id = in.readString();
        this.orderDescription = in.readString();
        this.orderStatus = in.readString();
        this.orderType = in.readString();
        this.supervisorServiceName = in.readString();
        this.contractNumber = in.readString();
        this.contractAmountStr = in.readString();
        this.houseInfo = in.readString();
        this.cityRegion = in.readString();
        this.houseAddress = in.readString();
        this.applyDate = in.readString();
        this.supervisorPhone = in.readString();
        this.supervisorRealName = in.readString();
        this.assignSupervisorDate = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderDescription() {
        return orderDescription;
    }

    public void setOrderDescription(String orderDescription) {
        this.orderDescription = orderDescription;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getSupervisorServiceName() {
        return supervisorServiceName;
    }

    public void setSupervisorServiceName(String supervisorServiceName) {
        this.supervisorServiceName = supervisorServiceName;
    }

    public String getContractNumber() {
        return contractNumber;
    }

    public void setContractNumber(String contractNumber) {
        this.contractNumber = contractNumber;
    }

    public String getContractAmountStr() {
        return contractAmountStr;
    }

    public void setContractAmountStr(String contractAmountStr) {
        this.contractAmountStr = contractAmountStr;
    }

    public String getHouseInfo() {
        return houseInfo;
    }

    public void setHouseInfo(String houseInfo) {
        this.houseInfo = houseInfo;
    }

    public String getCityRegion() {
        return cityRegion;
    }

    public void setCityRegion(String cityRegion) {
        this.cityRegion = cityRegion;
    }

    public String getHouseAddress() {
        return houseAddress;
    }

    public void setHouseAddress(String houseAddress) {
        this.houseAddress = houseAddress;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public String getSupervisorPhone() {
        return supervisorPhone;
    }

    public void setSupervisorPhone(String supervisorPhone) {
        this.supervisorPhone = supervisorPhone;
    }

    public String getSupervisorRealName() {
        return supervisorRealName;
    }

    public void setSupervisorRealName(String supervisorRealName) {
        this.supervisorRealName = supervisorRealName;
    }

    public String getAssignSupervisorDate() {
        return assignSupervisorDate;
    }

    public void setAssignSupervisorDate(String assignSupervisorDate) {
        this.assignSupervisorDate = assignSupervisorDate;
    }

    @Override
    public int describeContents() {
        // 0 means no field carries a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a null field as a null string, which the constructor reads back as null, so unset
        // fields stay unset after a round trip.
        dest.writeString(this.id);
        dest.writeString(this.orderDescription);
        dest.writeString(this.orderStatus);
        dest.writeString(this.orderType);
        dest.writeString(this.supervisorServiceName);
        dest.writeString(this.contractNumber);
        dest.writeString(this.contractAmountStr);
        dest.writeString(this.houseInfo);
        dest.writeString(this.cityRegion);
        dest.writeString(this.houseAddress);
        dest.writeString(this.applyDate);
        dest.writeString(this.supervisorPhone);
        dest.writeString(this.supervisorRealName);
        dest.writeString(this.assignSupervisorDate);
    }


    /**
     * The platform reads this static field to unparcel OrderInfo; newArray allocates slots but
     * fills none.
     */
    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel source) {
            return new OrderInfo(source);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };
}
