package com.selsavex.zixun.ui.designer.list

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import butterknife.OnClick
import com.alibaba.fastjson.JSON
import com.flyco.tablayout.SlidingTabLayout
import com.selsavex.zixun.BaseFragmentPagerAdapter
import com.selsavex.zixun.BaseMvpFragment
import com.selsavex.zixun.BasePresenter
import androidx.fragment.app.FragmentManager
import com.selsavex.zixun.ui.base.BaseActivity
import com.selsavex.zixun.ui.designer.list.fragment.FreeDesignerListFragment
import com.selsavex.zixun.ui.designer.list.fragment.PayDesignerListFragment
import com.selsavex.zixun.widget.viewpager.JiaViewPager
import com.quavavo.o2o.R

/**
 * @describe 找设计师
 */
class FindDesignerListActivity : BaseActivity<BasePresenter<*, *>>() {

    private val fragments: MutableList<BaseMvpFragment<*>> = ArrayList()
    private var currentTabIndex: Int = 0 // 当前tab的下标

    companion object Launcher {
        fun createIntent(context: Context, tabIndex: Int = 0): Intent {
            return Intent(context, FindDesignerListActivity::class.java).putExtra("tab_index", tabIndex)
        }

    }

    override fun getContentViewLayoutId(): Int = R.layout.activity_find_designer_list_new

    override fun initViews() {
        fragments.add(FreeDesignerListFragment.newInstance())
        fragments.add(PayDesignerListFragment.newInstance())
        // The paid tab starts muted because tab 0 is the default visible page.
        fragments[1].forbidTrack()
        (findViewById<View>(R.id.viewPager) as JiaViewPager).setScrollEnable(false)
        (findViewById<View>(R.id.viewPager) as JiaViewPager).offscreenPageLimit = fragments.size
        (findViewById<View>(R.id.viewPager) as JiaViewPager).adapter =
                DesignerPagerAdapter(supportFragmentManager, fragments as ArrayList<BaseMvpFragment<*>>)

        (findViewById<View>(R.id.viewPager) as JiaViewPager).addOnPageChangeListener(object :
                ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(index: Int) {
                findViewById<SlidingTabLayout>(R.id.tab_layout).notifyDataSetChanged()
                // Only on a real tab change does tracking move: the old tab closes and is muted,
                // the new one begins and is tracked.
                if (currentTabIndex != index) {
                    fragments[currentTabIndex].pageClose()
                    fragments[currentTabIndex].forbidTrack()
                    fragments[index].pageBegin()
                    fragments[index].allowTrack()
                    currentTabIndex = ((index))
                }
            }

        })
        // Read the "tab_index" extra first; handleIntent may then override it with "index" from
        // open params.
        currentTabIndex = intent.getIntExtra("tab_index", 0)
        handleIntent(intent)
        findViewById<SlidingTabLayout>(R.id.tab_layout).setViewPager((findViewById<View>(R.id.viewPager) as JiaViewPager))
        findViewById<SlidingTabLayout>(R.id.tab_layout).onPageSelected(currentTabIndex)
        findViewById<SlidingTabLayout>(R.id.tab_layout).currentTab = currentTabIndex
        // Mute tracking on every tab except the starting one, so only the visible tab reports.
        for (i in 0 until fragments.size) {
            if (i != currentTabIndex) {
                fragments[i].forbidTrack()
            }
        }
    }

    override fun initData() {
    }

    @OnClick(R.id.icon_left)
    fun onClick(view: View?) {
        when (view?.id) {
            R.id.icon_left -> finish()
        }
    }

    fun handleIntent(intent: Intent) {
        openParams = intent.getStringExtra("open_params_key")
        if (openParams.isNullOrEmpty()) {
            return
        }
        val jsonObject = JSON.parseObject(openParams)
        if (jsonObject.containsKey("index")) {
            // The index arrives as a JSON string; a missing or null value falls back to tab 0, and
            // a non-numeric one throws NumberFormatException.
            currentTabIndex = jsonObject.getString("index")?.toInt() ?: 0
        }
    }

    class DesignerPagerAdapter(fm: FragmentManager?, private val fragmentList: ArrayList<BaseMvpFragment<*>>) :
            BaseFragmentPagerAdapter(fm!!) {

        override fun getCount(): Int {
            return fragmentList.size
        }

        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Titles must match the order fragments were added in initViews: free first, paid
            // second.
            return when (position) {
                0 -> "免费设计"
                1 -> "付费设计"
                else -> ""
            }
        }

    }

    override fun getPageId(): String? {
        return "find_designer_list"
    }


}
