package com.selsavex.zixun.ui.complaints.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.R
import com.selsavex.zixun.StatusBarUtil
import com.selsavex.zixun.DensityUtil
import com.selsavex.zixun.EventBus2
import com.selsavex.zixun.ComplaintEditPresenter
import androidx.core.content.ContextCompat
import com.selsavex.zixun.model.ImageEntity
import com.selsavex.zixun.model.ImageModelEntity
import com.selsavex.zixun.model.complaint.Attachment
import com.selsavex.zixun.model.complaint.Complaint
import com.selsavex.zixun.model.complaint.ComplaintCheckEntity
import com.selsavex.zixun.model.complaint.ComplaintDetailBasicEntity
import com.selsavex.zixun.model.complaint.ComplaintQuestionEntity
import com.selsavex.zixun.model.complaint.ComplaintRequirementEntity
import com.selsavex.zixun.model.complaint.ComplaintSaveEntity
import com.selsavex.zixun.model.complaint.Shop
import com.selsavex.zixun.model.post.VideoSignEntity
import com.selsavex.zixun.ComplaintEditView
import com.selsavex.zixun.AlbumActionSheet
import com.selsavex.zixun.ImageFileUtils2
import com.selsavex.zixun.ImagePicker
import com.selsavex.zixun.VideoPicker
import com.selsavex.zixun.ToastUtils3
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import com.selsavex.zixun.ComplaintPostedEvent
import com.selsavex.zixun.VideoSelectEvent
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.ui.ShowLargeImageActivity
import com.selsavex.zixun.ui.base.BaseActivity
import com.selsavex.zixun.ui.complaints.activity.adapter.PictureVideoAdapter
import com.selsavex.zixun.ui.dialog.ComplaintSwitchDFragment
import com.selsavex.zixun.ui.dialog.QuitComplaintDFragment
import com.selsavex.zixun.ui.dialog.SelectComplaintObjectDFragment
import com.selsavex.zixun.ui.dialog.SelectComplaintQuestionDFragment
import com.selsavex.zixun.ui.dialog.SubmitComplaintSuccessDFragment
import com.selsavex.zixun.util.CheckMd5Manager
import com.selsavex.zixun.widget.edittext.JiaEditText
import com.quavavo.o2o.R as AppR
import com.tencent.rtmp.ugc.TXRecordCommon

class EditComplaintActivity : BaseActivity<ComplaintEditPresenter>(), ComplaintEditView, EasyPermissions.PermissionCallbacks, CheckMd5Manager.CheckMd5Listener {

    private var complaintId: Int? = null
    private var albumDialog: AlbumActionSheet? = null
    private var shopList: List<Shop>? = null
    private var problemType: String? = null
    private var originalProblemType: String? = null
    private var requestType: String? = null
    private var originalRequestType: String? = null
    private var type: Int? = 1
    private var typeName: String? = null
    private var switchType: Int? = null
    private var viewCache: HashMap<Int, View?>? = null

    private var shopId: Int? = null
    private var submitContent: String? = null
    private var submitTitle: String? = null

    private val mAttachments: MutableList<Attachment> by lazy(EditComplaintActivityMAttachmentsClosure2)

    private val mProblemTypes: MutableList<String> by lazy(EditComplaintActivityMProblemTypesClosure2)

    private val mRequestTypes: MutableList<String> by lazy(EditComplaintActivityMRequestTypesClosure2)

    private val mPictureVideoAdapter: PictureVideoAdapter by lazy(EditComplaintActivityMPictureVideoAdapterClosure2)

    fun loadDetailIfEditing() {
        if (isEditing()) {
            presenter.loadDetail()
        }
    }

    fun requestShopList() {
        presenter.requestShopList()
    }

    fun requestProblemTypes() {
        presenter.requestProblemTypes()
    }

    fun requestRequirementTypes() {
        presenter.requestRequirementTypes()
    }

    fun submitComplaint() {
        presenter.submitComplaint()
    }

    fun uploadVideoFlow() {
        presenter.requestVideoSign()
    }

    fun uploadImages() {
        presenter.uploadImages()
    }

    /**
     * A complaint counts as being edited only when an id was supplied. Both null and -1, the
     * default read in initViews when the "id" extra is absent, mean a new entry.
     */
    fun isEditing(): Boolean = complaintId != null && complaintId != -1

