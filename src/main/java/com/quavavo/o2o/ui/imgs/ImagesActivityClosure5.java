package com.quavavo.o2o.ui.imgs;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.selsavex.image.loader.ImageLoader;

final class ImagesActivityClosure5
    implements ImageLoader.ImageLoadCallback
{

    final ImagesActivity owner;

    @Override
    public final void onLoaded(boolean flag, Bitmap bitmap)
    {
        // On a failed load nothing changes and the ad view keeps its current state.
        if (flag)
        {
            // height of the image when scaled to the screen width
            DisplayMetrics displaymetrics = owner.activity.getResources().getDisplayMetrics();
            // The image is scaled to screen width with its aspect kept. For example, a 1080 px
            // screen and a 540x300 bitmap give 1080 / 540 * 300 = 600.
            final float f = (float)displaymetrics.widthPixels * 1.0F / (float)bitmap.getWidth() * (float)bitmap.getHeight();
            // The view is updated inside runOnUiThread, so the callback can arrive on any thread.
            owner.runOnUiThread(new Runnable() {

                @Override
                public final void run()
                {
                    ViewGroup.LayoutParams layoutparams = owner.adView.getLayoutParams();
                    layoutparams.height = Math.round(f);
                    // The rounded height is kept in adHeight for later use by the activity.
                    owner.adHeight = layoutparams.height;
                    owner.adView.setVisibility(0);
                }
            });
        }
    }

    ImagesActivityClosure5(ImagesActivity imagesactivity)
    {
        owner = imagesactivity;
    }
}
