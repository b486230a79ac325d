package com.selsavex.zixun.ui.home.quanzi;

import com.selsavex.zixun.model.quanzi.CommunityCategoryEntity;
import com.selsavex.zixun.model.quanzi.MessageListEntity;
import com.selsavex.zixun.source.community.CommunitySource;
import com.selsavex.zixun.source.TaskSource.ResultCallback;
import com.selsavex.zixun.ui.base.BasePresenter;

/**
 * Presenter for the message screen, backed by the community source.
 */
public class MessagePresenter extends BasePresenter<CommunitySource,MessageContract.MessageView> {


    public MessagePresenter(MessageContract.MessageView view) {
        super(view);
    }

    public void loadCommunityCategories(ResultCallback<CommunityCategoryEntity, Error> callback) {
        executeRequest(repository.getCommunityCategories(), callback);
    }

    public void loadMessageList(ResultCallback<MessageListEntity, Error> callback) {
        // Parameters come from the view on each call, so a reload reflects its current paging
        // state.
        executeRequest(repository.getMessageList(view.getMessageParams()), callback);
    }

}
