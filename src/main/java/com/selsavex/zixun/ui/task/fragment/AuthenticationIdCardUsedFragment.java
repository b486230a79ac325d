package com.selsavex.zixun.ui.task.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.selsavex.zixun.BaseDialogFragment;
import com.selsavex.zixun.ScreenUtils2;
import com.quavavo.o2o.R;

/**
 * Dialog shown when an ID card is already in use, offering to call a hotline or cancel.
 */
public class AuthenticationIdCardUsedFragment extends BaseDialogFragment {

    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_authentication_id_card_used;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog width is 288/360 of the screen width; for example, a 1080 px screen gives 864
        // px.
        params.width = ScreenUtils2.getScreenWidth() * 288 / 360;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.tv_cancel, R.id.tv_apply})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_apply:
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400-000-0000"));
                startActivity(intent);
                dismiss();
                break;
            default:
                break;
        }
    }
}
