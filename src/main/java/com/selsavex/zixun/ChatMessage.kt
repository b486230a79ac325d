/*
 * @JvmOverloads lets Java callers leave out type. The two other constructors leave photoUrl null:
 * one keeps type 1, and the other sets isSelf to false for a line of the given type.
 */
package com.selsavex.zixun

/**
 * A line of the live room's chat: who wrote it, the text and the writer's picture. Type 0 is a
 * notice line without a picture; isSelf marks the viewer's own messages, which show the viewer's
 * own picture.
 */
class ChatMessage @JvmOverloads constructor(
    val userId: String?,
    val nickname: String?,
    val content: String?,
    val photoUrl: String?,
    val isSelf: Boolean,
    val type: Int = 1
) {
    constructor(userId: String?, nickname: String?, content: String?, isSelf: Boolean) :
            this(userId, nickname, content, null, isSelf)

    constructor(userId: String?, nickname: String?, content: String?, type: Int) :
            this(userId, nickname, content, null, false, type)
}
