package com.selsavex.zxpt.user.model.json.new_home;

import com.selsavex.zixun.Clearable;

public class PayListResponse implements Clearable {

    /**
     * No SerializedName here, so the snake_case field names are also the JSON keys; renaming a
     * field breaks parsing.
     */
    private PrePayInfo billing_check_prepay_info;

    /**
     * A missing key reads as false.
     */
    private boolean go_to_billing_init;

    /**
     * 是否需要提示 预存抵扣
     */
    private boolean tip_prepay_deduction;

    /**
     * 调用方法
     */
    private String syt_method;

    /**
     * Carries the request body to go with syt_method, syt_url and syt_content_type, which together
     * describe one call.
     */
    private String syt_body;

    /**
     * 调用url
     */
    private String syt_url;

    private String syt_content_type;

    public PrePayInfo getBilling_check_prepay_info() {
        return billing_check_prepay_info;
    }

    public void setBilling_check_prepay_info(PrePayInfo billing_check_prepay_info) {
        this.billing_check_prepay_info = billing_check_prepay_info;
    }

    public boolean isGo_to_billing_init() {
        return go_to_billing_init;
    }

    public void setGo_to_billing_init(boolean go_to_billing_init) {
        this.go_to_billing_init = go_to_billing_init;
    }

    public String getSyt_method() {
        return syt_method;
    }

    public void setSyt_method(String syt_method) {
        this.syt_method = syt_method;
    }

    public String getSyt_url() {
        return syt_url;
    }

    public void setSyt_url(String syt_url) {
        this.syt_url = syt_url;
    }

    public String getSyt_body() {
        return syt_body;
    }

    public void setSyt_body(String syt_body) {
        this.syt_body = syt_body;
    }

    public String getSyt_content_type() {
        return syt_content_type;
    }

    public void setSyt_content_type(String syt_content_type) {
        this.syt_content_type = syt_content_type;
    }

    public boolean isTip_prepay_deduction() {
        return tip_prepay_deduction;
    }

    public void setTip_prepay_deduction(boolean tip_prepay_deduction) {
        this.tip_prepay_deduction = tip_prepay_deduction;
    }

    @Override
    public void clear() {

    }

    /**
     * Static nested class, so Gson can instantiate it without an outer instance.
     */
    public static class PrePayInfo {
        /**
         * Amounts are kept as strings exactly as received; nothing here parses or formats them.
         */
        public String payable_amount;

        /**
         * 缴费阶段名字
         */
        public String payable_phase;

        /**
         * 预存户余额
         */
        public String prepay_balance;

        public String getPayable_amount() {
            return payable_amount;
        }

        public void setPayable_amount(String payable_amount) {
            this.payable_amount = payable_amount;
        }

        public String getPayable_phase() {
            return payable_phase;
        }

        public void setPayable_phase(String payable_phase) {
            this.payable_phase = payable_phase;
        }

        public String getPrepay_balance() {
            return prepay_balance;
        }

        public void setPrepay_balance(String prepay_balance) {
            this.prepay_balance = prepay_balance;
        }
    }
}
