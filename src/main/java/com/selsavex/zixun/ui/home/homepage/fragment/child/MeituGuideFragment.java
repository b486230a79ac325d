package com.selsavex.zixun.ui.home.homepage.fragment.child;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.core.utils.ScreenUtils;
import com.selsavex.zixun.model.home.meitu.MeituGuideEntity;
import com.selsavex.zixun.model.home.meitu.MeituGuideListEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.home.homepage.section.ContentListPresenter;
import com.selsavex.zixun.ui.home.homepage.fragment.child.base.BaseHomeCommonFragment;
import com.selsavex.zixun.ui.meitu.MeituListActivity;
import com.selsavex.zixun.widget.recycler.LinearItemDecoration;
import com.quavavo.o2o.R;
import com.segment.analytics.ObjectInfo;

import java.util.ArrayList;

/**
 * Horizontal strip of picture guides; a tap opens the picture list filtered by the guide's labels.
 */
public class MeituGuideFragment extends BaseHomeCommonFragment<MeituGuideEntity> {

    @Override
    protected void initViews() {
        super.initViews();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new LinearItemDecoration(
                getContext().getResources(), R.color.color_white, R.dimen.dp8, 0));

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MeituGuideEntity guideEntity = (MeituGuideEntity) mAdapter.getItem(position);
                if (null != guideEntity) {

                    if (tracker != null) {
                        ObjectInfo objectInfo = new ObjectInfo();
                        objectInfo.put("action_object_id", position);
                        tracker.track("recommend_picture_click", getPageName(), objectInfo);
                    }

                    // The raw cast requires getLabelList to return an ArrayList; another List type
                    // would throw ClassCastException here.
                    ArrayList labelList = (ArrayList) guideEntity.getLabelList();
                    startActivity(MeituListActivity.createIntentWithFilters(getContext(), labelList, 0));
                }
            }
        });

        mAdapter = new BaseQuickAdapter<MeituGuideEntity, BaseViewHolder>(R.layout.list_row_meitu_guide_item_layout) {

            @Override
            protected void convert(BaseViewHolder helper, MeituGuideEntity item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, MeituGuideEntity item) {
                final String imageUrl = item.getImageUrl();
                // Card width scales with the screen: on a 360-wide screen it is 129, on 1080 it is
                // 387.
                int size = (int) (ScreenUtils.getScreenWidth() * 129F / 360F);
                ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
                layoutParams.width = size;
                // Height keeps a 1.67 ratio, so a 387 width gives a height of 231 after
                // truncation.
                layoutParams.height = (int) (size / 1.67F);
                helper.itemView.setLayoutParams(layoutParams);

                ((JiaSimpleDraweeView) helper.getView(R.id.row_image)).setImageUrl(imageUrl, size, layoutParams.height);
                helper.setText(R.id.row_name, item.getTitle());
                // parseColor throws IllegalArgumentException for a null or malformed font colour,
                // which would break binding of this row.
                helper.setTextColor(R.id.row_name, Color.parseColor(item.getFontColor()));
            }
        };
        mAdapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    public void initContent() {
        // Created once; later calls reuse the same callback instance.
        if (guideCallback == null) guideCallback = new TaskSource.ResultCallback<MeituGuideListEntity, Error>() {
            @Override
            public void onRemoteResultFail(Error error) {
                handleError(error);
            }

            @Override
            public void onRemoteResultSuccess(MeituGuideListEntity result) {
                handleGuideList(result);
            }

            public void handleError(Error error) {
            }

            public void handleGuideList(MeituGuideListEntity entity) {
                // Missing or empty guide lists leave the current adapter contents in place.
                if (entity.getGuideImageList() != null && !entity.getGuideImageList().isEmpty()) {
                    if (!isVisible()) callback.hideEmpty(MeituGuideFragment.this);
                    mAdapter.setNewData(entity.getGuideImageList());
                } else if (isVisible()) {
                    callback.showEmpty(MeituGuideFragment.this);
                }
            }
        };
        ((ContentListPresenter) presenter).loadMeituGuides(guideCallback);
    }

    TaskSource.ResultCallback<MeituGuideListEntity, Error> guideCallback;

    @Override
    protected void onMoreClick() {
        if (tracker != null) {
            tracker.track("recommend_picture_more", getPageName(), null);
        }
        startActivity(MeituListActivity.createIntent(getContext()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_meitu_guide;
    }
}
