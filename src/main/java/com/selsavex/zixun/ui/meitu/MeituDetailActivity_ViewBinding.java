package com.selsavex.zixun.ui.meitu;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.selsavex.zixun.ui.meitu.base.BaseMTDetailActivity_ViewBinding;
import com.quavavo.o2o.R;

/**
 * Adds title, label and description on top of the views the base binding sets up.
 */
public class MeituDetailActivity_ViewBinding<T extends MeituDetailActivity> extends BaseMTDetailActivity_ViewBinding<T> {
  public MeituDetailActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTitle'", TextView.class);
    target.mLabel = Utils.findRequiredViewAsType(source, R.id.text_view1, "field 'mLabel'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'mDescription'", TextView.class);
    target.imgTop1 = Utils.findRequiredView(source, R.id.img_top1, "field 'imgTop1'");
    target.imgTop2 = Utils.findRequiredView(source, R.id.img_top2, "field 'imgTop2'");
    target.tvCollect = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect'");
  }

  @Override
  public void unbind() {
    // target is read before super.unbind() clears it, so the fields below can still be nulled.
    T target = this.target;
    super.unbind();

    target.mTitle = null;
    target.mLabel = null;
    target.mDescription = null;
    target.imgTop1 = null;
    target.imgTop2 = null;
    target.tvCollect = null;
  }
}
