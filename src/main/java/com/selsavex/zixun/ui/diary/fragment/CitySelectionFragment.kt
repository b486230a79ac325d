package com.selsavex.zixun.ui.diary.fragment

import antistatic.spinnerwheel.AbstractWheel
import butterknife.OnClick
import chihane.jdaddressselector.model.Province
import antistatic.spinnerwheel.adapters.ArrayWheelAdapter
import com.selsavex.zixun.BaseMvpFragment
import com.selsavex.zixun.CitySelectionPresenter
import com.selsavex.zixun.CitySelectionView
import antistatic.spinnerwheel.OnWheelChangedListener
import com.quavavo.o2o.R
import kotlinx.android.synthetic.main.fragment_city_select.*

class CitySelectionFragment : BaseMvpFragment<CitySelectionPresenter>(), CitySelectionView {

    lateinit var mCity: String
    lateinit var mCallBack: ((String) -> Unit)
    var selectedCity = ""
    // 省列表
    private var provinces: List<Province>? = null
    // 市列表
    private var cities: Array<String>? = null

    override fun getContentViewLayoutId(): Int {
        return R.layout.fragment_city_select
    }

    @OnClick(R.id.confirm)
    fun confirm() {
        // Only a wheel choice that is non-empty and differs from the current city replaces it; the
        // callback always gets mCity.
        if (selectedCity.isNotEmpty() && selectedCity != mCity) {
            mCity = selectedCity
            // Clears the pending choice so a second confirm without moving the wheel re-sends the
            // same city.
            selectedCity = ""
        }
        mCallBack(mCity)
    }


    companion object {
        /**
         * Both lateinit fields are set here, so creating the fragment any other way makes confirm
         * throw.
         */
        fun newInstance(city: String, callBack: ((String) -> Unit)): CitySelectionFragment {
            val fragment = CitySelectionFragment()
            fragment.mCity = city
            fragment.mCallBack = callBack
            return fragment
        }
    }

    override fun initViews() {
        wheel2?.addChangingListener(object : OnWheelChangedListener {
            override fun onChanged(wheel: AbstractWheel, oldValue: Int, newValue: Int) {
                cities?.let {
                    // Wheel indexes line up with the cities array, so newValue picks the matching
                    // city name.
                    selectedCity = it[newValue]
                }
            }
        })
    }

    override fun setProvinceListener() {
        wheel1.addChangingListener(object : OnWheelChangedListener {
            override fun onChanged(wheel: AbstractWheel, oldValue: Int, newValue: Int) {
                provinces?.let {
                    // Picking a province passes its name and id to the presenter, which is
                    // expected to answer through showCities.
                    presenter.selectProvince(it[newValue].name, it[newValue].id)
                }
            }
        })
    }

    override fun initData() {
        presenter = CitySelectionPresenter(this)
        // Cities are loaded only once the presenter has attached, starting from the current city.
        presenter.attach {
            presenter.loadCities(mCity)
        }
    }

    override fun onCityIndexChanged(index: Int) {
        // When the wheel is already at 0 and the target is 0, setting currentItem may not fire
        // onChanged, so the first city is recorded here directly.
        if (wheel2.currentItem == 0 && index == 0) {
            selectedCity = cities?.get(0) ?: ""
        }
        wheel2.currentItem = index
    }

    override fun showProvinces(provinces: List<Province>) {
        this.provinces = provinces
        wheel1?.apply {
            viewAdapter = ArrayWheelAdapter(this@CitySelectionFragment.context, provinces.map { it.name }.toTypedArray()).apply {
                itemResource = R.layout.spinner_wheel_city_text_layout
                itemTextResource = R.id.text_content
            }
        }
    }

    override fun setProvinceIndex(index: Int) {
        wheel1.currentItem = index
    }

    override fun showCities(cities: Array<String>) {
        this.cities = cities
        wheel2?.apply {
            viewAdapter = ArrayWheelAdapter(this@CitySelectionFragment.context, cities).apply {
                itemResource = R.layout.spinner_wheel_city_text_layout
                itemTextResource = R.id.text_content
            }
        }
    }
}