    fun validateInput(): Boolean {
        problemType = (getCachedView(R.id.et_question) as EditText).text.toString()
        requestType = (getCachedView(R.id.et_requirement) as EditText).text.toString()
        submitTitle = (getCachedView(R.id.et_complaint_title) as JiaEditText).text.toString()
        submitContent = (getCachedView(R.id.et_describe) as JiaEditText).text.toString()
        // A shop must have been picked from the dialog. Text typed into et_object alone does not
        // set shopId.
        if (shopId == null) {
            ToastUtils3.showToast("请选择您的" + typeName + "对象")
            return false
        }
        // The question and requirement fields are required only for type 1. For other types those
        // rows are hidden in bindComplaint.
        if (type != null && type == 1 && (problemType == null || problemType?.isEmpty() == true)) {
            ToastUtils3.showToast(getString(AppR.string.txt_complaint_question_hint))
            return false
        }
        if (type != null && type == 1 && (requestType == null || requestType?.isEmpty() == true)) {
            ToastUtils3.showToast(getString(AppR.string.txt_complaint_requirement_hint))
            return false
        }
        // The title must be at least 5 characters long, which matches the hint set in
        // bindComplaint.
        if (submitTitle == null || submitTitle?.isEmpty() == true || submitTitle?.length!! < 5) {
            ToastUtils3.showToast("请概括您" + typeName + "的核心问题(不少于5个字)")
            return false
        }
        // The description must be at least 10 characters long. Its upper bound of 1000 is enforced
        // by setMaxLength in initViews.
        if (submitContent == null || submitContent?.isEmpty() == true || submitContent?.length!! < 10) {
            ToastUtils3.showToast(getString(AppR.string.txt_detail_describe_hint))
            return false
        }
        return true
    }

    fun submitForm() {
        if (validateInput()) {
            // Any attachment whose url is not an http address is still a local file, images and
            // video alike. Those files go through the MD5 check first. When every url is already
            // remote, the form is submitted directly.
            if (getPendingUploadPaths().isNotEmpty()) {
                CheckMd5Manager.instance.checkMd5(this)
            } else {
                submitComplaint()
            }
        }
    }

    fun updateTitle() {
        (getCachedView(R.id.tv_title) as TextView).setTextColor(ContextCompat.getColor(this, AppR.color.color_black))
        (getCachedView(R.id.tv_title) as TextView).text = getString(if (complaintId != null && complaintId != -1) AppR.string.txt_modify_info else AppR.string.txt_fill_in_info)
    }

