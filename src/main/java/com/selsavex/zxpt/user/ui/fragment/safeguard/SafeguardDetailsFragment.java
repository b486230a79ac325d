package com.selsavex.zxpt.user.ui.fragment.safeguard;

import android.view.View;
import android.widget.TextView;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.selsavex.zixun.BasePresenter2;
import com.selsavex.zixun.ResourceUtils;
import com.selsavex.zixun.SafeguardDetailsPresenter;
import com.selsavex.zixun.SafeguardDetailsView;
import com.selsavex.zixun.UserManager2;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.model.json.safeguard.SafeguardDetailsModel;
import com.selsavex.zxpt.user.ui.dialog.ConfirmDialogFragment;
import com.selsavex.zxpt.user.ui.fragment.common.SwipeRefreshFragment;
import com.selsavex.zxpt.user.ui.view.safeguard.SafeguardDetailsBindView;
import com.selsavex.zxpt.user.ui.view.safeguard.SafeguardDetailsUnbindView;

/**
 * Detail screen that switches between an unbound and a bound layout; the presenter decides which
 * one is shown by calling showBindView or showUnbindView.
 */
@Instrumented
public class SafeguardDetailsFragment extends SwipeRefreshFragment implements View.OnClickListener,
        SafeguardDetailsUnbindView.OnBindViewClickListener, SafeguardDetailsView {

    private SafeguardDetailsUnbindView mUnbindView;
    private SafeguardDetailsBindView mBindView;
    private TextView mTvCode;
    private SafeguardDetailsPresenter mPresenter;

    public static SafeguardDetailsFragment getInstance() {
        return new SafeguardDetailsFragment();
    }

    @Override
    public BasePresenter2 createPresenter() {
        // The presenter is kept in a typed field as well as returned, so click handlers can call
        // its methods directly.
        mPresenter = new SafeguardDetailsPresenter();
        return mPresenter;
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.fragment_safeguard_details;
    }

    @Override
    public void initView(View view) {
        mUnbindView = view.findViewById(R.id.layout_unbind);
        mUnbindView.setOnBindViewClickListener(this);

        mBindView = view.findViewById(R.id.layout_bind);
        TextView tvPhone = view.findViewById(R.id.tv_phone_number);
        mTvCode = view.findViewById(R.id.tv_safeguard_code);

        tvPhone.setOnClickListener(this);
        view.findViewById(R.id.iv_nav_to_decorate_security).setOnClickListener(this);
        view.findViewById(R.id.rl_connect_steward).setOnClickListener(this);
    }

    @Override
    public void onBindViewClick() {
        // Called by the unbind layout's bind action; the result arrives later through showBindView
        // or showConfirmDialog.
        mPresenter.submitBind();
    }

    @Override
    public void onClick(View view) {
        // Every path must reach onClickEventEnd, so no branch returns early.
        MethodInfo.onClickEventEnter(view, SafeguardDetailsFragment.class);
        if (view.getId() == R.id.iv_nav_to_decorate_security) {
            mPresenter.openDecorateSecurity();

        } else if (view.getId() == R.id.rl_connect_steward) {
            mPresenter.connectSteward();

        } else if (view.getId() == R.id.tv_phone_number) {
            mPresenter.callPhone();
        }
        MethodInfo.onClickEventEnd();
    }

    @Override
    public void showBindView(long expiryDate) {
        mUnbindView.setVisibility(View.GONE);
        mBindView.setExpiryDate(expiryDate);
        // Assumes a logged-in user; a null user here would throw.
        mBindView.setPhoneNumber(UserManager2.getInstance().getUser().getPhone());
        mBindView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showConfirmDialog() {
        showDialog(ConfirmDialogFragment.newInstance(
                ResourceUtils.getString(R.string.toast_bind_success),
                ResourceUtils.getString(R.string.safeguard_dialog_content),
                R.drawable.dialog_success));
    }

    @Override
    public void showPageView(Object o) {
        // The cast fails if the presenter passes anything other than SafeguardDetailsModel.
        SafeguardDetailsModel mModel = (SafeguardDetailsModel) o;
        mTvCode.setText(ResourceUtils.getString(R.string.safeguard_details_code, mModel.getCode()));
        // The expiry date is handed to the presenter before loadStatus and startCountdown, which
        // come after it and may rely on it.
        mPresenter.updateExpiryDate(mModel.getExpiryDate());
        mPresenter.loadStatus();
        mPresenter.startCountdown();
    }

    @Override
    public void showSafeguardCreatedDialog() {
        showDialog(ConfirmDialogFragment.newInstance(
                ResourceUtils.getString(R.string.dialog_safeguard_created_title),
                ResourceUtils.getString(R.string.dialog_safeguard_created_message),
                R.drawable.dialog_ic_save));
    }

    @Override
    public void showUnbindView() {
        mBindView.setVisibility(View.GONE);
        mUnbindView.setVisibility(View.VISIBLE);
    }
}
