package com.selsavex.zixun.ui.qa.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.model.home.BannerAdEntity;
import com.selsavex.zixun.model.home.qijiahao.RecmdUserBean;
import com.selsavex.zixun.model.home.qijiahao.RecmdUserEntity;
import com.selsavex.zixun.model.qa.QABannerResult;
import com.selsavex.zixun.model.qa.QAItemBean;
import com.selsavex.zixun.model.qa.QAListResult;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BaseSupportFragment;
import com.selsavex.zixun.ui.component.AttentionBtn;
import com.selsavex.zixun.ui.home.DarenCategotyActivity;
import com.selsavex.zixun.ui.qa.QADetailActivity;
import com.selsavex.zixun.ui.qa.mvp.QAListContract;
import com.selsavex.zixun.ui.qa.mvp.QAListPresenter;
import com.selsavex.zixun.ui.qjaccount.InfoUserActivity;
import com.selsavex.zixun.ui.router.UrlRouter;
import com.selsavex.zixun.ui.wenda.QuestionSearchActivity;
import com.selsavex.zixun.util.TextViewUtils;
import com.selsavex.zixun.widget.JiaLoadingView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fragment listing one category of questions page by page; the first page for category 0 also gets
 * a hot-replier row and then a banner row spliced in.
 */
public class QAHomeListFragment extends BaseSupportFragment<QAListPresenter> implements BaseQuickAdapter.RequestLoadMoreListener, QAListContract.QAListView {

    /**
     * The tab item has to be set before initData runs, because the first result handler reads
     * categoryProvider.getCategoryId() without a null check.
     */
    public static QAHomeListFragment newInstance(QAHomePageFragment.TabItem tabItem) {
        QAHomeListFragment fragment = new QAHomeListFragment();
        fragment.setCategoryProvider(tabItem);
        return fragment;
    }

    public void setCategoryProvider(QAHomePageFragment.TabItem categoryProvider) {
        this.categoryProvider = categoryProvider;
    }

    private QAHomePageFragment.TabItem categoryProvider;

    /**
     * Sent as page_size; an empty page, not a short page, is what ends paging.
     */
    private final static int MAX_PAGE_SIZE = 10;

    private List<QAItemBean> items;
    private QAHomeAdapter adapter;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Zero-based page to request next; it only advances after a non-empty page arrives, so a
     * failed request retries the same page.
     */
    private int pageIndex = 0;

