package com.selsavex.zixun.ui.designer.list.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckedTextView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import `in`.srain.cube.views.ptr.PtrFrameLayout
import com.selsavex.core.widget.jia.JiaLoadingView
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.BaseMvpFragment
import com.selsavex.zixun.GridSpacingDecoration
import com.selsavex.zixun.QJBServiceFragment
import com.selsavex.zixun.ColorDividerDecoration
import com.selsavex.zixun.FreeDesignerPresenter
import com.selsavex.zixun.FreeDesignerListView
import com.selsavex.zixun.UserManager
import com.selsavex.zixun.Router
import com.selsavex.zixun.dp
import com.selsavex.zixun.putPosition
import com.selsavex.zixun.model.designer.DesignerFreeEntity
import com.selsavex.zixun.model.designer.DesignerFreeOptionEntity
import com.selsavex.zixun.widget.filter.VerticalDrawerLayout
import com.selsavex.zixun.widget.recycler.JiaLoadMoreView
import com.segment.analytics.ObjectInfo
import kotlinx.android.synthetic.main.activity_find_designer_list_free.*
import kotlin.math.abs

class FreeDesignerListFragment : BaseMvpFragment<FreeDesignerPresenter>(), FreeDesignerListView {
    internal var needRefresh = false
    private var expandedState = 0
    private var appBarExpanded = false
    var page = 0
    @Volatile private var drawerOpen = false
    internal var sortOption: DesignerFreeOptionEntity.OptionEntity? = DesignerFreeOptionEntity.OptionEntity(0, "智能排序")
    internal var styleOption: DesignerFreeOptionEntity.OptionEntity? = DesignerFreeOptionEntity.OptionEntity(0, "全部")
    private var selectedIndex = -1
    internal var initialState = 1

    override fun getParams(): HashMap<Any, Any> {
        return HashMap<Any, Any>().apply {
            // The page number is sent as held here, starting at 0, with 15 items per request.
            this["page"] = page
            this["limit"] = 15
            this["areaflag"] = getAreaFlag()
            // An option id of 0 means no filter, matching the defaults set for sortOption and
            // styleOption, so the key is left out of the request.
            sortOption?.let {
                if (it.id != 0) {
                    this["sort_type"] = it.id
                }
            }
            styleOption?.let {
                if (it.id != 0) {
                    this["style_id"] = it.id
                }
            }
        }
    }

    override fun initData() {
        presenter = FreeDesignerPresenter(this)
        loadDesignerList()
        getOptions()
    }

    override fun initViews() {
        app_bar.addOnOffsetChangedListener { _, verticalOffset ->
            appBarExpanded = verticalOffset == 0
            // The state counts as expanded (1) while the bar is fully open or has scrolled less
            // than the height of top_layout; once it scrolls past that height the state becomes 0
            // and the selected bar switches to a white background.
            expandedState = if (verticalOffset == 0 || abs(verticalOffset) < top_layout.height) 1 else 0
            updateSelectedBackground(expandedState)
        }
        refresh_layout.setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                reloadFirstPage()
            }

