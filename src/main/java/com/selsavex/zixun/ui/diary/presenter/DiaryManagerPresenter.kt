package com.selsavex.zixun.ui.diary.presenter

import android.app.Activity
import android.content.Intent
import com.selsavex.zixun.BasePresenter3
import com.selsavex.zixun.DiaryModel
import com.selsavex.zixun.DiaryView2
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.model.BaseEntity
import com.selsavex.zixun.model.ImageEntity
import com.selsavex.zixun.model.diary.AtlasItem
import com.selsavex.zixun.model.diary.DiaryDetailEntity
import com.selsavex.zixun.model.post.NoteItem
import com.selsavex.zixun.model.post.PostContentEntity
import com.selsavex.zixun.model.post.PostEntity
import com.selsavex.zixun.ui.diary.DiaryAtlasBrowseActivity
import com.selsavex.zixun.ui.diary.DiaryCreationActivity
import com.selsavex.zixun.ui.diary.DiaryEditActivity
import com.selsavex.zixun.ui.post.PosterPreviewActivity
import java.util.UUID

class DiaryManagerPresenter(view: DiaryView2) : BasePresenter3<DiaryModel, DiaryView2>(view) {
    /**
     * Random name made once per presenter and reused on every later access.
     */
    private val cacheFileName: String by lazy {
        UUID.randomUUID().toString()
    }
    lateinit var diaryItem: PostEntity
    private lateinit var diaryId: String

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 789: diary edited, 678: diary record created
        if (resultCode == Activity.RESULT_OK && (requestCode == 789 || requestCode == 678)) {
            mView.activity.setResult(Activity.RESULT_OK)
            loadDiaryDetail(diaryId)
        }
    }

    /**
     * Stored so onActivityResult can reload the same diary; must be called before that result
     * arrives.
     */
    fun loadDiaryDetail(diaryId: String) {
        this.diaryId = diaryId
        mView.showLoading()
        execute(model.fetchDiaryDetail(diaryId), object : RemoteRequest.ResultCallback2<DiaryDetailEntity, Error> {
            override fun onRemoteResultSuccess(entity: DiaryDetailEntity?) {
                if (entity != null && entity.isSuccess) {
                    // diaryItem is lateinit, so the open and preview methods need this success to
                    // have happened first.
                    diaryItem = entity.item
                    mView.setDiary(diaryItem)
                    mView.notifyDataChanged()
                } else {
                    ToastUtils3.show("获取日记详情失败(${entity?.message})")
                }
            }

            override fun onRemoteResultFail(exception: Error?) {
                ToastUtils3.show("获取日记详情失败($exception)")
            }
        })
    }

    fun openEditDiary() {
        mView.activity.let { it.startActivityForResult(DiaryEditActivity.createIntent(it, diaryItem.id, ""), 789) }
    }

    fun openDiaryCreation() {
        mView.activity.let { it.startActivityForResult(DiaryCreationActivity.createIntent(it, diaryItem.id, true), 678) }
    }

    fun openAtlasBrowser(imgEntity: ImageEntity) {
        // focusedIndex counts only images from notes that have any, matching positions in
        // atlasList; stays 0 if imgEntity is not found.
        var focusedIndex = 0
        var index = 0
        val atlasList = ArrayList<AtlasItem>()

        diaryItem.diaryInfoList
                ?.filter { !it.content?.imageList.isNullOrEmpty() }
                ?.forEach { item ->
                    item.content?.imageList?.forEach {
                        // With equal images, the last match wins.
                        if (it == imgEntity) {
                            focusedIndex = index
                        }
                        atlasList.add(AtlasItem(item.stage, item.content?.text ?: "", it))
                        index++
                    }
                }
        // Skipped when no note has images, so the browser never opens empty.
        if (atlasList.isNotEmpty()) {
            mView.activity.startActivity(DiaryAtlasBrowseActivity.createIntent(mView.context, atlasList, null, focusedIndex))
        }
    }

    fun previewPoster() {
        mView.activity.let { it.startActivity(PosterPreviewActivity.newIntent(it, diaryItem.toPostEntity())) }
    }

    // Fills the post content with the stage, text and images of every diary note
    private fun PostEntity.toPostEntity(): PostEntity {
        val contentList = ArrayList<PostContentEntity>()
        this.diaryInfoList?.forEach { item ->
            contentList.add(PostContentEntity().also {
                it.type = 4
                it.text = item.stage
            })
            contentList.add(PostContentEntity().also {
                it.type = 1
                it.text = item.content?.text
            })

            item.content?.imageList?.forEach { image ->
                contentList.add(PostContentEntity().also {
                    it.type = 2
                    it.url = image.url
                    it.width = image.width
                    it.height = image.height
                })
            }

        }
        // Replaces any existing content.
        this.content = contentList

        return this
    }

    /**
     * callback runs only on a successful delete; progress is dismissed on every outcome.
     */
    fun deleteNote(item: NoteItem, callback: () -> Unit) {
        mView.showProgress()
        execute(model.deleteNote(item.id), object : RemoteRequest.ResultCallback2<BaseEntity, Error> {
            override fun onRemoteResultSuccess(entity: BaseEntity?) {
                mView.dismissProgress()
                if (entity != null && entity.isSuccess) {
                    ToastUtils3.show("删除成功")
                    callback.invoke()
                } else {
                    ToastUtils3.show("删除失败(${entity?.message})")
                }
            }

            override fun onRemoteResultFail(exception: Error?) {
                mView.dismissProgress()
                ToastUtils3.show("删除失败($exception)")
            }
        })
    }

    fun editNote(t: NoteItem) {
        // Uses the same request code as whole-diary edits, so its result also triggers a reload.
        mView.activity.startActivityForResult(DiaryEditActivity.createIntent(mView.activity, t.diaryId, t.id), 789)
    }
}
