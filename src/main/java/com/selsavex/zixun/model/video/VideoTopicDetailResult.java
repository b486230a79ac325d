package com.selsavex.zixun.model.video;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;

public class VideoTopicDetailResult extends BaseEntity {
    /**
     * Holds the topic found under the result key.
     */
    @SerializedName(value = "result")
    public VideoTopicEntity result;

}
