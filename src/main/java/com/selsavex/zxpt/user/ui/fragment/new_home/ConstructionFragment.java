package com.selsavex.zxpt.user.ui.fragment.new_home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.selsavex.zixun.BasePresenter2;
import com.selsavex.zixun.ResourceUtils;
import com.selsavex.zixun.ComplaintEvaluationNavigator;
import com.selsavex.zixun.ConstructionView;
import com.selsavex.zixun.ConstructionPresenter;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.model.json.construction.ConstrProjectModel;
import com.selsavex.zxpt.user.model.json.construction.ConstrStageModel;
import com.selsavex.zxpt.user.ui.dialog.ConfirmCancelDialog;
import com.selsavex.zxpt.user.ui.fragment.BaseFragment;
import com.selsavex.zxpt.user.ui.fragment.common.NetworkFragment;
import com.selsavex.zxpt.user.ui.fragment.construction.ConstrStageFragment;
import com.selsavex.zxpt.user.ui.view.construction.VerticalTabView;
import com.selsavex.zxpt.user.ui.widget.toolbar.ToolbarView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows construction stages as vertical tabs, one ConstrStageFragment per stage, with exactly one
 * stage shown at a time.
 */
public class ConstructionFragment extends NetworkFragment implements ConstructionView,
        VerticalTabView.OnTabClickListener, ConstrStageFragment.ChangeNextFragmentListener {
    @BindView(R.id.toolbar)
    public ToolbarView mToolbarView;
    @BindView(R.id.vertical_tab_view)
    public VerticalTabView mVerticalTabView;
    private ConstructionPresenter mPresenter;

    private String mCustomerId;

    private ConstrProjectModel mProjectModel;
    private List<ConstrStageFragment> mFragmentList = new ArrayList<>();
    private BaseFragment mCurrentFragment;

    public static ConstructionFragment getInstance(String customerId) {
        ConstructionFragment fragment = new ConstructionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent.extra.CUSTOMER_ID", customerId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initArgumentsData(Bundle savedInstanceState) {
        super.initArgumentsData(savedInstanceState);
        // Reads the same key that getInstance writes; a null or empty id leaves the toolbar
        // without a back arrow.
        mCustomerId = savedInstanceState.getString("intent.extra.CUSTOMER_ID");
    }

    @Override
    public void initData(Intent savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void onResumeSetCurrentPageName() {
    }

    @Override
    public void onPauseSetPrePageName() {
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.fragment_construction;
    }

    @Override
    public boolean isOpenUmengPageStatistics() {
        return true;
    }

    @Override
    public BasePresenter2 createPresenter() {
        // The presenter is initialised with mCustomerId, so initArgumentsData must have run before
        // this.
        mPresenter = new ConstructionPresenter();
        mPresenter.init(mCustomerId);
        return mPresenter;
    }

    @Override
    public void initView(View view) {
        mToolbarView.setTitle(ResourceUtils.getString(R.string.toolbar_construction_progress));
        mToolbarView.setVisibility(View.VISIBLE);

        mToolbarView.setRightRes(R.drawable.toolbar_share);
        mToolbarView.setOnToolbarRightClickListener(new ToolbarView.OnToolbarRightClickListener() {
            @Override
            public void onToolbarRightClick() {
                ComplaintEvaluationNavigator.getInstance().shareConstruction(getActivity(), mCustomerId);
            }
        });

        // A back arrow appears only when a customer id was passed.
        if (!TextUtils.isEmpty(mCustomerId)) {
            mToolbarView.setLeftRes(R.drawable.toolbar_arrow_left);
            mToolbarView.setOnToolbarLeftClickListener(new ToolbarView.OnToolbarLeftClickListener() {
                @Override
                public void onToolbarLeftClick() {
                    finishActivity();
                }
            });
        }
        mVerticalTabView.setOnTabClickListener(this);

        // Needs mPresenter set by createPresenter; the project result arrives in
        // showConstrProjcet.
        mPresenter.loadProject();
        mPresenter.checkLogin();
    }

    @Override
    public void showNoLoginGuideDialog() {
        ConfirmCancelDialog dialog = ConfirmCancelDialog.newInstance(
                ResourceUtils.getString(R.string.dialog_constr_no_login),
                ResourceUtils.getString(R.string.dialog_constr_no_login_confirm),
                ResourceUtils.getString(R.string.dialog_constr_no_login_cancel));

        dialog.setOnConfirmCancelClickListener(new ConfirmCancelDialog.OnConfirmCancelClickListener() {
            @Override
            public void onClickDialogConfirm() {
                ComplaintEvaluationNavigator.getInstance().openLoginTip(getContext(),
                        ResourceUtils.getString(R.string.login_title_construction_no_login_dialog));
            }

            @Override
            public void onClickDialogCancel() {

            }
        });

        showDialog(dialog);
    }

    @Override
    public void showConstrProjcet(ConstrProjectModel projectModel, boolean isBottom) {
        mProjectModel = projectModel;
        if (mProjectModel.getStageList() != null && mProjectModel.getStageList().size() > 0) {
            // Tabs and fragments are cleared together so tab index i always matches mFragmentList
            // index i.
            mVerticalTabView.clear();
            mFragmentList.clear();

            // Falls back to the first stage when no stage id equals the project's current stage
            // id; with duplicate ids the last match wins.
            int currentIndex = 0;
            for (int index = 0; index < mProjectModel.getStageList().size(); index++) {
                ConstrStageModel stageModel = (ConstrStageModel) mProjectModel.getStageList().get(index);
                stageModel.setSelectedIcon(getSelectedIcon(index));
                stageModel.setUnselectedIcon(getUnselectedIcon(index));

                if (stageModel.getId() == mProjectModel.getCurrentStageId()) {
                    currentIndex = index;
                }
                mVerticalTabView.add(stageModel);

                ConstrStageFragment fragment = ConstrStageFragment.getInstance(
                        mProjectModel.getId(), stageModel.getId(),
                        stageModel.getName(), mProjectModel.isSignContract(), mCustomerId);
                fragment.setChangeNextFragmentListener(this);
                mFragmentList.add(fragment);
            }
            setCurrentIndex(currentIndex);
        }
    }

    /**
     * Indexes 1 to 6 get their own icon; 0 and any index past 6 reuse the first icon, so a seventh
     * stage (index 6) still has its own but an eighth (index 7) shares index 0's.
     */
    private int getSelectedIcon(int index) {
        int iconRes = R.drawable.constr_selected_0;
        switch (index) {
            case 1:
                iconRes = R.drawable.constr_selected_1;
                break;
            case 2:
                iconRes = R.drawable.constr_selected_2;
                break;
            case 3:
                iconRes = R.drawable.constr_selected_3;
                break;
            case 4:
                iconRes = R.drawable.constr_selected_4;
                break;
            case 5:
                iconRes = R.drawable.constr_selected_5;
                break;
            case 6:
                iconRes = R.drawable.constr_selected_6;
                break;
        }
        return iconRes;
    }

    private int getUnselectedIcon(int index) {
        int iconRes = R.drawable.constr_unselected_0;
        switch (index) {
            case 1:
                iconRes = R.drawable.constr_unselected_1;
                break;
            case 2:
                iconRes = R.drawable.constr_unselected_2;
                break;
            case 3:
                iconRes = R.drawable.constr_unselected_3;
                break;
            case 4:
                iconRes = R.drawable.constr_unselected_4;
                break;
            case 5:
                iconRes = R.drawable.constr_unselected_5;
                break;
            case 6:
                iconRes = R.drawable.constr_unselected_6;
                break;
        }
        return iconRes;
    }

    /**
     * The index must be valid for both the stage list and mFragmentList, which hold the same
     * number of items after showConstrProjcet.
     */
    private void setCurrentIndex(int index) {
        ConstrStageModel stageModel = (ConstrStageModel) mProjectModel.getStageList().get(index);
        // Earlier selected stages are not cleared here.
        stageModel.setSelected(true);

        mVerticalTabView.setSelectedIndex(index);

        ConstrStageFragment fragment = mFragmentList.get(index);
        // mCurrentFragment is null on the first call.
        switchContent(mCurrentFragment, fragment, fragment.getArguments());
        mCurrentFragment = fragment;
    }

    @Override
    public void onTabClick(int index) {
        setCurrentIndex(index);
    }

    /**
     * Advances to the next stage after lastFragment; does nothing for the last stage or for a
     * fragment not in the list (index -1).
     */
    @Override
    public void changeNextFragment(ConstrStageFragment lastFragment) {
        int index = getCurrentIndexByFragment(lastFragment);
        if (index != mFragmentList.size() - 1 && index >= 0) {
            setCurrentIndex(index + 1);
        }
    }

    private int getCurrentIndexByFragment(BaseFragment newFragment) {
        for (int index = 0; index < mFragmentList.size(); index++) {
            // Matched by identity, not equals.
            if (mFragmentList.get(index) == newFragment) {
                return index;
            }
        }

        return -1;
    }
}
