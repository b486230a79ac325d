package com.selsavex.zixun.ui.mine.myhome;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds Stage1Fragment's subtitle, stage container and add-house-info button, all of which click
 * into the same onClick.
 */
public final class Stage1Fragment_ViewBinding implements Unbinder {
  public Stage1Fragment target;

  public View viewTvSubtitle;

  public View viewClStage1;

  public View viewBtnAddHouseInfo;

  public Stage1Fragment_ViewBinding(final Stage1Fragment target, View source) {
    this.target = target;

    View view;
    // A missing tv_subtitle, cl_stage1 or btnAddHouseInfo id in source throws at construction
    // time, before any listener is attached.
    view = Utils.findRequiredView(source, R.id.tv_subtitle, "method 'onClick'");
    viewTvSubtitle = view;
    // Debounced, so a second tap that comes in while a click is still being handled is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_stage1, "method 'onClick'");
    viewClStage1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddHouseInfo, "method 'onClick'");
    viewBtnAddHouseInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Throws if called a second time, so the owner has to unbind only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its field is nulled, so the views stop holding a reference
    // to the fragment.
    viewTvSubtitle.setOnClickListener(null);
    viewTvSubtitle = null;
    viewClStage1.setOnClickListener(null);
    viewClStage1 = null;
    viewBtnAddHouseInfo.setOnClickListener(null);
    viewBtnAddHouseInfo = null;
  }
}
