package com.selsavex.zxpt.user.ui.adapter_2.contract;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;

/**
 * Binds and clears the view fields of ContractInfoLayoutItem.TempViewHolder by resource id.
 */
public class ContractInfoLayoutItem$TempViewHolder_ViewBinding implements Unbinder {
  private ContractInfoLayoutItem.TempViewHolder target;

  public ContractInfoLayoutItem$TempViewHolder_ViewBinding(ContractInfoLayoutItem.TempViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required, so the item layout must contain each id with a matching view type
    // or construction fails.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mTvValue'", TextView.class);
    // Looked up without a type check because the field is a plain View.
    target.mViewCurrentIcon = Utils.findRequiredView(source, R.id.view_current_icon, "field 'mViewCurrentIcon'");
    target.mCheckIcon = Utils.findRequiredViewAsType(source, R.id.check_icon, "field 'mCheckIcon'", CheckBox.class);
    target.mCheckText = Utils.findRequiredViewAsType(source, R.id.check_text, "field 'mCheckText'", CheckedTextView.class);
    target.mCheckIcon2 = Utils.findRequiredViewAsType(source, R.id.check_icon2, "field 'mCheckIcon2'", CheckBox.class);
    target.mCheckText2 = Utils.findRequiredViewAsType(source, R.id.check_text2, "field 'mCheckText2'", CheckedTextView.class);
    target.mLayoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'mLayoutTop'", LinearLayout.class);
    target.mTvValue0 = Utils.findRequiredViewAsType(source, R.id.tv_value0, "field 'mTvValue0'", TextView.class);
    target.mTvValue1 = Utils.findRequiredViewAsType(source, R.id.tv_value1, "field 'mTvValue1'", TextView.class);
    target.mTvValue2 = Utils.findRequiredViewAsType(source, R.id.tv_value2, "field 'mTvValue2'", TextView.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", LinearLayout.class);
    target.mViewBottomArror = Utils.findRequiredView(source, R.id.view_bottom_arror, "field 'mViewBottomArror'");
    target.mTableLayout = Utils.findRequiredViewAsType(source, R.id.table_layout, "field 'mTableLayout'", TableLayout.class);
    target.mTvPayablePhase = Utils.findRequiredViewAsType(source, R.id.tv_payable_phase, "field 'mTvPayablePhase'", TextView.class);
    target.mTvPayablePhaseValue = Utils.findRequiredViewAsType(source, R.id.tv_payable_phase_value, "field 'mTvPayablePhaseValue'", TextView.class);
  }

  @Override
  public void unbind() {
    ContractInfoLayoutItem.TempViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call hits the check above.
    this.target = null;

    target.mTvTitle = null;
    target.mTvValue = null;
    target.mViewCurrentIcon = null;
    target.mCheckIcon = null;
    target.mCheckText = null;
    target.mCheckIcon2 = null;
    target.mCheckText2 = null;
    target.mLayoutTop = null;
    target.mTvValue0 = null;
    target.mTvValue1 = null;
    target.mTvValue2 = null;
    target.mLayoutBottom = null;
    target.mViewBottomArror = null;
    target.mTableLayout = null;
    target.mTvPayablePhase = null;
    target.mTvPayablePhaseValue = null;
  }
}
