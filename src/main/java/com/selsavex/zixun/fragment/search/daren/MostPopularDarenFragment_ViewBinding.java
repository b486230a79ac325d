package com.selsavex.zixun.fragment.search.daren;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds the two label views by id and clears them again on unbind.
 */
public class MostPopularDarenFragment_ViewBinding<T extends MostPopularDarenFragment> implements Unbinder{
    protected T target;

    public MostPopularDarenFragment_ViewBinding(T target, View source)
  {
    this.target = target;

    target.tvLable = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLable'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
  }

  @Override
  public void unbind()
  {
    T target = this.target;
    // A second unbind is an error, not a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLable = null;
    target.tvMore = null;

    this.target = null;
  }
}
