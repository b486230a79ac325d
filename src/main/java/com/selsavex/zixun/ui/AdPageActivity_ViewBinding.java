package com.selsavex.zixun.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.widget.RoundProgressBar;
import com.quavavo.o2o.R;

/**
 * Binds the ad page's views into the activity and routes their clicks; unbind() may be called only
 * once.
 */
public class AdPageActivity_ViewBinding<T extends AdPageActivity> implements Unbinder {
  protected T activity;

  private View roundBarView;

  private View adImageView;

  /**
   * Both clickable views are kept in fields so unbind() can remove their listeners;
   * findRequiredView throws if an id is missing from the layout.
   */
  public AdPageActivity_ViewBinding(final T activity, View view) {
    this.activity = activity;

    View roundBarView = Utils.findRequiredView(view, R.id.round_bar, "field 'mRoundBar' and method 'stop'");
    activity.mRoundBar = Utils.castView(roundBarView, R.id.round_bar, "field 'mRoundBar'", RoundProgressBar.class);
    this.roundBarView = roundBarView;
    // The debouncing listener drops rapid repeat taps, so stop() is not run twice in quick
    // succession.
    roundBarView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.stop();
      }
    });
    View adImageView = Utils.findRequiredView(view, R.id.ad_image, "field 'mAdImageView' and method 'clickImage'");
    activity.mAdImageView = Utils.castView(adImageView, R.id.ad_image, "field 'mAdImageView'", JiaSimpleDraweeView.class);
    this.adImageView = adImageView;
    adImageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.clickImage();
      }
    });
    activity.mImgBow = Utils.findRequiredViewAsType(view, R.id.img_bow, "field 'mImgBow'", ImageView.class);
  }

  @Override
  public void unbind() {
    T activity = this.activity;
    // A second unbind() throws rather than silently doing nothing.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");

    activity.mRoundBar = null;
    activity.mAdImageView = null;
    activity.mImgBow = null;

    // Clearing the listeners drops the anonymous classes' references to the activity.
    roundBarView.setOnClickListener(null);
    roundBarView = null;
    adImageView.setOnClickListener(null);
    adImageView = null;

    this.activity = null;
  }
}
