package com.selsavex.zixun;

/** A form page to which the user adds pictures, uploaded when it is sent. */
public interface PickImageView extends PickedImages.Form, PageView {
}
