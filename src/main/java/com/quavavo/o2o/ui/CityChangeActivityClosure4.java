package com.quavavo.o2o.ui;

import android.view.View;

import com.quavavo.o2o.model.tuangou.SortModelBean;

/**
 * Click handler that hands one specific city entry to the activity's city-selection routine.
 */
final class CityChangeActivityClosure4
  implements View.OnClickListener
{
  final CityChangeActivity activity;
  final SortModelBean bean;

  CityChangeActivityClosure4(CityChangeActivity activity, SortModelBean bean)
  {
    this.activity = activity;
    this.bean = bean;
  }

  @Override
  public final void onClick(View view)
  {
    CityChangeActivity.selectCityFor(this.activity, this.bean);
  }
}
