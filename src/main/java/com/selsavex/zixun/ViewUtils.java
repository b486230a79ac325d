package com.selsavex.zixun;

import android.content.res.Resources;
import android.util.TypedValue;

import com.segment.analytics.ObjectInfo;

/**
 * Small view helpers: dp to pixels, and the fields the tracked events carry (put into the event's
 * ObjectInfo under the analytics keys).
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** dp in pixels, on the system's display density. */
    public static float dp(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static float dp(int dp) {
        return dp((float) dp);
    }

    public static float dpFloat(float dp) {
        return dp(dp);
    }

    public static float dpToPx(float dp) {
        return dp(dp);
    }

    public static float dpToPx(int dp) {
        return dp((float) dp);
    }

    public static float dpToPxFloat(float dp) {
        return dp(dp);
    }

    public static float dp2px(float dp) {
        return dp(dp);
    }

    public static float dp2px(int dp) {
        return dp((float) dp);
    }

    private static void put(ObjectInfo info, String key, Object value) {
        if (info != null) {
            info.putValue(key, value);
        }
    }

    /** The push channel (vendor) a push message came through. */
    public static void putPushChannel(ObjectInfo info, String channel) {
        put(info, "push_channel", channel);
    }

    public static void putPosition(ObjectInfo info, String position) {
        put(info, "position", position);
    }

    public static void putObjectPosition(ObjectInfo info, String position) {
        put(info, "object_position", position);
    }

    public static void putIndex(ObjectInfo info, String index) {
        put(info, "index", index);
    }

    public static void putObjectIndex(ObjectInfo info, String index) {
        put(info, "object_index", index);
    }

    public static void putAppIndex(ObjectInfo info, String appIndex) {
        put(info, "app_index", appIndex);
    }

    public static void putTitle(ObjectInfo info, String title) {
        put(info, "title", title);
    }

    public static void putItemTitle(ObjectInfo info, String title) {
        put(info, "item_title", title);
    }

    public static void putObjectTitle(ObjectInfo info, String title) {
        put(info, "object_title", title);
    }

    public static void putName(ObjectInfo info, String name) {
        put(info, "name", name);
    }

    public static void putObjectName(ObjectInfo info, String name) {
        put(info, "object_name", name);
    }

    public static void putShopName(ObjectInfo info, String name) {
        put(info, "shop_name", name);
    }

    public static void putUnitName(ObjectInfo info, String name) {
        put(info, "unit_name", name);
    }

    public static void putType(ObjectInfo info, String type) {
        put(info, "type", type);
    }

    public static void putBusinessType(ObjectInfo info, String type) {
        put(info, "business_type", type);
    }

    public static void putVariant(ObjectInfo info, String variant) {
        put(info, "variant", variant);
    }

    public static void putScheme(ObjectInfo info, String scheme) {
        put(info, "scheme", scheme);
    }
}
