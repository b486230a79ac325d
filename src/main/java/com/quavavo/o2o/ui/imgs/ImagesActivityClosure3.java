package com.quavavo.o2o.ui.imgs;

import android.text.TextUtils;

import com.quavavo.o2o.ui.imgs.adapter.TypeFilterAdapter;

final class ImagesActivityClosure3 implements TypeFilterAdapter.FilterChangeListener
{

    final ImagesActivity owner;

    @Override
    public final void onFilterChanged(int i, int j, String s)
    {
        owner.stopRefresh();
        owner.hideNotFound();
        owner.hideNotNet();
        ImagesActivity.access$8400(owner);
        owner.imagesTypeLayout.setVisibility(8);
        String s1 = "";
        // An empty name or i == 0 clears the slot for filter j. j must be 1-8, or the array writes
        // go out of range.
        if (!TextUtils.isEmpty(s) && i != 0)
        {
            switch (j)
            {
            case 1:
                s1 = FilterTagMaps.Tab1Filter1.get(s);
                break;
            case 2:
                s1 = FilterTagMaps.Tab1Filter2.get(s);
                break;
            case 3:
                s1 = FilterTagMaps.Tab1Filter3.get(s);
                break;
            case 4:
                s1 = FilterTagMaps.Tab1Filter4.get(s);
                break;
            case 5:
                s1 = FilterTagMaps.Tab2Filter1.get(s);
                break;
            case 6:
                s1 = FilterTagMaps.Tab2Filter2.get(s);
                break;
            case 7:
                s1 = FilterTagMaps.Tab2Filter3.get(s);
                break;
            case 8:
                s1 = FilterTagMaps.Tab2Filter4.get(s);
                break;
            default:
                break;
            }
            // requestTags holds the mapped request value and selectedTags holds the name as shown.
            owner.requestTags[j - 1] = s1;
            owner.selectedTags[j - 1] = s;
        } else
        {
            owner.requestTags[j - 1] = "";
            owner.selectedTags[j - 1] = "";
        }
        // Filters 1-4 reset and reload tab 1 from scratch, and 5-8 do the same for tab 2. The
        // stored time is the same value passed to the load call.
        if (j <= 4)
        {
            ImagesActivity.access$8700(owner);
            owner.tab1Data.clear();
            owner.adapter.notifyDataChanged();
            ImagesActivity.access$8800(owner);
            owner.lastTab1RequestTime = System.currentTimeMillis();
            owner.loadTab1(true, owner.lastTab1RequestTime);
        } else
        {
            ImagesActivity.access$8900(owner);
            owner.tab2Data.clear();
            owner.adapter.notifyDataChanged();
            ImagesActivity.access$9000(owner);
            owner.lastTab2RequestTime = System.currentTimeMillis();
            owner.loadTab2(true, owner.lastTab2RequestTime);
        }
        owner.resetFilterViews();
        owner.imagesRecyclerView.a();
    }

    ImagesActivityClosure3(ImagesActivity imagesactivity)
    {
        owner = imagesactivity;
    }
}
