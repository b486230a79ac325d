package com.selsavex.zixun.ui.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selsavex.core.widget.jia.JiaLoadingView;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.ApiClient;
import androidx.core.content.ContextCompat;
import com.selsavex.zixun.Router;
import com.selsavex.zixun.ToastUtils3;
import com.selsavex.zixun.model.user.MessageContentEntity;
import com.selsavex.zixun.model.user.MessageContentListEntity;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.quavavo.o2o.R;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Instrumented
public class MessageListActivity extends BaseActivity {

    private BaseQuickAdapter<MessageContentEntity, BaseViewHolder> adapter;
    private String messageType;
    private RecyclerView recyclerView;
    /**
     * Zero-based page to request next; it advances only when a page comes back with at least one
     * message, so an empty or failed page is asked for again.
     */
    private int pageIndex = 0;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.layout_public_recyclerview_with_titlebar;
    }

    @Override
    public String getPageId() {
        // Throws if messageType is null, which happens when the intent carries no "type" extra.
        switch(messageType) {
            case "SYSTEM":
                return "page_my_system_notification";
            case "PROMOTION":
                return "page_my_promotion";
            case "TRANSACTION":
                return "page_my_transaction";
            case "KNOWLEDGE":
                return "page_my_decoration_knowledge";
            default:
                return "";
        }

    }

    public static Intent newIntent(Context context, String type) {
        Intent intent = new Intent(context, MessageListActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    public void initData() {
        // Loading starts here only for a non-empty type; with no type the list keeps its loading
        // view and is never fetched.
        messageType = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(messageType)) {
            loadData();
        }

        setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    public void initViews() {
        recyclerView = findViewById(R.id.recycle_view);

        recyclerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f0f0f0));

        recyclerView.setHasFixedSize(true);
        adapter = createAdapter();
        adapter.setAnimationEnable(true);
        // A loading indicator stands in as the empty view until the first response;
        // showEmptyLayout swaps it for the real empty message.
        adapter.setEmptyView(new JiaLoadingView(this));
        recyclerView.setAdapter(adapter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> onLoadMore());

        setTitleBarBackground(R.color.color_white);
        setTitleTextColor(R.color.color_text_black);
        setLeftIcon(ContextCompat.getDrawable(this, R.drawable.ic_back_nav));
        setLeftClickListener(v -> onBackClick(v));
    }

    private void onLoadMore() {
        loadData();
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private BaseQuickAdapter<MessageContentEntity, BaseViewHolder> createAdapter() {
        return new MessageAdapter2(R.layout.item_message_card);
    }

    private void loadData() {
        ApiClient.getInstance().getMessageContentList(getRequestParams()).enqueue(new Callback<MessageContentListEntity>() {
            @Override
            public void onResponse(Call<MessageContentListEntity> call, Response<MessageContentListEntity> response) {
                // Completion is signalled before the data is checked so the load-more footer is
                // released on every successful round trip, even when no items follow.
                adapter.getLoadMoreModule().loadMoreComplete();
                if (response.isSuccessful()) {
                    MessageContentListEntity body = response.body();
                    if (body != null) {
                        List<MessageContentEntity> messageList = body.getMessageList();
                        if (messageList != null && messageList.size() > 0) {
                            pageIndex++;
                            adapter.addData(messageList);
                        } else {
                            // An empty or missing page marks the end, so scrolling asks for
                            // nothing more.
                            adapter.getLoadMoreModule().loadMoreEnd();
                        }
                    }
                } else {
                    ToastUtils3.showToast(response.message());
                }

                // Runs after both success and an error status so an empty list always ends on the
                // empty message, not the loading view.
                if (adapter.getData().size() < 1) {
                    showEmptyLayout();
                }
            }

            @Override
            public void onFailure(Call<MessageContentListEntity> call, Throwable t) {
                // A failure leaves pageIndex unchanged, so a retry requests the same page again.
                adapter.getLoadMoreModule().loadMoreFail();
                if (adapter.getData().size() < 1) {
                    showEmptyLayout();
                }
            }
        });
    }

    /**
     * Raw map: page_index is an Integer alongside String values, so no single generic value type
     * fits.
     */
    private HashMap getRequestParams() {
        HashMap params = new HashMap();
        params.put("type", messageType);
        params.put("page_index", pageIndex);
        params.put("page_size", 10);
        return params;
    }

    private void showEmptyLayout() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_msg_empty, null);
        adapter.setEmptyView(emptyView);
    }

    public class MessageAdapter2 extends BaseQuickAdapter<MessageContentEntity, BaseViewHolder> implements LoadMoreModule {


        public MessageAdapter2(int layoutResId) {
            super(layoutResId);
        }

        @Override
        public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
            return new BaseLoadMoreModule(this);
        }

        @Override
        protected void convert(BaseViewHolder holder, MessageContentEntity messageContentEntity) {

            holder.setText(R.id.time_text, messageContentEntity.getTime());
            JiaSimpleDraweeView imageView = holder.getView(R.id.drawee_view);
            String title = messageContentEntity.getTitle();
            String content = messageContentEntity.getContent();
            String imgUrl = messageContentEntity.getImgUrl();
            String url = messageContentEntity.getUrl();
            boolean hasRead = messageContentEntity.isHasRead();

            if (!TextUtils.isEmpty(title)) {
                // Each optional view is set both ways because holders are reused; otherwise a row
                // could keep the visibility left by an earlier item.
                holder.setGone(R.id.text_view1, false);
                holder.setText(R.id.text_view1, title);
            } else {
                holder.setGone(R.id.text_view1, true);
            }

            if (!TextUtils.isEmpty(imgUrl)) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageUrl(imgUrl);
            } else {
                imageView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(content)) {
                holder.setGone(R.id.text_view2, false);
                holder.setText(R.id.text_view2, content);
            } else {
                holder.setGone(R.id.text_view2, true);
            }

            holder.itemView.setOnClickListener(v -> {
                // expired promotions only show a notice instead of opening the link
                if (messageContentEntity.getExpireFlag() == 1 && messageType.equals("PROMOTION")) {
                    ToastUtils3.showToast("活动已经结束！");
                    return;
                }
                if (!TextUtils.isEmpty(url)) {
                    Router.openUrl(getContext(), url);
                }
            });

            View linearLayout = holder.getView(R.id.linear_layout);
            // Expired items of every type are dimmed and show the image_view marker, whatever the
            // message type.
            if (messageContentEntity.getExpireFlag() == 1) {
                linearLayout.setAlpha(0.45f);
                holder.setGone(R.id.image_view, false);
            } else {
                linearLayout.setAlpha(1f);
                holder.setGone(R.id.image_view, true);
            }
        }
    }
}
