package com.selsavex.zixun.ui.base;

import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.core.EventBus;
import com.selsavex.core.mvp.BasePresenter;
import com.selsavex.zixun.event.TitleEvent;
import com.selsavex.zixun.typeface.ZxttFont;
import com.mikepenz.iconics.IconicsDrawable;
import com.quavavo.o2o.R;

/**
 * Header with a search box. A tap posts an event instead of navigating.
 */
public abstract class BaseHomeSearchFragment<P extends BasePresenter> extends BaseSupportFragment<P> {

    @BindView(R.id.search_icon)
    ImageView mSearchIcon;

    @OnClick(R.id.search_container)
    protected void doSearch() {
        // Whichever bus subscriber handles TitleEvent decides what "Home" search opens.
        EventBus.getInstance().post(new TitleEvent("Home"));
    }

    @Override
    protected void initViews() {
        IconicsDrawable des = new IconicsDrawable(getActivityContext())
                .icon(ZxttFont.Icon.ico_search)
                .sizeDp(12)
                .colorRes(R.color.color_bababa);
        mSearchIcon.setImageDrawable(des);
        setupViews();
    }

    /** The page's own views, set up after the header's. */
    protected void setupViews() {
    }

    @Override
    protected void initData() {
        loadCityAndLocation();
    }

    /** Shows the current city and loads what depends on it, once the views are set up. */
    protected void loadCityAndLocation() {
    }
}
