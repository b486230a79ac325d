package com.selsavex.zixun.ui.user;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.core.EventBus;
import com.selsavex.zixun.ui.base.BaseSupportFragment;
import com.selsavex.zixun.ui.user.data.PhoneChangedEvent;
import com.quavavo.o2o.R;

public class PhoneChangeStep3Fragment extends BaseSupportFragment {
    String mobile;
    @BindView(R.id.tv_bind_phone)
    TextView tvBindPhone;
    @BindView(R.id.tv_finish)
    TextView tvFinish;

    Handler handler = new Handler();
    int countdown = 3;
    /**
     * Counts down from 3 once a second; when countdown reaches 0 the host activity is finished, so
     * the user leaves about 3 seconds after the screen opens.
     */
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            if (countdown <= 0) {
                // The format string has no placeholder, so countdown is ignored here and the label
                // reads just "完成".
                tvFinish.setText(String.format("完成", countdown));
                if (handler != null) {
                    getActivity().finish();
                }
            } else {
                tvFinish.setText(String.format("完成(%d)", countdown));
            }
            // Reschedules itself unconditionally; only removeCallbacks in onDestroy() stops the loop.
            handler.postDelayed(this, 1000);
            // Decremented after the text is set, so the labels read 3, 2, 1, then 完成.
            countdown--;
        }
    };

    public static PhoneChangeStep3Fragment newInstance(String mobile) {
        PhoneChangeStep3Fragment fragment = new PhoneChangeStep3Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        mobile = getArguments().getString("mobile");
        // Masking keeps the first 3 and everything from index 7 on, so mobile must be at least 7
        // characters or substring throws.
        if (!TextUtils.isEmpty(mobile)) {
            StringBuffer buffer = new StringBuffer()
                    .append("您的当前绑定手机：")
                    .append(mobile.substring(0, 3))
                    .append("****")
                    .append(mobile.substring(7));
            tvBindPhone.setText(buffer.toString());
            // The countdown starts only when a mobile was passed; without one the screen stays
            // open.
            handler.post(countdownTask);
        }

        //完成手机换绑事件
        EventBus.getInstance().post(new PhoneChangedEvent());

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting handler to null after removing the task guards against a second cleanup.
        if (handler != null) {
            handler.removeCallbacks(countdownTask);
            handler = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phone_change_step3;
    }


    @OnClick(R.id.tv_bind_phone)
    public void onViewClicked() {
        getActivity().finish();
    }
}
