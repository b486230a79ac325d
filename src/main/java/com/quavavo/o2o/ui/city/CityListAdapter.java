package com.quavavo.o2o.ui.city;

import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selsavex.blossom.ios_dialog.AlertDialog;
import com.quavavo.o2o.MainActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.model.CityInfo;
import com.quavavo.o2o.model.LastUsedCity;
import com.quavavo.o2o.model.location.LocationService;
import com.quavavo.o2o.util.db.QuavavoDBHelper;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Adapter for the city list; every row can carry a header block (location, recent and hot cities)
 * and is grouped under a sticky letter header taken from the group name's first character.
 */
public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.ViewHolder>
        implements View.OnClickListener, StickyRecyclerHeadersAdapter<CityListAdapter.ViewHolder> {

    public static interface OnItemClickListener {
        public void onItemClick(CityInfo item);
    }

    /**
     * Used both for list rows (with itemHeader) and for sticky headers, where itemHeader stays
     * null and only itemText is used.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView itemText;
        public View itemHeader;

        public CityInfo mCityInfo;

        public ViewHolder(View itemView) {
            super(itemView);

            itemText = (TextView) itemView.findViewById(R.id.item_title);
            itemText.setOnClickListener(this);
        }

        public ViewHolder(View itemView, boolean findHeader) {
            this(itemView);

            if (findHeader) {
                itemHeader = itemView.findViewById(R.id.item_header);
            }
        }

        @Override
        public void onClick(View v) {
            // mCityInfo is set in onBindViewHolder, so a click reports whichever city was last
            // bound to this holder.
            if (null != mOnItemClickListener) {
                mOnItemClickListener.onItemClick(mCityInfo);
            }
        }
    }

    private OnItemClickListener mOnItemClickListener;
    private ArrayList<CityInfo> items = new ArrayList<>();
    private ArrayList<CityInfo> hotList = new ArrayList<>();
    private ArrayList<LastUsedCity> historyList = new ArrayList<>();
    private CityListActivity mContext;

    public CityListAdapter(CityListActivity ctx) {
        mContext = ctx;

        // Stable ids come from getItemId, which uses the item's hashCode; two equal-hash items
        // would share an id.
        setHasStableIds(true);
    }

    @Override
    public CityListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_view, parent, false);
        CityListAdapter.ViewHolder vh = new CityListAdapter.ViewHolder(view, true);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mCityInfo = getItem(position);

        // Header rows reuse the same layout but swap visibility, so a recycled holder must be
        // reset in both branches.
        if(items.get(position).isHeader) {
            holder.itemHeader.setVisibility(View.VISIBLE);
            holder.itemText.setVisibility(View.GONE);

            // These fields are overwritten on every header bind, so the adapter only ever drives
            // the most recently bound header views.
            usedCityLayout = holder.itemHeader.findViewById(R.id.used_city_layout);
            lastCityViews[0] = (TextView) holder.itemHeader.findViewById(R.id.used_city_3);
            lastCityViews[1] = (TextView) holder.itemHeader.findViewById(R.id.used_city_2);
            lastCityViews[2] = (TextView) holder.itemHeader.findViewById(R.id.used_city_1);

            hotCityViews[0] = (TextView) holder.itemHeader.findViewById(R.id.tb_city_1);
            hotCityViews[1] = (TextView) holder.itemHeader.findViewById(R.id.tb_city_2);
            hotCityViews[2] = (TextView) holder.itemHeader.findViewById(R.id.tb_city_3);
            hotCityViews[3] = (TextView) holder.itemHeader.findViewById(R.id.tb_city_4);
            hotCityViews[4] = (TextView) holder.itemHeader.findViewById(R.id.tb_city_5);
            hotCityViews[5] = (TextView) holder.itemHeader.findViewById(R.id.tb_city_6);
            for(TextView tv : hotCityViews) {
                tv.setOnClickListener(this);
            }

            select_city = (TextView) holder.itemHeader.findViewById(R.id.select_city);
            holder.itemHeader.findViewById(R.id.tvQuanGuo).setOnClickListener(this);

            select_city.setOnClickListener(new View.OnClickListener()   {
                @Override
                public void onClick(View v) {
                    // Without a located city, tapping opens the system location settings instead
                    // of selecting anything.
                    if(isLocationSuccess && gpsResult != null) {
                        if(mOnItemClickListener != null && gpsResult != null) {
                            mOnItemClickListener.onItemClick(gpsResult);
                        }
                    } else {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        mContext.startActivityForResult(intent, 0);
                    }
                }
            });

            // Order matters: the view arrays and select_city must be filled before these calls
            // read them.
            initHotCityView();
            initLastCityList();
            setLocation();
        }else{
            holder.itemHeader.setVisibility(View.GONE);
            holder.itemText.setVisibility(View.VISIBLE);
            holder.itemText.setText(getItem(position).getAreaname());
        }
    }

    @Override
    public long getHeaderId(int position) {
        // The first character's code is the header id, e.g. group "B" gives 66, so rows sharing a
        // letter share one sticky header; a negative position maps to 0.
        return position < 0 ? 0 : getItem(position).getGroupName().charAt(0);
    }

    @Override
    public CityListAdapter.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_view_header, parent, false);
        CityListAdapter.ViewHolder vh = new CityListAdapter.ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindHeaderViewHolder(CityListAdapter.ViewHolder holder, int position) {
        if(items.get(position).isHeader) {
            // Header rows get a zero-height, hidden sticky header so no letter shows above the
            // location block.
            holder.itemText.setHeight(0);
            holder.itemText.setVisibility(View.GONE);
        }else {
            holder.itemText.setVisibility(View.VISIBLE);
            holder.itemText.setText(String.valueOf(getItem(position).getGroupName()));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).hashCode();
    }

    @Override
    public void onClick(View v) {
        // Recent-city views are in reverse order: used_city_3 is historyList index 0, the newest
        // entry; each case checks the list size so an empty slot ignores the click.
        switch(v.getId()) {
            case(R.id.used_city_3): {
                if(historyList.size() >= 1 && mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(historyList.get(0).getCityInfo());
                }
                break;
            }
            case(R.id.used_city_2): {
                if(historyList.size() >= 2 && mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(historyList.get(1).getCityInfo());
                }
                break;
            }
            case(R.id.used_city_1): {
                if(historyList.size() >= 3 && mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(historyList.get(2).getCityInfo());
                }
                break;
            }
            case(R.id.tb_city_1): {
                if(hotList.size() >= 1 && mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(hotList.get(0));
                }
                break;
            }
            case(R.id.tb_city_2): {
                if(hotList.size() >= 2 && mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(hotList.get(1));
                }
                break;
            }
            case(R.id.tb_city_3): {
                if(hotList.size() >= 3 && mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(hotList.get(2));
                }
                break;
            }
            case(R.id.tb_city_4): {
                if(hotList.size() >= 4 && mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(hotList.get(3));
                }
                break;
            }
            case(R.id.tb_city_5): {
                if(hotList.size() >= 5 && mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(hotList.get(4));
                }
                break;
            }
            case(R.id.tb_city_6): {
                if(hotList.size() >= 6 && mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(hotList.get(5));
                }
                break;
            }
            case R.id.tvQuanGuo: {
                // A synthetic nationwide city tagged "other" is sent instead of a list item.
                CityInfo other = new CityInfo();
                other.setAreaname("全国");
                other.setTag("other");

                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onItemClick(other);
                }
                break;
            }
            default:
                break;
        }
    }

    public String getGroupName(int position) {
        return position < 0 ? "" : getItem(position).getGroupName();
    }

    public CityInfo getItem(int position) {
        // An index above size is clamped to size, which still lies past the end; only position ==
        // size + 1 and beyond are clamped.
        return items.get(position > items.size() ? items.size() : position);
    }

    public void addAll(Collection<? extends CityInfo> list) {
        if (null != list) {
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setData(Collection<? extends CityInfo> list) {
        if (null != list) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public List<CityInfo> getCityList() {
        return items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Replaces the hot cities and rebinds so the header picks them up; a null list is ignored.
     */
    public void setHotCityList(List<CityInfo> list) {
        if(null != list){
            if(!hotList.isEmpty()) {
                hotList.clear();
            }

            hotList.addAll(list);
            notifyDataSetChanged();
        }
    }

    private void initHotCityView() {
        // At most six hot cities are shown, matching the six header views.
        for(int i=0; i < hotList.size() && i < 6; i++) {
            TextView tv = hotCityViews[i];
            tv.setText(hotList.get(i).getAreaname());
            tv.setOnClickListener(this);
        }
    }

    private void initLastCityList() {
        try {
            // Loads up to three most recent cities, newest first; any failure hides the
            // recent-city row.
            historyList = QuavavoDBHelper.getInstance().query(LastUsedCity.class).orderBy("timestamp", "desc").limit(0, 3).toList();
            if(null != historyList) {
                if (historyList.size() >= 3) {
                    lastCityViews[0].setText(historyList.get(0).cityName);
                    lastCityViews[1].setText(historyList.get(1).cityName);
                    lastCityViews[2].setText(historyList.get(2).cityName);

                    lastCityViews[0].setOnClickListener(this);
                    lastCityViews[1].setOnClickListener(this);
                    lastCityViews[2].setOnClickListener(this);
                } else if(historyList.size() == 2){
                    lastCityViews[0].setText(historyList.get(0).cityName);
                    lastCityViews[1].setText(historyList.get(1).cityName);
                    // Unused slots are made INVISIBLE rather than GONE so the remaining entries
                    // keep their positions.
                    lastCityViews[2].setVisibility(View.INVISIBLE);

                    lastCityViews[0].setOnClickListener(this);
                    lastCityViews[1].setOnClickListener(this);
                } else if(historyList.size() == 1){
                    lastCityViews[0].setText(historyList.get(0).cityName);
                    lastCityViews[1].setVisibility(View.INVISIBLE);
                    lastCityViews[2].setVisibility(View.INVISIBLE);

                    lastCityViews[0].setOnClickListener(this);
                } else {
                    usedCityLayout.setVisibility(View.GONE);
                }
            } else {
                usedCityLayout.setVisibility(View.GONE);
            }
        }catch (Throwable t) {
            usedCityLayout.setVisibility(View.GONE);
        }
    }

    private TextView[] lastCityViews = new TextView[3];
    private TextView[] hotCityViews = new TextView[6];

    private TextView select_city;
    private String city;
    private boolean isLocationSuccess = false;
    private CityInfo gpsResult;
    private View usedCityLayout;
    /**
     * 识别城市
     */
    public void setLocation() {
        // After one successful fix, rebinding only redraws the stored result instead of starting
        // another location request.
        if (isLocationSuccess) {
            if (!TextUtils.isEmpty(city) && gpsResult != null) {
                select_city.setText(Html.fromHtml("定位城市: <font color=red>" + city + "</font>"));
                select_city.setEnabled(true);
            }else {
                select_city.setEnabled(false);
            }
            return;
        }
        LocationService location = new LocationService(mContext);
        location.setLocationListener(new LocationService.LocationListener() {
            @Override
            public void onLocation(final CityInfo result) {
                if (mContext == null || mContext.isFinishing())
                    return;
                // The listener may fire more than once; only the first successful result is acted
                // on.
                if (isLocationSuccess)
                    return;
                if (result == null) {
                    if(!MainActivity.isNotNet) {
                        showDialog("没有检测到您所在地区，请前往全国站");
                    }
                    select_city.setEnabled(false);
                }
                // A failed fix records "全国" as the city name but leaves gpsResult null, so the
                // select button stays disabled.
                city = result == null ? "全国" : result.getAreaname();
                if (result != null) {
                    gpsResult = result;
                    select_city.setText(Html.fromHtml("定位城市: <font color=red>" + city + "</font>"));
                    select_city.setEnabled(true);
                    // The switch prompt appears only when the located city's tag differs from the
                    // stored city tag.
                    if (!DataManager.getInstance().readCityTag().equals(result.tag)) {
                        String cityName = DataManager.getInstance().readTempData("CITYNAME");

                        Log.d("AA", "" + Thread.currentThread().getName());
                        // Re-checked because the activity may be finishing by the time the
                        // callback arrives.
                        if (!mContext.isFinishing() && !isLocationSuccess) {
                            new AlertDialog(mContext).builder()
                                    .setMsg("您当前选择的城市为" + ("".equals(cityName) ? "全国" : cityName) + "\n是否切换至" + city + "?")
                                    .setPositiveButton(R.string.confirm, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (null != mOnItemClickListener) {
                                                mOnItemClickListener.onItemClick(result);
                                            }
                                        }
                                    })
                                    .setNegativeButton(R.string.cancel, null)
                                    .show();
                        }
                    }
                    // Set last so the dialog above is shown before later callbacks are suppressed.
                    isLocationSuccess = true;
                }
            }
        });
        location.doLocation();
    }

    /**
     * Offers jumping to the nationwide site; skipped when the activity is finishing.
     */
    private void showDialog(String title) {
        if (mContext.isFinishing())
            return;
        new AlertDialog(mContext).builder()
                .setMsg(title)
                .setPositiveButton("去全国站", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CityInfo other = new CityInfo();
                        other.setAreaname("全国");
                        other.setTag("other");

                        if (null != mOnItemClickListener) {
                            mOnItemClickListener.onItemClick(other);
                        }
                    }
                })
                .setPositiveButton("切换城市", null)
                .show();

    }
}
