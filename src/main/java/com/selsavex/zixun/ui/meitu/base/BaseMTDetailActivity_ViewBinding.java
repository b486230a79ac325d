/*
 * Binds the picture pager screen's views into the activity's public fields and hooks the collect,
 * back, share and designer taps to its methods, and clears both again on unbind. Because it is
 * generic over T, one binding serves every subclass of BaseMTDetailActivity.
 */
package com.selsavex.zixun.ui.meitu.base;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quavavo.o2o.R;

/**
 * Binds the pager, its bottom bar, the loading view and the collect entries, and the back, share,
 * designer and collect click targets.
 */
public class BaseMTDetailActivity_ViewBinding<T extends BaseMTDetailActivity> implements Unbinder {
  /**
   * Protected, so bindings that extend this one can use the same target.
   */
  protected T target;

  private View backView;

  private View shareView;

  private View designerView;

  private View collectView;

  public BaseMTDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id, so every subclass's layout must
    // contain all of these views.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mBottomContainer = Utils.findRequiredView(source, R.id.bottom_container, "field 'mBottomContainer'");
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", LottieAnimationView.class);
    // One view serves as both the mCollectedIv field and the collect click target, and its type is
    // checked as ImageView.
    view = Utils.findRequiredView(source, R.id.icon_collect, "field 'mCollectedIv' and method 'collect'");
    target.mCollectedIv = Utils.castView(view, R.id.icon_collect, "field 'mCollectedIv'", ImageView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Debounced: further taps are dropped until the main thread enables clicks again, so a
        // quick double tap sends one collect request.
        target.collect();
      }
    });
    target.icon_favorites = Utils.findRequiredView(source, R.id.icon_favorites, "field 'icon_favorites'");
    target.mLyCollect = Utils.findRequiredView(source, R.id.ly_collect, "field 'mLyCollect'");
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'finish'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_share, "method 'showShare'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_designer, "method 'onDesignerClick'");
    designerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDesignerClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is set to null, and a null
    // this.target makes a second unbind throw.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are null, so callbacks that arrive later depend on
    // null checks such as the one detailCallback makes on mCollectedIv.
    target.mRecyclerView = null;
    target.mBottomContainer = null;
    target.mLoadingView = null;
    target.mCollectedIv = null;
    target.icon_favorites = null;
    target.mLyCollect = null;

    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    designerView.setOnClickListener(null);
    designerView = null;
    collectView.setOnClickListener(null);
    collectView = null;
  }
}
