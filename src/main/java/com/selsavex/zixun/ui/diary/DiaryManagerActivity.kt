package com.selsavex.zixun.ui.diary

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Animatable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.share.ShareBean
import com.facebook.imagepipeline.image.ImageInfo
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.CommonDialog
import com.facebook.drawee.controller.BaseControllerListener
import com.selsavex.zixun.DiaryView2
import com.selsavex.zixun.TextFormatter as TextUtils
import com.selsavex.zixun.model.ImageEntity
import com.selsavex.zixun.model.post.NoteItem
import com.selsavex.zixun.model.post.PostEntity
import com.selsavex.zixun.ui.diary.presenter.DiaryManagerPresenter
import com.selsavex.zixun.ui.share.base.BaseShareActivity
import com.quavavo.o2o.R

import kotlinx.android.synthetic.main.activity_diary_manager.*

import kotlin.math.roundToInt

@SuppressLint("InflateParams")
class DiaryManagerActivity : BaseShareActivity<DiaryManagerPresenter>(), DiaryView2 {

    companion object navigator {
        fun createIntent(ctx: Context, id: String): Intent {
            return Intent(ctx, DiaryManagerActivity::class.java).apply {
                // This key must match the one read in initData.
                putExtra("DIARY_ID", id)
            }
        }
    }

    private lateinit var diaryId: String
    internal lateinit var diaryItem: PostEntity
    /**
     * Inflating with a null parent is what the InflateParams suppression on the class covers. The
     * adapter attaches this view as a header, so no parent exists at inflation time.
     */
    internal val headerView by lazy { LayoutInflater.from(this).inflate(R.layout.item_diary_mgr_top, null) }
    private val footerView by lazy { LayoutInflater.from(this).inflate(R.layout.item_diary_mgr_add_new_stage, null) }

    private val warnTips by lazy { headerView.findViewById<TextView>(R.id.warrn_tips) }
    private val tvEdit by lazy { headerView.findViewById<View>(R.id.tv_edit) }
    private val coverImage by lazy { headerView.findViewById<JiaSimpleDraweeView>(R.id.cover_image) }
    private val tvTitle by lazy { headerView.findViewById<TextView>(R.id.tv_title) }
    private val tvDesc by lazy { headerView.findViewById<TextView>(R.id.tv_desc) }

    internal lateinit var adapter: BaseQuickAdapter<NoteItem, BaseViewHolder>

    override fun initData() {
        super.initData()
        // A missing extra becomes an empty id, which is still passed to loadDiaryDetail.
        diaryId = intent.getStringExtra("DIARY_ID") ?: ""
        presenter = DiaryManagerPresenter(this)
        presenter.loadDiaryDetail(diaryId)
    }

