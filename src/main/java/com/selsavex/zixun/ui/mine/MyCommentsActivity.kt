package com.selsavex.zixun.ui.mine

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.bonree.sdk.agent.engine.external.MethodInfo
import com.flyco.tablayout.SlidingTabLayout
import com.selsavex.zixun.BaseFragmentPagerAdapter
import com.selsavex.zixun.PageTrackable
import com.selsavex.zixun.BasePresenter
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.selsavex.zixun.ui.base.BaseActivity
import com.selsavex.zixun.ui.mine.fragment.MyCommentFragment
import com.quavavo.o2o.R

class MyCommentsActivity : BaseActivity<BasePresenter<*, *>>() {

    private lateinit var viewPager: ViewPager
    private lateinit var tabLayout: SlidingTabLayout
    var currentIndex: Int = 0

    private val titles = arrayOf("帖子", "视频", "文章", "案例", "3D图")
    /**
     * One entry per title; initFragments reads it by title index, so both arrays must keep the
     * same length.
     */
    private val pageIndices = arrayOf(0, 1, 2, 3, 4)

    var fragments = mutableListOf<PageTrackable>()

    override fun initViews() {
        // Must run before the adapter is set, since getItem and getCount read fragments; calling
        // initViews twice would append a second set of five.
        initFragments()
        val intent = intent
        // Used directly as an index into fragments and titles, so it must lie in 0..4; a larger
        // value throws when the first page change reads fragments[currentIndex].
        currentIndex = intent.getIntExtra("index", 0)
        setLeftIcon(ContextCompat.getDrawable(this, R.drawable.ic_back_nav))
        setTitleText(getString(R.string.user_my_comment))
        tabLayout = findViewById(R.id.tab_layout)
        viewPager = findViewById(R.id.viewpage)
        // Keeps all five pages alive, so a fragment that stopped tracking is kept rather than
        // recreated when its tab comes back.
        viewPager.offscreenPageLimit = titles.size
        viewPager.adapter = CommentPagerAdapter(supportFragmentManager)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {

            override fun onPageSelected(position: Int) {
                if (currentIndex != position) {
                    // Runs only when the page really changes: the page left stops its page timing
                    // and tracking, and the new one starts both, so exactly one fragment tracks at
                    // a time.
                    fragments[currentIndex].pageClose()
                    fragments[currentIndex].forbidTrack()
                    fragments[position].pageBegin()
                    fragments[position].allowTrack()
                    currentIndex = position
                }
            }
        })
        tabLayout.setViewPager(viewPager, titles)
        // Sets the tab highlight to the page given by the intent's "index" extra.
        tabLayout.onPageSelected(currentIndex)
        tabLayout.currentTab = currentIndex
        backView.setOnClickListener { view ->
            MethodInfo.onClickEventEnter(view, MyCommentsActivity::class.java)
            finish()
            MethodInfo.onClickEventEnd()
        }
        // Only the start page tracks at first; the page listener moves tracking on from here.
        fragments.forEachIndexed { index, baseMvpFragment ->
            if (index != currentIndex) {
                baseMvpFragment.forbidTrack()
            }
        }
    }

    fun initFragments() {
        titles.forEachIndexed { index, _ ->
            MyCommentFragment.newInstance(pageIndices[index]).also {
                fragments.add(it)
            }
        }
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_my_comments
    }

    override fun initData() {

    }

    override fun getPageId(): String {
        return "page_my_comment"
    }

    inner class CommentPagerAdapter(fm: FragmentManager) :
            BaseFragmentPagerAdapter(fm, 0) {

        override fun getItem(position: Int): Fragment {
            return fragments[position] as  Fragment
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }
    }

    companion object {
        fun newIntent(context: Context) = Intent().
                also { it.setClass(context, MyCommentsActivity::class.java) }
    }
}
