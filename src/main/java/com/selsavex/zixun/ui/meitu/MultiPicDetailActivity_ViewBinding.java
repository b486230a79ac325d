package com.selsavex.zixun.ui.meitu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.selsavex.zixun.ui.meitu.base.BaseMTDetailActivity_ViewBinding;
import com.quavavo.o2o.R;

/**
 * Extends the base detail binding with the page index, share icon and text fields.
 */
public class MultiPicDetailActivity_ViewBinding<T extends MultiPicDetailActivity> extends BaseMTDetailActivity_ViewBinding<T> {
  public MultiPicDetailActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mPageIndexTv = Utils.findRequiredViewAsType(source, R.id.text_view2, "field 'mPageIndexTv'", TextView.class);
    target.mShareIcon = Utils.findRequiredViewAsType(source, R.id.icon_share, "field 'mShareIcon'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTitle'", TextView.class);
    target.mLabel = Utils.findRequiredViewAsType(source, R.id.text_view1, "field 'mLabel'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'mDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is saved before super.unbind() nulls it, so this subclass can still clear its own
    // fields.
    T target = this.target;
    super.unbind();

    target.mPageIndexTv = null;
    target.mShareIcon = null;
    target.mTitle = null;
    target.mLabel = null;
    target.mDescription = null;
  }
}
