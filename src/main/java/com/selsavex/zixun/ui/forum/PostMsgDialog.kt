package com.selsavex.zixun.ui.forum

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout

import butterknife.BindView
import butterknife.BindViews
import butterknife.OnClick

import com.selsavex.zixun.BaseDialogFragment5
import com.selsavex.zixun.ui.diary.DiaryCreationActivity
import com.selsavex.zixun.ui.post.NewWritePosterActivity
import com.selsavex.zixun.ui.post.VideoActivity
import com.quavavo.o2o.R

/**
 * Bottom sheet offering three ways to post; plate fields carry the target board and default to
 * empty.
 */
class PostMsgDialog : BaseDialogFragment5() {

    @BindViews(R.id.linear_layout1, R.id.linear_layout2, R.id.linear_layout3)
    lateinit var mFloatBtnList: List<@JvmSuppressWildcards LinearLayout>

    @BindView(R.id.close_icon)
    lateinit var mCloseBtn: ImageView
    var plateType = 1
    var plateId: String = ""
    var plateTitle: String = ""
    private val mAnimatorSet: AnimatorSet by lazy(MAnimatorSetInitializer)

    @OnClick(R.id.linear_layout1, R.id.linear_layout2, R.id.linear_layout3, R.id.close_icon, R.id.view)
    fun clickView(v: View) {
        when (v.id) {
            R.id.linear_layout1 -> {
                // checkLogin returning true means the user was sent away to log in, so posting is
                // skipped.
                if (!checkLogin()) {
                    tracker.trackClick("publish_graphic_post")
                    startActivity(NewWritePosterActivity.createCommunityIntent(context, plateId, plateTitle, plateType))
                }
            }
            R.id.linear_layout2 -> {
                if (!checkLogin()) {
                    tracker.trackClick("publish_diary")
                    // The diary screen is opened only while the fragment still has a context.
                    context?.let { ctx -> startActivity(DiaryCreationActivity.newIntent(ctx, "")) }
                }
            }
            R.id.linear_layout3 -> {
                if (!checkLogin()) {
                    tracker.trackClick("publish_diary_post")
                    startActivity(VideoActivity.createIntentWithCommunity(context, plateId, plateTitle, plateType   ))
                }
            }
        }
        dismiss()
    }

    override fun initData() {}

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        initAnimations()
    }

    private fun initAnimations() {
        // All animators run together; their own start delays stagger them. Buttons rise 150px and
        // fade in at 100, 300 and 600ms, and the close icon slides and spins at 1000ms, each
        // lasting 300ms.
        mAnimatorSet.playTogether(
            *arrayOf(
                ObjectAnimator.ofFloat(mCloseBtn, "translationY", 50f, 0f).apply {
                    duration = 300
                    startDelay = 1000
                    interpolator = LinearInterpolator()
                },
                ObjectAnimator.ofFloat(mCloseBtn, "rotation", 180f).apply {
                    duration = 300
                    startDelay = 1000
                    interpolator = LinearInterpolator()
                },
                ObjectAnimator.ofFloat(mCloseBtn, "alpha", 1f).apply {
                    duration = 300
                    startDelay = 1000
                    interpolator = LinearInterpolator()
                }
            ),
            *arrayOf(
                ObjectAnimator.ofFloat(mFloatBtnList[0], "translationY", 150f, 0f).apply {
                    duration = 300
                    startDelay = 100
                    interpolator = LinearInterpolator()
                },
                ObjectAnimator.ofFloat(mFloatBtnList[0], "alpha", 1f).apply {
                    duration = 300
                    startDelay = 100
                    interpolator = LinearInterpolator()
                }
            ),
            *arrayOf(
                ObjectAnimator.ofFloat(mFloatBtnList[1], "translationY", 150f, 0f).apply {
                    duration = 300
                    startDelay = 300
                    interpolator = LinearInterpolator()
                },
                ObjectAnimator.ofFloat(mFloatBtnList[1], "alpha", 1f).apply {
                    duration = 300
                    startDelay = 300
                    interpolator = LinearInterpolator()
                }
            ),
            *arrayOf(
                ObjectAnimator.ofFloat(mFloatBtnList[2], "translationY", 150f, 0f).apply {
                    duration = 300
                    startDelay = 600
                    interpolator = LinearInterpolator()
                },
                ObjectAnimator.ofFloat(mFloatBtnList[2], "alpha", 1f).apply {
                    duration = 300
                    startDelay = 600
                    interpolator = LinearInterpolator()
                }
            )
        )
        mAnimatorSet.start()
    }

    override fun getContentViewLayoutId(): Int = R.layout.layout_post_msg_dialog

    companion object {

        fun newInstance(plateType: Int): PostMsgDialog {
            return newInstance(plateType, "", "")
        }

        /**
         * Fields are set directly, not through arguments, so they are not restored if the fragment
         * is recreated.
         */
        fun newInstance(plateType: Int, plateId: String, plateTitle: String): PostMsgDialog {
            val dialog = PostMsgDialog()
            dialog.plateType = plateType
            dialog.plateId = plateId
            dialog.plateTitle = plateTitle
            return dialog
        }
    }
}
