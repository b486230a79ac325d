package com.selsavex.zixun.ui.video.presenter;

import com.selsavex.zixun.ui.base.BaseView;

/**
 * Contract with no extra view methods beyond BaseView.
 */
public class VideoListContract {

    public interface VideoListView extends BaseView {
    }
}
