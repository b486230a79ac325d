package com.quavavo.o2o.model;

/**
 * <p>
 * 钱包交易信息
 * </p>
 */
public class WalletTrade {
    /**
     * Amount fields are kept as strings as received, except tradeAmount, which is a double.
     */
    private String bizNo;//交易单号
    private String coinAmount;//币金额
    private String gmtSubmit;//提交时间
    private String payAmount;//支付金额
    private String sellerName;//卖家名称
    private String status;//交易状态
    private double tradeAmount;//交易金额
    private String tradeMemo;//交易备注
    private String tradeType;//交易类型
    private String tradeVoucherNo;//交易流水号

    public String getBizNo() {
        return bizNo;
    }

    public String getCoinAmount() {
        return coinAmount;
    }

    public String getGmtSubmit() {
        return gmtSubmit;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getSellerName() {
        return sellerName;
    }

    public String getStatus() {
        return status;
    }

    public double getTradeAmount() {
        return tradeAmount;
    }

    public String getTradeMemo() {
        return tradeMemo;
    }

    public String getTradeType() {
        return tradeType;
    }

    public String getTradeVoucherNo() {
        return tradeVoucherNo;
    }

    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }

    public void setCoinAmount(String coinAmount) {
        this.coinAmount = coinAmount;
    }

    public void setGmtSubmit(String gmtSubmit) {
        this.gmtSubmit = gmtSubmit;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    /**
     * Maps a numeric status code to its display text, so getStatus returns the text, not the code.
     * An unlisted code leaves the previous value unchanged (null if never set). A null argument
     * throws NullPointerException, because switch on a String cannot take null.
     */
    public void setStatus(String status) {
        switch (status) {
            case "100":
                this.status = "等待付款";
                break;
            case "201":
                this.status = "付款成功";
                break;
            case "999":
                this.status = "交易关闭";
                break;
            case "401":
                this.status = "交易结束";
                break;
            case "301":
                this.status = "交易成功";
                break;
            // Both 900 and 901 show the same refund-in-progress text.
            case "901":
            case "900":
                this.status = "退款处理中";
                break;
            case "951":
                this.status = "退款成功";
                break;
            case "952":
                this.status = "退款失败";
                break;
        }
    }

    public void setTradeAmount(double tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public void setTradeMemo(String tradeMemo) {
        this.tradeMemo = tradeMemo;
    }

    /**
     * Maps a trade type code to display text. Matching is exact and case-sensitive, so a different
     * spelling of a code falls through. Unknown codes leave the field unchanged, and null throws
     * NullPointerException.
     */
    public void setTradeType(String tradeType) {
        switch (tradeType) {
            case "PREPAY_ACQUIRING":
                this.tradeType = "下订收单交易";
                break;
            case "INSTANT_ACQUIRING":
                this.tradeType = "即时到账收单交易";
                break;
            case "ENSURE_ACQUIRING":
                this.tradeType = "担保收单交易";
                break;
            case "REFUND_ACQUIRING":
                this.tradeType = "收单退款交易";
                break;
            case "INSTANT_TRASFER":
                this.tradeType = "普通转帐交易";
                break;
        }
    }

    public void setTradeVoucherNo(String tradeVoucherNo) {
        this.tradeVoucherNo = tradeVoucherNo;
    }
}
