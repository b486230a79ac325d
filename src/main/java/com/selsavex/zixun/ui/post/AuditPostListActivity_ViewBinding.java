package com.selsavex.zixun.ui.post;

import android.view.View;

import butterknife.internal.Utils;

import com.selsavex.common.pullrefresh.PullToRefreshLayoutCommon;
import com.selsavex.zixun.ui.base.BaseRecyclerViewActivity_ViewBinding;
import com.quavavo.o2o.R;

/**
 * Adds only mRefreshLayout on top of the inherited RecyclerView bindings.
 */
public class AuditPostListActivity_ViewBinding<T extends AuditPostListActivity> extends BaseRecyclerViewActivity_ViewBinding<T> {
  public AuditPostListActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", PullToRefreshLayoutCommon.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind, because super clears this.target and that call also
    // performs the already-cleared check.
    T target = this.target;

    super.unbind();

    // Nulled after super.unbind, using the local copy of the target.
    target.mRefreshLayout = null;
  }
}
