package com.selsavex.zixun.ui.user

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.bonree.sdk.agent.engine.external.Instrumented
import com.selsavex.core.widget.jia.JiaLoadingView
import com.selsavex.zixun.AttendMsgPresenter
import com.selsavex.zixun.ArticleCommentFragment
import com.selsavex.zixun.ColorDividerDecoration
import com.selsavex.zixun.CommentEvent
import androidx.core.content.ContextCompat
import com.selsavex.zixun.ParamsProvider2
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.Router
import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.fragment.CommentFragment
import com.selsavex.zixun.model.CommentItemEntity
import com.selsavex.zixun.model.ImageEntity
import com.selsavex.zixun.model.quanzi.MessageEntity
import com.selsavex.zixun.model.quanzi.MessageListEntity
import com.selsavex.zixun.ui.base.BaseActivity
import com.selsavex.zixun.ui.post.PostDetailActivity
import com.selsavex.zixun.ui.qa.AnswerDetailActivity
import com.selsavex.zixun.ui.qa.QADetailActivity
import com.selsavex.zixun.ui.user.adapter.InteractiveMessageAdapter
import com.selsavex.zixun.ui.video.NewVideoPlayActivity
import com.selsavex.zixun.widget.jia.JiaPushOpenReminder
import com.selsavex.zixun.widget.recycler.CommonLoadMoreView
import com.quavavo.o2o.R

@Instrumented
class InteractiveMessageActivity : BaseActivity<AttendMsgPresenter>(), ParamsProvider2, CommentFragment.ResultListener {

    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView
    private var pageIndex: Int = 0
    private lateinit var adapter: InteractiveMessageAdapter

    private var images: List<ImageEntity>? = null// 缓存的图片列表
    private var content: String? = null// 缓存的文字内容
    private val messages = ArrayList<MessageEntity>()

    /**
     * A CommentEvent overwrites both cached fields, so the next comment dialog starts with the
     * last typed text and images.
     */
    override fun dealRxBusEvent(o: Any?) {
        super.dealRxBusEvent(o)
        if (o is CommentEvent) {
            //保存缓存
            content = o.content
            images = o.images
        }
    }

    override fun getPageId(): String = "page_interact_message"

    override fun getContentViewLayoutId(): Int = R.layout.activity_interactive_message

    /**
     * Page size is fixed at 10; page_index is read at call time, so it must be advanced after each
     * response before the next request.
     */
    override fun getParams_2(): HashMap<Any, Any> {
        return hashMapOf<Any, Any>(
                Pair("page_index", pageIndex),
                Pair("page_size", 10)
        )
    }

    override fun initData() {
        presenter = AttendMsgPresenter(this)
        loadData()
    }

