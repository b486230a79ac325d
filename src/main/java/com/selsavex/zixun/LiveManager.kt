/*
 * Keeps an in-memory list of peer messages as sender and text pairs. Appends and reads happen
 * under the object's lock, and a read returns a copy that later appends don't change.
 */
package com.selsavex.zixun

/**
 * The live rooms' RTM session log: the peer-to-peer messages received while signed in to the
 * room's messaging, dropped when the room signs out.
 */
object LiveManager {

    private val peerMessages = mutableListOf<Pair<String?, String?>>()

    @Synchronized
    fun logMessage(peerId: String?, text: String?) {
        peerMessages.add(peerId to text)
        Logger.log("live peer message from $peerId: $text")
    }

    @Synchronized
    fun peerMessages(): List<Pair<String?, String?>> = peerMessages.toList()

    /** The room signed out of its messaging. */
    @Synchronized
    fun reset() {
        peerMessages.clear()
    }

    fun release() = reset()
}
