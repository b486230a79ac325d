package com.selsavex.zixun;

/**
 * The pictures to upload changed.
 */
public class UploadImgChangedEvent {
}
