package com.selsavex.zixun.ui.course.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.Router
import com.selsavex.core.utils.ScreenUtils
import com.selsavex.zixun.StringUtils
import com.selsavex.zixun.util.TextViewUtils
import com.selsavex.zixun.model.course.DecorationVideoEntity
import com.selsavex.zixun.widget.jia.JiaPortraitView
import com.quavavo.o2o.R
import java.math.BigDecimal

/**
 * Two-column video card list that opens each item's link on click and supports load more.
 */
class DecorationVideoAdapter : BaseQuickAdapter<DecorationVideoEntity, BaseViewHolder>(R.layout.item_nrcmd_video), OnItemClickListener, LoadMoreModule {
    @JvmField
    var lastClickTime: Long = 0

    init {
        setOnItemClickListener(this)
    }

    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return BaseLoadMoreModule(this)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Ignore clicks that follow the previous one within 500 ms
        if (System.currentTimeMillis() - lastClickTime < 500) {
            // A click inside the window still restarts the 500 ms window, so steady rapid tapping
            // keeps being ignored.
            lastClickTime = System.currentTimeMillis()
            return
        }
        lastClickTime = System.currentTimeMillis()
        val e = data[position]
        Router.openLink(context, e.link)
    }

    override fun convert(helper: BaseViewHolder, item: DecorationVideoEntity) {
        // Card width for two columns: screen width minus 14 dp margins on both sides and an 8 dp
        // gap, halved.
        val screenWidth = (ScreenUtils.getScreenWidth() - 2 * ScreenUtils.dp2px(14f) - ScreenUtils.dp2px(8f)) / 2
        val screenHeight: Int

        var ratio = 0f
        if (item.imgWidth > 0 && item.imgHeight > 0) {
            // Width over height kept to two decimals, e.g. 1080 by 720 gives 1.50; both must be
            // positive to avoid dividing by zero.
            ratio = BigDecimal(item.imgWidth)
                .divide(BigDecimal(item.imgHeight), 2, BigDecimal.ROUND_HALF_UP).toFloat()
        }
        if (ratio <= 0) {
            // Missing or non-positive image sizes fall back to a 1.33 width-to-height ratio.
            ratio = 1.33f
        }
        // Height follows the ratio, e.g. a 300 px card at 1.50 is 200 px tall.
        screenHeight = (screenWidth / ratio).toInt()
        val imageView: JiaSimpleDraweeView = helper.getView(R.id.row_image)
        // Sizes are set on the existing layout params each bind, since recycled views keep the
        // previous item's size.
        imageView.layoutParams?.width = screenWidth
        imageView.layoutParams?.height = screenHeight
        imageView.hierarchy?.setPlaceholderImage(R.drawable.bg_default_mid)
        imageView.setImageUrlWithFlag(item.coverUrl, true)

        TextViewUtils.ellipsizeLines(helper.getView<TextView>(R.id.tv_title), 2)
        val title = item.title
        if (title == null || StringUtils.isEmpty(title)) {
            helper.setGone(R.id.tv_title, true)
        } else {
            helper.setGone(R.id.tv_title, false)
            helper.setText(R.id.tv_title, item.title)
        }
        helper.getView<JiaPortraitView>(R.id.portrait).setPortraitUrl(item.userPhotoUrl, ScreenUtils.dp2px(14.0f), ScreenUtils.dp2px(14.0f))
        helper.setText(R.id.tv_name, item.userName)
        // Browse count and its icon are always hidden in this list.
        helper.setGone(R.id.tv_browse_count, true)
        helper.setGone(R.id.iv_browse_count, true)
    }
}
