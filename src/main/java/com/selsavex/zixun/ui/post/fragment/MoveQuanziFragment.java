package com.selsavex.zixun.ui.post.fragment;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selsavex.core.utils.ToastUtils;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.post.PostItemBean;
import com.selsavex.zixun.model.quanzi.CommunityItemBean;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.post.fragment.base.BasePostManageFragment;
import com.selsavex.zixun.ui.post.presenter.AuditPresenter;
import com.selsavex.zixun.widget.recycler.LinearItemDecoration;
import com.quavavo.o2o.R;

import java.util.HashMap;
import java.util.List;

/**
 * Dialog for moving a post to another community chosen from a single-choice list.
 */
public class MoveQuanziFragment extends BasePostManageFragment {
    private List<CommunityItemBean> communities;
    /**
     * -1 means nothing is chosen yet; confirm stays disabled until a row is picked.
     */
    private int selectedIndex = -1;
    private String communityId;
    private RecyclerView recyclerView;

    public static MoveQuanziFragment newInstance(PostItemBean postItem, List<CommunityItemBean> communities) {
        MoveQuanziFragment moveQuanziFragment = new MoveQuanziFragment();
        moveQuanziFragment.setPostItem(postItem);
        moveQuanziFragment.setCommunities(communities);
        return moveQuanziFragment;
    }

    public void setCommunities(List<CommunityItemBean> communities) {
        this.communities = communities;
    }

    @Override
    protected void bindContentView(View parentView) {
        // Confirm is disabled until a community is picked, because doConfirm needs communityId.
        confirmBtn.setEnabled(false);
        recyclerView = parentView.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new LinearItemDecoration(getResources(), R.color.color_white, R.dimen.dp18, 1));
        recyclerView.setAdapter(new BaseQuickAdapter<CommunityItemBean, BaseViewHolder>(R.layout.list_row_quanzi_check_item_latout, communities) {
            @Override
            protected void convert(final BaseViewHolder helper, final CommunityItemBean item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, CommunityItemBean item) {
                RadioButton radioBtn = (RadioButton) helper.getView(R.id.radio_btn);
                // The check state comes from selectedIndex instead of the button, so recycled rows
                // show the right selection.
                radioBtn.setChecked(selectedIndex == helper.getAdapterPosition());
                radioBtn.setText(item.getTitle());
            }
        });
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the selected row again is ignored, which avoids useless refreshes.
                if (position == selectedIndex) {
                    return;
                }
                confirmBtn.setEnabled(true);
                int lastIndex = selectedIndex;
                selectedIndex = position;
                if (adapter.getItem(position) != null && adapter.getItem(position) instanceof CommunityItemBean) {
                    communityId = ((CommunityItemBean) adapter.getItem(position)).getId();
                }
                // Only the old and new rows are refreshed; on the first pick lastIndex is -1.
                adapter.notifyItemChanged(lastIndex);
                adapter.notifyItemChanged(selectedIndex);
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_move_to_other_quanzi_view_spec;
    }

    @Override
    protected void doConfirm() {
        // A move is sent only when a community id was taken from a picked row.
        if (postItem != null && !TextUtils.isEmpty(communityId)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", postItem.getId());
            params.put("community_id", communityId);
            showProgress();
            ((AuditPresenter) presenter).moveQuanzi(params, new TaskSource.ResultCallback<BaseEntity, Error>() {
                @Override
                public void onRemoteResultSuccess(BaseEntity result) {
                    // Unlike the other actions, this one does not update the post or call
                    // manageCallback on success.
                    dismiss();
                    ToastUtils.show("转移成功", ContextCompat.getDrawable(getContext(), R.drawable.ic_send_sucess));
                }

                @Override
                public void onRemoteResultFail(Error error) {

                }
            });
        }
    }
}
