package com.selsavex.zixun.ui.designer.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.selsavex.zixun.BaseMvpFragment
import com.selsavex.zixun.ColorDividerDecoration
import com.selsavex.zixun.DesignerWorkPresenter
import com.selsavex.zixun.DesignerWorkView
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.Router
import com.selsavex.zixun.model.designer.DesignerWorkListEntity
import com.selsavex.zixun.ui.designer.adapter.DesignerWorksListAdapter
import com.selsavex.zixun.widget.recycler.JiaLoadMoreView
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo
import kotlinx.android.synthetic.main.layout_fragment_designer_recyclerview.*

class DesignerWorkSimpleFragment : BaseMvpFragment<DesignerWorkPresenter>(), DesignerWorkView {

    companion object {
        private const val PAGE_SIZE = 10

        const val CASE_TYPE  = "CASE_TYPE"

        const val DESIGNER_ID = "DESIGNER_ID"

        const val DESIGNER_SOURCE = "DESIGNER_SOURCE"

        fun newInstance(pageIdStr: String, caseType : Int , designerId : String, source : String  ): DesignerWorkSimpleFragment {
            return DesignerWorkSimpleFragment().apply {
                val bundle = Bundle()
                bundle.putString("page_id", pageIdStr)
                bundle.putInt(CASE_TYPE, caseType)
                bundle.putString(DESIGNER_ID, designerId)
                bundle.putString(DESIGNER_SOURCE, source)
                arguments = bundle
            }
        }
    }


    private var adapter: DesignerWorksListAdapter? = null

    private val mPageId: String by lazy {
        arguments?.getString("page_id") ?: ""
    }

    private val mType: Int by lazy {
        // getInt returns 0 when the key is absent, so a missing type sends no picture_type.
        arguments?.getInt(CASE_TYPE) ?: 0
    }
    private val mDesignerId: String by lazy {
        arguments?.getString(DESIGNER_ID) ?: ""
    }

    private val mDesignerSource: String by lazy {
        arguments?.getString(DESIGNER_SOURCE) ?: ""
    }

    private var pageIndex = 0

    private var lastClickTime = 0L
    override fun getParams(): HashMap<Any, Any> {
        val hashMap = HashMap<Any, Any>()
        hashMap["page_size"] = PAGE_SIZE
        // pageIndex is zero-based and is the count of non-empty pages received so far.
        hashMap["page_index"] = pageIndex
        hashMap["user_id"] = mDesignerId
        hashMap["source_str"] = mDesignerSource
        val caseType = mType
        // Case type 1 requests picture type 0, case type 2 requests picture type 1; others send none
        when (caseType) {
            1 -> {
                hashMap["picture_type"] = 0
            }
            2 -> {
                hashMap["picture_type"] = 1
            }
        }


        return hashMap
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        recycler_view?.layoutManager = LinearLayoutManager(context)

        // Animations are disabled, so replacing the whole list does not animate rows.
        recycler_view?.itemAnimator = null
        recycler_view?.addItemDecoration(ColorDividerDecoration(resources, R.color.transparent, R.dimen.dp15, 1))

        adapter = DesignerWorksListAdapter(mutableListOf())
        recycler_view.adapter = adapter
        adapter?.loadMoreModule?.loadMoreView = JiaLoadMoreView()
        // Load-more stays off until the first non-empty page arrives, so an empty list cannot
        // trigger paging.
        adapter?.loadMoreModule?.isEnableLoadMore = false

        adapter?.loadMoreModule?.setOnLoadMoreListener {
            loadData()
        }

        adapter?.setOnItemClickListener { baseQuickAdapter, view, position ->
            // Ignore clicks that come within 500 ms of the previous one
            if (System.currentTimeMillis() - lastClickTime < 500) {
                lastClickTime = System.currentTimeMillis()
                return@setOnItemClickListener
            }

            lastClickTime = System.currentTimeMillis()
            // position comes from the adapter's own click, so it indexes the current data list.
            val item = if (adapter != null && adapter?.data != null) adapter?.data!![position] else null
            tracker?.track("click_sjs_item",  "${mPageId}_${mDesignerId}", ObjectInfo().putObjectId(item?.designCaseId))
            Router.open(context, item?.link)
        }
        // The presenter is created before the first loadData, which relies on it being set.
        presenter = DesignerWorkPresenter(this)
        loadData()
    }

    fun loadData() {
        presenter.requestList(object : RemoteRequest.ResultCallback2<DesignerWorkListEntity, Error> {
            override fun onRemoteResultFail(t: Error?) {
                // On failure load-more is switched off, so paging stops until it is re-enabled by
                // a later page-0 success.
                adapter?.apply {
                    loadMoreModule.loadMoreComplete()
                    loadMoreModule.isEnableLoadMore = false
                }
            }

            override fun onRemoteResultSuccess(data: DesignerWorkListEntity?) {
                adapter?.loadMoreModule?.loadMoreComplete()
                data?.designerList?.run {
                    if (isNotEmpty()) {
                        // Page 0 replaces the list and only then turns load-more on; later pages
                        // append. pageIndex advances only after a non-empty page.
                        if (pageIndex == 0) {
                            adapter?.setNewData(this)
                            adapter?.loadMoreModule?.isEnableLoadMore = true
                        } else {
                            adapter?.addData(this)
                        }
                        pageIndex++
                    } else {
                        // An empty first page clears the list; an empty later page marks the end
                        // so no further loads fire.
                        if (pageIndex == 0) {
                            adapter?.setNewData(null)
                        } else {
                            adapter?.loadMoreModule?.loadMoreEnd()
                        }
                    }
                    return@onRemoteResultSuccess
                }
                // A null list is treated the same as an empty page.
                if (pageIndex == 0) {
                    adapter?.setNewData(null)
                } else {
                    adapter?.loadMoreModule?.loadMoreEnd()
                }
            }

        })
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.layout_fragment_designer_recyclerview
    }

    override fun initViews() {

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
