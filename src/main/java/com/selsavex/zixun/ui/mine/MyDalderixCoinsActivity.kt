package com.selsavex.zixun.ui.mine

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.BindViews
import butterknife.OnClick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.appbar.AppBarLayout
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.MyApp
import com.selsavex.zixun.ActivityRouter
import com.selsavex.zixun.AccountManager
import com.selsavex.zixun.DisplayUtil
import com.selsavex.zixun.RemoteCallback
import com.selsavex.zixun.ResourceCompat
import com.selsavex.zixun.ui.task.SignInRuleFragment as RuleDialogFragment
import com.selsavex.zixun.StatusBarHelper
import com.selsavex.zixun.TaskCenterContract
import com.selsavex.zixun.TaskCenterPresenter
import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.activity.WebActivity
import com.selsavex.zixun.model.task_center.CoinEntity
import com.selsavex.zixun.model.task_center.CoinResult
import com.selsavex.zixun.model.task_center.DailyTaskEntity
import com.selsavex.zixun.model.task_center.ExtraRewardEntity
import com.selsavex.zixun.model.task_center.NewBieTaskEntity
import com.selsavex.zixun.model.task_center.TaskBean
import com.selsavex.zixun.model.task_center.TaskCenterDetailEntity
import com.selsavex.zixun.reactnative.RNRouterActivity
import com.selsavex.zixun.ui.base.BaseActivity
import com.selsavex.zixun.ui.coin.detail.CoinDetailActivity
import com.selsavex.zixun.ui.coin.intro.CoinIntroActivity
import com.selsavex.zixun.ui.task.AuthenticationActivity
import com.selsavex.zixun.ui.task.MedalActivity
import com.selsavex.zixun.widget.jia.JiaLoadingView
import com.selsavex.zixun.widget.recycler.LinearItemDecoration
import com.quavavo.o2o.R

import kotlin.math.roundToInt

/**
 * 我的金币
 */
@SuppressLint("ObjectAnimatorBinding")
class MyDalderixCoinsActivity : BaseActivity<TaskCenterPresenter>(), TaskCenterContract.TaskCenterView {
    override fun getPageName() = "page_renwuzhongxin"

    @BindView(R.id.app_bar) lateinit var mAppBar: AppBarLayout
    @BindView(R.id.text_view8) lateinit var mIndicator: TextView

    @BindView(R.id.right_text) lateinit var mLearnMoreTv: TextView
    @BindView(R.id.progress_bar) lateinit var mProgress: ProgressBar
    @BindViews(R.id.recycler_view1, R.id.recycler_view2, R.id.recycler_view3) lateinit var mRvArray: List<RecyclerView>

    @BindView(R.id.view) lateinit var mStatusView: View

    @BindView(R.id.title_tv) lateinit var mTitleTv: TextView

    @BindView(R.id.loading_view) lateinit var mLoadingView: JiaLoadingView

    @BindView(R.id.tool_bar) lateinit var mToolbar: Toolbar

