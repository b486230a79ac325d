package com.selsavex.zixun.ui.share;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Only views are bound here, with no click handlers, so unbind just clears the fields.
 */
public class SnapshotActivity_ViewBinding<T extends SnapshotActivity> implements Unbinder {
  protected T target;

  public SnapshotActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mInflateParent = Utils.findRequiredViewAsType(source, R.id.inflate_view, "field 'mInflateParent'", FrameLayout.class);
    target.mQrCodeIv = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'mQrCodeIv'", ImageView.class);
    // mSnapView is bound as a plain View with no type check, unlike the other fields.
    target.mSnapView = Utils.findRequiredView(source, R.id.snap_view, "field 'mSnapView'");
    target.toolTipView = Utils.findRequiredViewAsType(source, R.id.tooltipTv, "field 'toolTipView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mInflateParent = null;
    target.mQrCodeIv = null;
    target.mSnapView = null;
    target.toolTipView = null;

    this.target = null;
  }
}
