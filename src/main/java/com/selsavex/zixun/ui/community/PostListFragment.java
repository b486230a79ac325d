package com.selsavex.zixun.ui.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selsavex.core.utils.ToastUtils;
import com.selsavex.zixun.event.result.SwitchEvent;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.post.PostItemBean;
import com.selsavex.zixun.model.post.PostListEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BaseScrollableFragment;
import com.selsavex.zixun.ui.post.PostDetailActivity;
import com.selsavex.zixun.ui.qjaccount.InfoUserActivity;
import com.selsavex.zixun.util.AlertDialogHelper;
import com.selsavex.zixun.widget.JiaLoadingView;
import com.selsavex.zixun.widget.jia.JiaNetWorkErrorView;
import com.selsavex.zixun.widget.recycler.WrapContentLinearLayoutManager;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Base for paged post lists. Subclasses supply the request through loadData and the row adapter
 * through createAdapter. Paging uses a 0-based pageIndex and a page size of 10.
 */
public abstract class PostListFragment extends BaseScrollableFragment<CommunityPostPresenter>
        implements BaseQuickAdapter.RequestLoadMoreListener, PostListContract.PostListView {
    private static String EXTRA_ID = "extra_id";

    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;

    /**
     * hasMore and pageIndex are reset together in reloadData. needLoad starts true so the first
     * visible call loads.
     */
    private boolean hasMore = true;
    private boolean needLoad = true;
    private ArrayList<PostItemBean> postList = new ArrayList<>();
    private int pageIndex = 0;
    BaseQuickAdapter adapter;
    private JiaNetWorkErrorView networkErrorView;
    private View emptyView;
    TaskSource.ResultCallback<PostListEntity, Error> callback;
    private String communityId;
    private String pendingPostId;

    @Override
    protected void initViews() {
        setupRecyclerView();
    }

    @Override
    protected void onEvent(Object eventData) {
        // A SwitchEvent only marks the list stale. The reload waits for the next loadOnVisible.
        if(eventData instanceof SwitchEvent) {
            needLoad = true;
        }
    }

    @Override
    protected void initData() {
        Bundle data = getArguments();
        if (data != null) {
            communityId = data.getString(EXTRA_ID);
        }
        // One callback serves both the first page and load-more. pageIndex tells the two apart.
        presenter = new CommunityPostPresenter(this);
        callback = new TaskSource.ResultCallback<PostListEntity, Error>() {

            @Override
            public void onRemoteResultFail(Error error) {
                handleError(error);
            }

            @Override
            public void onRemoteResultSuccess(PostListEntity entity) {
                handleSuccess(entity);
            }

            public void handleSuccess(PostListEntity entity) {
                // Page 0 means a refresh, so the old rows are dropped before the new ones are
                // added.
                if (pageIndex == 0) {
                    postList.clear();
                    adapter.setNewData(postList);
                }

                if (entity != null) {
                    List<PostItemBean> records = entity.getRecords();
                    if (records != null && !records.isEmpty()) {
                        int addSize = records.size();
                        postList.addAll(records);
                        adapter.notifyItemRangeInserted(postList.size() - addSize + 1, addSize);
                        // This must match page_size in getRequestParams. For example, 10 records
                        // advance pageIndex from 0 to 1, while 7 records end paging. An empty or
                        // null record list advances nothing and ends paging.
                        if (addSize < 10) {
                            hasMore = false;
                        }
                        if (hasMore) {
                            pageIndex++;
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd();
                        }
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
                // The empty page is inflated once and reused. Subclasses customise it through
                // setupEmptyView.
                if (postList.isEmpty()) {
                    adapter.notifyDataSetChanged();
                    if (emptyView == null && getContext() != null) {
                        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_common_empty_page, null);
                        setupEmptyView(emptyView);
                    }
                    if (emptyView != null) {
                        adapter.setEmptyView(emptyView);
                    }
                }
            }

            public void handleError(Error err) {
                // A failure after the first page is reported only as a load-more failure, so the
                // rows already shown stay.
                if (pageIndex > 0) {
                    adapter.loadMoreFail();
                } else {
                    // The error view needs a context, so it is not built when getContext() is null.
                    if (networkErrorView == null && getContext() != null) {
                        networkErrorView = new JiaNetWorkErrorView(getContext());
                        networkErrorView.setOnRefreshClickListener(new JiaNetWorkErrorView.OnRefreshClickListener() {
                            @Override
                            public void refreshClick() {
                                refreshList();
                            }
                        });
                        adapter.setEmptyView(networkErrorView);
                    }
                }
            }
        };
    }

    @Override
    public void loadOnVisible() {
        super.loadOnVisible();
        // Loads at most once per stale flag, so going back and forth between pages does not
        // refetch.
        if(needLoad) {
            refreshList();
            needLoad = false;
        }
    }

    private void refreshList() {
        // Scrolls to the top before reloading so the refreshed first page is what the user sees.
        recyclerView.scrollToPosition(0);
        reloadData();
    }

    private void setupRecyclerView() {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = createAdapter(postList);
        // A loading placeholder stands in as the empty view until the first response replaces it.
        // Load-more stays off at this point.
        adapter.setEmptyView(new JiaLoadingView(getContext()));
        adapter.setHeaderAndEmpty(true);
        adapter.setEnableLoadMore(false);
        adapter.setOnLoadMoreListener(this, recyclerView);

        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem yields null for positions outside the data, so those taps do nothing.
                if (adapter.getItem(position) != null) {
                    PostItemBean post = (PostItemBean) adapter.getItem(position);
                    openPostDetail(post.getId());
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks act on the row's post: del_btn asks for confirmation before
                // deleting, and portrait opens the author's profile.
                final PostItemBean post = (PostItemBean) adapter.getItem(position);
                if (post != null) {
                    switch (view.getId()) {
                        case R.id.del_btn:
                            AlertDialogHelper.showTwoButtonDialog(getContext(), null,
                                    PostListFragment.this.getString(R.string.confirm_to_delete),
                                    PostListFragment.this.getString(R.string.sure),
                                    PostListFragment.this.getString(R.string.cancel),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            deletePost(post);
                                        }
                                    },
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            AlertDialogHelper.getDialog().dismiss();
                                        }
                                    }, true);
                            break;
                        case R.id.portrait:
                            PostListFragment.this.startActivity(InfoUserActivity.createIntent(getActivity(), post.getUserId()));
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    private void openPostDetail(String postId) {
        startActivity(PostDetailActivity.createIntent(getContext(), postId));
    }

    @Override
    public void onLoadMoreRequested() {
        loadData(callback);
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    /**
     * On success the row is located by indexOf. If the item is no longer in postList, nothing is
     * removed.
     */
    private void deletePost(final PostItemBean item) {
        presenter.deletePost(item.getId(), new TaskSource.ResultCallback<BaseEntity, Error>() {
            @Override
            public void onRemoteResultFail(Error error) {
                handleError(error);
            }

            @Override
            public void onRemoteResultSuccess(BaseEntity entity) {
                handleSuccess(entity);
            }

            public void handleSuccess(BaseEntity data) {
                int index = postList.indexOf(item);
                if (index >= 0 && adapter != null) {
                    adapter.remove(index);
                }
            }

            public void handleError(Error err) {
                ToastUtils.show(R.string.delete_fail);
            }
        });
    }

    /**
     * page_size and the addSize check in handleSuccess must agree. The community filter is sent
     * only when an id was passed in arguments.
     */
    public HashMap<String, Object> getRequestParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page_index", pageIndex);
        params.put("page_size", 10);
        if (!TextUtils.isEmpty(communityId)) {
            params.put("community_new_id", communityId);
        }
        return params;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_view;
    }

    @Override
    public int getPostType() {
        return 2;
    }

    public abstract void loadData(TaskSource.ResultCallback callback);

    public abstract BaseQuickAdapter createAdapter(ArrayList<PostItemBean> list);

    protected void setupEmptyView(View emptyView) {
    }

    @Override
    public BaseQuickAdapter getListAdapter() {
        return adapter;
    }

    /**
     * Restarts from page 0. handleSuccess then clears the old rows once the response arrives.
     */
    protected void reloadData() {
        pageIndex = 0;
        hasMore = true;
        loadData(callback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With code 1001 and RESULT_OK, a pending post is opened once and then cleared. Every
        // other result goes to the superclass.
        if (requestCode == 1001
                && resultCode == Activity.RESULT_OK) {
            if (!TextUtils.isEmpty(pendingPostId)) {
                startActivity(PostDetailActivity.createIntentShowComment(getContext(), pendingPostId, true));
                pendingPostId = null;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter != null) {
            adapter.setOnLoadMoreListener(null, null);
        }
        if (networkErrorView != null) {
            networkErrorView.setOnRefreshClickListener(null);
        }
    }
}
