package com.selsavex.zixun.ui.mine.fragment

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import butterknife.BindView
import butterknife.OnClick
import com.selsavex.zixun.BaseFragment2
import com.selsavex.zixun.BasePresenter
import com.quavavo.o2o.R

/**
 * Hosts three child pages in R.id.fragment_container and switches between them with the three tab
 * views; only one child is visible at a time.
 */
class MyPublishPostFragment : BaseFragment2<BasePresenter<*, *>>() {

    lateinit var mFragmentList: MutableList<Fragment>

    @BindView(R.id.tv_post_image)
    lateinit var mTvPostImage: TextView

    @BindView(R.id.tv_post_dairy)
    lateinit var mTvPostDairy: TextView

    @BindView(R.id.tv_post_video)
    lateinit var mTvPostVideo: TextView

    override fun initData() {
        initFragments()
        // Runs after initFragments so mFragmentList is set before showFragment reads it; the image
        // tab is the starting page.
        selectTab(0)
    }

    override fun initViews() {

    }

    override fun getContentViewLayoutId(): Int =
            R.layout.fragment_my_publish_choose_type

    @OnClick(R.id.tv_post_dairy, R.id.tv_post_image, R.id.tv_post_video)
    fun onViewClick(v: View) {
        when (v.id) {
            R.id.tv_post_image ->
                selectTab(0)
            R.id.tv_post_dairy ->
                selectTab(1)
            R.id.tv_post_video ->
                selectTab(2)
        }
    }

    /**
     * List order is the tab index: 0 image, 1 diary, 2 video. newInstance gets 6, 7 and 8 in that
     * order, so reordering the list changes which page each tab opens.
     */
    fun initFragments() {
        mFragmentList = ArrayList()
        mFragmentList.add(MyPublishPostChooseFragment.newInstance(6))
        mFragmentList.add(MyPublishPostChooseFragment.newInstance(7))
        mFragmentList.add(MyPublishPostChooseFragment.newInstance(8))
    }

    /**
     * Only 0, 1 and 2 update the tab views; any other index still reaches showFragment, which then
     * indexes mFragmentList out of range.
     */
    fun selectTab(index: Int) {
        when (index) {
            0 -> {
                mTvPostImage.isSelected = true
                mTvPostDairy.isSelected = false
                mTvPostVideo.isSelected = false
            }
            1 -> {
                mTvPostImage.isSelected = false
                mTvPostDairy.isSelected = true
                mTvPostVideo.isSelected = false
            }
            2 -> {
                mTvPostImage.isSelected = false
                mTvPostDairy.isSelected = false
                mTvPostVideo.isSelected = true
            }
        }
        showFragment(index)
    }

    // Adds any fragment not yet attached, then hides all of them and shows the selected one.
    fun showFragment(index: Int) {
        val fm = childFragmentManager
        var i = mFragmentList.size
        // Each child not yet added gets its own transaction, so a page is added at most once even
        // when tabs are selected repeatedly.
        while (--i >= 0) {
            val ft = fm.beginTransaction()
            if (!mFragmentList[i].isAdded) {
                ft.add(R.id.fragment_container, mFragmentList[i])
                ft.commit()
            }
        }
        // Hiding everything first means the previous page never stays visible beside the new one.
        var ft = fm.beginTransaction()
        for (x in mFragmentList.indices) {
            ft.hide(mFragmentList[x])
        }
        ft.commit()

        ft = fm.beginTransaction()
        ft.show(mFragmentList[index])
        ft.commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getPageName(): String = "page_my_release_post"

}
