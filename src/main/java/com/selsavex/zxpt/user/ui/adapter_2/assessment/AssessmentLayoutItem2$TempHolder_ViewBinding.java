package com.selsavex.zxpt.user.ui.adapter_2.assessment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;

/**
 * Binds the four TempHolder fields; any missing id or mismatched view type throws during
 * construction.
 */
public class AssessmentLayoutItem2$TempHolder_ViewBinding implements Unbinder {
  private AssessmentLayoutItem2.TempHolder target;

  @UiThread
  public AssessmentLayoutItem2$TempHolder_ViewBinding(AssessmentLayoutItem2.TempHolder target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvAssessedIcon = Utils.findRequiredViewAsType(source, R.id.iv_assessed_icon, "field 'mIvAssessedIcon'", ImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    AssessmentLayoutItem2.TempHolder target = this.target;
    // A second unbind throws because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvAssessedIcon = null;
    target.mTvContent = null;
    target.mTvDate = null;
  }
}
