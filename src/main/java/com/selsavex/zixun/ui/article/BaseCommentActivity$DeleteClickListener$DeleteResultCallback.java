package com.selsavex.zixun.ui.article;

import com.selsavex.zixun.RemoteRequest;
import com.selsavex.zixun.ToastUtils3;
import com.selsavex.zixun.model.BaseEntity;
import com.quavavo.o2o.R;

/**
 * Result of the delete request; reaches the activity and the deleted entity through the click
 * listener it was built with.
 */
public class BaseCommentActivity$DeleteClickListener$DeleteResultCallback implements RemoteRequest.ResultCallback2<BaseEntity, java.lang.Error> {
    public final BaseCommentActivity$DeleteClickListener clickListener;

        public BaseCommentActivity$DeleteClickListener$DeleteResultCallback(BaseCommentActivity$DeleteClickListener deleteClickListener) {
            this.clickListener = deleteClickListener;
        }

        @Override
        public void onRemoteResultSuccess(BaseEntity entity) {
            ToastUtils3.showIconToast(clickListener.activity.getString(R.string.delete_success),
                    clickListener.activity.getResources().getDrawable(R.drawable.ic_send_sucess));
            // Removal goes by object equality with the entity captured when the dialog opened, so
            // the list need not keep the same positions.
            clickListener.activity.commentItems.remove(clickListener.entity);
            if (clickListener.activity.getCommentAdapter() != null) {
                clickListener.activity.getCommentAdapter().notifyDataSetChanged();
            }
            // Subclass hook runs after the list and adapter are updated, so counts taken there
            // already exclude the deleted item.
            clickListener.activity.onCommentDeleted();
        }

        @Override
        public void onRemoteResultFail(java.lang.Error error) {

        }
    }
