package com.selsavex.zixun.ui.special.presenter

import com.selsavex.core.model.RecordsBaseEntity
import com.selsavex.zixun.BasePresenter3
import com.selsavex.zixun.RemoteRequest.ResultCallback2
import com.selsavex.zixun.SpecialDetailView
import com.selsavex.zixun.model.post.PostEntity
import com.selsavex.zixun.model.special.SpecialDetailBean
import com.selsavex.zixun.model.special.SpecialEntity
import com.selsavex.zixun.model.special.SpecialMultiEntity
import com.selsavex.zixun.ui.special.SpecialRepository
import com.selsavex.zixun.ui.meitu.MultiPicDetailActivity
import com.selsavex.zixun.ui.post.PostDetailActivity
import com.selsavex.zixun.ui.qa.QADetailActivity
import java.util.ArrayList
import java.util.LinkedHashMap

class SpecialDetailPresenter(view: SpecialDetailView) : BasePresenter3<SpecialRepository, SpecialDetailView>(view) {
    /**
     * Each key is a section label, and its value holds that section's entries.
     */
    private val mMap: LinkedHashMap<String, ArrayList<SpecialMultiEntity<*>>> by lazy { LinkedHashMap<String, ArrayList<SpecialMultiEntity<*>>>() }
    private val mDatas: ArrayList<SpecialMultiEntity<*>> by lazy { ArrayList<SpecialMultiEntity<*>>() }
    fun loadSpecialDetail() {
        request(mRepository.getSpecialDetail(mView.id), object : ResultCallback2<SpecialDetailBean,Error> {
            override fun onRemoteResultSuccess(bean: SpecialDetailBean?) {

                if(bean != null){
                    bean.special?.also {
                        mView.bindSpecial(it)
                    }
                    bean.share?.also {
                        mView.setShareEntity(it)
                    }
                    addEntities(1, bean.newsList)
                    addEntities(24, bean.caseList)
                    addEntities(5, bean.videoList)
                    addEntities(13, bean.noteList)
                    if (!bean.orderList.isNullOrEmpty()) {
                        // Reordering only matters when at least two sections exist.
                        if (!mMap.keys.isEmpty()&& mMap.keys.size>1) {
                            val temp = LinkedHashMap<String, java.util.ArrayList<SpecialMultiEntity<*>>>()
                            // reorder the sections by the server's order list
                            var typeStr = ""
                            bean.orderList?.forEach {
                                when (it.entityType) {
                                    1 -> typeStr = "文章"
                                    2 -> typeStr = "美图"
                                    5 -> typeStr = "视频"
                                    10 -> typeStr = "问答"
                                    13 -> typeStr = "帖子"
                                    24 -> typeStr = "案例"
                                }
                                // Sections named in orderList are moved into temp in that order.
                                // Types the server lists without a matching section add nothing.
                                mMap[typeStr]?.also { section ->
                                    temp.put(typeStr, section)
                                }
                                mMap.remove(typeStr)
                            }
                            // Sections the order list did not mention follow, keeping their
                            // original insertion order.
                            temp.putAll(mMap)
                            // mMap is a lazy val and cannot be reassigned, so its contents are
                            // replaced in place.
                            mMap.clear()
                            mMap.putAll(temp)
                        }
                    }
                    if(mMap.values.isNotEmpty()){
                        mMap.values.forEach {
                            // Sections are flattened into mDatas in map order, which is the server
                            // order when one was applied.
                            mDatas.addAll(it)
                        }
                        if (mDatas.size > 7) {
                            // only the first 7 items are shown, followed by a marker entry
                            mDatas.add(7, SpecialMultiEntity<Any>(true, -1))
                            mView.setListData(mDatas.subList(0, 8))
                        } else {
                            mView.setListData(mDatas)
                        }
                    }
                    }

                }

            override fun onRemoteResultFail(e: Error?) {

            }
        })
    }

    fun addEntities(type: Int, content: List<*>?) {
        // Null or empty lists add no section, so mMap never holds an empty list.
        if (content != null&& content.isNotEmpty()) {
            val typeList = ArrayList<SpecialMultiEntity<*>>()
            val list = content.map {
                when (type) {
                    5 -> return@map SpecialMultiEntity(it, 5)
                    // Posts get a layout type from toMultiEntity instead of a fixed 13.
                    13 -> return@map toMultiEntity(it as PostEntity)
                    else -> return@map SpecialMultiEntity(it, type)
                }
            }
            typeList.addAll(list)
            val key = when (type) {
                1 -> "文章"
                2 -> "美图"
                5 -> "视频"
                10 -> "问答"
                13 -> "帖子"
                24 -> "案例"
                else -> ""
            }
            // Sections are keyed by label, and LinkedHashMap keeps insertion order. Calling again
            // with the same type replaces that section in place.
            mMap.put(key, typeList)
        }
    }

    fun openPostDetail(id: String) {
        mView.context.startActivity(PostDetailActivity.createIntent(mView.context, id))

    }

    fun openQaDetail(id: String) {
        mView.context.startActivity(QADetailActivity.createIntent(mView.context, id))

    }

    fun openMultiPicDetail(id: String) {
        mView.context.startActivity(MultiPicDetailActivity.createIntent(mView.context, id))
    }
    fun loadDatasUpTo(upTo: Int) {
        // The entries after the footer at upTo: the rest of the list that replaces it.
        val datas = mDatas.drop(upTo+1)
        mView.replaceRestData(upTo, datas)
    }

    fun loadSpecialRecords() {
        request(mRepository.getSpecialRecords(mView.id), object : ResultCallback2<RecordsBaseEntity<SpecialEntity>,Error> {

            override fun onRemoteResultSuccess(bean: RecordsBaseEntity<SpecialEntity>?) {
                if(bean != null&&bean.success){
                mView.showOtherSpecials(bean.records)
                }
            }

            override fun onRemoteResultFail(e: Error?) {

            }
        })
    }

    fun toMultiEntity(data: PostEntity): SpecialMultiEntity<PostEntity> {
        // Order of the checks matters: displayType 1 wins over images, exactly three images win
        // over the single-image layout, and a post with neither falls back to type 13.
        val type = when {
            data.displayType == 1 -> 42
            data.imageList?.isNotEmpty() == true && data.imageList?.size == 3 -> 41
            data.imageList?.isNotEmpty() == true || data.coverImageUrl.isNotEmpty() -> 40
            else -> 13
        }
        return SpecialMultiEntity(data, type)
    }

}
