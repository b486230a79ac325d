package com.selsavex.zxpt.user.model.json.evaluation;

import com.selsavex.zixun.Clearable;

import java.io.Serializable;
import java.util.List;

/**
 * Holds the customer list. Fields bind by name because there are no SerializedName annotations.
 */
public class ProjectInfoModel implements Clearable {
    private List<CustomerListEntity>  customer_list;

    @Override
    public void clear() {

    }

    /**
     * One customer's project. It is Serializable so it can be passed between screens.
     */
    public static class CustomerListEntity implements Serializable {
        private String building_name;
        private String contract_number;
        private String customer_id;
        private String customer_name;
        /**
         * This is kept as the raw int from the server; its meaning is not defined here.
         */
        private int customer_type;
        private String house_address;

        public String getBuilding_name() {
            return building_name;
        }

        public void setBuilding_name(String building_name) {
            this.building_name = building_name;
        }

        public String getContract_number() {
            return contract_number;
        }

        public void setContract_number(String contract_number) {
            this.contract_number = contract_number;
        }

        public String getCustomer_id() {
            return customer_id;
        }

        public void setCustomer_id(String customer_id) {
            this.customer_id = customer_id;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public void setCustomer_name(String customer_name) {
            this.customer_name = customer_name;
        }

        public int getCustomer_type() {
            return customer_type;
        }

        public void setCustomer_type(int customer_type) {
            this.customer_type = customer_type;
        }

        public String getHouse_address() {
            return house_address;
        }

        public void setHouse_address(String house_address) {
            this.house_address = house_address;
        }

        /**
         * The picker shows the house address, so a null address gives an empty entry.
         */
        public String getPickerViewText() {
            return this.getHouse_address();
        }
    }

    public List<CustomerListEntity> getCustomer_list() {
        return customer_list;
    }

    public void setCustomer_list(List<CustomerListEntity> customer_list) {
        this.customer_list = customer_list;
    }
}
