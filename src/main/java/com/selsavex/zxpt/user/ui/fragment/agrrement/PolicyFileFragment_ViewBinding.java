package com.selsavex.zxpt.user.ui.fragment.agrrement;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.selsavex.zxpt.user.R;

/**
 * Binds the PDF view of PolicyFileFragment.
 */
public class PolicyFileFragment_ViewBinding implements Unbinder {
  private PolicyFileFragment target;

  public PolicyFileFragment_ViewBinding(PolicyFileFragment target, View source) {
    this.target = target;

    target.mPDFView = Utils.findRequiredViewAsType(source, R.id.pdf_view, "field 'mPDFView'", PDFView.class);
  }

  /**
   * Unbinding twice throws, because target is cleared on the first call.
   */
  @Override
  public void unbind() {
    PolicyFileFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mPDFView = null;
  }
}
