/*
 * A screen contract: getDiaryId names the diary whose pictures are wanted, and showAtlasList
 * receives them both by stage and flattened.
 */
package com.selsavex.zixun

import com.selsavex.zixun.model.diary.AtlasItem
import com.selsavex.zixun.model.diary.AtlasListEntity

/** The diary atlas screen: the diary it shows, and its pictures by stage and as one flat list. */
interface DiaryAtlasView {
    fun getDiaryId(): String

    fun showAtlasList(atlasList: List<AtlasListEntity>, imageList: ArrayList<AtlasItem>)
}
