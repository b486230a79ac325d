/*
 * Declares what the ask-a-question screen gives its presenter: the raw parameter map of its
 * related-question search.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.ui.base.BaseView;

import java.util.HashMap;

/**
 * The ask-a-question screen: it gives the parameters of the related-question search (the title
 * typed so far and the page).
 */
public interface QuestionWriteView extends BaseView {

    HashMap getRequestParams();
}
