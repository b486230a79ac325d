package com.selsavex.zixun.ui.article

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.selsavex.core.widget.jia.JiaLoadingView
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.util.DensityUtil
import com.selsavex.zixun.R
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.model.article.BrandArticleDetailEntity
import com.selsavex.zixun.model.article.PhantomArticleItem
import com.selsavex.zixun.ui.component.AttentionBtn
import com.selsavex.zixun.widget.jia.JiaVideoView2

class RemoteResultCallback(val activity: BrandVideoDetailActivity) : RemoteRequest.ResultCallback2<BrandArticleDetailEntity, Error> {
    /**
     * On failure only the loading view is hidden; no error state is shown.
     */
    override fun onRemoteResultFail(resultError: Error?) {
        (activity.findCachedViewById(R.id.loading_view) as JiaLoadingView?)?.visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    override fun onRemoteResultSuccess(result: BrandArticleDetailEntity?) {
        if (result != null) {
            // A non-null result that reports failure hides the loading view and returns here.
            if (!result.isSuccess) {
                (activity.findCachedViewById(R.id.loading_view) as JiaLoadingView?)?.visibility = View.GONE
                return
            }
            activity.brandArticleDetail = result
            // The title is read back from the activity's stored copy, so the store must happen
            // first.
            activity.setPageTitle(activity.brandArticleDetail?.detail?.title)
            activity.pageBegin()
            activity.allowTrack()
            result.detail?.let { detail ->
                activity.commentCount = detail.commentCount
                activity.updateCommentCount()
                val article = PhantomArticleItem()
                // Type 16 marks the article-info row; the brand anchor row below uses type 4, and
                // adapter order follows insertion.
                article.type = 16
                detail.let { info ->
                    article.setArticleInfo(info)
                    activity.mAdapter.addData(article)
                }
                // One header row is counted: the article row just added.
                activity.headerCount = 1
                (activity.findCachedViewById(R.id.iv_avatar) as JiaSimpleDraweeView?)?.setImageUrl(detail.userPhotoUrl)
                (activity.findCachedViewById(R.id.iv_avatar) as JiaSimpleDraweeView?)?.setOnClickListener(AvatarClickListener(detail, this))
                (activity.findCachedViewById(R.id.iv_uname) as TextView?)?.text = detail.userName
                (activity.findCachedViewById(R.id.tv_formatTime) as TextView?)?.text = detail.formatInputTime
                (activity.findCachedViewById(R.id.tv_play_count) as TextView?)?.text = "播放 ${detail.viewCount}"
                (activity.findCachedViewById(R.id.attention_btn) as AttentionBtn?)?.run {
                    setFollowData(detail.userId, if (detail.isHasSubscribed) 1 else 0)
                    setAttentionChangeListener(AttentionChangeListener(detail, this@RemoteResultCallback))
                }
                (activity.findCachedViewById(R.id.video_view) as JiaVideoView2?)?.run {
                    setThumbUrl(detail.thumb)
                    val params = layoutParams as ConstraintLayout.LayoutParams
                    // Direction 0 gets style 1 with a 216dp player and 275dp collapse floor; any
                    // other value gets style 2, 240dp and 299dp. Each floor is the player height
                    // plus 59dp.
                    if (detail.videoDirection == 0) {
                        fullScreenStyle = 1
                        params.height = DensityUtil.dpToPx(activity, 216.0f)
                        (activity.findCachedViewById(R.id.toolbar_layout) as CollapsingToolbarLayout?)?.minimumHeight = DensityUtil.dpToPx(activity, 275.0f)
                    } else {
                        fullScreenStyle = 2
                        params.height = DensityUtil.dpToPx(activity, 240.0f)
                        (activity.findCachedViewById(R.id.toolbar_layout) as CollapsingToolbarLayout?)?.minimumHeight = DensityUtil.dpToPx(activity, 299.0f)
                    }
                }
                detail.videoUrl?.let {
                    (activity.findCachedViewById(R.id.video_view) as JiaVideoView2?)?.setUp(it)
                    (activity.findCachedViewById(R.id.video_view) as JiaVideoView2?)?.postDelayed(activity.startVideoTask, 1000)
                }
                activity.bottomBar.setCollectCount(detail.favoriteCount)
                activity.bottomBar.setCollected(detail.isHasCollected)
                activity.bottomBar.setLikeCount(detail.supportCount)
                activity.bottomBar.setLiked(detail.isHasSupported)
            }
            result.brand?.let { brandEntity ->
                (activity.findCachedViewById(R.id.float_btn) as JiaSimpleDraweeView).run {
                    visibility = View.VISIBLE
                }
                (activity.findCachedViewById(R.id.float_btn) as JiaSimpleDraweeView?)?.setAssetImage("brand.gif", FinalImageListener(this))
                activity.anchorItem = PhantomArticleItem()
                activity.anchorItem?.setBrandEntity(brandEntity)
                activity.anchorItem?.type = 4
                // The anchor item was set just above, so the non-null assertion holds.
                activity.mAdapter.addData(activity.anchorItem!!)
            }
            // These loads run even when the detail is null, as long as the result succeeded.
            activity.loadBannerAd()
            activity.loadCommentPreview()
            activity.loadRecommendations()
        }
        (activity.findCachedViewById(R.id.loading_view) as JiaLoadingView?)?.visibility = View.GONE
    }
}
