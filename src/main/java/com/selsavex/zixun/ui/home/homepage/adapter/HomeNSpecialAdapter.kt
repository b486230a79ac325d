package com.selsavex.zixun.ui.home.homepage.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.model.home.topic.TopicEntity
import com.selsavex.zixun.model.home.topic.TopicNewsEntity
import com.quavavo.o2o.R

/**
 * Each topic shows its image and up to two news titles; the second title and its divider appear
 * only when there are at least two.
 */
class HomeNSpecialAdapter : BaseQuickAdapter<TopicEntity, BaseViewHolder>(R
        .layout.item_home_n_special), LoadMoreModule {

    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return BaseLoadMoreModule(this)
    }

    override fun convert(helper: BaseViewHolder, item: TopicEntity) {
        val ivImg = helper.getView<JiaSimpleDraweeView>(R.id.iv_img)
        val layoutNews = helper.getView<LinearLayout>(R.id.layout_news)
        val layoutNews1 = helper.getView<LinearLayout>(R.id.layout_news_1)
        val layoutNews2 = helper.getView<LinearLayout>(R.id.layout_news_2)
        val tvNews1 = helper.getView<TextView>(R.id.tv_news_1)
        val tvNews2 = helper.getView<TextView>(R.id.tv_news_2)
        val vNewsLine = helper.getView<View>(R.id.v_news_line)
        ivImg.setImageUrlWithSize(item.img, ivImg.width, ivImg.height)
        val newsList = item.newsList
        // A null or empty list hides the whole news block, so a recycled view shows no old titles.
        if (newsList != null && newsList.isNotEmpty()) {
            layoutNews1.visibility = View.VISIBLE
            // The entries are cast to TopicNewsEntity, so any other element type throws here.
            tvNews1.text = (newsList[0] as TopicNewsEntity).title
            if (newsList.size > 1) {
                layoutNews2.visibility = View.VISIBLE
                vNewsLine.visibility = View.VISIBLE
                tvNews2.text = (newsList[1] as TopicNewsEntity).title
            } else {
                layoutNews2.visibility = View.GONE
                vNewsLine.visibility = View.GONE
            }
            layoutNews.visibility = View.VISIBLE
        } else {
            layoutNews.visibility = View.GONE
        }
    }

    /**
     * Clicks on the image and on each news row go to the child click listener, which tells them
     * apart by view id.
     */
    init {
        addChildClickViewIds(R.id.iv_img)
        addChildClickViewIds(R.id.layout_news_1)
        addChildClickViewIds(R.id.layout_news_2)
    }
}
