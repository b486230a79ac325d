package com.selsavex.zixun.ui.live.playback.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Unlike the other bindings this class is not final, because BaseLiveReplayFragment is a base
 * class and a subclass binding may extend it. All eleven views route to the same target.onClick,
 * so that method must branch on the view's id.
 */
public class BaseLiveReplayFragment_ViewBinding implements Unbinder {
  public BaseLiveReplayFragment target;

  public View ivBannerCloseView;

  public View ivLikeView;

  public View ivLiveRoomCloseView;

  public View ivShareView;

  public View rlLiveRoomInfoView;

  public View sivBannerView;

  public View sivCouponView;

  public View sivShareView;

  public View tvFollowView;

  public View contraRankView;

  public View ivBannerOpenView;

  public BaseLiveReplayFragment_ViewBinding(final BaseLiveReplayFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView throws if its id is missing, so every layout this base fragment uses
    // must contain all eleven views, including the banner open and close icons and the rank view.
    view = Utils.findRequiredView(source, R.id.iv_live_room_close, "method 'onClick'");
    ivLiveRoomCloseView = view;
    // Debouncing means a click is ignored while another click on any debounced view is being
    // dispatched, not only repeat clicks on this view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_like, "method 'onClick'");
    ivLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_live_room_info, "method 'onClick'");
    rlLiveRoomInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_banner, "method 'onClick'");
    sivBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_banner_close, "method 'onClick'");
    ivBannerCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_coupon, "method 'onClick'");
    sivCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow, "method 'onClick'");
    tvFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_share, "method 'onClick'");
    sivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.contra_rank, "method 'onClick'");
    contraRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_banner_open, "method 'onClick'");
    ivBannerOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target first makes a repeated unbind fail fast at this check instead of touching
    // views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Every view bound in the constructor must be cleared here. A view left out would keep its
    // listener and with it the fragment.
    ivLiveRoomCloseView.setOnClickListener(null);
    ivLiveRoomCloseView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivLikeView.setOnClickListener(null);
    ivLikeView = null;
    rlLiveRoomInfoView.setOnClickListener(null);
    rlLiveRoomInfoView = null;
    sivBannerView.setOnClickListener(null);
    sivBannerView = null;
    ivBannerCloseView.setOnClickListener(null);
    ivBannerCloseView = null;
    sivCouponView.setOnClickListener(null);
    sivCouponView = null;
    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
    sivShareView.setOnClickListener(null);
    sivShareView = null;
    contraRankView.setOnClickListener(null);
    contraRankView = null;
    ivBannerOpenView.setOnClickListener(null);
    ivBannerOpenView = null;
  }
}
