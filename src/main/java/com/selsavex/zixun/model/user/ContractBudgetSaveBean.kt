package com.selsavex.zixun.model.user

import android.os.Parcel
import android.os.Parcelable

data class ContractBudgetSaveBean(val contract_budget_id: String? = ""
) :Parcelable{
    /**
     * A single string is the whole parcel layout; a null id is written and read back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contract_budget_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContractBudgetSaveBean> {
        override fun createFromParcel(parcel: Parcel): ContractBudgetSaveBean {
            return ContractBudgetSaveBean(parcel)
        }

        override fun newArray(size: Int): Array<ContractBudgetSaveBean?> {
            return arrayOfNulls(size)
        }
    }

}
