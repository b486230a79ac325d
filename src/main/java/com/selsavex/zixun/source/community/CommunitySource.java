package com.selsavex.zixun.source.community;

import com.selsavex.zixun.model.quanzi.CommunityCategoryEntity;
import com.selsavex.zixun.model.quanzi.MessageListEntity;
import com.selsavex.zixun.source.TaskSource;

import io.reactivex.e_2;

import java.util.HashMap;

/**
 * Thin delegate over getService(); adds no caching, defaults or error handling.
 */
public class CommunitySource extends TaskSource {

    public e_2<CommunityCategoryEntity> getCommunityCategories() {
        return getService().getCommunityCategories();
    }

    public e_2<MessageListEntity> getMessageList(HashMap map) {
        return getService().getMessageList(map);
    }

}
