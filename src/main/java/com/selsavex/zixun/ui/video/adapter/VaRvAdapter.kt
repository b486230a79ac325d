package com.selsavex.zixun.ui.video.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.EventBus2
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.SpanBuilder
import com.selsavex.zixun.TextViewUtils
import com.selsavex.zixun.TimeUtils
import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.UserManager
import com.selsavex.zixun.ResumeEvent
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.video.VideoEntity
import com.selsavex.zixun.ui.component.AttentionBtn
import com.selsavex.zixun.ui.component.CollectView
import com.selsavex.zixun.ui.component.CommentBtn
import com.selsavex.zixun.ui.component.VoteBtn
import com.selsavex.zixun.ui.label.LabelListActivity
import com.selsavex.zixun.ui.qjaccount.InfoUserActivity
import com.selsavex.zixun.ui.video.NVideoAlbumActivity
import com.selsavex.zixun.ui.video.fragment.NVideoAlbumFragment
import com.selsavex.zixun.widget.jia.JiaVideoView2
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo

class VaRvAdapter(layoutResId: Int, fragment: NVideoAlbumFragment) : BaseQuickAdapter<VideoEntity, BaseViewHolder>(layoutResId, null) {

    /**
     * This assumes the adapter's context is an NVideoAlbumActivity. Any other host would make the
     * cast throw on first use.
     */
    internal val mActivity: NVideoAlbumActivity by lazy { context as NVideoAlbumActivity }

    internal val mFragment: NVideoAlbumFragment by lazy(VaRvAdapterMFragmentClosure2(fragment))

    var videoView: JiaVideoView2? = null

    private val mCountBgResId: Int by lazy(VaRvAdapterMCountBgResIdClosure2)

    private val mVideoWidth: Int by lazy(VaRvAdapterMVideoWidthClosure2)

    private val mVideoMaxHeight: Int by lazy {
        // The usable height is the screen height minus 44dp, minus the status bar, minus 219dp
        // reserved for the views around the video.
        ScreenUtils2.getScreenHeight() - ScreenUtils2.dp2px(44F) - ScreenUtils2.getStatusBarHeight(context) - ScreenUtils2.dp2px(219F)
    }

