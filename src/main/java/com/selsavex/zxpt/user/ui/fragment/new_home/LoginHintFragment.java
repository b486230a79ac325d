package com.selsavex.zxpt.user.ui.fragment.new_home;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.ComplaintEvaluationNavigator;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.fragment.BaseFragment;
import com.selsavex.zxpt.user.ui.widget.toolbar.ToolbarView;

/**
 * Fragment shown to a logged-out user; tapping the hint opens login from the hosting activity.
 */
public class LoginHintFragment extends BaseFragment {
    public static LoginHintFragment getInstance() {
        LoginHintFragment fragment = new LoginHintFragment();
        return fragment;
    }

    @BindView(R.id.toolbar)
    public ToolbarView mToolbarView;


    @Override
    public int getLayoutViewId() {
        return R.layout.fragment_longin_hint;
    }

    @Override
    public void initView(View view) {
        mToolbarView.setTitle(getResources().getString(R.string.toolbar_new_home_container));
        mToolbarView.setVisibility(View.VISIBLE);
    }


    /**
     * Bound through the view binding, which must find tv_hint in the layout.
     */
    @OnClick({R.id.tv_hint})
    public void tvHintOnClick() {
        ComplaintEvaluationNavigator.getInstance().openLogin(getActivity());
    }
}
