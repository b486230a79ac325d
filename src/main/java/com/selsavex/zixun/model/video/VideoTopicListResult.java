package com.selsavex.zixun.model.video;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;

import java.util.List;

/**
 * A page of topics with the page size, page index and total count as sent in the JSON.
 */
public class VideoTopicListResult extends BaseEntity {
    @SerializedName("page_size")
    public int pageSize;
    @SerializedName("page_index")
    public int pageIndex;
    @SerializedName("total_records")
    public int totalRecords;

    @SerializedName("records")
    public List<VideoTopicEntity> records;

}
