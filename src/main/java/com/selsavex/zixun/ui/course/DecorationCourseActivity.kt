package com.selsavex.zixun.ui.course

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.bonree.sdk.agent.engine.external.ActivityInfo
import com.selsavex.core.model.RecordsBaseEntity
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.LessonView
import com.selsavex.zixun.LessonPresenter
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.RefreshEvent4
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.UserManager
import com.selsavex.zixun.model.course.DecorationVideoEntity
import com.selsavex.zixun.model.course.LessonDetailEntity
import com.selsavex.zixun.reactnative.RNRouterActivity
import com.selsavex.zixun.ui.base.BaseActivity
import com.selsavex.zixun.ui.course.adapter.DecorationVideoAdapter
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity
import com.selsavex.zixun.ui.mine.MyCollectionActivity
import com.selsavex.zixun.widget.jia.JiaVideoView2
import com.selsavex.zixun.widget.recycler.JiaLoadMoreView
import com.selsavex.zixun.widget.textview.span.CenterImageSpan
import com.selsavex.zixun.widget.textview.span.TextTagSpan
import com.quavavo.o2o.R

import java.util.HashMap

import kotlinx.android.synthetic.main.activity_decoration_course.*

class DecorationCourseActivity : BaseActivity<LessonPresenter>(), LessonView {
    override fun getObjectId(): String? {
        return getLessonId()
    }

    override fun getObjectType(): String {
        // The object type is the fixed string "32".
        return 32.toString()
    }

    companion object {

        fun createIntent(context: Context): Intent {
            return createIntentWithLesson(context, null)
        }

        fun createIntentWithLesson(context: Context, lessonId: String?): Intent {
            val intent = Intent(context, DecorationCourseActivity::class.java)
            intent.putExtra("lessonId", lessonId)
            return intent
        }
    }

    override fun initViews() {
        tvWhichLesson = headerLayout.findViewById(R.id.tv_which_lesson)
        tvLessonHint = headerLayout.findViewById(R.id.tv_lesson_hint)
        clTorrowLesson = headerLayout.findViewById(R.id.cl_torrow_lesson)
        rowImage = headerLayout.findViewById(R.id.row_image)
        tvTorrowWhichLesson = headerLayout.findViewById(R.id.tv_torrow_which_lesson)
        tvTorrowLessonTitle = headerLayout.findViewById(R.id.tv_torrow_lesson_title)
        tvHour = headerLayout.findViewById(R.id.tv_hour)
        tvMinute = headerLayout.findViewById(R.id.tv_minute)
        tvSecond = headerLayout.findViewById(R.id.tv_second)
        clAward = headerLayout.findViewById(R.id.cl_award)
        ivAward = headerLayout.findViewById(R.id.iv_award)
        tvRecommendTitle = headerLayout.findViewById(R.id.tv_recommend_title)

        tv_get_award_now?.run {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_5x8, 0)
        }

        video_view.fullscreenButton.visibility = View.GONE
        (video_view.totalTimeTextView.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, 0, ScreenUtils2.dp(14f), 0)

        iv_back.setOnClickListener {
            finish()
        }

        clTorrowLesson?.setOnClickListener(CourseStartTipClickListener())
        ivAward?.setOnClickListener(CourseStartTipClickListenerAlt())

        video_view.setVideoViewDelegate(object : JiaVideoView2.IVideoViewDelegate {
            override fun onVideoError() {
                super.onVideoError()
            }

            override fun showWifiDialog(): Boolean {
                return super.showWifiDialog()
            }

            override fun onVideoAutoComplete() {
                super.onVideoAutoComplete()
                cl_video_pause.visibility = View.VISIBLE
                refreshAwardView()
                // A logged-in user who has already signed in sees no claim button. Anyone else
                // sees it, together with the extra-award tag when the lesson has a gift.
                if (UserManager.isLoggedIn() && lessonDetail?.hasSignIn == true) {
                    tv_get_award_now.visibility = View.INVISIBLE
                } else {
                    tv_get_award_now.visibility = View.VISIBLE

                    tv_extra_award.visibility = if (lessonDetail?.hasGift == true) View.VISIBLE else View.GONE

                }
                tv_continue_learn.visibility = View.INVISIBLE
                tv_course_replay.visibility = View.VISIBLE
            }

            override fun onVideoNormal() {
                super.onVideoNormal()
            }

            override fun onVideoPreparing() {
                super.onVideoPreparing()
            }

            override fun onVideoStatePause() {
                super.onVideoStatePause()
                cl_video_pause.visibility = View.VISIBLE
                refreshAwardView()
                tv_continue_learn.visibility = View.VISIBLE
                tv_get_award_now.visibility = View.INVISIBLE
                tv_course_replay.visibility = View.GONE
            }

            override fun onVideoStatePlaying() {
                super.onVideoStatePlaying()
                floating_layer.visibility = View.GONE
                tv_learn_count.visibility = View.GONE
                cl_video_pause.visibility = View.GONE

            }

            override fun onStartRequired(jiaVideoView: JiaVideoView2): Boolean {
                return super.onStartRequired(jiaVideoView)
            }

            override fun onVideoProgress(progress: Int, currentProgress: Long, totalProgress: Long) {
                super.onVideoProgress(progress, currentProgress, totalProgress)
            }

        })

