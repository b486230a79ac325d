package com.selsavex.zxpt.user.ui.fragment.pingan;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.view.scroll.SoftKeyBoardSatusView;
import com.selsavex.zxpt.user.ui.widget.imageview.AdjustableImageView;

public class PinganFragment_ViewBinding implements Unbinder {
  private PinganFragment target;

  private View viewTvMoreTip;

  private View viewLayoutActionTip1;

  private View viewTvAction1;

  private View viewLayoutAction3;

  /**
   * Looks up every bound view; a missing id or wrong type throws here, so the layout must contain
   * all of them.
   */
  public PinganFragment_ViewBinding(final PinganFragment target, View source) {
    this.target = target;

    target.mSoftKeyBoardSatusView = Utils.findRequiredViewAsType(source, 
        R.id.view_softkeyboardstatus, "field 'mSoftKeyBoardSatusView'", SoftKeyBoardSatusView.class);
    target.mScrollContainer = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'mScrollContainer'", ScrollView.class);
    View view;
    // Views that carry an @OnClick handler are kept in fields so unbind can detach their
    // listeners.
    view = Utils.findRequiredView(source, R.id.tv_more_tip, "field 'mTvMoreTip' and method 'onTvMoreTipClick'");
    target.mTvMoreTip = Utils.castView(view, R.id.tv_more_tip, "field 'mTvMoreTip'", TextView.class);
    viewTvMoreTip = view;
    // DebouncingOnClickListener ignores a second tap that lands before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvMoreTipClick();
      }
    });
    target.mTvLimitTime = Utils.findRequiredViewAsType(source, R.id.tv_limit_time, "field 'mTvLimitTime'", TextView.class);
    target.mTvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'mTvStartDate'", TextView.class);
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEditName'", EditText.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.adjustableImageView, "field 'imageView'", AdjustableImageView.class);
    target.mEditPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edit_phone_number, "field 'mEditPhoneNumber'", EditText.class);
    target.mEditAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'mEditAddress'", EditText.class);
    target.mTvPolicyNo = Utils.findRequiredViewAsType(source, R.id.tv_policy_no, "field 'mTvPolicyNo'", TextView.class);
    target.mTvWarnInputInfo = Utils.findRequiredViewAsType(source, R.id.tv_warn_input_info, "field 'mTvWarnInputInfo'", TextView.class);
    target.mViewInGuarantee = Utils.findRequiredView(source, R.id.view_in_guarantee, "field 'mViewInGuarantee'");
    target.mTvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'mTvAgree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_action_tip1, "field 'mLayoutActionTip1' and method 'onAactionTip1Click'");
    target.mLayoutActionTip1 = Utils.castView(view, R.id.layout_action_tip1, "field 'mLayoutActionTip1'", LinearLayout.class);
    viewLayoutActionTip1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAactionTip1Click();
      }
    });
    target.mTvAction2Tip2 = Utils.findRequiredViewAsType(source, R.id.tv_action2_tip2, "field 'mTvAction2Tip2'", TextView.class);
    target.mTvAction2Tip3 = Utils.findRequiredViewAsType(source, R.id.tv_action2_tip3, "field 'mTvAction2Tip3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_action1, "field 'mTvAction1' and method 'onAction1Click'");
    target.mTvAction1 = Utils.castView(view, R.id.tv_action1, "field 'mTvAction1'", TextView.class);
    viewTvAction1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction1Click();
      }
    });
    target.mTvAction2 = Utils.findRequiredViewAsType(source, R.id.tv_action2, "field 'mTvAction2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_action3, "field 'mLayoutAction3' and method 'onAction3Click'");
    target.mLayoutAction3 = Utils.castView(view, R.id.layout_action3, "field 'mLayoutAction3'", LinearLayout.class);
    viewLayoutAction3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction3Click();
      }
    });
    target.mLayoutPhone = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'mLayoutPhone'", LinearLayout.class);
    target.mLayoutPolicyNo = Utils.findRequiredViewAsType(source, R.id.ll_policy_no, "field 'mLayoutPolicyNo'", LinearLayout.class);
    target.mLayoutID = Utils.findRequiredViewAsType(source, R.id.ll_id, "field 'mLayoutID'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PinganFragment target = this.target;
    // Unbinding twice is an error; target is cleared first so a second call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSoftKeyBoardSatusView = null;
    target.mScrollContainer = null;
    target.mTvMoreTip = null;
    target.mTvLimitTime = null;
    target.mTvStartDate = null;
    target.mEditName = null;
    target.imageView = null;
    target.mEditPhoneNumber = null;
    target.mEditAddress = null;
    target.mTvPolicyNo = null;
    target.mTvWarnInputInfo = null;
    target.mViewInGuarantee = null;
    target.mTvAgree = null;
    target.mLayoutActionTip1 = null;
    target.mTvAction2Tip2 = null;
    target.mTvAction2Tip3 = null;
    target.mTvAction1 = null;
    target.mTvAction2 = null;
    target.mLayoutAction3 = null;
    target.mLayoutPhone = null;
    target.mLayoutPolicyNo = null;
    target.mLayoutID = null;

    // Listeners are removed so the views no longer hold the anonymous listeners, which in turn
    // hold the fragment.
    viewTvMoreTip.setOnClickListener(null);
    viewTvMoreTip = null;
    viewLayoutActionTip1.setOnClickListener(null);
    viewLayoutActionTip1 = null;
    viewTvAction1.setOnClickListener(null);
    viewTvAction1 = null;
    viewLayoutAction3.setOnClickListener(null);
    viewLayoutAction3 = null;
  }
}
