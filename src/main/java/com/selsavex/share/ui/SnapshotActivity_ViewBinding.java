package com.selsavex.share.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.share.R;

/**
 * Butterknife binding for SnapshotActivity: looks up each required view once at construction and
 * clears the fields again on unbind.
 */
public class SnapshotActivity_ViewBinding implements Unbinder {
  public SnapshotActivity target;

  public SnapshotActivity_ViewBinding(SnapshotActivity target, View source) {
    this.target = target;

    target.mInflateParent = Utils.findRequiredViewAsType(source, R.id.inflate_view, "field 'mInflateParent'", FrameLayout.class);
    target.mQrCodeIv = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'mQrCodeIv'", ImageView.class);
    target.mSnapView = Utils.findRequiredView(source, R.id.snap_view, "field 'mSnapView'");
    target.toolTipView = Utils.findRequiredViewAsType(source, R.id.tooltipTv, "field 'toolTipView'", TextView.class);
  }

  @Override
  public void unbind() {
    SnapshotActivity target = this.target;
    // A second unbind call throws instead of silently passing, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInflateParent = null;
    target.mQrCodeIv = null;
    target.mSnapView = null;
    target.toolTipView = null;
  }
}
