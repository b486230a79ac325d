/*
 * Creates a full-width picture view whose height follows from the aspect ratio, then loads each
 * banner's image URL into it.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.holder.Holder;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.model.home.BannerAdEntity;

/**
 * One page of an ad banner: the ad's picture at the banner's aspect ratio (width / height).
 */
public class BannerViewHolder implements Holder<BannerAdEntity.BannerBean> {

    private final float aspectRatio;
    private JiaSimpleDraweeView imageView;

    public BannerViewHolder(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    @Override
    public View createView(Context context) {
        // Kept in a field for UpdateUI, which relies on createView having already run on this
        // holder.
        imageView = new JiaSimpleDraweeView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Height is derived from width: a ratio of 2.5 on a view 1080 px wide gives 432 px.
        imageView.setAspectRatio(aspectRatio);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, BannerAdEntity.BannerBean data) {
        // A null banner leaves the previous picture in place.
        if (data != null) {
            imageView.setImageUrl(data.getImageUrl());
        }
    }
}