            override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View, header: View): Boolean {
                // Pull-to-refresh is allowed only while the app bar is fully expanded, and then
                // only if the list content itself can be pulled down; when collapsed this returns
                // appBarExpanded, which is false.
                return if (this@FreeDesignerListFragment.appBarExpanded) {
                    PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header)
                } else {
                    this@FreeDesignerListFragment.appBarExpanded
                }
            }
        })
        refresh_layout.setEnabledNextPtrAtOnce(true)
        refresh_layout.disableWhenHorizontalMove(true)
        setupRecyclerView()
        setupDrawer()
    }

    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            needRefresh = false
        }
    }

    private fun getAreaFlag(): String {
        var tag = UserManager.getCity()
        // The city codes "sh" and "other" are both sent as "shanghai"; any other city code is sent
        // unchanged.
        if (tag == "sh" || tag == "other") {
            tag = "shanghai"
        }
        return tag
    }

    private fun updateSelectedBackground(expandedState: Int) {
        when (expandedState) {
            0 -> selected_layout?.setBackgroundColor(ContextCompat.getColor(context!!, com.quavavo.o2o.R.color.white))
            1 -> selected_layout?.setBackgroundColor(ContextCompat.getColor(activity!!, com.quavavo.o2o.R.color.color_f5f6f9))
        }
    }

    private fun reloadFirstPage() {
        page = 0
        loadDesignerList()
    }

    private fun loadDesignerList() {
        presenter.fetchDesigners(object : RemoteRequest.ResultCallback<DesignerFreeEntity, Error> {

            override fun onRemoteResultSuccess(t: DesignerFreeEntity?) {
                mAdapter.loadMoreModule.loadMoreComplete()
                refresh_layout?.run {
                    if (isRefreshing) {
                        refreshComplete()
                    }
                }

                // A non-empty page on page 0 replaces the list and re-enables load-more; on later
                // pages it is appended. The page counter advances only after a non-empty result,
                // so an empty or failed response leaves the next request on the same page.
                val designerList = t?.result?.designerList
                if (designerList != null && designerList.isNotEmpty()) {
                    if (page == 0) {
                        mAdapter.setList(designerList)
                        mAdapter.loadMoreModule.isEnableLoadMore = true
                    } else {
                        mAdapter.addData(designerList)
                    }
                    page++
                } else {
                    // An empty first page clears the list so the empty view can show; an empty
                    // later page marks the end of the list for load-more.
                    if (page == 0) {
                        mAdapter.setNewData(null)
                    } else {
                        mAdapter.loadMoreModule.loadMoreEnd()
                    }
                }
            }

            override fun onRemoteResultFail(t: Error?) {
                refresh_layout?.run {
                    if (isRefreshing) {
                        refreshComplete()
                    }
                }
                // After a failure load-more stays disabled until a page-0 load succeeds, which
                // happens through pull-to-refresh or a filter change.
                mAdapter.run {
                    loadMoreModule.loadMoreComplete()
                    loadMoreModule.isEnableLoadMore = false
                }
            }
        })
    }


    private fun getOptions() {
        presenter.fetchOptions(OptionsResultCallback(this))
    }

    private fun setupDrawer() {
        drawer_layout.setScrimColor(Color.parseColor("#80000000"))
        drawer_layout.setDrawerLockMode(1)
        drawer_layout.setDrawerListener(object : VerticalDrawerLayout.VerticalDrawerListener{
            override fun onVerticalDrawerSlide(drawerView: View?, slideOffset: Float) {

            }

            override fun onVerticalDrawerOpened(drawerView: View?) {
                drawerOpen = true
                appBarExpanded = false
            }

            override fun onVerticalDrawerStateChanged(newState: Int) {

            }

            // Closing the drawer by any route clears the check mark on the last selected tab, but
            // selectedIndex is kept so reopening the same tab does not rebuild its content.
            override fun onVerticalDrawerClosed(drawerView: View?) {
                setUnChecked(selectedIndex)
                drawerOpen = false
            }

            override fun onVerticalDrawerCloseStrike() {

            }

        })
    }


    private fun setupRecyclerView() {
        recycler?.layoutManager = LinearLayoutManager(recycler.context)
        recycler?.itemAnimator = null
        recycler?.addItemDecoration(ColorDividerDecoration(recycler.resources, com.quavavo.o2o.R.color.transparent, com.quavavo.o2o.R.dimen.dp10, 1))
        recycler.adapter = mAdapter
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            onLoadMoreStarted(false)
            loadDesignerList()
        }
        mAdapter.setEmptyView(JiaLoadingView(context))
        mAdapter.loadMoreModule.loadMoreView = JiaLoadMoreView()
        // Load-more starts off and is turned on only after the first non-empty page arrives.
        mAdapter.loadMoreModule.isEnableLoadMore = false
        // Each full data change swaps the empty view: the empty layout when the list has no items,
        // otherwise the loading view.
        mAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                updateEmptyView()
            }
        })
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.data[position]
            tracker.track("designer_free_item_click", getPageName(), ObjectInfo().putObjectId("" + item.user_id).apply {
                putPosition("$position")
            })
            Router.openLink(context, item.link)
        }
        // The header is inserted at position 0, above all designer rows.
        mAdapter.addHeaderView(headerView, 0, LinearLayout.VERTICAL)
    }

    fun refreshAfterFilter() {
        page = 0
        loadDesignerList()
    }

    internal fun showStyleOptions(items: List<DesignerFreeOptionEntity.OptionEntity>) {
        app_bar.setExpanded(false)
        recycler_view3.run {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(recycler_view3.context, 4)
            setPadding(dp(19).toInt(), dp(19).toInt(), dp(19).toInt(), dp(29).toInt())
            // Only one item decoration is kept; the grid spacing added for style options is
            // removed before another is added, or before switching to the sort list.
            if (itemDecorationCount == 1) {
                removeItemDecorationAt(0)
            }
            addItemDecoration(GridSpacingDecoration(resources, 4, com.quavavo.o2o.R.dimen.dp10, false))
        }

        with(labelFilterAdapter) {
            if (data.isNullOrEmpty()){
                recycler_view3.adapter = labelFilterAdapter
                labelFilterAdapter.setNewInstance(items)

            }else{
                recycler_view3.adapter = labelFilterAdapter
                labelFilterAdapter.setNewInstance(items)
            }

            setOnItemClickListener { _, _, position ->
            getItem(position)!!.run {
            // Choosing the option that is already selected only closes the drawer, with no new
            // request.
            if (id == styleOption?.id) {
                drawer_layout.closeDrawer(Gravity.TOP)
            } else {
                // A new style resets paging to page 0 through refreshAfterFilter before the drawer
                // closes.
                styleOption = this
                // The "全部" option shows the tab's default label instead of its own name.
                tv_style.text = if ("全部" == name) "擅长风格" else this.name
                selectPosition(position)
                refreshAfterFilter()
                drawer_layout.closeDrawer(Gravity.TOP)
            }
        }
        }
        }
    }

    private val listVerticalAdapter by lazy(ListVerticalAdapterProvider(this))

    private val labelFilterAdapter by lazy(LabelFilterAdapterProvider(this))

    internal fun showSortOptions(items: List<DesignerFreeOptionEntity.OptionEntity>) {
        recycler_view3.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(recycler_view3.context)
            setPadding(dp(24).toInt(), dp(9).toInt(), dp(22).toInt(), dp(19).toInt())

            // The sort list uses no spacing decoration, so any grid spacing left from the style
            // options is removed.
            if (itemDecorationCount == 1) {
                removeItemDecorationAt(0)
            }
        }
        with(listVerticalAdapter) {
            if (data.isNullOrEmpty()){
                recycler_view3.adapter = listVerticalAdapter
                listVerticalAdapter.setNewInstance(items)
            }else{
                recycler_view3.adapter = listVerticalAdapter
                listVerticalAdapter.setNewInstance(items)
            }
            setOnItemClickListener { _, _, i ->
                getItem(i)!!.run {
                    // Choosing the sort option that is already selected only closes the drawer;
                    // otherwise the sort is stored and the list reloads from page 0.
                    if (id == sortOption?.id) {
                        drawer_layout.closeDrawer(Gravity.TOP)
                    } else {
                        sortOption = this
                        tv_sort.text = this.name
                        selectPosition(i)
                        refreshAfterFilter()
                        drawer_layout.closeDrawer(Gravity.TOP)
                    }
                }
            }
        }

    }

    private val mAdapter by lazy(FreeDesignerListFragmentMAdapterClosure2(this))

    internal val headerView: View by lazy {
        LayoutInflater.from(context).inflate(com.quavavo.o2o.R.layout.layout_free_designer_header_view, null, false)
    }

    // Opens the top filter drawer for the clicked tab, switches its content when another tab is clicked,
    // and closes it when the current tab is clicked again.
    private val drawerInterBlock = { index: Int, exp2: () -> Unit ->
        if (drawerOpen) {
            // When the drawer is already open, clicking another tab moves the check mark and
            // rebuilds the drawer content; clicking the same tab closes it. When the drawer is
            // closed, exp2 runs only if the tab differs from the last one opened, so reopening the
            // same tab keeps the content it already had.
            if (selectedIndex != index) {
                setUnChecked(selectedIndex)
                setChecked(index)
                selectedIndex = index
                exp2()
            } else {
                drawerOpen = false
                setUnChecked(index)
                drawer_layout.closeDrawer(Gravity.TOP)
            }
        } else {
            drawerOpen = true
            setChecked(index)
            if (selectedIndex != index) {
                selectedIndex = index
                exp2()
            }
            // The open call is posted so it runs after the current click handling and any app bar
            // collapse started just before it.
            drawer_layout.post {
                drawer_layout.openDrawer(Gravity.TOP)
            }
        }
    }

    private val setChecked = { index: Int ->
        (requireView().findViewById<View>(index) as? CheckedTextView)?.isChecked=true

    }
    private val setUnChecked = { index: Int ->
        when (index) {
            // Only the two tab ids are unchecked; other ids, including the initial -1, are
            // ignored.
            com.quavavo.o2o.R.id.tv_sort -> (requireView().findViewById<View>(index) as? CheckedTextView)?.isChecked=false

            com.quavavo.o2o.R.id.tv_style -> (requireView().findViewById<View>(index) as? CheckedTextView)?.isChecked=false
        }
    }

    companion object {
        fun newInstance() = FreeDesignerListFragment().run {
            arguments = Bundle()
            this
        }
    }

    internal fun addServiceFragment() {
        childFragmentManager.beginTransaction().run {
            add(QJBServiceFragment(), "QJBServiceFragment")
            commit()
        }
    }

    internal fun setClickHandler(view: CheckedTextView, listener: () -> Unit) {
        view.setOnClickListener {
            app_bar.setExpanded(false)
            // Clicks on this tab are turned off while the drawer toggle runs and turned back on
            // right after, within the same handler.
            view.isClickable = false
            drawerInterBlock(it.id, listener)
            view.isClickable = true
        }
    }

    fun onLoadMoreStarted(lazyLoaded: Boolean) {}

    private fun updateEmptyView() {
        if (mAdapter.data.size < 1) {
            mAdapter.setEmptyView(com.quavavo.o2o.R.layout.layout_find_designer_list_free_empty)
        } else {
            mAdapter.setEmptyView(JiaLoadingView(context))
        }
    }

    override fun getContentViewLayoutId() = com.quavavo.o2o.R.layout.activity_find_designer_list_free

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getPageName() = "page_designer_free_list"
}
