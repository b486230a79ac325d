package com.selsavex.zixun.ui.home.homepage.fragment;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.quavavo.o2o.R;

/**
 * Butter Knife binding for RecommendFragment: fills its view fields and click handlers from the
 * inflated layout, and undoes both in unbind().
 */
public class RecommendFragment_ViewBinding<T extends RecommendFragment> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept here only so unbind() can detach its listener.
   */
  private View bottomBtnView;

  private View bannerView1;

  private View bannerView2;

  private View bannerView3;

  private View bannerView4;

  private View bannerView5;

  private View bannerView6;

  public RecommendFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.m3dView = Utils.findRequiredViewAsType(source, R.id.layout_3d1, "field 'm3dView'", ConstraintLayout.class);
    View view;
    // Looked up once as a plain View because the same view serves both the mBottomBtn field and
    // the buttonClick handler.
    view = Utils.findRequiredView(source, R.id.bottom_btn, "field 'mBottomBtn' and method 'buttonClick'");
    target.mBottomBtn = Utils.castView(view, R.id.bottom_btn, "field 'mBottomBtn'", Button.class);
    bottomBtnView = view;
    // The debouncing listener drops a click that comes right after another, so buttonClick is not
    // run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick();
      }
    });
    // All six banners share bannerClick and pass the tapped view, so the handler must tell them
    // apart by the view itself.
    view = Utils.findRequiredView(source, R.id.banner_iv1, "method 'bannerClick'");
    bannerView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bannerClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.banner_iv2, "method 'bannerClick'");
    bannerView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bannerClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.banner_iv3, "method 'bannerClick'");
    bannerView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bannerClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.banner_iv4, "method 'bannerClick'");
    bannerView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bannerClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.banner_iv5, "method 'bannerClick'");
    bannerView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bannerClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.banner_iv6, "method 'bannerClick'");
    bannerView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bannerClick(p0);
      }
    });
    // The list order is banner_iv1 to banner_iv6; callers that index mBanners rely on that order.
    target.mBanners = Utils.listFilteringNull(
            Utils.findRequiredViewAsType(source, R.id.banner_iv1, "field 'mBanners'", JiaSimpleDraweeView.class),
            Utils.findRequiredViewAsType(source, R.id.banner_iv2, "field 'mBanners'", JiaSimpleDraweeView.class),
            Utils.findRequiredViewAsType(source, R.id.banner_iv3, "field 'mBanners'", JiaSimpleDraweeView.class),
            Utils.findRequiredViewAsType(source, R.id.banner_iv4, "field 'mBanners'", JiaSimpleDraweeView.class),
            Utils.findRequiredViewAsType(source, R.id.banner_iv5, "field 'mBanners'", JiaSimpleDraweeView.class),
            Utils.findRequiredViewAsType(source, R.id.banner_iv6, "field 'mBanners'", JiaSimpleDraweeView.class));
    target.mCaseViews = Utils.listFilteringNull(
            Utils.findRequiredViewAsType(source, R.id.layout_case1, "field 'mCaseViews'", ConstraintLayout.class),
            Utils.findRequiredViewAsType(source, R.id.layout_case2, "field 'mCaseViews'", ConstraintLayout.class));
    target.mMeituViews = Utils.listFilteringNull(
            Utils.findRequiredViewAsType(source, R.id.layout_taotu1, "field 'mMeituViews'", ConstraintLayout.class),
            Utils.findRequiredViewAsType(source, R.id.layout_taotu2, "field 'mMeituViews'", ConstraintLayout.class));
    target.mVideoViews = Utils.listFilteringNull(
            Utils.findRequiredViewAsType(source, R.id.layout_video1, "field 'mVideoViews'", ConstraintLayout.class),
            Utils.findRequiredViewAsType(source, R.id.layout_video2, "field 'mVideoViews'", ConstraintLayout.class));
  }

  /**
   * A second call throws, because target is cleared at the end of the first call.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mScrollView = null;
    target.m3dView = null;
    target.mBottomBtn = null;
    target.mBanners = null;
    target.mCaseViews = null;
    target.mMeituViews = null;
    target.mVideoViews = null;

    // Listeners are detached because each one captures the fragment, which would otherwise stay
    // reachable through the views.
    bottomBtnView.setOnClickListener(null);
    bottomBtnView = null;
    bannerView1.setOnClickListener(null);
    bannerView1 = null;
    bannerView2.setOnClickListener(null);
    bannerView2 = null;
    bannerView3.setOnClickListener(null);
    bannerView3 = null;
    bannerView4.setOnClickListener(null);
    bannerView4 = null;
    bannerView5.setOnClickListener(null);
    bannerView5 = null;
    bannerView6.setOnClickListener(null);
    bannerView6 = null;

    this.target = null;
  }
}
