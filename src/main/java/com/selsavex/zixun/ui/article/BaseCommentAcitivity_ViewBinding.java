package com.selsavex.zixun.ui.article;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.quavavo.o2o.R;

/**
 * ButterKnife binding for the bonus image on comment screens. unbind() may run only once; a second
 * call throws.
 */
public class BaseCommentAcitivity_ViewBinding<T extends BaseCommentAcitivity> implements Unbinder {
  protected T target;

  private View bonusImageView;

  public BaseCommentAcitivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bonus_image, "field 'mBonusIv' and method 'showBonusPage'");
    target.mBonusIv = Utils.castView(view, R.id.bonus_image, "field 'mBonusIv'", JiaSimpleDraweeView.class);
    bonusImageView = view;
    // A debounced listener, so a burst of taps triggers showBonusPage only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showBonusPage();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBonusIv = null;

    bonusImageView.setOnClickListener(null);
    bonusImageView = null;

    this.target = null;
  }
}