    private TaskSource.ResultCallback<QAListResult, Error> listCallback;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_public_recyclerview;
    }

    @Override
    protected void initViews() {
        // The adapter is built on this same list, so the clear/addAll on the first page changes
        // adapter data directly and needs the explicit notify.
        items = new ArrayList<>();

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setClipToPadding(false);
        mRecyclerView.setItemAnimator(null);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new QAHomeAdapter(items);
        adapter.setEmptyView(new JiaLoadingView(getContext()));
        // Load-more stays off until the first page has arrived, so the loading empty view cannot
        // trigger a page-1 request.
        adapter.setEnableLoadMore(false);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, mRecyclerView);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only ordinary question rows open details; banner and hot-replier rows share the
                // adapter and are skipped by type.
                if (QAHomeListFragment.this.adapter.getItem(position) != null && QAHomeListFragment.this.adapter.getItem(position).getItemType() == QAItemBean.TYPE_DEFAULT) {
                    startActivity(QADetailActivity.createIntent(getContext(), QAHomeListFragment.this.adapter.getItem(position).getId()));
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_more) {//跳转人气回复者列表
                    startActivity(DarenCategotyActivity.createIntent(getContext()));
                } else if (view.getId() == R.id.row_key) {//跳转tag下的所有提问
                    if (adapter.getItem(position) != null && adapter.getItem(position) instanceof QAItemBean) {
                        QAItemBean item = (QAItemBean) adapter.getItem(position);
                        // Only rows with a non-empty label list register this click in bindItem,
                        // so get(0) has an element.
                        startActivity(QuestionSearchActivity.createIntentWithKeyword(getContext(), item.getLabelList().get(0)));
                    }
                } else if (view.getId() == R.id.row_portrait || view.getId() == R.id.row_name) {//跳转回复者主页
                    if (adapter.getItem(position) != null && adapter.getItem(position) instanceof QAItemBean) {
                        QAItemBean item = (QAItemBean) adapter.getItem(position);
                        startActivity(InfoUserActivity.createIntent(getContext(), item.getUserId()));
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        presenter = new QAListPresenter(this);
        loadQuestions();
    }

    /**
     * 获取轮播图
     */
    QAItemBean bannerItem;

    /**
     * Called only after hot repliers were inserted; the banner goes in at index 5, which lands
     * after the five top questions only because index 2 is already taken by the hot-replier row.
     */
    private void loadBanners() {
        ((QAListPresenter) presenter).
                loadQABanner(new TaskSource.ResultCallback<QABannerResult, Error>() {
                    @Override
                    public void onRemoteResultSuccess(QABannerResult result) {
                        handleBanner(result);
                    }

                    @Override
                    public void onRemoteResultFail(Error error) {
                        handleError(error);
                    }

                    private void handleBanner(QABannerResult result) {
                        if (result.getStatus().equals("success")) {
                            bannerItem = new QAItemBean();
                            bannerItem.setType(QAItemBean.TYPE_BANNER);
                            if (result.getRecords() != null && result.getRecords().size() > 0) {
                                bannerItem.setBannerList(result.getRecords());
                                // addData throws if index 5 exceeds the current list size, as it
                                // could with a short first page, so the index is capped at the size.
                                adapter.addData(Math.min(5, adapter.getData().size()), bannerItem);
                            } else {
                                // With no records no banner row is added, and bannerItem is reset
                                // so it never refers to an empty banner.
                                bannerItem = null;
                            }
                        }
                    }

                    private void handleError(Error error) {
                    }
                });
    }


    @Override
    public HashMap getQAListParams() {
        HashMap params = new HashMap();
        // Category 0 or below means all categories, so no category_id is sent.
        if (null != categoryProvider && categoryProvider.getCategoryId() > 0) {
            params.put("category_id", categoryProvider.getCategoryId());
        }
        params.put("page_index", pageIndex);
        params.put("page_size", MAX_PAGE_SIZE);
        params.put("sort", "NEW_REPLY");
        return params;
    }

    private void loadQuestions() {
        // One callback is created and reused for every page, so all results go through the same
        // pageIndex logic.
        if (null == listCallback) {
            listCallback = new TaskSource.ResultCallback<QAListResult, Error>() {
                @Override
                public void onRemoteResultSuccess(QAListResult result) {
                    handleResult(result);
                }

                @Override
                public void onRemoteResultFail(Error error) {
                    handleError(error);
                }

                private void handleResult(QAListResult result) {
                    // An empty or null page ends paging; on page 0 this also leaves the loading
                    // empty view showing.
                    if (null == result.getRecords() || result.getRecords().isEmpty()) {
                        adapter.loadMoreEnd();
                        return;
                    }

                    // Page 0 replaces the list and turns load-more on; later pages are appended.
                    if (pageIndex == 0) {
                        items.clear();
                        items.addAll(result.getRecords());
                        adapter.notifyDataSetChanged();
                        adapter.setEnableLoadMore(true);
                        // Hot repliers, and through them the banner, appear only on the
                        // all-categories tab. There is no null check here, so categoryProvider
                        // must be set.
                        if (0 == categoryProvider.getCategoryId()) {
                            loadHotRepliers();
                        }
                    } else {
                        adapter.loadMoreComplete();
                        adapter.addData(result.getRecords());
                    }

                    pageIndex++;
                }

                private void handleError(Error error) {
                    if (null != adapter) {
                        adapter.loadMoreComplete();
                    }
                }
            };
        }
        ((QAListPresenter) presenter).loadQAList(listCallback);
    }

    /**
     * 人气回复者
     */
    private void loadHotRepliers() {
        ((QAListPresenter) presenter).
                loadRecommendedUsers(new TaskSource.ResultCallback<RecmdUserEntity, Error>() {
                    @Override
                    public void onRemoteResultSuccess(RecmdUserEntity result) {
                        handleResult(result);
                    }

                    @Override
                    public void onRemoteResultFail(Error error) {
                        handleError(error);
                    }

                    // With no recommended users, neither the hot-replier row nor the banner is
                    // added.
                    private void handleResult(RecmdUserEntity result) {
                        if (null == result.getRecords() || result.getRecords().isEmpty()) {
                            return;
                        }
                        QAItemBean item = new QAItemBean();
                        item.setType(QAItemBean.TYPE_POP);
                        item.setHotRepliers(result.getRecords());
                        // Inserted at index 2, after the first two questions; the remove-row code
                        // in the adapter relies on this fixed position.
                        adapter.addData(2, item);

                        // Banner loading is chained here so that index 5 is counted with the
                        // hot-replier row already in place.
                        loadBanners();
                    }

                    private void handleError(Error error) {
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        loadQuestions();
    }

    @Override
    protected String getPageId() {
        // A fragment without a tab item reports an empty page id.
        if (null == categoryProvider) {
            return "";
        } else {
            return String.valueOf(categoryProvider.getCategoryId());
        }
    }

    @Override
    public String getPageName() {
        return "page_question_list";
    }

    /**
     * Multi-type adapter: ordinary questions, one hot-replier carousel row and one banner row,
     * told apart by QAItemBean type.
     */
    static class QAHomeAdapter extends BaseMultiItemQuickAdapter<QAItemBean, BaseViewHolder> {

        @Override
        protected void convert(BaseViewHolder helper, QAItemBean item) {
            bindItem(helper, item);
        }

        public QAHomeAdapter(List data) {
            super(data);
            addItemType(QAItemBean.TYPE_DEFAULT, R.layout.list_row_qa_item_layout);
            addItemType(QAItemBean.TYPE_POP, R.layout.layout_qa_home_hot_replier_item);
            addItemType(QAItemBean.TYPE_BANNER, R.layout.layout_qa_home_banner_item);
        }

        protected void bindItem(BaseViewHolder holder, QAItemBean item) {
            if (item.getItemType() == QAItemBean.TYPE_DEFAULT) {
                TextView titleView = holder.getView(R.id.row_title);
                titleView.setText(item.getTitle());
                TextViewUtils.ellipsizeLines(titleView, 2);
                JiaSimpleDraweeView portraitView = holder.getView(R.id.row_portrait);
                // Portrait clicks are registered only when an avatar URL exists; the name is
                // always clickable.
                if (!TextUtils.isEmpty(item.getAnswerUserAvatar())) {
                    holder.addOnClickListener(R.id.row_portrait);
                    portraitView.setImageUrl(item.getAnswerUserAvatar());
                }
                holder.addOnClickListener(R.id.row_name);
                holder.setText(R.id.row_name, item.getAnswerUserName());
                holder.setText(R.id.row_subtitle, item.getUserTags());
                if (null != item.getDesignerId()) {
                    holder.setVisible(R.id.row_tag, true);
                    holder.setText(R.id.row_tag, "设计师");
                } else if (null != item.getShopId()) {
                    holder.setVisible(R.id.row_tag, true);
                    holder.setText(R.id.row_tag, "装修公司");
                } else {
                    holder.setGone(R.id.row_tag, false);
                }

                TextView desView = holder.getView(R.id.row_des);
                if (!TextUtils.isEmpty(item.getAnswerContent())) {
                    desView.setVisibility(View.VISIBLE);
                    desView.setText(item.getAnswerContent());
                    // With a cover image the answer text gets 4 lines, otherwise 2.
                    TextViewUtils.ellipsizeLines(desView, TextUtils.isEmpty(item.getAnswerCover()) ? 2 : 4);
                } else {
                    desView.setVisibility(View.GONE);
                }
                JiaSimpleDraweeView imageView = holder.getView(R.id.row_image);
                if (!TextUtils.isEmpty(item.getAnswerCover())) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageUrl(item.getAnswerCover());
                } else {
                    imageView.setVisibility(View.GONE);
                }
                if (item.getAnswerCount() > 0) {
                    holder.setVisible(R.id.row_count, true);
                    holder.setText(R.id.row_count, String.format("%d 回答", item.getAnswerCount()));
                } else {
                    // The view separator is hidden here, but the browse branch below always sets
                    // it again afterwards, so browse count alone decides it.
                    holder.setGone(R.id.row_count, false);
                    holder.setGone(R.id.view, false);
                }
                if (item.getBrowseCount() > 0) {
                    holder.setVisible(R.id.row_browse, true);
                    holder.setText(R.id.row_browse, String.format("%d浏览", item.getBrowseCount()));
                    holder.setGone(R.id.view, true);
                } else {
                    holder.setGone(R.id.row_browse, false);
                    holder.setGone(R.id.view, false);
                }
                if (item.getLabelList() != null && !item.getLabelList().isEmpty()) {
                    holder.addOnClickListener(R.id.row_key);
                    holder.setVisible(R.id.row_key, true);
                    holder.setText(R.id.row_key, String.format("#%s", item.getLabelList().get(0)));
                } else {
                    holder.setVisible(R.id.row_key, false);
                }
            } else if (item.getItemType() == QAItemBean.TYPE_POP) {
                holder.addOnClickListener(R.id.tv_more);
                RecyclerView recyclerView = ((RecyclerView) holder.getView(R.id.recycler_view));
                // A new inner adapter and touch listener are created each time this row is bound,
                // and the touch listener from an earlier bind of the same holder is removed first.
                BaseQuickAdapter adapter = new BaseQuickAdapter<RecmdUserBean, BaseViewHolder>(R.layout.list_row_hot_replier_item_layout, item.getHotRepliers()) {
                    @Override
                    protected void convert(BaseViewHolder helper, RecmdUserBean item) {
                        bindReplier(helper, item);
                    }

                    protected void bindReplier(BaseViewHolder holder, RecmdUserBean item) {
                        holder.addOnClickListener(R.id.row_portrait);
                        holder.addOnClickListener(R.id.row_name);
                        holder.addOnClickListener(R.id.row_des);
                        holder.addOnClickListener(R.id.row_count);
                        holder.addOnClickListener(R.id.row_icon2);
                        ((JiaSimpleDraweeView) holder.getView(R.id.row_portrait)).setImageUrl(item.getPhotoUrl());
                        holder.setText(R.id.row_name, item.getAccountName());
                        // The row_icon1 badge shows for every user type except 2.
                        holder.setGone(R.id.row_icon1, item.getType() != 2);
                        // Types 8 and 5 show a role tag, designer or decoration company, in place
                        // of the description.
                        if (item.getType() == 8 || item.getType() == 5) {
                            holder.setGone(R.id.row_des, false);
                            holder.setGone(R.id.row_tag, true);
                            holder.setText(R.id.row_tag, item.getType() == 8 ? R.string.designer : R.string.decor_company);
                        } else {
                            holder.setGone(R.id.row_des, true);
                            holder.setGone(R.id.row_tag, false);
                            holder.setText(R.id.row_des, item.getDescription());
                        }

                        if (item.getAnswerCount() > 0) {
                            holder.setGone(R.id.row_count1, true);
                            // Counts above 99 show as "99+", e.g. 150 shows "99+" and 42 shows
                            // "42".
                            holder.setText(R.id.row_count1, Html.fromHtml(mContext.getString(R.string.already_reply_format,
                                    item.getAnswerCount() > 99 ? "99+" : String.valueOf(item.getAnswerCount()))));
                            if (item.getBestCount() > 0) {
                                holder.setGone(R.id.divider, true);
                                holder.setGone(R.id.row_count2, true);
                                holder.setText(R.id.row_count2, Html.fromHtml(mContext.getString(R.string.best_reply_format,
                                        item.getBestCount() > 99 ? "99+" : String.valueOf(item.getBestCount()))));
                            } else {
                                holder.setGone(R.id.divider, false);
                                holder.setGone(R.id.row_count2, false);
                            }
                        } else {
                            holder.setGone(R.id.divider, false);
                            holder.setGone(R.id.row_count1, false);
                            holder.setGone(R.id.row_count2, false);
                        }
                        ((AttentionBtn) holder.getView(R.id.row_btn)).setFollowData(item.getUserId(), item.isHasAttention() ? 1 : 0);
                    }
                };
                recyclerView.setAdapter(adapter);
                Object oldListener = recyclerView.getTag(R.id.recycler_view);
                if (oldListener instanceof RecyclerView.OnItemTouchListener) {
                    recyclerView.removeOnItemTouchListener((RecyclerView.OnItemTouchListener) oldListener);
                }
                RecyclerView.OnItemTouchListener replierListener = new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
                    @Override
                    public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        if (view.getId() == R.id.row_icon2) {
                            // row_icon2 removes that replier from the carousel; once it is empty,
                            // the whole row at index 2 of the outer list goes too.
                            adapter.remove(position);
                            if (adapter.getItemCount() == 0) {
                                // This assumes the hot-replier row still sits at index 2.
                                QAHomeAdapter.this.remove(2);
                            }
                        } else if (adapter.getItem(position) != null && adapter.getItem(position) instanceof RecmdUserBean) {
                            RecmdUserBean item = (RecmdUserBean) adapter.getItem(position);
                            // Any other child click on a replier opens that user's page.
                            mContext.startActivity(InfoUserActivity.createIntent(mContext, item.getUserId()));
                        }
                    }
                };
                recyclerView.addOnItemTouchListener(replierListener);
                recyclerView.setTag(R.id.recycler_view, replierListener);
            } else if (item.getItemType() == QAItemBean.TYPE_BANNER) {
                ConvenientBanner convenientBanner = ((ConvenientBanner) holder.getView(R.id.banner));
                convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
                final List<BannerAdEntity.BannerBean> banners = item.getBannerList();
                if (banners != null && banners.size() > 0) {
                    holder.setText(R.id.prompt_text, banners.get(0).getTitle());
                    holder.setGone(R.id.prompt_text, true);
                } else {
                    holder.setGone(R.id.prompt_text, false);
                }
                convenientBanner.setPages(new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new AnswerDetailFragment.BannerViewHolder();
                    }
                }, banners)
                        .setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                BannerAdEntity.BannerBean banner = banners.get(position);
                                UrlRouter.openUrl(mContext, banner.getAddress());
                            }
                        });
                // 设置轮播时指示器显示
                if (banners.size() <= 1) {
                    convenientBanner.setCanLoop(false);
                } else {
                    convenientBanner.setPageIndicator(new int[]{R.drawable.gray_point, R.drawable.red_indicator});
                    convenientBanner.setCanLoop(true);
                }
                convenientBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageSelected(int position) {
                        NBSActionInstrumentation.onPageSelectedEnter(position, this);
                        // Keeps the caption in step with the visible page; the position indexes
                        // the same banners list passed to setPages.
                        holder.setText(R.id.prompt_text, banners.get(position).getTitle());
                        NBSActionInstrumentation.onPageSelectedExit();
                    }

                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }
        }
    }
}
