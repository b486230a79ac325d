package com.selsavex.zixun;

import com.selsavex.zixun.ui.base.BaseView;

/**
 * The answer pager screen; its requests take their parameters as arguments.
 */
public interface AnswerDetailView extends BaseView {
}
