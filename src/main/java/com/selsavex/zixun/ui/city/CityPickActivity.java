package com.selsavex.zixun.ui.city;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation;
import com.selsavex.common.indexablerecyclerview.IndexableLayout;
import com.selsavex.zixun.AnalyticsTracker;
import com.selsavex.zixun.CityGroup;
import com.selsavex.zixun.IndexableBaseAdapter;
import com.selsavex.zixun.JsonUtils;
import com.selsavex.zixun.ResourceHelper;
import com.selsavex.zixun.model.city.CityInfo;
import com.selsavex.zixun.model.city.CityListEntity;
import com.selsavex.zixun.model.city.CityOpenParams;
import com.selsavex.zixun.source.city.CityDataSource;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick a city from an indexed list. The starting city comes from paramsJson, and the
 * chosen or kept city is sent to AnalyticsTracker as a "SELECT" event when the screen closes.
 */
public class CityPickActivity extends BaseActivity<CityListPresenter> implements CityListContract.CityListView {

    @BindView(R.id.indexable_layout)
    public IndexableLayout mIndexableLayout;
    public CityListAdapter cityAdapter;
    public String cityName;
    public String pinyin;

    @Override
    public void initData() {
        presenter = new CityListPresenter(CityDataSource.getInstance(), this);
        presenter.loadCityList();
    }

    @Override
    public void initViews() {
        // Without parseable open params there is no starting city, so the screen closes at once,
        // before any toolbar or adapter setup.
        CityOpenParams cityOpenParams = JsonUtils.fromJson(openParams, CityOpenParams.class);
        if (cityOpenParams == null) {
            finish();
            return;
        }
        cityName = cityOpenParams.getName();
        pinyin = cityOpenParams.getPinyin();
        getTitleBar();
        setTitleBarBackground(R.color.color_white);
        setLeftIcon(ResourceHelper.getDrawable(this, R.drawable.ic_back_nav));
        setTitleTextColor(R.color.color_text_black);
        setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, CityPickActivity.class);
                onBackPressed();
                MethodInfo.onClickEventEnd();
            }
        });
        // An empty or null name gives the plain title, so the title never ends in a bare dash.
        if (!TextUtils.isEmpty(cityName)) {
            setTitleText(String.format("当前城市-%s", cityName));
        } else {
            setTitleText("当前城市");
        }
        mIndexableLayout.setCompareMode(0);
        cityAdapter = new CityListAdapter(this);
        mIndexableLayout.setAdapter(cityAdapter);

        // A tap replaces both fields with the tapped entry, records it and closes. It calls
        // finish() directly rather than onBackPressed(), so each tap sends exactly one "SELECT"
        // event.
        cityAdapter.setOnItemClickListener(new IndexableBaseAdapter.OnItemClickListener2<CityInfo>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, CityInfo entity) {
                cityName = entity.getCityName();
                pinyin = entity.getPinyin();
                CityInfo cityInfo = new CityInfo();
                cityInfo.setCityName(cityName);
                cityInfo.setPinyin(pinyin);
                AnalyticsTracker.track(cityInfo, "SELECT");
                finish();
            }
        });
    }

    /**
     * Back, whether from the system key or the toolbar arrow, records whatever city is current.
     * That is the city passed in if nothing was tapped, and the name may be null or empty.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        CityInfo cityInfo = new CityInfo();
        cityInfo.setCityName(cityName);
        cityInfo.setPinyin(pinyin);
        AnalyticsTracker.track(cityInfo, "SELECT");
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activty_city_pick;
    }

    @Override
    public void showEmpty() {

    }

    /**
     * A null result is ignored, leaving the list empty; onNoData does nothing either.
     */
    @Override
    public void showCityList(CityListEntity cityListEntity) {
        if (null == cityListEntity) {
            return;
        }
        // Both fixed groups are added before setDatas. The "#" group is only added when a starting
        // city name exists, and it holds one entry with just that name.
        mIndexableLayout.addGroup(new CityGroup<>(cityAdapter, "热", "热门城市", cityListEntity.getHotCities()));
        if (!TextUtils.isEmpty(cityName)) {
            List<CityInfo> cities = new ArrayList<>();
            cities.add(new CityInfo(cityName));
            CityGroup<CityInfo> cityGroup = new CityGroup<>(cityAdapter, "#", "您当前可能在", cities);
            mIndexableLayout.addGroup(cityGroup);
        }
        cityAdapter.setDatas(cityListEntity.getCities());
    }

    @Instrumented
    public static class CityListAdapter extends IndexableBaseAdapter<CityInfo> {
        public LayoutInflater inflater;

        public CityListAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * The instanceof test is always true for a non-null LayoutInflater, so inflation always
         * goes through XMLParseInstrumentation.
         */
        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            // Inflation is routed through the APM agent's wrapper
            View view = !(inflater instanceof LayoutInflater)
                    ? inflater.inflate(R.layout.list_item_index_city_layout, parent, false)
                    : XMLParseInstrumentation.inflate(inflater, R.layout.list_item_index_city_layout, parent, false);
            return new CityHeaderHolder(view);
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
            View view = !(inflater instanceof LayoutInflater)
                    ? inflater.inflate(R.layout.list_item_city_layout, parent, false)
                    : XMLParseInstrumentation.inflate(inflater, R.layout.list_item_city_layout, parent, false);
            return new CityItemHolder(view);
        }

        /**
         * The holder is assumed to come from onCreateItemViewHolder; any other type makes the cast
         * throw.
         */
        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, CityInfo entity) {
            CityItemHolder viewHolder = (CityItemHolder) holder;
            viewHolder.nameText.setText(entity.getCityName());
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
            CityHeaderHolder viewHolder = (CityHeaderHolder) holder;
            viewHolder.titleText.setText(indexTitle);
        }

        public class CityHeaderHolder extends RecyclerView.ViewHolder {
            public TextView titleText;

            public CityHeaderHolder(View itemView) {
                super(itemView);
                titleText = itemView.findViewById(R.id.row_title);
            }
        }

        public class CityItemHolder extends RecyclerView.ViewHolder {
            public TextView nameText;

            public CityItemHolder(View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.row_name);
            }
        }
    }
}
