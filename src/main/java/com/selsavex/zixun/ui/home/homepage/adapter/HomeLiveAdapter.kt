package com.selsavex.zixun.ui.home.homepage.adapter

import android.content.res.TypedArray
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.ImageUrlUtils
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.TimeFormatUtil
import com.selsavex.zixun.model.home.HomeLiveEntity
import com.selsavex.zixun.widget.jia.JiaPortraitView
import com.quavavo.o2o.R
import java.math.BigDecimal
import java.util.HashMap
import kotlin.random.Random

/**
 * Items that are about to go live run a countdown timer, keyed by their countdown TextView, so a
 * recycled view keeps at most one timer in the map.
 */
class HomeLiveAdapter : BaseQuickAdapter<HomeLiveEntity.RecordsBean, BaseViewHolder>(R.layout.item_home_live), LoadMoreModule {
    private val itemTimers = HashMap<TextView, MyCountDownTimer>()
    private val colorRefArrayLazy = lazy {
        context.resources.obtainTypedArray(R.array.home_tab_item_color_ref)
    }

    /**
     * The position is taken when the timer starts; if items move before it finishes, onFinish
     * updates whichever item now sits at that index.
     */
    class MyCountDownTimer(val position: Int, millisInFuture: Long, countDownInterval: Long, var timerView: TextView?, val adapter: HomeLiveAdapter) :
        CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * When the countdown ends the item is marked live and rebound, so convert switches it to
         * the live layout.
         */
        override fun onFinish() {
            timerView?.visibility = View.GONE
            adapter.data[position].statusStr = "直播中"
            adapter.notifyItemChanged(position)
        }

        override fun onTick(millisUntilFinished: Long) {
            timerView?.text = TimeFormatUtil.formatCountDown(millisUntilFinished)
        }
    }

    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return BaseLoadMoreModule(this)
    }

    /**
     * Call when the list goes away or is replaced; running timers would otherwise keep ticking and
     * write into old views and data.
     */
    fun cancelAllTimers() {
        itemTimers.values.forEach {
            try {
                it.cancel()
            } catch (error: Exception) {
                // ignored
            }
        }

        itemTimers.clear()
    }

    override fun convert(helper: BaseViewHolder, item: HomeLiveEntity.RecordsBean) {
        val tvType = helper.getView<TextView>(R.id.tv_type)
        val tvCountDown = helper.getView<TextView>(R.id.tv_count_down)
        val topCoverBg = helper.getView<ConstraintLayout>(R.id.layout_top_left)
        val ivPlaying = helper.getView<JiaSimpleDraweeView>(R.id.iv_playing)
        bindCover(helper, item)
        var title = ""
        when (item.statusStr) {
            "待开播" -> {
                tvType?.text = "预告"
                topCoverBg?.setBackgroundResource(R.drawable.live_nrcmd_top_bg_left_blue)
                title = "　     " + item.title
                ivPlaying?.visibility = View.GONE
                // startTime is in seconds, so it is scaled to milliseconds; a start time already
                // passed gives no timer, and the countdown view keeps whatever visibility it had
                // before.
                val countDownTime = item.startTime * 1000L - System.currentTimeMillis()
                if (countDownTime > 0) {
                    tvCountDown?.visibility = View.VISIBLE
                    // the view may be reused, so cancel its previous timer first
                    var timer = itemTimers.get(tvCountDown)
                    timer?.cancel()
                    // The tick interval is 1000 ms, so the text updates once a second.
                    timer = MyCountDownTimer(helper.adapterPosition, countDownTime, 1000, tvCountDown, this@HomeLiveAdapter)
                    timer?.start()
                    itemTimers.put(tvCountDown!!, timer)
                }
            }
            "直播中" -> {
                tvType?.text = "直播中"
                topCoverBg?.setBackgroundResource(R.drawable.live_nrcmd_top_bg_left)
                title = "　　　　" + item.title
                ivPlaying?.visibility = View.VISIBLE
                ivPlaying?.setAssets("live_icon.gif")
                tvCountDown?.visibility = View.GONE
            }
            "直播结束" -> {
                tvType?.text = "回放"
                topCoverBg?.setBackgroundResource(R.drawable.live_nrcmd_top_bg_left_yellow)
                title = "　     " + item.title
                ivPlaying?.visibility = View.GONE
                tvCountDown?.visibility = View.GONE
            }
        }

        helper.setText(R.id.tv_title, title)
        // The flag keeps the logo URL from being rewritten again when the item is rebound.
        if (!item.logoChangeWebp) {
            item.companyLogo = ImageUrlUtils.toWebpUrl(horizontalPadding, item.companyLogo)
            item.logoChangeWebp = true
        }

        helper.getView<JiaPortraitView>(R.id.portrait)
            ?.setPortraitUrl(item.companyLogo, horizontalPadding, horizontalPadding)

        helper.setText(R.id.tv_name, item.company)
    }

    fun bindCover(holder: BaseViewHolder, bean: HomeLiveEntity.RecordsBean) {

        // The cover URL is rewritten only once per bean, because the flag is stored on the bean
        // itself.
        if (!bean.urlChangeWebp) {
            bean.cover = ImageUrlUtils.toWebpUrl(coverWidth, bean.cover)
            bean.urlChangeWebp = true
        }
        val coverView = holder.getView<JiaSimpleDraweeView>(R.id.iv_cover)
        var aspectRatio = 1.68f
        if (bean.coverWidth > 0 && bean.coverHeight > 0) {
            // The ratio is rounded up to one decimal, e.g. 1920x1080 gives 1.8 rather than 1.78;
            // without both sizes the default 1.68 is used.
            aspectRatio = BigDecimal(bean.coverWidth).divide(BigDecimal(bean.coverHeight), 1, BigDecimal.ROUND_UP)
                .toFloat()
        }
        coverView.layoutParams?.width = coverWidth
        coverView.layoutParams?.height = (coverWidth / aspectRatio).toInt()
        coverView.setAspectRatio(aspectRatio)
        // A random colour from the array is used as the placeholder while the image loads.
        coverView.hierarchy?.setPlaceholderImage(
            mColorRefArray.getResourceId(
                Random.nextInt(mColorRefArray.length()),
                -1
            )
        )
        coverView.setImageUrlWithSize(bean.cover, coverWidth, (coverWidth / aspectRatio).toInt())
    }

    companion object {
        val horizontalPadding = ScreenUtils2.dpToPx(14f)
        val verticalSpacing = ScreenUtils2.dpToPx(8f)
        /**
         * Two columns: the screen width minus both side paddings and one gap, halved; e.g. 1080 px
         * with 42 px paddings and a 24 px gap gives 486 px.
         */
        val coverWidth = (ScreenUtils2.getScreenWidth() - horizontalPadding * 2 - verticalSpacing) / 2
    }

    val mColorRefArray: TypedArray
        get() {
            return colorRefArrayLazy.value
        }

}
