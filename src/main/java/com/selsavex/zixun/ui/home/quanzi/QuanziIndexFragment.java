package com.selsavex.zixun.ui.home.quanzi;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selsavex.zixun.model.quanzi.CommunityCategoryEntity;
import com.selsavex.zixun.model.quanzi.CommunityItemBean;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BaseSupportFragment;
import com.selsavex.zixun.ui.community.CommunityDetailActivity;
import com.selsavex.zixun.ui.home.quanzi.adapter.CommunityListAdapter;
import com.selsavex.zixun.widget.JiaLoadingView;
import com.selsavex.zixun.widget.recycler.LinearItemDecoration;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shows the community list. It loads once in initData and opens a community detail screen from a
 * row's button.
 */
public class QuanziIndexFragment extends BaseSupportFragment<MessagePresenter> implements MessageContract.MessageView {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private List<CommunityItemBean> postItems;

    BaseQuickAdapter adapter;



    @Override
    protected void initViews() {
        postItems = new ArrayList<>();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(
                new LinearItemDecoration(getResources(), R.color.color_divider, R.dimen.dp1, LinearLayoutManager.VERTICAL));
        adapter = new CommunityListAdapter(postItems);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.row_btn) {
                    // Reads postItems by adapter position, which is correct only while the adapter
                    // has no header rows.
                    CommunityItemBean bean = postItems.get(position);
                    Intent intent = CommunityDetailActivity.createIntent(getContext(), bean.getId());
                    startActivity(intent);
                }
            }
        });
        adapter.setEmptyView(new JiaLoadingView(getContext()));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        presenter = new MessagePresenter(this);
        presenter.loadCommunityCategories(new TaskSource.ResultCallback<CommunityCategoryEntity, Error>() {
            @Override
            public void onRemoteResultFail(Error error) {
                onCommunityCategoriesFailed(error);
            }

            @Override
            public void onRemoteResultSuccess(CommunityCategoryEntity result) {
                onCommunityCategoriesLoaded(result);
            }

            public void onCommunityCategoriesLoaded(CommunityCategoryEntity result) {
                // On an empty or missing list, or on failure, the loading view stays as the empty
                // view.
                if (result.getList() == null || result.getList().isEmpty()) {

                    return;
                }
                // Items are appended and never cleared, so calling initData again would duplicate
                // rows.
                postItems.addAll(result.getList());
                adapter.notifyDataSetChanged();
            }

            public void onCommunityCategoriesFailed(Error e) {

            }
        });

        tracker.trackEvent("new_community_list");

    }

    @Override
    public HashMap<String, Object> getMessageParams() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_public_recyclerview;
    }
}
