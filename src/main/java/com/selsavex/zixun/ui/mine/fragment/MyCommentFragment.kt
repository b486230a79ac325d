package com.selsavex.zixun.ui.mine.fragment

import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.core.widget.jia.JiaLoadingView
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.BaseView2
import com.selsavex.zixun.ColorDividerDecoration
import com.selsavex.zixun.ColorHelper
import com.selsavex.zixun.MyCommentPresenter
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.Router
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.TextViewUtils
import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.model.ImageEntity
import com.selsavex.zixun.model.forum.InfoForumCommentEntity
import com.selsavex.zixun.model.forum.InfoForumCommentResponseEntity
import com.selsavex.zixun.ui.ShowLargeImageActivity
import com.selsavex.zixun.ui.article.ArticleDetailOriginActivity
import com.selsavex.zixun.ui.base.BaseRefreshListFragment
import com.selsavex.zixun.ui.cases.NCaseDetailActivity
import com.selsavex.zixun.ui.community.topic.NCommunityTopicDetailActivity
import com.selsavex.zixun.ui.meitu.Meitu3DWebActivity
import com.selsavex.zixun.ui.meitu.MeituListActivity
import com.selsavex.zixun.ui.post.PostDetailActivity
import com.selsavex.zixun.ui.video.NewVideoPlayActivity
import com.selsavex.zixun.widget.recycler.CommonLoadMoreView
import com.quavavo.o2o.R
import kotlinx.android.synthetic.main.layout_common_empty_page_with_button.view.*

class MyCommentFragment : BaseRefreshListFragment<InfoForumCommentEntity, MyCommentPresenter>(), OnLoadMoreListener, BaseView2 {
    // Selects which comment list this fragment shows: 0 posts or topics, 1 videos, 2 articles, 3
    // cases, 4 3D images. Empty-page text, row labels, click targets and page ids all branch on
    // it.
    var pageType = 0

    companion object {
        /**
         * Sets pageType on the new instance. A value outside 0..4 gives a blank empty-page button
         * and blank type labels.
         */
        fun newInstance(type: Int): MyCommentFragment {
            val fragment = MyCommentFragment()
            fragment.pageType = type
            return fragment
        }
    }

    // Built lazily because it inflates from activity. It is first read from a load callback, after
    // the fragment is attached.
    val emptyView: View by lazy {
        val emptyView = LayoutInflater.from(activity).inflate(R.layout.layout_common_empty_page_with_button, null)

        emptyView.tv_btn.text = when (pageType) {
            0 -> "看帖子 >"
            1 -> "看视频学装修 >"
            2 -> "装修攻略 >"
            3 -> "去看看更多精美案例"
            4 -> "去看3D装修效果图"
            else -> ""
        }

        emptyView.tv_btn.setOnClickListener {

            when (pageType) {
                0 -> Router.openPostList(context)
                1 -> {
                   Router.openUrl(activity,"zxtt://open/native?params={\"url\":\"video_list\"}")
                }
                2 -> {
                    Router.openUrl(activity,"zxtt://open/native?params={\"url\":\"strategy_list\"}")
                }
                3 -> {
                    startActivity(MeituListActivity.createIntent(context))
                }
                4 -> {
                    // Opens the same list screen as type 3, but the "index" extra set to 3 selects
                    // the 3D tab.
                    startActivity(MeituListActivity.createIntent(context).apply { putExtra("index", 3) })
                }
            }
        }

        emptyView
    }

    override fun initData() {
        presenter = MyCommentPresenter(this)
        loadComments()
    }

