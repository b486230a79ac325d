package com.selsavex.zixun.ui.home.information;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.quavavo.o2o.R;

/**
 * Adds the single image and the duration text used by the side-image row.
 */
public class InformationListAdapter$Info3ViewHolder_ViewBinding<T extends InformationListAdapter.Info3ViewHolder> extends InformationListAdapter$BaseInformationViewHolder_ViewBinding<T> {
  public InformationListAdapter$Info3ViewHolder_ViewBinding(T target, View source) {
    super(target, source);

    target.image = Utils.findRequiredViewAsType(source, R.id.row_image, "field 'image'", JiaSimpleDraweeView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'timeText'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is read before super.unbind, which clears this.target.
    T target = this.target;
    super.unbind();

    target.image = null;
    target.timeText = null;
  }
}
