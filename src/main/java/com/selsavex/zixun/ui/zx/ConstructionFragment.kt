package com.selsavex.zixun.ui.zx

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.BaseMvpFragment
import com.selsavex.zixun.ColorDividerDecoration
import com.selsavex.zixun.ConstructionListFragment
import com.selsavex.zixun.FilterEvent
import com.selsavex.zixun.GridSpacingDecoration
import com.selsavex.zixun.Logger
import com.selsavex.zixun.QJBServiceFragment
import com.selsavex.zixun.RefreshEvent2
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.ShowServiceEvent
import com.selsavex.zixun.UserManager
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.zx.ListBean
import com.selsavex.zixun.model.zx.Tag
import com.selsavex.zixun.ui.zx.presenter.SiteFilterPresenter
import com.selsavex.zixun.ui.zx.presenter.SiteFilterView
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo

class ConstructionFragment : BaseMvpFragment<SiteFilterPresenter>(), SiteFilterView {
    companion object {
        fun newInstance(): ConstructionFragment {
            val fragment = ConstructionFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var sortUnitId = 0//排序单位id
    private var areaUnitId = 0//空间单位id
    private var gridDecoration: ColorDividerDecoration? = null
    internal var popupWindow: PopupWindow? = null
    internal var sortTag: Tag? = null
    internal var areaTag: Tag? = null

    private var listFragment: ConstructionListFragment? = null//工地列表
    private var url = ""

    internal var selectedPosition = -1
    private val popupYOffset = ScreenUtils2.dpToPx(84f)

    internal val filterTagAdapter by lazy(ConstructionFragmentMFilterTagAdapterClosure2(this))
    private val filterItemAdapter by lazy {
        object : BaseQuickAdapter<Tag, BaseViewHolder>(R.layout.item_zzx_filter_area) {
            private var selectedSortPosition = 0
            private var selectedAreaPosition = 0

            override fun convert(helper: BaseViewHolder, item: Tag) {
                if (item.isSort ==true) {
                    helper.setText(R.id.tv_name, item.unit_name)
                    // The stored position only takes effect on rows bound after the match, so a
                    // selected item bound before its match keeps the old highlight until rebind.
                    ViewUtils.setSelected(helper, R.id.tv_name,selectedSortPosition == helper.adapterPosition)
                    // Remembers the row matching the current sort tag so a later updateSelection
                    // can clear it by position.
                    if (item.unit_id == sortTag?.unit_id) {
                        selectedSortPosition = helper.adapterPosition
                    }
                } else {
                    helper.setText(R.id.tv_name, "${item.unit_name}\n(${item.count})")
                    ViewUtils.setSelected(helper, R.id.tv_name,selectedAreaPosition == helper.adapterPosition)
                    if (item.unit_id == areaTag?.unit_id) {
                        selectedAreaPosition = helper.adapterPosition
                    }
                }
            }
            fun resetSelection() {
                selectedSortPosition = 0
                selectedAreaPosition = 0
                notifyDataSetChanged()
            }
            fun updateSelection(newPosition: Int, isSort: Boolean) {
                val oldPosition = if (isSort) selectedSortPosition else selectedAreaPosition
                (getViewByPosition(oldPosition, R.id.tv_name) as? TextView)?.apply {
                    isSelected = false
                } ?: notifyItemChanged(oldPosition)

                // Sort and area selections are tracked separately because the same popup adapter
                // shows either list.
                if (isSort) selectedSortPosition = newPosition else selectedAreaPosition = newPosition

                (getViewByPosition(newPosition, R.id.tv_name) as? TextView)?.apply {
                    isSelected = true
                } ?: notifyItemChanged(newPosition)
            }
        }

    }

    override fun dealRxBusEvent(event: Any?) {

        event?.let {
            when (it) {
                is FilterEvent -> if (listFragment != null) listFragment!!.updateUrl(url)
                is ShowServiceEvent -> showServiceFragment()
                is RefreshEvent2 -> {
                    // Clearing both ids and tags returns the URL to unit_id=0 and sort_type=0
                    // before the list reloads.
                    areaUnitId = 0
                    sortUnitId = 0
                    areaTag = null
                    sortTag = null
                    refreshUrl()
                    presenter.loadData()
                    // Selection resets to row 0 in both lists, matching the cleared tags.
                    filterItemAdapter.resetSelection()

                }
            }
        }


    }

    public override fun getContentViewLayoutId(): Int {
        return R.layout.fragment_decoration_gongdi
    }

    override fun initData() {
        presenter = SiteFilterPresenter(this)
        presenter.loadData()
    }

    override fun initViews() {
        var cityFixed: String = UserManager.getCityPinyin()
        // The pinyin "sh" is mapped to "shanghai" for the city path segment; refreshUrl repeats
        // the same rule.
        cityFixed = if ("sh" == cityFixed) "shanghai" else cityFixed
        // Example: city "sh" with both ids 0 gives .../zx/shanghai/gongdi?unit_id=0&sort_type=0.
        url = String.format("http://h5.m.decor.example/zx/%s/gongdi?unit_id=%s&sort_type=%s", cityFixed,areaUnitId,sortUnitId)
        listFragment = ConstructionListFragment.newInstance(url)
        childFragmentManager.beginTransaction().replace(R.id.fl_content, listFragment!!).commit()

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view2)
        recyclerView.setHasFixedSize(true)
        // The decoration is added once; initViews running again would otherwise stack dividers.
        if (gridDecoration == null) {
            gridDecoration = ColorDividerDecoration(
                    recyclerView.resources, android.R.color.transparent, R.dimen.dp10, 0)
            recyclerView.addItemDecoration(gridDecoration!!)
        }
    }

    internal fun scrollToTop() {
        val parentFragment = parentFragment
        if (parentFragment != null && parentFragment is ZxFragmentB) {
            (parentFragment as ZxFragmentB).scrollToTop()
        }
    }

    override fun showFilterData(list: List<Tag>?) {
        val data = mutableListOf<ListBean>()
        val sort = mutableListOf<Tag>()
        // Sort options are fixed locally; their unit_id values 0 to 4 become the sort_type
        // parameter.
        sort.add(Tag(0,0,"默认",true))
        sort.add(Tag(0,1,"距离最近",true))
        sort.add(Tag(0,2,"评价最高",true))
        sort.add(Tag(0,3,"施工中",true))
        sort.add(Tag(0,4,"已竣工",true))
        data.add(ListBean(sort,"排序",checked = false,isSort = true))
        // Throws if the presenter delivers a null list.
        data.add(ListBean(list!!,"空间", false, false))

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view2)
        recyclerView.adapter = filterTagAdapter

        filterTagAdapter.setList(data)

        filterTagAdapter.setOnItemClickListener { _, _, position ->
            val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view2)
            // Taps are ignored while the bar is disabled, which blocks opening a second popup
            // during the 1500 ms window.
            if (recyclerView.isEnabled) {
                val quickFilterList = filterTagAdapter.getItem(position)
                // selectedPosition marks the header whose popup is open; the dismiss listener sets
                // it back to -1.
                selectedPosition = position
                if (parentFragment != null && parentFragment is ZxFragmentB) {
                    showFilterPopup((parentFragment as ZxFragmentB).getTitleBar(), quickFilterList.list)
                    scrollToTop()
                }

                mutableListOf<View?>(view?.findViewById(R.id.recycler_view2)).forEach {
                    if(it!=null){
                        it.isEnabled = false
                    }
                }
                // Rebinds headers so the one at selectedPosition can show its open state.
                filterTagAdapter.notifyDataSetChanged()

                mutableListOf<View?>(view?.findViewById(R.id.recycler_view2)).forEach {
                    if(it!=null){
                        // Re-enables the bar after 1500 ms; the view is looked up again inside the
                        // callback because the fragment view may have changed by then.
                        it.postDelayed({
                            mutableListOf<View?>(view?.findViewById(R.id.recycler_view2)).forEach {
                                if(it!=null){
                                    it.isEnabled = true
                                }
                            }
                        }, 1500L)
                    }
                }
            }
        }

