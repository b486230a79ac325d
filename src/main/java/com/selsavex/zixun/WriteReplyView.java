package com.selsavex.zixun;

import com.selsavex.zixun.ui.base.BaseView;

/**
 * The write-an-answer screen; its requests take their parameters as arguments.
 */
public interface WriteReplyView extends BaseView {
}
