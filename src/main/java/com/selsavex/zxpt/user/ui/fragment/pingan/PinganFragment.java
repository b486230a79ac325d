package com.selsavex.zxpt.user.ui.fragment.pingan;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.selsavex.zixun.CallUtils;
import com.selsavex.zixun.PinganPresenter;
import com.selsavex.zixun.PinganView;
import com.selsavex.zixun.BasePresenter2;
import com.selsavex.zixun.ResourceUtils;
import com.selsavex.zixun.TextFormatter;
import com.selsavex.zixun.ImageLoader2;
import com.selsavex.zixun.ComplaintEvaluationNavigator;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.model.json.pingan.PinganInfoModel;
import com.selsavex.zxpt.user.ui.activity.agreement.PolicyFileActivity;
import com.selsavex.zxpt.user.ui.dialog.PinganSureDialog;
import com.selsavex.zxpt.user.ui.fragment.common.PageNetworkFragment;
import com.selsavex.zxpt.user.ui.view.scroll.SoftKeyBoardSatusView;
import com.selsavex.zxpt.user.ui.widget.imageview.AdjustableImageView;

public class PinganFragment extends PageNetworkFragment implements PinganView, SoftKeyBoardSatusView.SoftkeyBoardListener, PinganSureDialog.OnConfirmCancelClickListener {
    @BindView(R.id.layout_action_tip1)
    public LinearLayout mLayoutActionTip1; //点击查看保险条款
    @BindView(R.id.layout_action3)
    public LinearLayout mLayoutAction3; //点击拨打保险电话
    private PinganPresenter mPresenter;
    @BindView(R.id.view_softkeyboardstatus)
    public SoftKeyBoardSatusView mSoftKeyBoardSatusView;
    @BindView(R.id.scroll_container)
    public ScrollView mScrollContainer;
    @BindView(R.id.tv_more_tip)
    public TextView mTvMoreTip;
    @BindView(R.id.tv_limit_time)
    public TextView mTvLimitTime; //有效期限
    @BindView(R.id.tv_start_date)
    public TextView mTvStartDate; //保单生效日期
    @BindView(R.id.edit_name)
    public EditText mEditName; //输入姓名
    @BindView(R.id.adjustableImageView)
    public AdjustableImageView imageView;
    @BindView(R.id.edit_phone_number)
    public EditText mEditPhoneNumber; //输入电话
    @BindView(R.id.edit_address)
    public EditText mEditAddress; //输入住址
    @BindView(R.id.tv_policy_no)
    public TextView mTvPolicyNo; //保单号，点击查看保单
    @BindView(R.id.tv_warn_input_info)
    public TextView mTvWarnInputInfo;
    @BindView(R.id.view_in_guarantee)
    public View mViewInGuarantee; // 保障中
    @BindView(R.id.tv_agree)
    public TextView mTvAgree;
    @BindView(R.id.tv_action2_tip2)
    public TextView mTvAction2Tip2;
    @BindView(R.id.tv_action2_tip3)
    public LinearLayout mTvAction2Tip3;
    @BindView(R.id.tv_action1)
    public TextView mTvAction1; //按钮，点击弹出确认对话框
    @BindView(R.id.tv_action2)
    public TextView mTvAction2;
    private PinganInfoModel mPinganInfo;
    @BindView(R.id.layout_phone)
    public LinearLayout mLayoutPhone; //填写的手机号
    @BindView(R.id.ll_policy_no)
    public LinearLayout mLayoutPolicyNo;
    @BindView(R.id.ll_id)
    public LinearLayout mLayoutID;

    public static PinganFragment getInstance() {
        return new PinganFragment();
    }

