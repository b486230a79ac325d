/*
 * Lets implementers write bindView instead of the library's UpdateUI method; the default UpdateUI
 * only forwards to bindView with the same arguments.
 */
package com.selsavex.zixun;

import android.content.Context;

import com.bigkoo.convenientbanner.holder.Holder;

/**
 * A banner page of the app's banners: makes the page view once and fills it with each page's
 * data (the banner's page holder).
 */
public interface BannerHolderCreator<T> extends Holder<T> {

    void bindView(Context context, int position, T data);

    @Override
    default void UpdateUI(Context context, int position, T data) {
        bindView(context, position, data);
    }
}
