package com.selsavex.zxpt.user.ui.fragment.new_home;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.ResourceUtils;
import com.selsavex.zixun.ComplaintEvaluationNavigator;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.fragment.BaseFragment;
import com.selsavex.zxpt.user.ui.widget.toolbar.ToolbarView;

/**
 * Fragment with a toolbar and one action view; tapping the action opens the free design flow from
 * the hosting activity.
 */
public class Apply4FreeDesignFragment extends BaseFragment {
    public static Apply4FreeDesignFragment getInstance() {
        Apply4FreeDesignFragment fragment = new Apply4FreeDesignFragment();
        return fragment;
    }

    @BindView(R.id.toolbar)
    public ToolbarView mToolbar;


    @Override
    public int getLayoutViewId() {
        return R.layout.fragment_apply4free_design;
    }

    @Override
    public void initView(View view) {
        mToolbar.setTitle(ResourceUtils.getString(R.string.toolbar_apply4free_design));
        mToolbar.setVisibility(View.VISIBLE);

    }

    /**
     * Bound by the generated view binding through a debouncing listener, so rapid repeat taps do
     * not open the flow twice.
     */
    @OnClick(R.id.tv_action)
    public void onViewClicked() {
        ComplaintEvaluationNavigator.getInstance().openFreeDesign(getActivity());

    }
}