    override fun initViews() {
        super.initViews()
        mRecyclerView.addItemDecoration(ColorDividerDecoration(resources, R.color.color_divider, R.dimen.dp1, R.dimen.dp12, RecyclerView.VERTICAL))
        mRecyclerView.setLayoutManager(LinearLayoutManager(mRecyclerView.context, RecyclerView.VERTICAL, false))
        adapter = object : BaseQuickAdapter<InfoForumCommentEntity, BaseViewHolder>(R.layout.list_row_forum_comment_item_layout), LoadMoreModule {

            init {
                addChildClickViewIds(R.id.row_container, R.id.row_time, R.id.row_btn)
            }

            override fun convert(helper: BaseViewHolder, item: InfoForumCommentEntity) {
                helper.setVisible(R.id.row_btn, false)

                //评论
                val commentTextView = helper.getView<TextView>(R.id.row_title)

                if(!TextUtils.isEmpty(item.content)) {
                    commentTextView.text = item.content
                    commentTextView.setTextColor(ColorHelper.getColor(context, R.color.color_333333))
                } else if(item.imageList != null && item.imageList.isNotEmpty()){
                    commentTextView.setTextColor(ColorHelper.getColor(context, R.color.color_006fea))
                    commentTextView.text = "图片评论"
                }

                TextViewUtils.applyStyle(commentTextView, 2)

                // "xx11.11  |  我回复了@xx"
                // "xx11.11  |  我评论了帖子:"
                val builder = SpannableStringBuilder()
                // Produces text like "11.11  |  我回复了@name", where only the "@name" part is
                // clickable.
                builder.append("${item.formatTime}  |  ")
                if (!TextUtils.isEmpty(item.commentUserName)) {
                    builder.append("我回复了")
                    val start = builder.length
                    builder.append("@${item.commentUserName}")
                    // The span covers just "@name". EXCLUSIVE_EXCLUSIVE keeps text appended later
                    // on either side from joining the link.
                    builder.setSpan(UserNameSpan(this, this@MyCommentFragment, item), start, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    val typeName = when (pageType) {
                        // In the post list an entityType of 20 marks a topic, not a post. The row
                        // click below uses the same check.
                        0 -> if (item.entityType == 20) "话题" else "帖子"
                        1 -> "视频"
                        2 -> "文章"
                        3 -> "案例"
                        4 -> "3D图"
                        else -> ""
                    }
                    builder.append("我评论了$typeName:")
                }
                val timeTextView = helper.getView<TextView>(R.id.row_time)
                timeTextView.text = builder
                // Without LinkMovementMethod the TextView never forwards taps to the UserNameSpan.
                timeTextView.movementMethod = LinkMovementMethod.getInstance()

                val imageView = helper.getView<JiaSimpleDraweeView>(R.id.row_image)
                val playIcon = helper.getView<View>(R.id.iv_play)
                // Views are recycled, so the image and play icon are hidden first and shown again
                // only when this item has a cover.
                imageView.visibility = View.GONE
                playIcon.visibility = View.GONE
                // For a deleted original post the label, cover and subtitle branches are skipped.
                // The row shows only the deletion notice.
                if (item.commentStatus == -1) {
                    helper.setGone(R.id.row_style, true)
                    helper.setVisible(R.id.row_subtitle, true)
                    helper.setText(R.id.row_subtitle, "原贴已被删除！")
                    return
                }

                helper.setText(R.id.row_style, item.contentLabel)
                helper.setGone(R.id.row_style, TextUtils.isEmpty(item.contentLabel))

                if (!TextUtils.isEmpty(item.commentContent)) { //评论
                    // Shows the replied-to comment as "user：content".
                    helper.setVisible(R.id.row_subtitle, true)
                    helper.setText(R.id.row_subtitle, String.format("%1\$s：%2\$s", item.commentUserName, if (!TextUtils.isEmpty(item.commentContent)) item.commentContent else ""))
                } else if (!TextUtils.isEmpty(item.entityCoverUrl)) { //有封面
                    imageView.visibility = View.VISIBLE
                    imageView.setImageUrlWithSize(item.entityCoverUrl, ScreenUtils2.dp2px(67F), ScreenUtils2.dp2px(67F))
                    if (pageType == 1) { //如果是视频
                        playIcon.visibility = View.VISIBLE
                    } else {
                        playIcon.visibility = View.GONE
                    }
                    if (!TextUtils.isEmpty(item.entityContent)) {
                        helper.setVisible(R.id.row_subtitle, true)
                        helper.setText(R.id.row_subtitle, item.entityContent)
                    } else {
                        // Hides the subtitle so a stale text from a recycled row is not shown
                        // under the cover.
                        helper.setGone(R.id.row_subtitle, true)
                    }
                } else { //无封面
                    if (!TextUtils.isEmpty(item.entityContent)) {
                        helper.setVisible(R.id.row_subtitle, true)
                        helper.setText(R.id.row_subtitle, item.entityContent)
                    } else {
                        helper.setGone(R.id.row_subtitle, true)
                    }
                }
            }

            override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
                return BaseLoadMoreModule(this)
            }
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            val entity = adapter.getItem(position) ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.row_container -> { //跳转原帖
                    if (entity.commentStatus == -1) {
                        ToastUtils3.showToast("原贴已被删除！")
                        return@setOnItemChildClickListener
                    }
                    when (pageType) {
                        // Topics open by entityId. A post with commentUserId opens positioned at
                        // commentId and passes entityContent as the title.
                        0 -> if(entity.entityType ==20){ //话题
                            startActivity(NCommunityTopicDetailActivity.createIntent(context!!, entity.entityId,0))
                        }else{
                            if (!TextUtils.isEmpty(entity.commentUserId)) {
                                startActivity(PostDetailActivity.createCommentIntent(context, entity.entityId, entity.commentId).apply {
                                    putExtra(Intent.EXTRA_TITLE, entity.entityContent)
                                })
                            } else {
                                startActivity(PostDetailActivity.createIntent(context, entity.entityId))
                            }
                        } //帖子
                        1 -> context?.let {
                            startActivity(NewVideoPlayActivity.newIntentFromMainPage(it, entity.entityId, true))
                        }  //视频
                        2 -> startActivity(ArticleDetailOriginActivity.createIntent(activity, entity.entityId))  //文章
                        // This force-unwraps context and converts entityId with toInt(), which
                        // throws if the id is not numeric.
                        3 -> startActivity(NCaseDetailActivity.newIntent(context!!, entity.entityId.toInt()))// 案例
                        4 -> startActivity(Meitu3DWebActivity.createIntent(activity, entity.entityLink, entity.entityId))// 3D图
                    }
                }
                // Only row_container, row_time and row_btn are registered as child-click ids, so
                // this branch receives no clicks.
                R.id.row_title -> {
                    startActivity(ShowLargeImageActivity.createListIntent(context, entity.imageList as ArrayList<ImageEntity>))
                }
            }
        }
        // Load-more stays disabled here and is controlled by the refresh base class.
        adapter.loadMoreModule.isEnableLoadMore = false
        adapter.loadMoreModule.loadMoreView = CommonLoadMoreView()
        adapter.loadMoreModule.setOnLoadMoreListener(this)
        mRecyclerView.adapter = adapter
        // A loading view fills the empty list until the first response arrives. It is then
        // replaced by emptyView.
        adapter.setEmptyView(JiaLoadingView(context))
    }

    override fun onLoadMore() {
        loadComments()
    }

    override fun refresh() {
        // Resets paging so the next success replaces the data instead of appending.
        pageIndex = 0
        loadComments()
    }

    override fun getPageId(): String {
        return when (pageType) {
            0 -> "page_my_comment_post"
            1 -> "page_my_comment_video"
            2 -> "page_my_comment_article"
            3 -> "page_my_comment_case"
            4 -> "page_my_comment_3d"
            else -> super.getPageId()
        }
    }

    // Requests 10 records for the current pageIndex. pageIndex is 0-based and is advanced only
    // after a non-empty successful page.
    private fun loadComments() {
        (presenter as MyCommentPresenter).getMyComments(
            pageType,
            mapOf("page_index" to pageIndex, "page_size" to 10),
            object : RemoteRequest.ResultCallback2<InfoForumCommentResponseEntity?, Error> {
                override fun onRemoteResultFail(errr: Error?) {
                    // After a failure the list shows the empty page with its button, not the
                    // loading view.
                    adapter.setEmptyView(emptyView);
                    mRefreshLayout?.refreshComplete()
                    adapter.loadMoreModule.loadMoreComplete()
                }

                override fun onRemoteResultSuccess(entity: InfoForumCommentResponseEntity?) {
                    adapter.setEmptyView(emptyView);
                    mRefreshLayout?.refreshComplete()
                    // If the response is null or unsuccessful, load-more is neither completed nor
                    // ended, so its footer stays in the loading state.
                    if (entity == null || !entity.isSuccess()) return
                    if (entity.records == null || entity.records!!.size <= 0) {
                        // An empty page ends paging without changing pageIndex. On refresh, old
                        // rows are not cleared.
                        adapter.loadMoreModule.loadMoreEnd(false)
                        return
                    }
                    if (pageIndex == 0) {
                        // Page 0 replaces the list and later pages append. For example, after two
                        // pages pageIndex is 2 and the list holds up to 20 rows.
                        adapter.setNewData(entity.records)
                    } else {
                        adapter.addData(entity!!.records!!)
                    }
                    pageIndex++
                    adapter.loadMoreModule.loadMoreComplete()
                }
            })
    }

    override fun getContentViewLayoutId(): Int = R.layout.layout_public_recyclerview_with_refresh

}
