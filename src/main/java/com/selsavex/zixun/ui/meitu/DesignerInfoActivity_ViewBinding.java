package com.selsavex.zixun.ui.meitu;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.core.widget.jia.JiaLoadingView;
import com.quavavo.o2o.R;

/**
 * Binds the designer info views and three click targets; every view is required, so a layout
 * without one fails at bind time.
 */
public class DesignerInfoActivity_ViewBinding<T extends DesignerInfoActivity> implements Unbinder {
  protected T target;

  private View headImgView;

  private View designerCardView;

  private View slideDownView;

  public DesignerInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ConstraintLayout.class);
    // scrollView uses the id from com.joker.api.R, not the app's own R, so the layout must use
    // that library's id.
    target.scrollView = Utils.findRequiredViewAsType(source, com.joker.api.R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // The same view is both the headImg field and the go2CaseDetail click target.
    view = Utils.findRequiredView(source, R.id.jiaSimpleDraweeView, "field 'headImg' and method 'go2CaseDetail'");
    target.headImg = Utils.castView(view, R.id.jiaSimpleDraweeView, "field 'headImg'", JiaSimpleDraweeView.class);
    headImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.go2CaseDetail();
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.caseDescription, "field 'titleView'", TextView.class);
    target.avatorImg = Utils.findRequiredViewAsType(source, R.id.designerPhoto, "field 'avatorImg'", JiaSimpleDraweeView.class);
    target.designerNameView = Utils.findRequiredViewAsType(source, R.id.designerTitle, "field 'designerNameView'", TextView.class);
    target.conceptView = Utils.findRequiredViewAsType(source, R.id.design_concept, "field 'conceptView'", TextView.class);
    target.goldenIcon = Utils.findRequiredViewAsType(source, R.id.icon_golden, "field 'goldenIcon'", ImageView.class);
    target.picsSection = Utils.findRequiredViewAsType(source, R.id.pics_section, "field 'picsSection'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", JiaLoadingView.class);
    view = Utils.findRequiredView(source, R.id.designerCard, "method 'go2DesignerHome'");
    designerCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.go2DesignerHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_top_slide_down, "method 'slideDown'");
    slideDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.slideDown();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootView = null;
    target.scrollView = null;
    target.headImg = null;
    target.titleView = null;
    target.avatorImg = null;
    target.designerNameView = null;
    target.conceptView = null;
    target.goldenIcon = null;
    target.picsSection = null;
    target.loadingView = null;

    // Listeners are cleared before dropping the views so the held views no longer point back at
    // the activity.
    headImgView.setOnClickListener(null);
    headImgView = null;
    designerCardView.setOnClickListener(null);
    designerCardView = null;
    slideDownView.setOnClickListener(null);
    slideDownView = null;

    this.target = null;
  }
}
