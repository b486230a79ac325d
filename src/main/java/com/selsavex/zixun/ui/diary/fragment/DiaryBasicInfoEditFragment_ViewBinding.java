package com.selsavex.zixun.ui.diary.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Routes clicks on the five item views to one onClick on the fragment, which tells them apart by
 * the view passed in. Each listener is debounced.
 */
public final class DiaryBasicInfoEditFragment_ViewBinding implements Unbinder {
  public DiaryBasicInfoEditFragment target;

  public View item1Button;

  public View item2Button;

  public View item3Button;

  public View item4Button;

  public View item5Button;

  public DiaryBasicInfoEditFragment_ViewBinding(final DiaryBasicInfoEditFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, so all five views must exist.
    view = Utils.findRequiredView(source, R.id.item1, "method 'onClick'");
    item1Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, letting the shared handler branch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item2, "method 'onClick'");
    item2Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item3, "method 'onClick'");
    item3Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item4, "method 'onClick'");
    item4Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item5, "method 'onClick'");
    item5Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target null check guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is cleared and its field nulled so the views stop referring to the fragment
    // after unbind.
    item1Button.setOnClickListener(null);
    item1Button = null;
    item2Button.setOnClickListener(null);
    item2Button = null;
    item3Button.setOnClickListener(null);
    item3Button = null;
    item4Button.setOnClickListener(null);
    item4Button = null;
    item5Button.setOnClickListener(null);
    item5Button = null;
  }
}
