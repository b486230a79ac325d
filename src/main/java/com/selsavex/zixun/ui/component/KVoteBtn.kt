package com.selsavex.zixun.ui.component

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.bonree.sdk.agent.engine.external.Instrumented
import com.bonree.sdk.agent.engine.external.MethodInfo
import com.bonree.sdk.agent.engine.external.Retrofit2Instrumentation
import com.selsavex.zixun.ApiClient
import com.selsavex.zixun.DrawableUtils
import com.selsavex.zixun.LoginHelper
import com.selsavex.zixun.NumberFormatUtils
import com.selsavex.zixun.StringUtils
import com.selsavex.zixun.UserManager
import com.quavavo.o2o.R

@Instrumented
class KVoteBtn : LinearLayout {

    private var entityId: String? = null

    private var relatedId: String? = null
    var entityType: Int = 0

    var voteCount: Int = 0

    internal var voted: Boolean = false

    var loading: Boolean = false

    internal var voteDisabled: Boolean = false

    interface VoteChangeListener {
        fun onVoteChanged(entityType:Int,newVoteCount: Int)
    }

    var mVoteChangeListener: VoteChangeListener? = null

    var layoutResId: Int = R.layout.layout_vote_btn_default

    internal var cancelable: Boolean = true

    // 更改为false意味着脱离接口只相当数据修改
    var syncToServer: Boolean = true

    private var rootView: View? = null

    private var voteTextView: TextView? = null

    var noCountText: String = "点赞"

    internal var voteIcon: ImageView? = null

    constructor(context: Context) : this(context, null)

    // 处理颜色设置
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Styleable indices are read by position (0 background, 1 text color, 2 layout, 3 text
        // size), so they must match the order of the VoteBtn attributes.
        var typedArray = context.obtainStyledAttributes(attrs, com.selsavex.zixun.R.styleable.VoteBtn)
        // The layout is read before inflating, so a custom layout from XML replaces the default
        // one before any child view is looked up.
        layoutResId = typedArray.getResourceId(2, layoutResId)
        rootView = LinearLayout.inflate(context, layoutResId, this)
        val textSize = typedArray.getDimension(3, 0f)
        val textColor = typedArray.getColorStateList(1)
        val textBackground = typedArray.getDrawable(0)
        voteTextView = rootView?.findViewById(R.id.tv_vote)
        // A size of 0 means the attribute was absent; the size is applied in pixels because
        // getDimension already converted it.
        if (textSize > 0 && voteTextView != null) voteTextView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        if (textBackground != null) voteTextView?.background = textBackground
        voteIcon = rootView?.findViewById(R.id.icon_vote)
        if (textColor != null) {
            // The text color list tints the icon, not the text, so the icon follows selected and
            // unselected states.
            val tintedIcon = DrawableUtils.tintDrawable(voteIcon?.drawable, textColor)
            voteIcon?.setImageDrawable(tintedIcon)
        }
        rootView?.setOnClickListener { view ->
            MethodInfo.onClickEventEnter(view, KVoteBtn::class.java)
            // Once voted, a non-cancelable button ignores clicks, so a vote can never be taken
            // back from here.
            if (voted && !cancelable) {
                MethodInfo.onClickEventEnd()
                return@setOnClickListener
            }
            toggleVote()
            // After a click by a logged-in user with voteDisabled set, the button is disabled;
            // logged-out users stay enabled so they can log in later.
            isEnabled = !(UserManager.isLoggedIn() && voteDisabled)
            MethodInfo.onClickEventEnd()
        }
        typedArray.recycle()

    }

    /**
     * related_id is sent only when it is non-blank; entity_id is sent even when null.
     */
    private fun getMVoteParams(): HashMap<Any, Any?> {
        val params = HashMap<Any, Any?>()
        params["entity_id"] = entityId
        params["entity_type"] = entityType
        val related = relatedId
        if (related != null && !StringUtils.isBlank(related)) {
            params["related_id"] = relatedId
        }
        return params
    }

    fun setTextViewBackground(drawableId: Int) {
        voteTextView?.setBackgroundResource(drawableId)
    }

    private fun sendVoteUp() {
        // Fire-and-forget: the local count and state are already changed, and a failed request
        // does not roll them back.
        val call = ApiClient.getService().voteUp(getMVoteParams())
        val callback = VoteRequestCallback()
        Retrofit2Instrumentation.enqueue(call, callback)
    }

    private fun sendCancelVote() {
        val call = ApiClient.getService().cancelVote(getMVoteParams())
        val callback = CancelVoteRequestCallback()
        Retrofit2Instrumentation.enqueue(call, callback)
    }

    /**
     * Replaces all vote state and redraws; it does not call the listener or the server.
     */
    fun bindVoteData(entityId: String?,entityType: Int,voteCount:Int,voted: Boolean) {
        this.entityId = entityId
        this.entityType = entityType
        this.voteCount = voteCount
        this.voted = voted
        updateVoteState()
    }

    @Synchronized
    fun toggleVote() {
        if(!UserManager.isLoggedIn()){
            // Not logged in: open login and change nothing, so the count stays as it was.
            LoginHelper.startLogin(context,"")
            return
        }
        if (voted) {
            voted = !voted
            // The count is never taken below 0, e.g. cancelling with voteCount 0 leaves 0.
            if (voteCount > 0) voteCount--
            if (syncToServer) {
                sendCancelVote()
            }
        } else {
            voted = !voted
            voteCount++
            if (syncToServer) {
                sendVoteUp()
            }
        }
        // The listener hears the new count before the view is redrawn, whether or not the server
        // is synced.
        mVoteChangeListener?.onVoteChanged(entityType, voteCount)
        updateVoteState()
    }

    // 更新视图更新

    internal fun updateViews() {
        voteTextView?.isSelected = voted
        voteIcon?.isSelected = voted
        // Zero or negative counts show noCountText instead of a number.
        if (voteCount <= 0) {
            voteTextView?.text = noCountText
        } else {
            voteTextView?.text = NumberFormatUtils.formatCount(voteCount)
        }
    }

    fun updateVoteState() {
        // 新版视频详情布局在点赞后先显示动画，动画结束后再刷新视图
        if (voted && !loading && layoutResId == R.layout.layout_vote_btn_for_new_video_detail) {
            val loadingView = rootView?.findViewById<LottieAnimationView>(R.id.loading_view)
            loadingView?.visibility = View.VISIBLE
            loadingView?.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    loadingView.visibility = View.GONE
                    loadingView.cancelAnimation()
                    // Listeners are removed so that repeated votes do not stack callbacks on the
                    // same animation view.
                    loadingView.removeAllAnimatorListeners()
                    voteIcon?.visibility = View.VISIBLE
                    updateViews()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
            loadingView?.playAnimation()
        } else {
            updateViews()
        }
    }

}
