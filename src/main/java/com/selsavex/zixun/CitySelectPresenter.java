/*
 * The city list request's callback comes from the caller, and the presenter itself only drives the
 * view's two lists. restoreCities walks the provinces in order and stops at the first one whose
 * name matches.
 */
package com.selsavex.zixun;

import android.text.TextUtils;

import com.selsavex.zixun.api.ApiProvider;
import com.selsavex.zixun.api.ZixunApiService;
import com.selsavex.zixun.model.city.GeoCityEntity;
import com.selsavex.zixun.model.city.NCityListBean;
import com.selsavex.zixun.model.city.NCityListEntity;

import java.util.List;

/** Loads the provinces with their cities, and brings back a saved province and city. */
public class CitySelectPresenter extends BasePresenter<ZixunApiService, CitySelectView> {

    public CitySelectPresenter(CitySelectView view) {
        super(ApiProvider.getApiService(), view);
    }

    public void requestCities(RemoteRequest.ResultCallback2<NCityListEntity, Error> callback) {
        request(mSource.getCityList(), callback);
    }

    /** A province was picked: its cities fill the second list. */
    public void loadCities(List<GeoCityEntity> cities) {
        mView.showCities(cities);
    }

    /**
     * Selects the saved province in the first list, shows its cities, and selects the saved city
     * (the view's city name) among them. Each position is the first row when nothing matches.
     */
    public void restoreCities(String province, List<NCityListBean> provinces) {
        // Example: provinces are [A, B], the saved province is "B" with cities [x, y], and the
        // view's city is "y". The province position becomes 1, B's cities are shown, and the city
        // position becomes 1.
        for (int i = 0; i < provinces.size(); i++) {
            NCityListBean bean = provinces.get(i);
            if (TextUtils.equals(bean.getProvince(), province)) {
                mView.updateProvincePosition(i);
                List<GeoCityEntity> cities = bean.getCities();
                // A matching province with no city list stops here: its position is set, but the
                // city list is left as it was.
                if (cities == null) {
                    return;
                }
                loadCities(cities);
                String city = mView.getCityName();
                for (int j = 0; j < cities.size(); j++) {
                    if (TextUtils.equals(cities.get(j).getAreaCn(), city)) {
                        mView.updateCityPosition(j);
                        return;
                    }
                }
                mView.updateCityPosition(0);
                return;
            }
        }
        // When no province matched, only the province position is reset; the city list is neither
        // shown nor positioned.
        mView.updateProvincePosition(0);
    }
}