        tv_get_award_now.setOnClickListener {
            // The pending action is remembered, so a refresh event from RefreshEvent4 can reopen
            // the gift page.
            pendingAction = 1
            openGiftPage()
        }

        tv_continue_learn?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_5x8, 0)
        tv_continue_learn.setOnClickListener {
            video_view.startPlay()

        }

        tv_course_replay.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_5x8, 0)
        tv_course_replay.setOnClickListener {
            // The replay button only opens the collection after login. When login is needed,
            // pendingAction 2 lets a later refresh event open it.
            pendingAction = 2
            if (checkLoginOrRedirect()) {
                openCollectionPage()
            }
        }

        recycler?.layoutManager = DecorationCourseActivityInitViewsClosure8(2, 1)
        recycler.itemAnimator = null
        recycler.adapter = mVideoAdapter

        mVideoAdapter.loadMoreModule.apply {
            setOnLoadMoreListener {
                loadVideoList()
            }
            loadMoreView = JiaLoadMoreView()
            // Load-more stays off until the first page of videos is non-empty.
            isEnableLoadMore = false
        }

        // The lesson header is the adapter's header, so its views are looked up from headerLayout
        // and not through synthetic properties.
        mVideoAdapter.addHeaderView(this.headerLayout)


    }

    override fun onPause() {
        ActivityInfo.pauseActivity(DecorationCourseActivity::class.java.name)
        // The timer is stopped before the superclass pause.
        stopTimer()
        super.onPause()
        // The detail is cleared so award checks made while paused see no sign-in state until
        // onResume reloads it.
        lessonDetail = null
        handler.removeCallbacks(countdownTask)
        ActivityInfo.endPauseActivity(DecorationCourseActivity::class.java.name)
    }

    override fun onResume() {
        ActivityInfo.resumeActivity(DecorationCourseActivity::class.java.name)
        super.onResume()
        // The lesson and the first page of videos are reloaded on every resume, not only on first
        // start.
        loadLessonDetail()
        ActivityInfo.endResumeTrace(DecorationCourseActivity::class.java.name)

    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_decoration_course
    }

    override fun getPageId(): String {
        return "page_decoration_college"
    }

    override fun initData() {
    }

    override fun getLessonId(): String? {
        return intent.getStringExtra("lessonId")
    }


    internal var pageIndex: Int = 0

    internal val mVideoAdapter: DecorationVideoAdapter by lazy(DecorationCourseActivityMVideoAdapterClosure2)
    internal var remainingSeconds: Int = 0


    private val headerLayout by lazy {
        layoutInflater.inflate(R.layout.layout_decoration_header, null)
    }
    internal var pendingAction: Int = 0
    private var tvLessonHint: TextView? = null
    private var tvWhichLesson: TextView? = null
    private var tvTorrowWhichLesson: TextView? = null
    internal var tvHour: TextView? = null
    internal var tvMinute: TextView? = null
    internal var tvSecond: TextView? = null
    private var tvTorrowLessonTitle: TextView? = null
    internal var tvRecommendTitle: TextView? = null
    private var lessonDetail: LessonDetailEntity? = null

    private var rowImage: JiaSimpleDraweeView? = null
    private var ivAward: JiaSimpleDraweeView? = null
    private var clTorrowLesson: ConstraintLayout? = null
    private var clAward: ConstraintLayout? = null

    internal val handler = Handler()

    // Counts down to the next lesson once per second
    private val countdownTask = object : Runnable {
        @SuppressLint("SetTextI18n")
        override fun run() {
            // Stops by not reposting once the count reaches zero, so the last frame shown is
            // 00:00:01. For example, 3725 seconds shows 01:02:05.
            if (remainingSeconds > 0) {
                val hours = remainingSeconds / 3600
                val minutes = remainingSeconds % 3600 / 60
                val seconds = remainingSeconds % 60
                // Values below 10 are zero-padded to two digits; hours above 99 print in full.
                tvHour?.text = if (hours > 9) hours.toString() else "0$hours"
                tvMinute?.text = if (minutes > 9) minutes.toString() else "0$minutes"
                tvSecond?.text = if (seconds > 9) seconds.toString() else "0$seconds"

                // The decrement runs after display, so the label lags the counter by one tick.
                remainingSeconds--

                handler.postDelayed(this, 1000)
            }
        }
    }

    private fun buildAbilityText(): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        val wrap = " ##"
        val anchor = "##"
        val anchorIndex = wrap.indexOf(anchor)
        // Each pass prepends " ##", so the newest pair always sits at the front; the span goes on
        // index 1..3 of the builder, and earlier spans shift right with the inserted text. After 5
        // passes there are five diamond images, each preceded by a space.
        repeat(5) {
            builder.insert(0, wrap)
            val kk = CenterImageSpan(context, R.drawable.ic_yellow_diamond)
            builder.setSpan(kk, anchorIndex, anchorIndex + anchor.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Inserting the label at the front moves every diamond span right by the label's length;
        // spans follow their text, so they keep covering their own "##".
        builder.insert(0, "装修能力:")
        return builder
    }

    private fun buildLearnProgressText(pageNumber: Int?, rewardNumber: Int?): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        when (video_view.state) {
            5 -> {
                tv_decoration_ability.visibility = View.GONE
                //完成今日课程
                builder.append("完成今日课程\n可获得学习奖励：## +${rewardNumber}齐家币，继续加油吧")

            }
            6 -> {

                // Lesson 7 is treated as the end of the whole plan and is the only case that shows
                // the ability row.
                if (pageNumber == 7) {
                    tv_decoration_ability.visibility = View.VISIBLE
                    //完成全部学习计划
                    builder.append("恭喜您！已完成7期装修课程学习\n获得奖励：## +${rewardNumber}齐家币")
                } else {
                    tv_decoration_ability.visibility = View.GONE
                    //完成今日学习计划
                    builder.append("您已完成今日学习计划\n已获得学习奖励：## +${rewardNumber}齐家币")
                }

            }
            else -> return builder
        }
        val anchor = "##"
        // Each branch appends exactly one "##", so indexOf finds it; the coin image replaces those
        // two characters.
        val anchorIndex = builder.indexOf(anchor)
        val kk = CenterImageSpan(context, R.drawable.ic_coin)
        builder.setSpan(kk, anchorIndex, anchorIndex + anchor.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }

    private fun loadLessonDetail() {
        // A new presenter is created on every load.
        presenter = LessonPresenter(this)

        presenter.loadLesson(object : RemoteRequest.ResultCallback2<LessonDetailEntity, Error> {
            override fun onRemoteResultFail(error: Error?) {
                error?.printStackTrace()
                loading_view.visibility = View.GONE
                Toast.makeText(context, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show()
            }

            override fun onRemoteResultSuccess(result: LessonDetailEntity?) {
                loading_view.visibility = View.GONE
                setLessonDetail(result)
                bindLesson(result)
                // The lesson title becomes the search key for the recommended videos; with no
                // title the key is empty.
                searchKey = getLessonDetail()?.lesson?.title ?: ""
                pageIndex = 0
                loadVideoList()
            }
        })
    }

    fun getLessonDetail(): LessonDetailEntity? = lessonDetail

    internal fun loadVideoList() {
        presenter.loadVideoList(object : RemoteRequest.ResultCallback2<RecordsBaseEntity<DecorationVideoEntity>, Error> {
            override fun onRemoteResultFail(error: Error?) {
                // A failed first page hides the recommendation header; load-more is turned off
                // after any failure.
                if (pageIndex == 0) {
                    tvRecommendTitle?.visibility = View.GONE
                }
                mVideoAdapter.loadMoreModule.apply {
                    loadMoreComplete()
                    isEnableLoadMore = false
                }
            }

            override fun onRemoteResultSuccess(result: RecordsBaseEntity<DecorationVideoEntity>?) {
                mVideoAdapter.loadMoreModule.loadMoreComplete()
                result?.records?.let {
                    if (it.isNotEmpty()) {
                        // Page 0 replaces the list and enables load-more, which stays off until
                        // the first non-empty page arrives.
                        if (pageIndex == 0) {
                            tvRecommendTitle?.visibility = View.VISIBLE
                            mVideoAdapter.setNewInstance(it)
                            mVideoAdapter.loadMoreModule.isEnableLoadMore = true
                        } else {
                            mVideoAdapter.addData(it)
                        }
                        // The index only advances on a non-empty page, so a failed or empty
                        // request asks for the same page again.
                        pageIndex++
                        return
                    } else {
                        if (pageIndex == 0) {
                            tvRecommendTitle?.visibility = View.GONE
                            mVideoAdapter.setNewInstance(null)
                        } else {
                            //全部加载完毕
                            mVideoAdapter.loadMoreModule.loadMoreEnd()
                        }
                        return
                    }
                }
                // A null result or a null records list ends paging.
                mVideoAdapter.loadMoreModule.loadMoreEnd()
            }
        })
    }


    override fun getRequestParams(): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        params["key"] = searchKey
        params["page_size"] = 10
        // Requests use zero-based page indexes of 10 items each.
        params["page_index"] = pageIndex
        return params
    }

    internal var searchKey: String = ""

    internal fun openGiftPage() {
        startActivity(RNRouterActivity.createIntent(context, "for_gift"))
    }

    internal fun openCollectionPage() {
        startActivity(MyCollectionActivity.newIntentWithTitle(context, "装修课程"))
    }

    internal fun checkLoginOrRedirect(): Boolean {
        val isLoggedIn = UserManager.isLoggedIn()
        if (!isLoggedIn) {
            startActivity(LoginByPhoneActivity.createIntent(context))
        }
        return isLoggedIn
    }

    override fun dealRxBusEvent(event: Any?) {
        super.dealRxBusEvent(event)
        if (event !is RefreshEvent4) return
        if (event.isLoginSuccess) {
            // Only a refresh event replays the last button action; the pending action is reset
            // after it runs once.
            when (pendingAction) {
                1 -> openGiftPage()
                2 -> openCollectionPage()
            }
            pendingAction = 0
        }
    }

    private fun stopTimer() {
        handler.removeCallbacks(countdownTask)
    }

    fun setLessonDetail(lessonDetail: LessonDetailEntity?) {
        this.lessonDetail = lessonDetail
    }

    internal fun refreshAwardView() {
        // The same sign-in condition as playback completion hides both reward rows.
        if (UserManager.isLoggedIn() && lessonDetail?.hasSignIn == true) {
            tv_learnprogress_award.visibility = View.GONE
            tv_decoration_ability.visibility = View.GONE
        } else {
            tv_learnprogress_award.visibility = View.VISIBLE

            tv_learnprogress_award.text = buildLearnProgressText(lessonDetail?.lesson?.lessonNumber,
                    lessonDetail?.coinCount)
            tv_decoration_ability.text = buildAbilityText()
        }
    }

    internal fun bindLesson(lessonDetail: LessonDetailEntity?) {
        video_view.setThumbUrl(lessonDetail?.lesson?.coverUrl)
        lessonDetail?.lesson?.videoUrl?.let {
            video_view.setUp(it)
        }
        floating_layer.visibility = View.VISIBLE
        tv_learn_count.let {
            it.visibility = View.VISIBLE
            it.text = "${lessonDetail?.lesson?.studyCount}人正在学习"
        }
        val pageNumber = lessonDetail?.lesson?.lessonNumber
        // With no lesson number the label reads "第null课".
        val labelText = "第${pageNumber}课"
        val labelBuilder = SpannableStringBuilder(labelText)
        labelBuilder.setSpan(
                TextTagSpan(context, ScreenUtils2.dp(19f)).setRightMargin(ScreenUtils2.dp(5f)).setTextColor(
                        Color.WHITE).setTextSize(ScreenUtils2.sp(13f)).setBackground(R.drawable.bg_gradient_ff835c_ff5648_c3),
                0,
                labelText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        labelBuilder.append(lessonDetail?.lesson?.title)

        tvWhichLesson?.text = labelBuilder
        tvLessonHint?.text = lessonDetail?.lesson?.description

        if (lessonDetail?.nextLesson == null) {
            clTorrowLesson?.visibility = View.GONE
        } else {
            clTorrowLesson?.visibility = View.VISIBLE
            //第2课
            tvTorrowWhichLesson?.text = "第${lessonDetail.nextLesson?.lessonNumber}课"

            // One third of the screen width minus a 13dp margin on each side. For example, on a
            // 1080px screen at 3x density this is (1080 - 78) / 3 = 334px.
            val columnWidth = (ScreenUtils2.getScreenWidth() - ScreenUtils2.dp(13f) * 2) / 3
            rowImage?.layoutParams?.width = columnWidth
            rowImage?.setAspectRatio(1.3170732f)
            rowImage?.setImageUrl(lessonDetail.nextLesson?.coverUrl)

            tvTorrowLessonTitle?.text = lessonDetail.nextLesson?.title
            // A null interval gives zero, so the task runs once and draws nothing.
            remainingSeconds = lessonDetail.interval ?: 0
            // Posting again while a countdown is already queued would run two chains and count
            // down twice per second; onPause removes the callback before the next resume reloads
            // the lesson.
            handler.post(countdownTask)
        }

        // The award block only shows when the award has a non-blank image URL.
        clAward?.visibility = if (lessonDetail?.award == null || lessonDetail.award?.imageUrl.isNullOrBlank()) View.GONE else View.VISIBLE
        ivAward?.setImageUrl(lessonDetail?.award?.imageUrl)

    }

}
