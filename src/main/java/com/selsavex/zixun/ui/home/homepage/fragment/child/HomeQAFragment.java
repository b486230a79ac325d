package com.selsavex.zixun.ui.home.homepage.fragment.child;

import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.core.utils.ScreenUtils;
import com.selsavex.zixun.model.home.qa.HomeQAListEntity;
import com.selsavex.zixun.model.qa.QAItemBean;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.home.homepage.fragment.child.base.BaseHomeCommonFragment;
import com.selsavex.zixun.ui.home.homepage.section.ContentListPresenter;
import com.selsavex.zixun.ui.qa.QADetailActivity;
import com.selsavex.zixun.ui.qa.QAHomePageActivity;
import com.selsavex.zixun.util.TextViewUtils;
import com.selsavex.zixun.widget.recycler.LinearItemDecoration;
import com.quavavo.o2o.R;

/**
 * Home page section listing questions and their answers vertically, with a "more" link to the Q&A
 * home page.
 */
public class HomeQAFragment extends BaseHomeCommonFragment<QAItemBean> {

    TaskSource.ResultCallback<HomeQAListEntity, Error> qaListCallback;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_qa;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Fixed size is only valid because item changes never resize the recycler view itself.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new LinearItemDecoration(getContext().getResources(),
                R.color.color_white, R.dimen.dp28, LinearLayoutManager.VERTICAL));
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row opens the question detail by id. Clicks on the portrait and name
                // are registered separately through the helper in bindQaItem.
                final QAItemBean item = mAdapter.getItem(position);
                if (item != null) {
                    startActivity(QADetailActivity.createIntent(getContext(), item.getId()));
                }
            }
        });
        mAdapter = new BaseQuickAdapter<QAItemBean, BaseViewHolder>(
                R.layout.list_row_home_qa_item_layout) {
            @Override
            protected void convert(BaseViewHolder helper, QAItemBean item) {
                bindQaItem(helper, item);
            }

            protected void bindQaItem(BaseViewHolder helper, QAItemBean item) {
                // Every visibility below is set on both branches, because holders are recycled and
                // would otherwise keep the state of an earlier item.
                final TextView rowTitle = helper.getView(R.id.row_title);
                rowTitle.setText(item.getTitle());
                TextViewUtils.ellipsizeLines(rowTitle, 2);
                final JiaSimpleDraweeView rowPortrait = helper.getView(R.id.row_portrait);
                // Without an answer user id, the whole portrait row, including name and tag, is
                // hidden.
                if (!TextUtils.isEmpty(item.getAnswerUserId())) {
                    ((ViewGroup) rowPortrait.getParent()).setVisibility(View.VISIBLE);
                    // When the avatar is empty, no image is set here, so a recycled holder may
                    // still show a previous item's avatar.
                    if (!TextUtils.isEmpty(item.getAnswerUserAvatar())) {
                        helper.addOnClickListener(R.id.row_portrait);
                        rowPortrait.setImageUrl(item.getAnswerUserAvatar(), ScreenUtils.dp2px(19.0F),
                                ScreenUtils.dp2px(19.0F));
                    }
                    helper.addOnClickListener(R.id.row_name);
                    helper.setText(R.id.row_name, item.getAnswerUserName());
                    helper.setText(R.id.row_subtitle, item.getUserTags());
                    // A designer takes precedence over a shop when an item has both ids.
                    if (item.getDesignerId() != null) {
                        helper.setVisible(R.id.row_tag, true);
                        helper.setText(R.id.row_tag, "设计师");
                    } else if (item.getShopId() != null) {
                        helper.setVisible(R.id.row_tag, true);
                        helper.setText(R.id.row_tag, "装修公司");
                    } else {
                        // setGone with false hides the tag and frees its space.
                        helper.setGone(R.id.row_tag, false);
                    }
                } else {
                    ((ViewGroup) rowPortrait.getParent()).setVisibility(View.GONE);
                }
                final TextView rowDes = helper.getView(R.id.row_des);
                if (!TextUtils.isEmpty(item.getAnswerContent())) {
                    ((ViewGroup) rowDes.getParent()).setVisibility(View.VISIBLE);
                    rowDes.setText(item.getAnswerContent());
                    // When the answer has a cover image, the text may run to four lines instead of
                    // two.
                    TextViewUtils.ellipsizeLines(rowDes, !TextUtils.isEmpty(item.getAnswerCover())
                            ? 4 : 2);
                    final JiaSimpleDraweeView rowImage = helper.getView(R.id.row_image);
                    if (!TextUtils.isEmpty(item.getAnswerCover())) {
                        rowImage.setVisibility(View.VISIBLE);
                        rowImage.setImageUrl(item.getAnswerCover());
                    } else {
                        rowImage.setVisibility(View.GONE);
                    }
                } else {
                    ((ViewGroup) rowDes.getParent()).setVisibility(View.GONE);
                }
            }
        };
        mAdapter.bindToRecyclerView(mRecyclerView);
    }

    /**
     * The callback is created once and reused, so repeated calls only reload the data.
     */
    @Override
    public void initContent() {
        if (qaListCallback == null) {
            qaListCallback = new TaskSource.ResultCallback<HomeQAListEntity, Error>() {

                @Override
                public void onRemoteResultSuccess(HomeQAListEntity result) {
                    handleQaList(result);
                }

                @Override
                public void onRemoteResultFail(Error error) {
                    handleError(error);
                }

                public void handleQaList(HomeQAListEntity qaListEntity) {
                    if (qaListEntity.getQuestionList() != null && !qaListEntity.getQuestionList().isEmpty()) {
                        // Same isVisible() rule as the special topics section: showContent only when isVisible()
                        // is false, showEmpty only when it is true.
                        if (!HomeQAFragment.this.isVisible()) {
                            callback.showContent(HomeQAFragment.this);
                        }
                        mAdapter.setNewData(qaListEntity.getQuestionList());
                    } else if (HomeQAFragment.this.isVisible()) {
                        callback.showEmpty(HomeQAFragment.this);
                    }
                }

                // Failures are ignored, and the current list stays in place.
                public void handleError(Error error) {
                }
            };
        }
        ((ContentListPresenter) presenter).loadQaLists(qaListCallback);
    }

    @Override
    protected void onMoreClick() {
        if (tracker != null) {
            tracker.track("recommend_wenda_more", getPageName(), null);
        }
        startActivity(QAHomePageActivity.newIntent(getContext()));
    }
}
