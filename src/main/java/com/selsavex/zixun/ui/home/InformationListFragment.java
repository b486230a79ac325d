/*
 * Shows one channel's information feed as a list driven by InformationPresenter. initPresenter
 * creates the presenter and calls reload; pull-to-refresh and reaching the list end call
 * presenter.loadList, and the presenter answers through showList, showBanner, showLoadFailed and
 * stopRefresh. showList either splices refreshed records in at insertPosition or appends the next
 * page at the end, and counts pages in currentPage, which the presenter reads back through
 * getPageIndex. Tapping an item's menu opens a not-interested popup whose tag picks are kept on
 * the tapped entity; confirming asks the presenter to report them and removes the item from the
 * list.
 */
package com.selsavex.zixun.ui.home;

import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsavex.core.utils.ToastUtils;
import com.selsavex.zixun.model.ChannelEntity;
import com.selsavex.zixun.model.home.BannerAdEntity;
import com.selsavex.zixun.model.home.InformationEntity;
import com.selsavex.zixun.model.home.InformationListEntity;
import com.selsavex.zixun.model.home.NotInterestEntity;
import com.selsavex.zixun.model.home.UnInterestModel;
import com.selsavex.zixun.source.home.HomeExtraDataSource;
import com.selsavex.zixun.typeface.ZxttFont;
import com.selsavex.zixun.ui.home.information.AreaClickListener;
import com.selsavex.zixun.ui.home.information.InformationContract;
import com.selsavex.zixun.ui.home.information.InformationListView;
import com.selsavex.zixun.ui.home.information.InformationPresenter;
import com.selsavex.zixun.ui.home.parent.MvpFragment;
import com.selsavex.zixun.widget.BasePopupWindow;
import com.selsavex.zixun.widget.flowlayout.FlowLayout;
import com.selsavex.zixun.widget.flowlayout.TipAdapter;
import com.selsavex.zixun.widget.flowlayout.TipFlowLayout;
import com.mikepenz.iconics.IconicsDrawable;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quavavo.o2o.R;
import com.quavavo.o2o.a.util.LocationUtils;

import java.util.ArrayList;

/**
 * Serves as the presenter's view, the adapter's list view and its area-click target; entities,
 * listAdapter, channel, mRefreshLayout and the reminder views are inherited rather than declared
 * here.
 */
