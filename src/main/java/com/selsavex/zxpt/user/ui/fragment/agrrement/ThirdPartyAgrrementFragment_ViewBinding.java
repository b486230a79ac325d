package com.selsavex.zxpt.user.ui.fragment.agrrement;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.selsavex.zxpt.user.R;

/**
 * Binds the fragment's views and click handlers from its layout root; unbind() undoes all of it
 * and may run only once per binding.
 */
public class ThirdPartyAgrrementFragment_ViewBinding implements Unbinder {
  private ThirdPartyAgrrementFragment target;

  private View tvActionView;

  private View btnResultView;

  public ThirdPartyAgrrementFragment_ViewBinding(final ThirdPartyAgrrementFragment target,
      View source) {
    this.target = target;

    View view;
    target.mPDFView = Utils.findRequiredViewAsType(source, R.id.pdf_view, "field 'mPDFView'", PDFView.class);
    target.mTvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'mTvAgree'", TextView.class);
    target.mTvWarning = Utils.findRequiredViewAsType(source, R.id.tv_important_warning, "field 'mTvWarning'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    // The same view is both a field and a click source, so it is looked up once, cast for the
    // field and kept in tvActionView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'mTvAction' and method 'onViewClicked'");
    target.mTvAction = Utils.castView(view, R.id.tv_action, "field 'mTvAction'", TextView.class);
    tvActionView = view;
    // The debouncing listener drops rapid repeat taps, so onViewClicked does not fire twice from a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }


    });
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", LinearLayout.class);
    target.mContrError = Utils.findRequiredViewAsType(source, R.id.contra_error, "field 'mContrError'", ViewGroup.class);
    // btn_result has no field on the fragment; the view is kept here only so its listener can be
    // cleared later.
    view = Utils.findRequiredView(source, R.id.btn_result, "method 'reload'");
    btnResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View p0) {
        target.reload();
      }


    });
  }

  @Override
  public void unbind() {
    ThirdPartyAgrrementFragment target = this.target;
    // A second unbind fails loudly instead of silently clearing fields that another binding may
    // own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPDFView = null;
    target.mTvAgree = null;
    target.mTvWarning = null;
    target.checkBox = null;
    target.mTvAction = null;
    target.mLayoutBottom = null;
    target.mContrError = null;

    // Listeners are cleared before the references are dropped so the anonymous handlers stop
    // holding the fragment.
    tvActionView.setOnClickListener(null);
    tvActionView = null;
    btnResultView.setOnClickListener(null);
    btnResultView = null;
  }
}
