package com.selsavex.zixun.model.home.zx

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonFieldName
import com.selsavex.zixun.model.BaseEntity

/**
 * Field values are not carried through a Parcel: writing stores only a marker int of 1, and
 * reading back yields an empty instance with defaults, or null when the marker is 0.
 */
class NewFilterEntity : BaseEntity() {

    companion object {
        const val GP_TYPE = "type"
        const val GP_STYLE = "style"
        const val GP_SERVICE = "service"
        const val GP_OTHER = "otherService"
        const val GP_PRICE = "price"
        const val GP_PROMOSE = "promose"

        @JvmField
        val CREATOR: Parcelable.Creator<NewFilterEntity> = object : Parcelable.Creator<NewFilterEntity> {
            override fun createFromParcel(parcel: Parcel): NewFilterEntity? = with(parcel) {
                if (readInt() != 0) NewFilterEntity() else null
            }
            override fun newArray(size: Int) = arrayOfNulls<NewFilterEntity?>(size)
        }
    }

    @JsonFieldName("is_new")
    var isNew: Int = 0

    @JsonFieldName("sort")
    var sort: List<SortItem> = emptyList()

    @JsonFieldName("nav")
    var nav: List<NavItem> = emptyList()

    @JsonFieldName("district")
    var _district: Any = Any()

    @JsonFieldName("info")
    var others: LinkedHashMap<String, List<Any>> = LinkedHashMap()


    /**
     * Entries that are not maps become items with a null id and are dropped by the filter. Map
     * entries always get a non-null id, so they all survive. A non-list value gives an empty list.
     */
    val district: List<FilterItem> by lazy {
        val list = _district
        if (list is List<*>) {
            list.map {
                if (it is Map<*, *>) {
                    val id = fixTagId(it["tag_id"])
                    val name = it["tag_name"].toString()
                    FilterItem(id, name)
                } else {
                    FilterItem(null, null)
                }
            }.filter { it.tagId != null }.toMutableList()
        } else {
            ArrayList()
        }
    }

    val promose: List<FilterItem> by lazy {
        // The not-null assertion throws on first access when "info" lacks this key; each list
        // below has the same precondition.
        others["商家承诺"]!!.map {
            it as Map<String, Any>
            FilterItem(fixTagId(it["tag_id"]),it["tag_name"].toString(), fixTagId(it["tag_parent_id"]), GP_PROMOSE)
        }
    }

    val houseType: List<FilterItem> by lazy {
        others["承接类型"]!!.map {
            it as Map<String, Any>
            FilterItem(fixTagId(it["tag_id"]), it["tag_name"].toString(), it["tag_area"].toString(), GP_TYPE)
        }
    }

    val houseStyle: List<FilterItem> by lazy {
        others["风格"]!!.map {
            // Style entries are bare strings, so their ids are always empty. An id matches a hot
            // tag only when the hot tag also has an empty id.
            FilterItem("", it as String, "", GP_STYLE)
        }
    }

    val decorateService: List<FilterItem> by lazy {
        others["装修产品"]!!.map {
            it as Map<String, String>
            FilterItem(fixTagId(it["tag_id"]), it["tag_name"], "", GP_SERVICE)
        }
    }

    val otherService: List<FilterItem> by lazy {
        others["筛选特色服务"]!!.map {
            it as Map<String, String>
            FilterItem(fixTagId(it["tag_id"]), it["tag_name"], "", GP_OTHER)
        }
    }

    // Hot tags take the group of the first list that contains the same tag id
    val hotTag: List<FilterItem> by lazy {
        others["hot_tag"]!!.map {
            it as Map<String, String>
            val tag = FilterItem(fixTagId(it["tag_id"]), it["tag_name"])
            if (houseType.any { it1 -> tag.tagId == it1.tagId }) {
                tag.group = GP_TYPE
            } else if (houseStyle.any { it1 -> tag.tagId == it1.tagId }) {
                tag.group = GP_STYLE
            } else if (decorateService.any { it1 -> tag.tagId == it1.tagId }) {
                tag.group = GP_SERVICE
            } else if (otherService.any { it1 -> tag.tagId == it1.tagId }) {
                tag.group = GP_OTHER
            } else if (promose.any { it1 -> tag.tagId == it1.tagId }) {
                tag.group = GP_PROMOSE
            } else {
                tag.group = ""
            }
            tag
        }
    }


    /**
     * The sort type becomes the tag id and the style becomes the group.
     */
    val sortItems: List<FilterItem> by lazy {
        sort.map {
            val tag = FilterItem(it.type, it.title, it.des)
            tag.group = it.style
            tag
        }
    }

    /**
     * Normalises numeric ids parsed as floating point, so 12.0 becomes "12" rather than "12.0".
     * Null becomes the empty string.
     */
    fun fixTagId(value: Any?) = value.let {
        if (it == null) {
            ""
        } else if (it is String) {
            it
        } else if (it is Int) {
            it.toString()
        } else if (it is Float) {
            it.toInt().toString()
        } else if (it is Double) {
            it.toInt().toString()
        } else {
            it.toString()
        }
    }

    /**
     * Builds a lookup key from the area and decoration codes. For example, area "150" with
     * decorate code 0x4F76 reads "承接类型_大户型_全包装修". An unparsable part leaves its segment empty, and
     * a missing key yields an empty list.
     */
    fun getPriceRange(buildingType: String?, decorateType: String?): List<FilterItem> {
        val area = buildingType?.toIntOrNull()
        // Exactly 120 counts as the smaller size.
        val buildingStr = if (area == null) "" else if (area > 120) "大户型" else "小户型"
        val decorateStr =
            when (decorateType?.toIntOrNull()) {
                0x4F75 -> "半包装修"
                0x4F76 -> "全包装修"
                else -> ""
            }

        return others["承接类型_${buildingStr}_${decorateStr}"]
            ?.map { FilterItem("", it as String, "", GP_PRICE) } ?: emptyList()
    }

    class SortItem : Parcelable {

        @JsonFieldName("title")
        val title: String = ""
        @JsonFieldName("des")
        val des: String = ""
        @JsonFieldName("type")
        val type: String = ""
        @JsonFieldName("style")
        val style: String = ""

        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SortItem> = object : Parcelable.Creator<SortItem> {
                override fun createFromParcel(parcel: Parcel): SortItem? = with(parcel) {
                    if (readInt() != 0) SortItem() else null
                }
                override fun newArray(size: Int) = arrayOfNulls<SortItem?>(size)
            }
        }
    }

    class NavItem : Parcelable {
        @JsonFieldName("name")
        val name: String = ""
        @JsonFieldName("url")
        val url: String = ""
        @JsonFieldName("img")
        val img: String = ""
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NavItem> = object : Parcelable.Creator<NavItem> {
                override fun createFromParcel(parcel: Parcel): NavItem? = with(parcel) {
                    if (readInt() != 0) NavItem() else null
                }
                override fun newArray(size: Int) = arrayOfNulls<NavItem?>(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)
}
