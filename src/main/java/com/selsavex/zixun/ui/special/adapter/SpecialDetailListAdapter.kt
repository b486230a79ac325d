package com.selsavex.zixun.ui.special.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.common.recycler.adapter.AbsSectionMultiItemAdapter
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.util.CountFormat
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.StringUtils
import com.selsavex.zixun.util.TextViewUtils
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.article.ArticleEntity
import com.selsavex.zixun.model.cases.CaseEntity
import com.selsavex.zixun.model.post.PostEntity
import com.selsavex.zixun.model.special.SpecialMultiEntity
import com.selsavex.zixun.model.video.VideoEntity
import com.selsavex.zixun.widget.jia.JiaPortraitView
import com.quavavo.o2o.R

/**
 * Binds the special-detail rows, picking a layout by item type; types without a registered layout
 * are never bound here.
 */
class SpecialDetailListAdapter(layoutResId: Int) :
        AbsSectionMultiItemAdapter<SpecialMultiEntity<*>, BaseViewHolder>(layoutResId) {

    /**
     * Wide images fill the screen minus 28dp. With a 1080px screen and 28dp = 84px, the image is
     * 996px wide and (996 * 0.617).toInt() = 614px high.
     */
    val wideImageWidth = ScreenUtils2.getScreenWidth() - ViewUtils.dpToPx(28).toInt()
    val wideImageHeight = (wideImageWidth * 0.617F).toInt()

    /**
     * Narrow images fill the screen minus 56dp and use a 0.599 height ratio. Video rows and type
     * 42 use them.
     */
    val narrowImageWidth = ScreenUtils2.getScreenWidth() - ViewUtils.dpToPx(56).toInt()
    val narrowImageHeight = (narrowImageWidth * 0.599F).toInt()

    /**
     * Types 5, 50, 51 and 42 share the video layout and the rest share the normal layout, so every
     * view id used in convert must exist in both layouts.
     */
    init {
        addItemType(1, R.layout.item_special_detail_normal)
        addItemType(5, R.layout.item_special_detail_video)
        addItemType(50, R.layout.item_special_detail_video)
        addItemType(51, R.layout.item_special_detail_video)
        addItemType(13, R.layout.item_special_detail_normal)
        addItemType(40, R.layout.item_special_detail_normal)
        addItemType(41, R.layout.item_special_detail_normal)
        addItemType(42, R.layout.item_special_detail_video)
        addItemType(24, R.layout.item_special_detail_normal)

        // Taps on row_btn go to the adapter's child click listener instead of the row click.
        addChildClickViewIds(R.id.row_btn)
    }

    /**
     * Each item type expects a specific class in entity.t, and the cast throws if the payload does
     * not match.
     */
    override fun convert(holder: BaseViewHolder?, entity: SpecialMultiEntity<*>?) {
        when (entity?.itemType) {
            1 -> {
                val article: ArticleEntity = entity.t as ArticleEntity

                holder?.setText(R.id.row_title, article.title)
                TextViewUtils.ellipsizeLines(holder?.getView(R.id.row_title), 2)

                holder?.getView<JiaSimpleDraweeView>(R.id.row_image)
                        ?.setImageUrlWithSize(article.img, wideImageWidth, wideImageHeight)

                holder?.getView<JiaPortraitView>(R.id.portrait)
                        ?.setPortraitUrl(article.sourcePhotoUrl, ViewUtils.dpToPx(17).toInt(),
                                ViewUtils.dpToPx(17).toInt())

                // Source and view count are joined with " | ". An empty source or a zero count is
                // left out, so the text can be blank.
                val texts: MutableList<String> = ArrayList()
                article.source?.let {
                    if (!StringUtils.isEmpty(it)) {
                        texts.add(it)
                    }
                }
                val pageView = article.viewCount
                if (pageView > 0) {
                    texts.add("阅读量" + CountFormat.abbreviate(pageView))
                }
                holder?.setText(R.id.row_text, TextUtils.join(" | ", texts))

                // The count view is shown only for cases, so it must be hidden again on rows that
                // get recycled.
                holder?.setGone(R.id.row_count, true)

                bindTags(holder, article.tagList)
            }
            // Types 5 and 50 hold a single VideoEntity.
            5, 50 -> {
                val video: VideoEntity = entity.t as VideoEntity

                if (video != null) {
                    bindVideo(holder, video)
                }
            }
            // Type 51 holds a list of videos; only the first is shown, and an empty list leaves
            // the row unbound.
            51 -> {
                val videos = entity.t as MutableList<VideoEntity>
                if (!videos.isNullOrEmpty()) {
                    bindVideo(holder, videos[0])
                }
            }
            24 -> {
                val case: CaseEntity = entity.t as CaseEntity

                holder?.setText(R.id.row_title, case.title)
                TextViewUtils.ellipsizeLines(holder?.getView(R.id.row_title), 2)

                holder?.getView<JiaSimpleDraweeView>(R.id.row_image)
                        ?.setImageUrlWithSize(case.coverImageUrl, wideImageWidth, wideImageHeight)

                // Shows the picture count with a 张 suffix and makes the view visible, undoing the
                // hide set by other types.
                holder?.setText(R.id.row_count, "${case.pictureCount}张")
                holder?.setGone(R.id.row_count, false)

                val texts: MutableList<String> = ArrayList()
                case.designerName?.let {
                    if (!StringUtils.isEmpty(it)) {
                        texts.add(it)
                    }
                }
                val pageView = case.pageView
                if (pageView > 0) {
                    texts.add("阅读量" + CountFormat.abbreviate(pageView))
                }
                holder?.setText(R.id.row_text, TextUtils.join(" | ", texts))

                bindTags(holder, case.tags)

                holder?.getView<JiaPortraitView>(R.id.portrait)
                        ?.setPortraitUrl(case.designerPhoto, ViewUtils.dpToPx(17).toInt(),
                                ViewUtils.dpToPx(17).toInt())
            }
            13, 40, 41 -> {
                val post: PostEntity = entity.t as PostEntity

                bindPostInfo(holder, post)

                holder?.getView<JiaSimpleDraweeView>(R.id.row_image)
                        ?.setImageUrlWithSize(post.coverImageUrl, wideImageWidth,
                                wideImageHeight)

                bindTags(holder, post.labelList)

                holder?.getView<JiaPortraitView>(R.id.portrait)
                        ?.setPortraitUrl(post.userAvatar, ViewUtils.dpToPx(17).toInt(),
                                ViewUtils.dpToPx(17).toInt())
            }
            // Type 42 uses the narrow image size and hides row_time, which the video layout has.
            42 -> {
                val post: PostEntity = entity.t as PostEntity

                bindPostInfo(holder, post)

                holder?.getView<JiaSimpleDraweeView>(R.id.row_image)
                        ?.setImageUrlWithSize(post.coverImageUrl, narrowImageWidth,
                                narrowImageHeight)

                holder?.setGone(R.id.row_time, true)

                bindTags(holder, post.labelList)

                holder?.getView<JiaPortraitView>(R.id.portrait)
                        ?.setPortraitUrl(post.userAvatar, ViewUtils.dpToPx(17).toInt(),
                                ViewUtils.dpToPx(17).toInt())
            }
        }
    }

    fun bindPostInfo(holder: BaseViewHolder?, post: PostEntity) {
        holder?.setText(R.id.row_title, post.title)
        TextViewUtils.ellipsizeLines(holder?.getView(R.id.row_title), 2)

        val texts: MutableList<String> = ArrayList()
        post.userName?.let {
            if (!StringUtils.isEmpty(it)) {
                texts.add(it)
            }
        }
        // The browse count arrives as text that is already formatted, so a zero is spotted by
        // comparing it with the string "0".
        val pageView = post.formatBrowseCount
        if (pageView != "0") {
            texts.add("阅读量$pageView")
        }
        holder?.setText(R.id.row_text, TextUtils.join(" | ", texts))

        holder?.setGone(R.id.row_count, true)
    }

    /**
     * A null or empty list hides the tag row. Otherwise the row gets a new adapter each time it is
     * bound.
     */
    fun bindTags(holder: BaseViewHolder?, tags: List<String>?) {
        tags?.let {
            if (it.isEmpty()) {
                holder?.setGone(R.id.row_rv, true)
            } else {
                holder?.setGone(R.id.row_rv, false)

                holder?.also { viewHolder ->
                    ViewUtils.setRecyclerAdapter(viewHolder, R.id.row_rv, object : BaseQuickAdapter<String,
                            BaseViewHolder>(R.layout.item_special_detail_tags, tags as? MutableList<String>) {

                        override fun convert(childHelper: BaseViewHolder, item: String) {
                            childHelper.setText(R.id.tv_name, item)
                        }

                    })
                }

            }
        } ?: holder?.setGone(R.id.row_rv, true)
    }

    fun bindVideo(holder: BaseViewHolder?, video: VideoEntity) {
        holder?.setText(R.id.row_title, video.title)
        TextViewUtils.ellipsizeLines(holder?.getView(R.id.row_title), 2)

        // Video rows show the duration, so row_time is made visible again on recycled views.
        holder?.setText(R.id.row_time, video.videoTime)?.setGone(R.id.row_time, false)

        holder?.getView<JiaSimpleDraweeView>(R.id.row_image)
                ?.setImageUrlWithSize(video.img, narrowImageWidth, narrowImageHeight)

        val texts: MutableList<String> = ArrayList()
        video.source?.let {
            if (!StringUtils.isEmpty(it)) {
                texts.add(it)
            }
        }
        val pageView = video.views
        if (pageView > 0) {
            texts.add("阅读量" + CountFormat.abbreviate(pageView))
        }
        holder?.setText(R.id.row_text, TextUtils.join(" | ", texts))

        bindTags(holder, video.tagList)

        holder?.getView<JiaPortraitView>(R.id.portrait)
                ?.setPortraitUrl(video.sourcePhotoUrl, ViewUtils.dpToPx(17).toInt(),
                        ViewUtils.dpToPx(17).toInt())
    }

    override fun convertHeader(helper: BaseViewHolder?, item: SpecialMultiEntity<*>?) {

    }

    override fun convertFooter(helper: BaseViewHolder?, item: SpecialMultiEntity<*>?) {

    }

}
