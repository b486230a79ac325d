package com.selsavex.zixun.ui.home;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.selsavex.zixun.ui.base.BaseHomeTabFragment_ViewBinding;
import com.quavavo.o2o.R;

/**
 * Adds the drawer and recycler bindings on top of the base home-tab bindings.
 */
public class WendaFragment_ViewBinding<T extends WendaFragment> extends BaseHomeTabFragment_ViewBinding<T> {
  public WendaFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // target is read before super.unbind(), which may null this.target, so the fields below can
    // still be cleared.
    T target = this.target;

    super.unbind();

    target.mDrawerLayout = null;
    target.mRecyclerView = null;
  }
}
