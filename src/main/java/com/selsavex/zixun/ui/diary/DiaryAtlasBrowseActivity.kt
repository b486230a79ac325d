package com.selsavex.zixun.ui.diary

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import butterknife.BindView
import butterknife.OnClick

import com.selsavex.common.fresco.drawee_view.JiaPhotoDraweeView
import com.selsavex.share.ShareBean
import com.selsavex.zixun.BasePresenter
import com.selsavex.zixun.ColorCompat
import com.selsavex.zixun.TextFormatter as DescriptionFormatter
import com.selsavex.zixun.PhotoPagerAdapter
import com.selsavex.zixun.StatusBarUtils
import com.selsavex.zixun.StringUtils
import com.selsavex.zixun.model.ShareEntity
import com.selsavex.zixun.model.diary.AtlasItem
import com.selsavex.zixun.ui.share.base.BaseShareActivity
import com.selsavex.zixun.widget.viewpager.JiaViewPager
import com.quavavo.o2o.R

import kotlinx.android.synthetic.main.activity_diary_atlas_browse.*

class DiaryAtlasBrowseActivity : BaseShareActivity<BasePresenter<*, *>>() {
    // A missing extra yields an empty list rather than null.
    internal val mImgList: ArrayList<AtlasItem> by lazy { intent.getParcelableArrayListExtra<AtlasItem>(EXTRA_IMG_LIST) ?: arrayListOf() }
    private val mShareEntity: ShareEntity? by lazy { intent.getParcelableExtra(EXTRA_SHARE) as ShareEntity? }
    @BindView(R.id.stage_text) internal lateinit var mStageTv: TextView
    @BindView(R.id.view_pager) internal lateinit var mViewPager: JiaViewPager
    internal var pageIndex = 0
    private var currentStage: String = ""
    private var currentDescription: String = ""

    companion object {

        fun createIntent(context: Context, imageList: ArrayList<AtlasItem>, entity: ShareEntity?, index: Int) =
                Intent(context, DiaryAtlasBrowseActivity::class.java).apply {
                    putParcelableArrayListExtra(EXTRA_IMG_LIST, imageList)
                    putExtra(EXTRA_SHARE, entity)
                    putExtra(EXTRA_PAGE_INDEX, index)
                }

        private const val EXTRA_IMG_LIST = "extra_img_list"
        private const val EXTRA_SHARE = "extra_share"
        private const val EXTRA_PAGE_INDEX = "extra_page_index"

    }

    @OnClick(R.id.click_container, R.id.icon_right)
    fun clickView(v: View) {
        when (v.id) {
            R.id.click_container -> finish()
            R.id.icon_right -> share()
        }
    }

    override fun initData() {
        super.initData()
    }

    override fun initStatusBarColor() {
        StatusBarUtils.setStatusBarColor(this, Color.BLACK)
    }

    override fun getContentViewLayoutId() = R.layout.activity_diary_atlas_browse

    override fun initViews() {
        setNavigationBarColor(ColorCompat.getColor(context, R.color.black))
        pageIndex = intent.getIntExtra(EXTRA_PAGE_INDEX, 0)
        // Keeps every page alive so none is torn down and reloaded while swiping. With an empty
        // list this becomes -1, which ViewPager treats as its minimum limit.
        mViewPager.offscreenPageLimit = mImgList.size - 1
        // The share button is only shown when a share entity was passed, since share() does
        // nothing without one.
        icon_right.visibility = if (mShareEntity == null) View.GONE else View.VISIBLE
        val viewList = ArrayList<JiaPhotoDraweeView>()
        mImgList.forEach {
            viewList.add(JiaPhotoDraweeView(this).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // A zero width or height would give a ratio of zero or infinity, so the ratio is
                // only set when both are positive. Example: 1200x800 gives 1.5.
                if (it.image.width > 0 && it.image.height > 0) {
                    aspectRatio = 1f * it.image.width / it.image.height
                }
                hierarchy.setPlaceholderImage(R.drawable.bg_default_mid)
                load(it.image.url, null, PhotoAnimationListener(it, this@DiaryAtlasBrowseActivity, viewList))
            })
        }
        mViewPager.adapter = PhotoPagerAdapter(viewList)
        mViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                pageIndex = position
                updatePageInfo()
            }
        })
        // onPageSelected does not fire when the pager starts on page 0, so the first page's info
        // is filled in here. For any other index, setting currentItem below triggers the listener.
        if (pageIndex == 0 && mImgList.isNotEmpty()) {
            updatePageInfo()
        }
        mViewPager.currentItem = pageIndex
    }

    private fun share() {
        mShareEntity?.apply {
            val shareBean = ShareBean()
            shareBean.title = shareTitle
            shareBean.target = shareDesc
            shareBean.imageUrl = shareImgUrl
            shareBean.url = shareLink
            doShareWithBasic(shareBean)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updatePageInfo() {
        // Assumes pageIndex is within mImgList. An index passed in the intent that is out of range
        // throws here.
        val stage = mImgList[pageIndex].stage
        val description = mImgList[pageIndex].description
        val pageTitle = mImgList[pageIndex].pageTitle
        val topTitle = mImgList[pageIndex].topTitle
        tv_top_title?.visibility = if (StringUtils.isEmpty(topTitle))
            View.GONE else View.VISIBLE
        tv_top_title?.text = topTitle

        if (pageTitle.isNotEmpty()) {
            title_tv.text = pageTitle
        } else {
            // Falls back to a position counter, e.g. "3/10" for the third of ten images.
            title_tv.text = "${pageIndex + 1}/${mImgList.size}"
        }

        // Stage and description only change when they differ from the last shown page. Consecutive
        // images from one stage then keep their text, and the description is only reformatted when
        // it actually changes.
        if (currentStage != stage) {
            currentDescription = description
            mStageTv.text = stage
            description_text.text =
                    DescriptionFormatter.format(description)
            currentStage = stage
        } else if (currentDescription != description) {
            currentDescription = description
            description_text.text =
                    DescriptionFormatter.format(description)
        }
    }

}
