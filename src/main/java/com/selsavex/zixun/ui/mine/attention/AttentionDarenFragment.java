package com.selsavex.zixun.ui.mine.attention;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.core.utils.ScreenUtils;
import com.selsavex.zixun.model.home.qijiahao.RecmdUserBean;
import com.selsavex.zixun.model.home.qijiahao.RecmdUserEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.home.DarenCategotyActivity;
import com.selsavex.zixun.ui.mine.company.base.MineListFragment;
import com.selsavex.zixun.ui.mine.contract.MineCompanyPresenter;
import com.selsavex.zixun.ui.qjaccount.InfoUserActivity;
import com.selsavex.zixun.util.CountFormat;
import com.selsavex.zixun.widget.JiaLoadingView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.quavavo.o2o.R;

import java.util.HashMap;

/**
 * Lists the users this account follows as a paged list. Each page's records are appended, and the
 * total record count is reported to the host.
 */
@NBSInstrumented
public class AttentionDarenFragment extends MineListFragment<RecmdUserBean> implements View.OnClickListener {

    /**
     * Takes no arguments. All state comes from the MineListFragment base and the presenter.
     */
    public static AttentionDarenFragment newInstance() {
        return new AttentionDarenFragment();
    }

    @Override
    public String getPageName() {
        return "page_my_attention_daren";
    }

