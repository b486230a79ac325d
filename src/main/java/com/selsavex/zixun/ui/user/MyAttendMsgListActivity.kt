package com.selsavex.zixun.ui.user

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.core.widget.jia.JiaLoadingView
import com.selsavex.zixun.AttendMsgPresenter
import com.selsavex.zixun.ParamsProvider2
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.Router
import com.selsavex.zixun.model.user.MessageContentEntity
import com.selsavex.zixun.model.user.MessageContentListEntity
import com.selsavex.zixun.ui.base.BaseActivity
import com.selsavex.zixun.ui.home.DarenCategoryActivity
import com.selsavex.zixun.ui.qjaccount.InfoUserActivity
import com.selsavex.zixun.widget.popupwindow.Tips
import com.quavavo.o2o.R

class MyAttendMsgListActivity: BaseActivity<AttendMsgPresenter>(), ParamsProvider2 {
    lateinit var mAdapter: BaseMultiItemQuickAdapter<MessageContentEntity, BaseViewHolder>

    internal var pageIndex: Int = 0

    companion object {
        fun newIntent(context: Context, title: String): Intent {
            val intent = Intent(context, MyAttendMsgListActivity::class.java)
            intent.putExtra("title", title)
            return intent
        }
    }

    /**
     * Paging parameters read by the presenter: page_index is zero-based and grows by one per
     * non-empty page, so the third request sends page_index 2 with page_size 10.
     */
    override fun getParams2(): HashMap<Any, Any> {
        val map = super<ParamsProvider2>.getParams2()
        map["type"] = "FOCUS"
        map["page_index"] = pageIndex
        map["page_size"] = 10
        return map
    }


    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_my_attend_msglist
    }

    override fun getPageId(): String {
        return "page_my_focus"
    }

    override fun initData() {
        setToolbarTitle(intent?.getStringExtra("title"))
        presenter = AttendMsgPresenter(this)
        loadData()
    }


    override fun initViews() {
        val recycle_view: RecyclerView = findViewById(R.id.recycle_view)
        recycle_view.setHasFixedSize(true)
        recycle_view.layoutManager = LinearLayoutManager(context)
        mAdapter = getAdapter()
        mAdapter.animationEnable = true
        // The loading view shows while the first page is pending; setEmptyMessageView swaps it out
        // once the list is known to be empty.
        val emptyView = JiaLoadingView(this)
        mAdapter.setEmptyView(emptyView)
        recycle_view.adapter = mAdapter
        // Load-more triggers the same request, which uses the current pageIndex.
        mAdapter.loadMoreModule.setOnLoadMoreListener { loadData() }
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val entity = mAdapter?.data?.get(position)
            when (view.id) {
                R.id.v_top -> Router.openLink(context, entity?.url)
                R.id.v_bottom ->
                    // item type 10 opens the user link instead of the user profile
                    if (entity?.itemType != 10)
                        context.startActivity(InfoUserActivity.createIntent(context, entity?.messageContent?.userId))
                    else
                        Router.openLink(context, entity?.messageContent?.userLink)
            }
        }
        setToolbarBackgroundColor(R.color.color_white)
        setToolbarTitleColor(R.color.color_text_black)
        setToolbarNavIcon(ContextCompat.getDrawable(this, R.drawable.ic_back_nav))
        setToolbarNavClickListener {
            onBackPressed()
        }

        setToolbarRightIcon(ContextCompat.getDrawable(this, R.drawable.icon_inspiration_more))
        val view = LayoutInflater.from(context).inflate(R.layout.layout_tips_my_attend_msglist, null)
        // Holds the popup returned by the last toolbar click so both tip buttons can dismiss it
        // before navigating; it stays null until the first click.
        var popup: PopupWindow? = null
        view.findViewById<View>(R.id.v_top).setOnClickListener {
            popup?.dismiss()
            context.startActivity(DarenCategoryActivity.newIntent(context))
        }
        view.findViewById<View>(R.id.v_bottom).setOnClickListener {
            popup?.dismiss()
            Router.openDefault(context)
        }
        setToolbarRightClickListener {
            popup = Tips.showTipWhite(context, view, anchorView)
        }
    }

    fun getAdapter(): BaseMultiItemQuickAdapter<MessageContentEntity, BaseViewHolder> = MyAttendMsgListActivityGetAdapterClosure(null)

    /**
     * Each call requests the page at the current pageIndex; pageIndex advances only after a
     * non-empty page arrives, so a failed or empty load retries the same page on the next call.
     */
    internal fun loadData() {
        presenter.loadMessages(object : RemoteRequest.ResultCallback2<MessageContentListEntity, Error> {
            // Marks the load-more as failed so the user can retry; pageIndex is left unchanged.
            override fun onRemoteResultFail(error: Error) {
                mAdapter.loadMoreModule.loadMoreFail()
                if (mAdapter.data.size == 0) {
                    setEmptyMessageView()
                }
            }

            override fun onRemoteResultSuccess(entity: MessageContentListEntity?) {
                mAdapter.loadMoreModule.loadMoreComplete()
                // An empty or null list ends paging for good; loadMoreEnd stops further load-more
                // calls. A non-empty page never ends paging here, even if shorter than page_size.
                if (entity?.messageList.isNullOrEmpty()) {
                    mAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    entity?.messageList?.let { it -> mAdapter.addData(it) }
                    pageIndex++
                }
                // The empty message view replaces the loading view only when nothing has been
                // loaded at all, so a failure after earlier pages keeps the shown rows.
                if (mAdapter.data.size == 0) {
                    setEmptyMessageView()
                }
            }
        })
    }

    internal fun setEmptyMessageView() {
        val emptyView = LayoutInflater.from(this).inflate(R.layout.view_msg_empty, null)
        mAdapter.setEmptyView(emptyView)
    }
}
