package com.selsavex.zixun.ui.home.information;

import android.view.View;

import butterknife.internal.Utils;

import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.quavavo.o2o.R;

/**
 * Adds the three image lookups used by the three-image row.
 */
public class InformationListAdapter$Info2ViewHolder_ViewBinding<T extends InformationListAdapter.Info2ViewHolder> extends InformationListAdapter$BaseInformationViewHolder_ViewBinding<T> {
  public InformationListAdapter$Info2ViewHolder_ViewBinding(T target, View source) {
    super(target, source);

    target.image1 = Utils.findRequiredViewAsType(source, R.id.row_image1, "field 'image1'", JiaSimpleDraweeView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.row_image2, "field 'image2'", JiaSimpleDraweeView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.row_image3, "field 'image3'", JiaSimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    // target is read before super.unbind, which clears this.target.
    T target = this.target;
    super.unbind();

    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
  }
}
