/*
 * Lets the user type a new password and sends it through the account API with the user id, SMS
 * password and flow taken from the fragment's arguments. The back arrow and the submit button
 * share one click handler. A result that succeeds at both the transport and business level moves
 * the host to the user centre; any other result shows the server's message or the response code.
 */
package com.selsavex.zixun.fragment.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selsavex.common.qopenengine.QOpenResult;
import com.selsavex.core.utils.ToastUtils;
import com.selsavex.zixun.activity.UserActivity;
import com.selsavex.zixun.fragment.base.BaseFragment;
import com.selsavex.zixun.util.ApiClient;
import com.selsavex.zixun.wxapi.ClearEditText;
import com.quavavo.o2o.R;

/**
 * Sets the account's new password after the password the SMS gave was accepted; the page's
 * arguments (see {@link #newInstance}) name the user, that password and the flow.
 */
public class NewPasswordFragment extends BaseFragment implements View.OnClickListener {

    private ClearEditText passwordInput;

    /** The page's arguments: the user, the SMS password and the flow ("1": a forgotten password). */
    public static Bundle newInstance(String userId, String code, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", userId);
        bundle.putString("code", code);
        bundle.putString("type", type);
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_new_password, container, false);
        initHeader(rootView);
        titleView.setText("设置新密码");
        leftImage.setOnClickListener(this);
        passwordInput = rootView.findViewById(R.id.new_password);
        rootView.findViewById(R.id.submit_btn).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Any click that is not on the back arrow is taken as submit.
        if (v.getId() == R.id.heade_left_img) {
            getActivity().onBackPressed();
            return;
        }
        String password = passwordInput.getText().toString();
        // Passwords shorter than six characters are refused here, before any request is made.
        if (password.length() < 6) {
            ToastUtils.show("密码至少6位");
            return;
        }
        // The arguments must be the bundle built by newInstance; its three keys are passed on
        // unchanged.
        Bundle args = getArguments();
        ApiClient.UserApi.resetPassword(args.getString("user_id"), args.getString("code"), password,
                args.getString("type"), new ApiClient.Callback2<String>() {
                    @Override
                    public void onResult(QOpenResult<String> result) {
                        // Both levels must succeed, and businessResult may be null even when the
                        // call itself succeeded.
                        if (result.isSuccess() && result.businessResult != null && result.businessResult.isSuccess()) {
                            ToastUtils.show("新密码设置成功");
                            // The reply can arrive after the fragment has left its activity, and
                            // the host must be a UserActivity for the switch.
                            if (getActivity() != null) {
                                ((UserActivity) getActivity()).switchPage(UserActivity.SingType.USER_CENTER, null);
                            }
                        } else {
                            String msg = result.businessResult == null ? null : result.businessResult.msg;
                            // With no server message, the toast falls back to a fixed failure text
                            // with the response code appended.
                            ToastUtils.show(TextUtils.isEmpty(msg) ? "设置密码失败 (" + result.responseCode + ")" : msg);
                        }
                    }
                });
    }
}
