package com.selsavex.zixun.model.home

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.selsavex.zixun.model.BaseEntity
import com.selsavex.zixun.model.ShareEntity

/**
 * Paging fields come from the "page_index", "page_size" and "total_records" keys of the response;
 * records is null when the key is absent.
 */
class HomeLiveEntity : BaseEntity() {

    var share: ShareEntity? = null

    @SerializedName("page_index")
    var pageIndex: Int = 0
    @SerializedName("page_size")
    var pageSize: Int = 0
    @SerializedName("total_records")
    var totalRecords: Int = 0
    @SerializedName("records")
    var records: ArrayList<RecordsBean>? = null

    data class RecordsBean(var id: Int = 0, @SerializedName("status_str") var statusStr: String="", var company: String="", var title: String="",
                      @SerializedName("start_time") var startTime: Long = 0, @SerializedName("end_time") var endTime: Long=0,
                      var type: Int = 0, @SerializedName("company_logo") var companyLogo: String="", var cover: String="",
                      @SerializedName("source_type") var sourceType: Int = 0, @SerializedName("link_url") var linkUrl: String="", @SerializedName("cover_width") var coverWidth: Int = 0,
                      @SerializedName("cover_height") var coverHeight: Int = 0, var guide: Boolean = false, var top: Boolean = false, @SerializedName("target_user") var targetUser: String="",
                      @Expose(serialize = false, deserialize = false) var urlChangeWebp: Boolean=false, @Expose(serialize = false, deserialize = false) var logoChangeWebp: Boolean=false):MultiItemEntity {
        // 1 for a pinned live that is currently on air, 2 for every other record
        override fun getItemType(): Int {
                // The status string must match exactly; a pinned record with any other status
                // falls to type 2.
                if (top && statusStr == "直播中") {
                    return 1
                }
                return 2
            }
    }
}
