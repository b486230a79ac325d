package com.quavavo.o2o.ui;

import android.content.Intent;
import android.view.View;

/**
 * Picks the located city when it is available, otherwise sends the user to the system location
 * settings.
 */
final class CityChangeActivityClosure7
  implements View.OnClickListener
{
  final CityChangeActivity activity;

  CityChangeActivityClosure7(CityChangeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    // Both conditions are needed, because locatedCity may be null even after location has
    // finished.
    if ((this.activity.locationDone) && (this.activity.locatedCity != null))
    {
      CityChangeActivity.selectCityFor(this.activity, this.activity.locatedCity);
    }
    else
    {
      Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
      // Request code 0 lets onActivityResult recognise the return from the settings screen.
      this.activity.startActivityForResult(intent, 0);
    }
  }
}
