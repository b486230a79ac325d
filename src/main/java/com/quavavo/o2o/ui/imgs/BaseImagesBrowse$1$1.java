package com.quavavo.o2o.ui.imgs;

import android.view.View;

/**
 * Makes the ad image visible; it must run on the UI thread.
 */
final class BaseImagesBrowse$1$1
  implements Runnable
{
  final BaseImagesBrowse$1 callback;

  BaseImagesBrowse$1$1(BaseImagesBrowse$1 callback)
  {
    this.callback = callback;
  }

  @Override
  public final void run()
  {
    this.callback.browse.adImage.setVisibility(View.VISIBLE);
  }
}
