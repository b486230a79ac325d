package com.selsavex.zixun.source.channel;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.home.ChannelListEntity;
import com.selsavex.zixun.source.BaseSource;

import io.reactivex.Flowable;

/**
 * One shared instance is created lazily through getInstance.
 */
public class ChannelDataSource extends BaseSource {

    private static ChannelDataSource instance;

    private ChannelDataSource() {
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static ChannelDataSource getInstance() {
        if (instance == null) {
            synchronized (ChannelDataSource.class) {
                if (instance == null) {
                    instance = new ChannelDataSource();
                }
            }
        }
        return instance;
    }

    public Flowable<ChannelListEntity> loadChannelList() {
        return getService().getAllChannels();
    }

    /**
     * Sends the whole entity as the request body.
     */
    public Flowable<BaseEntity> saveChannelList(ChannelListEntity entity) {
        return getService().postChannel(entity);
    }
}
