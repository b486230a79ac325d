package com.quavavo.o2o.ui.imgs;

import android.support.v7.widget.RecyclerView;

final class ImagesActivityClosure extends RecyclerView.OnScrollListener
{

    int rangeBuffer[];
    int visibleRange[];
    final ImagesActivity owner;

    @Override
    public final void onScrolled(RecyclerView recyclerview, int i, int j)
    {
        super.onScrolled(recyclerview, i, j);
        // The two-slot buffer is reused on every scroll. The result replaces visibleRange.
        visibleRange = owner.staggeredLayoutManager.a(rangeBuffer);
        int k = owner.staggeredLayoutManager.v();
        int visibility;
        if (visibleRange[1] >= owner.staggeredLayoutManager.m())
        {
            visibility = 0;
        } else
        {
            visibility = 8;
        }
        owner.gotopView.setVisibility(visibility);
        // load the next page of the current tab once the scroll passes the threshold
        float f = 1.0F * (float)visibleRange[1] / (float)k;
        float f1;
        if (k > 60)
        {
            f1 = 0.75F;
        } else
        {
            f1 = 0.4F;
        }
        // This fires only on downward scrolls and only when neither tab is loading. Any tabType
        // other than 1 loads the second tab.
        if (f >= f1 && j > 0 && !owner.isLoadingTab1 && !owner.isLoadingTab2)
        {
            if (owner.tabType == 1)
            {
                owner.lastTab1RequestTime = System.currentTimeMillis();
                owner.loadTab1(false, owner.lastTab1RequestTime);
                return;
            } else
            {
                owner.lastTab2RequestTime = System.currentTimeMillis();
                owner.loadTab2(false, owner.lastTab2RequestTime);
                return;
            }
        }
    }

    ImagesActivityClosure(ImagesActivity imagesactivity)
    {
        owner = imagesactivity;
        rangeBuffer = new int[2];
    }
}
