package com.selsavex.zxpt.user.ui.fragment.wallet;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.BasePresenter2;
import com.selsavex.zixun.ClipboardUtils;
import com.selsavex.zixun.ToastUtils3;
import com.selsavex.zixun.WalletPresenter;
import com.selsavex.zixun.WalletView;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.R2;
import com.selsavex.zxpt.user.model.json.wallet.WalletAccountModel;
import com.selsavex.zxpt.user.model.json.wallet.WalletBlanceModel;
import com.selsavex.zxpt.user.ui.fragment.common.PageNetworkFragment;
import com.library.quick.activity.pay_account_recorder.PayAccountRecordActivity;
import com.library.quick.activity.pay_support.PaySupportActivity;

/**
 * Shows the wallet balance and the transfer account details, with copy actions for the account
 * number and the transfer note.
 */
public class WalletFragment extends PageNetworkFragment implements WalletView {
    @BindView(R2.id.tv_blance)
    public TextView mTvBlance;
    @BindView(R2.id.tv_bank_name)
    public TextView mTvBankName;
    @BindView(R2.id.tv_bank_address)
    public TextView mTvBankAddress;
    @BindView(R2.id.tv_account_name)
    public TextView mTvAccountName;
    @BindView(R2.id.tv_account_number)
    public TextView mTvAccountNumber;
    @BindView(R2.id.tv_extension)
    public TextView mTvExtension;
    @BindView(R2.id.tv_extension_tip)
    public TextView mTvExtensionTip;
    @BindView(R2.id.ll_account_info)
    public LinearLayout mLlAccountInfo;
    @BindView(R2.id.tv_action_refresh_blance)
    public TextView mTvRefreshBlance;
    @BindView(R2.id.rl_pay_record)
    public RelativeLayout mRlPayRecord;
    @BindView(R2.id.account_copy)
    public ImageView mAccountCopy;
    @BindView(R2.id.comment_copy)
    public ImageView mCommentCopy;

    public WalletPresenter mPresenter;
    private WalletAccountModel mModel;

    public static WalletFragment getInstance() {
        return new WalletFragment();
    }

    /**
     * One handler covers five views and tells them apart by id. Any id added here also needs a
     * branch below.
     */
    @OnClick({R2.id.tv_action_refresh_blance,R2.id.tv_pay_support,
            R2.id.rl_pay_record,R2.id.account_copy, R2.id.comment_copy})
    public void btnOnclick(View view) {
        if (view.getId() == R.id.tv_action_refresh_blance) {
            mPresenter.refreshBalance();
        } else if (view.getId() == R.id.tv_pay_support) {
            PaySupportActivity.start(getActivity());
        } else if (view.getId() == R.id.rl_pay_record) {
            PayAccountRecordActivity.start(getActivity());
        } else if (view.getId() == R.id.account_copy) {
            // Copy does nothing until showAccountInfo has stored the model.
            if (mModel != null) {
                ClipboardUtils.INSTANCE.copy(getContext(), mModel.getAccountTo());
                ToastUtils3.show("已复制成功");
            }
        } else if(view.getId() == R.id.comment_copy) {
            if (mModel != null) {
                ClipboardUtils.INSTANCE.copy(getContext(), mModel.getCgb_extension());
                ToastUtils3.show("已复制成功");
            }
        }
    }

    @Override
    public BasePresenter2 createPresenter() {
        mPresenter = new WalletPresenter();
        return mPresenter;
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.fragment_wallet;
    }

    @Override
    public void initView(View mView) {

    }
    @Override
    public void showPageView(Object object) {
    }
    @Override
    public void showWalletBlance(WalletBlanceModel model) {
        String balance = model.getAmount();
        // A non-empty amount that is not a number makes parseFloat throw.
        if (!TextUtils.isEmpty(balance)) {
            // Zero or negative amounts are shown as "0.00". A positive amount keeps its original
            // text, so "12.5" stays "12.5" and is not formatted.
            mTvBlance.setText(Float.parseFloat(balance) <= 0 ? "0.00" : balance);
        }else {
            mTvBlance.setText("0.00");
        }
    }

    @Override
    public void hiddenRefreshBlance(boolean isWaitPayDeposit) {
        if(isWaitPayDeposit) {
            mTvRefreshBlance.setVisibility(View.GONE);
        } else {
            mTvRefreshBlance.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This public method is not an override and is called from outside the fragment.
     */
    public void hiddenAccountInfo() {
        mLlAccountInfo.setVisibility(View.GONE);
    }

    @Override
    public void showAccountInfo(WalletAccountModel accountModel) {
        // Stored for the copy buttons, so copying uses the latest account shown.
        mModel = accountModel;
        mLlAccountInfo.setVisibility(View.VISIBLE);
        // An empty field still shows its label, with nothing after it.
        mTvBankName.setText(!TextUtils.isEmpty(accountModel.getBankName()) ? "开户银行：" + accountModel.getBankName() : "开户银行：");
        mTvBankAddress.setText(!TextUtils.isEmpty(accountModel.getBranchName()) ? "开户支行：" + accountModel.getBranchName() : "开户支行：");
        mTvAccountName.setText(!TextUtils.isEmpty(accountModel.getAccountName()) ? "账户名称：" + accountModel.getAccountName() : "账户名称：");
        mTvAccountNumber.setText(!TextUtils.isEmpty(accountModel.getAccountTo()) ? "收款账户：" + accountModel.getAccountTo() : "收款账户：");
        // With no transfer note, the note text, its tip and its copy button are all hidden
        // together.
        if (TextUtils.isEmpty(accountModel.getCgb_extension())) {
            mTvExtension.setVisibility(View.GONE);
            mTvExtensionTip.setVisibility(View.GONE);
            mCommentCopy.setVisibility(View.GONE);
        } else {
            mTvExtensionTip.setVisibility(View.VISIBLE);
            mCommentCopy.setVisibility(View.VISIBLE);

            mTvExtension.setVisibility(View.VISIBLE);
            mTvExtension.setText("转账附言：" + accountModel.getCgb_extension());
        }
    }

    @Override
    public void hiddenCheckAccount(boolean isCheckAccount) {
    }
}
