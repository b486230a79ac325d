package com.selsavex.zixun.ui.mine.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.generic.RoundingParams
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.BaseMyPublishPresenter
import com.selsavex.zixun.EventBus2
import com.selsavex.zixun.util.CountFormat
import com.selsavex.zixun.PageChangeEvent
import com.selsavex.zixun.Router
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.article.ArticleEntity
import com.selsavex.zixun.model.article.ArticleListEntity
import com.selsavex.zixun.ui.video.NewVideoPlayActivity
import com.selsavex.zixun.ui.video.VideoListActivity
import com.quavavo.o2o.R

class MyPublishVideoFragment : BaseMyPublishFragment<ArticleListEntity, ArticleEntity>() {

    override fun getPageName(): String = "page_my_release_video"

    override fun getEmptyMessage(): String {
        return "看视频学装修 >"
    }

    override fun initData() {
        super.initData()
        // The first page is requested as soon as the base initialisation has run.
        loadData()
    }

    /**
     * Any click routed here opens the video list, with no check of which view was clicked.
     */
    override fun onClick(v: View?) {
        startActivity(VideoListActivity.newIntent(context))
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val entity = this.adapter.getItem(position)
        // Only entity type 5 opens the in-app video player; any other type, or a null item, is
        // handed to Router with its link, which may be null.
        if (entity != null && entity.entityType == 5) {
            context?.run {
                // The player receives the id as a string.
                startActivity(NewVideoPlayActivity.newIntentFromMainPage(this, entity.getId().toString(), true))
            }
        } else {
            Router.openLink(context, entity?.link)
        }
    }


    override fun onLoadMore() {
        loadData()
    }

    override fun createAdapter(): BaseQuickAdapter<ArticleEntity, BaseViewHolder> {
        return object : BaseQuickAdapter<ArticleEntity, BaseViewHolder>(R.layout.item_info_video), LoadMoreModule {
            override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
                return BaseLoadMoreModule(this)
            }

            override fun convert(helper: BaseViewHolder, item: ArticleEntity) {
                helper.setText(R.id.tv_title, item.title)
                helper.setText(R.id.tv_time, item.formatTime)
                helper.setText(R.id.tv_count, "阅读 " + CountFormat.abbreviate(item.viewCount))
                val view = helper.getView<JiaSimpleDraweeView>(R.id.img)
                view?.run {
                    // The image is requested at the 110x68 dp display size, converted to pixels.
                    setImageUrlWithSize(item.img, ViewUtils.dp2px(110).toInt(), ViewUtils.dp2px(68).toInt())
                }
                // Corners are rounded with a 5 dp radius, applied to the drawee hierarchy on every
                // bind.
                val radius = RoundingParams.fromCornersRadius(ViewUtils.dp2px(5))
                view?.run {
                    hierarchy?.roundingParams = radius
                }
                helper.setVisible(R.id.line, true)
            }
        }
    }

    override fun setTotalRecords(records: Int) {
        // Reports the total to listeners as a PageChangeEvent whose first argument is 2; the count
        // is not kept in this fragment.
        EventBus2.getInstance().post(PageChangeEvent(2, records))
    }

    override fun extractList(entity: ArticleListEntity?): List<ArticleEntity>? {
        // A null response or a missing article list yields null rather than an empty list.
        return entity?.articleList
    }

    private fun loadData() {
        (presenter as BaseMyPublishPresenter).requestList(getParams(), resultCallback)
    }

}
