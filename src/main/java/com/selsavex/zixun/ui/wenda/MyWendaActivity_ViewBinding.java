package com.selsavex.zixun.ui.wenda;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.widget.JiaLoadingView;
import com.quavavo.o2o.R;

/**
 * Binds header, tab and pager fields plus two click handlers, keeping the clicked views so their
 * listeners can be detached on unbind.
 */
public class MyWendaActivity_ViewBinding<T extends MyWendaActivity> implements Unbinder {
  protected T target;

  private View viewPortrait;

  private View viewBottomBtn;

  public MyWendaActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.portrait, "field 'mPortrait' and method 'toUserHomePage'");
    target.mPortrait = Utils.castView(view, R.id.portrait, "field 'mPortrait'", JiaSimpleDraweeView.class);
    viewPortrait = view;
    // Debouncing drops rapid repeat taps so the navigation method is not fired twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toUserHomePage();
      }
    });
    target.mLvIcon = Utils.findRequiredViewAsType(source, R.id.icon_right, "field 'mLvIcon'", ImageView.class);
    target.mNickTv = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'mNickTv'", TextView.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.text_view1, "field 'mTv1'", TextView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.text_view2, "field 'mTv2'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    // The view typed as TextView here is stored in the field named mSearchBtn and triggers
    // doSearch.
    view = Utils.findRequiredView(source, R.id.bottom_btn, "field 'mSearchBtn' and method 'doSearch'");
    target.mSearchBtn = Utils.castView(view, R.id.bottom_btn, "field 'mSearchBtn'", TextView.class);
    viewBottomBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSearch();
      }
    });
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", JiaLoadingView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPortrait = null;
    target.mLvIcon = null;
    target.mNickTv = null;
    target.mTv1 = null;
    target.mTv2 = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mSearchBtn = null;
    target.mLoadingView = null;

    // Listeners hold the target, so they are cleared to let the activity be collected.
    viewPortrait.setOnClickListener(null);
    viewPortrait = null;
    viewBottomBtn.setOnClickListener(null);
    viewBottomBtn = null;

    this.target = null;
  }
}