    /**
     * Pages are counted from 0 through pageIndex, which getParams sends to the presenter.
     * pageIndex advances only when a page returns records, so a failed or empty load asks for the
     * same page again next time.
     */
    @Override
    protected void loadData() {
        ((MineCompanyPresenter) presenter).loadRecmdUsers(new TaskSource.ResultCallback<RecmdUserEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(RecmdUserEntity result) {
                onDarenListLoaded(result);
            }

            @Override
            public void onRemoteResultFail(Error exception) {
                onDarenListError(exception);
            }

            public void onDarenListLoaded(RecmdUserEntity darenList) {
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.refreshComplete();
                }
                // The field named page holds the server's total record count, not a page number.
                // The host is told only when that total changes to a new positive value. A total
                // of 0 is never reported, so the host keeps the last positive count.
                if (darenList.getTotalRecords() > 0) {
                    if (darenList.getTotalRecords() != page) {
                        page = darenList.getTotalRecords();
                        host.showFragment(AttentionDarenFragment.this, page);
                    }
                }
                // A non-empty page turns load-more back on, because the error path turns it off.
                // Page 0 replaces the adapter data, as on a refresh. Later pages are appended
                // after load-more is marked complete.
                if (darenList.getRecords() != null && !darenList.getRecords().isEmpty()) {
                    adapter.setEnableLoadMore(true);
                    if (pageIndex == 0) {
                        adapter.setNewData(darenList.getRecords());
                    } else {
                        adapter.loadMoreComplete();
                        adapter.addData(darenList.getRecords());
                    }
                    pageIndex++;
                } else {
                    // An empty later page marks the end of the list. An empty first page clears
                    // the existing rows, so data from an earlier load is not left on screen.
                    if (pageIndex > 0) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            // On failure, load-more is disabled so the adapter stops retrying at the list bottom.
            // It is enabled again by the next successful non-empty page.
            public void onDarenListError(Error error) {
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.refreshComplete();
                }
                if (adapter != null) {
                    adapter.loadMoreComplete();
                    adapter.setEnableLoadMore(false);
                }
            }
        });
    }

    @Override
    protected BaseQuickAdapter<RecmdUserBean, BaseViewHolder> createAdapter() {
        return new BaseQuickAdapter<RecmdUserBean, BaseViewHolder>(R.layout.item_my_attention_daren) {
            @Override
            protected void convert(BaseViewHolder holder, RecmdUserBean item) {
                fillHolder(holder, item);
            }

            // Builds a line such as "粉丝 12 文章 3 ". Only counts above zero are added. If all counts
            // are zero, the count view is hidden rather than showing empty text.
            protected void fillHolder(BaseViewHolder holder, RecmdUserBean data) {
                ((JiaSimpleDraweeView) holder.getView(R.id.row_portrait)).setImageUrl(data.getPhotoUrl(), ScreenUtils.dp(48f), ScreenUtils.dp(48f));
                holder.setText(R.id.row_title, data.getAccountName());
                // Sets the visibility of row_icon; it is shown only when the user type is 8.
                holder.setGone(R.id.row_icon, data.getType() == 8);
                SpannableStringBuilder sb = new SpannableStringBuilder();
                int tmp;
                // Only the number is bold, the trailing separator space is not
                if (data.getFansCount() > 0) {
                    sb.append("粉丝 ");
                    // tmp marks where the number starts. For "粉丝 " plus "12 ", tmp is 3 and the
                    // length becomes 6. The span 3..5 then covers "12" and leaves the space plain.
                    tmp = sb.length();
                    sb.append(CountFormat.abbreviate(data.getFansCount()) + " ");
                    sb.setSpan(new StyleSpan(Typeface.BOLD), tmp, sb.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (data.getArticleCount() > 0) {
                    sb.append("文章 ");
                    tmp = sb.length();
                    sb.append(CountFormat.abbreviate(data.getArticleCount()) + " ");
                    sb.setSpan(new StyleSpan(Typeface.BOLD), tmp, sb.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (data.getVideoCount() > 0) {
                    sb.append("视频 ");
                    tmp = sb.length();
                    sb.append(CountFormat.abbreviate(data.getVideoCount()) + " ");
                    sb.setSpan(new StyleSpan(Typeface.BOLD), tmp, sb.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // This is the last field, so no separator is appended. The bold span runs to the
                // full length.
                if (data.getAnswerCount() > 0) {
                    sb.append("问答 ");
                    tmp = sb.length();
                    sb.append(CountFormat.abbreviate(data.getAnswerCount()));
                    sb.setSpan(new StyleSpan(Typeface.BOLD), tmp, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (sb.length() > 0) {
                    holder.setGone(R.id.row_count, true);
                    holder.setText(R.id.row_count, sb);
                } else {
                    holder.setGone(R.id.row_count, false);
                }
            }
        };
    }

    /**
     * With no rows, the empty page offers a button into the user category screen. Otherwise a
     * loading view is installed as the adapter's empty view for any later empty state.
     */
    @Override
    protected void onDataChanged() {
        if (adapter.getData().size() < 1) {
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_my_common_list_empty_page, mRecyclerView, false);
            ((ImageView) emptyView.findViewById(R.id.image_view)).setBackgroundResource(R.mipmap.icon_empty_daren);
            ((TextView) emptyView.findViewById(R.id.text_view)).setText("您尚未关注任何装修达人～");
            Button button = ((Button) emptyView.findViewById(R.id.bottom_btn));
            button.setText("找装修达人");
            button.setOnClickListener(this);
            adapter.setEmptyView(emptyView);
        } else {
            adapter.setEmptyView(new JiaLoadingView(mRecyclerView.getContext()));
        }
    }

    @Override
    protected void onItemClick(RecmdUserBean item) {
        openUserPage(item);
    }

    protected void openUserPage(RecmdUserBean data) {
        startActivity(InfoUserActivity.createIntent(getActivity(), data.getUserId()));
    }

    /**
     * page_index is the next page to request. The page size is fixed at 10. type -1 is sent
     * unchanged to the presenter.
     */
    @Override
    public HashMap getParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page_index", pageIndex);
        params.put("page_size", 10);
        params.put("type", -1);
        return params;
    }

    @Override
    public void onClick(View v) {
        // The NBS enter and exit calls bracket the whole click handling. Code added to the switch
        // must stay between them.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.bottom_btn:
                startActivity(DarenCategotyActivity.createIntent(getActivity()));
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
