/*
 * Builds the replay screen from a room detail held in the arguments. Once the view exists, the
 * texts and images are filled in and the player is prepared. Resume hides the cover and plays,
 * pause pauses, and destroying the view releases the player. A missing detail or an empty video
 * url leaves the player unprepared, and the later steps check for that first. Subclasses may swap
 * the layout, but it must keep the same view ids.
 */
package com.selsavex.zixun

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.model.live.LiveRoomDetailBean
import com.selsavex.zixun.widget.jia.JiaVideoView3
import com.quavavo.o2o.R

/**
 * The replay of a finished live shot upright: it plays the recorded video while shown, over the
 * room's cover, with the room's title and host; the close button leaves the replay.
 */
open class PortraitReplayFragment : Fragment() {

    companion object {
        const val KEY_ROOM_DETAIL = "room_detail"

        fun newInstance(detail: LiveRoomDetailBean): PortraitReplayFragment {
            return PortraitReplayFragment().apply {
                arguments = Bundle().apply { putParcelable(KEY_ROOM_DETAIL, detail) }
            }
        }
    }

    /**
     * Read from the arguments once, on first use; it is null when no detail was put there.
     */
    val roomDetail: LiveRoomDetailBean? by lazy { arguments?.getParcelable<LiveRoomDetailBean>(KEY_ROOM_DETAIL) }

    var videoView: JiaVideoView3? = null

    open fun getLayoutId(): Int = R.layout.fragment_live_replay_portrait

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Wired before the detail check, so the page can always be closed, even with no detail.
        view.findViewById<View>(R.id.iv_live_room_close).setOnClickListener { activity?.finish() }
        val detail = roomDetail ?: return
        view.findViewById<TextView>(R.id.tv_room_title).text = detail.title
        view.findViewById<TextView>(R.id.tv_host_name).text = detail.company
        view.findViewById<JiaSimpleDraweeView>(R.id.img_host_logo).setImageUrl(detail.companyLogo)
        view.findViewById<JiaSimpleDraweeView>(R.id.img_room_cover).setImageUrl(detail.cover)
        videoView = view.findViewById(R.id.video_view)
        if (!TextUtils.isEmpty(detail.videoUrl)) {
            videoView?.setUp(detail.videoUrl)
        }
    }

    override fun onResume() {
        super.onResume()
        // Same test as in setup, so play is asked only of a player that was given the url.
        if (!TextUtils.isEmpty(roomDetail?.videoUrl)) {
            view?.findViewById<View>(R.id.img_room_cover)?.visibility = View.GONE
            videoView?.playWhenIdleOrPause()
        }
    }

    override fun onPause() {
        super.onPause()
        videoView?.pauseWhenPlaying()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        videoView?.release()
        // Cleared so that a later pause or resume made without a view does not reach the released
        // player.
        videoView = null
    }
}