    override fun initViews() {
        click_container?.setOnClickListener { onBackPressed() }
        right_text2?.setOnClickListener { presenter.previewPoster() }
        right_text?.setOnClickListener {
            if (!::diaryItem.isInitialized) return@setOnClickListener
            val share = diaryItem.share
            if (share != null) {
                val bean = ShareBean()
                bean.title = share.shareTitle
                bean.url = share.shareLink
                bean.target = share.shareDesc
                bean.setImageUrl(share.shareImgUrl)
                doShareWithBasic(bean)
            }
        }

        warnTips.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_5x8, 0)
        warnTips.setOnClickListener {
            CommonDialog(this).apply {
                closeBtn.visibility = View.GONE
                setTitle("")
                setMessage(diaryItem.refuseReason)
                setPositiveButton("知道了", null)
            }.show()
        }
        tvEdit.setOnClickListener { presenter.openDiaryCreation() }
        footerView.findViewById<View>(R.id.constraintLayout).setOnClickListener {
            presenter.openEditDiary()
        }
        recycle_view?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = object : BaseQuickAdapter<NoteItem, BaseViewHolder>(R.layout.item_diary_mgr_stage) {
            init {
                // Only these child ids are sent to the child-click listener registered below.
                addChildClickViewIds(R.id.tv_edit, R.id.tv_delete, R.id.warrn_tips)
            }

            override fun convert(helper: BaseViewHolder, item: NoteItem) {
                helper.setText(R.id.tv_stage, item.stage)
                helper.setText(R.id.title, TextUtils.format(item.content?.text
                        ?: ""))
                helper.setText(R.id.tv_date, item.updateTime)
                // The arrow drawable is set on every bind because a reused holder may hold a
                // different state.
                helper.getView<TextView>(R.id.warrn_tips).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_5x8, 0)
                helper.setText(R.id.warrn_tips, item.refuseReason)
                // Rows hide the warning for verifyStatus 0 or 1 and show it for every other value.
                // The header in showDiaryItem uses a narrower rule and shows its warning only for
                // -1 or -2.
                helper.setGone(R.id.warrn_tips, (item.verifyStatus == 0 || item.verifyStatus == 1))
                // Rows are recycled, so the grid must be hidden explicitly when a note has no
                // images. Otherwise a previous row's grid would stay visible.
                if (item.content?.imageList != null && item.content!!.imageList!!.isNotEmpty()) {
                    helper.setGone(R.id.recyclerView, false)
                    val recyclerView: RecyclerView = helper.getView(R.id.recyclerView)
                    // A new layout manager and adapter are attached on every bind, so the grid
                    // always reflects this row's item.
                    recyclerView.layoutManager = GridLayoutManager(this@DiaryManagerActivity, 3)
                    recyclerView.adapter = object : BaseQuickAdapter<ImageEntity, BaseViewHolder>(R.layout.item_gallery_recommond, item.content!!.imageList as? MutableList<ImageEntity>) {
                        override fun convert(holder: BaseViewHolder, imgEntity: ImageEntity) {
                            // three images per row, square cells
                            val width: Float = ((ScreenUtils2.getScreenWidth() - ScreenUtils2.dp2px(28f)) / 3f)
                            // The cell height is set to the rounded column width, which keeps each
                            // cell square.
                            val height = width.roundToInt()
                            val layoutParams: ViewGroup.LayoutParams = holder.itemView.layoutParams
                            layoutParams.height = height
                            holder.itemView.layoutParams = layoutParams
                            val img: JiaSimpleDraweeView = holder.getView(R.id.img)
                            img.setImageUrlWithListener(imgEntity.url, null, object : BaseControllerListener<ImageInfo?>() {
                                override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, anim: Animatable?) {
                                    if (imageInfo != null) {
                                        // Only dimensions still at 0 are filled in from the
                                        // decoded image, so sizes already set are kept. The > 0
                                        // check stops a failed decode from writing 0 back.
                                        if (imgEntity.width == 0 && imageInfo.width > 0) {
                                            imgEntity.width = imageInfo.width
                                        }
                                        if (imgEntity.height == 0 && imageInfo.height > 0) {
                                            imgEntity.height = imageInfo.height
                                        }
                                    }
                                }
                            })
                            img.setOnClickListener {
                                presenter.openAtlasBrowser(imgEntity)
                            }
                        }
                    }
                } else {
                    helper.setGone(R.id.recyclerView, true)
                }
            }
        }
        adapter.setOnItemChildClickListener(DiaryManagerActivityInitViewsClosure8(this))
        // The header and footer wrap the stage rows, so adapter positions include the header
        // offset.
        adapter.addHeaderView(headerView)
        adapter.addFooterView(footerView)
        recycle_view.adapter = adapter

    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_diary_manager
    }

    override fun getActivity(): Activity = this

    override fun getPageId(): String {
        return "page_diary_manage"
    }

    override fun showLoading() {
        loading?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loading?.visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    override fun showDiaryItem(item: PostEntity) {
        // diaryItem is assigned here, and the share and warning click handlers read it.
        diaryItem = item
        coverImage.setImageUrl(item.coverImageUrl)
        tvTitle.text = item.title
        tvDesc.text = "${item.houseCity} | ${item.houseType} | ${item.houseStyle} | ${item.area} | ${item.budget}"
        // The warning shows only for status -1 or -2. For any other status it is hidden, so a
        // reload that clears the rejection also removes the tip.
        if (item.verifyStatus == -1 || item.verifyStatus == -2) {
            warnTips.text = item.refuseReason
            warnTips.visibility = View.VISIBLE
        } else {
            warnTips.visibility = View.GONE
        }
        // A null list leaves the rows already shown in place instead of clearing them.
        if (item.diaryInfoList != null) {
            adapter.setNewInstance(item.diaryInfoList)
        }
    }
}
