/*
 * Turns one diary-detail request into two lists for the view. Consecutive notes that share a stage
 * merge into one section, and every picture also goes, in note order, into a flat list. A failure
 * sends both lists empty.
 */
package com.selsavex.zixun

import com.selsavex.zixun.model.diary.AtlasItem
import com.selsavex.zixun.model.diary.AtlasListEntity
import com.selsavex.zixun.model.diary.DiaryDetailEntity

/**
 * The diary atlas's presenter: loads the diary and hands its pictures to the screen grouped by
 * the stage of the notes they belong to (the atlas browser's list is the same pictures in order).
 */
class DiaryAtlasPresenter(view: DiaryAtlasView) : BasePresenter<DiaryModel, DiaryAtlasView>(DiaryModel(), view) {

    fun fetchAtlasList() {
        request(mRepository.fetchDiaryDetail(mView.getDiaryId()), object : RemoteRequest.ResultCallback2<DiaryDetailEntity, Error> {
            override fun onRemoteResultSuccess(entity: DiaryDetailEntity?) {
                val atlasList = ArrayList<AtlasListEntity>()
                val imageList = ArrayList<AtlasItem>()
                // Notes without pictures are dropped first, so they cannot split a run of one
                // stage, and the !! below always find a non-null content and image list.
                entity?.item?.diaryInfoList
                        ?.filter { !it.content?.imageList.isNullOrEmpty() }
                        ?.forEach { note ->
                            val items = note.content!!.imageList!!.map { AtlasItem(note.stage, note.content?.text ?: "", it) }
                            val last = atlasList.lastOrNull()
                            // Only the last section is compared, so stages merge only when
                            // adjacent: notes with stages A, A, B, A give three sections, A, B and
                            // A.
                            if (last != null && last.stage == note.stage) {
                                last.images.addAll(items)
                            } else {
                                // A mutable copy, so later notes of the same stage can be appended
                                // to this section.
                                atlasList.add(AtlasListEntity(note.stage, items.toMutableList()))
                            }
                            imageList.addAll(items)
                        }
                mView.showAtlasList(atlasList, imageList)
            }

            override fun onRemoteResultFail(exception: Error?) {
                mView.showAtlasList(emptyList(), ArrayList())
            }
        })
    }
}
