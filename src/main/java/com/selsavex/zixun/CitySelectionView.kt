/*
 * The picker screen receives provinces and a selected index, then the chosen province's city names
 * as a plain array, and hears city index changes.
 */
package com.selsavex.zixun

import chihane.jdaddressselector.model.Province

/** The city choice's two wheels: the provinces, and the cities of the province chosen. */
interface CitySelectionView {
    fun showProvinces(provinces: List<Province>)

    fun setProvinceIndex(index: Int)

    /** Called once the wheels show the current city: from then on a province picked shows its cities. */
    fun setProvinceListener()

    fun showCities(cities: Array<String>)

    fun onCityIndexChanged(index: Int)
}
