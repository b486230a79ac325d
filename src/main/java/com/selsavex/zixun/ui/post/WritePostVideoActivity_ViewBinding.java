package com.selsavex.zixun.ui.post;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.component.LocationView;
import com.quavavo.o2o.R;

/**
 * Binds WritePostVideoActivity views and routes five views' clicks to the activity's handlers.
 */
public class WritePostVideoActivity_ViewBinding<T extends WritePostVideoActivity> implements Unbinder {
  protected T target;

  private View headeCancleView;

  private View headeRightTvView;

  private View imgView;

  private View relativeLayoutView;

  private View tvLocationView;

  /**
   * Any missing id throws right away, naming the field or method that needed it.
   */
  public WritePostVideoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The cancel field is bound to R.id.text_view. Renaming that id in the layout breaks this
    // lookup.
    view = Utils.findRequiredView(source, R.id.text_view, "field 'mHeadeCancle' and method 'onViewClicked'");
    target.mHeadeCancle = Utils.castView(view, R.id.text_view, "field 'mHeadeCancle'", TextView.class);
    headeCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.heade_right_tv, "field 'mHeadeRightTv' and method 'onViewClicked'");
    target.mHeadeRightTv = Utils.castView(view, R.id.heade_right_tv, "field 'mHeadeRightTv'", TextView.class);
    headeRightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEditTitle = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img, "field 'mImg' and method 'onViewClicked'");
    target.mImg = Utils.castView(view, R.id.img, "field 'mImg'", JiaSimpleDraweeView.class);
    imgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEditContent = Utils.findRequiredViewAsType(source, R.id.edit_text1, "field 'mEditContent'", EditText.class);
    target.mTextView4 = Utils.findRequiredViewAsType(source, R.id.text_view4, "field 'mTextView4'", TextView.class);
    target.mTextView5 = Utils.findRequiredViewAsType(source, R.id.text_view5, "field 'mTextView5'", TextView.class);
    // Two handlers are declared on this one view, so both are called from the single listener
    // below.
    view = Utils.findRequiredView(source, R.id.relative_layout, "field 'mRelativeLayout', method 'onViewClicked', and method 'onViewClicked'");
    target.mRelativeLayout = Utils.castView(view, R.id.relative_layout, "field 'mRelativeLayout'", RelativeLayout.class);
    relativeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Order matters: onViewClicked(v) runs first, then the no-argument onViewClicked().
        target.onViewClicked(v);
        target.onViewClicked();
      }
    });
    target.mRlTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mRlTopbar'", RelativeLayout.class);
    target.mImageView3 = Utils.findRequiredViewAsType(source, R.id.image_view3, "field 'mImageView3'", ImageView.class);
    target.mLocationView = Utils.findRequiredViewAsType(source, R.id.location_view, "field 'mLocationView'", LocationView.class);
    // This view only has a click handler and no field on the activity. tvLocationView is the only
    // reference kept to it.
    view = Utils.findRequiredView(source, R.id.tv_location, "method 'toLocationList'");
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toLocationList();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws if bindings were already cleared. Every call to unbind() must be paired with one
    // construction.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadeCancle = null;
    target.mHeadeRightTv = null;
    target.mEditTitle = null;
    target.mImg = null;
    target.mEditContent = null;
    target.mTextView4 = null;
    target.mTextView5 = null;
    target.mRelativeLayout = null;
    target.mRlTopbar = null;
    target.mImageView3 = null;
    target.mLocationView = null;

    // Each stored view has its listener detached before the reference is dropped, so no click can
    // reach a cleared target.
    headeCancleView.setOnClickListener(null);
    headeCancleView = null;
    headeRightTvView.setOnClickListener(null);
    headeRightTvView = null;
    imgView.setOnClickListener(null);
    imgView = null;
    relativeLayoutView.setOnClickListener(null);
    relativeLayoutView = null;
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;

    this.target = null;
  }
}
