package com.selsavex.zixun.ui.qa.fragment;

import android.graphics.Typeface;
import android.util.SparseArray;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import com.selsavex.support.fragment.LazyFragment;
import com.selsavex.zixun.ui.base.BaseSupportFragment;
import com.selsavex.zixun.widget.viewpager.JiaViewPager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@NBSInstrumented
public class QAHomePageFragment extends BaseSupportFragment implements ViewPager.OnPageChangeListener {

    /**
     * Order matters: page index N maps to the radio id at index N, and binarySearch over this
     * array assumes the ids are in ascending order.
     */
    private static int[] tabRadioIds = {R.id.radio_btn1, R.id.radio_btn2, R.id.radio_btn3,
            R.id.radio_btn4, R.id.radio_btn5,};

    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.view_pager)
    JiaViewPager mViewPager;

    private List<TabItem> tabItems;
    private HomePagerAdapter pagerAdapter;
    private int currentPage = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_qa_home_page;
    }

    @Override
    protected void initViews() {
        tabItems = new ArrayList<>();
        // One tab per radio button; the category ids are deliberately not in tab order (tab 2 uses
        // category 3, tab 3 uses category 2).
        for (int i = 0; i < tabRadioIds.length; i++) {
            TabItem item = new TabItem();
            switch (i) {
                case 0:
                    item.setCategoryId(0);
                    item.setTitle("热门回答");
                    break;
                case 1:
                    item.setCategoryId(1);
                    item.setTitle("装修设计");
                    break;
                case 2:
                    item.setCategoryId(3);
                    item.setTitle("建材挑选");
                    break;
                case 3:
                    item.setCategoryId(2);
                    item.setTitle("家具软装");
                    break;
                case 4:
                    item.setCategoryId(4);
                    item.setTitle("家店选购");
                    break;
                default:
                    break;
            }
            tabItems.add(item);
        }

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // currentPage still holds the previous tab here, because onPageSelected updates it
                // only after the check call, so this resets the old button's style.
                RadioButton lastBtn = (RadioButton) radioGroup.findViewById(tabRadioIds[currentPage]);
                lastBtn.setTypeface(null, Typeface.NORMAL);
                lastBtn.setTextSize(12);
                RadioButton radioButton = (RadioButton) radioGroup.findViewById(i);
                radioButton.setTypeface(null, Typeface.BOLD);
                radioButton.setTextSize(15F);
                // If the checked id is not in tabRadioIds, binarySearch returns a negative index.
                mViewPager.setCurrentItem(Arrays.binarySearch(tabRadioIds, i));
            }
        });
        mViewPager.addOnPageChangeListener(this);

        // The adapter is created after the listeners are attached; tabItems must already be filled
        // because getCount reads its size.
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager(), tabItems);
        mViewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        // Checking the radio button fires onCheckedChanged, which calls setCurrentItem with the
        // same page, so the tab style and pager stay in step.
        mRadioGroup.check(tabRadioIds[position]);

        try {
            // The visibility handoff runs only on a real page change; currentPage advances only
            // after both fragments have been notified.
            if (currentPage != position) {
                ((LazyFragment) pagerAdapter.getExistingFragment(currentPage)).onInvisible();
                ((LazyFragment) pagerAdapter.getExistingFragment(position)).onVisible();
                currentPage = position;
            }
        } catch (Exception e) {
            // A null or non-LazyFragment from getExistingFragment lands here, and currentPage is
            // then left unchanged.
            ThrowableExtension.printStackTrace(e);
        }
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Builds one list fragment per TabItem, in the same order as tabRadioIds.
     */
    static class HomePagerAdapter extends FragmentPagerAdapter {

        private final List<TabItem> items;
        private final SparseArray<Fragment> fragmentsByPosition = new SparseArray<>();

        public HomePagerAdapter(FragmentManager fm, List<TabItem> items) {
            super(fm);
            this.items = items;
        }

        @Override
        public Fragment getItem(int i) {
            QAHomeListFragment fragment = QAHomeListFragment.newInstance(items.get(i));
            // Every page except the first is marked for lazy loading as soon as it is created.
            if (i != 0) {
                if (fragment instanceof LazyFragment) {
                    ((LazyFragment) fragment).lazyLoad();
                }
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (item instanceof Fragment) {
                fragmentsByPosition.put(position, (Fragment) item);
            }
            return item;
        }

        /**
         * Looks fragments up by the page index they were instantiated for. Returns null when no
         * page has been instantiated at that index yet.
         */
        public Fragment getExistingFragment(int index) {
            return fragmentsByPosition.get(index);
        }
    }

    /**
     * Holds the category id and title passed to each list page.
     */
    static class TabItem {

        private int categoryId;
        private String title;

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public void setTitle(String category) {
            this.title = category;
        }
    }
}
