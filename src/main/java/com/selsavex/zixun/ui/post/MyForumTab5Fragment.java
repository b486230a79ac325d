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
import com.selsavex.zixun.model.forum.InfoForumCollectEntity;
import com.selsavex.zixun.model.forum.InfoForumCollectResponseEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.forum.CollectPresenter;
import com.selsavex.zixun.ui.forum.ForumContract;
import com.selsavex.zixun.ui.base.BaseSupportFragment;
import com.selsavex.zixun.ui.post.adapter.InfoFromCollectAdapter;
import com.selsavex.zixun.widget.JiaLoadingView;
import com.selsavex.zixun.widget.recycler.CommonLoadMoreView;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 帖子-我的收藏
 */
public class MyForumTab5Fragment extends BaseSupportFragment<CollectPresenter> implements ForumContract.CollectView2 {

    /**
     * Filled by MyForumTab5Fragment_ViewBinding from R.id.recycler_view; null again after unbind,
     * so it must not be touched once the view is gone.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private InfoFromCollectAdapter adapter;
    /**
     * Zero-based page counter; 0 means the next response replaces the list, any higher value means
     * it is appended.
     */
    int pageIndex;
    List<InfoForumCollectEntity> collects = new ArrayList<>();
    HashMap<String, Object> requestParams;

    /**
     * Reuses one map across requests and overwrites page_index each time, so the map always holds
     * the current page and a fixed page_size of 10.
     */
    private HashMap buildRequestParams() {
        if (requestParams == null) {
            requestParams = new HashMap<>();
        }
        requestParams.put("page_index", pageIndex);
        requestParams.put("page_size", 10);
        return requestParams;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_forum_tab1;
    }

    /**
     * The adapter wraps the same collects list, so every later change goes through that list
     * followed by notifyDataSetChanged.
     */
    @Override
    protected void initViews() {
        adapter = new InfoFromCollectAdapter(collects);
        adapter.setLoadMoreView(new CommonLoadMoreView());
        // Scrolling to the end calls loadCollects again, which requests page pageIndex with the
        // same parameter map.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadCollects();
            }
        }, recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new MyForumActivity.ForumDividerDecoration(getContext(), R.color.color_divider, R.dimen.dp1, R.dimen.dp12, 1));
        recyclerView.setAdapter(adapter);
        // A loading view stands in as the empty view until the first response replaces it.
        adapter.setEmptyView(new JiaLoadingView(getActivity()));
    }

    @Override
    protected void initData() {
        // The presenter is created here, so loadCollects must not run before initData.
        presenter = new CollectPresenter(this);
        loadCollects();
    }


    private void loadCollects() {
        // Both callbacks hide progress and complete load-more first, so the footer never stays
        // spinning after success or failure.
        presenter.loadCollectResponse(buildRequestParams(), new TaskSource.ResultCallback<InfoForumCollectResponseEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(InfoForumCollectResponseEntity response) {
                hideProgress();
                adapter.loadMoreComplete();
                if (null == response) {
                    showEmptyView();
                    return;
                }
                if (response.getStatus().equals("success")) {
                    List<InfoForumCollectEntity> list = response.getRecords();
                    if (list != null) {
                        // Walks backwards so removing an entry with status -1 does not shift the
                        // indexes still to be checked.
                        for (int i = list.size() - 1; i >= 0; i--) {
                            if (list.get(i).getStatus() == -1) {
                                list.remove(i);
                            }
                        }
                    }

                    // On the first page an empty or null result clears old entries and shows the
                    // empty view; pageIndex still advances to 1.
                    if (pageIndex == 0) {
                        pageIndex++;
                        if (list!=null&&!list.isEmpty()) {
                            collects.clear();
                            collects.addAll(list);
                            adapter.notifyDataSetChanged();
                        } else {
                            collects.clear();
                            showEmptyView();
                            return;
                        }
                    } else {
                        pageIndex++;
                        if (list!=null&&!list.isEmpty()) {
                            collects.addAll(list);
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.loadMoreEnd();
                            return;
                        }
                    }
                }
                // Also reached when status is not "success"; pageIndex then stays unchanged and
                // the empty view shows only if nothing is loaded.
                if(0 == adapter.getData().size()){
                    showEmptyView();
                }

            }


            @Override
            public void onRemoteResultFail(Error e) {
                hideProgress();
                adapter.loadMoreComplete();
                Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Inflated without a parent; the adapter attaches it, replacing the loading view set in
     * initViews.
     */
    private void showEmptyView() {
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_info_empty, null);
        ((ImageView) emptyView.findViewById(R.id.img)).setBackgroundResource(R.drawable.img_info_empty2);
        ((TextView) emptyView.findViewById(R.id.txt)).setText("您还没有收藏哦~~");
        emptyView.findViewById(R.id.go_list).setVisibility(View.GONE);
        adapter.setEmptyView(emptyView);
    }


}
