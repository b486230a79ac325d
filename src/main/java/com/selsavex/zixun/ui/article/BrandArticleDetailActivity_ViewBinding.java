package com.selsavex.zixun.ui.article;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

public final class BrandArticleDetailActivity_ViewBinding implements Unbinder {
  public BrandArticleDetailActivity target;

  public View viewClickContainer;

  public View viewShareBtn;

  public View viewPortrait1;

  public BrandArticleDetailActivity_ViewBinding(final BrandArticleDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The container and the share button both route to clickView, which tells them apart by the
    // passed view.
    view = Utils.findRequiredView(source, R.id.click_container, "method 'clickView'");
    viewClickContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_btn, "method 'clickView'");
    viewShareBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.portrait1, "method 'toUserPage'");
    viewPortrait1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUserPage();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails loudly instead of clearing bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed so the views stop holding the activity after unbind.
    viewClickContainer.setOnClickListener(null);
    viewClickContainer = null;
    viewShareBtn.setOnClickListener(null);
    viewShareBtn = null;
    viewPortrait1.setOnClickListener(null);
    viewPortrait1 = null;
  }
}
