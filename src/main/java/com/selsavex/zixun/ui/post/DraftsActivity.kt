package com.selsavex.zixun.ui.post

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.OnClick
import com.flyco.tablayout.SlidingTabLayout
import com.selsavex.zixun.BasePresenter
import com.selsavex.zixun.BaseFragmentPagerAdapter
import com.selsavex.zixun.DiaryDraftsFragment
import com.selsavex.zixun.PostDraftsFragment
import com.selsavex.zixun.ui.base.BaseActivity
import com.selsavex.zixun.ui.post.fragment.base.BaseDraftsFragment
import com.selsavex.zixun.widget.viewpager.JiaViewPager
import com.quavavo.o2o.R

class DraftsActivity : BaseActivity<BasePresenter<*, *>>() {

    @BindView(R.id.tab_layout)
    lateinit var mTabLayout: SlidingTabLayout
    @BindView(R.id.view_pager)
    lateinit var mViewPager: JiaViewPager
    private var currentPage: Int = 0

    companion object {
        val titles = arrayOf("帖子", "日记")

        fun createIntent(context: Context) = Intent(context, DraftsActivity::class.java)
    }

    /**
     * Built once and reused, so getItem hands back the same fragment for each position; its order
     * must match titles.
     */
    private val mFragments: MutableList<BaseDraftsFragment<out Parcelable>> by lazy {
        mutableListOf(
                PostDraftsFragment.newInstance(), DiaryDraftsFragment.newInstance()
        )
    }

    @OnClick(R.id.back)
    fun back() {
        finish()
    }

    override fun initData() {
    }

    override fun initViews() {
        mViewPager.adapter = object : BaseFragmentPagerAdapter(supportFragmentManager, 0) {

            override fun getCount(): Int {
                // The page count comes from titles, so titles and mFragments must stay the same
                // length.
                return titles.size
            }

            override fun getItem(position: Int): Fragment {
                return mFragments[position]
            }


            override fun getPageTitle(position: Int): CharSequence {
                return titles[position]
            }
        }
        // Page 0 is the page shown at start, so only page 1 starts with tracking off.
        mFragments[1].forbidTrack()
        mViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Skips reselection of the current page so it is not closed and begun again.
                if (currentPage != position) {
                    // Tracking moves with the selected page: the page left is closed and muted,
                    // the page shown is begun and unmuted.
                    mFragments[currentPage].pageClose()
                    mFragments[currentPage].forbidTrack()
                    mFragments[position].pageBegin()
                    mFragments[position].allowTrack()
                    currentPage = position
                }
            }
        })
        mTabLayout.setViewPager(mViewPager)
        // Marks the starting tab as selected at once, since the listener above only fires on later
        // page changes.
        mTabLayout.onPageSelected(currentPage)
        mTabLayout.currentTab = currentPage
    }


    override fun getContentViewLayoutId() = R.layout.activity_drafts

}
