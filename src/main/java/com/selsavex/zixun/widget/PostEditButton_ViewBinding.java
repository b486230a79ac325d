package com.selsavex.zixun.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binding class for PostEditButton. Every view it looks up is required, so a layout without one of
 * these ids makes binding fail.
 */
public class PostEditButton_ViewBinding<T extends PostEditButton> implements Unbinder {
  protected T target;

  private View expandView;
  private View collapseView;
  private View textView1View;
  private View textView2View;
  private View textView3View;
  private View textView4View;
  private View textView5View;
  private View textView6View;

  public PostEditButton_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The same view supplies both the editBtn field and the expandBtns click handler.
    view = Utils.findRequiredView(source, R.id.icon_edit, "field 'editBtn' and method 'expandBtns'");
    target.editBtn = Utils.castView(view, R.id.icon_edit, "field 'editBtn'", ImageView.class);
    expandView = view;
    // Debounced listeners drop extra clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.expandBtns();
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.view_container, "field 'container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.icon_close, "method 'collapseBtns'");
    collapseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.collapseBtns();
      }
    });
    // All six text views route to one onClick, and the handler tells them apart by the view passed
    // in.
    view = Utils.findRequiredView(source, R.id.text_view1, "method 'onClick'");
    textView1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_view2, "method 'onClick'");
    textView2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_view3, "method 'onClick'");
    textView3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_view4, "method 'onClick'");
    textView4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_view5, "method 'onClick'");
    textView5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_view6, "method 'onClick'");
    textView6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editBtn = null;
    target.container = null;

    // Removing listeners breaks the view-to-target references. Each view field is then cleared so
    // the binding keeps none of them.
    expandView.setOnClickListener(null);
    expandView = null;
    collapseView.setOnClickListener(null);
    collapseView = null;
    textView1View.setOnClickListener(null);
    textView1View = null;
    textView2View.setOnClickListener(null);
    textView2View = null;
    textView3View.setOnClickListener(null);
    textView3View = null;
    textView4View.setOnClickListener(null);
    textView4View = null;
    textView5View.setOnClickListener(null);
    textView5View = null;
    textView6View.setOnClickListener(null);
    textView6View = null;

    this.target = null;
  }
}
