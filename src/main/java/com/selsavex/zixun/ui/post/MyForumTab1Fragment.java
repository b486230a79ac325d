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
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.selsavex.zixun.event.PosterSendEvent;
import com.selsavex.zixun.model.post.PostItemBean;
import com.selsavex.zixun.model.post.PostListEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.community.PostPublishFragment;
import com.selsavex.zixun.ui.forum.CollectPresenter;
import com.selsavex.zixun.ui.forum.ForumContract;
import com.selsavex.zixun.ui.post.adapter.InfoFromPostAdapter;
import com.selsavex.zixun.util.AppSettings;
import com.selsavex.zixun.widget.JiaLoadingView;
import com.selsavex.zixun.widget.recycler.CommonLoadMoreView;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists the current user's posts of type 5, paging ten at a time. The first successful page
 * replaces the list; later pages append to it.
 */
public class MyForumTab1Fragment extends PostPublishFragment<CollectPresenter> implements ForumContract.CollectView2 {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private InfoFromPostAdapter adapter;
    int pageIndex;
    HashMap<String, Object> params;
    int editPosition = -1;

    /**
     * Reuses one map across requests. Each call overwrites page_index with the current pageIndex,
     * so the next page is requested after a success has bumped the counter.
     */
    private HashMap updateStatusBar(){
        if (params==null){
            params=new HashMap<>();
        }
        params.put("page_index", pageIndex);
        params.put("page_size", 10);
        params.put("user_id", AppSettings.getId());
        return params;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_forum_tab1;
    }

    @Override
    protected void initViews() {
        // The adapter wraps the posts list itself, so adding to or clearing posts followed by a
        // notify is what refreshes the screen.
        adapter = new InfoFromPostAdapter(posts);
        adapter.setLoadMoreView(new CommonLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getInteractParams();
            }
        }, recyclerView);
        LinearLayoutManager layoutManager  =new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        MyForumActivity.ForumDividerDecoration divider = new MyForumActivity.ForumDividerDecoration(getContext(), R.color.color_divider, R.dimen.dp1, R.dimen.dp12, 1);
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(adapter);
        // A loading view fills the empty area until the first response arrives. It is replaced by
        // the no-posts view only when a result leaves the list empty.
        adapter.setEmptyView(new JiaLoadingView(getActivity()));
        getPostListParams();
    }

    private void getPostListParams(){
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.tv_edit:
                        editPosition = position;
                        // editPosition is remembered so that the matching PosterSendEvent can drop
                        // the old row before the edited post is republished.
                        startActivity(NewWritePosterActivity.createDraftIntentWithType(getActivity(), posts.get(position).getId(),5));
                        break;
                }
            }
        });
    }

    /**
     * The list is initialized at declaration, which happens before initViews hands it to the
     * adapter.
     */
    List<PostItemBean> posts = new ArrayList<PostItemBean>();

    @Override
    protected void initData() {
        presenter = new CollectPresenter(this);
        getInteractParams();
    }

    private void getInteractParams(){
        // The load-more listener and initData both call this method. Because pageIndex only
        // advances on success, a failed request retries the same page.
        presenter.loadPostList(updateStatusBar(), new TaskSource.ResultCallback<PostListEntity, Error>() {
            @Override
            public void onRemoteResultFail(Error error) {
                handleError(error);
            }

            @Override
            public void onRemoteResultSuccess(PostListEntity o) {
                handleResult(o);
            }
            public  void handleResult(PostListEntity messageListEntity){
                hideProgress();
                // Load-more is finished before anything else is checked, so the footer never stays
                // spinning on a null or non-success reply.
                adapter.loadMoreComplete();
                if (messageListEntity==null){
                    uploadImages();
                    return;
                }
                // With a non-success status, pageIndex is left unchanged and the only action is
                // the empty check below.
                if (messageListEntity.getStatus().equals("success")){
                    List<PostItemBean> records = messageListEntity.getRecords();
                    // Page 0 is the first load. pageIndex becomes 1 even when there are no
                    // records, so a later request asks for page 1.
                    if (pageIndex == 0){
                        pageIndex++;
                        if (records != null && !records.isEmpty()){
                            posts.clear();
                            posts.addAll(records);
                            adapter.notifyDataSetChanged();
                        }else{
                            posts.clear();
                            uploadImages();
                            return;
                        }
                    }else{
                        pageIndex++;
                        if (records != null && !records.isEmpty()){
                            posts.addAll(records);
                            adapter.notifyDataSetChanged();
                        }else{
                            // An empty later page means there is no more data, so the footer
                            // switches to its end state and stops asking for more.
                            adapter.loadMoreEnd();
                            return;
                        }
                    }
                }
                if (adapter.getData().size() == 0){
                    uploadImages();
                }
            }

            public void handleError(Error error) {
                hideProgress();
                adapter.loadMoreComplete();
                // Failure keeps the current list and pageIndex as they are and shows only a toast.
                Toast.makeText(getActivity(),"网络异常",Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to this screen ends any pending edit, so a later publish cannot drop a row.
        editPosition = -1;
    }

    @Override
    protected void onEvent(Object event) {
        if (event instanceof PosterSendEvent){
            PosterSendEvent sendEvent = (PosterSendEvent) event;
            // only events for this tab's post type
            if (sendEvent.getType()==5){
                // -1 means no edit is pending. It is reset after the removal so that an unrelated
                // publish does not delete a row.
                if (editPosition!=-1){
                    adapter.remove(editPosition);
                    editPosition=-1;
                }
                startPublish(sendEvent);
                // The republished post is shown from the top, so the list is scrolled there.
                recyclerView.scrollToPosition(0);
            }
        }
    }

    /**
     * Despite its name, this method only swaps in the no-posts empty view and hides its go_list
     * button.
     */
    private void uploadImages() {
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_info_empty, null);
        ImageView imageView = (ImageView) emptyView.findViewById(R.id.img);
        imageView.setBackgroundResource(R.drawable.img_info_empty2);
        TextView textView = (TextView) emptyView.findViewById(R.id.txt);
        textView.setText("您还没有帖子哦~~");
        emptyView.findViewById(R.id.go_list).setVisibility(View.GONE);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public BaseQuickAdapter getListAdapter() {
        return adapter;
    }

    @Override
    public int getPostType() {
        // Has to match the type 5 that is checked in onEvent and passed to NewWritePosterActivity.
        return 5;
    }
}
