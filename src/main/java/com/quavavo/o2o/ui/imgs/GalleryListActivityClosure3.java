package com.quavavo.o2o.ui.imgs;

import android.support.v7.widget.RecyclerView;

final class GalleryListActivityClosure3 extends RecyclerView.OnScrollListener
{

    int rangeBuffer[];
    int visibleRange[];
    final GalleryListActivity activity;

    @Override
    public final void onScrolled(RecyclerView recyclerview, int i, int j)
    {
        super.onScrolled(recyclerview, i, j);
        visibleRange = activity.layoutManager.findLastVisibleItemPositions(rangeBuffer);
        int l = activity.layoutManager.getItemCount();
        int visibility;
        if (visibleRange[1] >= activity.layoutManager.getChildCount())
        {
            visibility = 0;
        } else
        {
            visibility = 8;
        }
        activity.toTopButton.setVisibility(visibility);
        // load the next page once the scroll passes the threshold
        float f = 1.0F * (float)visibleRange[1] / (float)l;
        float f1;
        if (l > 60)
        {
            f1 = 0.75F;
        } else
        {
            f1 = 0.4F;
        }
        // j > 0 limits this to downward scrolls. A page is only requested while pageCount >=
        // pageNumber, and only for galleryType 3.
        if (f >= f1 && j > 0 && activity.pageCount >= activity.pageNumber)
        {
            if (activity.galleryType == 3)
            {
                activity.requestTime = System.currentTimeMillis();
                GalleryListActivity.loadGalleryFor(activity, false, activity.requestTime);
                return;
            }
        }
    }

    GalleryListActivityClosure3(GalleryListActivity gallerylistactivity)
    {
        activity = gallerylistactivity;
        // A two-slot buffer that is handed to the layout manager on every scroll.
        rangeBuffer = new int[2];
    }
}
