package com.selsavex.zixun.ui.article;

import android.view.View;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.selsavex.zixun.ArticleCommentPresenter;
import com.selsavex.zixun.model.CommentItemEntity;

/**
 * Confirm button of the delete dialog; keeps the entity chosen when the dialog was shown.
 */
@Instrumented
public class BaseCommentActivity$DeleteClickListener implements View.OnClickListener {
    public final BaseCommentActivity activity;
    public final CommentItemEntity entity;

        public BaseCommentActivity$DeleteClickListener(BaseCommentActivity activity, CommentItemEntity entity) {
            this.activity = activity;
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            MethodInfo.onClickEventEnter(v, BaseCommentActivity.class);
            // Progress is shown before the request; the result callback here does not hide it.
            activity.showProgress();
            ((ArticleCommentPresenter) BaseCommentActivity.getActivityPresenter(activity)).requestDelete(
                    activity.buildDeleteParams(entity),
                    new BaseCommentActivity$DeleteClickListener$DeleteResultCallback(this));
            MethodInfo.onClickEventEnd();
        }
    }
