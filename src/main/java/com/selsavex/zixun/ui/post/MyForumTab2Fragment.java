package com.selsavex.zixun.ui.post;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selsavex.core.utils.ToastUtils;
import com.selsavex.zixun.fragment.CommentDialogFragment;
import com.selsavex.zixun.fragment.CommentFragment;
import com.selsavex.zixun.model.CommentItemEntity;
import com.selsavex.zixun.model.quanzi.MessageEntity;
import com.selsavex.zixun.model.quanzi.MessageListEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BaseSupportFragment;
import com.selsavex.zixun.ui.forum.CollectPresenter;
import com.selsavex.zixun.ui.forum.ForumContract;
import com.selsavex.zixun.ui.post.adapter.InfoFromMessageAdapter;
import com.selsavex.zixun.widget.JiaLoadingView;
import com.selsavex.zixun.widget.recycler.CommonLoadMoreView;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists the user's messages ten at a time. Replies typed in the comment dialog come back through
 * onSubmitResult.
 */
public class MyForumTab2Fragment extends BaseSupportFragment<CollectPresenter> implements CommentDialogFragment.SubmitCallback, ForumContract.CollectView2 {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private InfoFromMessageAdapter adapter;
    int pageIndex;
    HashMap<String,Object> params;
    List<MessageEntity> messages=new ArrayList<>();
    /**
     * Unlike tab 1, this map has no user_id. Only page_index and page_size are sent, and
     * page_index is refreshed on every call.
     */
    private HashMap buildParams(){
        if (params==null){
            params=new HashMap<>();
        }
        params.put("page_index", pageIndex);
        params.put("page_size", 10);
        return params;
    }
    @Override
    protected int getLayoutId() {
        // Shares tab 1's layout, which provides the recycler_view id that the binding needs.
        return R.layout.fragment_my_forum_tab1;
    }

    @Override
    protected void initViews() {
        adapter = new InfoFromMessageAdapter(messages);
        adapter.setLoadMoreView(new CommonLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestMessages();
            }
        }, recyclerView);
        LinearLayoutManager layoutManager  =new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        MyForumActivity.ForumDividerDecoration divider = new MyForumActivity.ForumDividerDecoration(getContext(), R.color.color_divider, R.dimen.dp1, R.dimen.dp12, 1);
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(new JiaLoadingView(getActivity()));
        setupItemClicks();
    }

    private void setupItemClicks() {
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    // The reply target is built from the message: its comment id serves as both
                    // commentId and id, and senderId is converted to a string.
                    case R.id.fl_return:
                        //跳转评论
                        MessageEntity messageEntity=messages.get(position);
                        CommentItemEntity entity=new CommentItemEntity();
                        entity.setCommentId(messageEntity.getCommentId());
                        entity.setContent(messageEntity.getContent());
                        entity.setUserId(messageEntity.getSenderId()+"");
                        entity.setUserName(messageEntity.getSenderName());
                        entity.setId(messageEntity.getCommentId());
                        showCommentDialog(null, entity,messages.get(position));
                        break;
                    case R.id.cl_content:
                        // Opens the post detail using the message's entity id as a string, passing
                        // the comment id so that comment can be located.
                        startActivity(PostDetailActivity.createCommentIntent(getActivity(),messages.get(position).getEntityId()+"",messages.get(position).getCommentId()));
                        break;
                }
            }
        });
    }

    CommentFragment commentDialog;
    private void showCommentDialog(String hint, CommentItemEntity parentComment, MessageEntity messageEntity) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // hint is used as the fragment tag, and it is null from the only caller.
        fragmentTransaction.add(getCommentDialog(messageEntity, parentComment), hint);
        fragmentTransaction.commit();

    }

    private CommentDialogFragment getCommentDialog(MessageEntity messageEntity, CommentItemEntity parentComment) {
        // A single dialog instance is created once and reused. Its entity and reply target are
        // reset on every open, so the values from a previous message do not carry over.
        if (commentDialog == null) {
            commentDialog = new CommentFragment();
            commentDialog.setImageEnabled(true);
            commentDialog.setCallback((CommentDialogFragment.SubmitCallback) this);
        }
        commentDialog.setEntityId(messageEntity.getEntityId()+"");
        commentDialog.setEntityType(messageEntity.getEntityType()+"");
        // The parent comment is always cleared, and the tapped comment becomes the reply target
        // instead.
        commentDialog.setParentComment(null);
        commentDialog.setReplyTarget(parentComment);
        return commentDialog;
    }



    @Override
    protected void initData() {
        presenter = new CollectPresenter(MyForumTab2Fragment.this);
        requestMessages();
    }

    /**
     * Paging follows the same rules as tab 1: pageIndex advances only after a successful reply,
     * and a failure retries the same page.
     */
    private void requestMessages(){
        presenter.loadMessageList(buildParams(), new TaskSource.ResultCallback<MessageListEntity, Error>() {
            @Override
            public void onRemoteResultFail(Error error) {
                handleError(error);
            }

            @Override
            public void onRemoteResultSuccess(MessageListEntity o) {
                handleResult(o);
            }
            public  void handleResult(MessageListEntity messageListEntity){
                hideProgress();
                adapter.loadMoreComplete();
                if (messageListEntity==null){
                    showEmptyView();
                    return;
                }
                if (messageListEntity.getStatus().equals("success")){
                    List<MessageEntity> records = messageListEntity.getRecords();
                    // On the first page pageIndex moves to 1 even when there are no records, and
                    // the no-messages view is shown.
                    if (pageIndex == 0){
                        pageIndex++;
                        if (records != null && !records.isEmpty()){
                            messages.clear();
                            messages.addAll(records);
                            adapter.notifyDataSetChanged();
                        }else{
                            messages.clear();
                            showEmptyView();
                            return;
                        }
                    }else{
                        pageIndex++;
                        if (records != null && !records.isEmpty()){
                            messages.addAll(records);
                            adapter.notifyDataSetChanged();
                        }else{
                            // An empty later page ends load-more, and the footer stops requesting.
                            adapter.loadMoreEnd();
                            return;
                        }
                    }
                }
                if (adapter.getData().size() == 0){
                    showEmptyView();
                }
            }

            public void handleError(Error error) {
                hideProgress();
                adapter.loadMoreComplete();
                Toast.makeText(getActivity(),"网络异常",Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Replaces the loading placeholder with the no-messages view and hides its go_list button.
     */
    private void showEmptyView() {
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_info_empty, null);
        ImageView imageView = (ImageView) emptyView.findViewById(R.id.img);
        imageView.setBackgroundResource(R.drawable.img_info_empty2);
        TextView textView = (TextView) emptyView.findViewById(R.id.txt);
        textView.setText("您还没有消息哦~~");
        emptyView.findViewById(R.id.go_list).setVisibility(View.GONE);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void onSubmitResult(CommentItemEntity item, boolean success, boolean isReply) {
        if(success && item != null) {
            // A success toast appears only when coins were awarded. A success that awards zero
            // coins shows nothing.
            if(item.getCoins() > 0) {
                ToastUtils.showToast("评论成功", (int) item.getCoins());
            }
        } else {
            // Reached on failure, and also on a reported success whose item is null.
            ToastUtils.showToast(R.string.comment_fail);
        }
    }
}