public class InformationListFragment extends MvpFragment<InformationPresenter> implements InformationContract.InformationView,
        InformationListView, AreaClickListener {

    /**
     * Popup state is built on the first item click and then reused; information is the item the
     * popup acts on and must be set before the click listeners or refreshPopupText run.
     */
    private BasePopupWindow popupWindow;
    private View popupView;
    private TextView rowTitle;
    private TextView rowButton;
    private LinearLayout notLikeContainer;
    private InformationEntity information;
    private TipAdapter<NotInterestEntity> tipAdapter;
    /**
     * Pages loaded so far; past 0, a refresh splices its records in at insertPosition.
     */
    private int currentPage = 0;
    /**
     * Where refreshed records go in: just under the banner row once it is there.
     */
    private int insertPosition = 0;

    /**
     * Stores the channel before the fragment is attached; getChannelCode and getAdPosition read it
     * and fall back when it is null.
     */
    public static InformationListFragment newInstance(ChannelEntity channel) {
        InformationListFragment fragment = new InformationListFragment();
        fragment.setChannel(channel);
        return fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // The adapter listeners need the presenter, so they are wired only after it is created,
        // and reload is called last, once every listener is in place.
        presenter = new InformationPresenter(HomeExtraDataSource.getInstance(), this);
        listAdapter.setBrowseHereListener(presenter);
        listAdapter.setAreaClickListener((AreaClickListener) this);
        presenter.reload();
    }

    @Override
    public void loadData() {
        // Requests a refreshed batch; onLoadMore asks with false for the next page.
        presenter.loadList(true);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public String getChannelCode() {
        if(null != channel){
            // Drops the first character of the channel URL, e.g. "/news" gives "news"; with no
            // channel the method returns null.
            return channel.getUrl().substring(1, channel.getUrl().length());
        }
        return null;
    }

    @Override
    public void showList(InformationListEntity informationList, boolean isRefresh) {
        // The indicator that matches the request is closed first, so the spinner or load-more
        // footer clears even when the reply is empty; an empty or null record list only clears
        // hasMore and leaves currentPage as it is.
        if(isRefresh) {
            mRefreshLayout.refreshComplete();
        } else {
            listAdapter.hideLoadMore();
            topItemListener.setDoneLoading();
        }
        if(null == informationList.getRecords() || informationList.getRecords().isEmpty()) {
            hasMore = false;
        } else {
                // Appending at the old size lets the adapter animate only the new rows, e.g. 20
                // existing entries and 10 new ones notify positions 20 to 29.
                if (!isRefresh) {
                    // drop the first type-3 entry from the next page before appending it
                    for (InformationEntity tip : informationList.getRecords()) {
                        if (tip.getModalType() == 3) {
                            // The break right after remove matters, because going on with a
                            // for-each over a list that was just changed throws
                            // ConcurrentModificationException for the standard lists.
                            informationList.getRecords().remove(tip);
                            break;
                        }
                    }
                    int appendStart = entities.size();
                    entities.addAll(informationList.getRecords());
                    listAdapter.notifyItemRangeInserted(appendStart, informationList.getRecords().size());
                } else {
                    // The reminder defaults to the no-network text and shows the record count only
                    // when the network is up, e.g. 8 fetched records fill the format with 8.
                    String text = getString(R.string.plz_check_your_internet);
                    if (LocationUtils.isNetworkAvailable(getActivity())) {
                        text = getString(R.string.recommended_reminder_format, informationList.getRecords().size());
                    }
                    mReminderText.setText(text);
                    showReminder();
                    // On a later refresh the list already holds records, so the old placeholder
                    // and the first type-3 entry are taken out before the new batch goes in,
                    // leaving one placeholder right after the newest batch.
                    if (currentPage != 0) {
                        int placeholderPos = entities.indexOf(placeholderEntity);
                        if (placeholderPos >= 0) {
                            entities.remove(placeholderPos);
                            listAdapter.notifyItemRemoved(placeholderPos);
                        }
                        for (InformationEntity tip : entities) {
                            if (tip.getModalType() == 3) {
                                // indexOf is taken before remove so the adapter is told the
                                // position the row held.
                                int removePos = entities.indexOf(tip);
                                entities.remove(tip);
                                listAdapter.notifyItemRemoved(removePos);
                                break;
                            }
                        }
                        // new records go in at the insert position, followed by the tip item
                        entities.addAll(insertPosition, informationList.getRecords());
                        // The placeholder goes right after the batch: with insertPosition 1 and 5
                        // records, the records fill 1 to 5, the placeholder 6, and 6 rows from
                        // position 1 are notified.
                        entities.add(informationList.getRecords().size() + insertPosition, placeholderEntity);
                        listAdapter.notifyItemRangeInserted(insertPosition, informationList.getRecords().size() + 1);
                    } else {
                        // On the first page the list gains all its rows at once, so a full notify
                        // is used instead of ranged inserts.
                        entities.addAll(insertPosition, informationList.getRecords());
                        listAdapter.notifyDataSetChanged();
                    }
                }

            // Only non-empty replies from either branch count, so after the first one every
            // refresh takes the splice branch above.
            currentPage ++;
        }
    }

    @Override
    public void scrollToTopAndRefresh() {
        mRecyclerView.smoothScrollToPosition(0);
        mRefreshLayout.autoRefresh();
    }

    /**
     * Toggles one not-interested tag: the entity rides on the view tag set in createView, and its
     * selected flag and its place in information's select list are flipped together, so the tag
     * views and the popup title agree.
     */
    private View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            NotInterestEntity entity = (NotInterestEntity) v.getTag();
            // The select list is created on first use; getUnInterestModel treats a null or empty
            // list as no pick.
            if(null == information.getSelectList()) {
                information.setSelectList(new ArrayList<NotInterestEntity>());
            }
            if(null != entity && information.getSelectList().contains(entity)) {
                entity.setSelected(false);
                information.getSelectList().remove(entity);
            } else {
                entity.setSelected(true);
                information.getSelectList().add(entity);
            }
            // The title and button text depend on the pick count, so they are refreshed along with
            // the tag views.
            refreshPopupText();
            tipAdapter.notifyDataChanged();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Confirms the popup: it closes, loadUnInterest is called while information still points at
     * this item, which getUnInterestModel reads, and the item's row leaves the list.
     */
    private View.OnClickListener reduceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            popupWindow.dismiss();
            presenter.loadUnInterest();
            // The position is looked up before the entity is removed, since indexOf returns -1
            // once it is gone.
            listAdapter.notifyItemRemoved(entities.indexOf(information));
            entities.remove(information);
            IconicsDrawable iconicsDrawable = new IconicsDrawable(getContext()).icon(ZxttFont.Icon.ico_pingbi).sizeDp(30).colorRes(R.color.color_white);
            ToastUtils.showToast(getString(R.string.reduce_this_kind_information), iconicsDrawable);
            NBSActionInstrumentation.onClickEventExit();
        }
    };
    @Override
    public int getAdPosition() {
        if(null != channel) {
            // The channel type serves as the ad position; -1 means no channel was set.
            return channel.getChannelType();
        }
        return -1;
    }

    @Override
    public UnInterestModel getUnInterestModel() {
        // Sends the user's picked tags when there are any, otherwise the item's whole not-like
        // list; returns null when no item has been tapped yet.
        UnInterestModel unInterestModel = new UnInterestModel();
        if(null != information) {
            if (null != information.getSelectList() && !information.getSelectList().isEmpty()) {
                unInterestModel.setNotLike(information.getSelectList());
            } else {
                unInterestModel.setNotLike(information.getNotLike());
            }
            return unInterestModel;
        }
        return null;
    }

    @Override
    public int getPageIndex() {
        return currentPage;
    }

    @Override
    public void showBanner(BannerAdEntity adEntity) {
        // A banner counts only if it has at least one icon or banner entry; then insertPosition
        // takes headerState so later refreshes splice records in below the banner.
        if(null != adEntity && ( (null != adEntity.getIconList() && !adEntity.getIconList().isEmpty()) ||
                (null != adEntity.getBannerList() && !adEntity.getBannerList().isEmpty()))){
            bindBanner(adEntity);
            insertPosition = headerState;
        }
    }

    @Override
    public void showLoadFailed() {
        if(null != mReminderText) {
            mReminderText.setText(R.string.recommended_failed);
            showReminder();
        }
    }

    @Override
    public void stopRefresh() {
        mRefreshLayout.refreshComplete();
    }

    @Override
    public void onLoadMore() {
        // Stops any fling first, then shows the footer that showList hides again when the next
        // page arrives.
        mRecyclerView.stopScroll();
        listAdapter.showLoadMore();
        presenter.loadList(false);
    }

    @Override
    public void onItemClick(View anchor, InformationEntity informationEntity, int viewType) {
        // information is set even for items without not-like reasons, which open no popup.
        information = informationEntity;
        if(null != informationEntity.getNotLike() && !informationEntity.getNotLike().isEmpty()){
            // The window and its view are created once and reused; only the tag adapter is rebuilt
            // on each click, for that item's reasons.
            if(null == popupWindow) {
                popupWindow = new BasePopupWindow(getActivity());
            }

            if(null == popupView) {
                popupView = LayoutInflater.from(getContext()).inflate(R.layout.layout_popupwindow_not_like, null);
                rowTitle = (TextView) popupView.findViewById(R.id.row_title);
                rowButton = (TextView) popupView.findViewById(R.id.row_btn);
                rowButton.setOnClickListener(reduceClickListener);
                notLikeContainer = (LinearLayout) popupView.findViewById(R.id.container);
            }
            refreshPopupText();

            int[] location = new int[2];
            // E.g. on a 1920-pixel-high screen an anchor at y 700 is above 960, so isDropUp is
            // true.
            anchor.getLocationOnScreen(location);
            // anchors in the upper half of the screen get the popup below them
            boolean isDropUp = location[1] < (getResources().getDisplayMetrics().heightPixels / 2);
            // viewType 1 picks the corner backgrounds, and later the corner animations; other
            // types get the centered ones.
            if(viewType == 1) {
                notLikeContainer.setBackgroundResource(isDropUp ? R.drawable.popup_from_down : R.drawable.popup_from_top);
            } else {
                notLikeContainer.setBackgroundResource(isDropUp ? R.drawable.bg_drop_down_from_center : R.drawable.bg_drop_up_from_center);
            }

            final TipFlowLayout flowLayout = (TipFlowLayout) popupView.findViewById(R.id.flow_layout);

            tipAdapter = new TipAdapter<NotInterestEntity>(informationEntity.getNotLike()){
                @Override
                public View getView(FlowLayout parent, int position, NotInterestEntity o) {
                    return createView(parent, position, o);
                }

                public View createView(FlowLayout layout, int position, NotInterestEntity o){
                    // Inflating against flowLayout with attach set to false gives the view fitting
                    // layout params without adding it to the layout.
                    TextView view = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.layout_tip_item, flowLayout, false);
                    view.setText(o.getName());
                    view.setSelected(o.isSelected());
                    view.setOnClickListener(tagClickListener);
                    // The tag carries the entity back to tagClickListener.
                    view.setTag(o);
                    return view;
                }
            };
            flowLayout.setAdapter(tipAdapter);
            popupWindow.setContentView(popupView);

            if(viewType == 1) {
                popupWindow.setAnimationStyle(isDropUp ? R.style.Animation_Popup_From_Right_Top : R.style.Animation_Popup_From_Right_Bottom);
            } else {
                popupWindow.setAnimationStyle(isDropUp ? R.style.Animation_Pop_From_Top : R.style.Animation_Pop_From_Bottom);
            }
            if(isDropUp){
                popupWindow.showAsDropDown(anchor);
            } else {
                // Below the midline the popup is pinned to the bottom with an offset equal to the
                // distance from the anchor's top to the screen bottom, so the popup ends at the
                // anchor, e.g. height 1920 and anchor y 1500 give 420.
                popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, getResources().getDisplayMetrics().heightPixels - location[1]);
            }
        }
    }

    /**
     * Requires information and the popup views to be set; with picks the title shows their count
     * and the button confirms, otherwise the plain not-interested text is shown.
     */
    private void refreshPopupText() {
        if (information.getSelectList() != null && !information.getSelectList().isEmpty()) {
            rowTitle.setText(Html.fromHtml(getString(R.string.has_selected_reasons_html, information.getSelectList().size())));
            rowButton.setText(R.string.sure);
        } else {
            rowTitle.setText(R.string.shield_exactly);
            rowButton.setText(R.string.no_interest);
        }
    }

    @Override
    public void refreshClick() {
        mRefreshLayout.autoRefresh();
    }
}
