package com.selsavex.zixun.ui.meitu

import android.content.res.TypedArray
import android.graphics.drawable.Animatable
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.drawee.controller.BaseControllerListener
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.util.TextViewUtils
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.meitu.MeituListEntity
import com.quavavo.o2o.R
import java.util.Locale
import kotlin.random.Random

/**
 * Binds one grid cell per bean; itemType 0 is a captioned picture, itemType 1 is a bare image at a
 * fixed ratio, and any other type is left as the recycled cell showed it.
 */
class MeituListAdapter : BaseQuickAdapter<MeituListEntity.MeituBean, BaseViewHolder>(R.layout.grid_row_meitu_list_item_layout),LoadMoreModule {


    /**
     * Lazy so that context is only read once the adapter is attached; each entry is a placeholder
     * colour resource.
     */
    val mColorRefArray: TypedArray by lazy { context.resources.obtainTypedArray(R.array.home_tab_item_color_ref) }

    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return BaseLoadMoreModule(this)
    }

    override fun convert(holder: BaseViewHolder, item: MeituListEntity.MeituBean) {
        var imageView = holder.getView<JiaSimpleDraweeView>(R.id.row_image)
        when (item.itemType) {
            0 -> {
                holder.setGone(R.id.row_style, false)
                holder.setGone(R.id.row_name, false)
                holder.setGone(R.id.row_num, false)
                setupImageView(holder, item, 1f)

                // imgInfo is expected as "width,height"; without it the ratio is taken from the
                // loaded image by AspectRatioListener.
                if (TextUtils.isEmpty(item.imgInfo) || !item.imgInfo.contains(",")) {
                    imageView.setImageUrlWithListener(item.thumb, null, AspectRatioListener(imageView))
                } else {
                    // For "300,400" the view gets ratio 300 / 400 = 0.75, so its height is
                    // imageWidth / 0.75.
                    val widhth = item.imgInfo.split(",")
                    val ratio = widhth[0].trim().toFloatOrNull() ?: 0f
                    val h = widhth[1].trim().toFloatOrNull() ?: 0f
                    // With a zero or negative size no image URL is set on this path.
                    if (ratio > 0 && h > 0) {
                        imageView.layoutParams.width = imageWidth
                        imageView.setAspectRatio(ratio / h.toFloat())
                        imageView.setImageUrl(item.thumb)
                    }
                }
                val title = holder.getView<TextView>(R.id.row_name)
                // Each "|" in the labels is padded to " | ", so "a|b" shows as "a | b".
                if (!TextUtils.isEmpty(item.label_str)) title.text = item.label_str.replace("\\|".toRegex(), " \\| ") else title.text = ""
                holder.setGone(R.id.row_name, TextUtils.isEmpty(title.text))
                holder.getView<TextView>(R.id.row_style).text = item.title

                val count = holder.getView<TextView>(R.id.row_num)
                // A null text when imgNum is 0 or less, so the count is hidden below.
                count.text = if (item.imgNum > 0) String.format(Locale.getDefault(), "%d张", item.imgNum) else null
                // INVISIBLE rather than GONE keeps the row height the same with or without a
                // count.
                count.visibility = if (TextUtils.isEmpty(count.text)) View.INVISIBLE else View.VISIBLE
                TextViewUtils.ellipsizeLines(title,2)
            }
            1 -> {
                // Fixed width-to-height ratio for type 1, so those cells are taller than they are
                // wide.
                setupImageView(holder, item, 0.70987654f)
                imageView.setImageUrl(item.imgUrl)
                holder.setGone(R.id.row_name, true)
                holder.setGone(R.id.row_style, true)
                holder.setGone(R.id.row_num, true)
            }
        }
    }

    /**
     * Width is always imageWidth; only the height follows the ratio.
     */
    fun setupImageView(holder: BaseViewHolder, item: MeituListEntity.MeituBean, ratio: Float) {
        val imageView = holder.getView<JiaSimpleDraweeView>(R.id.row_image)
        imageView.layoutParams.width = imageWidth
        imageView.setAspectRatio(ratio)
        // A new random placeholder colour is picked only when the recycled view last showed
        // another item type, so the colour does not change on every rebind.
        if (item.itemType != imageView.tag || imageView.tag !is Int) {//刷新重用问题
            imageView.hierarchy?.setPlaceholderImage(mColorRefArray.getResourceId(Random.nextInt(mColorRefArray.length()), -1))
            imageView.tag = item.itemType
        }
    }

    /**
     * Applies the real width/height ratio once the image has loaded; a missing size or zero
     * dimensions leave the view unchanged.
     */
    class AspectRatioListener(val view: JiaSimpleDraweeView) : BaseControllerListener<ImageInfo>() {
        override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, animatable: Animatable?) {
            imageInfo?.let {
                if (it.height > 0 && it.width > 0) {
                    val ratio = it.width / it.height.toFloat()
                    view.layoutParams.width = imageWidth
                    view.setAspectRatio(ratio)
                }

            }
        }
    }

    companion object {
        private val spacing = ViewUtils.dp2px(10).toInt() //定义默认尺寸
        private val spanCount = 2
        private val itemSpace = ViewUtils.dp2px(5)
        /**
         * Column width: screen width minus two 10dp margins, split over two columns.
         */
        val imageWidth = (ScreenUtils2.getScreenWidth() - spacing * 2) / spanCount
    }
}
