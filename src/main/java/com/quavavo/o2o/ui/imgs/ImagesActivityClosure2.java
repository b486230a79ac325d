package com.quavavo.o2o.ui.imgs;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.view.View;

import com.quavavo.o2o.base.adapter.ItemViewHolder;
import com.quavavo.o2o.route.LinkRouter;
import com.selsavex.android.track.Tracker;
import com.quavavo.o2o.ui.imgs.adapter.ImageItemListener;
import com.quavavo.o2o.ui.imgs.entity.ImageEntity;
import com.quavavo.o2o.ui.imgs.entity.ImageViewPagerEntity;

import java.util.ArrayList;
import java.util.HashMap;

final class ImagesActivityClosure2 implements ImageItemListener.OnItemClickListener
{

    final ImagesActivity owner;

    @Override
    public final void onItemClick(ItemViewHolder itemviewholder, ImageEntity imageentity, int i, int j)
    {
        // View type 0 is the ad item. The event is logged only if the router opened the link.
        if (itemviewholder.getItemViewType() == 0)
        {
            if (owner.advertising != null && !TextUtils.isEmpty(owner.advertising.getLink()) && LinkRouter.open(owner, owner.advertising.getLink()))
            {
                HashMap<String, String> params = new HashMap<>();
                params.put("button_id", "MT/TT");
                Tracker.trackUserAction("Image_promotion_click", params);
            }
            return;
        }
        int l;
        int k;
        // tags 1-4 belong to the first tab, 5-8 to the second
        if (j == 1)
        {
            k = 1;
        } else
        {
            k = 5;
        }
        l = k + 3;
        // The leading comma is a seed that deleteCharAt(0) removes. Tags "a", "", "b", "" give
        // "a,b,", so empty tags are skipped and the trailing comma stays.
        StringBuilder builder = new StringBuilder(",");
        for (; k <= l; k++)
        {
            String s = owner.requestTags[k - 1];
            builder.append(!TextUtils.isEmpty(s) ? s + "," : "");
        }
        builder.deleteCharAt(0);
        // Tab 1 opens with a scale-up transition from the clicked view. Tab 2 starts without one.
        if (j == 1)
        {
            ArrayList<ImageViewPagerEntity> list = ImageEntity.toMtPagerArray(owner.tab1Data);
            Intent intent = new Intent(owner.activity, ImagesMtBrowse.class);
            intent.putExtra("types", builder.toString());
            intent.putParcelableArrayListExtra("mtArr", list);
            intent.putExtra("page", owner.page1);
            // This is the position within the data, not the adapter position, which may include
            // the ad row.
            intent.putExtra("position", owner.adapter.getDataPosition(i));
            intent.putExtra("mtTotal", owner.totalCount);
            View view = itemviewholder.getView();
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            ActivityCompat.startActivity(owner, intent, ActivityOptionsCompat.a(itemviewholder.getView(), rect.left, rect.top, rect.width(), rect.height()).toBundle());
            return;
        } else
        {
            String as1[] = ImageEntity.toTtPagerIds(owner.tab2Data);
            Intent intent = new Intent(owner.activity, ImagesTtBrowse.class);
            intent.putExtra("types", builder.toString());
            intent.putExtra("ttArrId", as1);
            intent.putExtra("page", owner.page1);
            intent.putExtra("ttTotal", owner.totalDatas);
            intent.putExtra("ArrAyId", imageentity.getContentid());
            owner.startActivity(intent);
            return;
        }
    }

    ImagesActivityClosure2(ImagesActivity imagesactivity)
    {
        owner = imagesactivity;
    }
}
