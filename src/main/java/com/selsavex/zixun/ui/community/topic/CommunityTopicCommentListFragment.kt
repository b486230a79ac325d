package com.selsavex.zixun.ui.community.topic

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.core.widget.jia.JiaLoadingView
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.BaseMvpFragment
import com.selsavex.zixun.CommentListPresenter
import com.selsavex.zixun.CommentListView
import com.selsavex.zixun.ControllerBuilderProvider
import com.selsavex.zixun.DensityUtils
import com.selsavex.zixun.GridSpacingDecoration
import com.selsavex.zixun.HtmlHelper
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.Router
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.SpanClickHelper
import com.selsavex.zixun.TextViewUtils
import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.UserManager
import com.selsavex.zixun.html.StyleTagHandler
import com.selsavex.zixun.model.CommentItemEntity
import com.selsavex.zixun.model.ImageEntity
import com.selsavex.zixun.model.community.CommunityTopicCommentListEntity
import com.selsavex.zixun.source.comment.provider.CommentListProvider
import com.selsavex.zixun.ui.ShowLargeImageActivity
import com.selsavex.zixun.ui.comment.CommentListFragment
import com.selsavex.zixun.ui.component.CommentBtn
import com.selsavex.zixun.ui.component.VoteBtn
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity
import com.selsavex.zixun.ui.qjaccount.InfoUserActivity
import com.selsavex.zixun.widget.jia.JiaPortraitView
import com.selsavex.zixun.widget.recycler.JiaLoadMoreView
import com.quavavo.o2o.R
import kotlinx.android.synthetic.main.community_fragment_topic_comment_list.*

class CommunityTopicCommentListFragment : BaseMvpFragment<CommentListPresenter>(), CommentListView {

    var entityId: String? = null
        private set

    private var orderBy: String? = null

    var pageIndex = 0

    internal val mAdapter: BaseQuickAdapter<CommentItemEntity, BaseViewHolder> by lazy(
        CommunityTopicCommentListFragmentMAdapterClosure2
    )

    override val rawEntityId: String?
        get() = entityId

    override val params: HashMap<Any, Any?>
        get() {
            // Each request reads the current orderBy and pageIndex. The entity type 20 here
            // matches the provider used for replies, and pages are 10 items.
            return super<CommentListView>.getDefaultParams().apply {
                put("entity_id", rawEntityId)
                put("entity_type", 20)
                put("order_by", orderBy)
                put("page_index", pageIndex)
                put("page_size", 10)
            }
        }

    override val contentViewLayoutId: Int
        get() = R.layout.community_fragment_topic_comment_list

    override fun initData() {
        presenter = CommentListPresenter(this)
        entityId = arguments?.getString("entity_id")
        orderBy = arguments?.getString("order_by")
        loadData()
    }

