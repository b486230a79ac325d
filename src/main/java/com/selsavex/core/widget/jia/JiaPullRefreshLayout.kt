package com.selsavex.core.widget.jia

import android.content.Context
import android.util.AttributeSet
import com.selsavex.common.pullrefresh.PullToRefreshLayout
import com.selsavex.common.pullrefresh.header.AbsHeader
import com.selsavex.core.R

class JiaPullRefreshLayout : PullToRefreshLayout{

    private var progressWid: Int = 0
    private var progressHei: Int = 0

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Both shorter constructors end here, so the close duration, horizontal-move handling and
     * header size always apply.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        setDurationToCloseHeader(500)
        disableWhenHorizontalMove(true)
        val ta = context?.obtainStyledAttributes(attrs, R.styleable.JiaPullRefreshLayout)
        if (ta != null){
            // Width and height each default to 40dp when the attribute is absent.
            val defSize = resources.getDimensionPixelSize(R.dimen.dp_40)
            progressWid = ta.getDimensionPixelSize(R.styleable.JiaPullRefreshLayout_header_progress_width, defSize)
            progressHei = ta.getDimensionPixelSize(R.styleable.JiaPullRefreshLayout_header_progress_height, defSize)
            // Runs after super, which is assumed to have created headerView through createHeader.
            setHeaderSize(progressWid, progressHei)
        }
        ta?.recycle()
    }

    override fun createHeader(context: Context): AbsHeader {
        return JiaHeader(context)
    }

    /**
     * Casts to JiaHeader, so it only works while createHeader returns a JiaHeader.
     */
    fun setHeaderSize(width: Int, height: Int){
        (headerView as JiaHeader).setLoadingSize(width, height)
    }
}
