package com.selsavex.zixun;

import com.selsavex.zixun.ui.base.BaseView;

/**
 * The withdrawal questions screen as its presenter sees it; it shows what the presenter's
 * callback hands it.
 */
public interface DrawOutQuestionView extends BaseView {
}
