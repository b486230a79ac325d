package com.selsavex.zixun.ui.article;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.quavavo.o2o.R;

public class BaseCommentActivity_ViewBinding implements Unbinder {
  public BaseCommentActivity target;

  public View viewBonusImage;

  public BaseCommentActivity_ViewBinding(final BaseCommentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no bonus_image, so every subclass layout must
    // contain it.
    view = Utils.findRequiredView(source, R.id.bonus_image, "field 'mBonusIv' and method 'showBonusPage'");
    target.mBonusIv = Utils.castView(view, R.id.bonus_image, "field 'mBonusIv'", JiaSimpleDraweeView.class);
    viewBonusImage = view;
    // The debouncing listener drops rapid repeat clicks before they reach showBonusPage.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBonusPage();
      }
    });
  }

  @Override
  public void unbind() {
    BaseCommentActivity target = this.target;
    // A second unbind fails loudly instead of clearing bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBonusIv = null;

    viewBonusImage.setOnClickListener(null);
    viewBonusImage = null;
  }
}
