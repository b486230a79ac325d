package com.selsavex.zixun.ui.home.measuring

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.bonree.sdk.agent.engine.external.Instrumented
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation
import com.selsavex.core.model.TBaseEntity
import com.selsavex.zixun.ActivityFinishEvent
import com.selsavex.zixun.GridSpacingDecoration
import com.selsavex.zixun.PictureViewHolder
import com.selsavex.zixun.RefreshEvent
import com.selsavex.zixun.RxBus
import com.selsavex.zixun.ToastUtils3 as ToastHelper
import com.selsavex.zixun.UploadConstructionImgView
import com.selsavex.zixun.UploadImgChangedEvent
import com.selsavex.zixun.UserManager
import com.selsavex.zixun.model.ImageEntity
import com.selsavex.zixun.model.measurehouse.UploadImgList
import com.selsavex.zixun.ui.ImagePickActivity
import com.selsavex.zixun.ui.ShowLargeImageActivity
import com.selsavex.zixun.ui.base.BaseActivity
import com.selsavex.zixun.ui.home.measuring.presenter.UploadConstructionImgPresenter
import com.selsavex.zixun.util.CheckMd5Manager
import com.selsavex.zixun.widget.recycler.RecyclerAdapter
import com.selsavex.zxpt.user.model.json.new_home.old_user.ImgBean
import com.selsavex.zxpt.user.model.json.new_home.old_user.OrderImgListModel
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo
import kotlinx.android.synthetic.main.activity_upload_construction_img.*
import java.util.ArrayList
import java.util.HashMap
import kotlin.math.roundToInt

class UploadConstructionImgActivity : BaseActivity<UploadConstructionImgPresenter>(), UploadConstructionImgView, RecyclerAdapter.OnAddImageClickListener, CheckMd5Manager.CheckMd5Listener {

    /**
     * The add-image placeholder sits at index 0 when present, so it is removed and the index
     * shifted down by one. This keeps the large-image viewer's list and position aligned with real
     * images only.
     */
    override fun showLargeImage(position: Int) {
        val list = ArrayList<ImageEntity>()
        list.addAll(attachAdapter.urls)
        var index = position
        if (list.contains(emptyImage)) {
            list.remove(emptyImage)
            index--
        }
        startActivityForResult(
            ShowLargeImageActivity.createListIntentAtIndexWithButton(
                context,
                list,
                index, true
            ), 2001
        )
    }

    private val selectedUrls = mutableListOf<String>()
    private val attachAdapter: ImageListAdapter by lazy {
        ImageListAdapter(this, this)
    }
    private val mContractId: Int by lazy {
        intent.getIntExtra(KEY_CONTRACT_ID, 0)
    }
    private val mCustomerID: String by lazy {
        intent.getStringExtra(KEY_CUSTOMER_ID) ?: ""
    }
    private val mPicType: Int by lazy {
        // A missing extra falls back to 1, the contract photos type.
        intent.getIntExtra(KEY_PIC_TYPE, 1)
    }
    /**
     * This defaults to true, so pages opened with createIntent show the next and skip buttons.
     */
    private val mShowNextBtn: Boolean by lazy {
        intent.getBooleanExtra(KEY_NEED_NEXT, true)
    }

    override fun getCustomerId(): String = mCustomerID

    /**
     * Types outside 1–3 report an empty page id.
     */
    override fun getPageId(): String = when (mPicType) {
        1 -> "page_contract_photos"
        2 -> "page_budget_photos"
        3 -> "page_drawing_photos"
        else -> ""
    }

    override fun getOperatorName(): String {
        return if (UserManager.isLogin()) {
            UserManager.getUser()?.nick_name ?: ""
        } else {
            ""
        }
    }

    private val mBudgetList: ArrayList<ImgBean>? by lazy {
        intent.getParcelableArrayListExtra<ImgBean>("budget_List")
    }

    private val mDrawingList: ArrayList<ImgBean>? by lazy {
        intent.getParcelableArrayListExtra<ImgBean>("drawing_List")
    }

    override fun dealRxBusEvent(`object`: Any?) {
        super.dealRxBusEvent(`object`)
        // A refresh event re-runs the MD5 check on the current selection, which can trigger the
        // upload again.
        if (`object` is RefreshEvent
            && `object`.isRefresh()) {
            startMd5Check()
        }
    }

