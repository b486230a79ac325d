package com.selsavex.zixun.model.zx

import android.os.Parcel
import android.os.Parcelable
import com.selsavex.zixun.model.BaseEntity

/**
 * 功能描述：轮播数据
 */
data class BannerBean(val banner: Banner?,
                      val company_rank: CompanyRank?,
                      val records: List<Record>?) : BaseEntity(), Parcelable {
    /**
     * Each nested object is preceded by a presence flag of 1 or 0 because the nested writers are
     * called directly and cannot encode null themselves.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (banner != null) {
            writeInt(1)
            // Flags are forced to 0 for nested writes; the reader calls the nested CREATOR
            // directly, so no class name is written and the reader must know the exact type.
            banner.writeToParcel(this, 0)
        } else {
            writeInt(0)
        }
        if (company_rank != null) {
            writeInt(1)
            company_rank.writeToParcel(this, 0)
        } else {
            writeInt(0)
        }
        if (records != null) {
            writeInt(1)
            // Records are written as size followed by each record back to back; with two records
            // the stream is 1, 2, record, record.
            writeInt(records.size)
            for (record in records) {
                record.writeToParcel(this, 0)
            }
        } else {
            writeInt(0)
        }
        Unit
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BannerBean> = object : Parcelable.Creator<BannerBean> {
            // Order must match writeToParcel: banner, company_rank, records. A mismatched flag
            // makes later fields read from the wrong offsets.
            override fun createFromParcel(source: Parcel): BannerBean = BannerBean(
                    banner = if (source.readInt() != 0) Banner.CREATOR.createFromParcel(source) else null,
                    company_rank = if (source.readInt() != 0) CompanyRank.CREATOR.createFromParcel(source) else null,
                    records = if (source.readInt() != 0) {
                        var count = source.readInt()
                        val list = ArrayList<Record>(count)
                        // Loops exactly count times; an empty list round-trips as an empty list,
                        // while a null list round-trips as null.
                        while (count != 0) {
                            list.add(Record.CREATOR.createFromParcel(source))
                            count--
                        }
                        list
                    } else null
            )
            override fun newArray(size: Int): Array<BannerBean?> = arrayOfNulls(size)
        }
    }

    /**
     * shop_id is wrapped in a presence flag so that null survives the round trip instead of
     * becoming 0.
     */
    data class Rank(val shop_id: Int? = 0,
                    var shop_logo: String?,
                    val shop_name: String?) : Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            if (shop_id != null) {
                writeInt(1)
                writeInt(shop_id)
            } else {
                writeInt(0)
            }
            writeString(shop_logo)
            writeString(shop_name)
            Unit
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Rank> = object : Parcelable.Creator<Rank> {
                override fun createFromParcel(source: Parcel): Rank = Rank(
                        shop_id = if (source.readInt() != 0) source.readInt() else null,
                        shop_logo = source.readString(),
                        shop_name = source.readString()
                )

                override fun newArray(size: Int): Array<Rank?> = arrayOfNulls(size)
            }
        }
    }

    data class CompanyRank(val address: String?,
                           var image_url: String?,
                           val rank_list: List<Rank>?) : Parcelable {
        override fun describeContents() = 0

        /**
         * Layout: two strings, then flag, size and each Rank inline without a type header.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(address)
            writeString(image_url)
            if (rank_list != null) {
                writeInt(1)
                writeInt(rank_list.size)
                for (rank in rank_list) {
                    rank.writeToParcel(this, 0)
                }
            } else {
                writeInt(0)
            }
            Unit
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CompanyRank> {
                override fun createFromParcel(source: Parcel): CompanyRank = CompanyRank(
                        address = source.readString(),
                        image_url = source.readString(),
                        rank_list = if (source.readInt() != 0) {
                            var count = source.readInt()
                            val list = ArrayList<Rank>(count)
                            while (count != 0) {
                                list.add(Rank.CREATOR.createFromParcel(source))
                                count--
                            }
                            list
                        } else null
                )

                override fun newArray(size: Int): Array<CompanyRank?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * ad_id uses the same flag-then-value scheme as Rank.shop_id; strings rely on Parcel encoding
     * null itself.
     */
    data class Record(val ad_id: Int? = 0,
                      var img: String?,
                      val title: String?,
                      val url: String?) : Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            if (ad_id != null) {
                writeInt(1)
                writeInt(ad_id)
            } else {
                writeInt(0)
            }
            writeString(img)
            writeString(title)
            writeString(url)
            Unit
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Record> = object : Parcelable.Creator<Record> {
                override fun createFromParcel(source: Parcel): Record = Record(
                        ad_id = if (source.readInt() != 0) source.readInt() else null,
                        img = source.readString(),
                        title = source.readString(),
                        url = source.readString()
                )

                override fun newArray(size: Int): Array<Record?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * All fields are nullable strings, so no presence flags are needed; the three writes and reads
     * must stay in the same order.
     */
    data class Banner(val address: String?,
                      var image_url: String?,
                      val title: String?) : Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(address)
            writeString(image_url)
            writeString(title)
            Unit
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Banner> = object : Parcelable.Creator<Banner> {
                override fun createFromParcel(source: Parcel): Banner = Banner(
                        address = source.readString(),
                        image_url = source.readString(),
                        title = source.readString()
                )

                override fun newArray(size: Int): Array<Banner?> = arrayOfNulls(size)
            }
        }
    }
}
