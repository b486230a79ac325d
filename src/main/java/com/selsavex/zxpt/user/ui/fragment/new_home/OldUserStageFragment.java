package com.selsavex.zxpt.user.ui.fragment.new_home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.selsavex.zixun.BasePresenter2;
import androidx.fragment.app.FragmentTransaction;
import com.selsavex.zixun.OldUserStagePresenter;
import com.selsavex.zixun.OldUserStageView;
import com.selsavex.zixun.StageRefreshEvent;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.R2;
import com.selsavex.zxpt.user.model.json.new_home.CustomerTypeModel;
import com.selsavex.zxpt.user.model.json.new_home.ProjectInfoParamater;
import com.selsavex.zxpt.user.model.json.new_home.old_user.ProjectStagesModel;
import com.selsavex.zxpt.user.ui.activity.new_home.GdLiveVideoActivity;
import com.selsavex.zxpt.user.ui.fragment.common.PageNetworkFragment;
import com.selsavex.zxpt.user.ui.widget.viewpager.CustomFragmentPagerAdapter;
import com.selsavex.zxpt.user.ui.widget.viewpager.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one tab per project stage. Pages are rebuilt from each ProjectStagesModel the presenter
 * delivers.
 */
public class OldUserStageFragment extends PageNetworkFragment implements OldUserStageView {

    @BindView(R2.id.viewpager)
    public CustomViewPager mViewPager;
    @BindView(R2.id.viewpager_indicator)
    public TabLayout mPageIndicator;

    private OldUserStagePresenter mPresenter;
    public CustomerTypeModel.Project mCurrentProject;
    public String mPayStageId;
    public ProjectStagesModel mProjectStages;
    private List<Fragment> mFragmentList;
    private List<ProjectInfoParamater> mInfoParamaterList;

    /**
     * The project must be non-null, because initArgumentsData reads its customer id right away. An
     * empty or unknown payStageId falls back to the project's current stage.
     */
    public static OldUserStageFragment getInstance(CustomerTypeModel.Project currentProject, String payStageId) {
        OldUserStageFragment fragment = new OldUserStageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent.extra.PROJECT_INFO", currentProject);
        bundle.putString("intent.extra.PAY_STAGE_ID", payStageId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BasePresenter2 createPresenter() {
        // The presenter is created in initArgumentsData, so this returns null if called before the
        // arguments have been read.
        return mPresenter;
    }

    @Override
    public void dealRxBusEvent(Object event) {
        super.dealRxBusEvent(event);

        // A full refresh reloads through the presenter, which rebuilds every page in showPageView.
        // A partial refresh asks each existing stage page to reload itself, and does nothing
        // before the first load.
        if (event instanceof StageRefreshEvent) {
            if (((StageRefreshEvent) event).isRefreshAll()) {
                mPresenter.load();
            } else if (mFragmentList != null && !mFragmentList.isEmpty()) {
                Fragment fragment;
                for (int i = 0; i < mFragmentList.size(); i++) {
                    fragment = mFragmentList.get(i);
                    if (fragment instanceof OldUserInfo4StageFragment) {
                        ((OldUserInfo4StageFragment) fragment).onRefreshStage();
                    }
                }
            }
        }
    }

    @Override
    public void dismissLoadingDialogOnChild() {
        dismissRequestDialog();
    }

    public String getCurrentStageId() {
        if (mViewPager != null && mInfoParamaterList != null && !mInfoParamaterList.isEmpty()) {
            // The pager position indexes this list directly. This holds because showPageView adds
            // one entry per page, in page order.
            ProjectInfoParamater paramater = mInfoParamaterList.get(mViewPager.getCurrentItem());
            if (paramater != null) {
                return paramater.getStageId();
            }
        }
        // Fallback when the view or the stage list is not ready yet, or the list is empty.
        return "refresh_all_stage_p";
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.fragment_old_user_stage;
    }

    public boolean haveSupervision() {
        // True only for that exact construction type text. False while stages have not loaded.
        return mProjectStages != null && "升级监理服务合同".equals(mProjectStages.getConstruction_type());
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void initArgumentsData(Bundle argument) {
        super.initArgumentsData(argument);

        mCurrentProject = (CustomerTypeModel.Project) argument.getSerializable("intent.extra.PROJECT_INFO");
        mPayStageId = argument.getString("intent.extra.PAY_STAGE_ID");
        mPresenter = new OldUserStagePresenter();
        // The customer id is fixed here, so all later loads use this project's customer.
        mPresenter.setCustomerId(mCurrentProject.getCustomerId());
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void showLoadingDialogOnChild() {
        showRequestDialog("加载中", false);
    }

    @Override
    public void showPageView(Object object) {
        ProjectStagesModel projectStages = (ProjectStagesModel) object;
        mProjectStages = projectStages;

        mFragmentList = new ArrayList<>();
        mFragmentList.clear();
        List<String> titleNames = new ArrayList<>();
        ProjectInfoParamater paramater;
        int currentIndex = 0;
        int payStageIndex = -1;
        int index = 0;
        mInfoParamaterList = new ArrayList<>();
        // Builds the fragment, parameter and title lists in step. For stages A, B, C with current
        // stage B and pay stage C, currentIndex is 1 and payStageIndex is 2. A current id that
        // matches no stage leaves currentIndex at 0.
        for (ProjectStagesModel.ProjectStage projectStage : projectStages.getStageList()) {
            if (projectStages.getCurrentStageId().equals(projectStage.getStageId())) {
                currentIndex = index;
            }
            if (!TextUtils.isEmpty(mPayStageId) && projectStage.getStageId().equals(mPayStageId)) {
                payStageIndex = index;
            }
            index += 1;
            paramater = new ProjectInfoParamater();
            paramater.setCustomerId(mCurrentProject.getCustomerId());
            paramater.setStageId(projectStage.getStageId());
            paramater.setStageName(projectStage.getStageName());
            mInfoParamaterList.add(paramater);
            // The fragment gets the same parameter object that was stored for getCurrentStageId.
            mFragmentList.add(OldUserInfo4StageFragment.getInstance(paramater, mCurrentProject.getHouseAddress()));
            titleNames.add(projectStage.getStageName());
        }

        CustomFragmentPagerAdapter adapter = new CustomFragmentPagerAdapter(getCurrentFragmentManager(), mFragmentList, titleNames);
        mViewPager.setAdapter(adapter);

        // Runs after setAdapter, so the tabs take the adapter's titles.
        mPageIndicator.setupWithViewPager(mViewPager);
        // The site camera's live video, when the project has one.
        View live = mMainView.findViewById(R.id.iv_gdlive);
        live.setVisibility(projectStages.openVideo && !TextUtils.isEmpty(projectStages.serialNumber) ? View.VISIBLE : View.GONE);
        live.setOnClickListener(v -> startActivity(GdLiveVideoActivity.getCallingIntent(getContext(),
                mCurrentProject.getCustomerId(), projectStages.serialNumber)));
        // 如果stage id为空，或者不在提供的阶段id里面，就设置成当前阶段id的index
        if (TextUtils.isEmpty(mPayStageId) || payStageIndex <= -1) {
            mViewPager.setCurrentItem(currentIndex);
        } else {
            mViewPager.setCurrentItem(payStageIndex);
        }
    }

    private void cleanViewPages(List<Fragment> fragmentList){
        if (fragmentList != null && !fragmentList.isEmpty()) {
            FragmentTransaction transaction = getCurrentFragmentManager().beginTransaction();
            for (Fragment fragment : fragmentList) {
                transaction.remove(fragment);
            }
            transaction.commit();
        }
    }
}
