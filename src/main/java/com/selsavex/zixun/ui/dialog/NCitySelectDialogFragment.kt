package com.selsavex.zixun.ui.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.OnClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.BaseDialogFragment5
import com.selsavex.zixun.CitySelectPresenter
import com.selsavex.zixun.CitySelectView
import com.selsavex.zixun.ColorDividerDecoration
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.model.city.GeoCityEntity
import com.selsavex.zixun.model.city.NCityListBean
import com.selsavex.zixun.model.city.NCityListEntity
import com.selsavex.zixun.model.post.TabEntity
import com.selsavex.zixun.ui.base.BaseActivity
import com.quavavo.o2o.R
import kotlinx.android.synthetic.main.fragment_address_select.*

class NCitySelectDialogFragment : BaseDialogFragment5(), CitySelectView {

    private val mPresenter: CitySelectPresenter by lazy { CitySelectPresenter(this) }
    private var selectedAreaParts: List<String>? = null
    private var cityData: ArrayList<NCityListBean>? = null
    private var listener: CitySelectListener? = null
    private var lastTabIndex = 0
    private var provincePosition = 0
    private var cityPosition = 0
    private var adapters: ArrayList<BaseQuickAdapter<*, *>>? = null
    private var selectedProvince = ""
    private var selectedCity = ""
    private var cityPy = ""
    private var provincePy = ""
    private var cityName = ""
    private var provinceName = ""

    override fun dismissProgress() {
        (activity as? BaseActivity<*>)?.dismissProgress()
    }

    override fun getCityName(): String {
        return selectedCity
    }

    override fun initData() {
        // Province data passed in through the arguments is reused and no request is made; the
        // saved selection is then restored from it.
        if (cityData?.isNotEmpty() == true) {
            setProvinces(cityData!!)
            applySelectedCities()
            return
        }
        mPresenter.requestCities(object : RemoteRequest.ResultCallback2<NCityListEntity, Error> {
            override fun onRemoteResultFail(error: Error) {
                ToastUtils3.show("服务器开了个小差，请稍后再尝试")
            }

            override fun onRemoteResultSuccess(entity: NCityListEntity?) {
                if (entity == null || !entity.isSuccess || entity.records == null) {
                    return
                }
                val records = entity.records
                if (records.isEmpty()) {
                    return
                }
                // Records are appended to the list that came in through the arguments, or to a new
                // list when none came in.
                if (cityData == null) cityData = ArrayList()
                cityData?.addAll(records)
                setProvinces(records)
                applySelectedCities()
            }
        })
    }

    override fun initViews() {
        val arguments = arguments
        // The stored area is split on single spaces; only an exact two-part value like "广东 深圳"
        // fills province and city, but any parts found still become tabs.
        val str = arguments?.getString("HAS_SELECT_AREA", "")
        cityData = arguments?.getParcelableArrayList("NEW_CITY_DATA")
        if (!str.isNullOrBlank()) {
            val strArr = str.split(" ")
            selectedAreaParts = strArr
            if (strArr.isNotEmpty() && strArr.size == 2) {
                selectedProvince = strArr[0]
                selectedCity = strArr[1]
            }
        }
        // Tabs are built after selectedAreaParts is set, because setupTabs reads it to decide
        // between the restored tabs and the single "请选择" tab.
        setupTabs()
        // Adapters are added in a fixed order, province at index 0 and city at index 1; tab
        // positions, showCities and setProvinces all index the list by that order.
        setupCityList()
    }

    override fun showProgress() {
        (activity as? BaseActivity<*>)?.showProgressBar()
    }

    override fun showCities(cities: List<GeoCityEntity>) {
        adapters?.let {
            // The adapter takes the list itself only when it is mutable
            (it[1] as BaseQuickAdapter<GeoCityEntity, BaseViewHolder>).setNewInstance(cities as? MutableList<GeoCityEntity>)
            updateTabs()
        }
    }

    fun setProvinces(provinces: List<NCityListBean>) {
        adapters?.let {
            (it[0] as BaseQuickAdapter<NCityListBean, BaseViewHolder>).setNewInstance(provinces as? MutableList<NCityListBean>)
            recycler_view?.adapter = it[0]
        }
    }

    override fun updateProvincePosition(newPosition: Int?) {
        // A null position falls back to the first row.
        provincePosition = newPosition ?: 0
    }

    private fun loadCities(cities: List<GeoCityEntity>) {
        mPresenter.loadCities(cities)
    }

