package com.selsavex.zixun.ui.mine.attention;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import com.selsavex.zixun.model.mine.MyWomCompanyBean;
import com.selsavex.zixun.model.mine.MyWomCompanyListEntity;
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
 * 我的关注——关注的装修公司列表
 */
@NBSInstrumented
public class MyAttentionCompanyFragment extends MineListFragment implements View.OnClickListener {

    /**
     * Followed-decoration-companies list inside the "my attention" screen; paging state comes from
     * MineListFragment.
     */
    public static MyAttentionCompanyFragment newInstance() {
        return new MyAttentionCompanyFragment();
    }

    @Override
    protected void onItemClick(Object item) {
        MyWomCompanyBean target = (MyWomCompanyBean) item;
        // A tapped row opens that company's shop page.
        openShopPage(target);
    }

    @Override
    protected void loadData() {
        ((MineCompanyPresenter) presenter).loadCompanyList(new TaskSource.ResultCallback() {
            @Override
            public void onRemoteResultFail(Object data) {
                handleFailure((Error) data);
            }

            @Override
            public void onRemoteResultSuccess(Object data) {
                handleSuccess((MyWomCompanyListEntity) data);
            }

            public void handleSuccess(MyWomCompanyListEntity data) {
                if (mRefreshLayout.isRefreshing())
                    mRefreshLayout.refreshComplete();
                // Report a changed total to the host
                if (data.getTotal() > 0 && data.getTotal() != MyAttentionCompanyFragment.this.page) {
                    MyAttentionCompanyFragment.this.page = data.getTotal();
                    host.showFragment(MyAttentionCompanyFragment.this, page);
                }
                // Empty records past page 0 end load-more; on page 0 the list is cleared, which
                // shows the empty page.
                if (data.getRecords() == null || data.getRecords().isEmpty()) {
                    if (pageIndex > 0) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Turn load-more back on, since handleFailure disables it.
                    adapter.setEnableLoadMore(true);
                    if (pageIndex == 0)
                        adapter.setNewData(data.getRecords());
                    else {
                        adapter.loadMoreComplete();
                        adapter.addData(data.getRecords());
                    }
                    // Advance only on a non-empty page so a failed page is requested again with
                    // the same index.
                    pageIndex++;
                }
            }

            public void handleFailure(Error error) {
                if (mRefreshLayout.isRefreshing())
                    mRefreshLayout.refreshComplete();
                if (adapter != null) {
                    adapter.loadMoreComplete();
                    adapter.setEnableLoadMore(false);
                }
            }
        });
    }

    @Override
    protected BaseQuickAdapter<MyWomCompanyBean, BaseViewHolder> createAdapter() {
        return new BaseQuickAdapter(R.layout.item_my_attention_company) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                bindItem(helper, (MyWomCompanyBean) item);
            }

            protected void bindItem(BaseViewHolder holder, MyWomCompanyBean item) {
                holder.<JiaSimpleDraweeView>getView(R.id.row_image).setImageUrl(item.getShopLogo(), ScreenUtils.dpToPx(62.0F), ScreenUtils.dpToPx(62.0F));
                holder.setText(R.id.row_title, item.getShopName());
                holder.setText(R.id.row_count1, String.valueOf(item.getKoubei()));
                holder.setRating(R.id.row_rating_bar, (float) item.getKoubeiStar());
                // Positive rate shown with two decimals and a literal percent sign, e.g. 97.5
                // gives "好评率 97.50%".
                holder.setText(R.id.row_des, String.format("好评率 %1$.2f%%", item.getGoodPercent()));

                // Builds stats such as "案例 12 设计师 3 工长 5", bolding only the numbers; parts with a
                // count of 0 or less are left out.
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                if (item.getCaseQty() > 0) {
                    spannableStringBuilder.append("案例 ");
                    int length = spannableStringBuilder.length();
                    spannableStringBuilder.append(CountFormat.abbreviate(item.getCaseQty()) + " ");
                    // The span ends one before the end so the trailing separator space is not
                    // bolded.
                    spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), length, spannableStringBuilder.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (item.getDesignerCount() > 0) {
                    spannableStringBuilder.append("设计师 ");
                    int length = spannableStringBuilder.length();
                    spannableStringBuilder.append(CountFormat.abbreviate(item.getDesignerCount()) + " ");
                    spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), length, spannableStringBuilder.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (item.getProjectEmpCount() > 0) {
                    spannableStringBuilder.append("工长 ");
                    int length = spannableStringBuilder.length();
                    spannableStringBuilder.append(CountFormat.abbreviate(item.getProjectEmpCount()));
                    // Last part has no trailing space, so the bold span runs to the end.
                    spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), length, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // The row's count line is gone when none of the three counts is positive.
                if (spannableStringBuilder.length() > 0) {
                    holder.setGone(R.id.row_count2, true);
                    holder.setText(R.id.row_count2, spannableStringBuilder);
                } else
                    holder.setGone(R.id.row_count2, false);
            }
        };
    }

    @Override
    protected void onDataChanged() {
        // Empty list gets a page with a button to browse local companies; otherwise a loading view
        // placeholder.
        if (adapter.getData().size() < 1) {
            final View emptyView = LayoutInflater.from(getContext())
                    .inflate(R.layout.layout_my_common_list_empty_page, mRecyclerView, false);
            final ImageView iconView = (ImageView) emptyView.findViewById(R.id.image_view);
            iconView.setBackgroundResource(R.mipmap.icon_empty_company);
            ((TextView) emptyView.findViewById(R.id.text_view))
                    .setText("您尚未关注任何装修公司～");
            final Button bottomBtn = (Button) emptyView.findViewById(R.id.bottom_btn);
            bottomBtn.setText("了解本地装修公司");
            bottomBtn.setOnClickListener(this);
            adapter.setEmptyView(emptyView);
        } else {
            adapter.setEmptyView(new JiaLoadingView(mRecyclerView.getContext()));
        }
    }

    protected void openShopPage(MyWomCompanyBean item) {
        // The shop id is put into the path with a trailing slash.
        UrlRouter.openUrl(getContext(), "http://m.homedeco.example/zx/shop/" + item.getShopId() + "/");
    }

    @Override
    public void onClick(View v) {
        // The Enter and Exit calls bracket the whole handler for click tracking.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.bottom_btn) {
            // Opens the company list for the current city pinyin from AppSettings.
            UrlRouter.openUrl(getContext(), "http://m.homedeco.example/zx/list/" + AppSettings.getCityPinyin() + "/");
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public String getPageName() {
        return "page_my_attention_company";
    }

    @Override
    public HashMap getParams() {
        HashMap reqParams = new HashMap();
        reqParams.put("page_index", pageIndex);
        // Page size is fixed at 10 here.
        reqParams.put("page_size", 10);
        return reqParams;
    }
}
