package com.selsavex.zixun.ui.community.topic

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.generic.RoundingParams
import com.selsavex.core.widget.jia.JiaLoadingView
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.CommentListPresenter
import com.selsavex.zixun.CommentListView
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.BaseMvpFragment
import com.selsavex.zixun.GridSpacingDecoration
import com.selsavex.zixun.EventBus2
import com.selsavex.zixun.ColorDividerDecoration
import com.selsavex.zixun.event.MessageEvent
import com.selsavex.zixun.html.ClickableLinkUtil
import com.selsavex.zixun.html.HtmlParser
import com.selsavex.zixun.html.StyleTagHandler
import com.selsavex.zixun.model.CommentItemEntity
import com.selsavex.zixun.model.ImageEntity
import com.selsavex.zixun.model.community.CommunityTopicCommentListEntity
import com.selsavex.zixun.model.community.ItemBean.TopicSecCommentBean
import com.selsavex.zixun.UserManager
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.ControllerBuilderProvider
import com.selsavex.zixun.Router
import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.source.comment.provider.CommentListProvider
import com.selsavex.zixun.ui.ShowLargeImageActivity
import com.selsavex.zixun.ui.comment.CommentMultiListFragment
import com.selsavex.zixun.ui.component.KVoteBtn
import com.selsavex.zixun.ui.qjaccount.InfoUserActivity
import com.selsavex.zixun.util.TextViewUtils
import com.selsavex.zixun.widget.jia.JiaPortraitView
import com.selsavex.zixun.widget.recycler.JiaLoadMoreView
import com.quavavo.o2o.R
import kotlinx.android.synthetic.main.community_fragment_topic_comment_list_n.*

class NCommunityTopicCommentListFragment : BaseMvpFragment<CommentListPresenter>(), CommentListView {
    private var entityId: String? = null
    var orderBy: String? = null
        private set
    var pageIndex = 0

    companion object Factory {
        /**
         * The sort value is stored as "order_by" and read back in initData, and it is what the
         * comment change event's message is compared with.
         */
        fun newFragment(entityId: String?, sort: String): NCommunityTopicCommentListFragment {
            val fragment = NCommunityTopicCommentListFragment()
            val bundle = Bundle()
            bundle.putString("entity_id", entityId)
            bundle.putString("order_by", sort)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun dealRxBusEvent(event: Any?) {
        if (event is MessageEvent) {
            // An event whose sort order matches this fragment's was posted by this same list after
            // it already reloaded, so only lists with another sort order reload here.
            if (orderBy != event.message) {
                reloadFirstPage()
            }
        }
    }

    override fun getCommentParams(): HashMap<Any, Any?> {
        val map = super<CommentListView>.getCommentParams()
        map["entity_id"] = getEntityId()
        map["entity_type"] = 20
        map["order_by"] = orderBy
        map["page_index"] = pageIndex
        // Each page asks for 10 comments, and the page index starts at 0.
        map["page_size"] = 10
        return map
    }

    override fun initData() {
        presenter = CommentListPresenter(this)
        arguments?.run {
            entityId = getString("entity_id")
            orderBy = getString("order_by")
        }

        loadData()
    }

    override fun initViews() {
        recycler_view.layoutManager = LinearLayoutManager(context)
        recycler_view.setHasFixedSize(true)
        recycler_view.addItemDecoration(ColorDividerDecoration(resources
                , R.color.color_ececeb
                , R.dimen.dp0_5, R.dimen.dp14, R.dimen.dp0, 1))

        mAdapter.setEmptyView(JiaLoadingView(context))
        mAdapter.loadMoreModule.loadMoreView = JiaLoadMoreView()
        recycler_view.adapter = mAdapter

        mAdapter.loadMoreModule.setOnLoadMoreListener { loadData() }

        // The empty view switches on data: with no data after a change it shows the empty page,
        // otherwise it returns to the loading view for the next time the list is emptied.
        mAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                if (mAdapter.data.isNullOrEmpty()) {
                    mAdapter.setEmptyView(R.layout.layout_common_empty_page)
                } else {
                    mAdapter.setEmptyView(JiaLoadingView(context))
                }
            }
        })