    override fun convert(helper: BaseViewHolder, item: VideoEntity) {
        // video image
        val card_view = helper.getView<CardView>(R.id.card_view)
        val ratio = item.imgRatio
        // Height follows the image's width-to-height ratio. For example, a width of 1080 and a
        // ratio of 0.5 gives 2160, which is then capped to mVideoMaxHeight. A ratio of 0 divides
        // to Infinity, and toInt() turns that into Int.MAX_VALUE. NaN turns into 0. Both of those
        // are also caught by the check below.
        var height = (mVideoWidth / ratio).toInt()
        // A non-positive or oversized height always falls back to the maximum, so the card never
        // collapses or runs past the usable screen area.
        if (height <= 0 || height > mVideoMaxHeight) {
            height = mVideoMaxHeight
        }
        card_view?.layoutParams?.width = mVideoWidth
        card_view?.layoutParams?.height = height
        val videoUrl = item.videoUrl
        val imgUrl = item.img
        val video_view = helper.getView<JiaVideoView2>(R.id.video_view)
        bindVideoDelegates(video_view, helper)
        // The player is only set up again when the bound URL differs from the one it already
        // holds. This way a rebind of the same item does not restart or reset playback.
        val localVideoUrl = video_view?.currentUrl() as String?
        if (!videoUrl.isNullOrBlank() && localVideoUrl != videoUrl) {
            video_view?.setUp("$videoUrl")
        }
        if (!imgUrl.isNullOrBlank()) {
            video_view?.setThumbUrl(imgUrl)
        }
        // The adapter position is stored here so onVideoAutoComplete can read it back with an Int
        // cast. This tag must stay an Int.
        video_view?.tag = helper.layoutPosition
        layoutVideoControls(video_view)
        bindSeekBars(helper, video_view)

        helper.getView<JiaSimpleDraweeView>(R.id.img_head)?.apply {
            setImageUrl(item.sourcePhotoUrl)
        }
        helper.setText(R.id.tv_username, item.source)

        val imgHead = helper.getView<ImageView>(R.id.img_head)
        imgHead?.setOnClickListener {
            val intent = InfoUserActivity.createIntent(mActivity, item.sourceId.toString())
            mActivity.startActivity(intent)
        }
        val tvUserName = helper.getView<TextView>(R.id.tv_username)
        tvUserName?.setOnClickListener {
            val intent = InfoUserActivity.createIntent(mActivity, item.sourceId.toString())
            mActivity.startActivity(intent)
        }

        val btnAttention = helper.getView<AttentionBtn>(R.id.btn_Attention)
        btnAttention?.setFollowData(item.sourceId.toString(), if (item.isHasSubscribed) 1 else 0)
      btnAttention?.setAttentionChangeListener(object : AttentionBtn.AttentionChangeCallback {
        override fun onAttentionChange(attentionState: Int) {
          // This runs before isHasSubscribed is updated below, so the event is tracked only on the
          // first follow by a logged-in user. Moving the update above this check would suppress
          // the event.
          if (UserManager.isLogin() && !item.isHasSubscribed) {
            val objectInfo = ObjectInfo().apply {
              putObjectId(item.id.toString())
              ViewUtils.setObjectTitle(this, item.title)
              ViewUtils.setObjectType(this, "B")
            }
            mActivity.tracker.trackEvent("item_attention_click", mActivity.pageId, objectInfo)
          }
          item.isHasSubscribed = attentionState == 1
        }

      })

        // This builds " #tag1 #tag2 title", where every part is preceded by a space.
        val descBuilder = StringBuilder()
        item.tagList?.let {
            if (it.isEmpty().not()) {
                for (tag in it) {
                    descBuilder.append(" #$tag")
                }
            }
        }
        val descStr = item.title
        if (!descStr.isNullOrBlank()) {
            descBuilder.append(" " + item.title)
        }
        val descView = helper.getView<TextView>(R.id.tv_desc)
        descView?.text = descBuilder
        TextViewUtils.observeMaxLines(descView, 3, object : TextViewUtils.OnTextReadyListener {
            override fun onTextReady() {
                val string = descView?.text
                // Splitting on spaces yields a leading empty token and also breaks the title into
                // words. Only tokens that start with "#" get a click span.
                val ts = string?.split(" ")
                if (ts != null && ts.isNotEmpty()) {
                    val sb: SpanBuilder.Builder = SpanBuilder.create("")
                    ts.forEach { tss ->
                        if (tss.startsWith("#")) {
                            sb.append(" $tss")
                            sb.setClickSpan(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    // Every "#" is removed from the token to form the label name
                                    // passed on.
                                    context.startActivity(LabelListActivity.createIntent(context, tss.replace("#", "")))
                                }
                            }, false)
                        } else {
                            sb.append(" $tss")
                        }
                    }
                    sb.into(descView)
                }
            }
        })


        val commentBtn = helper.getView<CommentBtn>(R.id.new_comment_btn)
        refreshComment(commentBtn, item)
        // The comment button and the comment text share one listener, so both open the same
        // target.
        val toComment = CommentClickListener(this, item, commentBtn)
        commentBtn?.setOnClickListener(toComment)
        helper.getView<View>(R.id.tv_comment)?.setOnClickListener(toComment)

        val voteBtn = helper.getView<VoteBtn>(R.id.new_zan_btn)
        // An empty noCountText means no number is shown when the count is zero.
        voteBtn?.noCountText = ""
      // Cancelling a vote is not allowed, which is why the vote listener below always sets
      // isHasSupported to true.
      voteBtn?.setCanCancel(false)
        voteBtn?.setData(item.id.toString(), item.entityType)
        refreshVote(item, voteBtn)
      voteBtn?.setVoteChangeListener(object : VoteBtn.VoteChangeListener {
        override fun onVoteChanged(entityType: Int, supportCount: Int) {
          // The check reads isHasSupported before it is set to true, so only the first vote by a
          // logged-in user is tracked.
          if (UserManager.isLogin() && !item.isHasSupported) {
            val objectInfo = ObjectInfo().apply {
              putObjectId(item.id.toString())
              ViewUtils.setObjectTitle(this, item.title)
              ViewUtils.setObjectType(this, "B")
            }
            mActivity.tracker.trackEvent("item_favorire_click", mActivity.pageId, objectInfo)
          }
          // The count reported by the button replaces the local value, and the button is then
          // redrawn from the item.
          item.supportCount = supportCount
          item.isHasSupported = true

          refreshVote(item, voteBtn)
        }

      })

        val collectBtn = helper.getView<CollectView>(R.id.new_collect_btn)
        collectBtn?.setEntity(item.id.toString(), item.entityType)
        refreshCollect(item, collectBtn)
        collectBtn?.setCollectState(item.isHasCollected)
    collectBtn?.setOnClickCallbackListener(object : CollectView.CollectClickListener {
      override fun onCollectClick() {
        if (UserManager.isLogin() && !item.isHasCollected) {
          val objectInfo = ObjectInfo().apply {
            putObjectId(item.id.toString())
            ViewUtils.setObjectTitle(this, item.title)
            ViewUtils.setObjectType(this, "B")
          }
          mActivity.tracker.trackEvent("item_collect_click", mActivity.pageId, objectInfo)
        }
      }

    })
        collectBtn?.setOnCollectedStateListener(object : CollectView.CollectStateListener {
            override fun onCollected() {
              // If collectCount is null, the count becomes 0 instead of 1.
              item?.collectCount = item?.collectCount?.plus(1) ?: 0
              item.isHasCollected = true
              refreshCollect(item, collectBtn)
            }

            override fun onUncollected() {
                // If collectCount is null, the count becomes 0. Otherwise it is decremented
                // without a lower bound.
                item?.collectCount = item?.collectCount?.minus(1) ?: 0
                item?.isHasCollected = false
                refreshCollect(item, collectBtn)
            }
        })

        helper.getView<ImageView>(R.id.share_btn)?.apply {
            setOnClickListener {
                val objectInfo = ObjectInfo().apply {
                    putObjectId(item.id.toString())
                    ViewUtils.setObjectTitle(this, item.title)
                    ViewUtils.setObjectType(this, "B")
                }
                mActivity.tracker.trackEvent("item_share_click", mActivity.pageId, objectInfo)
                mActivity.shareEntity(item.share)
            }
        }
    }

    internal fun refreshVote(entity: VideoEntity?, voteView: VoteBtn?) {
        val voteCount = entity?.supportCount ?: 0
        voteView?.updateVoteState(voteCount, entity?.isHasSupported ?: false)
        // The count background only appears for positive counts. Passing 0 clears it.
        voteView?.setTextViewBackground(if (voteCount > 0) mCountBgResId else 0)
    }

    internal fun refreshCollect(entity: VideoEntity?, collectView: CollectView?) {
        val collectCount = entity?.collectCount ?: 0
        collectView?.setText(if (collectCount > 0) "$collectCount" else "")
        collectView?.setTextViewBackground(if (collectCount > 0) mCountBgResId else 0)
    }

    internal fun refreshComment(commentView: CommentBtn?, entity: VideoEntity?) {
        val commentCount = entity?.replyCount ?: 0
        commentView?.setDataWithBackground(commentCount, mCountBgResId)
    }

    fun updatePlayProgress(helper: BaseViewHolder?, progress: Int, duration: Long?) {
        // Without a known duration nothing is updated and the progress text stays in its current
        // state.
        duration ?: return
        val tvProgress = helper?.getView<TextView>(R.id.tv_playProgress)
        // progress is a percentage of the duration, and the multiplication is done first in Long.
        // For example, a duration of 200000 at progress 25 gives 50000, in the same units as the
        // duration.
        val currentPositionStr = TimeUtils.formatDuration(duration * progress / 100)
        val durationStr = TimeUtils.formatDuration(duration)
        tvProgress?.text = "$currentPositionStr/$durationStr"
        // The progress text is only shown while the user drags. onStopTrackingTouch hides it
        // again.
        if (tvProgress?.visibility == View.GONE) {
            tvProgress.visibility = View.VISIBLE
        }
    }

    /**
     * @param helper helper
     * @param videoView 视频控件
     */
    fun bindSeekBars(helper: BaseViewHolder?, videoView: JiaVideoView2?){
        val skProgressZxc = helper?.getView<SeekBar?>(R.id.sk_progress1)
        val skProgressNew = helper?.getView<SeekBar?>(R.id.sk_progress2)
        // Only one of the two seek bars is visible at a time. sk_progress1 shows while playing or
        // preparing, and sk_progress2 shows while paused. Both share one listener.
        skProgressZxc?.visibility = View.VISIBLE
        skProgressNew?.visibility = View.GONE
        val seekListener = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags update the time text. Progress set by playback callbacks does
                // not.
                if (fromUser) {
                    updatePlayProgress(helper, progress, videoView?.duration)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                seekBar ?: return
                videoView?.doStartTrackingTouch(seekBar)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                helper?.getView<View>(R.id.tv_playProgress)?.visibility = View.GONE
                if (seekBar != null) {
                    videoView?.doStopTrackingTouch(seekBar)
                }
                // Playback resumes after a drag ends, including when the video was paused.
                videoView?.playWhenPause()
            }
        }
        skProgressZxc?.setOnSeekBarChangeListener(seekListener)
        skProgressNew?.setOnSeekBarChangeListener(seekListener)
    }

    /**
     * @param videoView 视频控件
     * @param helper helper
     */
    fun bindVideoDelegates(videoView: JiaVideoView2?, helper: BaseViewHolder?) {
        val skProgressZxc = helper?.getView<SeekBar?>(R.id.sk_progress1)
        val skProgressNew = helper?.getView<SeekBar?>(R.id.sk_progress2)
        val tvProgress = helper?.getView<TextView>(R.id.tv_playProgress)
        videoView?.setVideoTouchDelegate(VideoTouchListener(videoView))
        videoView?.setVideoClickDelegate(object : JiaVideoView2.IVideoClickDelegate {
            override fun onClick(v: View?) {
                // The last clicked player is remembered as the adapter's current videoView.
                this@VaRvAdapter.videoView = videoView
                val clickVid = v?.id
                when {
                    // While the start button is pressed, the top and bottom controls are hidden so
                    // only the start button stays visible.
                    clickVid == com.moor.imkf.R.id.start -> {
                        videoView.topContainer.visibility = View.INVISIBLE
                        videoView.bottomContainer.visibility = View.GONE
                        videoView.bottomProgressBar.visibility = View.GONE
                    }
                    clickVid == R.id.surface_container -> {
                        videoView.cancelDismissControlViewTimer()
                    }
                }
            }
        })
        videoView?.setVideoViewDelegate(object : JiaVideoView2.IVideoViewDelegate {
            /**
             * 处于预备状态
             */
            override fun onVideoPreparing() {
                // The off-Wi-Fi hint is shown at most once per activity. The progressVisible flag
                // on the activity suppresses it afterwards.
                if (TimeUtils.isWifiConnected(context).not() && !mActivity.progressVisible){
                    context?.resources?.getString(R.string.txt_nowifi_video_play_hint)?.also {
                        ToastUtils3.show(it)
                        mActivity.progressVisible = true
                    }
                }
                // Preparing resets both bars and sets the time text to the zero time over zero
                // time, so values from a previous video bound to this view do not show.
                skProgressZxc?.progress = 0
                skProgressNew?.progress = 0
                skProgressZxc?.visibility = View.VISIBLE
                skProgressNew?.visibility = View.GONE
                val tempDuration = TimeUtils.formatDuration(0)
                tvProgress?.text = "$tempDuration/$tempDuration"
            }

            override fun onVideoProgress(progress: Int, secProgress: Long, currentPosition: Long) {
                skProgressZxc?.progress = progress
                skProgressNew?.progress = progress
            }

            override fun onVideoNormal() {
                //video状态切换
                if (!mFragment.needRefresh) {
                    EventBus2.getInstance().post(ResumeEvent())
                }
            }

            /**
             * 当视频播时完成
             */
            override fun onVideoAutoComplete() {
                // The tag set in convert holds the layout position, so the list scrolls past the
                // item that just finished playing.
                mFragment.smoothScrollPastItem(videoView.tag as Int)
            }

            /**
             * 非预备状态 - 播放前停状态
             */
            override fun onVideoStatePause() {
                // In the paused state the stock controls are hidden, and the second seek bar takes
                // the place of the first.
                videoView.topContainer.visibility = View.INVISIBLE
                videoView.bottomContainer.visibility = View.INVISIBLE
                videoView.bottomProgressBar.visibility = View.GONE
                skProgressZxc?.visibility = View.GONE
                skProgressNew?.visibility = View.VISIBLE
            }

            /**
             * 非预备状态 - 播放状
             */
            override fun onVideoStatePlaying() {
                videoView.updateStartImage()
                videoView.bottomProgressBar?.visibility = View.GONE
                skProgressZxc?.visibility = View.VISIBLE
                skProgressNew?.visibility = View.GONE
            }

            override fun showWifiDialog(): Boolean {
                // Returning false skips the player's Wi-Fi dialog. Mobile-network playback only
                // gets the toast shown in onVideoPreparing.
                return false
            }

        })
    }

    /**
     * 调整 视频控件 部分ui图层的位置和大小
     * @param videoView 视频控件
     */
    fun layoutVideoControls(videoView: JiaVideoView2?) {
        videoView?.startButton?.layoutParams?.width = ScreenUtils2.dp2px(21F)
        videoView?.startButton?.layoutParams?.height = ScreenUtils2.dp2px(21F)
        // The margins and rules only apply when the start button's parent sits inside a
        // RelativeLayout. In any other case nothing is moved.
        val startParams: RelativeLayout.LayoutParams? = (videoView?.startButton?.parent as? ViewGroup)?.let {

            if (it.layoutParams is RelativeLayout.LayoutParams) {
                it.layoutParams as? RelativeLayout.LayoutParams

            } else null
        }
        // These rules place the start button container in the bottom-right corner, 10dp from each
        // edge.
        startParams?.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        startParams?.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        startParams?.setMargins(0, 0, ScreenUtils2.dp2px(10F), ScreenUtils2.dp2px(10F))
        videoView?.bottomProgressBar?.visibility = View.INVISIBLE
        videoView?.topContainer?.visibility = View.INVISIBLE
    }
}
