/*
 * Receives the camera's address and snapshot from GdLiveVideoPresenter once its page request
 * succeeds.
 */
package com.selsavex.zixun;

import com.selsavex.zxpt.user.model.json.new_home.GdLiveUrlModel;

/** The live video of a construction site's camera: its stream address and last snapshot. */
public interface GdLiveVideoView extends PageView {

    void setUrlAndThumb(GdLiveUrlModel gdLiveUrlModel);

    void showPageLoadingOnChild();

    void dismissPageLoadingOnChild();
}
