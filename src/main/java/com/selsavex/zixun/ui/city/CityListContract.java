package com.selsavex.zixun.ui.city;

import com.selsavex.core.mvp.BaseView;
import com.selsavex.zixun.model.city.CityListEntity;

public class CityListContract {
    /**
     * View side of the city list screen.
     */
    interface CityListView extends BaseView {
        void showCityList(CityListEntity cityList);

        /**
         * Shown when the remote load yields no entity.
         */
        void showEmpty();
    }
}
