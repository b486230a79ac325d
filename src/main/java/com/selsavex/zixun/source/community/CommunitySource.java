package com.selsavex.zixun.source.community;

import com.selsavex.zixun.model.community.CommunityTopicCommentListEntity;
import com.selsavex.zixun.model.community.CommunityTopicDetailEntity;
import com.selsavex.zixun.model.quanzi.CommunityCategoryEntity;
import com.selsavex.zixun.model.quanzi.MessageListEntity;
import com.selsavex.zixun.source.TaskSource;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * Thin delegate over getService(); adds no caching, defaults or error handling.
 */
public class CommunitySource extends TaskSource {

    public Flowable<CommunityCategoryEntity> getCommunityCategories() {
        return getService().getCommunityCategories();
    }

    public Flowable<MessageListEntity> getMessageList(HashMap map) {
        return getService().listInteractMessages(map);
    }

    public Flowable<CommunityTopicCommentListEntity> getTopicComments(HashMap map) {
        return getService().searchTopicComments(map);
    }

    public Flowable<CommunityTopicDetailEntity> getTopicDetail(String topicId) {
        return getService().getTopicDetail(topicId);
    }

}