    fun setupPictureVideoList() {
        (getCachedView(R.id.rv_picture_video) as RecyclerView).adapter = mPictureVideoAdapter
        //添加空布局
        var emptyView = layoutInflater.inflate(AppR.layout.layout_empty_upload_picture_video, null)
        mPictureVideoAdapter.setEmptyView(emptyView)
        emptyView.findViewById<View>(AppR.id.iv_add_picture_video).setOnClickListener {
            albumDialog?.show()

        }
        //添加尾部布局
        val footerView = layoutInflater.inflate(AppR.layout.item_picture_video, null)
        mPictureVideoAdapter.setFooterView(footerView)
        mPictureVideoAdapter.setFooterViewAsFlow(true)
        val cl_body = (getCachedView(R.id.cl_body) as ConstraintLayout).layoutParams as ViewGroup.MarginLayoutParams
        val rv_picture_video_layoutParams = (getCachedView(R.id.rv_picture_video) as RecyclerView).layoutParams as ViewGroup.MarginLayoutParams
        // Each tile is a third of the usable width. For example, on a 1080 px screen with margins
        // 16+16+8+8 the usable width is 1032 px, giving tiles of 344 px.
        val width = DensityUtil.getScreenWidth() - (cl_body.marginStart + cl_body.marginEnd + rv_picture_video_layoutParams.marginStart + rv_picture_video_layoutParams.marginEnd)
        val itemSize = width / 3
        footerView.layoutParams.width = itemSize
        var ivPictureVideo = footerView.findViewById<JiaSimpleDraweeView>(AppR.id.iv_picture_video)
        var hierarchy = ivPictureVideo.getHierarchy();
        hierarchy.setPlaceholderImage(null)
        ivPictureVideo.setActualImageResource(AppR.drawable.ic_upload_picture_video)
        var ivDel = footerView.findViewById<View>(AppR.id.iv_del)

        ivDel.visibility = View.GONE
        footerView.setOnClickListener {
            albumDialog?.show()

        }

        //设置点击事件
        mPictureVideoAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                AppR.id.iv_del -> {
                    mPictureVideoAdapter.removeAt(position)
                }
                AppR.id.iv_picture_video -> {
                    var list = mPictureVideoAdapter.data
                    var imageEntities = mutableListOf<ImageEntity>()

                    for (attachment in list) {
                        var imageEntity: ImageEntity = ImageEntity()
                        // For videos, the large viewer shows the cover as the image and keeps the
                        // video url separately for playback.
                        imageEntity.setUrl(if (attachment.type == 2) attachment.cover_url else attachment.url)
                        imageEntity.setVideo(attachment.type == 2)
                        imageEntity.setVideoUrl(attachment.url)
                        imageEntities.add(imageEntity)
                    }
                    startActivity(ShowLargeImageActivity.createListIntentAtIndexWithButton(this, ArrayList(imageEntities), position, false))
                }
            }
        }
        //监听是否已达到9个图片，如果是，则隐藏添加按钮
        mPictureVideoAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                if (mPictureVideoAdapter.data.size >= 9) {
                    mPictureVideoAdapter.removeFooterView(footerView)
                } else if (!mPictureVideoAdapter.hasFooterLayout()) {
                    mPictureVideoAdapter.setFooterView(footerView)
                }
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (mPictureVideoAdapter.data.size >= 9) {
                    mPictureVideoAdapter.removeFooterView(footerView)
                } else if (!mPictureVideoAdapter.hasFooterLayout()) {
                    mPictureVideoAdapter.setFooterView(footerView)
                }
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                if (mPictureVideoAdapter.data.size >= 9) {
                    mPictureVideoAdapter.removeFooterView(footerView)
                } else if (!mPictureVideoAdapter.hasFooterLayout()) {
                    mPictureVideoAdapter.setFooterView(footerView)
                }
            }
        })
    }

    fun hasInput(): Boolean {
        return if ((getCachedView(R.id.et_object) as EditText).text.toString().isNotEmpty()) {
            true
        } else if ((getCachedView(R.id.et_question) as EditText).text.toString().isNotEmpty()) {
            true
        } else if ((getCachedView(R.id.et_requirement) as EditText).text.toString().isNotEmpty()) {
            true
        } else if ((getCachedView(R.id.et_complaint_title) as JiaEditText).text.toString().isNotEmpty()) {
            true
        } else if ((getCachedView(R.id.et_describe) as JiaEditText).text.toString().isNotEmpty()) {
            true
        } else if (mAttachments.isNotEmpty()) {
            true
        } else {
            false
        }
    }

    /**
     * Resetting complaintId to null makes the form a new entry after a type switch, even if it
     * started as an edit.
     */
    fun clearForm() {
        mAttachments.clear()
        complaintId = null
        problemType = null
        originalProblemType = null
        requestType = null
        originalRequestType = null
        shopId = null
        submitContent = null
        submitTitle = null
        (getCachedView(R.id.et_object) as EditText).setText("")
        (getCachedView(R.id.et_question) as EditText).setText("")
        (getCachedView(R.id.et_requirement) as EditText).setText("")
        (getCachedView(R.id.et_complaint_title) as JiaEditText).setText("")
        (getCachedView(R.id.et_describe) as JiaEditText).setText("")
        mPictureVideoAdapter.setList(null)
    }

    @SuppressLint("SetTextI18n")
    fun bindComplaint(data: Complaint? = null) {
        data?.let {
            var list = it.attachment_list
            if (list == null) {
                list = mutableListOf()
            }
            // A null or empty attachment list from the server leaves any current attachments in
            // place rather than clearing them.
            if (list.isNotEmpty()) {
                mAttachments.clear()
                mAttachments.addAll(list)
            }
            problemType = it.problem_type
            originalProblemType = it.problem_type
            requestType = it.request_type
            originalRequestType = it.request_type
            shopId = it.shop_id
            submitContent = it.submit_content
            submitTitle = it.submit_title
            type = it.type
        }
        //type: 1 投诉  2 表扬

        typeName = when (type) {
            1 -> {
                getString(AppR.string.txt_complaint)
            }
            2 -> {
                getString(AppR.string.txt_praise)
            }
            else -> {
                getString(AppR.string.txt_complaint)
            }
        }
        val imageRes =
            when (type) {
                1 -> {
                    AppR.drawable.ic_edit_complaint
                }
                2 -> {
                    AppR.drawable.ic_edit_praise
                }
                else -> {
                    AppR.drawable.ic_edit_complaint
                }
            }
        // The prompt to fill in info is shown only for new entries. tv_edit_other offers to switch
        // to the opposite type.
        if (complaintId == null || complaintId == -1) { //新建，显示信息完善提示
            (getCachedView(R.id.cl_fill_info) as ConstraintLayout).visibility = View.VISIBLE
            ViewUtils.setDrawableRight(getCachedView(R.id.tv_fill_info) as TextView, imageRes)
            (getCachedView(R.id.tv_fill_info) as TextView).text = "$typeName" + "信息完善"
            (getCachedView(R.id.tv_edit_other) as TextView).text = when (type) {
                1 -> {
                    "我要表扬"
                }
                2 -> {
                    "我要投诉"
                }
                else -> {
                    "我要表扬"
                }
            }
        } else { //编辑，隐藏信息完善提示
            (getCachedView(R.id.cl_fill_info) as ConstraintLayout).visibility = View.GONE
        }
        (getCachedView(R.id.tv_object) as TextView).text = "$typeName" + "对象"
        (getCachedView(R.id.et_object) as EditText).hint = "请选择您的" + typeName + "对象"
        (getCachedView(R.id.et_object) as EditText).setText(data?.shop_name)
        if (type != null && type == 1) {
            (getCachedView(R.id.cl_question) as ConstraintLayout).visibility = View.VISIBLE
            (getCachedView(R.id.cl_requirement) as ConstraintLayout).visibility = View.VISIBLE
        } else {
            (getCachedView(R.id.cl_question) as ConstraintLayout).visibility = View.GONE
            (getCachedView(R.id.cl_requirement) as ConstraintLayout).visibility = View.GONE
        }
        (getCachedView(R.id.et_question) as EditText).setText(data?.problem_type)
        (getCachedView(R.id.et_requirement) as EditText).setText(data?.request_type)
        (getCachedView(R.id.tv_complaint_title) as TextView).text = "$typeName" + "标题"
        (getCachedView(R.id.et_complaint_title) as JiaEditText).hint = "请概括您" + typeName + "的核心问题(不少于5个字)"
        (getCachedView(R.id.et_complaint_title) as JiaEditText).setText(data?.submit_title)
        (getCachedView(R.id.et_describe) as JiaEditText).setText(data?.submit_content)
        // An empty list still triggers a refresh so the empty view and footer state are
        // recalculated.
        if (mAttachments.isNotEmpty()) {
            mPictureVideoAdapter.setList(mAttachments)
        } else {
            ViewUtils.notifyAdapter(mPictureVideoAdapter)
        }
        (getCachedView(R.id.tv_submit_complaint) as TextView).text = "提交" + typeName

    }

    fun showSwitchDialog() {
        val fragment = ComplaintSwitchDFragment.newInstance(type)
        fragment.setListener(object : ComplaintSwitchDFragment.OnTypeSelectedListener {
            override fun onSelected(type: Int) {
                // Switching with unsaved input asks for confirmation first. The target type is
                // kept in switchType until the dialog's "switch" tag comes back.
                if (hasInput()) {
                    switchType = type
                    showQuitDialog("switch")
                } else {
                    this@EditComplaintActivity.type = type
                    clearForm()
                    bindComplaint()
                }
            }

        })
        showDialogFragment(fragment)
    }

    fun showQuitDialog(tag: String? = null) {
        val fragment = QuitComplaintDFragment.newInstance(tag)
        fragment.setListener(object : QuitComplaintDFragment.ConfirmListener {
            override fun onConfirm(tag: String?) {
                // The "switch" tag means the dialog was opened for a type change. Any other tag,
                // including null from the back button, closes the screen.
                if (tag == "switch") {
                    this@EditComplaintActivity.type = switchType
                    clearForm()
                    bindComplaint()
                } else {
                    this@EditComplaintActivity.finish()
                }
            }
        })
        showDialogFragment(fragment)
    }

    fun showSelectObjectDialog() {
        val fragment = SelectComplaintObjectDFragment.newInstance((getCachedView(R.id.tv_object) as TextView).text.toString(), shopList, shopId)
        fragment.listener = object : SelectComplaintObjectDFragment.OnShopSelectedListener {
            override fun onShopSelected(bean: Shop) {
                shopId = bean.shop_id
                (getCachedView(R.id.et_object) as EditText).setText(bean.shop_name)
            }

        }
        showDialogFragment(fragment)
    }

    fun showSelectQuestionDialog() {
        val fragment = SelectComplaintQuestionDFragment.newInstance((getCachedView(R.id.tv_question) as TextView).text.toString(), mProblemTypes, problemType, originalProblemType)
        fragment.listener = object : SelectComplaintQuestionDFragment.OnQuestionSelectedListener {
            override fun onSelect(question: String, isKeepInput: Boolean) {
                // With isKeepInput, the chosen text also becomes the original value passed to the
                // next dialog.
                if (isKeepInput) {
                    originalProblemType = question
                }
                problemType = question
                (getCachedView(R.id.et_question) as EditText).setText(question)
            }
        }
        showDialogFragment(fragment)
    }

    fun showSelectRequirementDialog() {
        val fragment = SelectComplaintQuestionDFragment.newInstance((getCachedView(R.id.tv_requirement) as TextView).text.toString(), mRequestTypes, requestType, originalRequestType)
        fragment.listener = object : SelectComplaintQuestionDFragment.OnQuestionSelectedListener {
            override fun onSelect(requirement: String, isKeepInput: Boolean) {
                if (isKeepInput) {
                    originalRequestType = requirement
                }
                requestType = requirement
                (getCachedView(R.id.et_requirement) as EditText).setText(requirement)
            }
        }
        showDialogFragment(fragment)
    }

    fun showSubmitSuccessDialog() {
        val fragment = SubmitComplaintSuccessDFragment.newInstance()
        fragment.listener = object : SubmitComplaintSuccessDFragment.OnDismissListener {
            override fun onDismiss() {
                finish()
            }
        }
        showDialogFragment(fragment)
    }

    fun uploadVideo(entity: VideoSignEntity?) {
        presenter.uploadVideo(this, entity)
    }

    override fun getContentViewLayoutId(): Int = AppR.layout.activity_edit_complaint

    override fun initStatusBarColor() {
        StatusBarUtil.setStatusBarLight(this)
    }

    override fun initViews() {
        // getIntExtra falls back to -1 when no "id" extra was passed, so a new complaint ends up
        // with -1 rather than null.
        complaintId = this.intent?.getIntExtra("id", -1)
        type = this.intent?.getIntExtra("type", 1)
        // Only the default type 1 may be overridden by the "type" value in extraJson. A type 2
        // taken from the intent is always kept. If reading the JSON throws, or it yields null,
        // type falls back to 1.
        if (type == 1) {
            type = try {
                com.alibaba.fastjson.JSON.parseObject(openParams)?.getInteger("type") ?: 1
            } catch (e: Exception) {
                1
            }
        }
        // The title choice depends on complaintId, so complaintId must be set first.
        updateTitle()
        (getCachedView(R.id.et_complaint_title) as JiaEditText).maxLength = 18
        (getCachedView(R.id.et_complaint_title) as JiaEditText).textView = getCachedView(R.id.tv_complaint_title_length) as TextView
        (getCachedView(R.id.et_describe) as JiaEditText).maxLength = 1000
        (getCachedView(R.id.et_describe) as JiaEditText).textView = getCachedView(R.id.tv_describe_length) as TextView
        // The adapter, empty view and footer must exist before bindComplaint calls setList or
        // notifyAdapter on them.
        setupPictureVideoList()
        bindComplaint()
        // albumDialog stays null until this runs. The add buttons use albumDialog?.show(), so a
        // tap before this point does nothing.
        showAlbumActionSheetDialog()
    }

    override fun initData() {
        // The presenter must be assigned before any of the requests below use it.
        presenter = ComplaintEditPresenter(this)
        loadDetailIfEditing()
        requestShopList()
        requestProblemTypes()
        requestRequirementTypes()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request codes 120 and 121 match the @PermissionRequest codes on pickImage and pickVideo.
        // Code 1000 returns a "urlList" of image paths, which are added as type 1 attachments.
        if (requestCode == 120) {
            ImagePicker.onActivityResult(requestCode, this, this)
        } else if (requestCode == 121) {
            VideoPicker.onActivityResult(requestCode, this, this)
        } else if (requestCode == 1000) {
            var stringArrayListExtra = data?.getStringArrayListExtra("urlList")
            var list: MutableList<Attachment>? = null
            if (stringArrayListExtra != null) {
                list = mutableListOf()
                for (attachment in stringArrayListExtra) {
                    list.add(Attachment(1, url = attachment))
                }
            }
            if (list != null && list.isNotEmpty()) {
                mPictureVideoAdapter.addData(list)
            }
            //滑动到底部
            (getCachedView(R.id.nsv_scroll) as NestedScrollView).post {
                (getCachedView(R.id.nsv_scroll) as NestedScrollView).fullScroll(NestedScrollView.FOCUS_DOWN)
            }
        }
    }

    //缓存已查找过的控件
    fun getCachedView(viewId: Int): View? {
        // findViewById results are cached per id. A null result is stored but looked up again on
        // the next call.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache?.get(viewId)
        if (view == null) {
            view = findViewById(viewId)
            viewCache?.put(viewId, view)
        }
        return view
    }

    @OnClick(AppR.id.iv_back, AppR.id.cl_object, AppR.id.et_object, AppR.id.cl_question, AppR.id.et_question, AppR.id.cl_requirement, AppR.id.et_requirement, AppR.id.tv_edit_other, AppR.id.tv_submit_complaint)
    fun onClick(v: View) {
        var id = v.id
        when (id) {
            AppR.id.iv_back -> {
                var hasInput = hasInput()
                if (hasInput) {
                    showQuitDialog()
                } else {
                    finish()
                }
            }
            AppR.id.cl_object, AppR.id.et_object -> {
                // The object picker needs the shop list loaded by onCheckLoaded. Until that list
                // arrives, or if it is empty, a toast is shown instead.
                if (shopList == null || shopList?.isEmpty() == true) {
                    ToastUtils3.showToast("暂无数据")
                    return
                }
                showSelectObjectDialog()
            }
            AppR.id.cl_question, AppR.id.et_question -> {
                showSelectQuestionDialog()
            }
            AppR.id.cl_requirement, AppR.id.et_requirement -> {
                showSelectRequirementDialog()
            }
            AppR.id.tv_edit_other -> {
                showSwitchDialog()
            }
            AppR.id.tv_submit_complaint -> {
                submitForm()
            }
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        ImagePicker.onPermissionsDenied(requestCode, this)
        VideoPicker.onPermissionsDenied(requestCode, this)
    }

    @AfterPermissionGranted(120)
    fun pickImage() {
        ImagePicker.pickImage(this)
    }

    @AfterPermissionGranted(121)
    fun pickVideo() {
        VideoPicker.pickVideo(this)
    }

    fun showAlbumActionSheetDialog() {
        albumDialog = AlbumActionSheet(this).apply {
            title()?.text = getString(AppR.string.txt_open_album)
            image()?.text = getString(AppR.string.txt_image)
            video()?.text = getString(AppR.string.txt_video)
            cancel()?.text = getString(AppR.string.txt_cancel)
            setListener(object : AlbumActionSheet.OnActionListener {
                override fun titleOnClick(textView: TextView) {

                }

                override fun topOnClick(textView: TextView) {
                    // The picker is asked only for the slots left under the cap of 9. For example,
                    // with 4 items it may return 5 more.
                    ImagePicker.pickImages(this@EditComplaintActivity, this@EditComplaintActivity, 9 - mPictureVideoAdapter.data.size)
                    albumDialog?.dismiss()
                }

                override fun centerOnClick(textView: TextView) {
                    //获取视频是否已经添加
                    var hasVideo: Attachment? = null
                    for (attachment in mPictureVideoAdapter.data) {
                        if (attachment.type == 2) {
                            hasVideo = attachment
                            break
                        }
                    }
                    if (hasVideo == null) {
                        VideoPicker.selectVideo(this@EditComplaintActivity, this@EditComplaintActivity)
                    } else {
                        ToastUtils3.showToast(getString(AppR.string.txt_select_one_video_at_most))
                    }
                    albumDialog?.dismiss()
                }

                override fun bottomOnClick(textView: TextView) {
                    albumDialog?.dismiss()
                }

                override fun rootViewOnClick(view: View) {
                    albumDialog?.dismiss()
                }
            })
        }
    }

    override fun onSubmitError(error: Error?) {

    }

    override fun onSaveError(error: Error?) {

    }

    override fun onDeleteError(error: Error?) {

    }

    override fun onSaveSuccess(entity: ComplaintSaveEntity?) {
        // Listeners are notified, and the success dialog shown, only when the server reports
        // success. Dismissing that dialog finishes the activity.
        if (entity?.success == true) {
            EventBus2.getDefault().post(ComplaintPostedEvent())
            showSubmitSuccessDialog()
        }
    }

    override fun onVideoError(error: Error?) {

    }

    override fun onCheckLoaded(entity: ComplaintCheckEntity?) {
        shopList = entity?.data?.shop_list
    }

    override fun onSignError(error: Error?) {

    }

    override fun onLoadError(error: Error?) {

    }

    override fun onFinishError(error: Error?) {

    }

    override fun onUploadStart() {
        showProgress()
    }

    override fun onUploadFailed() {
        dismissProgress()
    }

    override fun onUploadSuccessDone() {
        dismissProgress()
    }

    override fun onDetailLoaded(entity: ComplaintDetailBasicEntity?) {
        bindComplaint(entity?.data)
    }

    /**
     * problem_type and request_type are sent only when non-empty. The id is sent only when
     * editing, so the server can tell an update from a new complaint. Attachments are sent as the
     * adapter's current list, which holds remote urls once uploads finish.
     */
    override fun getComplaintParams(): HashMap<String, Any?> {
        var complaintParams = super.getComplaintParams()
        if (mPictureVideoAdapter.data.isNotEmpty()) {
            complaintParams["attachment_list"] = mPictureVideoAdapter.data
        }
        if (isEditing()) {
            complaintParams["id"] = complaintId
        }
        if (!problemType.isNullOrEmpty()) {
            complaintParams["problem_type"] = problemType
        }
        if (!requestType.isNullOrEmpty()) {
            complaintParams["request_type"] = requestType
        }
        complaintParams["shop_id"] = shopId
        complaintParams["submit_content"] = submitContent
        complaintParams["submit_title"] = submitTitle
        complaintParams["type"] = type
        return complaintParams
    }

    /**
     * Only local image paths (type 1, non-empty, not http) are added to the base list. Videos are
     * uploaded separately through the video sign and publish flow.
     */
    override fun getUploadFilePaths(): ArrayList<String> {
        var paths = super.getUploadFilePaths()
        for (attachment in mPictureVideoAdapter.data) {
            if (attachment.type == 1) {
                if (attachment.url?.isNotEmpty() == true) {
                    if (attachment.url?.startsWith("http") == false) {
                        paths.add(attachment.url!!)
                    }
                }
            }
        }
        return paths
    }

    override fun onRequirementTypesLoaded(entity: ComplaintRequirementEntity?) {
        val requestTypeList = entity?.data?.request_type_list
        if (!requestTypeList.isNullOrEmpty()) {
            mRequestTypes.clear()
            mRequestTypes.addAll(requestTypeList)
        }
    }

    override fun onVideoPublished(result: TXRecordCommon.TXPublishResult?) {
        // A retCode of 0 means success. Only the first local video attachment gets the published
        // url and cover. The adapter allows at most one video, as enforced in centerOnClick.
        if (result != null && result.retCode == 0) {
            //拿到视频地址，开始上传Complaint
            for (attachment in mPictureVideoAdapter.data) {
                if (attachment.type == 2 && attachment.url?.isNotEmpty() == true && !attachment.url!!.startsWith("http")) {
                    attachment.url = result.videoURL
                    attachment.cover_url = result.coverURL
                    break
                }
            }
            submitComplaint()
        } else {
            ToastUtils3.showToast("视频上传失败，错误码：" + result?.retCode)
        }
    }

    override fun getIdParams(): HashMap<String, Any?> {
        var baseParams = super.getIdParams()
        baseParams.put("id", complaintId)
        return baseParams
    }

    override fun onQuestionTypesLoaded(entity: ComplaintQuestionEntity?) {
        val problemTypeList = entity?.data?.problem_type_list
        if (!problemTypeList.isNullOrEmpty()) {
            mProblemTypes.clear()
            mProblemTypes.addAll(problemTypeList)
        }
    }

    /**
     * This is the cover of the same local video returned by getVideoUrl, used for the upload.
     */
    override fun getFirstVideoCover(): String? {
        for (attachment in mPictureVideoAdapter.data) {
            if (attachment.type == 2 && attachment.url?.isNotEmpty() == true &&attachment.url?.startsWith("http")==false) return attachment.cover_url
        }
        return null
    }

    override fun dealRxBusEvent(event: Any?) {
        if (event is VideoSelectEvent) {
            //视频
            mPictureVideoAdapter.addData(Attachment(2, url = event.video?.videoUrl))
            //滑动到底部
            (getCachedView(R.id.nsv_scroll) as NestedScrollView).post {
                (getCachedView(R.id.nsv_scroll) as NestedScrollView).fullScroll(NestedScrollView.FOCUS_DOWN)
            }

        }
    }

    override fun onVideoSignLoaded(entity: VideoSignEntity?) {
        uploadVideo(entity)
    }

    /**
     * This covers both images and video: any non-empty url not starting with "http" counts as
     * pending. getUploadFilePaths, by contrast, returns only type 1 images.
     */
    override fun getPendingUploadPaths(): List<String> {
        var paths = mutableListOf<String>()
        for (attachment in mPictureVideoAdapter.data) {
            if (attachment.url?.isNotEmpty() == true && attachment.url?.startsWith("http") == false) {
                paths.add(attachment.url!!)
            }
        }
        return paths
    }

    /**
     * This returns the url of the first video that is still local. null means there is no video to
     * upload.
     */
    override fun getVideoUrl(): String? {
        for (attachment in mPictureVideoAdapter.data) {
            if (attachment.type == 2 && attachment.url?.isNotEmpty() == true && attachment.url?.startsWith("http")==false) return attachment.url
        }
        return null
    }

    /**
     * Upload chain: while local images remain, upload them again. Once none remain, start the
     * video flow if a local video exists. In the shown code this path never submits on its own.
     * Submission happens in onImageModelsUploaded or onVideoPublished.
     */
    override fun onImagesUploaded() {
        dismissProgress()
        if (getUploadFilePaths().isNotEmpty()) {
            uploadImages()
        } else {
            if (getVideoUrl()?.isNotEmpty() == true) {
                uploadVideoFlow()
            }
        }
    }

    override fun onImageModelsUploaded(data: ImageModelEntity?) {
        // An empty or null result means the upload failed. The local urls are left untouched, so a
        // later submit retries them.
        if (data?.result.isNullOrEmpty()) { //表示上传失败
            ToastUtils3.showToast("图片上传失败")
            return
        }
        //遍历服务器返回的图片信息，将图片地址替换成云端地址
        for (attachment in mPictureVideoAdapter.data) {
            var fileName = ImageFileUtils2.getFileName(attachment.url)
            for (image in data?.result!!) {
                if (!image.originName.isNullOrEmpty() && fileName == image.originName) {
                    attachment.url = image.fileUrl
                }
            }
        }

        mPictureVideoAdapter.notifyDataSetChanged()

        // The video is uploaded after the images so the complaint is submitted only once, after
        // every local file has a remote url.
        if (getVideoUrl()?.isNotEmpty() == true) {
            uploadVideoFlow()
        } else {
            submitComplaint()
        }
    }

    companion object
    {
        // A null type is sent as 1, so the screen opens as a complaint.
        fun createIntent(context: Context, id: Int?, type: Int?): Intent {
            return Intent(context, EditComplaintActivity::class.java).apply {
                putExtra("id", id)
                putExtra("type", type ?: 1)
            }
        }
    }
}
