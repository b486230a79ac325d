package com.selsavex.zixun.ui.home.quanzi;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.selsavex.zixun.PageLoader;
import com.selsavex.zixun.RemoteRequest;
import com.selsavex.zixun.model.quanzi.MessageListEntity;
import com.quavavo.o2o.R;

import java.util.HashMap;

/**
 * Pages through all messages with entity_type 13, ten at a time; scrolling to the end of the list
 * asks for the next page through onLoadMore.
 */
public class AllMessageActivity extends AbsMsgActivity implements OnLoadMoreListener{
    /**
     * Index of the next page to request. It advances only after a page comes back with records, so
     * an empty or failed page is asked for again with the same index.
     */
    public int pageIndex = 0;

    public static Intent newIntent(Context context) {
        return new Intent(context, AllMessageActivity.class);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_message_all;
    }

    @Override
    public void initViews() {
        super.initViews();
        setActivityTitle(getResources().getString(R.string.message));
    }

    @Override
    public void initData() {
        super.initData();
        // The listener is registered after super.initData(), which is expected to set up the
        // adapter.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    @Override
    public HashMap<String, Object> buildRequestParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("entity_type", 13);
        params.put("page_index", pageIndex);
        params.put("page_size", 10);

        return params;
    }

    @Override
    public void loadData() {
        ((PageLoader) pageLoader).request(new RemoteRequest.ResultCallback2<MessageListEntity, Error>(){

            @Override
            public void onRemoteResultSuccess(MessageListEntity result) {
                if (result.getRecords() != null && !result.getRecords().isEmpty()) {
                    // The first page fills messageList directly and refreshes the whole list.
                    // Later pages close the load-more state and append through the adapter.
                    if (pageIndex == 0) {
                        messageList.addAll(result.getRecords());
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                        adapter.addData(result.getRecords());
                    }
                    pageIndex++;
                } else {
                    // An empty page means no more data. The empty view is shown only when nothing
                    // was loaded at all, so earlier pages stay on screen.
                    adapter.getLoadMoreModule().loadMoreEnd();
                    if (adapter.getData().size() == 0) {
                        showEmptyView();
                    }
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
                adapter.getLoadMoreModule().loadMoreFail();

            }
        });
    }

    public final void showEmptyView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_reply_empty_page, null);
        TextView textView = (TextView) emptyView.findViewById(R.id.text_view);
        // The empty view's text is cleared to an empty string.
        textView.setText("");
        adapter.setEmptyView(emptyView);
    }
}
