package com.selsavex.zixun.ui.coin.intro;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.core.widget.jia.JiaLoadingView;
import com.selsavex.zixun.widget.jia.JiaNetWorkErrorView;
import com.quavavo.o2o.R;

/**
 * Binds the views of a CoinIntroActivity layout to its fields and click handlers. The instance
 * must be unbound exactly once; unbinding a second time throws.
 */
public class CoinIntroActivity_ViewBinding<T extends CoinIntroActivity> implements Unbinder {
  protected T target;

  private View viewLevelIcon;

  private View viewToolbarBack;

  private View viewEarnCoin;

  private View viewGetMoreDetail;

  private View viewGetMoreCoin;

  /**
   * Every lookup is "required": if an id is missing from the inflated layout, construction throws
   * instead of leaving a field null. The description string is only used in that error message.
   */
  public CoinIntroActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mStatusBarView = Utils.findRequiredView(source, R.id.view, "field 'mStatusBarView'");
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", JiaLoadingView.class);
    target.mNetWorkErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mNetWorkErrorView'", JiaNetWorkErrorView.class);
    // One view serves as both a field and a click target, so it is found once as a plain View,
    // then cast for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.iv_level_icon, "field 'mIvLevelIcon' and method 'toMedalPage'");
    target.mIvLevelIcon = Utils.castView(view, R.id.iv_level_icon, "field 'mIvLevelIcon'", JiaSimpleDraweeView.class);
    // The clicked views are held here so that unbind can detach their listeners. The anonymous
    // listeners capture target, so leaving them attached would keep the activity reachable.
    viewLevelIcon = view;
    // A debouncing listener drops a repeated click that arrives before the current click event has
    // finished, so toMedalPage is not fired twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toMedalPage();
      }
    });
    target.mTvValidDate = Utils.findRequiredViewAsType(source, R.id.tv_valid_date, "field 'mTvValidDate'", TextView.class);
    target.mIvGetMoreCoinArrow = Utils.findRequiredViewAsType(source, R.id.iv_get_more_coin_arrow, "field 'mIvGetMoreCoinArrow'", ImageView.class);
    target.mTvNextCoin = Utils.findRequiredViewAsType(source, R.id.tv_how_to_next_level_coin_count, "field 'mTvNextCoin'", TextView.class);
    target.mTvNextLevel = Utils.findRequiredViewAsType(source, R.id.tv_how_to_next_level, "field 'mTvNextLevel'", TextView.class);
    target.mIvIDSign = Utils.findRequiredViewAsType(source, R.id.iv_id_sign, "field 'mIvIDSign'", JiaSimpleDraweeView.class);
    target.mTvIDSignStatus = Utils.findRequiredViewAsType(source, R.id.tv_id_sign_status, "field 'mTvIDSignStatus'", TextView.class);
    target.mTvChargeCoins = Utils.findRequiredViewAsType(source, R.id.tv_charge_coins, "field 'mTvChargeCoins'", TextView.class);
    target.mTvRules = Utils.findRequiredViewAsType(source, R.id.tv_rule_list, "field 'mTvRules'", TextView.class);
    target.mRVGetMoreCoinRule = Utils.findRequiredViewAsType(source, R.id.recyclerview_get_more_coin_rule, "field 'mRVGetMoreCoinRule'", RecyclerView.class);
    target.mLayoutProgressParent = Utils.findRequiredViewAsType(source, R.id.layout_progress_parent, "field 'mLayoutProgressParent'", LinearLayout.class);
    target.mLayoutProgressParentParent = Utils.findRequiredViewAsType(source, R.id.layout_progress_parent_parent, "field 'mLayoutProgressParentParent'", RelativeLayout.class);
    // This view has no field on the target; it exists only for its click handler, which is why
    // only the held reference is kept.
    view = Utils.findRequiredView(source, R.id.layout_toolbar_back, "method 'clickToolbarBack'");
    viewToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickToolbarBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_earn_coin, "method 'clickEarnCoin'");
    viewEarnCoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEarnCoin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_more_detail, "method 'clickGetMoreDetail'");
    viewGetMoreDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickGetMoreDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_get_more_coin, "method 'clickGetMoreCoin'");
    viewGetMoreCoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickGetMoreCoin();
      }
    });
  }

  /**
   * Fields are nulled before listeners are removed, and target is cleared last. A null target is
   * the marker that unbinding has already happened.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStatusBarView = null;
    target.mLoadingView = null;
    target.mNetWorkErrorView = null;
    target.mIvLevelIcon = null;
    target.mTvValidDate = null;
    target.mIvGetMoreCoinArrow = null;
    target.mTvNextCoin = null;
    target.mTvNextLevel = null;
    target.mIvIDSign = null;
    target.mTvIDSignStatus = null;
    target.mTvChargeCoins = null;
    target.mTvRules = null;
    target.mRVGetMoreCoinRule = null;
    target.mLayoutProgressParent = null;
    target.mLayoutProgressParentParent = null;

    // Each held view is set to a null listener before its reference is dropped, which releases the
    // captured target.
    viewLevelIcon.setOnClickListener(null);
    viewLevelIcon = null;
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
    viewEarnCoin.setOnClickListener(null);
    viewEarnCoin = null;
    viewGetMoreDetail.setOnClickListener(null);
    viewGetMoreDetail = null;
    viewGetMoreCoin.setOnClickListener(null);
    viewGetMoreCoin = null;

    this.target = null;
  }
}
