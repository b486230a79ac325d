package com.selsavex.zixun.ui.home.post

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.ScreenUtils
import com.selsavex.zixun.model.post.PostItemBean
import com.selsavex.zixun.ui.community.plate.PlateDetailActivity
import com.selsavex.zixun.ui.component.CommentBtn
import com.selsavex.zixun.ui.component.VoteBtn
import com.selsavex.zixun.ui.home.quanzi.adapter.ForumPostListAdapter
import com.quavavo.o2o.R

/**
 * Replaces the row layouts requested by ForumPostListAdapter with the "_new" variants and adds
 * load-more support; view-type ids stay those of the parent so its type mapping keeps working.
 */
class NForumPostListAdapter(data: List<PostItemBean>) : ForumPostListAdapter(data),
    LoadMoreModule {
    companion object {
        /**
         * Fixed width given to cover and preview images, and the base for their computed heights;
         * it is read once, when the companion is first used.
         */
        private val ITEM_HEIGHT = ScreenUtils.dpToPx(156.0f)
        /**
         * Width of one cell in a three-across row: screen width minus two 4dp gaps and two 24dp
         * side margins, divided by 3. On a 1080px screen at 3x density: (1080 - 24 - 144) / 3 =
         * 304px.
         */
        private var IMAGE_SIZE =
            (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(4.0f) * 2 - ScreenUtils.dpToPx(24.0f) * 2) / 3
        private val ITEM_HEIGHT_VALUE = ITEM_HEIGHT

        val itemHeight: Int
            get() = ITEM_HEIGHT_VALUE
    }

    override fun getLevelBackground(): Int {
        return R.drawable.bg_gradient_level_new
    }

    override fun getEssenceIcon(): Int {
        return R.drawable.icon_post_jinghua
    }

    override fun shouldShowTag(): Boolean {
        return true
    }

    /**
     * Builds the load-more module on this adapter, not on the adapter passed in.
     */
    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return BaseLoadMoreModule(this)
    }

    /**
     * Maps each parent layout id to its "_new" layout. The single- and multi-image types share one
     * row layout and differ only in which ViewStub is filled with the requested layout.
     */
    override fun createBaseViewHolder(parent: ViewGroup, layoutResId: Int): BaseViewHolder {
        return when (layoutResId) {

            R.layout.list_row_post_video_item_layout -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.list_row_post_video_item_layout_new, parent, false)
                createBaseViewHolder(view)
            }

            R.layout.list_row_post_dairy_item_layout -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.list_row_post_dairy_item_layout_new, parent, false)
                createBaseViewHolder(view)
            }

            R.layout.list_row_post_item_layout -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.list_row_post_item_layout_new, parent, false)
                createBaseViewHolder(view)
            }
            R.layout.layout_post_single_img -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.list_row_post_item_layout_new, parent, false)
                val viewStub = view.findViewById<ViewStub>(R.id.view_stub_single)
                // The stub has to get its layout before inflate(); the inflated content takes the
                // stub's place, so the stub can be inflated only once per view.
                viewStub.layoutResource = layoutResId
                viewStub.inflate()
                createBaseViewHolder(view)
            }
            R.layout.layout_post_multi_img -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.list_row_post_item_layout_new, parent, false)
                val viewStub = view.findViewById<ViewStub>(R.id.view_stub)
                viewStub.layoutResource = layoutResId
                viewStub.inflate()
                createBaseViewHolder(view)

            }
            else -> super.createBaseViewHolder(parent, layoutResId)
        }
    }

    /**
     * Runs after the parent binding, so the image handling here wins over whatever the parent set.
     */
    override fun convert(holder: BaseViewHolder?, item: PostItemBean?) {
        super.convert(holder, item)

        // Type 11 is checked before itemType and gets a cover image sized by CoverImageCallback.
        if (item?.type == 11) {
            holder?.getViewOrNull<JiaSimpleDraweeView>(R.id.imageView_index)?.let { imageView ->
                imageView.setImageUrlWithListener(
                    item.coverImageUrl,
                    null,
                    CoverImageCallback(imageView)
                )
            }
        } else if ((item?.itemType ?: 0) in 1..4) {

            // itemType 1 视频 2 单图 3 多图
            if (item?.itemType == 2) {
                // single img
                item.imgList.takeIf { it.isNotEmpty() }?.let {
                    (holder?.getViewOrNull<View>(R.id.row_image)?.parent as View).visibility = View.VISIBLE
                    // Only the first image is shown, even when the list has more.
                    item.imgList?.get(0)?.let {
                        val simpleView = holder?.getViewOrNull<JiaSimpleDraweeView>(R.id.row_image)
                        simpleView?.let {
                            simpleView.setImageUrlWithListenerAndFlag(
                                item.imgList?.get(0)?.url,
                                null, ImageRowCallback(simpleView), false
                            )
                        }
                        // Runs even when the row_image view is missing, so it gets a null view in
                        // that case.
                        updateImageVisibility(simpleView)
                    }
                }
            } else if (item?.itemType == 3) {
                item.imgList?.takeIf { it.isNotEmpty() }?.let { _ ->
                    if (item.imgList == null || item.imgList.size <= 0) return

                    // Lists longer than three bind only the first three cells; shorter lists leave
                    // the later cells unbound.
                    for (i in 0 until item.imgList!!.size) {
                        when (i) {
                            0 -> {
                                // row_image1
                                val imageView = holder?.getViewOrNull<JiaSimpleDraweeView>(R.id.row_image1)
                                // Square cells requested at IMAGE_SIZE on each side, so the decode
                                // size matches the cell.
                                imageView?.setAspectRatio(1f)
                                imageView?.let {
                                    val item = item.imgList!![0]
                                    imageView.setImageUrlWithSizeAndFlag(item.url, IMAGE_SIZE, IMAGE_SIZE, false)
                                }
                                updateImageVisibility(imageView)
                            }
                            1 -> {
                                //row 2
                                val imageView = holder?.getViewOrNull<JiaSimpleDraweeView>(R.id.row_image2)
                                imageView?.setAspectRatio(1f)
                                imageView?.let {
                                    val item = item.imgList!![1]
                                    imageView.setImageUrlWithSizeAndFlag(item.url, IMAGE_SIZE, IMAGE_SIZE, false)
                                }
                                updateImageVisibility(imageView)
                            }
                            2 -> {
                                //row 3
                                val imageView = holder?.getViewOrNull<JiaSimpleDraweeView>(R.id.row_image3)
                                imageView?.setAspectRatio(1f)
                                imageView?.let {
                                    val item = item.imgList!![2]
                                    imageView.setImageUrlWithSizeAndFlag(item.url, IMAGE_SIZE, IMAGE_SIZE, false)
                                }
                                updateImageVisibility(imageView)

                            }
                        }
                    }
                }
            } else if (item?.itemType == 1 && item.video != null && !TextUtils.isEmpty(
                    item.video.videoPreviewUrl
                )
            ) {
                //video
                holder?.getViewOrNull<JiaSimpleDraweeView>(R.id.row_image)?.let { imageView ->
                    imageView.setImageUrlWithListenerAndFlag(
                        item.video.videoPreviewUrl, null,
                        VideoPreviewCallback(imageView), false
                    )
                }
            }
        }
    }

    /**
     * Tapping the community title opens the plate detail screen for the given id.
     */
    override fun bindCommunityLink(textView1: TextView, title: String, id: String) {
        textView1.text = title
        textView1.setOnClickListener {
            context.startActivity(
                PlateDetailActivity.newIntent(
                    context,
                    id
                )
            )
        }
    }

    /**
     * Sets the text shown when the vote or comment count is empty; either button may be null.
     */
    override fun bindCounters(voteBtn: VoteBtn?, commentBtn: CommentBtn?) {
        voteBtn?.setNoCountText("点赞")
        commentBtn?.setNoDataText("评论")
    }

    override fun bindTagLink(tvTag: TextView, title: String) {
        // Wraps the tag as #title#.
        tvTag.text = "#" + title+ "#"
    }

}
