package com.selsavex.zixun.ui.zx

import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.ImageUrlUtils
import com.selsavex.zixun.model.zx.BannerBean
import com.quavavo.o2o.R

class ZxFragmentBSetBottomBannerClosure2( i:Int, rank:BannerBean.CompanyRank,layoutRes:Int,data:MutableList<BannerBean.Rank>):BaseQuickAdapter<BannerBean.Rank,BaseViewHolder>(layoutRes,data) {

    override fun convert(helper: BaseViewHolder, item: BannerBean.Rank) {
        // Side of a square logo: three per half of the screen after margins. With a 1080px width
        // at 3x density: (1080-108)/2 = 486, 486-90 = 396, 396/3 = 132px. This uses integer
        // division.
        val i = ((ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(36f)) / 2 - ScreenUtils2.dpToPx(30f)) / 3
        val sivCompany = helper.getView<JiaSimpleDraweeView>(R.id.siv_company_1)
        val layoutParams = sivCompany.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = i
        layoutParams.height = i
        val shopLogo = item.shop_logo
        // Webp URLs are used as they are. Other URLs are rebuilt for the size and written back to
        // the item, so a second bind reuses that URL. A null logo is rebuilt from an empty string.
        val url = if (shopLogo != null && shopLogo.endsWith("webp")) item.shop_logo else ImageUrlUtils.builder.buildUrl(i, item.shop_logo ?: "").also { item.shop_logo = it }
        ViewUtils.loadImage(helper, R.id.siv_company_1, url)
        helper.setVisible(R.id.iv_rank, true)
        // Only the first three positions get a rank badge. Others hide it, which clears any badge
        // left on a recycled view.
        when(getItemPosition(item)){
            0 -> {
                helper.setImageResource(R.id.iv_rank,R.drawable.zx_rank_1)
            }
            1 -> {
                helper.setImageResource(R.id.iv_rank,R.drawable.zx_rank_2)
            }
            2 -> {
                helper.setImageResource(R.id.iv_rank,R.drawable.zx_rank_3)
            }
            else -> {
                helper.setVisible(R.id.iv_rank,false)
            }
        }
    }
}
