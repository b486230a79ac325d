package com.selsavex.zxpt.user.ui.adapter_2.new_home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;

/**
 * Binds the icon view, which the layout must contain, to the photo holder.
 */
public class PhotoLayoutItem$PhotoItemHolder_ViewBinding implements Unbinder {
  private PhotoLayoutItem.PhotoItemHolder target;

  public PhotoLayoutItem$PhotoItemHolder_ViewBinding(PhotoLayoutItem.PhotoItemHolder target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhotoLayoutItem.PhotoItemHolder target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
  }
}
