package com.selsavex.zixun.ui.mine.myhome

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.ResizeProcessor
import com.selsavex.zixun.StringUtils
import com.selsavex.zixun.model.home.zxstage.HomeZxStageInfoBean
import com.selsavex.zixun.model.home.zxstage.ServerInfo
import com.selsavex.zixun.widget.zxstage.ZxCompanyStageProgressView
import com.quavavo.o2o.R
import me.panpf.sketch.SketchImageView

class CompanyProgressAdapter(
    private val bean: HomeZxStageInfoBean,
    layoutResId: Int,
    data: MutableList<ServerInfo>?
) :
    BaseQuickAdapter<ServerInfo, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: ServerInfo) {
        // The signed badge is drawn only for step 6 and above; steps below that clear the view.
        val sivSigned = holder.getView<SketchImageView>(R.id.siv_signed)
        if (item.step >= 6) {
            // Only the first entry in the bean's own list gets rounded top corners of 5dp; indexOf
            // compares with equals, so an equal item further down also matches.
            if (bean.serverInfoList?.indexOf(item) == 0) {
                val customSion = ViewUtils.dp(5)
                sivSigned.options.resizeProcessor = ResizeProcessor(customSion, customSion, 0f, 0f)
            }
            sivSigned.displayResourceImage(R.drawable.ic_signed)
        } else {
            sivSigned.setImageDrawable(null)
        }

        holder.getView<SketchImageView>(R.id.siv_company).run {
            options.resizeProcessor = ResizeProcessor(ViewUtils.dp(3))
            options.loadingImage = R.drawable.bg_default_square
            displayImage(item.companyLogo)
            // Logo is forced to a 38dp square whatever size the layout declares.
            layoutParams?.width = ViewUtils.dp(38).toInt()
            layoutParams?.height = ViewUtils.dp(38).toInt()
        }

        holder.setText(R.id.tv_company_name, item.companyName)

        // An empty or null agreed time leaves no date line under the bar, so the bottom margin
        // grows from 4dp to 15dp to keep the same spacing.
        holder.getView<ZxCompanyStageProgressView>(R.id.zxCompanyStageProgressView).run {
            setStage(item.step, item.agreedTime)
            (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = (if (item.agreedTime == null || StringUtils.isEmpty(item.agreedTime)) ViewUtils.dp(15) else ViewUtils.dp(4)).toInt()
        }
    }

}
