package com.selsavex.zixun.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bonree.sdk.agent.engine.external.Instrumented
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation
import com.selsavex.zixun.AnimationUtils
import com.quavavo.o2o.R

/**
 * Shows a text block with a label view (cl_append) placed just after the end of its last line.
 */
@Instrumented
class JiaTextViewAppendView : FrameLayout, ViewTreeObserver.OnGlobalLayoutListener {

    private val tag = "JiaTextViewAppendView"
    /**
     * Gap between the last line's text and the label, in px; the constructor turns 5dp into px.
     */
    private var mSpace:Int=5

    private fun dpToPx(dp: Float): Int {
        return AnimationUtils.round(dp * context.resources.displayMetrics.density)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflate =  LayoutInflater.from(context)
        if(inflate is LayoutInflater){
            XMLParseInstrumentation.inflate(inflate, R.layout.layout_jia_textview_append_view, this)
        }else{
            inflate.inflate(R.layout.layout_jia_textview_append_view, this)
        }
        mSpace=dpToPx(5F)
    }

    /**
     * 设置item右下角追加的label
     */
    fun setAppendTextView(label: String?) {
        findViewById<TextView>(R.id.tv_append).text = label
    }

    /**
     * 设置数据源
     */
    fun setText(msg: String?) {
        findViewById<TextView>(R.id.tv1).text = msg
        // Positioning needs the text layout, so it waits for the next layout pass; onGlobalLayout
        // removes the listener after one run.
        findViewById<TextView>(R.id.tv1).viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        setAppendViewPosition()
        findViewById<TextView>(R.id.tv1).viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    /*
    * 设置“全文/标签”在合适位置的展示
    * */
    private fun setAppendViewPosition() {
        val textView = findViewById<TextView>(R.id.tv1)
        // Before the first layout there is no Layout, so nothing is placed yet.
        val layout = textView.layout ?: return
        val line = layout.lineCount - 1
        val lastLineTextWidth = layout.getLineWidth(line)
        val offset = layout.getLineEnd(line)
        System.out.println(tag + " lastLineTextWidth=" + lastLineTextWidth)
        // If the label will not fit after a non-empty last line, a newline is added so the label
        // sits on a new empty line. setText registers the listener again, so this method runs once
        // more after the next layout.
        if (lastLineTextWidth > 0 && lastLineTextWidth + mSpace + findViewById<ConstraintLayout>(R.id.cl_append).measuredWidth > width - paddingLeft - paddingRight) {
            // 最后一行放不下时换行，重新布局后再定位
            setText(findViewById<TextView>(R.id.tv1).text.toString() + "\n")
            return
        }
        val endLine = layout.getLineForOffset(offset) //行
        val rect = Rect()
        layout.getLineBounds(endLine, rect) //获取边界
        // An empty last line (width 0) puts the label at the text view's left edge plus its
        // padding; otherwise it goes mSpace past the line's end.
        val leftMargin = layout.getSecondaryHorizontal(offset).toInt() + if (lastLineTextWidth > 0) mSpace else findViewById<TextView>(R.id.tv1).paddingLeft + findViewById<TextView>(R.id.tv1).left  //偏移
        // The label's top lines up with the top of the last line.
        val topMargin = rect.top
        val layoutParams: ViewGroup.MarginLayoutParams = findViewById<ConstraintLayout>(R.id.cl_append).layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.leftMargin = leftMargin
        layoutParams.topMargin = topMargin
        findViewById<ConstraintLayout>(R.id.cl_append).layoutParams = layoutParams
    }


    /**
     * 设置“全文/标签”的点击事件
     */
    fun setAppendViewClick(clickListener: View.OnClickListener) {
        findViewById<ConstraintLayout>(R.id.cl_append).setOnClickListener(clickListener)
    }
}
