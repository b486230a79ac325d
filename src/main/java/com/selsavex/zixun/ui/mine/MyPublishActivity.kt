package com.selsavex.zixun.ui.mine

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import butterknife.BindView
import butterknife.OnClick

import com.bonree.sdk.agent.engine.external.ActivityInfo
import com.flyco.tablayout.SlidingTabLayout
import com.selsavex.zixun.BaseFragment2
import com.selsavex.zixun.BaseFragmentPagerAdapter
import com.selsavex.zixun.BasePresenter
import com.selsavex.zixun.JsonUtils as GsonUtil
import com.selsavex.zixun.ResourceHelper
import com.selsavex.core.utils.ScreenUtils
import androidx.fragment.app.FragmentManager
import com.selsavex.zixun.model.hybrid.DataEntity
import com.selsavex.zixun.ui.base.BaseActivity
import com.selsavex.zixun.ui.mine.fragment.MyPublishArticleFragment
import com.selsavex.zixun.ui.mine.fragment.MyPublishPostFragment
import com.selsavex.zixun.ui.mine.fragment.MyPublishQuestionFragment
import com.selsavex.zixun.ui.mine.fragment.MyPublishVideoFragment
import com.selsavex.zixun.ui.post.DraftsActivity
import com.quavavo.o2o.R

class MyPublishActivity : BaseActivity<BasePresenter<*, *>>() {

  @BindView(R.id.viewpager)
  lateinit var viewPager: ViewPager
  @BindView(R.id.tabs)
  lateinit var tabLayout: SlidingTabLayout

  /**
   * Set in initFragments before the adapter is built in initView; reading it earlier throws.
   */
  lateinit var mFragments: List<BaseFragment2<*>>
  private var currentPosition = 0

  companion object {
    fun createIntent(context: Context): Intent {
      return Intent(context, MyPublishActivity::class.java)
    }

    /**
     * Order must match mFragments in initFragments, since tabs and pages are matched by index.
     */
    val TITLES = arrayOf("帖子", "文章", "视频", "问答")
  }

  override fun getPageId(): String = "page_my_release"

  override fun getContentViewLayoutId(): Int {
    return R.layout.activity_my_publish
  }

  override fun initViews() {
    initFragments()
    initView()
  }

  override fun dealRxBusEvent(event: Any?) {
    super.dealRxBusEvent(event)
  }

  override fun initData() {

  }

  private fun initView() {
    setLeftIcon(ResourceHelper.getDrawable(this, R.drawable.ic_back_nav))
    setTitleText(getString(R.string.user_my_publish))
    setHeadTitleSize(16f)
    setHeadTitleColor(ResourceHelper.getColor(context, R.color.color_131313))
    setRightTextColor(R.color.color_333333)
    setRightText(getString(R.string.string_draft_box))
    setRightTextSize(11)
    rightTextView.compoundDrawablePadding = ScreenUtils.dp2px(4f)
    rightTextView.setCompoundDrawablesWithIntrinsicBounds(
        R.drawable.ic_draft,
        0,
        0,
        0
    )
    viewPager.adapter = FragmentAdapter(supportFragmentManager)
    // Keeps all four pages alive, so switching tabs never recreates a fragment.
    viewPager.offscreenPageLimit = 3
    viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
      override fun onPageSelected(position: Int) {
        // Moves page-tracking from the old page to the new one; the check skips repeat selection
        // of the same page.
        if (currentPosition != position) {
          mFragments[currentPosition].pageClose()
          mFragments[currentPosition].forbidTrack()
          mFragments[position].pageBegin()
          mFragments[position].allowTrack()
          currentPosition = position
        }
      }
    })
    tabLayout.setViewPager(viewPager, TITLES)
    val count = TITLES.size
    for (index in 0 until count) {
      val msgView = tabLayout.getMsgView(index)
      msgView?.let {
        // Fully transparent background with no stroke, so the badge shows only its text.
        it.setBackgroundColor(Color.parseColor("#00000000"))
        it.setStrokeWidth(0)
        it.setTextColor(ResourceHelper.getColor(context, R.color.color_000028))
        it.setTextSize(10f)
      }
    }
    // Forces the tab strip to show the first tab as selected on start, matching currentPosition 0.
    tabLayout.onPageSelected(0)
  }

  private inner class FragmentAdapter(fm: FragmentManager) :
      BaseFragmentPagerAdapter(fm, 0) {
    override fun getItem(position: Int): Fragment = mFragments[position] as Fragment

    override fun getCount(): Int = mFragments.size

    override fun getPageTitle(position: Int): CharSequence = TITLES[position]
  }

  private fun initFragments() {
    mFragments = listOf(
        MyPublishPostFragment(),
        MyPublishArticleFragment(),
        MyPublishVideoFragment(),
        MyPublishQuestionFragment()
    )
    for (i in mFragments.indices) {
      // Only the page at currentPosition (0 at start) may track; onPageSelected hands tracking
      // over on page change.
      if (i != currentPosition) {
        mFragments[i].forbidTrack()
      }
    }
  }

  @OnClick(R.id.nav_icon, R.id.right_head_btn)
  fun onClick(v: View) {
    when (v.id) {
      R.id.nav_icon -> {
        finish()
      }
      R.id.right_head_btn -> startActivity(DraftsActivity.createIntent(this))
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Trace start and end wrap super.onCreate, so the timed span covers the base setup.
    ActivityInfo.startTraceActivity("com.selsavex.zixun.ui.mine.MyPublishActivity")
    // The JSON in open_params_key is parsed, but the result is not stored or used.
    if (!intent.getStringExtra("open_params_key").isNullOrEmpty()) {
      val entity =
          GsonUtil.fromJson(
              intent.getStringExtra("open_params_key"),
              DataEntity::class.java
          )
      entity?.id.toString()
    }
    super.onCreate(savedInstanceState)
    ActivityInfo.endTraceActivity("com.selsavex.zixun.ui.mine.MyPublishActivity")
  }
}
