package com.selsavex.zixun.ui.video

import androidx.viewpager2.widget.ViewPager2
import com.selsavex.zixun.R
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.model.designer.DesignerVerifyEntity
import com.selsavex.zixun.model.video.VideoListEntity
import com.selsavex.zixun.ui.dialog.OrderDesignerVerifyFragment
import com.selsavex.zixun.ui.dialog.ReservationDesignerAllDialogFragment
import com.segment.analytics.ObjectInfo

/**
 * Handles the designer-verify response. It also listens for the order click from the result-3
 * dialog.
 */
class DesignerVerifyCallback(val activity: NewVideoPlayActivity, val entity: VideoListEntity,
                             val tag: String, val objectInfo: ObjectInfo) : RemoteRequest.ResultCallback2<DesignerVerifyEntity, Error>, OrderDesignerVerifyFragment.OnOrderClickListener {

    override fun onOrderClick() {
        // If the pager is not found, the post is skipped and nothing is shown.
        val viewpager2 = activity.findViewById<ViewPager2>(R.id.viewpager2)
        viewpager2?.post(ShowVideoRunnable(this))
    }

    override fun onRemoteResultSuccess(weekEntity: DesignerVerifyEntity?) {
        // A null body is ignored, the same as a failed call.
        if (weekEntity == null) {
            return
        }
        // Only status 200 is acted on. Any other status, or a result outside 0 to 3, shows
        // nothing.
        if (200 == weekEntity.statusCode) {
            when (weekEntity.result) {
                0 -> {
                    activity.showDialog(ReservationDesignerAllDialogFragment.newInstance(activity.packageName))
                }
                1 -> {
                    // Result 1 goes straight to the reservation without the true flag that the
                    // order click passes.
                    activity.showReservationDialog(entity, tag, objectInfo)
                }
                2 -> {
                    activity.showDialog(OrderDesignerVerifyFragment.newInstance(2))
                }
                3 -> {
                    val fragment: OrderDesignerVerifyFragment = OrderDesignerVerifyFragment.newInstance(3)
                    activity.showDialog(fragment)
                    // Only the result-3 dialog gets this callback, so only it can lead on to the
                    // reservation.
                    fragment.setListener(this)
                }
            }
        }
    }

    /**
     * Failures are swallowed, and the user sees no feedback.
     */
    override fun onRemoteResultFail(error: Error) {//错误

    }

}
