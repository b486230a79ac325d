package com.selsavex.zxpt.user.model.json.pingan;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.Clearable;

public class PinganInfoModel implements Clearable{
    @SerializedName("customer_id")
    private int mCustomerId;

    @SerializedName("customer_name")
    private String mCustomerName;

    @SerializedName("id_number")
    private String mIdNumber;

    @SerializedName("phone")
    private String phone;

    /**
     * Kept as the raw int from is_completed; callers decide which values mean completed.
     */
    @SerializedName("is_completed")
    private int mIsCompleted;

    @SerializedName("insurance_period")
    private String mInsurancePeriod;

    @SerializedName("house_address")
    private String mHomeAddress;

    @SerializedName("effective_date")
    private String mEffectiveDate;

    @SerializedName("insurance_phone")
    private String mInsurancePhone;

    @SerializedName("insurance_terms_url")
    private String mInsuranceTermsUrl;

    //电子保单
    private String electronic_policy;

    //电子保单url
    private String electronic_policy_file_url;
    //保单文件名
    private String electronic_policy_file_name;
    //保险单号
    private String insurance_no;
    /**
     * start_date and end_date stay as the unparsed strings from the response, with no format
     * checked here.
     */
    private String start_date;
    private String end_date;
    //背景图
    @SerializedName("banner")
    private String intro_image_url;


    public int getCustomerId() {
        return mCustomerId;
    }

    public String getCustomerName() {
        return mCustomerName;
    }

    public String getIdNumber() {
        return mIdNumber;
    }

    public String getPhone() {
        return phone;
    }

    public int getIsCompleted() {
        return mIsCompleted;
    }

    public String getInsurancePeriod() {
        return mInsurancePeriod;
    }

    public String getHomeAddress() {
        return mHomeAddress;
    }

    public String getEffectiveDate() {
        return mEffectiveDate;
    }

    public String getInsurancePhone() {
        return mInsurancePhone;
    }

    public String getInsuranceTermsUrl() {
        return mInsuranceTermsUrl;
    }

    public String getElectronic_policy_file_url() {
        return electronic_policy_file_url;
    }

    public String getInsurance_no() {
        return insurance_no;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getIntro_image_url() {
        return intro_image_url;
    }

    public void setCustomerId(int customerId) {
        mCustomerId = customerId;
    }

    public void setCustomerName(String customerName) {
        mCustomerName = customerName;
    }

    public void setIdNumber(String idNumber) {
        mIdNumber = idNumber;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setIsCompleted(int isCompleted) {
        mIsCompleted = isCompleted;
    }

    public void setInsurancePeriod(String insurancePeriod) {
        mInsurancePeriod = insurancePeriod;
    }

    public void setHomeAddress(String homeAddress) {
        mHomeAddress = homeAddress;
    }

    public void setEffectiveDate(String effectiveDate) {
        mEffectiveDate = effectiveDate;
    }

    public void setInsurancePhone(String insurancePhone) {
        mInsurancePhone = insurancePhone;
    }

    public void setInsuranceTermsUrl(String insuranceTermsUrl) {
        mInsuranceTermsUrl = insuranceTermsUrl;
    }

    public void setElectronic_policy_file_url(String electronic_policy_file_url) {
        this.electronic_policy_file_url = electronic_policy_file_url;
    }

    public void setInsurance_no(String insurance_no) {
        this.insurance_no = insurance_no;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public void setIntro_image_url(String intro_image_url) {
        this.intro_image_url = intro_image_url;
    }

    @Override
    public void clear() {

    }
}
