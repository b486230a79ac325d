/*
 * Positions are boxed Integers giving row indexes in the list currently shown. CitySelectPresenter
 * reads getCityName while restoring a saved choice.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.city.GeoCityEntity;

import java.util.List;

/** The province-then-city picker, as {@link CitySelectPresenter} fills it. */
public interface CitySelectView {

    /** The city picked so far ("" before one is picked). */
    String getCityName();

    void showCities(List<GeoCityEntity> cities);

    void updateProvincePosition(Integer position);

    void updateCityPosition(Integer position);

    void showProgress();

    void dismissProgress();
}
