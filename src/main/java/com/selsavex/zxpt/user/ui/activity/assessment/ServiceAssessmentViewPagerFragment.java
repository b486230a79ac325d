package com.selsavex.zxpt.user.ui.activity.assessment;

import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.selsavex.zixun.ResourceUtils;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.fragment.BaseFragment;
import com.selsavex.zxpt.user.ui.widget.viewpager.CustomFragmentPagerAdapter;
import com.selsavex.zxpt.user.ui.widget.viewpager.CustomViewPager;
import com.selsavex.zxpt.user.ui.widget.viewpager.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Two tabs, each a list fragment from the fragment package given index 0 or 1, not the list class
 * in this package.
 */
public class ServiceAssessmentViewPagerFragment extends BaseFragment {

    @BindView(R.id.viewpager)
    public CustomViewPager mViewPager;

    public static ServiceAssessmentViewPagerFragment getInstance() {
        return new ServiceAssessmentViewPagerFragment();
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.fragment_common_viewpager;
    }

    @Override
    public void initView(View view) {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(com.selsavex.zxpt.user.ui.fragment.assessment.ServiceAssessmentListFragment.getInstance(0));
        fragments.add(com.selsavex.zxpt.user.ui.fragment.assessment.ServiceAssessmentListFragment.getInstance(1));
        CustomFragmentPagerAdapter adapter = new CustomFragmentPagerAdapter(getCurrentFragmentManager(), fragments, null);
        mViewPager.setAdapter(adapter);
        ViewPagerIndicator indicator = (ViewPagerIndicator) view.findViewById(R.id.viewpager_indicator);
        // Must match the two fragments and two titles added here; change all three together.
        indicator.setVisibleTabCount(2);
        List<String> titles = new ArrayList<>();
        titles.add(ResourceUtils.getString(R.string.service_assessment_tab_1));
        titles.add(ResourceUtils.getString(R.string.service_assessment_tab_2));
        indicator.setTabItemTitles(titles,null);
        // Starts on the first tab, index 0.
        indicator.setViewPager(this.mViewPager, 0);
    }
}
