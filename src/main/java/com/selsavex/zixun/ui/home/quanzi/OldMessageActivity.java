package com.selsavex.zixun.ui.home.quanzi;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selsavex.zixun.PageLoader;
import com.selsavex.zixun.RemoteRequest;
import com.selsavex.zixun.model.quanzi.MessageListEntity;
import com.quavavo.o2o.R;

import java.util.HashMap;

/**
 * Lists unread messages (read_status 0) in a single request. Tapping "load more" switches to
 * AllMessageActivity instead of paging here.
 */
@Deprecated
public class OldMessageActivity extends AbsMsgActivity implements View.OnClickListener {

    public TextView loadMoreView;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initViews() {
        super.initViews();
        setActivityTitle(getResources().getString(R.string.message));
        loadMoreView = (TextView) findViewById(R.id.tv_loadmore);
        loadMoreView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_loadmore) {
            Intent intent = AllMessageActivity.newIntent(this);
            startActivity(intent);
            // Closes this screen so that going back skips past it to the earlier screen.
            finish();
        }
    }

    @Override
    public HashMap<String, Object> buildRequestParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("entity_type", 13);
        params.put("read_status", 0);
        // Always asks for page 0 with up to 100 records; this screen never loads a second page.
        params.put("page_index", 0);
        params.put("page_size", 100);
        return params;
    }

    @Override
    public void loadData() {
        ((PageLoader) pageLoader).request(new RemoteRequest.ResultCallback2<MessageListEntity, Error>(){

            @Override
            public void onRemoteResultSuccess(MessageListEntity result) {
                if ("success".equals(result.getStatus())) {
                    // Records are added only when the status is "success" and totalRecords is
                    // positive. Every other response clears the empty view.
                    if (result.getTotalRecords() > 0) {
                        messageList.addAll(result.getRecords());
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.setEmptyView(null);
                    }
                } else {
                    adapter.setEmptyView(null);
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {

            }
        });
    }
}
