package com.selsavex.zixun.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

/**
 * 计时TextView
 */
class TimerTextView : AppCompatTextView {

    companion object {
        const val TAG = "TimerTextView"
        const val time_interval = 1000L
    }

    /**
     * 设置回调
     */
    var listener: ITimerTickListener? = null

    fun setListener(listener: ITimerTickListener?): TimerTextView {
        this.listener = listener
        return this
    }

    /**
     * 定时时间
     */
    private var time: Long = 0


    fun setTime(time: Long): TimerTextView {
        this.time = time
        // The end time is fixed from now, so hiding and showing the view later resumes from the
        // time left rather than from the full time.
        this.endTime = System.currentTimeMillis() + time
        return this
    }

    private fun updateTime(time: Long) {
        this.time = time
    }

    /**
     * 结束后文字
     */
    private var finishText: String = ""

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var countDownTimer: CountDownTimer? = null

    /**
     * Does nothing if time <= 0. Any running timer is cancelled first, so there is at most one
     * countdown, and it starts from the current time.
     */
    fun startTimer() {
        if (this.time <= 0) {
            System.out.println(TAG + " 定时时间<=0")
            return
        }
        cancelTimer()
        if (this.countDownTimer == null) {
            listener?.onTickBefore(time)
            this.countDownTimer = object : CountDownTimer(this.time, time_interval) {
                override fun onFinish() {
                    // Drops the finished timer so that a later startTimer can create a new one.
                    cancelTimer()
                    this@TimerTextView.text = finishText
                    listener?.onFinish()
                }

                override fun onTick(millisUntilFinished: Long) {
                    listener?.onTick(millisUntilFinished)
                }
            }.start()
        }
    }

    private fun cancelTimer() {
        countDownTimer?.cancel()
        this.countDownTimer = null
    }

    fun setFinishText(finishText: String): TimerTextView {
        this.finishText = finishText
        return this
    }

    /**
     * 结束时间
     */
    private var endTime: Long = 0

    fun setEndTime(endTime: Long): TimerTextView {
        this.endTime = endTime
        // The time left may be zero or negative if endTime has already passed, and startTimer then
        // does nothing.
        updateTime(this.endTime - System.currentTimeMillis())
        return this
    }

    override fun onDetachedFromWindow() {
        cancelTimer()
        super.onDetachedFromWindow()
    }

    /**
     * A hidden view stops counting; when it is shown again the time left is worked out from
     * endTime. Example: endTime 10000 ms away, shown again 4000 ms later, so the countdown
     * restarts at 6000 ms.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        when (visibility) {
            View.GONE, View.INVISIBLE -> {
                cancelTimer()
            }
            else -> {
                updateTime(this.endTime - System.currentTimeMillis())
                startTimer()
            }
        }
    }

    interface ITimerTickListener {
        /**
         * 定时周期回调
         */
        fun onTick(millisUntilFinished: Long)

        /**
         * 定时开始前
         */
        fun onTickBefore(time: Long) {}
        /**
         * 定时结束
         */
        fun onFinish()
    }
}
