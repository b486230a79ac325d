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
import com.selsavex.zixun.model.mine.MyWangPuBean;
import com.selsavex.zixun.model.mine.MyWangPuListEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.mine.company.base.MineListFragment;
import com.selsavex.zixun.ui.mine.contract.MineCompanyPresenter;
import com.selsavex.zixun.ui.router.UrlRouter;
import com.selsavex.zixun.util.AppSettings;
import com.selsavex.zixun.util.CountFormat;
import com.selsavex.zixun.widget.JiaLoadingView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.quavavo.o2o.R;

import java.util.HashMap;

/**
 * Lists the shops this account follows. Paging works the same way as the followed-user list, but
 * totals come from getTotal and rows from getShopCollectionViewList.
 */
@NBSInstrumented
public class AttentionWangPuFragment extends MineListFragment<MyWangPuBean> implements View.OnClickListener {

    public static AttentionWangPuFragment newInstance() {
        return new AttentionWangPuFragment();
    }

    @Override
    public String getPageName() {
        return "page_my_attention_wangpu";
    }

    /**
     * pageIndex advances only on a non-empty page. An error or an empty reply leaves it in place,
     * so the same page is requested again.
     */
    @Override
    protected void loadData() {
        ((MineCompanyPresenter) presenter).loadWangPuList(new TaskSource.ResultCallback<MyWangPuListEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(MyWangPuListEntity result) {
                onWangPuListLoaded(result);
            }

            @Override
            public void onRemoteResultFail(Error exception) {
                onWangPuListError(exception);
            }

            public void onWangPuListLoaded(MyWangPuListEntity wangpuList) {
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.refreshComplete();
                }
                // page stores the total shop count. The host hears about changes only when the
                // total is positive and differs from the stored value.
                if (wangpuList.getTotal() > 0) {
                    if (wangpuList.getTotal() != page) {
                        page = wangpuList.getTotal();
                        host.showFragment(AttentionWangPuFragment.this, page);
                    }
                }
                // A non-empty result re-enables load-more, which the error path turns off. The
                // first page replaces the data, and later pages append to it.
                if (wangpuList.getShopCollectionViewList() != null && !wangpuList.getShopCollectionViewList().isEmpty()) {
                    adapter.setEnableLoadMore(true);
                    if (pageIndex == 0) {
                        adapter.setNewData(wangpuList.getShopCollectionViewList());
                    } else {
                        adapter.loadMoreComplete();
                        adapter.addData(wangpuList.getShopCollectionViewList());
                    }
                    pageIndex++;
                } else {
                    // With no rows, a later page ends load-more. On the first page the old rows
                    // are cleared so the empty view can appear.
                    if (pageIndex > 0) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            // Stops load-more after a failure. A later successful non-empty page enables it again.
            public void onWangPuListError(Error error) {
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
    protected BaseQuickAdapter<MyWangPuBean, BaseViewHolder> createAdapter() {
        return new BaseQuickAdapter<MyWangPuBean, BaseViewHolder>(R.layout.item_my_attention_wangpu) {
            @Override
            protected void convert(BaseViewHolder holder, MyWangPuBean item) {
                fillHolder(holder, item);
            }

            // Each stat is added only when its count is above zero. An empty builder hides
            // row_count.
            protected void fillHolder(BaseViewHolder holder, MyWangPuBean data) {
                ((JiaSimpleDraweeView) holder.getView(R.id.row_image)).setImageUrl(data.getLogoUrl(), ScreenUtils.dp(48f), ScreenUtils.dp(48f));
                holder.setText(R.id.row_title, data.getShopName());
                SpannableStringBuilder sb = new SpannableStringBuilder();
                int tmp;
                // The bold span stops one character before the end, leaving the last separator space plain
                if (data.getAttentionCount() > 0) {
                    sb.append("关注数 ");
                    // Two spaces follow the number here. For "关注数 " (length 4) plus "12  ", the
                    // span is 4..7 and covers "12 ".
                    tmp = sb.length();
                    sb.append(CountFormat.abbreviate(data.getAttentionCount()) + "  ");
                    sb.setSpan(new StyleSpan(Typeface.BOLD), tmp, sb.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (data.getEvaluationCount() > 0) {
                    sb.append("评论 ");
                    tmp = sb.length();
                    sb.append(CountFormat.abbreviate(data.getEvaluationCount()) + "  ");
                    sb.setSpan(new StyleSpan(Typeface.BOLD), tmp, sb.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // The final stat has no trailing separator, so its bold span reaches the end of
                // the text.
                if (data.getOrderCounts90Days() > 0) {
                    sb.append("90天销量 ");
                    tmp = sb.length();
                    sb.append(CountFormat.abbreviate(data.getOrderCounts90Days()));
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
     * The empty page's button opens the local shop listing. When rows exist, a loading view
     * becomes the empty view instead.
     */
    @Override
    protected void onDataChanged() {
        if (adapter.getData().size() < 1) {
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_my_common_list_empty_page, mRecyclerView, false);
            ((ImageView) emptyView.findViewById(R.id.image_view)).setBackgroundResource(R.mipmap.icon_empty_wangpu);
            ((TextView) emptyView.findViewById(R.id.text_view)).setText("您尚未关注任何店铺～");
            Button button = ((Button) emptyView.findViewById(R.id.bottom_btn));
            button.setText("了解本地建材旺铺");
            button.setOnClickListener(this);
            adapter.setEmptyView(emptyView);
        } else {
            adapter.setEmptyView(new JiaLoadingView(mRecyclerView.getContext()));
        }
    }

    @Override
    protected void onItemClick(MyWangPuBean item) {
        openShopPage(item);
    }

    protected void openShopPage(MyWangPuBean data) {
        // The shop id is placed directly into the path, and the URL ends with a slash.
        UrlRouter.openUrl(getActivity(), "http://m.mall.example/wangpu/shop/" + data.getShopId() + "/");
    }

    /**
     * Sends only the paging values: the next page index and a fixed size of 10.
     */
    @Override
    public HashMap getParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page_index", pageIndex);
        params.put("page_size", 10);
        return params;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.bottom_btn:
                // The listing URL uses the city pinyin from AppSettings, so the destination
                // follows the current city setting.
                UrlRouter.openUrl(getActivity(), "http://m.mall.example/wangpu/" + AppSettings.getCityPinyin() + "/");
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