    @BindView(R.id.icon_left) lateinit var mNavBack: ImageView
    /**
     * The scroll range is the status view's measured height plus 56dp in pixels. For example, with
     * a 72px status bar at density 3 it is 72 + 168 = 240. It is computed lazily, on first use, so
     * the status view has been measured by then, and the value never changes afterwards.
     */
    private val mScrollHeight: Long by lazy {
        mStatusView.measuredHeight.toFloat().plus(
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 56F, MyApp.getInstance().resources.displayMetrics
                )
        ).toLong()
    }

    override fun getLayoutId() = R.layout.activity_my_dalderix_coins

    private val mAnimator1: ValueAnimator by lazy {
        // The duration is set in milliseconds equal to the scroll range in pixels, so a scroll
        // offset can be used directly as a play time.
        ValueAnimator.ofFloat(0F, 1F).setDuration(mScrollHeight)
    }

    /**
     * click_container closes the page, and every other listed view opens a separate screen.
     */
    @OnClick(R.id.button1, R.id.text_view2, R.id.right_text, R.id.image_view1, R.id.text_view6, R.id.text_view3, R.id.button2, R.id.click_container)
    fun clickView(view: View) {
        when (view.id) {
            R.id.text_view2, R.id.text_view6 -> startActivity(CoinIntroActivity.newIntent(context))
            R.id.right_text -> startActivity(WebActivity.newIntentByUrl(context, "file:///android_asset/dalderix_coins_rules.html"))
            R.id.image_view1 -> startActivity(AuthenticationActivity.newIntent(context))
            R.id.button1 -> startActivity(CoinDetailActivity.newIntent(context))
            R.id.text_view3 -> startActivity(MedalActivity.createIntent(context))
            R.id.button2 -> startActivity(RNRouterActivity.createIntent(context, "exchangeGifts"))
            R.id.click_container -> finish()
            else -> {
            }
        }
    }

    override fun initStatusBarColor() {
        StatusBarHelper.setLightMode(this, true)
    }

    override fun initViews() {
        // Below API 19 the status view is left untouched, and the content keeps its original top
        // margin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mStatusView.visibility = View.VISIBLE
            val statusParams = mStatusView.layoutParams
            statusParams.height = DisplayUtil.getStatusBarHeight(context)
            mStatusView.layoutParams = statusParams
            // Push the content below the status bar plus the 56dp toolbar
            val constraintLayout = findViewById<ConstraintLayout>(R.id.constraint_layout)
            val constraintParams = constraintLayout.layoutParams as ConstraintLayout.LayoutParams
            constraintParams.topMargin = statusParams.height + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56F, MyApp.getInstance().resources.displayMetrics).roundToInt()
            constraintLayout.layoutParams = constraintParams
        }
        findViewById<TextView>(R.id.text_view6).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_learn_more, 0)
        bindAppBarListener()
        setupRecyclerViews()
    }

    private fun bindAppBarListener() {
        mAppBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, offset: Int) {
                // Offsets beyond the range are ignored, so the toolbar keeps whatever state it had
                // at the edge of the range.
                if (Math.abs(offset) <= mScrollHeight) {
                    // Seeking the animator to the offset makes animatedValue run from 0 to 1
                    // across the scroll range, shaped by ValueAnimator's default
                    // accelerate-decelerate interpolator rather than linearly.
                    mAnimator1.currentPlayTime = Math.abs(offset).toLong()
                    // Past the halfway point the toolbar switches to dark icons and text on white,
                    // and the toolbar's alpha follows the animator. Before that it shows white
                    // icons on a transparent background at full alpha.
                    if (Math.abs(offset) > mScrollHeight / 2) {
                        mNavBack.setImageResource(R.drawable.icon_back_black)
                        mTitleTv.setTextColor(ResourceCompat.getColor(context, R.color.color_text_black))
                        mLearnMoreTv.setTextColor(ResourceCompat.getColor(context, R.color.color_text_black))
                        mToolbar.setBackgroundColor(ResourceCompat.getColor(context, R.color.color_white))
                        mToolbar.alpha = mAnimator1.animatedValue as Float
                    } else {
                        mNavBack.setImageResource(R.drawable.icon_back_while)
                        mTitleTv.setTextColor(ResourceCompat.getColor(context, R.color.color_white))
                        mLearnMoreTv.setTextColor(ResourceCompat.getColor(context, R.color.color_white))
                        mToolbar.setBackgroundColor(ResourceCompat.getColor(context, R.color.transparent))
                        mToolbar.alpha = 1f
                    }
                }
            }
        })
    }

    private fun setupRecyclerViews() {
        mRvArray.forEach {
            it.setHasFixedSize(true)
            it.addItemDecoration(LinearItemDecoration(resources, R.color.color_divider, R.dimen.dp1, 1))
        }
    }

    override fun initData() {
        presenter = TaskCenterPresenter(this)
    }

    override fun onResume() {
        super.onResume()
        // The task center is reloaded on every resume, so returning from any task screen refreshes
        // the page.
        requestTaskCenter()
    }

    private fun requestTaskCenter() {
        presenter.requestTaskCenter(object : RemoteCallback.RemoteResultListener<TaskCenterDetailEntity, Error> {
            override fun onRemoteResultFail(error: Error?) {
                mLoadingView.visibility = View.GONE
                Toast.makeText(this@MyDalderixCoinsActivity, "加载失败", Toast.LENGTH_SHORT).show()
            }

            @SuppressLint("SetTextI18n")
            override fun onRemoteResultSuccess(entity: TaskCenterDetailEntity?) {
                onTaskCenterLoaded(entity)
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun onTaskCenterLoaded(entity: TaskCenterDetailEntity?) {
        // The loading view is hidden even when the entity or its result is null, in which case
        // nothing else on the page is updated.
        mLoadingView.visibility = View.GONE
        entity?.result?.apply {
            if (!photoUrl.isNullOrEmpty()) {
                findViewById<JiaSimpleDraweeView>(R.id.portrait)?.setImageUrl(this.photoUrl, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28F, MyApp.getInstance().resources.displayMetrics).toInt(), TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28F, MyApp.getInstance().resources.displayMetrics).toInt())
            }
            if (!nickName.isNullOrEmpty()) {
                findViewById<TextView>(R.id.text_view1)?.text = this.nickName
            }
            findViewById<ImageView>(R.id.image_view1)?.setImageResource(if (isVerify) R.drawable.icon_id_checked else R.drawable.icon_id_uncheck)

            if (!level.isNullOrEmpty()) {
                findViewById<TextView>(R.id.text_view2)?.text = this.level
            }
            findViewById<TextView>(R.id.text_view3)?.text = this.honorCount.toString() + "枚"
            findViewById<TextView>(R.id.text_view4)?.text = this.dalderixCoins.toString()
            findViewById<TextView>(R.id.tv_start_level)?.apply {
                text = level
                isEnabled = true
            }
            findViewById<TextView>(R.id.tv_end_level)?.apply {
                text = nextLevel
                // The end-level label is enabled only when nextLevelCoins is exactly 0.
                isEnabled = nextLevelCoins == 0L
            }
            // The bar's maximum is the sum of the two coin counts. For example, levelCoins 300 and
            // nextLevelCoins 200 give a maximum of 500, with 300 filled, which is 60%.
            findViewById<TextView>(R.id.text_view7)?.text = (levelCoins + nextLevelCoins).toString()
            mProgress.max = (levelCoins + nextLevelCoins).toInt()
            mProgress.progress = levelCoins.toInt()
            // The rule text must be set here, before the daily list is bound, because tapping
            // row_count in that list reads it. It stays unset if no result has ever loaded.
            mRuleStr = TextUtils.join("\n", dailyLogs.dailyLogsRule)
            mIndicator.text = levelCoins.toString()
            // Negative coin counts are clamped to 0, so the indicator never moves left of the
            // bar's start.
            updateIndicator(if (levelCoins.toInt() > 0) levelCoins.toInt() else 0)
            this@MyDalderixCoinsActivity.setNewbieTask(newbieTask)
            setDailyWelfare(dailyTask)
            setExtraAward(extraReward)
        }
    }

    private lateinit var mRuleStr: String

    private fun setNewbieTask(newbieTask: NewBieTaskEntity?) {
        // A null or empty task list hides the whole section, meaning the recycler's parent, rather
        // than just the list.
        newbieTask?.taskList?.takeIf { it.isNotEmpty() }?.run {
            (mRvArray[0].parent as? ViewGroup)?.visibility = View.VISIBLE
            var andEnabled = NotificationManagerCompat.from(this@MyDalderixCoinsActivity).areNotificationsEnabled()
            val beans = ArrayList<TaskBean>()
            // The push-notification task is hidden once notifications are already enabled
            forEach { if (!(andEnabled && it.taskName.contains("推送"))) beans.add(it) }
            val adapter = object : BaseQuickAdapter<TaskBean, BaseViewHolder>(R.layout.list_row_newbie_task_item_layout, beans) {
                @SuppressLint("SetTextI18n")
                override fun convert(helper: BaseViewHolder?, item: TaskBean?) {
                    if (item == null) return
                    helper?.setText(R.id.row_name, item.taskName)
                    val textView = helper?.getView<TextView>(R.id.row_count)
                    textView?.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_small_coin, 0, 0, 0)
                    textView?.text = "+" + item.taskTip + "齐家币"
                    if (!item.buttonText.isNullOrEmpty()) {
                        helper?.setGone(R.id.row_btn, true)
                        val status = item.status
                        val row_btn = helper?.getView<View>(R.id.row_btn)
                        // The button is tappable only for status -1 or 0. Any other status leaves
                        // it shown but disabled.
                        row_btn?.isEnabled = status == -1 || status == 0
                        helper?.addOnClickListener(R.id.row_btn)
                        helper?.setText(R.id.row_btn, item.buttonText)
                    } else {
                        // setGone with false hides the button when the task has no button text.
                        helper?.setGone(R.id.row_btn, false)
                    }
                }
            }
            adapter.setOnItemChildClickListener { adapter1: BaseQuickAdapter<*, *>, view: View, position: Int ->
                if (view.id == R.id.row_btn) {
                    val item = adapter.getItem(position)
                    val status = item?.status
                    // Status -1 opens the task's link. Status 0 completes the task in place, and
                    // only a task whose name contains "手机" is handled, sending task_id "09".
                    if (status == -1) item?.taskLink?.run { ActivityRouter.route(this@MyDalderixCoinsActivity, this) }
                    else if (status == 0) {
                        when {
                            item!!.taskName.contains("手机") -> completeTask(hashMapOf<Any, Any>("task_id" to "09"))
                        }
                    }
                }
            }
            mRvArray[0].adapter = adapter
        } ?: run { (mRvArray[0].parent as? ViewGroup)?.visibility = View.GONE }
    }

    private fun setDailyWelfare(dailyTask: DailyTaskEntity?) {
        dailyTask?.taskList?.takeIf { it.isNotEmpty() }?.run {
            (mRvArray[1].parent as? ViewGroup)?.visibility = View.VISIBLE
            // The daily list reuses this activity's rule dialog. Tapping row_count shows it, and
            // tapping row_btn routes to the task link when one is present.
            val adapter = MyDalderixCoinsActivitySetDailyWelfareAdapterClosure(dailyTask, R.layout.list_row_task_item_layout, this)
            adapter.setOnItemChildClickListener { adapter1, view, position ->
                if (view.id == R.id.row_btn) {
                    adapter.getItem(position)?.taskLink?.let { ActivityRouter.route(this@MyDalderixCoinsActivity, it) }
                } else if (view.id == R.id.row_count) {
                    RuleDialogFragment.newInstance(mRuleStr).show(supportFragmentManager, "rule")
                }
            }
            mRvArray[1].adapter = adapter
        } ?: run { (mRvArray[1].parent as? ViewGroup)?.visibility = View.GONE }
    }

    private fun setExtraAward(extraReward: ExtraRewardEntity?) {
        extraReward?.rewardList?.takeIf { it.isNotEmpty() }?.run {
            (mRvArray[2].parent as? ViewGroup)?.visibility = View.VISIBLE
            val adapter = MyDalderixCoinsActivitySetExtraAwardAdapterClosure(extraReward, R.layout.list_row_award_item_layout, this)
            mRvArray[2].adapter = adapter
        } ?: run { (mRvArray[2].parent as? ViewGroup)?.visibility = View.GONE }
    }

    /**
     * This runs once, after the next layout pass, because the bar's measured width is only known
     * then. The listener removes itself so it does not fire on every later layout.
     */
    fun updateIndicator(progress: Int) {
        mProgress.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                mProgress.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (mIndicator.visibility == View.GONE) {
                    mIndicator.visibility = View.VISIBLE
                }
                val tabCenter = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45F, MyApp.getInstance().resources.displayMetrics)
                // The indicator is centred 45dp from the start, then shifted by the progress
                // fraction of the bar width. For example, 300 of 500 on a 600px bar gives an extra
                // 360px.
                mIndicator.translationX = (tabCenter - measureWidth(mIndicator) / 2) + progress / mProgress.max.toFloat() * mProgress.measuredWidth
            }
        })
    }

    /**
     * Measuring with an UNSPECIFIED spec gives the text's natural width, even while the view is
     * still GONE and has never been laid out.
     */
    private fun measureWidth(view: View): Int {
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(spec, spec)
        return view.measuredWidth
    }

    fun completeTask(params: HashMap<Any, Any>) {
        presenter.completeTask(params, object : RemoteCallback.RemoteResultListener<CoinResult, Error> {
            // A failed request is silently ignored, and the page keeps its last loaded state.
            override fun onRemoteResultFail(error: Error?) {
            }

            override fun onRemoteResultSuccess(entity: CoinResult?) {
                onCoinResult(entity, params)
            }
        })
    }

    private fun onCoinResult(result: CoinResult?, params: HashMap<Any, Any>) {
        val coinEntity: CoinEntity? = result?.result
        // A null result, or zero coins, changes nothing and skips the reload.
        if (coinEntity != null && coinEntity.coin > 0) {
            // Task "12" sets the account's completed flag without a toast. Every other task shows
            // the coin amount. Both paths then reload the page.
            if (params["task_id"].toString() == "12") {
                AccountManager.setTaskCompleted(true)
            } else {
                ToastUtils3.showToastWithCoins("领取成功", coinEntity.coin.toInt())
            }
            requestTaskCenter()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            4008 -> {
                // On returning with request code 4008, the task is only completed if notifications
                // are now enabled. Otherwise it stays pending.
                if (NotificationManagerCompat.from(this).areNotificationsEnabled())
                    completeTask(hashMapOf<Any, Any>("task_id" to "12"))
            }
        }
    }

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, MyDalderixCoinsActivity::class.java)
        }
    }
}
