package com.quavavo.o2o.ui.imgs;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.view.View;

import com.quavavo.o2o.adapter.SimpleRecyclerAdapter;
import com.quavavo.o2o.common.log.Logger;
import com.quavavo.o2o.controller.HandleUtil;
import com.selsavex.android.track.Tracker;
import com.quavavo.o2o.ui.imgs.adapter.GalleryListAdapter;
import com.quavavo.o2o.ui.imgs.utils.PicUtil;
import com.quavavo.o2o.ui.imgs.vo.MenuItem;
import com.quavavo.o2o.ui.imgs.vo.PicBean;

import java.util.HashMap;
import java.util.Iterator;

final class GalleryListActivityClosure4 implements GalleryListAdapter.OnItemClickListener
{

    final GalleryListActivity activity;

    @Override
    public final void onItemClick(SimpleRecyclerAdapter.ViewHolder viewHolder, PicBean entity, int index, int type)
    {
        // View type 0 is the ad item. The click event is logged only when the router actually
        // opened the link.
        if (viewHolder.getItemViewType() == 0)
        {
            if (activity.advertising != null && !TextUtils.isEmpty(activity.advertising.getLink()) && HandleUtil.handUri(activity, activity.advertising.getLink()))
            {
                HashMap<String, String> params = new HashMap<>();
                params.put("button_id", "MT/TT");
                Tracker.trackUserAction("Image_promotion_click", params);
            }
            return;
        }
        // collect the first selected tag of each menu group
        StringBuilder builder = new StringBuilder();
        Iterator iterator = activity.menuItems.iterator();
        while (iterator.hasNext())
        {
            // Only the first selected child with a non-empty id counts for each group. A group
            // with nothing selected adds nothing.
            for (MenuItem menuitem : ((MenuItem)iterator.next()).getChildes())
            {
                if (menuitem.isSelected() && !TextUtils.isEmpty(menuitem.getsId()))
                {
                    builder.append(menuitem.getsId()).append(",");
                    break;
                }
            }
        }
        // Every append ends in a comma, so this drops the trailing one. For example, "12,34,"
        // becomes "12,34". An empty builder is left as is.
        if (builder.length() > 0 && builder.toString().contains(","))
        {
            builder.setLength(builder.length() - 1);
        }
        Logger.debug(GalleryListActivity.TAG, "tags:" + builder.toString());
        // Only type 3 opens the gallery. Other values just log the tags.
        if (type == 3)
        {
            String ids[] = PicUtil.toGZTPagerIds(activity.items);
            Intent intent = new Intent(activity, GalleryActivity.class);
            intent.putExtra("types", builder.toString());
            intent.putExtra("ttArrId", ids);
            intent.putExtra("page", activity.pageNumber);
            intent.putExtra("total", activity.totalCount);
            intent.putExtra("arrayId", entity.getId());
            View view = viewHolder.getRootView();
            Rect rect = new Rect();
            // The item's on-screen bounds become the starting rectangle of the scale-up
            // transition.
            view.getGlobalVisibleRect(rect);
            ActivityCompat.startActivity(activity, intent, ActivityOptionsCompat.makeScaleUpAnimation(view, rect.left, rect.top, rect.width(), rect.height()).toBundle());
        }
    }

    GalleryListActivityClosure4(GalleryListActivity gallerylistactivity)
    {
        activity = gallerylistactivity;
    }
}
