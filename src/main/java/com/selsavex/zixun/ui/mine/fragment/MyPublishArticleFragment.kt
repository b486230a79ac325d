package com.selsavex.zixun.ui.mine.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.BaseMyPublishPresenter
import com.selsavex.zixun.EventBus2
import com.selsavex.zixun.PageChangeEvent
import com.selsavex.zixun.Router
import com.selsavex.zixun.model.article.ArticleEntity
import com.selsavex.zixun.model.article.ArticleListEntity
import com.selsavex.zixun.ui.raiders.RaidersStageActivity
import com.selsavex.zixun.ui.video.NewVideoPlayActivity
import com.quavavo.o2o.R

/**
 * List of the user's published articles; paging and result handling are left to the base fragment,
 * and this class only supplies the request, the row mapping and the clicks.
 */
class MyPublishArticleFragment : BaseMyPublishFragment<ArticleListEntity, ArticleEntity>()
{
    override fun createAdapter(): BaseQuickAdapter<ArticleEntity, BaseViewHolder>
    {
        return MyPublishArticleAdapter(R.layout.item_info_artical)
    }

    override fun initData()
    {
        super.initData()
        // Loads the first page once the base setup has run.
        requestData()
    }

    override fun setTotalRecords(count: Int)
    {
        // Page slot 1 in the page-change event carries this list's total.
        EventBus2.getInstance().post(PageChangeEvent(1, count))
    }

    override fun getEmptyMessage(): String
    {
        return "装修攻略 >"
    }

    override fun onClick(v: View?)
    {
        startActivity(RaidersStageActivity.newIntent(context))
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, pos: Int)
    {
        // A null item falls to the router branch with a null link.
        val articleEntity = this.adapter.getItem(pos)
        // Entity type 5 is a video article
        if (articleEntity != null && articleEntity.entityType == 5)
        {
            context?.let {
                startActivity(NewVideoPlayActivity.newIntentFromMainPage(it, articleEntity.id.toString(), true))
            }
        }
        else
        {
            Router.open(context, articleEntity?.link)
        }
    }

    override fun onLoadMore()
    {
        requestData()
    }

    /**
     * A null result or a null list gives null, not an empty list.
     */
    override fun extractList(result: ArticleListEntity?): List<ArticleEntity>?
    {
        return result?.articleList
    }

    fun requestData()
    {
        val presenter = presenter as BaseMyPublishPresenter
        presenter.requestPage(getParams(), resultCallback)
    }

    override fun getPageName() = "page_my_release_article"
}
