package com.selsavex.zixun.ui.mine.fragment

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.core.model.RecordsBaseEntity
import com.selsavex.core.widget.jia.JiaLoadingView
import com.selsavex.zixun.CollectBrandPresenter
import com.selsavex.zixun.CollectBrandView
import com.selsavex.zixun.RemoteCallback
import com.selsavex.zixun.util.TextViewUtils
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.course.LessonDetailEntity
import com.selsavex.zixun.ui.base.BaseRefreshListFragment
import com.selsavex.zixun.ui.course.DecorationCourseActivity
import com.selsavex.zixun.ui.mine.CollectEmptyView
import com.selsavex.zixun.widget.recycler.CommonLoadMoreView
import com.quavavo.o2o.R

/**
 * Lists the user's collected decoration-course lessons, with an optional header row that opens the
 * course screen.
 */
class MyCollectDecorationCourseFragment : BaseRefreshListFragment<LessonDetailEntity.Lesson, CollectBrandPresenter>(), CollectBrandView {

    /**
     * Inflated in initAdapter; the success callback adds or removes this view.
     */
    lateinit var header: View

    override fun getContentViewLayoutId(): Int {
        return R.layout.layout_public_recyclerview_with_refresh
    }

    override fun getPageName(): String {
        return "page_my_collection_decoration_course"
    }

    override fun initData() {
        presenter = CollectBrandPresenter(this)
        loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initViews() {
        super.initViews()
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        initAdapter()
    }

    /**
     * Resetting page to 0 makes an empty result clear the list rather than end load-more.
     */
    override fun refresh() {
        pageIndex = 0
        loadData()
    }

    /**
     * No paging parameters are sent, because one response replaces the whole list.
     */
    override fun getParams(): HashMap<String, Any> = HashMap()

    private fun loadData() {
        presenter.loadCollectCourses(object : RemoteCallback.Listener<RecordsBaseEntity<LessonDetailEntity.Lesson>, Error>() {
            override fun onRemoteResultSuccess(entity: RecordsBaseEntity<LessonDetailEntity.Lesson>?) {
                adapter.loadMoreModule.loadMoreComplete()
                mRefreshLayout?.let {
                    if (it.isRefreshing) it.refreshComplete()
                }
                // The header is shown only when the response reports hasLesson. The
                // headerLayoutCount check stops a second refresh from adding it twice.
                if (entity != null && entity.hasLesson) {
                    if (adapter.headerLayoutCount == 0) {
                        adapter.addHeaderView(header)
                    }
                } else adapter.removeHeaderView(header)
                if (entity != null && entity.records != null) {
                    entity.records?.apply {
                        if (isNotEmpty()) {
                            // The records replace the list, and load-more is switched off. This
                            // class never advances page, so every later result is treated as page
                            // 0.
                            adapter.setNewInstance(this)
                            adapter.loadMoreModule.isEnableLoadMore = false
                        } else {
                            // On page 0, an empty list is set so the observer can show the
                            // collect-empty view. Otherwise only load-more is ended.
                            if (pageIndex == 0) {
                                adapter.setNewInstance(null)
                            } else {
                                adapter.loadMoreModule.loadMoreEnd()
                            }
                        }
                    }
                } else if (pageIndex == 0) {
                    adapter.setNewInstance(null)
                } else {
                    adapter.loadMoreModule.loadMoreEnd()
                }
            }

            // A failure stops the refresh spinner and disables load-more, so a failing request is
            // not retried by scrolling.
            override fun onRemoteResultFail(e: Error) {
                mRefreshLayout?.let { if (it.isRefreshing) it.refreshComplete() }
                adapter?.run {
                    loadMoreModule.loadMoreComplete()
                    loadMoreModule.isEnableLoadMore = false
                }
            }
        })
    }

    private fun initAdapter() {
        adapter = object : BaseQuickAdapter<LessonDetailEntity.Lesson, BaseViewHolder>(R.layout.list_row_my_collect_decoration_course_item), LoadMoreModule {
            override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
                return BaseLoadMoreModule(this)
            }

            @SuppressLint("SetTextI18n")
            override fun convert(helper: BaseViewHolder, item: LessonDetailEntity.Lesson) {
                // The cover is loaded at 216 x 82 dp, converted to pixels.
                ViewUtils.loadImage(helper, R.id.row_image, item.coverUrl, ViewUtils.dp2px(216).toInt(), ViewUtils.dp2px(82).toInt())
                val titleView = helper.getView<TextView>(R.id.row_title)
                titleView?.text = item.title
                // Titles are capped at two lines.
                TextViewUtils.ellipsizeLines(titleView, 2)
                helper.setText(R.id.row_no, "第${item.lessonNumber}课")
            }

        }
        // Load-more starts disabled. The success branch here also keeps it off.
        adapter.loadMoreModule.run {
            isEnableLoadMore = false
            loadMoreView = CommonLoadMoreView()
            setOnLoadMoreListener {
                loadData()
            }
        }
        adapter.setOnItemClickListener { _, _, i ->
            val item = adapter.getItem(i) as LessonDetailEntity.Lesson?
            startActivity(context?.let { DecorationCourseActivity.createIntentWithLesson(it, item?.id?.toString()) })
        }
        // setNewInstance triggers onChanged, so the empty view is swapped after every full reload.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {

            override fun onChanged() {
                updateEmptyView()
            }
        })

        // The view is inflated against the RecyclerView but not attached, so it gets list layout
        // params. The adapter adds it as a header.
        header = LayoutInflater.from(activity).inflate(R.layout.layout_header_collect_decoration_course, mRecyclerView, false)
        header.setOnClickListener {
            startActivity(context?.let { DecorationCourseActivity.createIntent(it) })
        }

        mRecyclerView.adapter = adapter
    }

    /**
     * With no rows, a type-2 collect-empty view is used. With rows, a loading view is set, which
     * the adapter does not show while data exists.
     */
    private fun updateEmptyView() {
        adapter?.let {
            val list = it.data
            if (list != null) {
                if (list.size < 1) {
                    val emptyView = CollectEmptyView(context)
                    emptyView.setType(2)
                    it.setEmptyView(emptyView)
                } else {
                    val loadingView = JiaLoadingView(context)
                    it.setEmptyView(loadingView)
                }
            }
        }
    }
}
