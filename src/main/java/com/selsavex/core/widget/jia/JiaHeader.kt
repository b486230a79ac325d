package com.selsavex.core.widget.jia

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import `in`.srain.cube.views.ptr.PtrFrameLayout
import com.selsavex.common.pullrefresh.header.AbsHeader
import com.selsavex.core.R
import com.selsavex.zixun.Logger
import `in`.srain.cube.views.ptr.indicator.PtrIndicator
class JiaHeader : AbsHeader {

    companion object {
        const val MAX_LOADING_TIME = 5000L
    }

    /**
     * Starts at 40dp square, centred; setLoadingSize can replace the size later.
     */
    internal val loadingView: LottieAnimationView by lazy {
        LottieAnimationView(context).apply {
            val size = resources.getDimensionPixelSize(R.dimen.dp_40)
            val lp = FrameLayout.LayoutParams(size, size)
            lp.gravity = Gravity.CENTER
            layoutParams = lp
            // Skips loading the raw animation in the layout editor preview.
            if (!isInEditMode) {
                setAnimation(R.raw.loading)
            }
            repeatCount = LottieDrawable.INFINITE
            repeatMode = LottieDrawable.RESTART
            addAnimatorUpdateListener {
                // Stops the infinite loop once the completion segment reaches the end of the
                // animation.
                if (it.animatedValue as Float? == 1f) {
                    cancelAnimation()
                }
            }
        }
    }

    /**
     * Stops a loading animation still running after MAX_LOADING_TIME, so a refresh that never
     * completes does not loop forever.
     */
    private val animationWatchDog: Runnable by lazy {
        Runnable {
            loadingView.run {
                if (isAnimating){
                    Logger.log("cancel by watchdog")
                    cancelAnimation()
                }
            }
        }
    }

    constructor(context: Context) : super(context){
        addView(loadingView)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        addView(loadingView)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        addView(loadingView)
    }

    override fun onUIRefreshBegin(frame: PtrFrameLayout?) {
        loadingView.playAnimation()
        // Pairs with removeCallbacks in onUIReset; without that, a stale watchdog could cancel the
        // next refresh.
        loadingView.postDelayed(animationWatchDog, MAX_LOADING_TIME)
    }

    override fun onUIRefreshComplete(frame: PtrFrameLayout?) {
        // Switches the loop to the final 0.8–1.0 segment; the update listener then cancels at 1.0.
        loadingView.setMinAndMaxProgress(0.8f,1.0f)
    }

    override fun onUIPositionChange(frame: PtrFrameLayout?, isUnderTouch: Boolean, status: Byte, ptrIndicator: PtrIndicator?) {

    }

    override fun onUIRefreshPrepare(frame: PtrFrameLayout?) {
        loadingView.run {
            progress = 0f
            visibility = View.VISIBLE
            // Loading plays only the 0–0.72 segment until the refresh completes.
            setMinAndMaxProgress(0f, 0.72f)
        }
    }

    override fun onUIReset(frame: PtrFrameLayout?) {
        loadingView.run {
            removeCallbacks(animationWatchDog)
            cancelAnimation()
            visibility = View.INVISIBLE
        }
    }

    fun setLoadingSize(w: Int, h: Int){
        // Reassigning layoutParams triggers a relayout; changing width and height alone does not.
        loadingView.layoutParams.apply {
            width = w
            height = h
            loadingView.layoutParams = this
        }
    }
}
