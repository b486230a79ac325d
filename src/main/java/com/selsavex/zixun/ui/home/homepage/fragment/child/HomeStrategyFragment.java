package com.selsavex.zixun.ui.home.homepage.fragment.child;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.model.article.ArticleEntity;
import com.selsavex.zixun.model.home.article.HomeArticleListEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.home.homepage.section.ContentListPresenter;
import com.selsavex.zixun.ui.home.homepage.fragment.child.base.BaseHomeCommonFragment;
import com.selsavex.zixun.ui.raiders.RaidersStageActivity;
import com.selsavex.zixun.ui.router.UrlRouter;
import com.selsavex.zixun.widget.recycler.LinearItemDecoration;
import com.quavavo.o2o.R;
import com.segment.analytics.ObjectInfo;

/**
 * Home list section of articles; shows or hides itself through the parent callback depending on
 * whether the article request returns rows.
 */
public class HomeStrategyFragment extends BaseHomeCommonFragment<ArticleEntity> {

    @Override
    protected void initViews() {
        super.initViews();

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new LinearItemDecoration(
                getContext().getResources(), R.color.color_white, R.dimen.dp27, 1));

        // Registered before the adapter exists; the lookup goes through mAdapter when a tap
        // happens, so only the adapter present at tap time matters.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArticleEntity articleEntity = (ArticleEntity) mAdapter.getItem(position);
                // Items without a link are ignored entirely, so no click event is tracked for them
                // either.
                if (articleEntity != null && !TextUtils.isEmpty(articleEntity.getLink())) {
                    if (tracker != null) {
                        ObjectInfo objectInfo = new ObjectInfo();
                        // The tracked id is the adapter position, not an article id, so it shifts
                        // if the list order changes.
                        objectInfo.put("action_object_id", position);
                        tracker.track("index_article_click", getPageName(), objectInfo);
                    }
                    UrlRouter.openUrl(getContext(), articleEntity.getLink());
                }
            }
        });

        mAdapter = new BaseQuickAdapter<ArticleEntity, BaseViewHolder>(R.layout.raiders_list_item) {

            @Override
            protected void convert(BaseViewHolder helper, ArticleEntity item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, ArticleEntity item) {
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_source, item.getSource());
                helper.setText(R.id.tv_view_count, mContext.getString(R.string.view_count, item.getViewCount()));

                JiaSimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_img);
                String imgUrl = item.getImg();
                // Width and height are read from the view at bind time; before the first layout
                // pass both can still be zero.
                simpleDraweeView.setImageUrl(imgUrl, simpleDraweeView.getWidth(), simpleDraweeView.getHeight());
            }
        };
        mAdapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    public void initContent() {
        // The callback is created once and reused, so repeated initContent calls do not allocate
        // new listeners.
        if (articleCallback == null) articleCallback = new TaskSource.ResultCallback<HomeArticleListEntity, Error>() {
            @Override
            public void onRemoteResultFail(Error error) {
                handleError(error);
            }

            @Override
            public void onRemoteResultSuccess(HomeArticleListEntity result) {
                handleArticleList(result);
            }

            public void handleError(Error error) {

            }

            public void handleArticleList(HomeArticleListEntity entity) {
                if (entity.getArticleList() != null && !entity.getArticleList().isEmpty()) {
                    // hideEmpty is only sent when isVisible() is false, and showEmpty only when isVisible() is
                    // true; isVisible() gates both directions.
                    if (!isVisible()) callback.hideEmpty(HomeStrategyFragment.this);
                    mAdapter.setNewData(entity.getArticleList());
                } else if (isVisible()) {
                    callback.showEmpty(HomeStrategyFragment.this);
                }
            }
        };
        ((ContentListPresenter) presenter).loadArticleLists(articleCallback);
    }

    TaskSource.ResultCallback<HomeArticleListEntity, Error> articleCallback;

    @Override
    protected void onMoreClick() {
        if (tracker != null) {
            tracker.track("recommend_article_more", getPageName(), null);
        }
        startActivity(RaidersStageActivity.newIntent(getContext()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_strategy;
    }
}