    override fun initViews() {
        setTitleText("互动消息")
        setTitleSize(16f)
        setLeftIcon(ContextCompat.getDrawable(this, R.drawable.ic_back_nav))
        setLeftClickListener(View.OnClickListener { onBackPressed() })
        findViewById<JiaPushOpenReminder>(R.id.reminder).show()
        recyclerView.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        val resources = resources
        recyclerView.addItemDecoration(object : ColorDividerDecoration(resources, R.color.color_divider, R.dimen.dp1, R.dimen.dp14, 1) {

            // Offsets come from the parent decoration only for items before the last two
            // positions, so the last two adapter positions get no divider spacing.
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                (parent.adapter?.itemCount)?.let { count ->
                    if (parent.getChildLayoutPosition(view) < count - 2) {
                        super.getItemOffsets(outRect, view, parent, state)
                    }
                }
            }
        })
        adapter = InteractiveMessageAdapter(R.layout.item_interactive_message, messages)
        // The loading view stands in as the empty view until the first response replaces it.
        adapter.setEmptyView(JiaLoadingView(context))
        adapter.loadMoreModule.loadMoreView = CommonLoadMoreView()
        adapter.loadMoreModule.setOnLoadMoreListener { loadData() }
        adapter.setOnItemChildClickListener { _, view, i ->
            when (view.id) {
                R.id.fl_return -> {
                    val message = messages[i]
                    showFragment(buildCommentDialog(message, CommentItemEntity().apply {
                        commentId = message.commentId
                        content = message.content
                        userId = message.senderId.toString()
                        userName = message.senderName
                        id = message.commentId
                        commentLevel = message.commentLevel
                    }), null)
                }
                R.id.cl_content -> {
                    val message = messages[i]
                    // Unlisted entity types do nothing on tap.
                    when (message.entityType) {
                        1 -> Router.openLink(this@InteractiveMessageActivity, message.link)
                        5 -> startActivity(NewVideoPlayActivity.newIntent(this@InteractiveMessageActivity, message.entityId.toString()))
                        10 -> startActivity(QADetailActivity.createIntent(context, message.entityId.toString()))
                        11 -> startActivity(AnswerDetailActivity.createIntent(context, message.entityId.toString(), message.relatedEntityId))
                        13 -> startActivity(PostDetailActivity.createIntent(context, message.entityId.toString(), message.commentId))
                        else -> {
                        }
                    }
                }
            }
        }
        recyclerView.adapter = adapter
    }

    /**
     * Success is shown only when the comment was cached and a result item exists; coins are shown
     * when the count is above zero.
     */
    override fun onResult(commentItem: CommentItemEntity?, cacheComment: Boolean, commentImageEndEvent: Boolean) {
        if (cacheComment && commentItem != null) {
            if (commentItem.coins > 0) {
                ToastUtils3.showToastWithCoins("评论成功", commentItem.coins.toInt())
            } else {
                ToastUtils3.showToast("评论成功")
            }
        } else {
            ToastUtils3.showErrorToast(R.string.comment_fail)
        }
    }

    //评论
    fun buildCommentDialog(item: MessageEntity, currentCommentItem: CommentItemEntity): ArticleCommentFragment {
        return ArticleCommentFragment().apply {
            // Entity type 20 opens the dialog with image attachments turned off; every other type
            // allows them.
            if (item.entityType == 20) {
                imageEnabled = false
            } else {
                imageEnabled = true
            }
            resultListener = this@InteractiveMessageActivity
            topicId = item.entityId.toString()
            entityType = item.entityType.toString()
            // The dialog is opened as a reply to the tapped message, never as an edit of an
            // existing comment.
            currentComment = null
            replyTo = currentCommentItem
            // Cached text is copied in only when not blank, and cached images only when the list
            // is non-empty, so an empty cache leaves the dialog's own defaults.
            this@InteractiveMessageActivity.content?.let {
                if (it.isNotBlank()) {
                    setContent(it)
                }
            }
            this@InteractiveMessageActivity.images?.let {
                if (it.isNotEmpty()) {
                    this.initialImages = it
                }
            }
        }
    }

    private fun loadData() {
        presenter.requestMessageList(getParams_2(), object : RemoteRequest.ResultCallback2<MessageListEntity?, Error> {
            override fun onRemoteResultSuccess(entity: MessageListEntity?) {
                adapter.loadMoreModule.loadMoreComplete()
                entity?.let {
                    if (it.isSuccess) {
                        val list = it.records
                        // The first page replaces the list and the counter advances even on an
                        // empty result, so the next request asks for the following page.
                        if (pageIndex == 0) {
                            pageIndex++
                            if (list == null || list.isEmpty()) {
                                messages.clear()
                                showEmptyView()
                                return
                            }
                            messages.clear()
                            messages.addAll(list)
                            adapter.notifyDataSetChanged()
                        } else {
                            // The counter advances before the empty check, so an empty page still
                            // moves the index forward; the adapter is told the end was reached and
                            // stops asking.
                            pageIndex++
                            if (list == null || list.isEmpty()) {
                                adapter.loadMoreModule.loadMoreEnd()
                                return
                            }
                            messages.addAll(list)
                            adapter.notifyDataSetChanged()
                        }
                    }
                    // A successful response that leaves the list empty, or one flagged
                    // unsuccessful, falls through to the empty view; only a null entity skips this
                    // and reaches the empty view below.
                    if (adapter.data.size == 0) {
                        showEmptyView()
                    }
                    return
                }
                showEmptyView()
            }

            // A failed request only clears the load-more state and keeps the current page index,
            // so the next scroll retries the same page.
            override fun onRemoteResultFail(error: Error?) {
                adapter.loadMoreModule.loadMoreComplete()
                ToastUtils3.showToast("网络异常")
            }
        })
    }

    @SuppressLint("InflateParams")
    fun showEmptyView() {
        val view = LayoutInflater.from(context).inflate(R.layout.view_info_empty, null)
        val img = view.findViewById<ImageView>(R.id.img)
        img.setBackgroundResource(R.drawable.img_info_empty2)
        val txtView = view.findViewById<TextView>(R.id.txt)
        txtView.text = "您还没有消息哦~~"
        val goListView = view.findViewById<View>(R.id.go_list)
        goListView.visibility = View.GONE
        adapter.setEmptyView(view)
    }


    /**
     * The fragment is added without a container view, as for a dialog fragment.
     */
    fun showFragment(fragment: Fragment, tag: String?) {
        supportFragmentManager.beginTransaction().apply {
            add(fragment, tag)
            commit()
        }
    }
}
