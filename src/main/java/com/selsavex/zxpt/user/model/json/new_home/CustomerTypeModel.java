package com.selsavex.zxpt.user.model.json.new_home;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.Clearable;

import java.io.Serializable;
import java.util.List;

/**
 * Customer type plus its project list. It is Serializable so it can travel in an Intent or Bundle,
 * which means every field type must be serializable too.
 */
public class CustomerTypeModel implements Clearable, Serializable {

    /**
     * Values expected in customer_type. A missing key reads as VALUE_0, the int default.
     */
    public static final int VALUE_0 = 0;

    public static final int VALUE_1 = 1;

    public static final int VALUE_2 = 2;

    @SerializedName("customer_type")
    private int mCustomerType;

    @SerializedName("customer_list")
    private List<Project> mProjectList;

    public int getCustomerType() {
        return mCustomerType;
    }

    public List<Project> getProjectList() {
        return mProjectList;
    }

    @Override
    public void clear() {

    }

    /**
     * Inner, not static, so each Project keeps a reference to its outer CustomerTypeModel.
     * Serializing a Project therefore also serializes the outer object.
     */
    public class Project implements Serializable {

        @SerializedName("customer_id")
        private String mCustomerId;

        @SerializedName("customer_name")
        private String mCustomerName;

        @SerializedName("house_address")
        private String mHouseAddress;
        //是否选择
        private boolean mIsChecked;
        //合同号
        private String contract_number;

        public String getContract_number() {
            return contract_number;
        }

        public void setContract_number(String contract_number) {
            this.contract_number = contract_number;
        }

        public String getCustomerId() {
            return mCustomerId;
        }


        public void setCustomerId(String customerId) {
            mCustomerId = customerId;
        }

        public String getCustomerName() {
            return mCustomerName;
        }

        public String getHouseAddress() {
            return mHouseAddress;
        }


        public void setHouseAddress(String houseAddress) {
            mHouseAddress = houseAddress;
        }

        public boolean isChecked() {
            return mIsChecked;
        }

        public void setChecked(boolean checked) {
            mIsChecked = checked;
        }

    }
}
