package com.selsavex.zixun.model.home.decoration

import com.google.gson.annotations.SerializedName
import com.selsavex.zixun.model.home.topic.TopicEntity

/**
 * The decoration topics of one style: the status fields and the topics.
 */
class DecorationTopicListEntity(@SerializedName("status_code") var statusCode: Int = 0,
                                @SerializedName("status") var status: String? = null,
                                @SerializedName("records") var records: ArrayList<TopicEntity>? = null)
