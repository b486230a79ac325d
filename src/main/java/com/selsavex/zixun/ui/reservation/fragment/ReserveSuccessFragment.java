package com.selsavex.zixun.ui.reservation.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.ui.base.BaseSupportFragment;
import com.selsavex.zixun.ui.router.UrlRouter;
import com.quavavo.o2o.R;

public class ReserveSuccessFragment extends BaseSupportFragment {

    private static final String EXTRA_URL = "extra_url";

    @BindView(R.id.text_view)
    TextView mTextView;

    private String mUrl;

    public static ReserveSuccessFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        ReserveSuccessFragment fragment = new ReserveSuccessFragment();
        bundle.putString(EXTRA_URL, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Defaults to empty, which makes the button do nothing when no URL was given.
        mUrl = getArguments().getString(EXTRA_URL, "");
    }

    @OnClick(R.id.bottom_btn)
    void drawLottery() {
        // With no URL the button does nothing and the activity stays open.
        if (!TextUtils.isEmpty(mUrl)) {
            UrlRouter.openUrl(getContext(), mUrl);
            // Finishes the host activity after opening the link, so the flow does not return here.
            getActivity().finish();
        }
    }

    @Override
    protected void initViews() {
        mTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_success, 0, 0);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reserve_success;
    }
}
