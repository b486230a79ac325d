package com.selsavex.zixun.widget.zxstage

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckedTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.selsavex.zixun.R

class ZxStageProgressView constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val mIvCirclrList: List<ImageView> by lazy {
        listOf<ImageView>(
            findViewById(R.id.iv_circle_1),
            findViewById(R.id.iv_circle_2),
            findViewById(R.id.iv_circle_3),
            findViewById(R.id.iv_circle_4),
            findViewById(R.id.iv_circle_5)
        )
    }

    private val mCtvDesList: List<CheckedTextView> by lazy {
        listOf<CheckedTextView>(
            findViewById(R.id.ctv_des1),
            findViewById(R.id.ctv_des2),
            findViewById(R.id.ctv_des3),
            findViewById(R.id.ctv_des4),
            findViewById(R.id.ctv_des5)
        )
    }

    /**
     * The fifth entry is a ConstraintLayout, not a CheckedTextView, so the is-checks below skip it
     * and its checked state never changes.
     */
    private val mCtvTimeLengthList: List<View> by lazy {
        listOf<View>(
            findViewById<CheckedTextView>(R.id.ctv_time_length1),
            findViewById<CheckedTextView>(R.id.ctv_time_length2),
            findViewById<CheckedTextView>(R.id.ctv_time_length3),
            findViewById<CheckedTextView>(R.id.ctv_time_length4),
            findViewById<ConstraintLayout>(R.id.cl5)
        )
    }

    init {
        LayoutInflater.from(context).inflate(com.quavavo.o2o.R.layout.view_zx_stage_progress, this)
    }

    /**
     * wrap gives a tintable drawable. The drawable is mutated first so that it has its own
     * state, and tinting one circle does not recolour the others.
     */
    private fun tintDrawable(drawable: Drawable, color: Int): Drawable {
        var drawable = DrawableCompat.wrap(drawable.mutate())
        DrawableCompat.setTint(drawable, color)
        return drawable
    }

    fun setStage(stageType: Int, stageProgress: Float) {
        visibility = View.VISIBLE

        var mStagesListSize = mIvCirclrList.size

        var stageTemp = getStageTemp(stageType) //统一化阶段

        // Clamped to a valid circle index. getStageTemp returns -1 for unknown types, which maps
        // to 0 here, and it never exceeds 2 with five circles, so circles 3 and 4 are only ever
        // grey.
        stageTemp = if (stageTemp < 0) {
            0
        } else if (stageTemp >= mStagesListSize) {
            mStagesListSize - 1
        } else {
            stageTemp
        }

        println("ZxStageProgressView stageTemp = $stageTemp")

        // Posted so that widths and child left/right edges are read after layout. Before layout
        // they would all be 0, so the bar would get max 0.
        findViewById<ProgressBar>(R.id.v_progress_gray).post {
            findViewById<ProgressBar>(R.id.v_progress_gray).max = findViewById<ProgressBar>(R.id.v_progress_gray).width

            val leftMargin1 = mIvCirclrList[0].left - findViewById<ProgressBar>(R.id.v_progress_gray).left
            println("ZxStageProgressView leftMargin1 = $leftMargin1")
            // gap between the first and the second circle
            val rightMargin1 = mIvCirclrList[1].left - mIvCirclrList[0].right

            // A progress of 0 or less adds leftMargin1, the bar's inset before the first circle,
            // not zero. A value in (0, 1] scales the first-to-second gap, and anything above 1 is
            // capped at the full gap.
            var l = if (stageProgress <= 0f) {
                leftMargin1
            } else if (stageProgress <= 1) {
                (rightMargin1 * stageProgress).toInt()
            } else {
                rightMargin1
            }
            // Progress is measured in pixels, since max is set to the bar's width. It runs to the
            // right edge of the current circle plus l. Example: bar at left 0 and circle 2 ending
            // at 300 with a 100 px gap at progress 0.5 gives 300 + 50 = 350.
            findViewById<ProgressBar>(R.id.v_progress_gray).progress = mIvCirclrList[stageTemp].right - findViewById<ProgressBar>(R.id.v_progress_gray).left + l
        }


        mIvCirclrList.forEachIndexed { index, imageView ->
            if (index in 0 until stageTemp) {
                (ContextCompat.getDrawable(context, R.drawable.shape_white_circle))?.let { drawable ->
                    tintDrawable(drawable, Color.parseColor("#E02632")).let {
                        imageView.setImageDrawable(it)
                    }
                }
            } else if (index == stageTemp) {
                ContextCompat.getDrawable(context, R.drawable.shape_white_circle)?.let { drawable ->
                    if (stageProgress > 0f) {
                        tintDrawable(drawable, Color.parseColor("#E02632")).let {
                            imageView.setImageDrawable(it)
                        }
                    } else {
                        tintDrawable(drawable, ContextCompat.getColor(context, android.R.color.white)).let {
                            imageView.setImageDrawable(it)
                        }
                    }
                }
            } else {
                (ContextCompat.getDrawable(context, R.drawable.shape_white_circle))?.let { drawable ->
                    tintDrawable(drawable, Color.parseColor("#D7D8DB")).let {
                        imageView.setImageDrawable(it)
                    }
                }
            }
        }
        // Labels up to and including the current stage are checked. Later ones are unchecked,
        // matching the circles before and at stageTemp.
        mCtvDesList.forEachIndexed { index, view ->
            if (index !in 0..stageTemp) {
                if (view is CheckedTextView) {
                    view.isChecked = false
                }
            } else {
                if (view is CheckedTextView) {
                    view.isChecked = true
                }
            }
        }
        mCtvTimeLengthList.forEachIndexed { index, view ->
            if (index !in 0..stageTemp) {
                if (view is CheckedTextView) {
                    view.isChecked = false

                }
            } else {
                if (view is CheckedTextView) {
                    view.isChecked = true
                }
            }
        }
    }

    /**
     * Maps raw stage types to a circle index. 0 and -1 give 0, 1 gives 1, 2 through 5 all share
     * index 2, and any other value gives -1.
     */
    private fun getStageTemp(stageType: Int): Int {
        when (stageType) {
            0, -1 -> {
                return 0
            }

            1 -> {
                return 1
            }

            2, 3, 4, 5 -> {
                return 2
            }
            else -> {
                return -1
            }
        }
    }


    companion object {
        const val TAG = "ZxStageProgressView"
    }
}
