package com.selsavex.zixun.model.user

import android.os.Parcel
import android.os.Parcelable

data class ContractBudgetQueryBean(
    val budget_pic_list: ArrayList<BcdPic>? = null,
    val budget_pic_count: String? = "",
    val contract_amount: String? = "",
    val contract_end_date: String? = "",
    val contract_pic_count: String? = "",
    val contract_pic_list: ArrayList<BcdPic>? = null,
    val contract_start_date: String? = "",
    val customer_id: String? = "",
    val drawing_pic_count: String? = "",
    val drawing_pic_list: ArrayList<BcdPic>? = null,
    val contract_budget_id: String? = "",
    val order_id: String? = ""
) : Parcelable {
    /**
     * Reads must mirror writeToParcel exactly: list, four strings, list, three strings, list, two
     * strings. Any mismatch shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.run {// presence flag, then size and items
            // A zero flag means the list was null; one flag followed by size 0 restores an empty
            // list, keeping null and empty distinct.
            if (readInt() != 0) {
                val size = readInt()
                ArrayList<BcdPic>(size).apply {
                    // The loop runs size times, e.g. size 3 reads three pictures; the index itself
                    // is unused.
                    for (i in size downTo 1) {
                        // Items are read inline with the nested constructor, without a per-item
                        // null marker, so the writer must not write one either.
                        add(BcdPic.createFromParcel(parcel))
                    }
                }
            } else null
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.run {// presence flag, then size and items
            if (readInt() != 0) {
                val size = readInt()
                ArrayList<BcdPic>(size).apply {
                    for (i in size downTo 1) {
                        add(BcdPic.createFromParcel(parcel))
                    }
                }
            } else null
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.run {// presence flag, then size and items
            if (readInt() != 0) {
                val size = readInt()
                ArrayList<BcdPic>(size).apply {
                    for (i in size downTo 1) {
                        add(BcdPic.createFromParcel(parcel))
                    }
                }
            } else null
        },
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each list is written as flag 1, element count, then each picture's five strings; a null
        // list writes only flag 0.
        if (budget_pic_list != null) {
            parcel.writeInt(1)
            parcel.writeInt(budget_pic_list.size)
            budget_pic_list.forEach {
                // Pictures are written directly rather than via writeParcelable, so no class name
                // precedes them and the reader calls BcdPic.createFromParcel itself.
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(budget_pic_count)
        parcel.writeString(contract_amount)
        parcel.writeString(contract_end_date)
        parcel.writeString(contract_pic_count)
        if (contract_pic_list != null) {
            parcel.writeInt(1)
            parcel.writeInt(contract_pic_list.size)
            contract_pic_list.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(contract_start_date)
        parcel.writeString(customer_id)
        parcel.writeString(drawing_pic_count)
        if (drawing_pic_list != null) {
            parcel.writeInt(1)
            parcel.writeInt(drawing_pic_list.size)
            drawing_pic_list.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(contract_budget_id)
        parcel.writeString(order_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContractBudgetQueryBean> {
        /**
         * Picture type codes; BcdPic stores them as strings, defaulting to the contract type "1".
         */
        const val PIC_TYPE1_CONTRACT = 1
        const val PIC_TYPE2_BUDGET = 2
        const val PIC_TYPE3_DRAWING = 3


        override fun createFromParcel(parcel: Parcel): ContractBudgetQueryBean {
            return ContractBudgetQueryBean(parcel)
        }

        override fun newArray(size: Int): Array<ContractBudgetQueryBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Five string fields in a fixed order; the enclosing bean embeds this layout inline, so adding
     * a field changes its parcel format too.
     */
    data class BcdPic( val id: String? = "", val pic_type: String? = PIC_TYPE1_CONTRACT.toString(), val pic_url: String? = "",  val height: String? = "",  val width: String? = "") : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(pic_type)
            parcel.writeString(pic_url)
            parcel.writeString(height)
            parcel.writeString(width)
        }

        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<BcdPic> {
            override fun createFromParcel(parcel: Parcel): BcdPic {
                return BcdPic(parcel)
            }

            override fun newArray(size: Int): Array<BcdPic?> {
                return arrayOfNulls(size)
            }
        }
    }

}
