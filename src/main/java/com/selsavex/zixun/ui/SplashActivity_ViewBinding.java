package com.selsavex.zixun.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds three image views; none takes a click, so only the activity's fields and reference need
 * clearing on unbind.
 */
public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T activity;

  /**
   * Each view id must exist in the layout and be an ImageView, otherwise binding throws.
   */
  public SplashActivity_ViewBinding(T activity, View view) {
    this.activity = activity;

    activity.mRayView = Utils.findRequiredViewAsType(view, R.id.ray, "field 'mRayView'", ImageView.class);
    activity.mSloganView = Utils.findRequiredViewAsType(view, R.id.slogan, "field 'mSloganView'", ImageView.class);
      activity.mCoverImageView = Utils.findRequiredViewAsType(view, R.id.image_view, "field 'mCoverImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T activity = this.activity;
    // Calling unbind() a second time throws IllegalStateException.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");

    activity.mRayView = null;
    activity.mSloganView = null;
      activity.mCoverImageView = null;

    this.activity = null;
  }
}
