package com.selsavex.zixun.ui.post.fragment;

import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.selsavex.core.utils.ToastUtils;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.post.PostItemBean;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.post.fragment.base.BasePostManageFragment;
import com.selsavex.zixun.ui.post.presenter.AuditPresenter;
import com.quavavo.o2o.R;

import java.util.HashMap;

/**
 * Confirm dialog that locks a post by sending status 1; no unlock path exists here.
 */
public class LockPostFragment extends BasePostManageFragment {
    public static LockPostFragment newInstance(PostItemBean postItem) {
        LockPostFragment lockPostFragment = new LockPostFragment();
        lockPostFragment.setPostItem(postItem);
        return lockPostFragment;
    }

    @Override
    protected void bindContentView(View parentView) {
        TextView textView = (TextView) parentView.findViewById(com.joker.api.R.id.text);
        textView.setText("确认锁定该帖子？");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_title_view_spec;
    }

    @Override
    protected void doConfirm() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", postItem.getId());
        params.put("status", 1);
        showProgress();
        ((AuditPresenter) presenter).approvePost(params, new TaskSource.ResultCallback<BaseEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(BaseEntity result) {
                if (postItem != null) {
                    // The local post is marked locked only on success; a failure leaves it
                    // unchanged and the progress state as it is.
                    postItem.setIsLocked(1);
                    manageCallback.onManageStatusChanged();
                    dismiss();
                    ToastUtils.show("锁定成功", ContextCompat.getDrawable(getContext(), R.drawable.ic_send_sucess));
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {

            }
        });
    }
}
