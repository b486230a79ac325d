/*
 * Carries a just-posted comment as final fields, enough to draw its row without reloading: the
 * sender's name, face image and id, the time and the text, plus the receiver's name and the parent
 * comment's text for a reply.
 */
package com.selsavex.zixun.event.comment;

/**
 * A comment (or a reply) was posted by the signed-in user; lists showing the entity's comments add
 * it at the top.
 */
public class CommentPostedEvent {
    public final String nickName;
    public final String time;
    public final String faceImageUrl;
    public final String parentContent;
    public final String content;
    public final int senderId;
    public final String receiverName;

    public CommentPostedEvent(String nickName, String time, String faceImageUrl, String parentContent,
                              String content, int senderId, String receiverName) {
        this.nickName = nickName;
        this.time = time;
        this.faceImageUrl = faceImageUrl;
        this.parentContent = parentContent;
        this.content = content;
        this.senderId = senderId;
        this.receiverName = receiverName;
    }
}
