/*
 * Receives the image loader's result for the ad picture. Views may only be changed on the main
 * thread, so on success it posts a ShowAdImage through the browse activity's runOnUiThread; on
 * failure the ad stays hidden.
 */
package com.quavavo.o2o.ui.imgs;

import android.graphics.Bitmap;

import com.selsavex.image.loader.ImageLoader;

/**
 * Ad image load callback; the ad is revealed only when loading succeeds.
 */
final class AdImageLoadCallback
  implements ImageLoader.ImageLoadCallback
{
  final BaseImagesBrowse browse;

  AdImageLoadCallback(BaseImagesBrowse browse)
  {
    this.browse = browse;
  }

  @Override
  public final void onLoaded(boolean success, Bitmap bitmap)
  {
    if (success)
      this.browse.runOnUiThread(new ShowAdImage(this));
  }
}
