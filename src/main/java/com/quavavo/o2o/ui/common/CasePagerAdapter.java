/*
 * Serves the vertical pager of CompanyCasePreviewActivity, one page per entry of caseIds. Each
 * page is a new sideways ViewPager with its own CasePageView, and the activity's loadCaseDetail is
 * asked to fill it each time the page is made. Live pagers are kept by position so others, such as
 * HxdItemClickListener, can turn the current case's pictures.
 */
package com.quavavo.o2o.ui.common;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * The preview's up-down pages, one for each case id: each is a sideways pager of the case's
 * pictures (a CasePageView), whose detail is asked for when the page is made.
 */
final class CasePagerAdapter extends PagerAdapter {
    final CompanyCasePreviewActivity activity;
    /**
     * Holds only pages that exist now: added in instantiateItem, removed in destroyItem.
     */
    private final SparseArray<ViewPager> pagers = new SparseArray<>();

    CasePagerAdapter(CompanyCasePreviewActivity activity) {
        this.activity = activity;
    }

    /** The pictures' pager of the case at index, while its page exists. */
    ViewPager getPager(int index) {
        // Returns null for a position whose page is not built or was destroyed.
        return pagers.get(index);
    }

    @Override
    public int getCount() {
        return activity.caseIds.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewPager pager = new ViewPager(container.getContext());
        CasePageView page = new CasePageView(activity);
        pager.setAdapter(page);
        container.addView(pager);
        // Registered before loadCaseDetail, so getPager already works while the detail is loading.
        pagers.put(position, pager);
        // Runs every time the pager rebuilds this page, so a page scrolled away and back asks for
        // its detail again.
        activity.loadCaseDetail(position, pager, page);
        return pager;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        pagers.remove(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
