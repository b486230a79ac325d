package com.selsavex.zixun.model.dcrtlist

import android.os.Parcel
import android.os.Parcelable

/**
 * 装修清单
 */
data class MyDecorationListBean(
    var total_count: Int,
    var completed_count: Int,
    val total_cost: Float,
    val account_link_url: String,
    val sub_title: String,
    val qjb_link_url: String,
    val share_image_url: String,
    val stage_list: List<StageBean>):Parcelable {
        /**
         * Reads fields in exactly the order writeToParcel writes them; reordering either side
         * shifts every later read.
         */
        constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                ArrayList<StageBean>().apply {
                    // The stage count written before the list drives the loop; a count of zero
                    // yields an empty list, never null.
                    repeat(parcel.readInt()) {
                        add(StageBean.createFromParcel(parcel))
                    }
                }
        )

        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                with(parcel){
                        writeInt(total_count)
                        writeInt(completed_count)
                        writeFloat(total_cost)
                        writeString(account_link_url)
                        writeString(sub_title)
                        writeString(qjb_link_url)
                        writeString(share_image_url)
                        // Stages are written inline after their count rather than as a typed list,
                        // so the reader must call StageBean.createFromParcel directly.
                        writeInt(stage_list.size)
                        stage_list.forEach {
                                it.writeToParcel(this, 0)
                        }
                }
        }

        companion object CREATOR : Parcelable.Creator<MyDecorationListBean> {
                override fun createFromParcel(parcel: Parcel): MyDecorationListBean {
                        return MyDecorationListBean(parcel)
                }

                override fun newArray(size: Int): Array<MyDecorationListBean?> {
                        return arrayOfNulls(size)
                }
        }

        /**
         * 阶段
         */
        data class StageBean(
            val name: String,
            val id: Int,
            var total_count: Int,
            var completed_count: Int,
            var todo_list: MutableList<TaskBean>?
        ): Parcelable {
                /**
                 * These view flags are declared outside the constructor, so they are not parcelled
                 * and not part of equals or hashCode; after unparcelling they are back to
                 * collapsed-more and expanded.
                 */
                var isExpandMore:Boolean = false
                var isExpand:Boolean = true
                constructor(parcel: Parcel) : this(
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        if(parcel.readInt() != 0){
                                val max = parcel.readInt()
                                mutableListOf<TaskBean>().apply {
                                        repeat(max) {
                                                add(TaskBean.createFromParcel(parcel))
                                        }
                                }
                        }else{
                                null
                        }
                )

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeString(name)
                        parcel.writeInt(id)
                        parcel.writeInt(total_count)
                        parcel.writeInt(completed_count)
                        // Writes marker 1, then size, then each task; a null list writes only
                        // marker 0, matching the reader above.
                        todo_list?.let {
                                parcel.writeInt(1)
                                parcel.writeInt(it.size)
                                it.forEach {
                                        it.writeToParcel(parcel, 0)
                                }
                        }?: kotlin.run {
                                parcel.writeInt(0)
                        }
                }

                override fun describeContents(): Int {
                        return 0
                }

                companion object CREATOR : Parcelable.Creator<StageBean> {
                        override fun createFromParcel(parcel: Parcel): StageBean {
                                return StageBean(parcel)
                        }

                        override fun newArray(size: Int): Array<StageBean?> {
                                return arrayOfNulls(size)
                        }
                }
        }

        /**
         * 任务
         */
        data class TaskBean(
            val id: Int,
            val user_id: Int,
            val stage_id: Int,
            val title: String,
            val description: String,
            val only_qjb: Boolean,
            var status: String,
            val display_order: Int,
            val ext_info_list: List<ExtInfoBean>?,
            val create_time: String
        ) : Parcelable {

                /**
                 * Only setCompleted writes this flag and nothing shown reads it; isCompleted is
                 * derived from status instead.
                 */
                private var completedFlag:Boolean = false

                /**
                 * Derived from the status string each time it is read, so changing status changes
                 * this immediately.
                 */
                val isCompleted: Boolean
                        get() {
                                return status == STATUS_COMPLETED
                        }

                fun setCompleted(isCompleted:Boolean){
                        this.completedFlag = isCompleted
                        this.status = if (isCompleted) STATUS_COMPLETED else STATUS_UNCOMPLETED
                }

                /**
                 * Field order must match writeToParcel: three ints, title, description, boolean as
                 * int, status, display_order, optional extra list, create_time.
                 */
                constructor(parcel: Parcel) : this(
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readInt(),
                        if(parcel.readInt() != 0){
                                val max = parcel.readInt()
                                mutableListOf<ExtInfoBean>().apply {
                                        repeat(max){
                                                add(ExtInfoBean.createFromParcel(parcel))
                                        }
                                }
                        }else{
                                null
                        },
                        parcel.readString()
                )

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeInt(id)
                        parcel.writeInt(user_id)
                        parcel.writeInt(stage_id)
                        parcel.writeString(title)
                        parcel.writeString(description)
                        // Written as 1 or 0 so the reader's non-zero check restores the boolean.
                        parcel.writeInt(if (only_qjb) 1 else 0)
                        parcel.writeString(status)
                        parcel.writeInt(display_order)
                        ext_info_list?.let {
                                parcel.writeInt(1)
                                parcel.writeInt(it.size)
                                it.forEach {
                                        it.writeToParcel(parcel, 0)
                                }
                        }?: kotlin.run {
                                parcel.writeInt(0)
                        }
                        // create_time is written after the variable-length extras, so the extras
                        // must be fully consumed before it can be read.
                        parcel.writeString(create_time)
                }

                override fun describeContents(): Int {
                        return 0
                }

                companion object CREATOR : Parcelable.Creator<TaskBean> {
                        /**
                         * Status values are strings, so an int comparison against 1 would never
                         * match.
                         */
                        const val STATUS_COMPLETED = "1"
                        const val STATUS_UNCOMPLETED = "0"
                        override fun createFromParcel(parcel: Parcel): TaskBean {
                                return TaskBean(parcel)
                        }

                        override fun newArray(size: Int): Array<TaskBean?> {
                                return arrayOfNulls(size)
                        }
                }
        }

        /**
         * 任务付加参数
         */
        data class ExtInfoBean(
            val title: String,
            val link_url: String
        ) : Parcelable {
                constructor(parcel: Parcel) : this(
                        parcel.readString(),
                        parcel.readString()
                )

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeString(title)
                        parcel.writeString(link_url)
                }

                override fun describeContents(): Int {
                        return 0
                }

                companion object CREATOR : Parcelable.Creator<ExtInfoBean> {
                        override fun createFromParcel(parcel: Parcel): ExtInfoBean {
                                return ExtInfoBean(parcel)
                        }

                        override fun newArray(size: Int): Array<ExtInfoBean?> {
                                return arrayOfNulls(size)
                        }
                }
        }
}
