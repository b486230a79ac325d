/*
 * The library calls UpdateUI, whose default passes every argument unchanged to updateUI, so
 * implementers write only the lower-case method.
 */
package com.selsavex.zixun;

import android.content.Context;

import com.bigkoo.convenientbanner.holder.Holder;

/** One page of a home banner: the view is made once and filled with each banner it shows. */
public interface BannerItemHolder<T> extends Holder<T> {

    void updateUI(Context context, int position, T data);

    @Override
    default void UpdateUI(Context context, int position, T data) {
        updateUI(context, position, data);
    }
}