        filterItemAdapter.setOnItemClickListener { _, _, position ->
            val filterItem = filterItemAdapter.getItem(position)
            tracker?.let {
                val info = ObjectInfo().putObjectId("" + position)
                ViewUtils.putUnitName(info, filterItem.unit_name)
                it.track("filter_item_click", pageName, info)
            }
            if (filterItem.isSort == true) {
                // Re-tapping the already chosen item skips the update, so the list URL is not
                // reloaded for no change.
                if (filterItem.unit_id != sortTag?.unit_id) {
                    sortTag = filterItem
                    filterItemAdapter.updateSelection(position, true)
                    sortTag?.let { selectedTag ->
                        filterTagAdapter.data?.takeIf { it.isNotEmpty() }?.forEach { mainTag ->
                            if (mainTag.isSort == true) {
                                // Position 0 is the default entry, so choosing it restores the
                                // header label and unchecks the header.
                                mainTag.showName = if (position == 0) "排序" else selectedTag.unit_name
                                mainTag.checked = position != 0
                            }
                        }
                    }
                    applySelectedTags()
                }
            } else {
                if (filterItem.unit_id != areaTag?.unit_id) {
                    areaTag = filterItem
                    filterItemAdapter.updateSelection(position, false)
                    areaTag?.let { selectedTag ->
                        filterTagAdapter.data?.takeIf { it.isNotEmpty() }?.forEach { mainTag ->
                            if (mainTag.isSort == false) {
                                // Same rule as the sort header: position 0 restores "空间" and
                                // clears the checked state.
                                mainTag.showName = if (position == 0) "空间" else selectedTag.unit_name
                                mainTag.checked = position != 0
                            }
                        }
                    }
                    applySelectedTags()
                }
            }
            // The popup closes after every item tap, including a tap on the already selected item.
            popupWindow?.dismiss()
        }
    }

    internal fun applySelectedTags() {
        // A null unit_id falls back to 0, the same value used when no filter is chosen.
        sortTag?.let { sortUnitId = it.unit_id ?: 0 }
        areaTag?.let { areaUnitId = it.unit_id ?: 0 }
        refreshUrl()
    }
    private fun refreshUrl(){
        var cityFixed: String = UserManager.getCityPinyin()
        cityFixed = if ("sh" == cityFixed) "shanghai" else cityFixed
        url = String.format("http://h5.m.decor.example/zx/%s/gongdi?unit_id=%s&sort_type=%s", cityFixed,areaUnitId,sortUnitId)
        Logger.log("url： -----》 $url")
        listFragment?.updateUrl(url)
    }

    internal fun showFilterPopup(view: View, list: List<Tag>) {
        val contentView = LayoutInflater.from(context).inflate(R.layout.pop_zzx_filter_district, null)
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        // Guards against stacking spacing decorations on the grid.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(
                    GridSpacingDecoration(
                            context!!.resources, 4, R.dimen.dp10, false
                    )
            )
        }
        val ctrRoot = this.view?.findViewById<ConstraintLayout>(R.id.ctr_root)
        // Passing true makes the popup focusable, so back presses dismiss it.
        popupWindow = PopupWindow(ctrRoot, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true)
        recyclerView.adapter = filterItemAdapter
        filterItemAdapter.setList(list)

        popupWindow?.isOutsideTouchable = false
        popupWindow?.contentView = contentView
        popupWindow?.isFocusable = true

        // view_pop acts as the tap-to-close area since outside touches are turned off.
        contentView.findViewById<View>(R.id.view_pop).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                popupWindow?.dismiss()
            }
        })
        // Every dismissal path clears the open header and redraws the bar.
        popupWindow?.setOnDismissListener {
            selectedPosition = -1
            filterTagAdapter.notifyDataSetChanged()
        }
        // The popup is placed popupYOffset (84 dp) below the anchor view.
        popupWindow?.showAsDropDown(view, 0, popupYOffset)

    }

    override fun getPageName(): String {
        return "index_site"
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    private fun showServiceFragment() {
        run {
            // Each ShowServiceEvent adds a new QJBServiceFragment under the same tag, without
            // checking for an existing one.
            childFragmentManager.beginTransaction().run {
                add(QJBServiceFragment(), "QJBServiceFragment")
                commit()
            }
        }
    }
}
