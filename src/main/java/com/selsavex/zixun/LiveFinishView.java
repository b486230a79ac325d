/*
 * Receives the end screen's results from LiveFinishPresenter and supplies the parameters for its
 * viewer-count request.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.live.LiveRoomDetailEntity;
import com.selsavex.zixun.ui.base.BaseView;

import java.util.HashMap;

/**
 * The screen shown when a live ends: the room's final detail and how many watched it.
 */
public interface LiveFinishView extends BaseView {

    /** The room's counter (entity_type, entity_id and the kind of count). */
    HashMap<Object, Object> buildRequestParams();

    void onDetailLoaded(LiveRoomDetailEntity entity);

    /**
     * The count is passed on as text, unparsed.
     */
    void onNumberChanged(String num);

    void onError(String error);
}
