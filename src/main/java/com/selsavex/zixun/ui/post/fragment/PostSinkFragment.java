package com.selsavex.zixun.ui.post.fragment;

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
 * Confirmation dialog that sinks a post through the audit presenter, then marks it down locally.
 */
public class PostSinkFragment extends BasePostManageFragment {


    public static PostSinkFragment newInstance(PostItemBean data) {
        PostSinkFragment fragment = new PostSinkFragment();
        fragment.setPostItem(data);
        return fragment;
    }

    @Override
    protected void bindContentView(View contentView) {
        TextView contentT = (TextView)contentView.findViewById(com.joker.api.R.id.text);
        contentT.setText("确认下沉该帖子？");
    }

    /**
     * Sends status 1 with the post id through cancelPost; a progress indicator shows while the
     * request runs.
     */
    @Override
    protected void doConfirm() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id",postItem.getId());
        params.put("status", 1);
        showProgress();
        ((AuditPresenter)presenter).cancelPost(params, new TaskSource.ResultCallback<BaseEntity, Error>() {
            @Override
            public void onRemoteResultFail(Error data) {
                handleFail(data);
            }

            @Override
            public void onRemoteResultSuccess(BaseEntity data) {
                handleSuccess(data);
            }

            public void handleSuccess(BaseEntity data) {
                // Local state changes only when postItem is still present; the dialog is then
                // dismissed and a toast shown.
                if (postItem != null) {
                    postItem.setIsDown(1);
                    manageCallback.onManageStatusChanged();
                    dismiss();
                    ToastUtils.showToast("下沉成功", ContextCompat.getDrawable(getContext(), R.drawable.ic_send_sucess));
                }
            }

            // A failed request does nothing here, so the post stays unchanged.
            public void handleFail(Error data){}
        });

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_title_view_spec;
    }
}
