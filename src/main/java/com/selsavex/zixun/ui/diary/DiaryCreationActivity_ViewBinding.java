package com.selsavex.zixun.ui.diary;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds click handlers only and injects no fields into DiaryCreationActivity. click_container
 * calls back(), while the other six views share onClick, which must tell them apart by the View it
 * is passed.
 */
public final class DiaryCreationActivity_ViewBinding implements Unbinder {
  public DiaryCreationActivity target;

  public View clickContainer;

  public View container1;

  public View item1;

  public View item2;

  public View item3;

  public View item4;

  public View item5;

  public DiaryCreationActivity_ViewBinding(final DiaryCreationActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws instead of returning null. The string names the handler in that error.
    view = Utils.findRequiredView(source, R.id.click_container, "method 'back'");
    clickContainer = view;
    // Debouncing ignores further clicks until the next main-thread frame, so a fast double tap
    // fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.container1, "method 'onClick'");
    container1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item1, "method 'onClick'");
    item1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item2, "method 'onClick'");
    item2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item3, "method 'onClick'");
    item3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item4, "method 'onClick'");
    item4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item5, "method 'onClick'");
    item5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DiaryCreationActivity target = this.target;
    // Calling unbind twice throws, because target is nulled before the views are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener captures target, so any view given a listener in the constructor must also be
    // cleared here, or it keeps the activity reachable.
    clickContainer.setOnClickListener(null);
    clickContainer = null;
    container1.setOnClickListener(null);
    container1 = null;
    item1.setOnClickListener(null);
    item1 = null;
    item2.setOnClickListener(null);
    item2 = null;
    item3.setOnClickListener(null);
    item3 = null;
    item4.setOnClickListener(null);
    item4 = null;
    item5.setOnClickListener(null);
    item5 = null;
  }
}
