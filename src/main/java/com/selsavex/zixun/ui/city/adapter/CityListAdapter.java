package com.selsavex.zixun.ui.city.adapter;

import android.content.Intent;
import android.provider.Settings;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selsavex.view.dialog.AlertDialogBuilder;
import com.selsavex.zixun.GroupHeaderDecoration;
import com.selsavex.zixun.LocationHelper;
import com.selsavex.zixun.db.DbManager;
import com.selsavex.zixun.model.city.CityInfo;
import com.selsavex.zixun.model.city.LastUsedCityInfo;
import com.selsavex.zixun.ui.city.CityListActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.quavavo.o2o.R;
import com.quavavo.o2o.a.util.LocationUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Adapter for the city list whose first item is a header row with location, recent and hot cities;
 * it also supplies sticky group headers keyed by the group letter.
 */
@NBSInstrumented
public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.CityViewHolder> implements
        View.OnClickListener, GroupHeaderDecoration.HeaderAdapter {

    private CityClickListener cityClickListener;

    private ArrayList<CityInfo> cities = new ArrayList<>();
    private ArrayList<CityInfo> hotCities = new ArrayList<>();
    private ArrayList<LastUsedCityInfo> lastUsedCities = new ArrayList<>();

    /**
     * Three recent and six hot slots match the header layout; they are refilled each time the
     * header row is bound.
     */
    private TextView[] usedCityViews = new TextView[3];
    private TextView[] hotCityViews = new TextView[6];
    private TextView selectCityView;
    private View usedCityLayout;
    private CityListActivity activity;
    private LocationHelper.CityListener locationListener;
    private boolean locationResolved = false;
    private String locatedCityName;
    private CityInfo locatedCity;

    public CityListAdapter(CityListActivity activity) {
        this.activity = activity;
        // Stable ids come from getItemId, which hashes the CityInfo at each position.
        setHasStableIds(true);
    }

    // Sticky header callbacks
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeader((CityViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(CityViewHolder holder, int position) {
        bindCityItem(holder, position);
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCityViewHolder(parent, viewType);
    }

    public CityViewHolder createHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_city_view_header, parent, false);
        return new CityViewHolder(view);
    }

    public CityViewHolder createCityViewHolder(ViewGroup parent, int viewType) {
        // Every list row is inflated with its header part, which stays hidden unless the row is
        // the header item.
        View view = LayoutInflater.from(activity).inflate(
                R.layout.item_city_view, parent, false);
        return new CityViewHolder(view, true);
    }

    public void bindCityItem(final CityViewHolder holder, int position) {
        final CityInfo city = getCity(position);
        holder.city = city;

        // Header rows show the location, recent and hot city block and hide the plain title.
        if (cities.get(position).isHeader()) {
            holder.headerView.setVisibility(View.VISIBLE);
            holder.titleView.setVisibility(View.GONE);

            usedCityLayout = holder.headerView.findViewById(R.id.used_city_layout);
            // Recent slots are filled in reverse: slot 0 is the view named used_city_3. onClick
            // maps used_city_3 to the newest entry to match.
            usedCityViews[0] = (TextView) holder.headerView.findViewById(R.id.used_city_3);
            usedCityViews[1] = (TextView) holder.headerView.findViewById(R.id.used_city_2);
            usedCityViews[2] = (TextView) holder.headerView.findViewById(R.id.used_city_1);

            hotCityViews[0] = (TextView) holder.headerView.findViewById(R.id.tb_city_1);
            hotCityViews[1] = (TextView) holder.headerView.findViewById(R.id.tb_city_2);
            hotCityViews[2] = (TextView) holder.headerView.findViewById(R.id.tb_city_3);
            hotCityViews[3] = (TextView) holder.headerView.findViewById(R.id.tb_city_4);
            hotCityViews[4] = (TextView) holder.headerView.findViewById(R.id.tb_city_5);
            hotCityViews[5] = (TextView) holder.headerView.findViewById(R.id.tb_city_6);

            selectCityView = (TextView) holder.headerView.findViewById(R.id.select_city);
            selectCityView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_location_red, 0, 0, 0);

            holder.headerView.findViewById(R.id.tvQuanGuo).setOnClickListener(this);
            selectCityView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // A resolved location selects that city; otherwise the tap opens system
                    // location settings.
                    if (locationResolved && locatedCity != null) {
                        if (cityClickListener != null && locatedCity != null) {
                            cityClickListener.onCityClick(locatedCity);
                        }
                    } else {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        activity.startActivityForResult(intent, 0);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            bindHotCities();
            bindLastUsedCities();
            bindLocation();
        } else {
            holder.headerView.setVisibility(View.GONE);
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(getCity(position).getCityName());
        }
    }

    /**
     * The sticky header id is the first character of the group name, so all cities sharing a
     * letter share one header. Negative positions return 0.
     */
    @Override
    public long getHeaderId(int position) {
        if (position < 0) {
            return 0;
        }
        CityInfo info = getCity(position);
        return info.getGroupName().charAt(0);
    }

    public void bindHeader(CityViewHolder holder, int position) {
        if (cities.get(position).isHeader()) {
            // Height 0 keeps the header row from showing a sticky title.
            holder.titleView.setHeight(0);
            holder.titleView.setVisibility(View.GONE);
        } else {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(String.valueOf(getCity(position).getGroupName()));
        }
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    @Override
    public long getItemId(int position) {
        return getCity(position).hashCode();
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        CityInfo city;
        switch (view.getId()) {
            // The nationwide choice is built here rather than taken from the list.
            case R.id.tvQuanGuo:
                city = new CityInfo();
                city.setCityName("全国");
                city.setPinyin("other");
                if (cityClickListener != null) {
                    cityClickListener.onCityClick(city);
                }
                break;
            case R.id.tb_city_1:
                // Each hot slot fires only if that many hot cities exist, so an empty slot does
                // nothing.
                if (hotCities.size() >= 1) {
                    if (cityClickListener != null) {
                        cityClickListener.onCityClick(hotCities.get(0));
                    }
                }
                break;

            case R.id.tb_city_2:
                if (hotCities.size() >= 2) {
                    if (cityClickListener != null) {
                        cityClickListener.onCityClick(hotCities.get(1));
                    }
                }
                break;

            case R.id.tb_city_3:
                if (hotCities.size() >= 3) {
                    if (cityClickListener != null) {
                        cityClickListener.onCityClick(hotCities.get(2));
                    }
                }
                break;

            case R.id.tb_city_4:
                if (hotCities.size() >= 4) {
                    if (cityClickListener != null) {
                        cityClickListener.onCityClick(hotCities.get(3));
                    }
                }
                break;

            case R.id.tb_city_5:
                if (hotCities.size() >= 5) {
                    if (cityClickListener != null) {
                        cityClickListener.onCityClick(hotCities.get(4));
                    }
                }
                break;
            case R.id.tb_city_6:
                if (hotCities.size() >= 6) {
                    if (cityClickListener != null) {
                        cityClickListener.onCityClick(hotCities.get(5));
                    }
                }
                break;

            case R.id.used_city_1:
                // used_city_1 holds the oldest of the three, index 2.
                if (lastUsedCities.size() >= 3) {
                    if (cityClickListener != null) {
                        cityClickListener.onCityClick(lastUsedCities.get(2).getCityInfo());
                    }
                }
                break;

            case R.id.used_city_2:
                if (lastUsedCities.size() >= 2) {
                    if (cityClickListener != null) {
                        cityClickListener.onCityClick(lastUsedCities.get(1).getCityInfo());
                    }
                }
                break;

            case R.id.used_city_3:
                if (lastUsedCities.size() >= 1) {
                    if (cityClickListener != null) {
                        cityClickListener.onCityClick(lastUsedCities.get(0).getCityInfo());
                    }
                }
                break;
        }

        NBSActionInstrumentation.onClickEventExit();
    }

    public String getGroupName2(int position) {
        if (position < 0) {
            return "";
        }
        return getCity(position).getGroupName();
    }

    public CityInfo getCity(int position) {
        // Only positions above size are clamped, to size itself; cities.get still throws for that
        // index or an empty list.
        return cities.get(position > cities.size() ? cities.size() : position);
    }

    public void addCities(Collection<? extends CityInfo> cities) {
        if (cities != null) {
            this.cities.addAll(cities);
            notifyDataSetChanged();
        }
    }

    public void setCities(Collection<? extends CityInfo> cities) {
        if (cities != null) {
            this.cities.clear();
            this.cities.addAll(cities);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        this.cities.clear();
        notifyDataSetChanged();
    }

    public List<CityInfo> getCities() {
        return cities;
    }

    public void setHotCities(List<CityInfo> city) {
        if (city != null) {
            // The list is replaced, not appended.
            if (!hotCities.isEmpty()) {
                hotCities.clear();
            }
            hotCities.addAll(city);
            notifyDataSetChanged();
        }
    }

    private void bindHotCities() {
        // At most six hot cities are shown; extras are ignored.
        for (int i = 0; i < hotCities.size() && i < 6; i++) {
            TextView t = hotCityViews[i];
            t.setText(hotCities.get(i).getCityName());
            t.setOnClickListener(this);
        }
    }

    private void bindLastUsedCities() {
        try {
            // Reads the three newest cities by timestamp, newest first.
            lastUsedCities = DbManager.getHelper().query(LastUsedCityInfo.class)
                    .orderBy("timestamp", "desc").limit(0, 3).toList();
            if (lastUsedCities != null) {
                if (lastUsedCities.size() >= 3) {
                    usedCityViews[0].setText(lastUsedCities.get(0).cityName);
                    usedCityViews[1].setText(lastUsedCities.get(1).cityName);
                    usedCityViews[2].setText(lastUsedCities.get(2).cityName);
                    usedCityViews[0].setOnClickListener(this);
                    usedCityViews[1].setOnClickListener(this);
                    usedCityViews[2].setOnClickListener(this);
                } else if (lastUsedCities.size() == 2) {
                    usedCityViews[0].setText(lastUsedCities.get(0).cityName);
                    usedCityViews[1].setText(lastUsedCities.get(1).cityName);
                    // Unused slots become INVISIBLE rather than GONE so the remaining ones keep
                    // their places.
                    usedCityViews[2].setVisibility(View.INVISIBLE);
                    usedCityViews[0].setOnClickListener(this);
                    usedCityViews[1].setOnClickListener(this);
                } else if (lastUsedCities.size() == 1) {
                    usedCityViews[0].setText(lastUsedCities.get(0).cityName);
                    usedCityViews[1].setVisibility(View.INVISIBLE);
                    usedCityViews[2].setVisibility(View.INVISIBLE);
                    usedCityViews[0].setOnClickListener(this);
                } else {
                    usedCityLayout.setVisibility(View.GONE);
                }
            } else {
                usedCityLayout.setVisibility(View.GONE);
            }
        } catch (Throwable e) {
            usedCityLayout.setVisibility(View.GONE);
        }
    }

    private void bindLocation() {
        // Once resolved, later binds only redraw from the cached result and do not query again.
        if (locationResolved) {
            if (!TextUtils.isEmpty(locatedCityName) && locatedCity != null) {
                selectCityView.setText(Html.fromHtml("定位城市: <font color=red>" + locatedCityName + "</font>"));
                selectCityView.setEnabled(true);
            } else {
                selectCityView.setEnabled(false);
            }
        } else {
            // A lookup starts only when nothing is known yet; rebinding while waiting starts
            // another lookup.
            if (TextUtils.isEmpty(locatedCityName) && locatedCity == null) {
                locationListener = new LocationHelper.CityListener() {
                    @Override
                    public void onCityResolved(CityInfo city) {
                        // Results are ignored after the activity finishes or once a location has
                        // been resolved.
                        if (null != activity && !activity.isFinishing() && !locationResolved) {
                            if (city == null) {
                                // The prompt is shown only when location services are off; a
                                // failure with them on just disables the entry.
                                if (!LocationUtils.isLocationEnabled(activity)) {
                                    showLocationError("没有检测到您所在地区，请"
                                            + "前往" + "全国" + "站");
                                }
                                selectCityView.setEnabled(false);
                            }
                            // A failed lookup stores the nationwide name but leaves
                            // locationResolved false, so a later bind does not start a new lookup.
                            locatedCityName = city == null ? "全国" : city.getCityName();
                            if (city != null) {
                                locatedCity = city;
                                selectCityView.setText(Html.fromHtml("定位城市: <font color=red>" + locatedCityName + "</font>"));
                                selectCityView.setEnabled(true);
                                locationResolved = true;
                            }
                            locationListener = null;
                        }
                    }
                };
                LocationHelper.getInstance().locateCity(locationListener);
            }
        }
    }

    private void showLocationError(String message) {
        // Showing a dialog on a finishing activity is skipped.
        if (!activity.isFinishing()) {
            new AlertDialogBuilder(activity)
                    .builder()
                    .setMessage(message)
                    .setPositiveButton("去" + "全国" + "站", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NBSActionInstrumentation.onClickEventEnter(view, this);
                            CityInfo city = new CityInfo();
                            city.setCityName("全国");
                            city.setPinyin("other");
                            if (cityClickListener != null) {
                                cityClickListener.onCityClick(city);
                            }
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    })
                    .setNegativeButton("切换城市", null)
                    .show();
        }
    }

    @NBSInstrumented
    class CityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titleView;
        public View headerView;
        public CityInfo city;

        public CityViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.item_title);
            titleView.setOnClickListener(this);
        }

        /**
         * The header part is looked up only when requested; the one-argument form leaves
         * headerView null.
         */
        public CityViewHolder(View itemView, boolean header) {
            this(itemView);
            if (header)
                headerView = itemView.findViewById(R.id.item_header);
        }

        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            if (CityListAdapter.this.cityClickListener != null) {
                // The click reports whatever city the last bind stored in this holder.
                CityListAdapter.this.cityClickListener.onCityClick(this.city);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    /** Drops the screen: a location answer that comes later is ignored. */
    public void release() {
        locationListener = null;
        activity = null;
    }

    public void setCityClickListener(CityClickListener cityClickListener) {
        this.cityClickListener = cityClickListener;
    }

    public interface CityClickListener {
        void onCityClick(CityInfo city);
    }

}
