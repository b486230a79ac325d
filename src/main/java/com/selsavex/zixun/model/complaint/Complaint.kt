package com.selsavex.zixun.model.complaint

import android.os.Parcel
import android.os.Parcelable
import com.selsavex.zixun.model.ShareEntity

data class Complaint(var attachment_list: List<Attachment>? = null,
                     var hide_reason: String? = null,
                     var reject_reason: String? = null,
                     val remark: String,
                     val create_time: String? = null,
                     val create_time_format: String? = null,
                     val id: Int = 0,
                     var like_num: Int = 0,
                     val problem_type: String? = null,
                     val process_status: Int = 0,
                     val process_status_name: String? = null,
                     val request_type: String? = null,
                     val share: ShareEntity? = null,
                     var share_num: Int = 0,
                     val shop_id: Int = 0,
                     val shop_logo: String? = null,
                     val shop_name: String? = null,
                     val city_shop_name: String? = null,
                     val show_content: String? = null,
                     val show_title: String? = null,
                     var stand_shop_num: Int = 0,
                     var stand_user_num: Int = 0,
                     val status: Int = 0,
                     val submit_content: String? = null,
                     val submit_title: String? = null,
                     val type: Int = 0,
                     val uid: Int = 0,
                     val update_operator: String? = null,
                     val update_time: String? = null,
                     val user_name: String? = null,
                     val user_portrait: String? = null,
                     var is_like: Boolean,
                     val contract_status_tip:String? = null) : Parcelable {

    override fun describeContents() = 0

    // Fields are written in a fixed order with no names or tags, so this order is the wire format.
    // Any field added, removed or reordered here must change createFromParcel the same way.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Attachment list: presence flag, then size and each element
        val list = attachment_list
        // A leading 1 or 0 keeps a null list apart from an empty one. A null list is written as
        // just 0, while an empty list is written as 1 followed by size 0.
        if (list != null) {
            writeInt(1)
            writeInt(list.size)
            for (attachment in list) {
                // Each Attachment writes its own fields inline, right after the size. The reader
                // rebuilds them one after another with Attachment.CREATOR.
                attachment.writeToParcel(this, 0)
            }
        } else {
            writeInt(0)
        }
        writeString(hide_reason)
        writeString(reject_reason)
        writeString(remark)
        writeString(create_time)
        writeString(create_time_format)
        writeInt(id)
        writeInt(like_num)
        writeString(problem_type)
        writeInt(process_status)
        writeString(process_status_name)
        writeString(request_type)
        // A null share is allowed here and reads back as null.
        writeParcelable(share, flags)
        writeInt(share_num)
        writeInt(shop_id)
        writeString(shop_logo)
        writeString(shop_name)
        writeString(city_shop_name)
        writeString(show_content)
        writeString(show_title)
        writeInt(stand_shop_num)
        writeInt(stand_user_num)
        writeInt(status)
        writeString(submit_content)
        writeString(submit_title)
        writeInt(type)
        writeInt(uid)
        writeString(update_operator)
        writeString(update_time)
        writeString(user_name)
        writeString(user_portrait)
        // A Boolean is stored as an int, 1 for true and 0 for false.
        writeInt((if (is_like)1 else 0))
        writeString(contract_status_tip)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Complaint> = object : Parcelable.Creator<Complaint> {
            override fun createFromParcel(source: Parcel): Complaint {
                val list: ArrayList<Attachment>?
                if (source.readInt() != 0) {
                    // The loop reads exactly `size` attachments. A size of 0 gives an empty,
                    // non-null list.
                    var size = source.readInt()
                    list = ArrayList(size)
                    while (size != 0) {
                        list.add(Attachment.CREATOR.createFromParcel(source) as Attachment)
                        size--
                    }
                } else {
                    list = null
                }
                // The arguments are positional and follow the write order exactly. The first three
                // strings are hide_reason, reject_reason and remark, in that order. Any mismatch
                // shifts every later read onto the wrong field.
                return Complaint(
                        list,
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readInt(),
                        source.readInt(),
                        source.readString(),
                        source.readInt(),
                        source.readString(),
                        source.readString(),
                        source.readParcelable<ShareEntity>(Complaint::class.java.classLoader),
                        source.readInt(),
                        source.readInt(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readInt(),
                        source.readInt(),
                        source.readInt(),
                        source.readString(),
                        source.readString(),
                        source.readInt(),
                        source.readInt(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readInt() != 0,
                        source.readString()
                )
            }

            // The array comes back filled with nulls, and callers fill it in.
            override fun newArray(size: Int): Array<Complaint?> = arrayOfNulls(size)
        }

        const val CONST_TYPE_COMPLAINT = 1

        const val CONST_TYPE_PRAISE = 2

        const val CONST_TYPE_SUGGEST = 3
    }


}
