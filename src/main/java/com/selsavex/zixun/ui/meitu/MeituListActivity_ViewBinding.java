package com.selsavex.zixun.ui.meitu;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.selsavex.zixun.widget.viewpager.JiaViewPager;
import com.quavavo.o2o.R;

/**
 * Binds the tab list, pager and three click targets; every view is required.
 */
public class MeituListActivity_ViewBinding<T extends MeituListActivity> implements Unbinder {
  protected T target;

  private View calenderBtnView;

  private View clickContainerView;

  private View collectBtnView;

  public MeituListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", JiaViewPager.class);
    // calender_btn is both the mCalenderBtn field and the dailyRecommend click target.
    view = Utils.findRequiredView(source, R.id.calender_btn, "field 'mCalenderBtn' and method 'dailyRecommend'");
    target.mCalenderBtn = Utils.castView(view, R.id.calender_btn, "field 'mCalenderBtn'", FrameLayout.class);
    calenderBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dailyRecommend();
      }
    });
    target.mDatTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'mDatTv'", TextView.class);
    // mRedPoint is kept as a plain View with no type cast.
    target.mRedPoint = Utils.findRequiredView(source, R.id.red_point, "field 'mRedPoint'");
    view = Utils.findRequiredView(source, R.id.click_container, "method 'back'");
    clickContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_btn, "method 'toMyFavorite'");
    collectBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toMyFavorite();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mCalenderBtn = null;
    target.mDatTv = null;
    target.mRedPoint = null;

    // Each listener is removed before its view reference is dropped.
    calenderBtnView.setOnClickListener(null);
    calenderBtnView = null;
    clickContainerView.setOnClickListener(null);
    clickContainerView = null;
    collectBtnView.setOnClickListener(null);
    collectBtnView = null;

    this.target = null;
  }
}
