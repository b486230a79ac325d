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
 * Confirm dialog that toggles a post's recommended (精华) state.
 */
public class RecommendPostFragment extends BasePostManageFragment {
    public static RecommendPostFragment newInstance(PostItemBean postItem) {
        RecommendPostFragment recommendPostFragment = new RecommendPostFragment();
        recommendPostFragment.setPostItem(postItem);
        return recommendPostFragment;
    }

    @Override
    protected void bindContentView(View parentView) {
        TextView textView = (TextView) parentView.findViewById(com.joker.api.R.id.text);
        textView.setText(String.format("确认%s为精华帖？", postItem.isRecommend() ? "取消设置" : "设置"));
    }

    @Override
    protected void doConfirm() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", postItem.getId());
        final boolean recommended = postItem.isRecommend();
        int operation = recommended ? 1 : 0;
        // Sends the opposite of the current state: recommended sends 0, otherwise 1.
        params.put("status", operation ^ 1);
        showProgress();
        ((AuditPresenter) presenter).recommendPost(params, new TaskSource.ResultCallback<BaseEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(BaseEntity result) {
                if (postItem != null) {
                    // The local flag is flipped only after the server confirms.
                    postItem.setIsRecommend(!recommended ? 1 : 0);
                    manageCallback.onManageStatusChanged();
                    dismiss();
                    ToastUtils.show(recommended ? "取消精华成功" : "设置精华成功", ContextCompat.getDrawable(getContext(), R.drawable.ic_send_sucess));
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {

            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_title_view_spec;
    }
}