    private fun setupCityList() {
        adapters = ArrayList(2)
        recycler_view?.setHasFixedSize(true)
        recycler_view.layoutManager = LinearLayoutManager(context)
        recycler_view.addItemDecoration(ColorDividerDecoration(resources, R.color.transparent, R.dimen.dp28, 1))
        val provinceAdapter = object : BaseQuickAdapter<NCityListBean, BaseViewHolder>(R.layout.list_row_district_item_layout) {
            override fun convert(helper: BaseViewHolder, item: NCityListBean) {
                helper.getView<TextView>(R.id.row_name).let { view ->
                    view.text = item.province
                    view.isSelected = selectedProvince == item.province
                }
                helper.setGone(R.id.row_icon, selectedProvince != item.province)
            }
        }
        provinceAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Clicks on positions without an item are ignored.
                if (provinceAdapter.getItem(position) == null) {
                    return
                }
                provinceAdapter.getItem(position)?.let { entity ->
                    if (!TextUtils.isEmpty(selectedProvince)) {
                        if (selectedProvince != entity.province) {
                            selectedProvince = entity.province
                            // The previous row is refreshed before provincePosition changes so its
                            // highlight is cleared.
                            provinceAdapter.notifyItemChanged(provincePosition)
                            provincePosition = position
                            cityPosition = 0
                            selectedCity = ""
                            provinceAdapter.notifyItemChanged(position)
                            loadCities(entity.cities)
                        }
                        return
                    }
                    provincePosition = position
                    selectedProvince = entity.province
                    provinceAdapter.notifyItemChanged(position)
                    loadCities(entity.cities)
                }
            }
        })
        adapters?.add(provinceAdapter)
        val cityAdapter = object : BaseQuickAdapter<GeoCityEntity, BaseViewHolder>(R.layout.list_row_district_item_layout) {
            override fun convert(helper: BaseViewHolder, item: GeoCityEntity) {
                helper.getView<TextView>(R.id.row_name).let { view ->
                    view.text = item.areaCn
                    view.isSelected = selectedCity == item.areaCn
                    // Scrolls to the row whose city name equals the selected province name while
                    // it is bound.
                    if (selectedProvince == item.areaCn) {
                        recycler_view?.scrollToPosition(helper.adapterPosition)
                    }
                }
                helper.setGone(R.id.row_icon, selectedCity != item.areaCn)
            }
        }
        cityAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (cityAdapter.getItem(position) == null) {
                    return
                }
                cityAdapter.getItem(position)?.let { entity ->
                    if (TextUtils.isEmpty(selectedCity)) {
                        cityPosition = position
                        selectedCity = entity.areaCn
                        cityPy = entity.areaPy
                        cityName = entity.areaCn
                        provincePy = entity.proPy
                        provinceName = entity.proCn
                        cityAdapter.notifyItemChanged(position)
                    } else {
                        selectedCity = entity.areaCn
                        provinceAdapter.notifyItemChanged(cityPosition)
                        cityPosition = position
                        cityPy = entity.areaPy
                        cityName = entity.areaCn
                        provincePy = entity.proPy
                        provinceName = entity.proCn
                        provinceAdapter.notifyItemChanged(position)
                    }
                }
                // The reported area joins province and city with one space, the same format
                // initViews splits, so the value can be passed back in as the default next time.
                // The dialog closes after every city pick.
                listener?.onAreaSelected("$selectedProvince $selectedCity", cityData, cityPy, provincePy, cityName, provinceName)
                this@NCitySelectDialogFragment.dismiss()
            }
        })
        adapters?.add(cityAdapter)
    }

    private fun setupTabs() {
        val list = ArrayList<CustomTabEntity>()
        tab_layout?.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                lastTabIndex = position
                recycler_view?.adapter = adapters?.get(position)
                if (position != 0) {
                    if (position != 1) {
                    } else {
                        recycler_view.scrollToPosition(cityPosition)
                    }
                } else {
                    recycler_view.scrollToPosition(provincePosition)
                }
            }

            override fun onTabReselect(position: Int) {}
        })
        if (selectedAreaParts != null) {
            for (str in (selectedAreaParts as List<String>)) {
                list.add(TabEntity(str, 0, 0))
            }
            tab_layout?.setTabData(list)
            // Points at the last restored tab, for example 1 for "广东 深圳", so updateTabs can step
            // from it.
            lastTabIndex = if (selectedAreaParts == null) 0 else (selectedAreaParts as List<String>).size - 1
            return
        }
        list.add(TabEntity("请选择", 0, 0))
        tab_layout?.setTabData(list)
    }

    private fun updateTabs() {
        val list = ArrayList<CustomTabEntity>()
        list.add(TabEntity(selectedProvince, 0, 0))
        list.add(TabEntity(if (selectedCity.isEmpty()) "请选择" else selectedCity, 0, 0))
        tab_layout?.setTabData(list)
        // With no city chosen yet, the selection moves one tab to the right of the last one, for
        // example from 0 (province) to 1 (city).
        tab_layout?.setCurrentTab(if (selectedCity.isEmpty()) lastTabIndex + 1 else lastTabIndex)
    }

    private fun applySelectedCities() {
        // Restoring needs both a saved selection and loaded province data; it is skipped if either
        // is missing.
        if (selectedAreaParts?.isEmpty() != false || cityData == null) {
            return
        }
        mPresenter.restoreCities(selectedProvince, cityData!!)
    }

    override fun updateCityPosition(newPosition: Int?) {
        // A null position falls back to the first row, and the list scrolls there at once.
        cityPosition = newPosition ?: 0
        recycler_view.scrollToPosition(cityPosition)
    }

    @OnClick(R.id.close_icon)
    fun onCLickView(view: View) {
        // Only the close icon dismisses the dialog; clicks from any other view are ignored.
        if (view.id != R.id.close_icon) {
            return
        }
        dismiss()
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.fragment_address_select
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface CitySelectListener {
        fun onAreaSelected(areaName: String, cityData: ArrayList<NCityListBean>?, cityPy: String, provincePy: String, cityName: String, provinceName: String)
    }

    companion object {
        fun newInstance(defaultValue: String?, citySelectListener: CitySelectListener?, cityData: ArrayList<NCityListBean>?): NCitySelectDialogFragment {
            val bundle = Bundle()
            bundle.putString("HAS_SELECT_AREA", defaultValue)
            bundle.putParcelableArrayList("NEW_CITY_DATA", cityData)
            val fragment = NCitySelectDialogFragment()
            fragment.arguments = bundle
            // The listener is kept in a field, not in the arguments, so a fragment rebuilt from
            // its arguments alone has no listener and reports no selection.
            fragment.listener = citySelectListener
            return fragment
        }
    }
}
