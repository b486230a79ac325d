/*
 * Static helpers for tracking and for lists. The put methods forward to ViewUtils, which sets the
 * matching analytics key on the object info. The other helpers act only when their argument is not
 * null: they store a share channel, load a row image from a url, show a refresh toast, or set an
 * empty-list layout.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavavo.o2o.R;
import com.segment.analytics.ObjectInfo;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;

/**
 * The fields of tracked events (under the analytics keys, as {@link ViewUtils} puts them), and a
 * list row's picture.
 */
public final class ObjectInfoUtil {
    private ObjectInfoUtil() {
    }

    public static void putPage(ObjectInfo info, String page) {
        ViewUtils.putAppIndex(info, page);
    }

    public static void putIndex(ObjectInfo info, String index) {
        ViewUtils.putAppIndex(info, index);
    }

    public static void putTitle(ObjectInfo info, String title) {
        ViewUtils.putTitle(info, title);
    }

    public static void putName(ObjectInfo info, String name) {
        ViewUtils.putName(info, name);
    }

    public static void putPosition(ObjectInfo info, String position) {
        ViewUtils.putPosition(info, position);
    }

    public static void putType(ObjectInfo info, String type) {
        ViewUtils.putType(info, type);
    }

    /** Where a share went (WeChat, QQ, a saved poster ...). */
    public static void putShareChannel(ObjectInfo info, String channel) {
        if (info != null) {
            // A null info is skipped, so callers need not check for it.
            info.putValue("share_channel", channel);
        }
    }

    public static void putValue(ObjectInfo info, String channel) {
        // An alias only: the value is stored under the share_channel key.
        putShareChannel(info, channel);
    }

    /** Shows the picture at the url in the row's image view. */
    public static void loadImage(BaseViewHolder holder, int viewId, String url) {
        JiaSimpleDraweeView image = holder.getView(viewId);
        // When the row has no such view, nothing is loaded.
        if (image != null) {
            image.setImageUrl(url);
        }
    }

    /** Tells the user the feed was refreshed. */
    public static void showRefreshTip(Context context) {
        if (context != null) {
            // Shows a short toast with the app's refresh text; a null context shows nothing.
            Toast.makeText(context, R.string.home_refresh_tip, Toast.LENGTH_SHORT).show();
        }
    }

    /** Shows the list's empty page while it has no rows. */
    public static void showEmptyState(BaseQuickAdapter adapter) {
        // The empty layout is set only while the adapter holds no data, so calling this on a
        // filled list changes nothing.
        if (adapter != null && adapter.getData().isEmpty()) {
            adapter.setEmptyView(R.layout.layout_common_empty_page);
        }
    }
}
