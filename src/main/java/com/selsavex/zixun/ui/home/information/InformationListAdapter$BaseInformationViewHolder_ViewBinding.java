package com.selsavex.zixun.ui.home.information;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Looks up every shared row view. Each lookup throws if the layout lacks that id or if the view
 * has the wrong type.
 */
public class InformationListAdapter$BaseInformationViewHolder_ViewBinding<T extends InformationListAdapter.BaseInformationViewHolder> implements Unbinder {
  protected T target;

  public InformationListAdapter$BaseInformationViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.row_title, "field 'title'", TextView.class);
    target.tagName = Utils.findRequiredViewAsType(source, R.id.text_view1, "field 'tagName'", TextView.class);
    target.replyCount = Utils.findRequiredViewAsType(source, R.id.text_view2, "field 'replyCount'", TextView.class);
    target.viewCount = Utils.findRequiredViewAsType(source, R.id.text_view3, "field 'viewCount'", TextView.class);
    target.setTopTv = Utils.findRequiredViewAsType(source, R.id.text_view4, "field 'setTopTv'", TextView.class);
    target.adIcon = Utils.findRequiredViewAsType(source, R.id.icon_left, "field 'adIcon'", ImageView.class);
    target.recommendIcon = Utils.findRequiredViewAsType(source, R.id.icon_right, "field 'recommendIcon'", ImageView.class);
    target.closeIcon = Utils.findRequiredViewAsType(source, R.id.icon_close, "field 'closeIcon'", ImageView.class);
    target.hotArea = Utils.findRequiredView(source, R.id.hot_area, "field 'hotArea'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call is rejected because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.tagName = null;
    target.replyCount = null;
    target.viewCount = null;
    target.setTopTv = null;
    target.adIcon = null;
    target.recommendIcon = null;
    target.closeIcon = null;
    target.hotArea = null;

    // target is cleared last, so subclass unbinds must read it before they call super.
    this.target = null;
  }
}
