package com.selsavex.zixun.ui.diary.presenter

import android.app.Activity
import android.content.Intent
import androidx.core.content.ContextCompat
import kotlin.properties.Delegates
import com.selsavex.core.model.RecordsBaseEntity
import com.selsavex.core.model.TBaseEntity
import com.selsavex.zixun.BasePresenter3
import com.selsavex.zixun.DiaryEditView
import com.selsavex.zixun.DiaryModel
import com.selsavex.zixun.DiaryRemote
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.model.ImageEntity
import com.selsavex.zixun.model.diary.DiaryDetailEntity
import com.selsavex.zixun.model.post.NoteContent
import com.selsavex.zixun.model.post.NoteItem
import com.selsavex.zixun.model.post.PostContentEntity
import com.selsavex.zixun.ui.diary.DiaryManagerActivity
import com.selsavex.zixun.ui.post.PosterPreviewActivity
import com.selsavex.zixun.util.CheckMd5Manager
import com.quavavo.o2o.R
import java.io.File

class DiaryEditPresenter(private val editView: DiaryEditView) : BasePresenter3<DiaryModel,DiaryEditView>(editView), CheckMd5Manager.CheckMd5Listener {

    private lateinit var noteItem: NoteItem
    var isDraftSaved:Boolean = false
    private var isPublishing = false

    lateinit var mStage:String
    lateinit var mContent:String
    lateinit var mCallback:Function2<Error?,TBaseEntity<NoteItem>?,Unit>
    var mStatus: Int by Delegates.notNull()
    private val handler by lazy(DiaryEditPresenterHandlerClosure2)

    /**
     * The runnable reposts itself after each run, so auto-save repeats every 30 s until
     * stopAutoSave or exitEditor removes it. It saves nothing while a publish is on its way, whose
     * pending check and upload share the fields that a save would overwrite.
     */
    private val autoSaveRunnable = object :Runnable{
        override fun run() {
            kotlin.io.println("auto save to draftbox")
            if(!isPublishing) saveToDraftboxInBackground()
            handler.postDelayed(this,30*1000)
        }
    }

