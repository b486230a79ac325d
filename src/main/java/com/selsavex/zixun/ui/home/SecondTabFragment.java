package com.selsavex.zixun.ui.home;

import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.core.EventBus;
import com.selsavex.zixun.event.SelectedCityEvent;
import com.selsavex.zixun.event.TitleEvent;
import com.selsavex.zixun.fragment.WebViewFragment;
import com.selsavex.zixun.ui.base.BaseSupportFragment;
import com.selsavex.zixun.util.AppSettings;
import com.quavavo.o2o.R;

/**
 * Tab that hosts a ToutiaoFragment web page and posts a search request through the event bus.
 */
public class SecondTabFragment extends BaseSupportFragment {


    @BindView(R.id.iv_search)
    ImageView searchBtn;

    @OnClick(R.id.iv_search)
    protected void doSearch() {
        // The search button does not search here. It posts a TitleEvent with "Home" for whatever
        // listens on the bus.
        EventBus.getInstance().post(new TitleEvent("Home"));

    }

    @Override
    protected String getStatName() {
        return "tab_zhuangxiu";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_second_tab;
    }

    @Override
    protected void initViews() {
        if (getChildFragmentManager().findFragmentById(R.id.fragment_container) != null)
            return;
        ToutiaoFragment titleFragment = new ToutiaoFragment();
        // Adds the child web fragment to fragment_container only when none is there yet.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fragment_container, titleFragment);
        fragmentTransaction.commit();

    }

    @Override
    protected void initData() {

    }


    public static class ToutiaoFragment extends WebViewFragment {

        // Sets the page url for the current city before the web view is created
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The url is built from the current city's pinyin before super creates the view, so
            // the first load already points at that city.
            url = "http://m.site.example/zx/toutiao/" + AppSettings.getCityPinyin() + "/";
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        @Override
        protected void onEvent(Object event) {
            if (event instanceof SelectedCityEvent) {
                SelectedCityEvent selectedCityEvent = (SelectedCityEvent) event;
                // The null check on the cast event can never pass, because instanceof already
                // excludes null. Only a missing city returns early.
                if (selectedCityEvent == null || selectedCityEvent.getCity() == null)
                    return;
                url = "http://m.site.example/zx/toutiao/" + selectedCityEvent.getCity().getPinyin() + "/";
                // A city change reloads the existing web view in place instead of recreating the
                // fragment.
                webView.loadUrl(url);
            }
        }


    }


}
