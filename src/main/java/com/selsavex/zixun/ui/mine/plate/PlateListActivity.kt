package com.selsavex.zixun.ui.mine.plate

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.selsavex.zixun.BaseFragmentPagerAdapter
import com.selsavex.zixun.BasePresenter
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.selsavex.zixun.UserManager
import com.selsavex.zixun.ui.base.BaseActivity
import com.selsavex.zixun.ui.mine.plate.fragment.PlateListFragment
import com.selsavex.zixun.widget.viewpager.JiaViewPager
import com.quavavo.o2o.R

class PlateListActivity : BaseActivity<BasePresenter<*, *>>(){

    private var currentIndex = 0
    /**
     * The order must match titles: position 0 is the followed list (type 1), position 1 is
     * discovery (type 2). getPageTitle looks up titles by the same position.
     */
    private val fragmentList: List<PlateListFragment> by lazy { arrayOf(
        PlateListFragment.Factory.newInstance(1),  //我关注的
        PlateListFragment.Factory.newInstance(2) //发现板块
    ).asList() }
    private lateinit var tabLayout: SlidingTabLayout
    private lateinit var viewPager: JiaViewPager

    companion object {
        private val titles = arrayOf("我关注的", "发现板块")

        fun getTitles(): Array<String> {
            return titles
        }

        fun newIntent(context: Context, index: Int): Intent {
            return Intent().also {
                it.setClass(context, PlateListActivity::class.java)
                it.putExtra("index", index)
            }
        }
    }

    override fun getContentViewLayoutId(): Int = R.layout.activity_plate_mine_find

    override fun initData() {

    }

    override fun initViews() {

        // Defaults to 0. The value indexes fragmentList directly, so callers must pass 0 or 1.
        currentIndex = intent.getIntExtra("index", 0)
        setLeftIcon(ContextCompat.getDrawable(this@PlateListActivity, R.drawable.ic_back_nav))
        setTitleText("板块")

        tabLayout = findViewById(R.id.tab_layout)
        viewPager = findViewById(R.id.viewpage)
        val titles = getTitles()
        // The limit equals the tab count, so both fragments stay alive and keep their state when
        // switching tabs.
        viewPager.setOffscreenPageLimit(titles.size)
        viewPager.setAdapter(PlateFragmentAdapter(supportFragmentManager))
        viewPager.setScrollEnable(false)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Re-selecting the current page does nothing. Otherwise the old page is closed and
                // stops tracking before the new one starts. currentIndex is updated before the
                // refresh so the refresh hits the new page.
                if (currentIndex != position){
                    fragmentList[currentIndex].pageClose()
                    fragmentList[currentIndex].forbidTrack()
                    fragmentList[position].pageBegin()
                    fragmentList[position].allowTrack()
                    currentIndex = position
                    fragmentList[currentIndex].triggerAutoRefresh()
                }
            }
        })
        tabLayout.setViewPager(viewPager, titles)
        // Syncs the tab strip with the starting index from the intent.
        tabLayout.onPageSelected(currentIndex)
        tabLayout.currentTab = currentIndex
        navIcon.setOnClickListener {
            finish()
        }

        // Only the visible page may track. Every other fragment starts with tracking forbidden.
        for (index in 0 until fragmentList.size) {
            if (index != currentIndex){
                fragmentList[index].forbidTrack()
            }
        }
    }

    private fun hideFollow() {
        if (tabLayout.visibility == View.VISIBLE){
            tabLayout.visibility = View.GONE
        }
    }

    private fun showFollow(){
        if (tabLayout.visibility == View.GONE){
            tabLayout.visibility = View.VISIBLE
        }
    }
    /**
     * The tabs are hidden for logged-out users. When logged in, the current page refreshes on
     * every resume, including the return from a login screen.
     */
    override fun onResume() {
        super.onResume()
        if (!UserManager.isLogin()) {
            hideFollow()
        } else {
            showFollow()
            fragmentList[currentIndex].triggerAutoRefresh()
        }
    }

    private inner class PlateFragmentAdapter(fm: FragmentManager) : BaseFragmentPagerAdapter(fm, 0){

        override fun getCount(): Int {
            return fragmentList.size
        }

        override fun getItem(i: Int): Fragment {
            return fragmentList[i]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return getTitles()[position]
        }

    }

}
