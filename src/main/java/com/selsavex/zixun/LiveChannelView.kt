/*
 * Every callback has an empty body, so a room overrides only the events it handles. The stats
 * parameters are the RTC SDK's own IRtcEngineEventHandler types.
 */
package com.selsavex.zixun

import io.agora.rtc.IRtcEngineEventHandler

/**
 * A live room listening to its RTC channel through [AgoraEventHandler]. The audience's room uses
 * the SDK's own callback names, the host's room the names in the second group; each overrides
 * what it needs.
 */
interface LiveChannelView {

    fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {}

    /**
     * Unlike the first join, the rejoin's channel may be null.
     */
    fun onRejoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {}

    fun onLeaveChannel(stats: IRtcEngineEventHandler.RtcStats) {}

    fun onUserJoined(uid: Int, elapsed: Int) {}

    fun onUserOffline(uid: Int, reason: Int) {}

    fun onFirstRemoteVideoDecoded(uid: Int, width: Int, height: Int, elapsed: Int) {}

    fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {}

    fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {}

    fun onRtmpStreamingStateChanged(url: String?, state: Int, errCode: Int) {}

    fun onLocalVideoStats(stats: IRtcEngineEventHandler.LocalVideoStats) {}

    fun onRemoteVideoStats(stats: IRtcEngineEventHandler.RemoteVideoStats) {}

    fun onRemoteAudioStats(stats: IRtcEngineEventHandler.RemoteAudioStats) {}

    fun onRtcStats(stats: IRtcEngineEventHandler.RtcStats) {}

    fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {}

    /**
     * Unlike onNetworkQuality, this callback carries no uid.
     */
    fun onLastmileQuality(quality: Int) {}

    fun onLastmileProbeResult(result: IRtcEngineEventHandler.LastmileProbeResult) {}

    // The host's room names.

    fun onChannelJoinedRtc(channel: String, uid: Int, elapsed: Int) {}

    fun onRejoinedChannel(channel: String?, uid: Int, elapsed: Int) {}

    /**
     * This rejoin callback gets only the uid, while onRejoinedChannel also gets the channel and
     * the elapsed time.
     */
    fun onRejoinSuccess(uid: Int) {}

    fun onRemoteUserOffline(uid: Int, reason: Int) {}

    /**
     * It carries a rotation, where onFirstRemoteVideoDecoded carries an elapsed time.
     */
    fun onVideoSizeChanged(uid: Int, width: Int, height: Int, rotation: Int) {}

    fun onLocalVideoStatsUpdated(stats: IRtcEngineEventHandler.LocalVideoStats) {}

    fun onRemoteVideoStatsUpdated(stats: IRtcEngineEventHandler.RemoteVideoStats) {}

    fun onRemoteAudioStatsUpdated(stats: IRtcEngineEventHandler.RemoteAudioStats) {}

    fun onRtcStatsUpdated(stats: IRtcEngineEventHandler.RtcStats) {}

    /**
     * Each call carries one uid and its volume.
     */
    fun onAudioVolumeIndication(uid: Int, volume: Int) {}

    fun onRtcWarning(i: Int, i1: Int, i2: Int) {}
}
