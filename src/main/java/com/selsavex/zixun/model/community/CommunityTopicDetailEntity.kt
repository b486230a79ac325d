package com.selsavex.zixun.model.community

import android.os.Parcel
import android.os.Parcelable
import com.selsavex.zixun.model.BaseEntity
import com.selsavex.zixun.model.community.ItemBean.TopicItemBean

class CommunityTopicDetailEntity(
        var topic: TopicItemBean? = null

) : BaseEntity() {

    /**
     * Only topic is written, and the superclass's writeToParcel is not called, so createFromParcel
     * reads back just that one parcelable.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable records the class name and handles null, so a null topic is read back as
        // null.
        parcel.writeParcelable(topic, flags)
    }

    companion object CREATOR : Parcelable.Creator<CommunityTopicDetailEntity> {
        override fun createFromParcel(parcel: Parcel): CommunityTopicDetailEntity {
            return CommunityTopicDetailEntity(
                    parcel.readParcelable(CommunityTopicDetailEntity::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<CommunityTopicDetailEntity?> {
            return arrayOfNulls(size)
        }
    }
}