    override fun dealRxBusEventBase(`object`: Any?) {
        // Every open page of this flow listens for this event. Finishing the last step closes the
        // whole chain of pages.
        if (`object` is ActivityFinishEvent) {
            finish()
        }
    }

    override fun initData() {
        presenter = UploadConstructionImgPresenter(this)
        presenter?.loadOrderImages()
    }

    override fun initViews() {
        recycle_view?.layoutManager = GridLayoutManager(this, 3)
        recycle_view?.addItemDecoration(
            GridSpacingDecoration(
                resources,
                3, R.dimen.dp5, false
            )
        )
        recycle_view?.adapter = attachAdapter

        // The grid starts with only the add button until the server list arrives.
        attachAdapter.appendUrls(listOf(emptyImage))

        when (mPicType) {
            1 -> {
                // 合同照片
                title_tv.text = "合同照片"
                tv_title2.text = "上传合同照片"
                tv_next.text = "下一步"
            }
            2 -> {
                // 预算表
                title_tv.text = "预算表"
                tv_title2.text = "上传预算表"
                tv_next.text = "下一步"
            }
            3 -> {
                // 图纸
                title_tv.text = "图纸"
                tv_title2.text = "上传图纸"
                tv_next.text = "完成"
            }
        }
        // The next and skip buttons are always shown or hidden together.
        tv_next.visibility = if (mShowNextBtn) View.VISIBLE else View.GONE
        tv_ignore.visibility = if (!mShowNextBtn) View.GONE else View.VISIBLE

    }

    @OnClick(R.id.icon_left, R.id.tv_next, R.id.tv_ignore)
    fun onClick(view: View?) {
        // Next and skip both record their own event and then run the same goNextStep.
        when (view?.id) {
            R.id.icon_left -> finish()

            R.id.tv_next -> {
                when (mPicType) {
                    1 -> {
                        // 合同照片
                        statsManager.track("contract_photos_edit_save_click", getPageId(), ObjectInfo().putObjectId(mCustomerID))
                    }
                    2 -> {
                        // 预算表
                        statsManager.track("budget_photos_edit_save_click", getPageId(), ObjectInfo().putObjectId(mCustomerID))
                    }
                    3 -> {
                        // 图纸
                        statsManager.track("drawing_photos_edit_save_click", getPageId(), ObjectInfo().putObjectId(mCustomerID))
                    }
                }
                goNextStep()
            }
            R.id.tv_ignore -> {
                when (mPicType) {
                    1 -> {
                        // 合同照片
                        statsManager.track("contract_photos_edit_skip_click", getPageId(), ObjectInfo().putObjectId(mCustomerID))
                    }
                    2 -> {
                        // 预算表
                        statsManager.track("budget_photos_edit_skip_click", getPageId(), ObjectInfo().putObjectId(mCustomerID))
                    }
                    3 -> {
                        // 图纸
                        statsManager.track("drawing_photos_edit_skip_click", getPageId(), ObjectInfo().putObjectId(mCustomerID))
                    }
                }
                goNextStep()
            }
        }
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_upload_construction_img
    }

