package com.quavavo.o2o.ui;

import android.view.View;

import com.quavavo.o2o.model.tuangou.SortModelBean;

/**
 * Click handler that selects a synthetic "全国" entry tagged "other" instead of a real city row.
 */
final class CityChangeActivityClosure5 implements View.OnClickListener {
    final CityChangeActivity activity;

    CityChangeActivityClosure5(CityChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A fresh bean is built on every click, so no state is shared between selections.
        SortModelBean sortModelBean = new SortModelBean();
        sortModelBean.setAreaname("全国");
        sortModelBean.setTag("other");
        CityChangeActivity.selectCityFor(this.activity, sortModelBean);
    }
}
