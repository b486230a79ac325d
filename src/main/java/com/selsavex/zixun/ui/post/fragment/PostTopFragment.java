package com.selsavex.zixun.ui.post.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.post.PostItemBean;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.post.fragment.base.BasePostManageFragment;
import com.selsavex.zixun.ui.post.presenter.AuditPresenter;
import com.quavavo.o2o.R;

import java.util.HashMap;

import androidx.core.content.ContextCompat;

import com.selsavex.core.utils.ToastUtils;

/**
 * Confirmation dialog that toggles a post's pinned state; the prompt text follows the current
 * state.
 */
public class PostTopFragment extends BasePostManageFragment {

    public static PostTopFragment newInstance(PostItemBean data) {
        Bundle args = new Bundle();
        PostTopFragment fragment = new PostTopFragment();
        fragment.setPostItem(data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void bindContentView(View contentView) {
        TextView contentT = (TextView) contentView.findViewById(com.joker.api.R.id.text);
        contentT.setText(String.format("确认%s该帖子？", postItem.isTop() ? "取消置顶" : "置顶"));
    }

    @Override
    protected void doConfirm() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id",postItem.getId());
        // Captures the current state as 0 or 1; the request sends the opposite value, so a pinned
        // post sends 0 and an unpinned one sends 1.
        final int status = postItem.isTop() ? 1 : 0;
        params.put("status", status ^ 1);
        showProgress();
        ((AuditPresenter)presenter).revokeAudit(params, new TaskSource.ResultCallback<BaseEntity, Error>() {
            @Override
            public void onRemoteResultFail(Error data) {
                handleFail(data);
            }

            @Override
            public void onRemoteResultSuccess(BaseEntity data) {
                handleSuccess(data);
            }

            public void handleSuccess(BaseEntity data) {
                if (postItem != null) {
                    // Sets the local flag to the value that was requested, chosen from the
                    // captured status rather than read again, so both agree.
                    postItem.setIsTop(status == 0 ? 1 : 0);
                    manageCallback.onManageStatusChanged();
                    dismiss();
                    ToastUtils.showToast(status == 1 ? "取消置顶成功" : "置顶成功", ContextCompat.getDrawable(getContext(), R.drawable.ic_send_sucess));
                }
            }

            // A failed request leaves the pinned state and the dialog unchanged.
            public void handleFail(Error data){
            }
        });

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_title_view_spec;
    }

}
