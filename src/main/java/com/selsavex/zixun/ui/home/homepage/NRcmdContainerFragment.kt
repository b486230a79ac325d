package com.selsavex.zixun.ui.home.homepage

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import butterknife.OnClick
import com.selsavex.zixun.BaseFragment
import com.selsavex.zixun.BasePresenter
import com.selsavex.zixun.FragmentManagerCompat
import com.selsavex.zixun.FragmentPagerBase
import com.selsavex.zixun.PageTrackCallback
import com.selsavex.zixun.PageTrackable
import com.selsavex.zixun.RefreshResult
import com.selsavex.zixun.widget.pulltorefresh.PtrHolder
import com.quavavo.o2o.R
import kotlinx.android.synthetic.main.fragment_rcm_container.*

class NRcmdContainerFragment constructor() : BaseFragment<BasePresenter<*, *>>() {

    // The adapter serves items from fragmentList, so each position always maps to the same
    // fragment instance.
    val mAdapter by lazy {
        PageFragmentAdapter(childFragmentManager)
    }

    // Order matters: index 0 is the all-items page and index 1 the video page, matching the casts
    // in the methods below.
    val fragmentList by lazy {
        listOf<PageTrackable<*>>(NRcmdFragment.newInstance(), NRcmdVideoFragment.newInstance())
    }

    companion object {
        fun newInstance(): NRcmdContainerFragment {
            return NRcmdContainerFragment()
        }
    }

    // Index of the page currently being tracked; onPageSelected uses it to close tracking on the
    // page being left.
    var currentPosition = 0

    // Pull-to-refresh is allowed only when the visible page says so; a null pager or unknown index
    // gives false.
    fun canDoRefresh(): Boolean {
        return when (viewpager?.currentItem) {
            0 -> (mAdapter.getItem(0) as? NRcmdFragment)?.canDoRefresh() ?: false
            1 -> (mAdapter.getItem(1) as? NRcmdVideoFragment)?.canDoRefresh() ?: false
            else -> false
        }
    }

    override fun initData() {
        viewpager.adapter = mAdapter
        viewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                try {
                    // Stop tracking the page being left, then start tracking the selected one
                    (mAdapter.getItem(currentPosition) as? PageTrackCallback)?.let {
                        it.pageClose()
                        it.forbidTrack()
                    }

                    (mAdapter.getItem(position) as? PageTrackCallback)?.let {
                        it.pageBegin()
                        it.allowTrack()
                    }
                    // Updated only after both calls succeed; if one throws, the old index is kept
                    // and the exception is swallowed.
                    currentPosition = position
                } catch (e: Exception) {
                }
            }

        })
        (0 until fragmentList.size).forEach {
            if (it != currentPosition) fragmentList[it].forbidTrack()
        }
    }

    override fun getContentViewLayoutId() = R.layout.fragment_rcm_container

    override fun initViews() {
        tv_all?.isSelected = true
        tv_video?.isSelected = false
    }

    // Selection state of the two tabs must stay in step with the pager index set here.
    @OnClick(R.id.tv_all, R.id.tv_video)
    fun onClickView(view: View) {
        when (view.id) {
            R.id.tv_all -> {
                tv_all?.isSelected = true
                tv_video?.isSelected = false
                viewpager.currentItem = 0
            }
            R.id.tv_video -> {
                tv_all?.isSelected = false
                tv_video?.isSelected = true
                viewpager.currentItem = 1
            }
        }
    }

    // Returns null when the current page is not the expected fragment type
    fun refreshCurrentFragment(ptrHolder: PtrHolder): RefreshResult? {
        // A missing pager or an index other than 0 or 1 still reports REFRESHED without refreshing
        // anything.
        val result = when (viewpager?.currentItem) {
            0 -> (mAdapter.getItem(0) as? NRcmdFragment)?.let {
                it.doRefresh(ptrHolder)
                RefreshResult.REFRESHED
            }
            1 -> (mAdapter.getItem(1) as? NRcmdVideoFragment)?.let {
                it.doRefresh(ptrHolder)
                RefreshResult.REFRESHED
            }
            else -> RefreshResult.REFRESHED
        }
        return result
    }

    // The casts here are unchecked, so a page of another type at index 0 or 1 throws
    // ClassCastException.
    fun beginCurrentPageTrack() {
        when (viewpager?.currentItem) {
            0 -> {
                (mAdapter.getItem(0) as NRcmdFragment).pageBegin()
                (mAdapter.getItem(0) as NRcmdFragment).allowTrack()
            }
            1 -> {
                (mAdapter.getItem(1) as NRcmdVideoFragment).pageBegin()
                (mAdapter.getItem(1) as NRcmdVideoFragment).allowTrack()
            }
        }
    }

    // Mirrors beginCurrentPageTrack: closes the page first, then forbids further tracking.
    fun endCurrentPageTrack() {
        when (viewpager?.currentItem) {
            0 -> {
                (mAdapter.getItem(0) as NRcmdFragment).pageClose()
                (mAdapter.getItem(0) as NRcmdFragment).forbidTrack()
            }
            1 -> {
                (mAdapter.getItem(1) as NRcmdVideoFragment).pageClose()
                (mAdapter.getItem(1) as NRcmdVideoFragment).forbidTrack()
            }
        }
    }

    fun setLineVisible(visible: Boolean) {
        vLine.visibility = if (visible) View.VISIBLE else View.GONE
    }

    inner class PageFragmentAdapter constructor(fm: FragmentManagerCompat) : FragmentPagerBase(fm, 0) {

        override fun getCount() = fragmentList.size

        override fun getItem(position: Int): Fragment {
            return fragmentList[position] as Fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
