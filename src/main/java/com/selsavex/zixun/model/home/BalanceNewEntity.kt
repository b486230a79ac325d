package com.selsavex.zixun.model.home

import com.google.gson.annotations.SerializedName
import com.selsavex.zixun.model.BaseEntity

class BalanceNewEntity : BaseEntity() {
    /**
     * Balances stay strings as sent; each defaults to an empty string when the key is missing.
     */
    @SerializedName("materials_balance")
    val materialsBalance: String = ""
    @SerializedName("decoration_balance")
    val decorationBalance: String = ""
    @SerializedName("materials_loan_balance")
    val materialsLoanBalance: String = ""
    @SerializedName("decoration_loan_balance")
    val decorationLoanBalance: String = ""
    /**
     * Setter is private so only Gson sets the status; it is false when absent.
     */
    @SerializedName("paid_service_status")
    var paidServiceStatus: Boolean = false
        private set
}
