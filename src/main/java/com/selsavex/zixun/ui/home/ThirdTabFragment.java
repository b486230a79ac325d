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
 * Tab that hosts a RetailFragment web page. Search posts a TitleEvent with "Home", just as the
 * second tab does.
 */
public class ThirdTabFragment extends BaseSupportFragment {


    @BindView(R.id.iv_search)
    ImageView searchBtn;

    @OnClick(R.id.iv_search)
    protected void doSearch() {
        EventBus.getInstance().post(new TitleEvent("Home"));

    }

    @Override
    protected String getStatName() {
        return "tab_jiancai";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_third_tab;
    }

    @Override
    protected void initViews() {
        if (getChildFragmentManager().findFragmentById(R.id.fragment_container) != null)
            return;
        RetailFragment titleFragment = new RetailFragment();
        // A RetailFragment is added into fragment_container only when none is there yet.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fragment_container, titleFragment);
        fragmentTransaction.commit();

    }

    @Override
    protected void initData() {

    }


    public static class RetailFragment extends WebViewFragment {

        // Sets the page url for the current city before the web view is created
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The url must be set before super.onCreateView creates and loads the web view, so the first page
            // matches the stored city.
            url = "http://m.site.example/retail/" + AppSettings.getCityPinyin() + "/";
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        @Override
        protected void onEvent(Object event) {
            if (event instanceof SelectedCityEvent) {
                SelectedCityEvent selectedCityEvent = (SelectedCityEvent) event;
                // This null check on the cast event cannot pass after instanceof. Only a missing
                // city stops the reload.
                if (selectedCityEvent == null || selectedCityEvent.getCity() == null)
                    return;
                url = "http://m.site.example/retail/" + selectedCityEvent.getCity().getPinyin() + "/";
                webView.loadUrl(url);
            }
        }


    }


}
