package com.selsavex.zxpt.user.ui.fragment.complain;

import android.view.View;

import butterknife.OnClick;

import com.selsavex.zixun.ComplaintEvaluationNavigator;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.fragment.BaseFragment;

/**
 * A single button that opens the complaint page with an empty string as its argument.
 */
@Deprecated
public class MyComplaintBtnFragment extends BaseFragment {

    public static MyComplaintBtnFragment getInstance() {
        return new MyComplaintBtnFragment();
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.fragment_btn_my_complaint;
    }

    @Override
    public void initView(View view) {
    }

    @OnClick(R.id.tv_complaint)
    public void btnComplaintClick() {
        // The empty string is passed as is; nothing in this class supplies a customer id.
        ComplaintEvaluationNavigator.getInstance().openComplaintPage(getActivity(), "");
    }
}
