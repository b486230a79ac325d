package com.selsavex.zixun.ui.diary;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zixun.widget.viewpager.JiaViewPager;
import com.quavavo.o2o.R;

/**
 * Binds DiaryAtlasBrowseActivity's views. Both clickable views call clickView, which must tell
 * them apart by the View it is passed.
 */
public final class DiaryAtlasBrowseActivity_ViewBinding implements Unbinder {
  public DiaryAtlasBrowseActivity target;

  public View clickContainer;

  public View iconRight;

  public DiaryAtlasBrowseActivity_ViewBinding(final DiaryAtlasBrowseActivity target,
      View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", JiaViewPager.class);
    target.mStageTv = Utils.findRequiredViewAsType(source, R.id.stage_text, "field 'mStageTv'", TextView.class);
    View view;
    // A missing id throws instead of returning null. The string only labels that error.
    view = Utils.findRequiredView(source, R.id.click_container, "method 'clickView'");
    clickContainer = view;
    // Debouncing ignores further clicks until the next main-thread frame, so a fast double tap
    // calls clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_right, "method 'clickView'");
    iconRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    DiaryAtlasBrowseActivity target = this.target;
    // Calling unbind twice throws. Nulling target first makes that check hold.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mStageTv = null;

    // Each listener captures target, so clearing it stops the views from holding the activity.
    clickContainer.setOnClickListener(null);
    clickContainer = null;
    iconRight.setOnClickListener(null);
    iconRight = null;
  }
}
