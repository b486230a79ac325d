package com.quavavo.o2o.ui.imgs;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class GalleryListActivityClosure3 extends RecyclerView.OnScrollListener
{

    int rangeBuffer[];
    int visibleRange[];
    final GalleryListActivity activity;

    @Override
    public final void onScrolled(RecyclerView recyclerview, int dx, int dy)
    {
        super.onScrolled(recyclerview, dx, dy);
        visibleRange = activity.layoutManager.findLastVisibleItemPositions(rangeBuffer);
        int itemCount = activity.layoutManager.getItemCount();
        int visibility;
        if (visibleRange[1] >= activity.layoutManager.getChildCount())
        {
            visibility = View.VISIBLE;
        } else
        {
            visibility = View.GONE;
        }
        activity.toTopButton.setVisibility(visibility);
        // load the next page once the scroll passes the threshold
        float scrolledFraction = 1.0F * (float)visibleRange[1] / (float)itemCount;
        float threshold;
        if (itemCount > 60)
        {
            threshold = 0.75F;
        } else
        {
            threshold = 0.4F;
        }
        // dy > 0 limits this to downward scrolls. A page is only requested while pageCount >=
        // pageNumber, and only for galleryType 3.
        if (scrolledFraction >= threshold && dy > 0 && activity.pageCount >= activity.pageNumber)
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
