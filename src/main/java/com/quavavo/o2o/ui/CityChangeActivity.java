package com.quavavo.o2o.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selsavex.blossom.ios_dialog.AlertDialog;
import com.selsavex.network.microvolley.Response;
import com.selsavex.network.microvolley.StringRequest;
import com.selsavex.network.microvolley.VolleyError;
import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.MainActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.adapter.CityAdapter;
import com.selsavex.android.track.Tracker;
import com.quavavo.o2o.common.Toaster;
import com.quavavo.o2o.common.log.Logger;
import com.quavavo.o2o.common.util.NetUtil;
import com.quavavo.o2o.model.CityInfo;
import com.quavavo.o2o.model.location.LocationService;
import com.quavavo.o2o.model.main.Areas;
import com.quavavo.o2o.model.tuangou.SortModelBean;
import com.quavavo.o2o.pinyin.PinyinHelper;
import com.quavavo.o2o.util.LoadingDialog;
import com.quavavo.o2o.util.db.QuavavoDBHelper;
import com.quavavo.o2o.widget.sortlistview.CharacterParser;
import com.quavavo.o2o.widget.sortlistview.PinyinComparator;
import com.quavavo.o2o.widget.sortlistview.SideBar;

import info.zenrovik.orm.SimpleOrmSQLiteHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityChangeActivity extends HeadActivity implements View.OnClickListener {

    List<SortModelBean> cityItems = new ArrayList<>();
    static boolean cityDataLoaded = false;
    private Activity activity;
    private List<SortModelBean> hotCities = new ArrayList<>();
    PinyinComparator pinyinComparator;
    private View headView, gpsHeadView;
    ListView countryList;
    private ImageView gpsStartImage;
    ImageView locationStateImage;
    TextView selectCityView;
    private TextView gpsTagView;
    private View noNetOrDataView;
    private SortModelBean lastUsedCity;
    private SortModelBean lastUsedCity2;
    private SortModelBean lastUsedCity3;
    private LoadingDialog loadingDialog;
    TextView[] usedCityViews = new TextView[3];
    private TextView[] hotCityViews = new TextView[6];
    CityAdapter adapter;
    List<SortModelBean> sortedCities;
    private TextView allCountryView;
    private SideBar sideBar;
    private TextView letterDialogText;
    private SimpleOrmSQLiteHelper dbHelper;
    boolean locationDone = false;
    SortModelBean locatedCity;
    String locatedCityName;
    private View usedCityLayout;
    AdapterView.OnItemClickListener onCityItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The adapter comes from getAdapter(), not the CityAdapter field, because with header
            // views ListView wraps it and the position counts the two headers; asking the wrapper
            // maps the position past them.
            SortModelBean item = (SortModelBean) countryList.getAdapter().getItem(position);
            selectCity(item);
        }
    };

    static void selectCityFor(CityChangeActivity activity, SortModelBean bean) {
        activity.selectCity(bean);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_change_list);
        activity = this;
        dbHelper = QuavavoDBHelper.getInstance();
        initBar();
        noNetOrDataView = findViewById(R.id.fl_not_net_or_data);
        noNetOrDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCities();
            }
        });

        titleBar.setText(R.string.city_list);
        titleBack.setOnClickListener(this);

        countryList = (ListView) findViewById(R.id.countryList);
        countryList.setOnItemClickListener(onCityItemClickListener);

        headView = View.inflate(this, R.layout.city_change_list_head, null);
        gpsHeadView = View.inflate(this, R.layout.city_change_list_head_gps, null);
        // 56.6dp turned into pixels, rounded half up; at density 2.0 that is 113 px.
        int height = (int) (56.6f * getResources().getDisplayMetrics().density + 0.5f);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height);
        gpsHeadView.setLayoutParams(params);
        selectCityView = (TextView) gpsHeadView.findViewById(R.id.select_city);
        gpsStartImage = (ImageView) gpsHeadView.findViewById(R.id.img_GPS_start);
        locationStateImage = (ImageView) gpsHeadView.findViewById(R.id.location_state);
        gpsTagView = (TextView) gpsHeadView.findViewById(R.id.tv_GPS_tag);
        hotCityViews[0] = (TextView) headView.findViewById(R.id.tb_city_1);
        hotCityViews[1] = (TextView) headView.findViewById(R.id.tb_city_2);
        hotCityViews[2] = (TextView) headView.findViewById(R.id.tb_city_3);
        hotCityViews[3] = (TextView) headView.findViewById(R.id.tb_city_4);
        hotCityViews[4] = (TextView) headView.findViewById(R.id.tb_city_5);
        hotCityViews[5] = (TextView) headView.findViewById(R.id.tb_city_6);
        allCountryView = (TextView) headView.findViewById(R.id.tvQuanGuo);
        allCountryView.setOnClickListener(this);
        for (TextView oneHotCityView : hotCityViews) {
            oneHotCityView.setOnClickListener(this);
        }

        usedCityLayout = headView.findViewById(R.id.used_city_layout);
        usedCityViews[0] = (TextView) headView.findViewById(R.id.used_city_1);
        usedCityViews[1] = (TextView) headView.findViewById(R.id.used_city_2);
        usedCityViews[2] = (TextView) headView.findViewById(R.id.used_city_3);
        for (TextView usedCityView : usedCityViews) {
            usedCityView.setOnClickListener(this);
        }


        String usedCities = dataManager.readTempData("last_used_city");

        String usedCities2 = dataManager.readTempData("last_used_city_2");
        String usedCities3 = dataManager.readTempData("last_used_city_3");

        if (!TextUtils.isEmpty(usedCities)) {
            lastUsedCity = JSON.parseObject(usedCities, SortModelBean.class);
            usedCityViews[2].setText(lastUsedCity == null ? "" : "" + lastUsedCity.getAreaname());
            usedCityViews[2].setVisibility(View.VISIBLE);
        } else {
            usedCityViews[2].setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(usedCities2)) {
            lastUsedCity2 = JSON.parseObject(usedCities2, SortModelBean.class);
            usedCityViews[1].setText(lastUsedCity2 == null ? "" : "" + lastUsedCity2.getAreaname());
            usedCityViews[1].setVisibility(View.VISIBLE);

        } else {
            usedCityViews[1].setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(usedCities3)) {
            lastUsedCity3 = JSON.parseObject(usedCities3, SortModelBean.class);
            usedCityViews[0].setText(lastUsedCity3 == null ? "" : "" + lastUsedCity3.getAreaname());
            usedCityViews[0].setVisibility(View.VISIBLE);

        } else {
            usedCityViews[0].setVisibility(View.INVISIBLE);
        }

        // The recent cities row is hidden only when all three slots are empty; single empty slots
        // stay INVISIBLE so the others keep their places.
        if (TextUtils.isEmpty(usedCities) && TextUtils.isEmpty(usedCities2) && TextUtils.isEmpty(usedCities3)) {
            usedCityLayout.setVisibility(View.GONE);
        } else {
            usedCityLayout.setVisibility(View.VISIBLE);
        }


        ((ViewGroup) headView).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        ((ViewGroup) gpsHeadView).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        countryList.addHeaderView(gpsHeadView, null, false);
        countryList.addHeaderView(headView, null, false);
        pinyinComparator = new PinyinComparator();
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        letterDialogText = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(letterDialogText);
        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new CityChangeActivityClosure6(this));
        gpsTagView.setVisibility(View.GONE);
        selectCityView.setOnClickListener(new CityChangeActivityClosure7(this));

        loadCities();
        LocationService service = new LocationService(this);
        // Runs once per location attempt; a null city means none was found, and the current city
        // text then stays unclickable.
        service.setLocationListener(new LocationService.LocationListener() {
            @Override
            public void onLocation(CityInfo cityInfo) {
                SortModelBean city = null;
                if (cityInfo != null) {
                    city = new SortModelBean();
                    city.setAreaname(cityInfo.getAreaname());
                    city.setTag(cityInfo.getTag());
                }
                locatedCity = city;
                if (city == null) {
                    // The prompt to go nationwide is skipped when the main screen has already
                    // shown its own location prompt.
                    if (!MainActivity.locationPromptShown) {
                        if (!getActivity().isFinishing()) {
                            new AlertDialog(getActivity()).builder()
                                    .setMsg("没有检测到您所在地区，请前往全国站")
                                    .addButton("去全国站", new CityChangeActivityClosure5(CityChangeActivity.this))
                                    .addButton("切换城市", null).show();
                        }
                    }
                    selectCityView.setEnabled(false);
                }
                locatedCityName = city == null ? "全国" : city.areaname;
                if (city != null) {
                    locationStateImage.setImageResource(R.drawable.location_red);
                    selectCityView.setText("当前定位城市:" + locatedCityName);
                    selectCityView.setEnabled(true);

                    int areaCode = findAreaCode(city.getAreaname());
                    // A switch is offered only when the located city maps to a real area code and
                    // differs from the saved one; an empty saved name shows as 全国 in the prompt.
                    if (areaCode > 0 && !String.valueOf(areaCode).equals(dataManager.readTempData("CITYCODE"))) {
                        String currentCity = dataManager.readTempData("CITYNAME");
                        Logger.debug("AA", "" + Thread.currentThread().getName());
                        if (!getActivity().isFinishing()) {
                            new AlertDialog(getActivity()).builder()
                                    .setMsg("您当前选择的城市为" + (("".equals(currentCity)) ? "全国" : currentCity) + "\n是否切换至" + locatedCityName + "?")
                                    .setPositiveButton(R.string.confirm, new CityChangeActivityClosure4(CityChangeActivity.this, city))
                                    .setNegativeButton(R.string.cancel, null).show();
                        }
                    }
                }
                locationDone = true;
            }
        });
        service.doLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    final void loadCities() {
        noNetOrDataView.setVisibility(View.GONE);
        // Hot cities come from the saved HOT_CITY JSON; this is null when nothing was saved yet,
        // and fillHotCityViews then leaves the six views untouched.
        hotCities = loadHotCities();
        fillHotCityViews(hotCities);

        Calendar instance = Calendar.getInstance();
        String tempCityTime = dataManager.readTempData("cityImesTamp");
        if (tempCityTime.equals("")) {
            // Placeholder so Long.parseLong does not throw on an empty stored value.
            tempCityTime = "00000000000";
        }
        // The database copy is used only when the city list was already loaded once in this
        // process (cityDataLoaded is static) and the clock differs from the saved stamp; on a cold
        // start the list is always fetched again. With an empty stamp the placeholder parses to
        // zero, so the stamp check passes.
        if (instance.getTimeInMillis() != Long.parseLong(tempCityTime) && cityDataLoaded) {
            // An empty table falls back to a fetch rather than showing an empty list.
            ArrayList list = dbHelper.query(SortModelBean.class).toList();
            if (list.size() == 0) {
                fetchCityList();
            } else {
                compositeCities(list, new CityLoadCallback() {
                    @Override
                    public void onCitiesLoaded(List<SortModelBean> cities) {
                        sortedCities = cities;
                        // 根据a-z进行排序源数据
                        Collections.sort(sortedCities, pinyinComparator);
                        // cityItems is only appended to, never cleared, so each successful load
                        // adds the sorted cities again to the list the adapter shows.
                        cityItems.addAll(sortedCities);
                        adapter = new CityAdapter(cityItems, CityChangeActivity.this);
                        countryList.setAdapter(adapter);
                    }
                });
            }
        } else {
            fetchCityList();
        }
    }

    private List<SortModelBean> loadHotCities() {
        String saveJson = dataManager.readTempData("HOT_CITY");
        return TextUtils.isEmpty(saveJson) ? null : JSON.parseArray(saveJson, SortModelBean.class);
    }

    private void fetchCityList() {
        // Offline: the last fetched response saved under cityList is parsed instead, and the retry
        // view shows only when no such copy exists.
        if (!NetUtil.checkNet(this)) {
            String lastCachedCityJson = dataManager.readTempData("cityList");
            if (!TextUtils.isEmpty(lastCachedCityJson)) {
                parseCityJson(lastCachedCityJson);
            } else {
                Toaster.show("亲~~没找到您的网络啦");
                noNetOrDataView.setVisibility(View.VISIBLE);
            }
        } else {
            activity.getString(R.string.waiting);
            loadingDialog = new LoadingDialog(activity, activity.getString(R.string.waiting));
            loadingDialog.setCanceledOnTouchOutside(false);
            // Any key on the loading dialog, including back, dismisses it; returning false lets
            // the key go on to the default handling.
            loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    dismissLoading();
                    return false;
                }
            });
            loadingDialog.show();

            Response.Listener responseListener = new Response.Listener() {
                @Override
                public void onResponse(Object o) {
                    String jsonResponse = (String) o;
                    // Only a non-empty response overwrites the cached copy; an empty one is still
                    // passed on to parsing, where the JSONException path closes the loading
                    // dialog.
                    if (!TextUtils.isEmpty(jsonResponse)) {
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("cityList", jsonResponse);
                        dataManager.saveTempData(map);
                    }
                    parseCityJson(jsonResponse);
                }
            };
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Logger.error("CCA", error.getMessage(), error);
                    error.printStackTrace();
                    // A network error falls back to the cached response the same way as the
                    // offline case; the loading dialog is then closed by the parse callback.
                    String lastCachedCityJson = dataManager.readTempData("cityList");
                    if (!TextUtils.isEmpty(lastCachedCityJson)) {
                        parseCityJson(lastCachedCityJson);
                    } else {
                        dismissLoading();
                        Toaster.show("亲~~网络出现了一点点小问题拉！");
                        noNetOrDataView.setVisibility(View.VISIBLE);
                    }
                }
            };
            String dbUrl = "http://h5.m.homeshop.example/city/get_all_city";
            StringRequest request = new StringRequest(dbUrl, responseListener, errorListener);
            addRequest(request);
        }
    }

    /**
     * Expects an object with a hot array and a list array, each holding area_name and areaflag
     * strings; a missing key or malformed text ends in the catch, which only closes the loading
     * dialog.
     */
    public final void parseCityJson(String jsonResponse) {
        JSONObject object = null;
        try {
            object = new JSONObject(jsonResponse);
            JSONArray array = object.getJSONArray("hot");
            JSONArray secondArray = object.getJSONArray("list");
            List<SortModelBean> sortModels = parseCities(array);
            List<SortModelBean> sortModels1 = parseCities(secondArray);

            // The stored city table is replaced as a whole by the list array, so it always matches
            // the latest parsed response.
            dbHelper.clear(SortModelBean.class);
            dbHelper.insertAll(sortModels1.toArray(new SortModelBean[sortModels1.size()]));
            compositeCities(sortModels1, new CityLoadCallback() {
                @Override
                public void onCitiesLoaded(List<SortModelBean> cities) {
                    dismissLoading();
                    sortedCities = cities;
                    // 根据a-z进行排序源数据
                    Collections.sort(sortedCities, pinyinComparator);
                    cityItems.addAll(sortedCities);
                    Logger.debug("CITY", JSON.toJSONString(sortedCities).toString());
                    adapter = new CityAdapter(cityItems, CityChangeActivity.this);
                    countryList.setAdapter(adapter);

                    HashMap<String, String> map = new HashMap<String, String>();
                    Calendar c = Calendar.getInstance();
                    // The saved stamp is now plus one day; loadCities only compares it for
                    // inequality with the current time.
                    c.add(Calendar.DAY_OF_MONTH, 1);
                    map.put("cityImesTamp", "" + c.getTimeInMillis());
                    dataManager.saveTempData(map);
                    // Set only after a full parse, so later openings in this process can read the
                    // cities from the database.
                    cityDataLoaded = true;
                }
            });
            if (hotCities == null) {
                hotCities = new ArrayList<>();
            } else {
                hotCities.clear();
            }
            hotCities.addAll(sortModels);

            // hotCityViews always has six entries, so this branch always saves the new hot cities
            // under HOT_CITY.
            if (hotCityViews.length < 6) {
                hotCities = loadHotCities();
            } else {
                String hotCityJson = JSON.toJSONString(hotCities);
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("HOT_CITY", hotCityJson);
                dataManager.saveTempData(map);
            }
            fillHotCityViews(hotCities);
        } catch (JSONException e1) {
            e1.printStackTrace();
            dismissLoading();
        }
    }

    final void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Names and tags are trimmed; getString throws JSONException when a key is missing, which
     * aborts the whole parse.
     */
    private static List<SortModelBean> parseCities(JSONArray jsonCities) throws JSONException {
        List<SortModelBean> cities = new ArrayList<>();
        for (int i = 0; i < jsonCities.length(); i++) {
            JSONObject obj = (JSONObject) jsonCities.get(i);
            SortModelBean bean = new SortModelBean();
            String name = obj.getString("area_name").trim();
            String tag = obj.getString("areaflag").trim();
            bean.setAreaname(name);
            bean.setTag(tag);
            cities.add(bean);
        }
        return cities;
    }

    /**
     * Sort letters are computed off the main thread, since the pinyin lookup can be slow; the
     * callback is posted back to the main looper because it touches views. With a null callback
     * nothing is done.
     */
    private void compositeCities(final List<SortModelBean> cities, final CityLoadCallback callback) {
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    final List<SortModelBean> lst = assignSortLetters(cities);
                    Handler uiHandler = new Handler(Looper.getMainLooper());
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onCitiesLoaded(lst);
                        }
                    });
                }
            }
        }, "thread-city-compositor");
        worker.start();
    }

    /**
     * Saves the chosen city as current, returns it through the result intent and closes the page.
     * The recent list keeps three entries, newest in last_used_city, then _2, then _3.
     */
    private void selectCity(SortModelBean item) {
        String city_name = item.getAreaname();
        String city_tag = item.getTag();
        int city_code = findAreaCode(city_name);
        Intent intent = new Intent();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("CITYNAME", city_name);
        map.put("TAG", city_tag);
        map.put("CITYCODE", String.valueOf(city_code));
        String nameCity3 = dataManager.readTempData("last_used_city_3");
        String nameCity2 = dataManager.readTempData("last_used_city_2");
        String nameCity1 = dataManager.readTempData("last_used_city");
        SortModelBean pcity1 = "".equals(nameCity1) ? null : JSON.parseObject(nameCity1, SortModelBean.class);
        SortModelBean pcity2 = "".equals(nameCity2) ? null : JSON.parseObject(nameCity2, SortModelBean.class);
        SortModelBean pcity3 = "".equals(nameCity3) ? null : JSON.parseObject(nameCity3, SortModelBean.class);
        // Placeholders for missing slots; a real city name will not equal them, so an empty slot
        // never counts as a match.
        String cityp1 = "c";
        String cityp2 = "b";
        String cityp3 = "a";
        cityp3 = pcity3 == null ? cityp3 : pcity3.getAreaname();
        cityp2 = pcity2 == null ? cityp2 : pcity2.getAreaname();
        cityp1 = pcity1 == null ? cityp1 : pcity1.getAreaname();
        // A city already in the recent list leaves the list unchanged; otherwise the entries move
        // one slot down, _3 is dropped and the new city goes first. For example, A, B, C plus D
        // gives D, A, B.
        if (!city_name.equalsIgnoreCase(cityp3)
                && !city_name.equalsIgnoreCase(cityp2)
                && !city_name.equalsIgnoreCase(cityp1)) {
            // not equal to previous three
            if (!TextUtils.isEmpty(nameCity1) && !TextUtils.isEmpty(nameCity2)) {
                JSONObject jsonObject1 = null;
                try {
                    jsonObject1 = new JSONObject(nameCity2);
                    String js1 = jsonObject1.toString();
                    JSONObject jsonObject2 = new JSONObject(nameCity1);
                    String js2 = jsonObject2.toString();
                    map.put("last_used_city_3", js1);
                    map.put("last_used_city_2", js2);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    Logger.error("CCA", e1.getMessage(), e1);
                    map.put("last_used_city_3", "");
                    map.put("last_used_city_2", "");
                }


            } else if (!TextUtils.isEmpty(nameCity1) && TextUtils.isEmpty(nameCity2)) {

                try {
                    JSONObject jsonObject = new JSONObject(nameCity1);
                    String js2 = jsonObject.toString();
                    map.put("last_used_city_2", js2);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    Logger.error("CCA", e1.getMessage(), e1);
                    map.put("last_used_city_2", "");
                }
            }
            String js3 = JSON.toJSONString(item).toString();
            map.put("last_used_city", js3);
        }
        dataManager.saveTempData(map);

        Tracker.trackUserAction("city_changed_by_change_city_page");
        intent.putExtra("CITYNAME", city_name);
        intent.putExtra("TAG", city_tag);

        intent.putExtra("CITYCODE", String.valueOf(city_code));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * A trailing 市 is dropped before a prefix match on the stored areas, so 上海市 matches names
     * starting with 上海. The first match with a non-zero parent wins, then the first match at all;
     * 10001 is returned when nothing matches.
     */
    private int findAreaCode(String areaName) {
        String adaptedName = areaName.endsWith("市") ?
                areaName.substring(0, areaName.length() - 1) : areaName;
        List<Areas> list = dbHelper.query(Areas.class)
                .where("name", adaptedName + "%", " like")
                .toList();
        if (list == null || list.size() == 0 || list.get(0) == null) {
            return 10001;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getParent() != 0) {
                return list.get(i).getCode();
            }
        }
        return list.get(0).getCode();
    }

    /**
     * A null argument means the saved list is read instead. Fewer than six cities leaves all views
     * unchanged. A trailing 市 is removed from the bean itself, so later selection uses the
     * shortened name too.
     */
    private void fillHotCityViews(List<SortModelBean> hotCities) {
        int cityCount = hotCityViews.length;
        if (hotCities == null) {
            hotCities = loadHotCities();
            if (hotCities == null || hotCities.size() < cityCount) {
                return;
            }
        }
        if (hotCities == null || hotCities.size() < cityCount) return;
        for (int i = 0; i < cityCount; ++i) {
            TextView view = hotCityViews[i];
            SortModelBean city = hotCities.get(i);
            String cityName = city.getAreaname();
            if (!TextUtils.isEmpty(cityName) && cityName.endsWith("市")) {
                cityName = cityName.substring(0, cityName.length() - 1);
                city.setAreaname(cityName);
            }
            view.setText(city.getAreaname());
        }
    }

    private List<SortModelBean> assignSortLetters(List<SortModelBean> cityDataModels) {
        List<SortModelBean> models = new ArrayList<>();
        if (cityDataModels != null) {
            //实例化汉字转拼音类CharacterParser
            CharacterParser characterParser = CharacterParser.getInstance();
            for (int i = 0; i < cityDataModels.size(); i++) {
                SortModelBean sortModel = cityDataModels.get(i);
                String pinyin;
                // PinyinHelper is tried first; any Throwable, not just an exception, and a name it
                // does not know fall back to CharacterParser.
                try {
                    pinyin = PinyinHelper.exec(this, sortModel.getAreaname(), "#");
                } catch (Throwable throwable) {
                    pinyin = characterParser.convert(sortModel.getAreaname());
                }
                if (pinyin == null) {
                    pinyin = characterParser.convert(sortModel.getAreaname());
                }
                // Only a letter A to Z becomes a section letter; anything else, including a digit
                // or a symbol, goes under #.
                String initial = pinyin.substring(0, 1).toUpperCase();
                if (initial.matches("[A-Z]")) {
                    sortModel.setSortLetters(initial.toUpperCase());
                } else {
                    sortModel.setSortLetters("#");
                }
                models.add(sortModel);
            }
        }
        return models;
    }

    @Override
    public void onClick(View v) {
        // Any exception here, such as a hot city list shorter than six or null when a hot view is
        // tapped, selects the nationwide entry instead of crashing.
        try {
            switch (v.getId()) {
                case R.id.title_back:
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager.isActive()) {
                        View focusedView = getCurrentFocus();
                        if (null != focusedView) {
                            IBinder binder = focusedView.getWindowToken();
                            if (null != binder) {
                                inputMethodManager.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                        }
                    }
                    finish();
                    break;
                // The used views are in reverse order: used_city_1 shows the oldest entry
                // (last_used_city_3) and used_city_3 the newest.
                case R.id.used_city_1:
                    if (lastUsedCity3 != null)
                        selectCity(lastUsedCity3);
                    break;
                case R.id.used_city_2:
                    if (lastUsedCity2 != null)
                        selectCity(lastUsedCity2);
                    break;
                case R.id.used_city_3:
                    if (lastUsedCity != null)
                        selectCity(lastUsedCity);
                    break;
                case R.id.tb_city_1:
                    selectCity(hotCities.get(0));
                    break;
                case R.id.tb_city_2:
                    selectCity(hotCities.get(1));
                    break;
                case R.id.tb_city_3:
                    selectCity(hotCities.get(2));
                    break;
                case R.id.tb_city_4:
                    selectCity(hotCities.get(3));
                    break;
                case R.id.tb_city_5:
                    selectCity(hotCities.get(4));
                    break;
                case R.id.tb_city_6:
                    selectCity(hotCities.get(5));
                    break;

                //全国
                case R.id.tvQuanGuo:
                    SortModelBean city = new SortModelBean();
                    city.setAreaname("全国");
                    city.setTag("other");
                    selectCity(city);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Logger.error("CCA", e.getMessage(), e);
            SortModelBean city = new SortModelBean();
            city.setAreaname("全国");
            city.setTag("other");
            selectCity(city);
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    interface CityLoadCallback {
        void onCitiesLoaded(List<SortModelBean> cities);
    }
}
