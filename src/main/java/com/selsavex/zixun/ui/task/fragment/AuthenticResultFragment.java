package com.selsavex.zixun.ui.task.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.common.statusbar.StatusBarHelper;
import com.selsavex.core.utils.ScreenUtils;
import com.selsavex.zixun.ui.base.BaseSupportFragment;
import com.selsavex.zixun.ui.task.contract.RuleView;
import com.quavavo.o2o.R;

/**
 * Shows the outcome of an identity check. The screen is chosen by the status value passed to
 * newInstance.
 */
public class AuthenticResultFragment extends BaseSupportFragment {

    @BindView(R.id.view)
    View mStatusBarView;

    @BindView(R.id.image_view)
    ImageView mStatusIv;

    @BindView(R.id.text_view1)
    TextView  mStatusTv;

    @BindView(R.id.text_view2)
    TextView  mPromptTv;

    @BindView(R.id.bottom_btn)
    TextView  mModifyBtn;

    private RuleView callback;

    private int status;

    private String reason;

    /**
     * Status -1 shows the pending-review screen, 0 the rejected screen with a modify button, and 1
     * the success screen. Any other value leaves the layout's default views unchanged.
     */
    public static AuthenticResultFragment newInstance(int status) {
        AuthenticResultFragment fragment = new AuthenticResultFragment();
        fragment.setArguments(new Bundle());
        fragment.setStatus(status);
        return fragment;
    }

    /**
     * A rejected screen that also shows the reviewer's reason for the rejection.
     */
    public static AuthenticResultFragment newInstanceWithReason(int status, String reason) {
        AuthenticResultFragment fragment = newInstance(status);
        fragment.reason = reason;
        fragment.getArguments().putString("reason", reason);
        return fragment;
    }

    @OnClick(R.id.click_container)
    void back() {
        getActivity().finish();
    }

    public void setStatus(int statusBar) {
        status = statusBar;
        if (getArguments() != null) {
            getArguments().putInt("status", statusBar);
        }
    }

    /**
     * The host activity must implement RuleView. The rejected screen's button reports back through
     * it, and any other host fails here with ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            callback = (RuleView) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().getPackageName() + "must implement AuthenticOptCallBack");
        }
    }

    @Override
    protected void initViews() {
        if (getArguments() != null) {
            status = getArguments().getInt("status", status);
            reason = getArguments().getString("reason", reason);
        }
        // On KitKat and later, a placeholder view is sized to the status bar height. This keeps
        // the content below the translucent status bar that is set at the end of this method.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            mStatusBarView = findView(R.id.view);
            mStatusBarView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams lp = mStatusBarView.getLayoutParams();
            lp.height = ScreenUtils.getStatusBarHeight(getContext());
            mStatusBarView.setLayoutParams(lp);
        }

        if (status == -1) {
            mStatusIv.setImageResource(R.drawable.icon_auditing);
            mStatusTv.setText("提交成功，请等待管理员审核！");
            mPromptTv.setText("预计2~3个工作日审核完毕，审核结果会短信通知到您注册的手机上");
            mPromptTv.setVisibility(View.VISIBLE);
        } else if (status == 0) {
            mStatusIv.setImageResource(R.drawable.icon_audit_failed);
            mStatusTv.setText("抱歉，你的信息未通过审核");
            if (!TextUtils.isEmpty(reason)) {
                mPromptTv.setText(reason);
                mPromptTv.setVisibility(View.VISIBLE);
            }
            mModifyBtn.setVisibility(View.VISIBLE);
            // Only the rejected state shows this button. It lets the host reopen the form.
            mModifyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onFailure();
                }
            });
        } else if (status == 1) {
            mStatusIv.setImageResource(R.drawable.icon_audit_success);
            mStatusTv.setText("恭喜，您的身份信息验证成功");
        }
        StatusBarHelper.setTranslucent(getActivity());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_authentic_result;
    }
}
