package com.selsavex.zixun.model.zx

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.selsavex.share.ShareBean
import com.selsavex.zixun.model.ImageEntity
import com.selsavex.zixun.model.ShareEntity

data class DairyListBean(

        var area: String?,

        var budget: String?,

        var comment_count: Int?,

        var comment_list: List<Comment>?,

        var company: Company?,

        var content: String?,

        var forum_level: String?,

        var has_supported: Boolean?,

        var house_city: String?,

        var house_style: String?,

        var house_type: String?,

        var image_list: List<ImageEntity>?,

        var is_recommend: Int?,

        var label_str: String?,

        var note_id: Int?,

        var share: ShareEntity?,

        var support_count: Int?,

        var title: String?,

        var user_avatar: String?,

        var user_id: String?,

        var user_name: String?,

        var shareBean:ShareBean? = null

) : Parcelable, MultiItemEntity {

    /**
     * Fields are read in exactly the order writeToParcel writes them, so adding, removing or
     * reordering a property means changing both in step, or every later field is read from the
     * wrong bytes.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readInt().let { if (it == 0) null else source.readInt() },
            source.readInt().let {
                // For a list the flag is followed by its size and then each element, so a non-null
                // empty list comes back as empty rather than null.
                if (it == 0) null
                else ArrayList<Comment>().apply { repeat(source.readInt()) { add(Comment.CREATOR.createFromParcel(source)) } }
            },
            source.readInt().let { if (it == 0) null else Company.CREATOR.createFromParcel(source) },
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else 0 != source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt().let {
                if (it == 0) null
                else ArrayList<ImageEntity>().apply { repeat(source.readInt()) { add(source.readParcelable<ImageEntity>(DairyListBean::class.java.classLoader)!!) } }
            },
            source.readInt().let { if (it == 0) null else source.readInt() },
            source.readString(),
            source.readInt().let { if (it == 0) null else source.readInt() },
            source.readParcelable<ShareEntity>(DairyListBean::class.java.classLoader),
            source.readInt().let { if (it == 0) null else source.readInt() },
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readParcelable<ShareBean>(DairyListBean::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(area)
            writeString(budget)
            writeInt(if (comment_count == null) 0 else 1)
            comment_count?.let {
                writeInt(it)
            }
            writeInt(if (comment_list == null) 0 else 1)
            comment_list?.let {
                writeInt(it.size)
                // Comments are written with their own writeToParcel and no class name, so the
                // reader must create them through Comment.CREATOR rather than readParcelable.
                it.forEach { it.writeToParcel(this, 0) }
            }
            writeInt(if (company == null) 0 else 1)
            company?.let {
                it.writeToParcel(this, 0)
            }
            writeString(content)
            writeString(forum_level)
            writeInt(if (has_supported == null) 0 else 1)
            has_supported?.let {
                writeInt((if (it) 1 else 0))
            }
            writeString(house_city)
            writeString(house_style)
            writeString(house_type)
            writeInt(if (image_list == null) 0 else 1)
            image_list?.let {
                writeInt(it.size)
                // Images go through writeParcelable, which stores the class name, so the reader
                // uses readParcelable; the !! assumes no null element was written.
                it.forEach { writeParcelable(it, flags) }
            }
            writeInt(if (is_recommend == null) 0 else 1)
            is_recommend?.let {
                writeInt(it)
            }
            writeString(label_str)
            writeInt(if (note_id == null) 0 else 1)
            note_id?.let {
                writeInt(it)
            }
            writeParcelable(share, flags)
            writeInt(if (support_count == null) 0 else 1)
            support_count?.let {
                writeInt(it)
            }
            writeString(title)
            writeString(user_avatar)
            writeString(user_id)
            writeString(user_name)
            writeParcelable(shareBean, flags)
        }
    }

    // 1 for more than one image, 0 otherwise
    override fun getItemType(): Int {
        image_list?.let { list ->
            if (list.isNotEmpty()) {
              return  if (list.size > 1) 1 else 0
            }
        }
        return 0
    }

    override fun describeContents() = 0

    /**
     * Companion named CREATOR so Android finds the required static CREATOR field on this class.
     */
    companion object CREATOR : Parcelable.Creator<DairyListBean> {
        override fun createFromParcel(source: Parcel): DairyListBean = DairyListBean(source)
        override fun newArray(size: Int): Array<DairyListBean?> = arrayOfNulls(size)
    }
}
