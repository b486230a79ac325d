/*
 * Handles the answer to one case's detail request for CompanyCasePreviewActivity. A good answer is
 * stored in the activity's items under its index, its pictures go into that page's CasePageView,
 * and the page's sideways pager goes back to its first picture. It is shown only when that index
 * is still the vertical pager's current page; otherwise PageChangeListener shows it from items
 * when the user arrives.
 */
package com.quavavo.o2o.ui.common;

import android.support.v4.view.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.ui.common.gallery.GalleryItem;

import org.xutils.common.Callback;

/**
 * A case's detail ({"code": 0, "data": the case}): kept under its index, its pictures into its
 * page, and shown when it is the page on screen; else the failure message.
 */
final class CaseDetailCallback implements Callback.CommonCallback<String> {
    final CompanyCasePreviewActivity activity;
    final int index;
    final CasePageView page;
    final ViewPager parent;

    CaseDetailCallback(CompanyCasePreviewActivity activity, int index, CasePageView page, ViewPager parent) {
        this.activity = activity;
        this.index = index;
        this.page = page;
        this.parent = parent;
    }

    @Override
    public void onSuccess(String result) {
        JSONObject json = JSON.parseObject(result);
        // Any code other than 0, or a missing data object, leaves item null and is treated as a
        // failure.
        GalleryItem item = json == null || json.getIntValue("code") != 0 ? null
                : json.getObject("data", GalleryItem.class);
        if (item == null) {
            // Goes through onError so a refused answer and a network failure show the same toast.
            onError(null, false);
            return;
        }
        // Stored before show so PageChangeListener.show finds the item for this index.
        activity.items.put(index, item);
        page.setImages(item.img_intro);
        // Jumps without animation back to the first picture.
        parent.setCurrentItem(0, false);
        if (activity.verticalPager.getCurrentItem() == index) {
            PageChangeListener.show(activity, index);
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Every failure shows the same toast; ex may be null.
        DataManager.getInstance(activity).showToast("获取图片失败", false);
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