    override fun navigateToPickImage() {
        // The +1 offsets the placeholder counted in urls, so the total stays at 50 real images.
        // The pick count is then capped at 9. Example: 45 entries including the placeholder gives
        // 50 - 45 + 1 = 6; a lone placeholder gives 50, capped to 9.
        val maxSize = 50 - attachAdapter.urls.size + 1
        val resultSize = if (maxSize > 9) 9 else maxSize
        startActivityForResult(ImagePickActivity.createIntent(context, ImagePickActivity.buildParamsString(resultSize)), 1234)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1234 && resultCode == Activity.RESULT_OK) {
            // The previous selection is cleared so only this pick is checked and uploaded.
            selectedUrls.clear()
            data?.getStringArrayListExtra("urlList")?.let { list ->
                selectedUrls.addAll(list.map{
                    String.format("file://%s", it)
                })
                // Upload starts only after the MD5 check reports valid in onValid. onInvalid just
                // hides the progress.
                startMd5Check()
            }
        } else if (2001 == requestCode && resultCode == Activity.RESULT_OK) {
            // Deleted entries carry their server id in tempOriginId. A missing id becomes 0, and a
            // null list is passed through without calling deleteImages.
            val delImgList: List<ImageEntity?>? = data?.getParcelableArrayListExtra<ImageEntity>("extra_del_img_list")
            if (delImgList == null || delImgList.size > 0) {
                delImgList?.let { list ->
                    deleteImages(list.map { it?.tempOriginId?.toInt() ?: 0 }.toTypedArray())
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun getFilePaths(): MutableList<String> {
        return selectedUrls
    }

    override fun getImagePaths(): MutableList<String> {
        return selectedUrls
    }

    override fun buildParams(): HashMap<Any, Any> {
        val map = HashMap<Any, Any>()
        map["customer_id"] = mCustomerID
        map["operator_name"] = getOperatorName()
        return map
    }

    override fun getPicTypeValue() = mPicType

    override fun onValid() {
        dismissProgress()
        presenter.uploadConstructionImages()
    }

    override fun onInvalid() {
        dismissProgress()
    }

    override fun onUploadStart() {
        showProgress()
    }

    override fun onUploadFailed() {
        dismissProgress()
    }

    override fun onUploadImgListLoaded(model: TBaseEntity<UploadImgList>?) {
        // New server images are appended after the existing ones rather than replacing them. Other
        // screens are notified that the image set changed.
        RxBus.getInstance().post(UploadImgChangedEvent())
        model?.result?.picInfoList?.let { list ->
            attachAdapter.appendUrls(list.map {
                val img = ImageEntity()
                img.tempOriginId = it.id
                img.url = it.pic_url
                img.width = it.width
                img.height = it.height
                img
            })
        }
    }

    override fun onDeleteSuccess() {
        ToastHelper.showToast("删除成功")
        RxBus.getInstance().post(UploadImgChangedEvent())
        // The list is reloaded from the server after a delete so the grid matches the stored
        // images.
        presenter?.loadOrderImages()
    }

    override fun onOrderImgListLoaded(result: OrderImgListModel?) {
        if (result != null) {
            when (mPicType) {
                1 -> {
                    fillImageList(result.contractPicList)
                }
                2 -> {
                    fillImageList(result.budgetPicList)
                }
                3 -> {
                    fillImageList(result.drawingPicList)
                }
            }
        } else {
            when (mPicType) {
                1 -> {
                    fillImageList(null)
                }
                2 -> {
                    fillImageList(null)
                }
                3 -> {
                    fillImageList(null)
                }
            }
        }
    }

    // 加载后台已有图片url
    private fun fillImageList(list: ArrayList<ImgBean>?) {
        // Server images replace the whole grid. An empty or null list leaves only the add button.
        if (!list.isNullOrEmpty()) {
            attachAdapter.replaceUrls(list.map {
                val img = ImageEntity()
                img.tempOriginId = it.id
                img.url = it.pic_url
                img.width = it.width
                img.height = it.height
                img
            })
        } else if (list != null && list.isEmpty()) {
            attachAdapter.replaceUrls(listOf())
        } else if (list == null) {
            attachAdapter.replaceUrls(listOf())
        }
    }

    @Instrumented
    class ImageListAdapter(private val mContext: Context, private val listener: RecyclerAdapter.OnAddImageClickListener?): RecyclerView.Adapter<PictureViewHolder>(), PictureViewHolder.PictureClickListener {

        private val itemSize: Int
        val urls = ArrayList<ImageEntity>()

        init {
            val resources = mContext.resources
            val displayMetrics = resources.displayMetrics
            // The cell size is the screen width minus two dp22 side margins and two dp5 gaps,
            // split across 3 columns. Example: 1080 px wide at density 3 gives 1080 - 132 - 30 =
            // 918, so each cell is 306 px.
            val totalWidth: Float = displayMetrics.widthPixels.toFloat() - 2 * resources.getDimension(R.dimen.dp22) - 2 * resources.getDimension(R.dimen.dp5)
            itemSize = (totalWidth / 3).roundToInt()
        }

        /**
         * The placeholder is first removed so it never ends up in the middle or twice. New images
         * go after existing ones, and the placeholder is re-inserted at index 0.
         */
        fun appendUrls(it: List<ImageEntity>) {
            //去除+号占位
            urls.remove(emptyImage)

            //添加图片
            urls.addAll(it)

            // The placeholder is put back only while fewer than 50 entries remain after adding. A
            // full grid of 50 real images therefore has no add button.
            if (urls.size < 50 && !urls.contains(emptyImage)) {
                urls.add(0, emptyImage)
            }
            notifyDataSetChanged()
        }

        fun replaceUrls(list: List<ImageEntity>) {
            this.urls.clear()
            this.appendUrls(list)
        }

        override fun getItemCount(): Int = urls.size

        override fun onBindViewHolder(holder: PictureViewHolder, position: Int) {
            val layoutParams = holder.image.layoutParams
            layoutParams.height = itemSize
            layoutParams.width = itemSize
            holder.image.layoutParams = layoutParams
            holder.image.hierarchy.setPlaceholderImage(R.drawable.bg_default_small)
            holder.deleteIcon.visibility = View.GONE
            // An entry with a null or empty url is drawn as the add button. The placeholder
            // drawable is set again on every bind because holders are recycled between photos and
            // the button.
            if (urls[position].url?.isNotEmpty() == true) {
                holder.image.setImageUrlWithSize(urls[position].url, itemSize, itemSize)
            } else {
                holder.image.hierarchy.setPlaceholderImage(R.drawable.bg_add_img_btn)
                holder.image.setActualImageResource(R.drawable.bg_add_img_btn)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PictureViewHolder {
            val inflater = LayoutInflater.from(mContext)
            return PictureViewHolder(XMLParseInstrumentation.inflate(inflater, R.layout.item_upload_construction_picture, parent, false), this)
        }

        override fun onDeleteClick(itemView: View, position: Int) {
        }

        override fun onImageClick(itemView: View, position: Int) {
            if (listener != null) {
                // Position 0 is normally the add button. With exactly 50 entries it is the add
                // button only if the placeholder is still there (49 images + placeholder);
                // otherwise it is a real image and opens the viewer.
                if (position == 0) {
                    if (urls.size < 50) {
                        listener.navigateToPickImage()
                    } else if (urls.size == 50) {
                        if (urls.contains(emptyImage)) {
                            listener.navigateToPickImage()
                        } else {
                            listener.showLargeImage(position)
                        }
                    }
                } else {
                    listener.showLargeImage(position)
                }
            }
        }

    }

    override fun setImageCountHit() {

    }

    /**
     * Deletion is sent through submitUpload using the server picture ids.
     */
    fun deleteImages(picIdList: Array<Int>) {
        val params = HashMap<Any, Any>()
        params["customer_id"] = mCustomerID
        params["operator_name"] = getOperatorName()
        params["pic_id_list"] = picIdList
        presenter.submitUpload(params)
    }

    /**
     * Types run 1 → 2 → 3, each in a new instance of this activity. Type 3 posts
     * ActivityFinishEvent and then finishes itself.
     */
    private fun goNextStep() {
        when (mPicType) {
            1 -> {
                // This passes mPicType + 1 via createIntent, which sets no KEY_NEED_NEXT. The next
                // page therefore always shows its next and skip buttons.
                startActivity(IntentFactory.createIntent(context, mContractId, mPicType + 1, mCustomerID))
            }
            2 -> {
                startActivity(IntentFactory.createIntent(context, mContractId, mPicType + 1, mCustomerID))
            }
            3 -> {
                RxBus.getInstance().post(ActivityFinishEvent())
                finish()
            }
        }
    }

    private fun startMd5Check() {
        CheckMd5Manager.instance.checkMd5(this)
    }

    companion object IntentFactory {
        private const val KEY_CONTRACT_ID = "CONTRACT_ID"
        private const val KEY_CUSTOMER_ID = "CUSTOMER_ID"
        private const val KEY_PIC_TYPE = "PIC_TYPE"
        private const val KEY_NEED_NEXT = "NEED_NEXT"
        /**
         * A single shared instance marks the add button. Lists are searched and trimmed with this
         * same object, and its blank url makes the adapter draw the add icon.
         */
        private val emptyImage = ImageEntity()

        fun createIntent(context: Context, contractId: Int, picType: Int, customerId: String): Intent {
            val intent = Intent(context, UploadConstructionImgActivity::class.java)
            intent.putExtra(KEY_CONTRACT_ID, contractId)
            intent.putExtra(KEY_PIC_TYPE, picType)
            intent.putExtra(KEY_CUSTOMER_ID, customerId)
            return intent
        }

        fun createIntentWithNext(context: Context, contractId: Int, picType: Int, customerId: String, isShowNextBtn: Boolean): Intent {
            val intent = Intent(context, UploadConstructionImgActivity::class.java)
            intent.putExtra(KEY_CONTRACT_ID, contractId)
            intent.putExtra(KEY_PIC_TYPE, picType)
            intent.putExtra(KEY_CUSTOMER_ID, customerId)
            intent.putExtra(KEY_NEED_NEXT, isShowNextBtn)
            return intent
        }
    }
}
