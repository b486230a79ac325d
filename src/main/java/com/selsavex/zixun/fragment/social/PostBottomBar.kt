package com.selsavex.zixun.fragment.social

import android.os.Bundle
import android.view.View
import butterknife.OnClick
import com.selsavex.zixun.ui.component.CollectView
import com.selsavex.zixun.ui.component.CommentBtn
import com.selsavex.zixun.ui.component.VoteBtn
import com.quavavo.o2o.R

/**
 * Bottom bar for posts exposing comment, vote and collect controls; the setters are private so
 * only initViews assigns them.
 */
open class PostBottomBar : CommonBottomBar() {

    companion object {

        /**
         * Arguments are stored under "extra_id" and "extra_type"; the id may be null.
         */
        fun newInstance(id: String?, type: Int): BottomSocialBar {
            val bottom = PostBottomBar()
            with(Bundle()) {
                putString("extra_id", id)
                putInt("extra_type", type)
                bottom.arguments = this
            }
            return bottom
        }
    }

    var commentBtn: CommentBtn? = null
        private set
    var voteBtn: VoteBtn? = null
        private set

    var collectView: CollectView? = null
        private set

    override fun buttonClick(v: View) {
        buttonClickCommonRelease(v)
    }

    /**
     * Every bound button forwards only its view id to the shared click listener, so listeners must
     * tell buttons apart by id.
     */
    @OnClick(R.id.new_center_btn, R.id.new_left_btn, R.id.new_right_btn, R.id.new_zan_bg) internal fun buttonClickCommonRelease(view: View) {
        clickListener.onClick(view.id)
    }


    public override fun clickView(v: View) {
        clickListener.onClick(v.id)
    }

    override fun initViews() {
        super.initViews()
        // Casts are nullable, so a layout without these views leaves the fields null and later
        // updates become no-ops.
        commentBtn = findViewById(R.id.new_comment_btn) as CommentBtn?
        voteBtn = findViewById(R.id.new_zan_btn) as VoteBtn?
        collectView = findViewById(R.id.new_collect_btn) as CollectView?
        voteBtn?.setCancelApi(true)
        // With an empty no-count text, a vote button with zero votes shows no number.
        voteBtn?.setNoCountText("")
        collectView?.setInnerClick(false)
    }

    open fun updateCollectCount(collectCount: Int, isCollected: Boolean) {
        // Zero or negative counts show an empty label instead of a number.
        if (collectCount <= 0) {
            collectView?.setText("")
        } else {
            collectView?.setText(collectCount.toString())
        }
        collectView?.setCollectState(isCollected)
    }

    fun setCollectState(isCollected: Boolean) {
        collectView?.setCollectState(isCollected)
    }

    fun setCommentCount2(commentCount: Int) {
        // A count of -1 disables the comment button; any other value enables it, and the count is
        // passed on in both cases.
        if (commentCount == -1) {
            commentBtn?.isEnabled = false
        } else {
            commentBtn?.isEnabled = true
        }
        commentBtn?.setData(commentCount)
    }

    fun updateVoteCount(voteCount: Int, hasVoted: Boolean) {
        voteBtn?.updateVoteState(voteCount, hasVoted)
    }

    override fun getContentViewLayoutId(): Int = R.layout.fragment_post_bottom_bar

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
