/*
 * Reaches the browse screen through the callback that created it and sets that screen's adImage
 * view to VISIBLE.
 */
package com.quavavo.o2o.ui.imgs;

import android.view.View;

/**
 * Makes the ad image visible; it must run on the UI thread.
 */
final class ShowAdImage
  implements Runnable
{
  final AdImageLoadCallback callback;

  ShowAdImage(AdImageLoadCallback callback)
  {
    this.callback = callback;
  }

  @Override
  public final void run()
  {
    this.callback.browse.adImage.setVisibility(View.VISIBLE);
  }
}
