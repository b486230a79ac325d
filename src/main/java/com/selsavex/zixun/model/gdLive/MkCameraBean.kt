package com.selsavex.zixun.model.gdLive

import com.google.gson.annotations.SerializedName

/**
 * Gson fills this from JSON. Since every parameter has a default, Kotlin emits a no-arg
 * constructor, so keys missing from the JSON keep these defaults. A key sent as explicit null
 * still yields null, so callers must null-check every field. serviceDays and superUser are
 * untyped: Gson turns JSON objects into maps and numbers into Double.
 */
class MkCameraBean(
        val id: Int? = 0,
        val name: String? = "",
        @SerializedName("is_online")
        val isOnline: String? = "",
        @SerializedName("serial_number")
        val serialNumber: String? = "",
        @SerializedName("super_user_id")
        val superUserId: Int? = 0,
        @SerializedName("last_snapshot_url")
        val lastSnapshotUrl: String? = "",
        @SerializedName("service_provider")
        val serviceProvider: String? = "",
        @SerializedName("streaming_resolution")
        val streamingResolution: String? = "",
        @SerializedName("streaming_kbps")
        val streamingKbps: String? = "",
        @SerializedName("playback_kbps")
        val playbackKbps: String? = "",
        @SerializedName("device_version")
        val deviceVersion: String? = "",
        val audio: String? = "",
        @SerializedName("last_ip")
        val lastIp: String? = "",
        val status: String? = "",
        @SerializedName("last_longitude")
        val lastLongitude: String? = "",
        @SerializedName("last_latitude")
        val lastLatitude: String? = "",
        @SerializedName("last_address")
        val lastAddress: String? = "",
        val remarks: String? = "",
        @SerializedName("last_online_at")
        val lastOnlineAt: String? = "",
        @SerializedName("created_at")
        val createdAt: CreatedAt? = null,
        @SerializedName("sim_two_signal_strength")
        val simTwoSignalStrength: String? = "",
        @SerializedName("sim_two_network_type")
        val simTwoNetworkType: String? = "",
        @SerializedName("sim_one_signal_strength")
        val simOneSignalStrength: String? = "",
        @SerializedName("sim_one_network_type")
        val simOneNetworkType: String? = "",
        @SerializedName("sim_one_network_provider")
        val simOneNetworkProvider: String? = "",
        @SerializedName("sim_two_network_provider")
        val simTwoNetworkProvider: String? = "",
        @SerializedName("expire_at")
        val expireAt: CreatedAt? = null,
        @SerializedName("stream_url")
        val streamUrl: String? = "",
        @SerializedName("hls_url")
        val hlsUrl: String? = "",
        @SerializedName("service_days")
        val serviceDays: List<Any>? = null,
        @SerializedName("super_user")
        val superUser: Any? = ""
) {
    // This shape is shared by both created_at and expire_at. It is a nested object, not a plain
    // string, and the inner created_at holds the actual text.
    data class CreatedAt(
        @SerializedName("created_at")
        val createdAt: String? = "",
        @SerializedName("timezone_type")
        val timezoneType: Int? = 0,
        val timezone: String? = ""
    )
}
