package com.selsavex.zixun.ui.task;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.ui.base.BaseDialogFragment;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;
import com.selsavex.zixun.widget.listener.NoDoubleClickListener;
import com.quavavo.o2o.R;

public class SignInByLoginDialogFragment extends BaseDialogFragment {

    @BindView(R.id.text_view)
    View mSignInView;

    public static SignInByLoginDialogFragment newInstance() {
        return new SignInByLoginDialogFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is sized in onStart because the dialog and its window exist by then. It gets
        // a 0.4 dim, a fixed width from dp245, and a height that wraps the content.
        final Window window = getDialog().getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.4f;
        lp.width = (int) getResources().getDimension(R.dimen.dp245);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // A transparent background lets the layout's own background show instead of the default
        // dialog window background.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(lp);
    }

    @Override
    protected void initViews() {
        // The sign-in view is forced visible whatever the layout sets. Tapping it calls dismiss()
        // first, then opens the phone login screen.
        mSignInView.setVisibility(View.VISIBLE);
        mSignInView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                SignInByLoginDialogFragment.this.dismiss();
                SignInByLoginDialogFragment.this.startActivity(LoginByPhoneActivity.createIntent(SignInByLoginDialogFragment.this.getContext()));
            }
        });
    }

    @OnClick(R.id.icon_close)
    void close() {
        dismiss();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sign_in_dialog_by_login;
    }
}
