package com.m7.imkfsdk.utils;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for the 7moor customer-service UI kit's image loader (IM UI kit, not on Maven Central):
 * there is no image loader behind it here, so the view keeps what it shows.
 */
public class GlideUtil {
    public static void loadImage(Context context, String url, float radius, ImageView imageView) {
    }
}
