package com.selsavex.zixun.ui.post;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.widget.JiaFloatActionButton;
import com.selsavex.zixun.widget.JiaLoadingView;
import com.selsavex.zixun.widget.scrollview.NoScrollViewPager;
import com.quavavo.o2o.R;

/**
 * ButterKnife binding for MyForumActivity. Eight views share onViewClicked, so that handler must
 * dispatch on the view id.
 */
public class MyForumActivity_ViewBinding<T extends MyForumActivity> implements Unbinder {
  protected T target;

  private View viewImgHeard;

  private View viewImgIcon1;

  private View viewTvLv;

  private View viewTvHonorCount;

  private View viewTvMore;

  private View viewLyTastCenter;

  private View viewLyMyAssets;

  private View viewRightHeadBtn;

  public MyForumActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails fast with the given description if the id is absent from the inflated
    // layout.
    view = Utils.findRequiredView(source, R.id.img_heard, "field 'imgHeard' and method 'onViewClicked'");
    target.imgHeard = Utils.castView(view, R.id.img_heard, "field 'imgHeard'", JiaSimpleDraweeView.class);
    viewImgHeard = view;
    // Every listener is debounced, so a quick double tap on any header item triggers the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_icon1, "field 'imgIcon1' and method 'onViewClicked'");
    target.imgIcon1 = Utils.castView(view, R.id.img_icon1, "field 'imgIcon1'", ImageView.class);
    viewImgIcon1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field is spelled tvLV while the id is tv_lv, so keep both sides matched when renaming.
    view = Utils.findRequiredView(source, R.id.tv_lv, "field 'tvLV' and method 'onViewClicked'");
    target.tvLV = Utils.castView(view, R.id.tv_lv, "field 'tvLV'", TextView.class);
    viewTvLv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_honor_count, "field 'tvHonorCount' and method 'onViewClicked'");
    target.tvHonorCount = Utils.castView(view, R.id.tv_honor_count, "field 'tvHonorCount'", TextView.class);
    viewTvHonorCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvGap = Utils.findRequiredViewAsType(source, R.id.tv_gap, "field 'tvGap'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    viewTvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.imgUnFinish = Utils.findRequiredViewAsType(source, R.id.img_unfinish, "field 'imgUnFinish'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tvWaitTask = Utils.findRequiredViewAsType(source, R.id.tv_wait_task, "field 'tvWaitTask'", TextView.class);
    // The id and field keep the spelling tast, so a rename must change the layout, this lookup and
    // the Activity together.
    view = Utils.findRequiredView(source, R.id.ly_tast_center, "field 'lyTastCenter' and method 'onViewClicked'");
    target.lyTastCenter = Utils.castView(view, R.id.ly_tast_center, "field 'lyTastCenter'", ConstraintLayout.class);
    viewLyTastCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tvQjbCount = Utils.findRequiredViewAsType(source, R.id.tv_qjb_count, "field 'tvQjbCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_my_assets, "field 'lyMyAssets' and method 'onViewClicked'");
    target.lyMyAssets = Utils.castView(view, R.id.ly_my_assets, "field 'lyMyAssets'", ConstraintLayout.class);
    viewLyMyAssets = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoScrollViewPager.class);
    target.floatBtn = Utils.findRequiredViewAsType(source, R.id.float_btn, "field 'floatBtn'", JiaFloatActionButton.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", JiaLoadingView.class);
    // right_head_btn has a click handler but no target field, so it is reachable only through
    // viewRightHeadBtn and is not nulled on the target.
    view = Utils.findRequiredView(source, R.id.right_head_btn, "method 'onViewClicked'");
    viewRightHeadBtn = view;
    // Clicks from this button also arrive at onViewClicked, which sees it only by its view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the fields assigned in the constructor are cleared here, in the same set, and
    // right_head_btn has none.
    target.imgHeard = null;
    target.tvName = null;
    target.imgIcon1 = null;
    target.tvLV = null;
    target.tvHonorCount = null;
    target.tvIntegral = null;
    target.tvGap = null;
    target.tvMore = null;
    target.tvCount = null;
    target.iv1 = null;
    target.imgUnFinish = null;
    target.tv1 = null;
    target.tvWaitTask = null;
    target.lyTastCenter = null;
    target.iv2 = null;
    target.tv2 = null;
    target.tvQjbCount = null;
    target.lyMyAssets = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.floatBtn = null;
    target.mLoadingView = null;

    // Each stored clickable view drops its listener. Those listeners hold the final target, so
    // leaving them in place would keep the Activity alive through its views.
    viewImgHeard.setOnClickListener(null);
    viewImgHeard = null;
    viewImgIcon1.setOnClickListener(null);
    viewImgIcon1 = null;
    viewTvLv.setOnClickListener(null);
    viewTvLv = null;
    viewTvHonorCount.setOnClickListener(null);
    viewTvHonorCount = null;
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
    viewLyTastCenter.setOnClickListener(null);
    viewLyTastCenter = null;
    viewLyMyAssets.setOnClickListener(null);
    viewLyMyAssets = null;
    viewRightHeadBtn.setOnClickListener(null);
    viewRightHeadBtn = null;
    // The target is cleared last, so the null check above catches any later unbind.
    this.target = null;
  }
}