    private val publishCallback = fun (error:Error?,entity:TBaseEntity<NoteItem>?){
        mView.dismissProgress()
        isPublishing = false
        if(entity == null){
            ToastUtils3.show("发布失败("+error+")")
        }else {
            if (entity.success) {
                ToastUtils3.showWithIcon("发布成功",ContextCompat.getDrawable(mView.context,R.mipmap.ic_diary_info_publish_success))
                // CLEAR_TOP brings back an existing manager screen for this diary instead of
                // stacking a new one.
                mView.activity.startActivity(DiaryManagerActivity.navigator.createIntent(mView.activity,entity.result!!.diaryId).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                })
                mView.activity.setResult(Activity.RESULT_OK)
                mView.activity.finish()
            }else{
                ToastUtils3.show("发布失败(${entity.message})")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == 1001){
                mView.activity.setResult(Activity.RESULT_OK)
                mView.activity.finish()
            }
        }
    }

    /**
     * An empty id loads the diary's first stored note through DiaryRemote.load. A failed or empty
     * result falls back to a blank NoteItem with status 0, which noteItem also holds while the load
     * is on its way, so it is always set before the editor is used. A non-empty id loads that exact
     * note instead, with the same fallback when that load fails.
     */
    fun loadNote(diaryId: String, id: String) {
        noteItem = NoteItem(diaryId = diaryId, status = 0)
        if(id.isEmpty()) {
            mView.showLoading()
            requestRemote(DiaryRemote.load(model, diaryId, 0, 1, 2, null), object : RemoteRequest.ResultCallback2<RecordsBaseEntity<NoteItem>, Error> {
                override fun onRemoteResultFail(error: Error) {
                    noteItem = NoteItem(diaryId = diaryId, status = 0)
                    mView.hideLoading()
                }

                override fun onRemoteResultSuccess(entity: RecordsBaseEntity<NoteItem>?) {
                    if(entity == null || !entity.success){
                        noteItem = NoteItem(diaryId = diaryId, status = 0)
                        mView.hideLoading()
                    }else{
                        if(entity.records == null || entity.records!!.isEmpty()){
                            noteItem = NoteItem(diaryId = diaryId, status = 0)
                            mView.hideLoading()
                        }else{
                            noteItem = entity.records!![0]
                            mView.setStage(noteItem.stage)
                            mView.setContent(noteItem.content?.text ?: "")
                            mView.setImageList(noteItem.content?.imageList ?: emptyList())
                            mView.hideLoading()
                        }
                    }
                }
            })
        }else{
            mView.showLoading()
            requestRemote(model.getNoteDetail(id),object :RemoteRequest.ResultCallback2<TBaseEntity<NoteItem>,Error>{
                override fun onRemoteResultFail(error: Error) {
                    noteItem = NoteItem(diaryId = diaryId, status = 0)
                    mView.hideLoading()
                    ToastUtils3.show("获取详情失败($error)")
                }

                override fun onRemoteResultSuccess(entity: TBaseEntity<NoteItem>?) {
                    mView.hideLoading()
                    if(entity == null || !entity.success){
                        noteItem = NoteItem(diaryId = diaryId, status = 0)
                        ToastUtils3.show("获取详情失败(${entity?.message})")
                    }else{
                        noteItem = entity.result!!
                        mView.setStage(noteItem.stage)
                        mView.setContent(noteItem.content?.text ?: "")
                        mView.setImageList(noteItem.content?.imageList ?: emptyList())
                    }
                }
            })
        }
    }

    fun exitEditor() {
        // Auto-save is cancelled first so that it cannot fire while the exit dialog is open or
        // after a save has begun.
        handler.removeCallbacks(autoSaveRunnable)
        if(isNoteChanged()){
            // RESULT_OK is set before the user chooses, so the caller is told about a change
            // whether the user saves or discards.
            mView.activity.setResult(Activity.RESULT_OK)
            mView.confirmExit {isSave->
                run {
                    if(isSave){
                        saveToDraftBox()
                    }else{
                        isDraftSaved = true
                        mView.activity.finish()
                    }
                }
            }
        }else{
            mView.activity.finish()
        }
    }

    /**
     * Any image whose url does not start with "http" has not been uploaded yet, so it always
     * counts as a change. Otherwise stage, text and image count must all match the loaded note.
     * When the counts are equal, a change exists only if some edited url is missing from the
     * original list. For example, [a, b] edited to [b, c] leaves {c} after subtracting, so it
     * counts as changed, while a reorder to [b, a] does not.
     */
    private fun isNoteChanged():Boolean{
        if(mView.getStage() == noteItem.stage
                && mView.getContent() == noteItem.content?.text ?: ""
                && mView.getImageList().all { it.url.startsWith("http")}){
            if(mView.getImageList().size == noteItem.content?.imageList?.size ?: 0){
                val originImageList = noteItem.content?.imageList
                val editImageList = mView.getImageList()
                if(originImageList == null || originImageList.isEmpty()){
                    return mView.getImageList().isNotEmpty()
                }else{
                    val difference = editImageList.map { it.url }.subtract(originImageList.map { it.url }).isNotEmpty()
                    return difference
                }
            }else{
                return true
            }
        }else{
            return true
        }
    }

    fun preview() {
        mView.showProgress()
        requestRemote(model.getDiaryDetail(noteItem.diaryId),object :RemoteRequest.ResultCallback2<DiaryDetailEntity,Error>{
            override fun onRemoteResultFail(error: Error) {
                mView.dismissProgress()
                ToastUtils3.show("预览失败($error)")
            }

            override fun onRemoteResultSuccess(entity: DiaryDetailEntity?) {
                mView.dismissProgress()
                if(entity == null || !entity.isSuccess){
                    ToastUtils3.show("预览失败(${entity?.message})")
                }else{
                    // Any stored copy of this note is removed so that it is not shown twice. The
                    // edited, unsaved version is then put at index 0.
                    if(noteItem.id.isNotEmpty()){
                        val indexOfFirst = entity.item.diaryInfoList?.indexOfFirst { it.id == noteItem.id } ?: -1
                        if(indexOfFirst > -1){
                            entity.item.diaryInfoList?.removeAt(indexOfFirst)
                        }
                    }
                    val item = NoteItem(id = noteItem.id, diaryId = noteItem.diaryId, stage = mView.getStage(), status = noteItem.status, content = NoteContent(mView.getContent(),mView.getImageList()))
                    if(entity.item.diaryInfoList == null){
                        entity.item.diaryInfoList = arrayListOf(item)
                    }else{
                        entity.item.diaryInfoList!!.add(0,item)
                    }
                    isDraftSaved = true
                    val postEntity = entity.item
                    // flatten every diary entry into poster blocks: stage title, text, then its images
                    val contentList = ArrayList<PostContentEntity>()
                    // Each entry becomes a block of type 4 holding the stage, a block of type 1
                    // holding the text, and one block of type 2 for each image, in that order.
                    postEntity.diaryInfoList?.forEach { diaryItem ->
                        contentList.add(PostContentEntity().apply {
                            type = 4
                            text = diaryItem.stage
                        })
                        contentList.add(PostContentEntity().apply {
                            type = 1
                            text = diaryItem.content?.text
                        })
                        diaryItem.content?.imageList?.forEach { image ->
                            contentList.add(PostContentEntity().apply {
                                type = 2
                                url = image.url
                                width = image.width
                                height = image.height
                            })
                        }
                    }
                    postEntity.content = contentList
                    // Request code 1001 is matched in onActivityResult. An OK result from the
                    // preview closes this editor as well.
                    mView.activity.startActivityForResult(PosterPreviewActivity.newDiaryIntent(mView.context,postEntity,item),1001)
                }
            }
        })
    }

    fun stopAutoSave() {
        handler.removeCallbacks(autoSaveRunnable)
    }

    override fun getFilePaths(): MutableList<String> {
        val result = ArrayList<String>()
        mView?.getImageList()?.forEach {
            if(!it?.url.isNullOrEmpty()){
                result.add(it?.url!!)
            }
        }
        return result
    }

    fun publish() {
        // Publishing sends status 1. Draft saves keep the note's current status.
        isPublishing = true
        submitDiary(mView.getStage(),mView.getContent(),mView.getImageList(),1,publishCallback)
    }

    /**
     * Local images need an MD5 check and an upload first. The arguments are stored in fields
     * because onValid runs later through the CheckMd5Listener and reads them there. When every
     * image is already remote, the request is sent directly with those urls.
     */
    private fun submitDiary(stage: String, content: String, imageList: List<ImageEntity>, status: Int, callback: Function2<Error?, TBaseEntity<NoteItem>?, Unit>) {
        val localImageList = imageList.filter { !it.url.startsWith("http") }
        if (localImageList.isNotEmpty()) {
            mStage = stage
            mContent = content
            mStatus = status
            mCallback = callback
            // isDraftSaved is set after preview or after discarding the note on exit. It decides
            // the second argument given to the MD5 check.
            CheckMd5Manager.instance.checkMd5WithToast(this,!isDraftSaved)
        } else {
            requestPublish(noteItem.diaryId, noteItem.id, stage, content, imageList.filter { it.url.startsWith("http") }.toTypedArray(), status, callback)
        }
    }

    override fun onInvalid() {
        isPublishing = false
        mView.dismissProgress()
    }

    /**
     * The image list is read again from the view, not taken from the list passed to submitDiary.
     * The request is sent with the newly uploaded images first, followed by the images that were
     * already remote, so the original order is not kept.
     */
    override fun onValid() {
        mView.dismissProgress()
        val localImageList = mView.getImageList().filter { !it.url.startsWith("http") }
        if (localImageList.isNotEmpty()) {
            uploadLocalImages(localImageList,fun(result:Boolean, message: String?, error: Error?, newImageList: List<ImageEntity>?){
                if(result){
                    val result = newImageList!!.toMutableList()
                    result.addAll(mView.getImageList().filter { it.url.startsWith("http") })
                    requestPublish(noteItem.diaryId, noteItem.id, mStage, mContent, result.toTypedArray(), mStatus,mCallback)
                }else{
                    // The upload failure goes to the same callback as a request error. If there is
                    // no Error object, one is built from the message.
                    mCallback.invoke(error ?: Error(message), null)
                }
            })
        }
    }

    override fun onUploadStart() {
        mView.showProgress()
    }

    override fun onUploadFailed() {
        isPublishing = false
        mView.dismissProgress()
    }

    private fun requestPublish(diaryId: String, id: String, stage: String, content: String, imageList: Array<ImageEntity>, status: Int, callback: Function2<Error?, TBaseEntity<NoteItem>?, Unit>) {
        mView.showProgress()
        requestRemote(model.publishDiary(diaryId, stage, content, imageList, id, status), NoteSaveCallback(callback))
    }

    private fun uploadLocalImages(imageList: List<ImageEntity>,callback:Function4<Boolean,String?, Error?, List<ImageEntity>?,Unit>){
        val tempFiles = ArrayList<File>()
        val paths = ArrayList<String>()
        imageList.forEach {
            if(it.url.startsWith("file://")){
                val substring = it.url.substring("file://".length)
                paths.add(substring)
            }else{
                paths.add(it.url)
            }
        }
        uploadFiles(paths,ImageUploadCallback(callback,tempFiles),tempFiles)
    }

    private fun saveToDraftBox() {
        submitDiary(mView.getStage(),mView.getContent(),mView.getImageList(), noteItem.status,callback = fun(e:Error?, entity:TBaseEntity<NoteItem>?){
            mView.dismissProgress()
            if(e != null){
                ToastUtils3.show("保存失败($e)")
            }else{
                if(entity != null && entity.success){
                    ToastUtils3.show("保存成功")
                    mView.activity.finish()
                }else{
                    ToastUtils3.show("保存失败(${entity?.message})")
                }
            }
        })
    }

    fun startAutoSave() {
        handler.postDelayed(autoSaveRunnable,30*1000)
    }

    private fun saveToDraftboxInBackground() {
        // An unchanged note makes no request. The runnable is still rescheduled after this
        // returns.
        if(!isNoteChanged()){
            println("note not changed")
            return
        }
        mView.showDraftSaving()
        val sentImageList = mView.getImageList()
        submitDiary(mView.getStage(),mView.getContent(),sentImageList, noteItem.status,callback = fun(e:Error?, entity:TBaseEntity<NoteItem>?){
            mView.dismissProgress()
            mView.hideSavingProgress()
            if(e != null){
                println("auto save draft err($e)")
            }else{
                if(entity != null && entity.success){
                    println("auto save draft done")
                    // The note returned by the server becomes the new baseline for isNoteChanged.
                    // Its image urls replace the local ones in the view, so later saves do not
                    // upload them again, unless the pictures changed while the save was on its way.
                    noteItem = entity.result!!
                    if (mView.getImageList() == sentImageList) mView.setImageList(noteItem.content?.imageList ?: emptyList())
                }else{
                    println("auto save draft err(${entity?.message})")
                }
            }
        })
    }
}
