package com.selsavex.zixun.ui.effectpic.base

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.OnClick

import com.bonree.sdk.agent.engine.external.MethodInfo
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.BottomBarView
import com.selsavex.zixun.BusEvent
import com.selsavex.zixun.DataManage
import com.selsavex.zixun.EffectPicPresenter
import com.selsavex.zixun.EffectPicView
import com.selsavex.zixun.KeyboardUtils2
import com.selsavex.zixun.OnDragListener
import com.selsavex.zixun.Router
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.StatusBarUtils
import com.selsavex.zixun.UserManager
import com.selsavex.zixun.fragment.social.BottomSocialBar
import com.selsavex.zixun.model.effectpic.DetailRecommendLiveEntity
import com.selsavex.zixun.ui.share.base.BaseShareActivity
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo

/**
 * Subclasses supply like, collect, comment and tracking params; this base wires the bottom bar,
 * status bar and live recommendation.
 */
abstract class BaseEffectPicActivity : BaseShareActivity<EffectPicPresenter?>(), EffectPicView {
    lateinit var mBottomBar: BottomBarView
    val bottom_bar: BottomBarView get() = mBottomBar
    val toggles: EffectPicPresenter get() = presenter!!

    // Shows or hides the title bar and the bottom bar.
    val toggleListener: OnDragListener = object : OnDragListener {
        override fun onDrag(v: View, x: Float, y: Float) {
            toggleBottomBars()
        }
    }
    /**
     * Tracks whether the bars are slid off screen, so each drag flips between hidden and shown.
     */
    var barHidden = false

    @OnClick(R.id.click_container, R.id.text_view1, R.id.img_head, R.id.text_view3, R.id.tip_click)
    @JvmName("OnClickView\$app_commonRelease")
    internal fun OnClickView(view: View) {
        when (view.id) {
            R.id.text_view3 -> onPrimaryTextClicked()
            R.id.click_container -> finish()
            R.id.img_head, R.id.text_view1 -> onHeadClicked()
            R.id.tip_click -> {
                // Dismissing the tip hides both the image and its click target and records it so
                // it is not shown again.
                findViewById<View?>(R.id.iv_tip)?.visibility = View.GONE
                findViewById<View?>(R.id.tip_click)?.visibility = View.GONE
                DataManage.setTipShown(true)
            }
        }
    }

    override fun dealRxBusEvent(event: Any?) {
        super.dealRxBusEvent(event)
        if (event is BusEvent) {
            // Posting to the bottom view defers hiding the keyboard until after the current layout
            // pass.
            findViewById<View?>(R.id.ctr_bottom)?.post { KeyboardUtils2.hideKeyboard(this) }
        }
    }

    override fun initData() {
        super.initData()
        // A fresh presenter is created before loading, so loadData always runs against this
        // activity as its view.
        presenter = EffectPicPresenter(this)
        presenter!!.loadData()
    }

    override fun initStatusBarColor() {
        StatusBarUtils.setStatusBarColor(this, Color.BLACK)
    }

    override fun initViews() {
        setNavigationBarColor2(Color.BLACK)
        initBottomBar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window flags must be set before super.onCreate inflates the content, or the transparent
        // status bar may not apply.
        setTransparentStatusBar()
        super.onCreate(savedInstanceState)
    }

    abstract fun onLike()
    abstract fun onCollect()
    abstract fun onComment()
    open fun onShare() {}

    open fun onPrimaryTextClicked() {}
    open fun onHeadClicked() {}

    override fun showRecommend(entity: DetailRecommendLiveEntity?) {
        // A null entity, null list or empty list all hide the recommendation block.
        if (entity == null || entity.detailEntity == null || entity.detailEntity!!.isEmpty()) {
            findViewById<View?>(R.id.live_recommend)?.visibility = View.GONE
        } else {
            // Only the first recommended item is ever shown.
            val detailEntity = if (entity.detailEntity!!.size > 0) entity.detailEntity!![0]
            else null
            if (detailEntity != null) {
                findViewById<View?>(R.id.live_recommend)?.visibility = View.VISIBLE
                findViewById<JiaSimpleDraweeView?>(R.id.iv_playing)?.setAssets("live_icon_big.gif")
                findViewById<TextView?>(R.id.tv_live_title)?.text = detailEntity.title
                findViewById<TextView?>(R.id.tv_live_title)?.setOnClickListener {
                    MethodInfo.onClickEventEnter(it, BaseEffectPicActivity::class.java)
                    tracker.track("live_room_into", pageId, ObjectInfo().putObjectId(detailEntity.id.toString()))
                    Router.open(this, detailEntity.link)
                    MethodInfo.onClickEventEnd()
                } ?: run {
                    findViewById<View?>(R.id.live_recommend)?.visibility = View.GONE
                }
            } else {
                findViewById<View?>(R.id.live_recommend)?.visibility = View.GONE
            }
        }
    }

    private fun initBottomBar() {
        val target = BottomBarView.create("", 2)
        target.setClickListener(object : BottomSocialBar.ClickListener {
            override fun onClick(id: Int) {
                when (id) {
                    // Like and collect require login; comment and share do not.
                    R.id.new_zan_btn -> if (!UserManager.isLogin()) {
                        goToLogin()
                    } else this@BaseEffectPicActivity.onLike()
                    R.id.new_collect_btn -> if (!UserManager.isLogin()) {
                        goToLogin()
                    } else this@BaseEffectPicActivity.onCollect()
                    R.id.new_comment_btn, R.id.button -> this@BaseEffectPicActivity.onComment()
                    R.id.share_btn -> this@BaseEffectPicActivity.onShare()
                }
            }
        })
        // The bar is added as a fragment into frameLayout, so that container must exist in every
        // subclass layout.
        mBottomBar = target as BottomBarView
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.frameLayout, mBottomBar)
        fragmentTransaction.commit()
    }

    private fun setTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // Layout stable plus fullscreen lets content draw under the status bar, which is then
            // made transparent.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Below Lollipop the bar colour cannot be set, so only translucency is requested.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    abstract fun buildParams(): HashMap<Any, Any>?

    fun toggleBottomBars() {
        // Layouts without both bars ignore the toggle and barHidden stays unchanged.
        if (findViewById<ConstraintLayout?>(R.id.ctr_bottom) == null || findViewById<RelativeLayout?>(R.id.title_container) == null) return
        if (!barHidden) {
            barHidden = true
            findViewById<View>(R.id.ctr_bottom).animate()
                .translationY(ScreenUtils2.dp(200f).toFloat())
                .start()
            // The title moves up by its 44dp height plus the status bar height so it fully leaves
            // the screen, e.g. 44dp plus a 24dp status bar.
            findViewById<RelativeLayout>(R.id.title_container).animate()
                .translationY((-(ScreenUtils2.dp(44f)) - ScreenUtils2.getStatusBarHeight(this)).toFloat())
                .start()
        } else {
            barHidden = false
            findViewById<View?>(R.id.ctr_bottom)?.animate()?.translationY(ScreenUtils2.dp(0f).toFloat())?.start()
            findViewById<RelativeLayout?>(R.id.title_container)?.animate()?.translationY(ScreenUtils2.dp(0f).toFloat())?.start()
        }
    }

    /**
     * Page and event params share one source, so changing buildParams affects both.
     */
    override fun getPageParams(): HashMap<Any, Any>? {
        return buildParams()
    }

    override fun getEventParams(): HashMap<Any, Any>? {
        return buildParams()
    }
}
