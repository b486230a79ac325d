package com.selsavex.zxpt.user.ui.adapter_2.assessment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;

/**
 * Binds the TempHolder fields from the inflated view; each lookup throws if the id is missing or
 * the view has another type.
 */
public class AssessmentLayoutItem$TempHolder_ViewBinding implements Unbinder {
  private AssessmentLayoutItem.TempHolder target;

  @UiThread
  public AssessmentLayoutItem$TempHolder_ViewBinding(AssessmentLayoutItem.TempHolder target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvRedPoint = Utils.findRequiredViewAsType(source, R.id.iv_red_point, "field 'mIvRedPoint'", ImageView.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    AssessmentLayoutItem.TempHolder target = this.target;
    // Unbinding twice is an error; the target is cleared first so a second call reaches this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the holder keeps no references to the views after unbind.
    target.mTvTitle = null;
    target.mIvRedPoint = null;
    target.mIvArrow = null;
    target.mTvContent = null;
    target.mTvDate = null;
  }
}