    /**
     * Shared by all three state screens; fills every field from the model before the caller sets
     * visibility and enabled flags.
     */
    private void setValue(PinganInfoModel pinganModel) {
        mPinganInfo = pinganModel;
        ImageLoader2.load(mPinganInfo.getIntro_image_url(), imageView, R.drawable.pingan_bg);
        // With a policy file URL, the pingan_t16 suffix is appended to the policy number and
        // highlighted; without one, only the bare number is shown.
        if (!TextUtils.isEmpty(mPinganInfo.getElectronic_policy_file_url())) {
            mTvPolicyNo.setText(TextFormatter.highlight(pinganModel.getInsurance_no() + ResourceUtils.getString(R.string.pingan_t16), ResourceUtils.getString(R.string.pingan_t16), 0,
                    R.color.yellow_D9C297));
        } else {
            mTvPolicyNo.setText(pinganModel.getInsurance_no());
        }
        // Reads mPinganInfo at click time rather than capturing pinganModel, so a later setValue
        // call changes what a click opens.
        mTvPolicyNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, PinganFragment.class);
                // Opens the file only when attached to an activity and a file URL exists;
                // otherwise the click does nothing.
                if (getActivity() != null && mPinganInfo != null && !TextUtils.isEmpty(mPinganInfo.getElectronic_policy_file_url()))
                    PolicyFileActivity.open(getActivity(), mPinganInfo.getElectronic_policy_file_url());
                MethodInfo.onClickEventEnd();
            }
        });
        // A start-end range is shown only when both dates are non-empty; otherwise the single
        // insurancePeriod text is used.
        if (!TextUtils.isEmpty(pinganModel.getStart_date()) && !TextUtils.isEmpty(pinganModel.getEnd_date())){
            mTvLimitTime.setText(pinganModel.getStart_date() + " - " + pinganModel.getEnd_date());
        } else {
            mTvLimitTime.setText(pinganModel.getInsurancePeriod());
        }
        mTvStartDate.setText(pinganModel.getEffectiveDate());
        mEditName.setText(pinganModel.getCustomerName());
        mEditPhoneNumber.setText(pinganModel.getPhone());
        mEditAddress.setText(pinganModel.getHomeAddress());
    }

    @Override
    public void closePage() {
        finishActivity();
    }

    @Override
    public BasePresenter2 createPresenter() {
        // Returns whatever initData assigned, so initData must run before the base class asks for
        // the presenter, or this returns null.
        return mPresenter;
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.fragment_pingan;
    }

    @Override
    public void initData(Intent intent) {
        // A new presenter is built on each call; the customer and stage ids come from the
        // launching intent and may be null if the extras are absent.
        mPresenter = new PinganPresenter();
        mPresenter.setCustomerId(intent.getStringExtra("intent.extra.CUSTOMER_ID"));
        mPresenter.setStageId(intent.getStringExtra("intent.extra.STAGE_ID"));
    }

    @Override
    public void initView(View contentView) {
        mTvMoreTip.setText(TextFormatter.highlight(getResources().getString(R.string.pingan_t0), getResources().getString(R.string.pingan_t11), 0,
                R.color.yellow_D9C297));
        mTvAgree.setText(TextFormatter.highlight(getResources().getString(R.string.pingan_t5), getResources().getString(R.string.pingan_t6), 0,
                R.color.yellow_D9C297));
        mSoftKeyBoardSatusView.setSoftKeyBoardListener(this);
    }


    @Override
    public void keyBoardStatus(int l, int t, int oldl, int oldt) {

    }

    @Override
    public void keyBoardVisable(final int move) {
        // Posted so the scroll runs after the current layout pass, once the keyboard has resized
        // the container.
        mScrollContainer.post(new Runnable() {
            @Override
            public void run() {
                mScrollContainer.smoothScrollBy(0, move);
            }
        });

    }

    @Override
    public void keyBoardInvisable(int move) {

    }

    @OnClick(R.id.layout_action_tip1)
    public void onAactionTip1Click() {
        // mPinganInfo is set only by setValue, so a click before any show* call dereferences null.
        ComplaintEvaluationNavigator.getInstance().openUrl(getActivity(), mPinganInfo.getInsuranceTermsUrl());
    }

    @OnClick(R.id.tv_action1)
    public void onAction1Click() {
        // The third argument is always an empty string; the same four values are sent again on
        // confirm.
        showDialog(PinganSureDialog.newInstance(mEditName.getText().toString(), mEditPhoneNumber.getText().toString(),
                "", mEditAddress.getText().toString()).setListener(this));
    }

    @OnClick(R.id.layout_action3)
    public void onAction3Click() {
        CallUtils.call(getActivity(), mPinganInfo.getInsurancePhone());
    }

    @Override
    public void onClickDialogCancel() {
    }

    /**
     * Submits the field contents as they are when confirm is tapped, matching what the dialog was
     * built with; the third argument is again empty.
     */
    @Override
    public void onClickDialogConfirm() {
        mPresenter.submitInsure(mEditName.getText().toString(), mEditPhoneNumber.getText().toString(),
                "", mEditAddress.getText().toString());
    }

    @OnClick(R.id.tv_more_tip)
    public void onTvMoreTipClick() {
        ComplaintEvaluationNavigator.getInstance().openUrl(getActivity(), mPinganInfo.getInsuranceTermsUrl());
    }

    /**
     * Insured state: read-only fields, policy row shown, call action shown, and the phone row only
     * when a phone number is non-empty.
     */
    @Override
    public void showInsureCompleted(PinganInfoModel pinganModel) {
        setValue(pinganModel);
        mViewInGuarantee.setVisibility(View.VISIBLE);
        mLayoutActionTip1.setVisibility(View.GONE);
        mTvAction1.setVisibility(View.GONE);
        mTvAction2Tip2.setVisibility(View.GONE);
        mTvAction2.setVisibility(View.GONE);
        mTvAction2Tip3.setVisibility(View.VISIBLE);
        mLayoutAction3.setVisibility(View.VISIBLE);
        mEditName.setEnabled(false);
        mEditPhoneNumber.setEnabled(false);
        mEditAddress.setEnabled(false);
        mTvWarnInputInfo.setVisibility(View.GONE);

        mLayoutPolicyNo.setVisibility(View.VISIBLE);
        mLayoutID.setVisibility(View.GONE);
        if ((pinganModel.getPhone() != null) && (pinganModel.getPhone().length()>0)){
            mLayoutPhone.setVisibility(View.VISIBLE);
        } else{
            mLayoutPhone.setVisibility(View.GONE);
        }

    }

    /**
     * Application state: only the phone number stays editable, the confirm button and warning are
     * shown, and the policy and phone rows are hidden.
     */
    @Override
    public void showReqInsure(PinganInfoModel pinganModel) {
        setValue(pinganModel);
        mViewInGuarantee.setVisibility(View.GONE);
        mLayoutActionTip1.setVisibility(View.VISIBLE);
        mTvAction1.setVisibility(View.VISIBLE);
        mTvAction2Tip2.setVisibility(View.GONE);
        mTvAction2.setVisibility(View.GONE);
        mTvAction2Tip3.setVisibility(View.GONE);
        mLayoutAction3.setVisibility(View.GONE);
        mEditName.setEnabled(false);
        mLayoutPhone.setVisibility(View.GONE);
        mLayoutPolicyNo.setVisibility(View.GONE);
        mLayoutID.setVisibility(View.GONE);
        mEditPhoneNumber.setEnabled(true);
        mEditAddress.setEnabled(false);
        mTvWarnInputInfo.setVisibility(View.VISIBLE);
    }

    /**
     * Pending state: same layout as the insured state, but the policy number is replaced and not
     * clickable.
     */
    @Override
    public void showReqInsuring(PinganInfoModel pingan) {
        setValue(pingan);
        // Runs after setValue so the "applying" text replaces the policy number and highlight that
        // setValue just wrote.
        mTvPolicyNo.setText(getContext().getResources().getText(R.string.applying));
        // Drops the listener setValue installed, so a pending policy cannot open the policy file.
        mTvPolicyNo.setOnClickListener(null);
        mViewInGuarantee.setVisibility(View.GONE);
        mLayoutActionTip1.setVisibility(View.GONE);
        mTvAction1.setVisibility(View.GONE);
        mTvAction2Tip2.setVisibility(View.GONE);
        mTvAction2.setVisibility(View.GONE);
        mTvAction2Tip3.setVisibility(View.VISIBLE);
        mLayoutAction3.setVisibility(View.VISIBLE);
        mEditName.setEnabled(false);
        mEditPhoneNumber.setEnabled(false);
        mEditAddress.setEnabled(false);
        mTvWarnInputInfo.setVisibility(View.GONE);

        mLayoutPolicyNo.setVisibility(View.VISIBLE);
        mLayoutID.setVisibility(View.GONE);
        if ((pingan.getPhone() != null) && (pingan.getPhone().length()>0)){
            mLayoutPhone.setVisibility(View.VISIBLE);
        } else{
            mLayoutPhone.setVisibility(View.GONE);
        }
    }

    /**
     * Not-applied state: shows the action2 button and tip and locks all inputs; policy, id and
     * warning visibility is left as a previous call set it.
     */
    @Override
    public void showUnReqInsure(PinganInfoModel pinganModel) {
        setValue(pinganModel);
        mViewInGuarantee.setVisibility(View.GONE);
        mLayoutActionTip1.setVisibility(View.GONE);
        mTvAction1.setVisibility(View.GONE);
        mTvAction2Tip2.setVisibility(View.VISIBLE);
        mTvAction2.setVisibility(View.VISIBLE);
        mTvAction2Tip3.setVisibility(View.GONE);
        mLayoutAction3.setVisibility(View.GONE);
        mEditName.setEnabled(false);
        mLayoutPhone.setVisibility(View.GONE);
        mEditPhoneNumber.setEnabled(false);
        mEditAddress.setEnabled(false);
    }

    @Override
    public void showPageView(Object o) {
    }

}
