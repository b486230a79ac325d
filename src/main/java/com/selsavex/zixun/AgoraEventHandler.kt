/*
 * Fans one RTC engine event handler out to many live channel views. Views subscribe with
 * addHandler or register and leave with removeHandler or unregister, and each engine callback is
 * replayed to every subscribed view. Several callbacks are forwarded to each view under two or
 * three method names, one call after another.
 */
package com.selsavex.zixun

import io.agora.rtc.IRtcEngineEventHandler
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The RTC engine's event handler of the live rooms: hands each channel event to the rooms
 * registered with it, under both rooms' callback names.
 */
class AgoraEventHandler : IRtcEngineEventHandler() {

    /**
     * Copy-on-write lets the callbacks iterate while views are added or removed on another thread,
     * with no locking and no ConcurrentModificationException.
     */
    private val views = CopyOnWriteArrayList<LiveChannelView>()

    fun addHandler(view: LiveChannelView) {
        // A view already present is skipped, so registering it twice still delivers each event
        // once.
        if (!views.contains(view)) {
            views.add(view)
        }
    }

    fun removeHandler(view: LiveChannelView) {
        views.remove(view)
    }

    fun register(view: LiveChannelView) = addHandler(view)

    fun unregister(view: LiveChannelView) = removeHandler(view)

    override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
        views.forEach {
            it.onJoinChannelSuccess(channel, uid, elapsed)
            // Each view hears the join twice, in this order, once under each name.
            it.onChannelJoinedRtc(channel, uid, elapsed)
        }
    }

    override fun onRejoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        views.forEach {
            it.onRejoinChannelSuccess(channel, uid, elapsed)
            it.onRejoinedChannel(channel, uid, elapsed)
            // onRejoinSuccess receives only the uid.
            it.onRejoinSuccess(uid)
        }
    }

    override fun onLeaveChannel(stats: RtcStats) {
        views.forEach { it.onLeaveChannel(stats) }
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
        views.forEach { it.onUserJoined(uid, elapsed) }
    }

    override fun onUserOffline(uid: Int, reason: Int) {
        views.forEach {
            it.onUserOffline(uid, reason)
            it.onRemoteUserOffline(uid, reason)
        }
    }

    override fun onFirstRemoteVideoDecoded(uid: Int, width: Int, height: Int, elapsed: Int) {
        views.forEach {
            it.onFirstRemoteVideoDecoded(uid, width, height, elapsed)
            // The first decoded frame's size is also reported as a size change, with 0 as the last
            // argument.
            it.onVideoSizeChanged(uid, width, height, 0)
        }
    }

    override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        views.forEach { it.onRemoteVideoStateChanged(uid, state, reason, elapsed) }
    }

    override fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        views.forEach { it.onRemoteAudioStateChanged(uid, state, reason, elapsed) }
    }

    override fun onRtmpStreamingStateChanged(url: String?, state: Int, errCode: Int) {
        views.forEach { it.onRtmpStreamingStateChanged(url, state, errCode) }
    }

    override fun onLocalVideoStats(stats: LocalVideoStats) {
        views.forEach {
            it.onLocalVideoStats(stats)
            it.onLocalVideoStatsUpdated(stats)
        }
    }

    override fun onRemoteVideoStats(stats: RemoteVideoStats) {
        views.forEach {
            it.onRemoteVideoStats(stats)
            it.onRemoteVideoStatsUpdated(stats)
        }
    }

    override fun onRemoteAudioStats(stats: RemoteAudioStats) {
        views.forEach {
            it.onRemoteAudioStats(stats)
            it.onRemoteAudioStatsUpdated(stats)
        }
    }

    override fun onRtcStats(stats: RtcStats) {
        views.forEach {
            it.onRtcStats(stats)
            it.onRtcStatsUpdated(stats)
        }
    }

    override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
        views.forEach { it.onNetworkQuality(uid, txQuality, rxQuality) }
    }

    override fun onLastmileQuality(quality: Int) {
        views.forEach { it.onLastmileQuality(quality) }
    }

    override fun onLastmileProbeResult(result: LastmileProbeResult) {
        views.forEach { it.onLastmileProbeResult(result) }
    }

    override fun onAudioVolumeIndication(speakers: Array<out AudioVolumeInfo>?, totalVolume: Int) {
        // Each speaker in the array becomes its own call with its uid and volume, so three
        // speakers give three calls per view. totalVolume is not passed on, and a null array leads
        // to no calls.
        views.forEach { view -> speakers?.forEach { view.onAudioVolumeIndication(it.uid, it.volume) } }
    }
}
