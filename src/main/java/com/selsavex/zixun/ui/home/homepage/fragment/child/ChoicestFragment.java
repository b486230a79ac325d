package com.selsavex.zixun.ui.home.homepage.fragment.child;

import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.core.utils.ScreenUtils;
import com.selsavex.zixun.model.home.article.HomeSpecialEntity;
import com.selsavex.zixun.model.home.article.HomeSpecialListEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.home.homepage.fragment.child.base.BaseHomeCommonFragment;
import com.selsavex.zixun.ui.home.homepage.section.ContentListPresenter;
import com.selsavex.zixun.ui.router.UrlRouter;
import com.selsavex.zixun.ui.special.SpecialTopicsActivity;
import com.selsavex.zixun.widget.recycler.LinearItemDecoration;
import com.quavavo.o2o.R;
import com.segment.analytics.ObjectInfo;

/**
 * Home page section listing special topics in a horizontal row, with a "more" link to the full
 * list.
 */
public class ChoicestFragment extends BaseHomeCommonFragment<HomeSpecialEntity> {

    TaskSource.ResultCallback<HomeSpecialListEntity, Error> specialListCallback;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choicest;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Fixed size is only valid because item changes never resize the recycler view itself.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new LinearItemDecoration(getContext().getResources(),
                R.color.color_white, R.dimen.dp12, LinearLayoutManager.HORIZONTAL));
        // Clicks are handled on the recycler view rather than per row. Rows without a link do
        // nothing and are not tracked.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                final HomeSpecialEntity item = mAdapter.getItem(position);
                if (item != null && !TextUtils.isEmpty(item.getLink())) {
                    if (tracker != null) {
                        ObjectInfo objectInfo = new ObjectInfo();
                        // The tracked id is the adapter position, not an id of the topic.
                        objectInfo.put("action_object_id", position);
                        tracker.track("index_topic_click", getPageName(), objectInfo);
                    }
                    UrlRouter.openUrl(getContext(), item.getLink());
                }
            }
        });
        mAdapter = new BaseQuickAdapter<HomeSpecialEntity, BaseViewHolder>(
                R.layout.list_row_special_article_item_layout) {
            @Override
            protected void convert(BaseViewHolder helper, HomeSpecialEntity item) {
                bindSpecialItem(helper, item);
            }

            protected void bindSpecialItem(BaseViewHolder helper, HomeSpecialEntity item) {
                // Each card is two thirds of the screen width, at a 2:1 ratio. For example, on a
                // 1080 px screen it is 720 by 360.
                final int imageWidth = ScreenUtils.getScreenWidth() * 2 / 3;
                final JiaSimpleDraweeView imageView = helper.getView(R.id.row_image);
                final ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                layoutParams.width = imageWidth;
                final int imageHeight = imageWidth / 2;
                layoutParams.height = imageHeight;
                imageView.setLayoutParams(layoutParams);
                imageView.setImageUrl(item.getThumb(), imageWidth, imageHeight);
            }
        };
        mAdapter.bindToRecyclerView(mRecyclerView);
    }

    /**
     * The callback is built once and reused, so calling this again only repeats the load.
     */
    @Override
    public void initContent() {
        if (specialListCallback == null) {
            specialListCallback = new TaskSource.ResultCallback<HomeSpecialListEntity, Error>() {

                @Override
                public void onRemoteResultSuccess(HomeSpecialListEntity result) {
                    handleSpecialList(result);
                }

                @Override
                public void onRemoteResultFail(Error error) {
                    handleError(error);
                }

                public void handleSpecialList(HomeSpecialListEntity specialListEntity) {
                    if (specialListEntity.getSpecialList() != null && !specialListEntity.getSpecialList().isEmpty()) {
                        // showContent is called only when isVisible() is false, and showEmpty only when
                        // isVisible() is true; what isVisible() checks is in the base class.
                        if (!ChoicestFragment.this.isVisible()) {
                            callback.showContent(ChoicestFragment.this);
                        }
                        // setNewData replaces the whole list rather than appending.
                        mAdapter.setNewData(specialListEntity.getSpecialList());
                    } else if (ChoicestFragment.this.isVisible()) {
                        callback.showEmpty(ChoicestFragment.this);
                    }
                }

                // Failures are ignored, so the section keeps whatever it already shows.
                public void handleError(Error error) {
                }
            };
        }
        ((ContentListPresenter) presenter).loadSpecialLists(specialListCallback);
    }

    @Override
    protected void onMoreClick() {
        if (tracker != null) {
            tracker.track("index_topic_more", getPageName(), null);
        }
        startActivity(SpecialTopicsActivity.newIntent(getContext()));
    }
}
