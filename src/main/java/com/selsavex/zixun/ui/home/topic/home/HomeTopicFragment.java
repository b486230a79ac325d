package com.selsavex.zixun.ui.home.topic.home;

import android.graphics.Typeface;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import com.selsavex.zixun.event.LogoutEvent;
import com.selsavex.zixun.event.RefreshEvent;
import com.selsavex.zixun.model.topic.TopicFilterGroupEntity;
import com.selsavex.zixun.model.topic.TopicFilterItemEntity;
import com.selsavex.zixun.source.home.HomeExtraDataSource;
import com.selsavex.zixun.ui.base.BaseSupportFragment;
import com.selsavex.zixun.ui.home.HomeFragment;
import com.selsavex.zixun.ui.topic.list.TopicListFragment;
import com.selsavex.zixun.widget.JiaLoadingView;
import com.selsavex.zixun.widget.jia.JiaNetWorkErrorView;
import com.selsavex.zixun.widget.popupwindow.TopicFilterPopupWindow;
import com.quavavo.o2o.R;

import java.util.List;

/**
 * Home tab hosting a TopicListFragment feed under a hot/newest switch and a filter popup.
 * HomeTopicPresenter loads the filter groups.
 */
public class HomeTopicFragment extends BaseSupportFragment<HomeTopicPresenter>
        implements HomeFragment.RefreshHandler, HomeTopicContract.HomeTopicView, TopicFilterPopupWindow.OnFilterConfirmClickListener {

    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.radio_btn1)
    RadioButton mHotBtn;
    @BindView(R.id.radio_btn2)
    RadioButton mTimeBtn;
    @BindView(R.id.loading_view)
    protected JiaLoadingView mLoadingView;
    @BindView(R.id.error_view)
    protected JiaNetWorkErrorView mErrorView;
    @BindView(R.id.tv_filter_count)
    TextView mTvFilterCount;

    private TopicListFragment topicFeed;

    private TopicFilterPopupWindow filterPopup;
    private HomeFragment.RefreshWrapper homeCallback;

    private View anchorView;

    @OnClick(R.id.layout_filter)
    public void clickFilter() {
        tracker.trackEvent("topic_index_select");
        // Seeds the popup with the feed's current filters. When the feed has none, the popup keeps
        // its previous selection.
        if (topicFeed != null && topicFeed.getFilters() != null) {
            filterPopup.setSelectFilterLabels(topicFeed.getFilters());
        }
        filterPopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    @OnClick({R.id.radio_btn1, R.id.radio_btn2})
    void filterClick(View view) {
        switch (view.getId()) {
            case R.id.radio_btn1:
                tracker.trackEvent("topic_index_hot");
                break;
            case R.id.radio_btn2:
                tracker.trackEvent("topic_index_new");
                break;
            default:
                break;
        }
        applyOrder(view.getId());
    }

    private void applyOrder(int radioId) {
        // Any id other than radio_btn1 maps to index 1, which is "time_desc".
        int orderIndex = radioId == R.id.radio_btn1 ? 0 : 1;
        String order = getOrderBy(orderIndex);
        // topicFeed and filterPopup are created in initViews, so this must not run before it.
        topicFeed.showMessage(order);
        topicFeed.scrollToTopAndRefresh();
        // Keeps the popup's sort order in step with the radio buttons.
        filterPopup.setOrderBy(order);
    }

    public static HomeTopicFragment newInstance() {
        return new HomeTopicFragment();
    }

    @Override
    protected void initViews() {
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Both buttons are set on every change, so the previously checked one goes back to
                // normal weight.
                mHotBtn.setTypeface(null, checkedId == R.id.radio_btn1 ? Typeface.BOLD : Typeface.NORMAL);
                mTimeBtn.setTypeface(null, checkedId == R.id.radio_btn2 ? Typeface.BOLD : Typeface.NORMAL);
            }
        });

        topicFeed = TopicListFragment.newInstance(false);
        addFragment(topicFeed);
        // Retry reloads only the filter groups.
        mErrorView.setOnRefreshClickListener(() -> presenter.loadFilters());
        anchorView = getActivity().getWindow().getDecorView();
        filterPopup = new TopicFilterPopupWindow(getContext());
        filterPopup.setOnFilterConfirmClickListener(this);
        // The badge stays hidden until onFilterConfirmClick gets an orderIndex above 0.
        mTvFilterCount.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData() {
        presenter = new HomeTopicPresenter(HomeExtraDataSource.getInstance(), this);
        presenter.loadFilters();
    }

    @Override
    public void hideLoading() {
        mLoadingView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        mErrorView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        mLoadingView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showFilterGroups(List<TopicFilterGroupEntity> groups) {
        filterPopup.bindView(groups);
    }

    @Override
    public void onFilterConfirmClick(int orderIndex, List<TopicFilterItemEntity> selectedFilters, int selectedCount) {
        // INVISIBLE rather than GONE keeps the badge's space in the layout.
        if (orderIndex > 0) {
            mTvFilterCount.setText(String.valueOf(orderIndex));
            mTvFilterCount.setVisibility(View.VISIBLE);
        } else {
            mTvFilterCount.setVisibility(View.INVISIBLE);
        }

        // selectedCount 0 checks the first button and any other value the second. check() fires
        // the checked-change listener but not filterClick, so the feed is refreshed below.
        mRadioGroup.check(selectedCount == 0 ? R.id.radio_btn1 : R.id.radio_btn2);

        topicFeed.showMessage(getOrderBy(selectedCount));
        topicFeed.setFilters(selectedFilters);
        topicFeed.scrollToTopAndRefresh();
    }

    @Override
    protected void onEvent(Object event) {
        if (event instanceof LogoutEvent) {
            if (topicFeed != null) {
                // RecyclerView ignores scrollTo, so scrollToPosition(0) is also needed to return
                // the feed to its top on logout.
                View view = topicFeed.getContentView();
                if (view != null) {
                    view.scrollTo(0, 0);
                    if (view instanceof RecyclerView) {
                        ((RecyclerView) view).scrollToPosition(0);
                    }
                }
            }
        } else if (event instanceof RefreshEvent) {
            // A RefreshEvent ends the pull-to-refresh whose callback came through attachRefresh.
            if (homeCallback != null) {
                homeCallback.finishRefresh();
            }
        } else {
            super.onEvent(event);
        }
    }

    @Override
    public void attachRefresh(HomeFragment.RefreshWrapper refreshCallback) {
        // Keeps the callback for the next RefreshEvent, then reloads the feed's first page.
        homeCallback = refreshCallback;
        if (topicFeed != null) {
            topicFeed.reloadFirstPage();
        }
    }

    @Override
    public boolean canPullDown() {
        if (topicFeed == null) {
            return false;
        }
        View view = topicFeed.getContentView();
        // Pull-down is allowed only when the feed's scrollable view exists and is already at its
        // top.
        return view != null && !PtrDefaultHandler.canChildScrollUp(view);
    }

    /**
     * 0 gives "hot", 1 gives "time_desc", and any other index falls back to "hot".
     */
    private String getOrderBy(int orderIndex) {

        String value = "hot";

        switch (orderIndex) {
            case 0:
                value = "hot";
                break;
            case 1:
                value = "time_desc";
                break;
            default:
                break;
        }

        return value;
    }

    @Override
    public String getPageName() {
        return "index_topic";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_topic;
    }
}
