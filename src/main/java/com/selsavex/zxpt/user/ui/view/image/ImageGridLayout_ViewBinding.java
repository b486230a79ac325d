package com.selsavex.zxpt.user.ui.view.image;

import android.view.View;
import android.widget.GridLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;

/**
 * Binds mGridLayout from the inflated layout; ImageGridLayout fills it through ViewInjector.
 */
public class ImageGridLayout_ViewBinding implements Unbinder {
  private ImageGridLayout target;

  public ImageGridLayout_ViewBinding(ImageGridLayout target) {
    this(target, target);
  }

  public ImageGridLayout_ViewBinding(ImageGridLayout target, View source) {
    this.target = target;

    target.mGridLayout = Utils.findRequiredViewAsType(source, R.id.grid_layout, "field 'mGridLayout'", GridLayout.class);
  }

  @Override
  public void unbind() {
    ImageGridLayout target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, calls on the layout that touch mGridLayout will fail with a
    // NullPointerException.
    target.mGridLayout = null;
  }
}
