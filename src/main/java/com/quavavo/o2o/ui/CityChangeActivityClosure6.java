package com.quavavo.o2o.ui;

import android.view.View;

import com.quavavo.o2o.widget.sortlistview.SideBar;

/**
 * Scrolls the city list to the section letter the side bar is touching.
 */
final class CityChangeActivityClosure6
  implements SideBar.OnSectionChangeListener
{
  final CityChangeActivity activity;

  CityChangeActivityClosure6(CityChangeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onSectionChanged(String section)
  {
    // Nothing happens until the adapter exists and the city list is non-empty.
    if (this.activity.adapter != null)
    {
      // Only the first character of the section label is used for the lookup.
      int position = this.activity.adapter.getPositionForSection(section.charAt(0));
      if ((this.activity.cityItems != null) && (this.activity.cityItems.size() > 0))
      {
        switch (position)
        {
        // A position of -2 leaves the list where it is.
        case -2:
          break;
        case -1:
          // For -1, the list jumps to row 1 unless usedCityViews[2] is INVISIBLE, in which
          // case it goes to row 0.
          this.activity.countryList.setSelection(this.activity.usedCityViews[2].getVisibility() != View.INVISIBLE ? 1 : 0);
          break;
        default:
          // Adapter positions exclude list headers, so the header count is added; with 2 headers,
          // position 5 selects row 7.
          int selection = this.activity.countryList.getHeaderViewsCount() + position;
          this.activity.countryList.setSelection(selection);
          break;
        }
      }
    }
  }
}