    override fun initViews() {
        recycler_view.layoutManager = LinearLayoutManager(context)
        recycler_view.setHasFixedSize(true)
        mAdapter.setEmptyView(JiaLoadingView(context))
        mAdapter.loadMoreModule.loadMoreView = JiaLoadMoreView()
        recycler_view.adapter = mAdapter
        mAdapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                loadData()
            }
        })
        // Whenever the whole data set changes, the empty view switches between the common empty
        // page (no data) and the loading view (data present).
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
            val item = mAdapter.getItem(position)
            when (view.id) {
                R.id.tv_reply -> {
                    // Guests must log in before opening an empty reply thread
                    if (item.replyCount == 0 && !UserManager.isLogin) {
                        startActivity(LoginByPhoneActivity.createIntent(activity))
                        return@setOnItemChildClickListener
                    }
                    fragmentManager?.let {
                        CommentListFragment.newInstanceWithReply(
                            entityId,
                            item.id,
                            item.userName,
                            item.userId,
                            object : CommentListFragment.CommentsCallback<CommentItemEntity> {
                                // This writes the new reply count back into the tapped item and
                                // redraws only that row. It relies on position still pointing at
                                // the same item.
                                override fun onCommentsChanged(
                                    list: MutableList<CommentItemEntity>?,
                                    replyCount: Int
                                ) {
                                    item.replyCount = replyCount
                                    this@CommunityTopicCommentListFragment.mAdapter.notifyItemChanged(
                                        position
                                    )
                                }
                            },
                            CommentListProvider(20, true, false, true)
                        ).apply {
                            // The input opens automatically only when there are no replies yet.
                            setAutoShowInput(item.replyCount == 0)
                        }.show(it, "comment_list")
                    }
                }
                R.id.image_view1 -> {
                    startActivity(InfoUserActivity.createIntent(view.context, item.userId))
                }
            }
        }
        recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Pause image loading while the list is moving
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ControllerBuilderProvider.getInstance().resume()
                } else {
                    ControllerBuilderProvider.getInstance().pause()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recycler_view.layoutManager as LinearLayoutManager
                // findLastVisibleItemPosition is zero-based, so adding 1 turns it into a count of
                // items reached. It returns -1 on an empty list, which gives 0 and keeps the
                // button hidden.
                val lastPosition = layoutManager.findLastVisibleItemPosition() + 1
                // Show the back-to-top button once more than five items have been reached
                if (lastPosition > 5 && back_top_btn.visibility == View.GONE) {
                    back_top_btn.visibility = View.VISIBLE
                }
                if (lastPosition <= 5 && back_top_btn.visibility == View.VISIBLE) {
                    back_top_btn.visibility = View.GONE
                }
            }
        })
        // The back-to-top button starts hidden until the first scroll past five items.
        back_top_btn.visibility = View.GONE
    }

    @OnClick(R.id.back_top_btn)
    fun onClick(v: View?) {
        // The null-safe default of 0 means a null view never matches the button id.
        if (v?.id ?: 0 == R.id.back_top_btn) {
            recycler_view.smoothScrollToPosition(0)
        }
    }

    internal fun loadData() {
        // Without both an entity id and an order, no request is made and the list keeps its
        // loading view.
        if (isParamsValid()) {
            presenter.loadComments(
                object : RemoteRequest.ResultCallback2<CommunityTopicCommentListEntity, Error> {
                    override fun onRemoteResultSuccess(entity: CommunityTopicCommentListEntity?) {
                        // An empty response on the first page clears the list so the empty page
                        // appears. On later pages it marks the end of loading instead.
                        if (entity?.records.isNullOrEmpty()) {
                            if (pageIndex == 0) {
                                mAdapter.setNewInstance(null)
                            } else {
                                mAdapter.loadMoreModule.loadMoreEnd()
                            }
                        } else {
                            entity?.records?.let { mAdapter.addData(it) }
                            // pageIndex advances only after a non-empty page, so a failed or empty
                            // request retries the same page next time.
                            pageIndex++
                            mAdapter.loadMoreModule.loadMoreComplete()
                        }
                    }

                    override fun onRemoteResultFail(e: Error?) {
                        ToastUtils3.show(e?.message)
                        // A failure still completes the load-more state, so scrolling to the
                        // bottom can trigger the request again.
                        mAdapter.loadMoreModule.loadMoreComplete()
                    }
                }
            )
        }
    }

    fun isParamsValid(): Boolean {
        return !rawEntityId.isNullOrBlank() &&
                !orderBy.isNullOrBlank()
    }

    class CommentAdapter : BaseQuickAdapter<CommentItemEntity, BaseViewHolder>(
        R.layout.item_community_topic_comment_list,
        ArrayList<CommentItemEntity>()
    ), LoadMoreModule {

        init {
            // Only these two child views deliver item child clicks to the fragment's listener.
            addChildClickViewIds(R.id.image_view1, R.id.tv_reply)
        }

        /**
         * This returns the adapter's own load-more module, which the fragment configures through
         * loadMoreModule.
         */
        override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
            return BaseLoadMoreModule(this)
        }

        override fun convert(helper: BaseViewHolder, item: CommentItemEntity) {
            helper.getView<JiaPortraitView>(R.id.image_view1).apply {
                // A blank photo URL falls back to a bundled resource, so every row sets an image
                // and a recycled row never keeps the previous user's photo.
                setPortraitUrl(
                    if (item.userPhoto.isNullOrBlank()) "res:///2131231584" else item.userPhoto,
                    ScreenUtils2.dpToPx(29f),
                    ScreenUtils2.dpToPx(29f)
                )
                showRing = "V5" == item.forumLevel
            }
            helper.setText(R.id.text_view1, item.userName)
            helper.setText(
                R.id.text_view6,
                if (item.pk.isNullOrEmpty()) "" else "观点：${item.pk}"
            )
            // Admin rows hide the professor and level labels. Other rows show each label only when
            // its value is not blank.
            if ("管理员" == item.adminTag) {
                helper.setGone(R.id.tv_admin, false)
                helper.setText(R.id.tv_admin, "管理员")
                helper.setGone(R.id.text_view2, true).setGone(R.id.text_view3, true)
            } else {
                helper.setGone(R.id.tv_admin, true)
                helper.setGone(R.id.text_view2, item.professorTag.isNullOrBlank())
                    .setText(R.id.text_view2, item.professorTag)
                helper.setGone(R.id.text_view3, item.forumLevel.isNullOrBlank())
                    .setText(R.id.text_view3, "L${item.forumLevel}")
            }

            // This plain text is overwritten below by the parsed HTML with clickable spans.
            // LinkMovementMethod is what makes those spans respond to taps.
            helper.setText(R.id.text_view4, item.content)
            val textView = helper.getView<TextView>(R.id.text_view4)
            val spanned: Spanned? = HtmlHelper.fromHtml(item.content, StyleTagHandler())
            val spanBuilder = SpannableStringBuilder(spanned)
            SpanClickHelper.setSpanClickListener(spanBuilder) { s ->
                Router.openLink(context, s)
            }
            textView.text = spanBuilder
            textView.movementMethod = LinkMovementMethod.getInstance()
            // The expand flag lives on the item, so a comment the user opened stays fully shown
            // after its row is recycled and rebound. Collapsed items are cut to 5 lines with a
            // "全文" toggle.
            if (!item.isExpand) {
                TextViewUtils.setExpandable(
                    textView,
                    5,
                    "全文", object : TextViewUtils.ExpandCallback {
                        override fun onExpand() {
                            item.isExpand = true
                        }
                    })
            }
            if (item.imageList.isNullOrEmpty()) {
                helper.setGone(R.id.recycler_view1, true)
            } else {
                helper.setGone(R.id.recycler_view1, false)
                val recyclerView = helper.getView<RecyclerView>(R.id.recycler_view1)
                recyclerView.layoutManager = GridLayoutManager(context, 3)
                // This guard keeps a recycled row from stacking another spacing decoration on
                // every bind, which would widen the gaps each time.
                if (recyclerView.itemDecorationCount == 0) {
                    recyclerView.addItemDecoration(
                        GridSpacingDecoration(
                            context.resources,
                            3,
                            R.dimen.dp5,
                            false
                        )
                    )
                }
                // Rows are recycled, so a holder that already has an adapter only gets its image
                // list swapped. A new adapter and click listener are built only the first time.
                if (recyclerView.adapter == null) {
                    // The nested image grid is created only once per recycled row, so imageWidth
                    // is fixed at that moment. It is the screen width minus 51dp on the left, 14dp
                    // on the right and two 5dp gaps, split into three columns. For example, on a
                    // 1080px screen at density 3 this is (1080 - 153 - 42 - 30) / 3 = 285px.
                    val leftHeight = DensityUtils.dpToPx(context, 51f)
                    val rightHeight = DensityUtils.dpToPx(context, 14f)
                    val itemSpace = DensityUtils.dpToPx(context, 5f)
                    val imageWidth = (ScreenUtils2.getScreenWidth() - leftHeight - rightHeight - 2 * itemSpace) / 3
                    println("imageWidth = $imageWidth")
                    recyclerView.adapter = object : BaseQuickAdapter<ImageEntity, BaseViewHolder>(R.layout.item_image, item.imageList) {
                        override fun convert(helper: BaseViewHolder, item: ImageEntity) {
                            val coverView = helper.getView<JiaSimpleDraweeView>(R.id.cover)
                            // A zero or negative width, which happens when the screen is narrower
                            // than the fixed margins, skips sizing the image entirely.
                            if (imageWidth > 0) {
                                coverView.setImageUrlWithSize(item.url, imageWidth, imageWidth)
                            }
                        }
                    }.apply {
                        setOnItemClickListener { adapter, _, position ->
                            this@CommentAdapter.context.startActivity(ShowLargeImageActivity.createListIntentAtIndex(this@CommentAdapter.context, adapter.data as ArrayList<ImageEntity>, position)
                                .apply {
                                    putExtra("extra_show_btn", false)
                                })
                        }
                    }
                } else {
                    (recyclerView.adapter as BaseQuickAdapter<ImageEntity, BaseViewHolder>).setNewInstance(item.imageList)
                }
            }
            helper.setText(R.id.text_view5, item.formatTime)
            helper.getView<VoteBtn>(R.id.btn_support).apply {
                setNoCountText("")
                // 6 is the vote type passed with the comment id. A zero count shows an empty
                // label.
                setVoteData(
                    item.id,
                    6,
                    item.supportCount,
                    item.isHasSupported
                )
            }
            helper.getView<CommentBtn>(R.id.tv_reply).apply {
                setData(item.replyCount)
            }

        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
