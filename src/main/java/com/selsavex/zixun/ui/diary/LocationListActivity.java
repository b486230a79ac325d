package com.selsavex.zixun.ui.diary;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.Poi;
import com.bonree.sdk.agent.engine.external.ActivityInfo;
import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selsavex.core.widget.jia.JiaLoadingView;
import androidx.core.content.ContextCompat;
import com.selsavex.zixun.LocationHelper;
import com.selsavex.zixun.StatusBarUtils;
import com.selsavex.zixun.model.city.LocationInfo;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen that lists nearby places from one location fix and returns the picked one to the caller.
 * Index 0 is always the "don't show location" entry added before any fix arrives.
 */
public class LocationListActivity extends BaseActivity implements BDLocationListener {
    public static Intent createIntent(Context context, LocationInfo locationInfo) {
        Intent intent = new Intent(context, LocationListActivity.class);
        intent.putExtra("location", locationInfo);
        return intent;
    }
    public BaseQuickAdapter adapter;
    public ArrayList<LocationInfo> locations = new ArrayList<>();
    public LocationInfo selectedLocation;
    public int selectedIndex = -1;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.loading_view)
    public JiaLoadingView mLoadingView;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_location_list;
    }

    @Override
    public void initData() {
        // May be null when the caller passed no location; it is only used as the value to match
        // against once places arrive.
        selectedLocation = getIntent().getParcelableExtra("location");
        LocationHelper.getInstance().getLocationClient().registerLocationListener(this);
        LocationHelper.getInstance().getLocationClient().start();
        // Added here, before initViews builds the adapter, so the list is never empty and this
        // entry keeps position 0.
        locations.add(new LocationInfo("", "", "不显示位置"));
    }

    @Override
    public void initViews() {
        StatusBarUtils.setLightColor(this, Color.WHITE);
        setTitleBarBackground(R.color.color_white);
        setTitleText("所在位置");
        setLeftIcon(ContextCompat.getDrawable(this, R.drawable.ic_back_nav));
        setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, LocationListActivity.class);
                onBackPressed();
                MethodInfo.onClickEventEnd();
            }
        });
        adapter = new LocationAdapter(this, R.layout.item_location_view, locations);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // A result is set only after the user picked a row; plain back with nothing chosen leaves
        // the caller's result unset.
        if (selectedIndex >= 0) {
            // the first entry stands for "don't show location"
            if (selectedIndex == 0) {
                selectedLocation = null;
            }
            Intent intent = new Intent();
            intent.putExtra("location", selectedLocation);
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(bundle);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Only the first fix is used: the client is stopped and this listener removed before the
        // list is filled, so later callbacks do not append duplicates.
        LocationHelper.getInstance().getLocationClient().stop();
        LocationHelper.getInstance().getLocationClient().unRegisterLocationListener(this);
        // location is dereferenced here and again for the POI list, so the null check below does
        // not guard a null fix.
        String city = location.getCity();
        if (location != null) {
            locations.add(new LocationInfo(location.getAddrStr(), city, location.getStreet()));
        }
        List<Poi> poiList = location.getPoiList();
        if (poiList != null) {
            for (Poi poi : poiList) {
                // POI rows carry the fix's city but an empty address.
                locations.add(new LocationInfo("", city, poi.getName()));
            }
        }
        // Marks the row matching the incoming location as selected so its check mark shows; with
        // several matches the last one wins selectedIndex and selectedLocation.
        for (int i = 0; i < locations.size(); i++) {
            LocationInfo locationInfo = locations.get(i);
            if (locationInfo != null && locationInfo.isEqual(selectedLocation)) {
                locationInfo.setSelected(true);
                selectedLocation = locationInfo;
                selectedIndex = i;
            } else {
                // No null check on this branch, so a null entry would throw here.
                locationInfo.setSelected(false);
            }
        }
        adapter.notifyDataSetChanged();
        mLoadingView.setVisibility(View.GONE);
    }
}
