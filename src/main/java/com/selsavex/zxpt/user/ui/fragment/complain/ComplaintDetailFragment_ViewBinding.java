package com.selsavex.zxpt.user.ui.fragment.complain;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.view.image.ImageGridLayout;
import com.selsavex.zxpt.user.ui.widget.list.FixListView;

/**
 * Binds views by id and wires debounced clicks; every view here is required, so a missing id in
 * the layout throws at bind time.
 */
public class ComplaintDetailFragment_ViewBinding implements Unbinder {
  private ComplaintDetailFragment target;

  private View viewBtnComplaint;

  private View viewBtnRecord;

  private View viewBtnEvaluation;

  public ComplaintDetailFragment_ViewBinding(final ComplaintDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mImageGridLayout = Utils.findRequiredViewAsType(source, R.id.layout_image_grid, "field 'mImageGridLayout'", ImageGridLayout.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", FixListView.class);
    // A field plus click method share one lookup; the view is kept so its listener can be cleared
    // in unbind.
    view = Utils.findRequiredView(source, R.id.btn_complaint, "field 'mBtnComplaint' and method 'disponse'");
    target.mBtnComplaint = Utils.castView(view, R.id.btn_complaint, "field 'mBtnComplaint'", TextView.class);
    viewBtnComplaint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.disponse();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_record, "field 'mBtnRecord' and method 'record'");
    target.mBtnRecord = Utils.castView(view, R.id.btn_record, "field 'mBtnRecord'", TextView.class);
    viewBtnRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.record();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_evaluation, "field 'mBtnEvaluation' and method 'navToEvaluation'");
    target.mBtnEvaluation = Utils.castView(view, R.id.btn_evaluation, "field 'mBtnEvaluation'", TextView.class);
    viewBtnEvaluation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navToEvaluation();
      }
    });
    target.mLayoutDispose = Utils.findRequiredView(source, R.id.layout_dispose, "field 'mLayoutDispose'");
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.tvHouseAddress = Utils.findRequiredViewAsType(source, R.id.tv_house_address, "field 'tvHouseAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    ComplaintDetailFragment target = this.target;
    // Unbinding twice is a state error, not a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvStatus = null;
    target.mTvContent = null;
    target.mImageGridLayout = null;
    target.mTvDate = null;
    target.mListView = null;
    target.mBtnComplaint = null;
    target.mBtnRecord = null;
    target.mBtnEvaluation = null;
    target.mLayoutDispose = null;
    target.mLine = null;
    target.tvHouseAddress = null;

    // Listeners are cleared so the views no longer hold the fragment through the anonymous
    // classes.
    viewBtnComplaint.setOnClickListener(null);
    viewBtnComplaint = null;
    viewBtnRecord.setOnClickListener(null);
    viewBtnRecord = null;
    viewBtnEvaluation.setOnClickListener(null);
    viewBtnEvaluation = null;
  }
}
