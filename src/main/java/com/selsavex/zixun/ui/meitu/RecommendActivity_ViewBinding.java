package com.selsavex.zixun.ui.meitu;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds the recommendation views plus back, favorites and approve click targets; all are required.
 */
public class RecommendActivity_ViewBinding<T extends RecommendActivity> implements Unbinder {
  protected T target;

  private View toolbarBackView;

  private View toolbarRightView;

  private View approveSectionView;

  public RecommendActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The date_tv id is bound here to a field named dataTv.
    target.dataTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dataTv'", TextView.class);
    target.picsSection = Utils.findRequiredViewAsType(source, R.id.pics_section, "field 'picsSection'", RecyclerView.class);
    target.approveStatusImg = Utils.findRequiredViewAsType(source, R.id.approve_status_img, "field 'approveStatusImg'", ImageView.class);
    target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'mTipsTv'", TextView.class);
    target.mBowTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mBowTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_toolbar_back, "method 'goBack'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_toolbar_right, "method 'toFavorites'");
    toolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toFavorites();
      }
    });
    view = Utils.findRequiredView(source, R.id.approve_section, "field 'apprpveSection' and method 'approve'");
    target.apprpveSection = view;
    approveSectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.approve();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dataTv = null;
    target.picsSection = null;
    target.approveStatusImg = null;
    target.mTipsTv = null;
    target.mBowTv = null;
    target.apprpveSection = null;

    // Listeners are removed before the references are dropped so the detached views stop calling
    // the activity.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
    approveSectionView.setOnClickListener(null);
    approveSectionView = null;

    this.target = null;
  }
}
