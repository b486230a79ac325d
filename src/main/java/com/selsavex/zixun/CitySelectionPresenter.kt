/*
 * provinces holds the last loaded list so selectProvince can look up a picked province's cities; a
 * failed load leaves it unchanged. The province wheel gets selector Province objects holding only
 * id and name. The city wheel gets arrays of city names, empty for a province without cities.
 */
package com.selsavex.zixun

import chihane.jdaddressselector.model.Province
import com.selsavex.core.model.RecordsBaseEntity
import com.selsavex.zixun.api.ApiProvider
import com.selsavex.zixun.api.ZixunApiService
import com.selsavex.zixun.model.city.ProvinceBean

/**
 * The city choice's presenter: the provinces and their cities from the server, the wheels turned
 * to the current city, and the cities of the province the user picks.
 */
class CitySelectionPresenter(view: CitySelectionView) : BasePresenter<ZixunApiService, CitySelectionView>(ApiProvider.getApiService(), view) {

    private var provinces: List<ProvinceBean> = emptyList()

    /** Runs the first load once the presenter holds its view. */
    fun attach(onAttached: () -> Unit) {
        // Does nothing while there is no view.
        if (mView != null) {
            onAttached()
        }
    }

    /** Loads the provinces and turns the wheels to the province and city named (the first when none matches). */
    fun loadCities(city: String) {
        request(mRepository.getProvinces(), object : RemoteRequest.ResultCallback2<RecordsBaseEntity<ProvinceBean>, Error> {
            override fun onRemoteResultSuccess(result: RecordsBaseEntity<ProvinceBean>?) {
                provinces = result?.records ?: emptyList()
                if (provinces.isEmpty()) {
                    return
                }
                // indexOfFirst gives -1 when no province lists the city, and coerceAtLeast turns
                // that into the first row; the city index works the same way. Example: a city in
                // the third province gives province index 2.
                val provinceIndex = provinces.indexOfFirst { p -> p.cities?.any { it.name == city } == true }.coerceAtLeast(0)
                mView.showProvinces(provinces.map { Province().apply { id = it.id; name = it.name } })
                mView.setProvinceIndex(provinceIndex)
                val cities = cityNames(provinces[provinceIndex])
                mView.showCities(cities)
                mView.onCityIndexChanged(cities.indexOf(city).coerceAtLeast(0))
                // The province listener is attached last, after both wheels have been positioned.
                mView.setProvinceListener()
            }

            override fun onRemoteResultFail(error: Error?) {
            }
        })
    }

    fun selectProvince(name: String, id: Int) {
        // The picked province must match on both id and name. An unknown pick leaves the city
        // wheel as it was.
        val province = provinces.firstOrNull { it.id == id && it.name == name } ?: return
        mView.showCities(cityNames(province))
        mView.onCityIndexChanged(0)
    }

    private fun cityNames(province: ProvinceBean): Array<String> = province.cities?.map { it.name }?.toTypedArray() ?: emptyArray()
}
