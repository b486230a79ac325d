package com.selsavex.zixun.ui.home.information;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.quavavo.o2o.R;

/**
 * Adds the cover image and play icon lookups on top of the shared row views.
 */
public class InformationListAdapter$Info1ViewHolder_ViewBinding<T extends InformationListAdapter.Info1ViewHolder> extends InformationListAdapter$BaseInformationViewHolder_ViewBinding<T> {
  public InformationListAdapter$Info1ViewHolder_ViewBinding(T target, View source) {
    super(target, source);

    target.coverImage = Utils.findRequiredViewAsType(source, R.id.row_image, "field 'coverImage'", JiaSimpleDraweeView.class);
    target.playIcon = Utils.findRequiredViewAsType(source, R.id.row_icon, "field 'playIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    // target is read before super.unbind, which sets this.target to null.
    T target = this.target;
    super.unbind();

    target.coverImage = null;
    target.playIcon = null;
  }
}
