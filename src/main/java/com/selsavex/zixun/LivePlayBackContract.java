/*
 * Groups the view side of the replay screen. LivePlayBackPresenter reads the room id and request
 * maps from it and sends results back through its callbacks.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.live.LiveAdEntity;
import com.selsavex.zixun.model.live.LiveRoomDetailEntity;
import com.selsavex.zixun.ui.base.BaseView;

import java.util.HashMap;

/**
 * The replay of an ended live: its room, video, counts and banner.
 */
public interface LivePlayBackContract {

    interface LiveView extends BaseView {

        /**
         * The id that the room-detail request is made for.
         */
        String getLiveRoomId();

        /** The room's entity (entity_type 35, entity_id), for its like count. */
        HashMap<Object, Object> getEntityParams();

        /** The room's entity with the kind of count, for its viewer count. */
        HashMap<Object, Object> getTypedEntityParams();

        /** The city, room and shop the banner is chosen for. */
        HashMap<Object, Object> getExtraParams();

        String getRoomTitle();

        void onRoomDetailLoaded(LiveRoomDetailEntity entity);

        void onRoomDetailError(String error);

        /**
         * Counts arrive as text from the count responses; a response without a result never
         * reaches these callbacks.
         */
        void onViewerCountChanged(String num);

        void onSupportCountChanged(String number);

        void onBannerLoaded(LiveAdEntity.LiveAdBean bean);

        void openSnapshot();
    }
}
