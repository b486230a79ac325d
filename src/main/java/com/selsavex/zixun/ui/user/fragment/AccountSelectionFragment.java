package com.selsavex.zixun.ui.user.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.model.account.AccountEntity;
import com.selsavex.zixun.ui.base.BaseSupportFragment;
import com.selsavex.zixun.util.AlertDialogHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quavavo.o2o.R;

/**
 * Shows one account's stats and asks the user to confirm binding it to the phone number.
 */
public class AccountSelectionFragment extends BaseSupportFragment {
    @BindView(R.id.text_view)
    TextView mPrompt;
    @BindView(R.id.text_view1)
    TextView mNickName;
    @BindView(R.id.text_view2)
    TextView NoteCount;
    @BindView(R.id.text_view3)
    TextView FansCount;
    @BindView(R.id.text_view4)
    TextView CoinCount;
    @BindView(R.id.text_view5)
    TextView Balance;
    private OnConfirmClickListener confirmListener;

    private AccountEntity account;

    /**
     * The account travels in the arguments Bundle, so a fragment the system recreates gets it
     * back.
     */
    public static AccountSelectionFragment newInstance(AccountEntity account){
        AccountSelectionFragment fragment=new AccountSelectionFragment();
        Bundle args=new Bundle();
        args.putParcelable("account",account);
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.bottom_btn)
    void confirm(){
        // Throws if account is null.
        String s= String.format("绑定成功后，您将只能登录%s的账号，是否继续?",account.getNickName());
        AlertDialogHelper.showTwoButtonDialog(getContext(), "温馨提示", s,
                "继续", "取消",
                new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The shared dialog is dismissed before the listener runs.
                AlertDialogHelper.getDialog().dismiss();
                // Null only if onAttach has not run yet; onAttach itself fails when the host lacks
                // the interface.
                if(confirmListener!=null){
                    confirmListener.onConfirm(account);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                AlertDialogHelper.getDialog().dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        },false);
        // Must run after showTwoButtonDialog, since getDialog() returns the dialog that call
        // created.
        AlertDialogHelper.getDialog().getPositiveButton().setTextColor(ContextCompat.getColor(getContext(),R.color.color_fe2b2b));
    }


    @Override
    protected void initViews() {

    }

    public void setAccount(AccountEntity account) {
        this.account = account;
    }

    public interface OnConfirmClickListener{
        void onConfirm(AccountEntity account);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity has to implement OnConfirmClickListener.
            confirmListener= (OnConfirmClickListener) context;
        } catch (ClassCastException e) {
            // There is no space before "must", so the message runs into the package name.
            throw new ClassCastException(context.getPackageName()+"must implement OnConfirmClickListener");
        }
    }

    @Override
    protected void initData() {
        setAccount(getArguments().getParcelable("account"));
        // Without an account the labels keep their layout text.
        if(account !=null){
            mPrompt.setText(String.format("将%s账号与手机号码相绑定",account.getNickName()));
            mNickName.setText(account.getNickName());
            NoteCount.setText(String.valueOf(account.getNoteCount()));
            FansCount.setText(String.valueOf(account.getFansCount()));
            CoinCount.setText(String.valueOf(account.getCoinCount()));
            Balance.setText(String.valueOf(account.getFreeCash()));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account_selection;
    }
}
