/*
 * A subclass of the portrait replay page that swaps in the landscape layout and turns the activity
 * sideways once attached. Everything else is inherited.
 */
package com.selsavex.zixun

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import com.selsavex.zixun.model.live.LiveRoomDetailBean
import com.quavavo.o2o.R

/**
 * The replay of a finished live shot sideways: the same page as the upright one, laid out for a
 * landscape screen, which it turns the activity to while it is attached.
 */
class LandscapeReplayFragment : PortraitReplayFragment() {

    companion object {
        fun newInstance(detail: LiveRoomDetailBean): LandscapeReplayFragment {
            return LandscapeReplayFragment().apply {
                // The room detail travels in the arguments, so it survives the fragment being
                // recreated.
                arguments = Bundle().apply { putParcelable(KEY_ROOM_DETAIL, detail) }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_live_replay_landscape

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }
}
