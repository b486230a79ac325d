/*
 * Lists the repliers who can be invited to the question passed to createIntent, 20 at a time, and
 * invites one per button tap. The presenter calls take no request fields from here: getListParams
 * builds them from questionId, pageIndex and PAGE_SIZE, and getParams from questionId and the
 * replier id. loadRepliers replaces or extends repliers, the list the adapter holds, and moves
 * pageIndex forward on success. A successful invite sets the entity's flag and redraws its row.
 */
package com.selsavex.zixun.ui.wenda;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selsavex.zixun.ToastUtils3;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.wenda.ReplierEntity;
import com.selsavex.zixun.model.wenda.ReplierListEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.wenda.adapter.InviteReplierListAdapter;
import com.selsavex.zixun.widget.JiaLoadingView;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The repliers one can invite to answer a question, a page at a time; a row's button invites that
 * replier once, and the row then shows it as invited.
 */
public class InviteToReplyActivity extends BaseActivity<ReplierListPresenter>
        implements ReplierListContract.View2, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * A page of exactly 20 keeps load-more on, and a shorter page ends it.
     */
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;

    private String questionId;
    private final List<ReplierEntity> repliers = new ArrayList<>();
    private InviteReplierListAdapter adapter;
    private int pageIndex;

    public static Intent createIntent(Context context, String questionId) {
        Intent intent = new Intent(context, InviteToReplyActivity.class);
        intent.putExtra("extra_id", questionId);
        return intent;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_invite_to_reply;
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.invite_answer));
        setLeftClickListener(v -> finish());
        // Both parameter builders send this id, for the list request and for the invite request.
        questionId = getIntent().getStringExtra("extra_id");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InviteReplierListAdapter(this, repliers);
        adapter.setEmptyView(new JiaLoadingView(this));
        // Only the row's button acts, and only for a replier not yet invited, so a second tap on
        // an invited row sends nothing.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            ReplierEntity replier = repliers.get(position);
            if (view.getId() == R.id.row_btn && !replier.isHasInvite()) {
                invite(replier, position);
            }
        });
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        // Load-more stays off until the first page shows whether there is more.
        adapter.setEnableLoadMore(false);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        presenter = new ReplierListPresenter(this);
        loadRepliers();
    }

    private void loadRepliers() {
        presenter.loadReplierList(new TaskSource.ResultCallback<ReplierListEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(ReplierListEntity result) {
                // A null record list counts as an empty page, which ends the paging.
                List<ReplierEntity> page = result.getRecords() == null ? new ArrayList<>() : result.getRecords();
                if (pageIndex == 0) {
                    repliers.clear();
                }
                repliers.addAll(page);
                adapter.notifyDataSetChanged();
                adapter.loadMoreComplete();
                // A worked case: 20 records set the next page_index to 1 and keep load-more on; 5
                // records turn it off and show the end.
                pageIndex++;
                adapter.setEnableLoadMore(page.size() >= PAGE_SIZE);
                if (page.size() < PAGE_SIZE) {
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
                // pageIndex is left unchanged, so a retry fetches the same page.
                adapter.loadMoreFail();
            }
        });
    }

    private void invite(final ReplierEntity replier, final int position) {
        presenter.inviteReplier(replier.getUserId(), new TaskSource.ResultCallback<BaseEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(BaseEntity result) {
                if (result.isSuccess()) {
                    replier.setHasInvite(true);
                    // notifyItemChanged takes an adapter position, which counts header rows: with
                    // one header, data position 3 is adapter row 4.
                    adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                } else {
                    // On a refusal the flag stays false, so the button can be tapped again.
                    ToastUtils3.show(result.getMessage());
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        loadRepliers();
    }

    @Override
    public HashMap getListParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("question_id", questionId);
        params.put("page_index", pageIndex);
        params.put("page_size", PAGE_SIZE);
        return params;
    }

    @Override
    public HashMap getParams(String replierId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("question_id", questionId);
        params.put("user_id", replierId);
        return params;
    }
}