        mAdapter.setOnItemChildClickListener { _, view, position ->
            mAdapter.getItem(position)?.run {
                when (view.id) {
                    // The dialog opens with the input shown only for a logged-in user; otherwise
                    // it only lists replies.
                    R.id.cl_comment -> {
                        // 评论
                        if (UserManager.isLoggedIn()) {
                            showCommentDialog(this, true)
                        } else {
                            showCommentDialog(this, false)
                        }
                    }
                    R.id.image_view1 -> { // 头像
                        startActivity(InfoUserActivity.createIntent(view.context, this.userId))
                    }
                    R.id.jsv -> { // 评论内图片
                        // This view shows only the single image, so the viewer starts at index 0.
                        val intent = ShowLargeImageActivity.createListIntentAtIndex(context, this.imageList as ArrayList<ImageEntity>, 0)
                        intent.putExtra("extra_show_btn", false)
                        context?.startActivity(intent)
                    }
                    R.id.tv_comment_count -> { // 更多评论
                        showCommentDialog(this, false)
                    }
                }
            }
        }

        recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager: LinearLayoutManager = recycler_view.layoutManager as LinearLayoutManager
                // Adding one turns the position into a count. The back-to-top button shows once
                // more than 5 items have been reached.
                val lastVisible = layoutManager.findLastVisibleItemPosition() + 1
                if (lastVisible > 5) {
                    if (back_top_btn.visibility == View.GONE) {
                        back_top_btn.visibility = View.VISIBLE
                    }
                } else {
                    if (back_top_btn.visibility == View.VISIBLE) {
                        back_top_btn.visibility = View.GONE
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Image loading is paused while the list moves and resumed when it stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ControllerBuilderProvider.getInstance().resume()
                } else {
                    ControllerBuilderProvider.getInstance().pause()
                }
            }
        })

        //默认隐藏
        back_top_btn.visibility = View.GONE
    }

    internal val mAdapter: BaseQuickAdapter<CommentItemEntity, BaseViewHolder> by lazy {
        CommentAdapter()
    }

    inner class CommentAdapter : BaseQuickAdapter<CommentItemEntity, BaseViewHolder>(R.layout.item_community_topic_comment_list_n, arrayListOf()), LoadMoreModule {
        init {
            addChildClickViewIds(R.id.image_view1, R.id.jsv, R.id.cl_comment, R.id.tv_comment_count)
        }

        override fun convert(helper: BaseViewHolder, item: CommentItemEntity) {
            val avatarImg = helper.getView<JiaPortraitView>(R.id.image_view1)
            // Without a user photo, a bundled resource URI is used for the avatar.
            val uri = if (item.userPhoto.isNullOrBlank()) "res:///2131231584" else item.userPhoto
            avatarImg.setPortraitUrl(uri, ScreenUtils2.dp2px(24f), ScreenUtils2.dp2px(24f))
            avatarImg.setShowRing("V5" == item.forumLevel)

            helper.setText(R.id.text_view1, item.userName)
            // 设置标签
            if ("管理员" == item.adminTag) {
                //如果是管理员, 那么就只显示管理员这个标签
                helper.setGone(R.id.tv_admin, false)
                helper.setText(R.id.tv_admin, "管理员")
                helper.setGone(R.id.text_view2, true)
                helper.setGone(R.id.text_view3, true)
            } else {
                helper.setGone(R.id.tv_admin, true)
                helper.setGone(R.id.text_view2, item.professorTag.isNullOrBlank())
                helper.setText(R.id.text_view2, item.professorTag)
                helper.setGone(R.id.text_view3, item.forumLevel.isNullOrBlank())
                // The text is set even when the level is blank, but the view is hidden in that
                // case, so "Lnull" is never seen.
                helper.setText(R.id.text_view3, "L${item.forumLevel}")
            }

            val textView = helper.getView<TextView>(R.id.text_view4)
            @Suppress("DEPRECATION")
            val spanned = HtmlParser.fromHtml(item.content, StyleTagHandler<TextView>())
            val builder = SpannableStringBuilder(spanned)
            ClickableLinkUtil.linkify(builder, object : ClickableLinkUtil.OnLinkClickListener {
                @SuppressLint("JiaRouter")
                override fun onLinkClick(url: String) {
                    Router.open(context, url)
                }
            })

            textView.text = ViewUtils.trimSpanned(builder, "\n")
            textView.movementMethod = LinkMovementMethod.getInstance()
            // 点击展开全文
            if (!item.isExpand) {
                TextViewUtils.setExpandable(textView, 5, "展开全部", ExpandListener(item))
            }

            if (item.imageList.isNullOrEmpty()) {
                helper.setGone(R.id.recycler_view1, true)
                helper.setGone(R.id.jsv, true)
            } else {
                // Several images use a 3-column grid, and a single image uses the one rounded
                // drawee view.
                if ((item.imageList?.size ?: 0) > 1) {
                    helper.setGone(R.id.recycler_view1, false)
                    helper.setGone(R.id.jsv, true)
                    val recyclerView = helper.getView<RecyclerView>(R.id.recycler_view1)
                    recyclerView.layoutManager = GridLayoutManager(context, 3)
                    // The decoration count guard stops a recycled holder from stacking one more
                    // spacing decoration on every bind.
                    if (recyclerView.itemDecorationCount == 0) {
                        recyclerView.addItemDecoration(GridSpacingDecoration(context.resources, 3, R.dimen.dp3, false))
                    }

                    if (recyclerView.adapter == null) {
                        // Each cell is a third of the screen width after 14dp padding on both
                        // sides and two 3dp gaps. For example, on 1080px at 3x density, (1080 - 84
                        // - 18) / 3 = 326px.
                        val imageSize = (ScreenUtils2.getScreenWidth() - ViewUtils.dpToPx(14).toInt() * 2 - ViewUtils.dpToPx(3).toInt() * 2) / 3
                        val imageAdapter = NCommunityTopicCommentListFragmentCommentAdapterConvertAdapter1Closure(imageSize, item, R.layout.item_image, item.imageList)
                        recyclerView.adapter = imageAdapter
                        imageAdapter.setOnItemClickListener { adapter, _, position ->
                            val intent = ShowLargeImageActivity.createListIntentAtIndex(context, adapter.data as ArrayList<ImageEntity>, position)
                            intent.putExtra("extra_show_btn", false)
                            context.startActivity(intent)
                        }
                    } else {
                        (recyclerView.adapter as BaseQuickAdapter<ImageEntity, BaseViewHolder>).setNewInstance(item.imageList)
                    }
                } else {
                    helper.setGone(R.id.recycler_view1, true)
                    helper.setGone(R.id.jsv, false)
                    val image = helper.getView<JiaSimpleDraweeView>(R.id.jsv)
                    image.setImageUrl(item.imageList?.get(0)?.url)
                    image.hierarchy?.roundingParams = RoundingParams.fromCornersRadius(ViewUtils.dpToPx(5))
                }
            }

            //点赞
            val supportView = helper.getView<KVoteBtn>(R.id.btn_support)
            supportView.noCountText = ""
            supportView.mVoteChangeListener = SupportVoteListener(item)

            supportView.bindVoteData(item.id, 6, item.supportCount, item.isHasSupported)

            // 二级评论
            if (item.secondaryCommentList.isNullOrEmpty()) {
                helper.setGone(R.id.group_comment_and_divider, true)
                helper.setGone(R.id.tv_comment_count, true)
            } else {
                helper.setGone(R.id.group_comment_and_divider, false)
                if ((item.secondaryCommentList?.size ?: 0) > 3) {
                    helper.setText(R.id.tv_comment_count, "查看全部${item.secondaryTotalRecords}条评论 >")
                    // The list is cut to its first 3 entries on the item itself, so later binds of
                    // the same item see 3 entries and hide the "view all" link. For example, 5
                    // replies show 3 and the link with secondaryTotalRecords.
                    item.secondaryCommentList = item.secondaryCommentList?.subList(0, 3)
                    helper.setGone(R.id.tv_comment_count, false)
                } else {
                    helper.setGone(R.id.tv_comment_count, true)
                }
                val secCommentView = helper.getView<RecyclerView>(R.id.recycler_view2)
                secCommentView.layoutManager = LinearLayoutManager(context)
                if (secCommentView.itemDecorationCount == 0) {
                    secCommentView.addItemDecoration(ColorDividerDecoration(context.resources, R.color.transparent, R.dimen.dp7, 1))
                }
                // Holders are recycled, so the inner adapter is created once per view and later
                // binds only swap in the new item's list. The listener therefore must not capture
                // the first item it was bound with.
                if (secCommentView.adapter == null) {
                    val secCommentAdapter = NCommunityTopicCommentListFragmentCommentAdapterConvertAdapter2Closure(item, R.layout.item_community_topic_sec_comment, item.secondaryCommentList)
                    secCommentView.adapter = secCommentAdapter
                    secCommentAdapter.setOnItemClickListener { _, _, _ ->
                        if (data.size > 0) {
                            showCommentDialog(this.data[helper.adapterPosition], false)
                        }
                    }
                } else {
                    (secCommentView.adapter as BaseQuickAdapter<TopicSecCommentBean, BaseViewHolder>).setNewInstance(item.secondaryCommentList)
                }
            }
        }

        /**
         * The load-more module is built for this adapter instance, whatever adapter is passed in.
         */
        override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
            return BaseLoadMoreModule(this)
        }
    }

    @SuppressLint("ResourceType")
    @OnClick(R.id.back_top_btn)
    fun onClick(v: View?) {
        when (v?.id) {
            R.id.back_top_btn -> {
                // 回到顶部
                recycler_view.scrollToPosition(0)
            }
        }
    }

    fun getEntityId(): String? {
        return this.entityId
    }

    internal fun loadData() {
        // Nothing is requested until both the entity id and the sort order are non-blank; both
        // come from the arguments in initData.
        if (isParamsValid()) {
            presenter.loadComments(object : RemoteRequest.ResultCallback2<CommunityTopicCommentListEntity, Error> {
                override fun onRemoteResultFail(data: Error?) {
                    ToastUtils3.showToast(data?.message)

                    //表示加载失败
                    if (pageIndex == 0 && mAdapter.data.isEmpty()) {
                        mAdapter.setEmptyView(R.layout.layout_common_empty_page)
                    }
                    mAdapter.loadMoreModule.loadMoreFail()
                }

                override fun onRemoteResultSuccess(data: CommunityTopicCommentListEntity?) {
                    // A null result and an empty list are treated alike: on the first page the
                    // list is cleared so the observer swaps in the empty page; on later pages it
                    // marks the end of paging.
                    if (data?.records.isNullOrEmpty()) {
                        //加载完成
                        if (pageIndex == 0) {
                            mAdapter.setNewInstance(null)
                        } else {
                            mAdapter.loadMoreModule.loadMoreEnd()
                        }
                    } else {
                        data?.records?.run {
                            if (pageIndex == 0) {
                                mAdapter.setNewInstance(this)
                            } else {
                                mAdapter.addData(this)
                            }
                        }

                        // The page index only advances after a non-empty page, so a failed or
                        // empty load retries the same page next time. Page 0 replaces the data and
                        // later pages append.
                        pageIndex++
                        //加载完成
                        mAdapter.loadMoreModule.loadMoreComplete()
                    }
                }
            })
        }
    }

    fun isParamsValid(): Boolean {
        return !getEntityId().isNullOrBlank()
                && !orderBy.isNullOrBlank()
    }

    internal fun reloadFirstPage() {
        // Resetting to 0 makes the next successful load replace the adapter data instead of
        // appending to it.
        pageIndex = 0
        loadData()
    }

    internal fun showCommentDialog(item: CommentItemEntity, haveLiked: Boolean) {
        // Without a fragment manager, such as after detaching, no dialog is shown.
        fragmentManager?.run {
            val fragment = CommentMultiListFragment.newInstance(entityId, item.id, item.userName, item.userId
                    , object : CommentMultiListFragment.CommentCountListener<CommentItemEntity> {
                override fun onCommentCountChanged(commentList: MutableList<CommentItemEntity>?, oldCommentCount: Int) {
                    reloadFirstPage()
                    // Reload this list first, then tell the lists with other sort orders to reload
                    // through the event; the order filter in dealRxBusEvent keeps this one from
                    // reloading twice.
                    EventBus2.getInstance().post(MessageEvent(orderBy))
                }
            }, CommentListProvider(20, true, true, true))
            fragment.setTitleCount(item.secondaryTotalRecords)
            fragment.setAutoShowInput(haveLiked)
            fragment.show(this, "comment_list")
        }
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.community_fragment_topic_comment_list_n
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
