package com.selsavex.zixun.ui.channel;

import com.selsavex.core.mvp.BaseView;
import com.selsavex.zixun.model.home.ChannelListEntity;

/**
 * Contract between ChannelPresenter and the channel screen.
 */
public class ChannelContract {
    interface ChannelView extends BaseView{
        void showChannels(ChannelListEntity entity);
        void scrollToChannel(int id);
        /**
         * Supplies the current list that saveChannels sends to the repository.
         */
        ChannelListEntity getChannelList();
    }
}
