package com.selsavex.zixun.ui.post;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selsavex.zixun.model.home.qijiahao.RecmdUserBean;
import com.selsavex.zixun.model.home.qijiahao.RecmdUserEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.forum.CollectPresenter;
import com.selsavex.zixun.ui.forum.ForumContract;
import com.selsavex.zixun.ui.base.BaseSupportFragment;
import com.selsavex.zixun.ui.post.adapter.InfoFromAttentionAdapter;
import com.selsavex.zixun.widget.JiaLoadingView;
import com.selsavex.zixun.widget.recycler.CommonLoadMoreView;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Paged list of users, 10 per page, sent with type -1. Load-more has no blank mode and no
 * duplicate check.
 */
public class MyForumTab4Fragment extends BaseSupportFragment<CollectPresenter> implements ForumContract.CollectView2 {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private InfoFromAttentionAdapter adapter;
    int pageIndex;

    /**
     * One map is reused for each request, with page_index overwritten every time.
     */
    HashMap<String, Object> requestParams;
    List<RecmdUserBean> users;
    {
        users = new ArrayList<>();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_forum_tab1;
    }

    private HashMap buildRequestParams() {
        if (requestParams == null) {
            requestParams = new HashMap<>();
        }
        requestParams.put("page_index", pageIndex);
        requestParams.put("page_size", 10);
        requestParams.put("type", -1);
        return requestParams;
    }

    @Override
    protected void initViews() {
        // The adapter wraps the users list itself, so changes to users followed by
        // notifyDataSetChanged update the screen.
        adapter = new InfoFromAttentionAdapter(users);
        adapter.setLoadMoreView(new CommonLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadUsers();
            }
        }, recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new MyForumActivity.ForumDividerDecoration(getContext(), R.color.color_divider, R.dimen.dp1, R.dimen.dp12, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(new JiaLoadingView(getActivity()));


    }

    @Override
    protected void initData() {
        presenter = new CollectPresenter(this);
        loadUsers();

    }

    private void loadUsers() {
        presenter.loadRecmdUsers(buildRequestParams(), new TaskSource.ResultCallback<RecmdUserEntity, Error>() {
            @Override
            public void onRemoteResultFail(Error data) {

                handleError(data);
            }

            @Override
            public void onRemoteResultSuccess(RecmdUserEntity data) {
                handleUsers(data);
            }

            public void handleUsers(RecmdUserEntity data) {
                hideProgress();
                adapter.loadMoreComplete();

                if (data == null) {
                    showEmptyView();
                    return;
                }
                if (data.getStatus().equals("success")) {
                    List<RecmdUserBean> records = data.getRecords();
                    if (pageIndex == 0) {
                        // Unlike Tab3, pageIndex advances even when the page is empty, so the next
                        // request moves on to page 1.
                        pageIndex++;
                        if (records == null || records.isEmpty()) {
                            users.clear();
                            showEmptyView();
                            return;
                        }
                        users.clear();
                        users.addAll(records);
                        adapter.notifyDataSetChanged();
                    } else {
                        pageIndex++;
                        if (records == null || records.isEmpty()) {
                            // An empty later page ends load-more, and the index has already moved
                            // past it.
                            adapter.loadMoreEnd();
                            return;
                        }
                        users.addAll(records);
                        adapter.notifyDataSetChanged();
                    }
                }
                // This also runs when the status is not "success". A failed status on an empty
                // list still shows the empty view.
                if (adapter.getData().size() == 0) {
                    showEmptyView();
                }
            }

            // The index is unchanged on failure, so the next load-more asks for the same page
            // again.
            public void handleError(Error data) {
                hideProgress();
                adapter.loadMoreComplete();
                Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
            }

        });
    }



    private void showEmptyView() {
        // It inflates with a null parent, so the root's layout params from XML are dropped.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_info_empty, null);
        ImageView image = (ImageView) view.findViewById(R.id.img);
        image.setBackgroundResource(R.drawable.img_info_empty2);
        TextView text = (TextView) view.findViewById(R.id.txt);
        text.setText("您还没有关注哦~~");
        View bt = view.findViewById(R.id.go_list);
        bt.setVisibility(View.GONE);
        adapter.setEmptyView(view);
    }

}
