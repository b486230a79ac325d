package com.quavavo.o2o.ui.city;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selsavex.android.track.Tracker;
import com.selsavex.common.qopenengine.ApiResultListener;
import com.selsavex.common.qopenengine.QOpenResult;
import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.QPIManager;
import com.quavavo.o2o.common.Toaster;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.common.util.DipUtil;
import com.quavavo.o2o.common.util.NetUtil;
import com.quavavo.o2o.model.CityInfo;
import com.quavavo.o2o.model.location.CityUtil;
import com.quavavo.o2o.util.KeyboardUtils;
import com.quavavo.o2o.util.db.QuavavoDBHelper;
import com.quavavo.o2o.widget.ClearEditText;
import com.quavavo.o2o.widget.QuickSideBarView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import info.zenrovik.orm.OrmSQLiteHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * City picker. It shows hot cities first, then all cities grouped by letter with a side index,
 * plus a search view. The chosen city is returned as an activity result.
 */
public class CityListActivity extends HeadActivity implements CityListAdapter.OnItemClickListener, QuickSideBarView.OnSideBarListener {

    /**
     * This is static, so it outlives this activity. It turns true after the first successful
     * parse, and after that, later opens in the same process try the local database before the
     * network.
     */
    private static boolean isReqSite = false;

    public static boolean isCityListOpened = false;

    public CityListHelper mCityListHelper;
    private RecyclerView mRecyclerView;
    private CityListAdapter mAdapter;
    private QuickSideBarView mQuickSideBarView;
    private HashMap<String, Integer> letters = new HashMap<>();

    private OrmSQLiteHelper mOrmHelper;

    private Handler mHandler = new Handler();

    private TextView mTipsView;

    /**
     * 显示筛选结果
     */
    private RecyclerView mSearchResultView;
    /**
     * 输入框
     */
    private ClearEditText mSearchKeyword;


    private Runnable mTipsRunner = new Runnable() {
        @Override
        public void run() {
            mTipsView.setVisibility(View.INVISIBLE);
        }
    };
    private View mEmptyLayout;

    private CityListAdapter mSearchResultAdapter;

    private View mSearchEmpty;

    private boolean isSearchView = false;
    private View mCityListLayout;
    private View mSearchLayout;

    List<CityInfo> result = new ArrayList<>();
    SearchComparator searchComparator = new SearchComparator();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        isCityListOpened = true;

        initBar();
        titleBar.setText("城市选择");
        titleBar.setTextColor(Color.parseColor("#FF333333"));
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.header_layout).setBackgroundColor(Color.WHITE);
        mCityListHelper = new CityListHelper(this);
        pinyinComparator = new PinyinComparator();
        mOrmHelper = QuavavoDBHelper.getInstance();
        initView();
        initSearchView();
        initData();
    }

    private void initView() {

        mCityListLayout = findViewById(R.id.city_list_layout);
        mSearchLayout = findViewById(R.id.search_layout);

        mEmptyLayout = findViewById(R.id.empty_layout);
        mEmptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //重试
                initData();
            }
        });
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        DividerDecoration divider = new DividerDecoration(this);
        divider.setPadding(DipUtil.dipToPixels(this, 13), 0, 0, 0);
        mRecyclerView.addItemDecoration(divider);

        // Keeps the side bar's highlighted letter in step with the group of the first fully
        // visible row.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            int mItemCount = 0;

            int mFirstCompletely = 0;

            LinearLayoutManager mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    mItemCount = mLayoutManager.getItemCount();
                    mFirstCompletely = mLayoutManager.findFirstCompletelyVisibleItemPosition();

                    CityListAdapter adapter = (CityListAdapter) recyclerView.getAdapter();
                    mQuickSideBarView.setCurrPost(adapter.getGroupName(mFirstCompletely));
                }
            }
        });
        mAdapter = new CityListAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);

        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mAdapter);

        mRecyclerView.addItemDecoration(headersDecor);

        mQuickSideBarView = (QuickSideBarView) findViewById(R.id.side_bar);
        //显示字母列表
        mQuickSideBarView.setOnQuickSideBarListener(this);

        mTipsView = (TextView) findViewById(R.id.side_tips);
    }

    /**
     * Shows the saved hot cities right away, then loads the full list from the database or the
     * network. This also runs again when the empty layout is tapped.
     */
    private void initData() {
        mEmptyLayout.setVisibility(View.GONE);
        // 先添加热门城市
        mAdapter.setHotCityList(getLastHotCityData());

        //获取数据
        Calendar c = Calendar.getInstance();
        String cityTime = dataManager.readTempData("cityImesTamp");
        // An empty stored timestamp is replaced with a string of zeros so that parseLong does not
        // throw.
        if (cityTime.equals("")) {
            cityTime = "00000000000";
        }
        // The database is read only after an earlier parse in this process. An empty table still
        // falls back to the network.
        if (c.getTimeInMillis() != Long.parseLong(cityTime) && isReqSite) {
            //先读数据库
            List<CityInfo> tempList = mOrmHelper.query(CityInfo.class).toList();
            if (tempList != null && !tempList.isEmpty()) {
                parseCityData(tempList);
            } else {
                requestData();
            }
        } else {
            requestData();
        }

    }

    private void requestData() {

        // When offline, it reuses the last raw response saved by the network branch. The empty
        // layout appears only when nothing was saved.
        if (!NetUtil.checkNet(this)) {
            String cityList = dataManager.readTempData("cityList");
            if (!TextUtils.isEmpty(cityList)) {
                parseResponse(cityList);
            } else {
                Toaster.show("亲~~没找到您的网络啦");
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
        } else {

            QPIManager.asyncHTTPRequest(this, "http://h5.m.selsavex.com/city/get_all_city",
                    "", new ApiResultListener() {
                        @Override
                        public void onResult(QOpenResult result) {
                            if ((result.success()) && (!TextUtils.isEmpty(result.rawResponse))) {
                                HashMap<String, String> map = new HashMap<>();
                                // The raw text is stored before parsing so the offline branch can
                                // parse it later.
                                map.put("cityList", result.rawResponse);

                                dataManager.saveTempData(map);

                                parseResponse(result.rawResponse);
                            } else {
                                mEmptyLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }, true);
        }
    }

    /**
     * Expects a JSON object with "hot" and "list" arrays. Any error, including a missing key,
     * shows the retry layout instead of the list.
     */
    public void parseResponse(String result) {
        try {
            JSONObject object = new JSONObject(result);
            JSONArray hotJSON = object.getJSONArray("hot");
            JSONArray listJSON = object.getJSONArray("list");
            List<CityInfo> hotList = getCityList(hotJSON);
            List<CityInfo> cityList = getCityList(listJSON);
            if (hotList != null && !hotList.isEmpty()) {
                //保存热门城市至本地
                if (hotList.size() < 6) {
                    hotList = getLastHotCityData();
                } else {
                    String jsonString = JSON.toJSONString(hotList);
                    HashMap<String, String> param = new HashMap<>();
                    param.put("SAVED_HOT_CITY", jsonString);
                    dataManager.saveTempData(param);
                }
                mAdapter.setHotCityList(hotList);
            }

            parseCityData(cityList);

        } catch (Throwable e) {
            Log.e(TAG, e.getMessage(), e);
            e.printStackTrace();
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null list comes from a failed getCityList, and then both the table and the view stay as
     * they were. Otherwise the whole CityInfo table is replaced.
     */
    private void parseCityData(List<CityInfo> cityList) {
        if (cityList != null) {
            //缓存到本地
            mOrmHelper.clear(CityInfo.class);
            mOrmHelper.insertAll(cityList.toArray(new CityInfo[cityList.size()]));

            //收索建，排序
            mCityListHelper.parseData(cityList, new CityListHelper.OnParsedListener() {

                @Override
                public void onParsed(List<CityInfo> list) {
                    // The list is sorted before the "热门" header row is added, so the header stays
                    // at position 0.
                    Collections.sort(list, pinyinComparator);

                    LinkedList<CityInfo> cities = new LinkedList<>();
                    cities.add(new CityInfo(true, "热门"));
                    cities.addAll(list);

                    mAdapter.addAll(cities);

                    //构造数据列表，回调
                    ArrayList<String> alphabet = new ArrayList<>();
                    alphabet.add("热门");

                    // Positions start at 1 because of the header row. The map keeps the first
                    // index of each group. For header, A, A, B the result is A→1 and B→3.
                    int position = 1;
                    for (CityInfo info : list) {
                        if (!letters.containsKey(info.getGroupName())) {
                            letters.put(info.getGroupName(), position);
                            alphabet.add(info.getGroupName());
                        }
                        position++;
                    }

                    mQuickSideBarView.setLetters(alphabet);

                    // Stores the current time plus one day, in milliseconds.
                    HashMap<String, String> hashMap = new HashMap<>();
                    Calendar c = Calendar.getInstance();
                    c.add(Calendar.DATE, 1);
                    hashMap.put("cityImesTamp", c.getTimeInMillis() + "");
                    dataManager.saveTempData(hashMap);
                    isReqSite = true;
                }
            });
        }
    }

    /**
     * Returns null if any element is not a JSON object. The display name is copied from area_name.
     */
    private List<CityInfo> getCityList(JSONArray jsonArray) {
        try {
            List<CityInfo> list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = (JSONObject) jsonArray.get(i);
                CityInfo bean = new CityInfo();
                bean.setAreaname(obj.optString("area_name"));
                bean.setTag(obj.optString("areaflag"));
                bean.setAlias(obj.optString("alias"));
                bean.setName(bean.getAreaname());
                list.add(bean);
            }
            return list;
        } catch (Throwable e) {
        }
        return null;
    }

    @Override
    public void onLetterChanged(String letter, int position) {
        mTipsView.setText(letter);
        // "热门" is the header row, which is always at position 0. A letter not in the map does not
        // scroll.
        if ("热门".equals(letter)) {
            mRecyclerView.scrollToPosition(0);
        } else if (letters.containsKey(letter)) {
            mRecyclerView.scrollToPosition(letters.get(letter));
        }
    }

    @Override
    public void onLetterTouching(boolean isTouching) {
        if (isTouching) {
            // Removes a pending hide so it cannot hide the tip while the finger is still on the
            // bar.
            mHandler.removeCallbacks(mTipsRunner);
            mTipsView.setVisibility(View.VISIBLE);

            HashMap<String, String> info = new HashMap<>();
            info.put("button_id", "city_index_click");
            Tracker.trackUserAction("city_index_click", info);
        } else {
            // Hides the letter tip 1 second after the finger lifts.
            mHandler.postDelayed(mTipsRunner, 1000);
        }
    }

    @Override
    public void onItemClick(CityInfo city) {
        KeyboardUtils.hideKeyboard(this);
        if (city != null) {
            // Returns the city through the extras "CITYNAME" and "TAG".
            CityUtil.saveCity(this, dataManager, city);
            Intent intent = new Intent();
            Tracker.trackUserAction("city_changed_by_change_city_page");
            intent.putExtra("CITYNAME", city.getAreaname());
            intent.putExtra("TAG", city.getTag());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Returns null when no hot list has been saved.
     */
    public List<CityInfo> getLastHotCityData() {

        String readTempData = dataManager.readTempData("SAVED_HOT_CITY");

        if (!TextUtils.isEmpty(readTempData)) {
            return JSON.parseArray(readTempData, CityInfo.class);
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        // In search mode, Back returns to the city list instead of closing the activity.
        if (isSearchView) {
            //隐藏键盘
            KeyboardUtils.hideKeyboard(this);
            isSearchView = false;

            mCityListLayout.setVisibility(View.VISIBLE);
            mSearchLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    private void initSearchView() {


        mSearchEmpty = findViewById(R.id.search_empty);

        mSearchKeyword = (ClearEditText) findViewById(R.id.search_keyword);

        findViewById(R.id.search_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, String> info = new HashMap<>();
                info.put("button_id", "city_search_input");
                Tracker.trackUserAction("city_search_input", info);

                mCityListLayout.setVisibility(View.GONE);
                mSearchLayout.setVisibility(View.VISIBLE);
                mSearchKeyword.requestFocus();
                mSearchKeyword.setText("");
                KeyboardUtils.showKeyboard(CityListActivity.this, mSearchKeyword);
                isSearchView = true;

                // Clears the results left over from the last search each time search opens.
                result.clear();
                mSearchResultAdapter.clear();
            }
        });

        mSearchResultView = (RecyclerView) findViewById(R.id.search_result);
        mSearchResultView.setLayoutManager(new LinearLayoutManager(this));
        mSearchResultView.addItemDecoration(new DividerDecoration(this));

        mSearchResultAdapter = new CityListAdapter(this);
        mSearchResultAdapter.setOnItemClickListener(this);

        mSearchResultView.setAdapter(mSearchResultAdapter);

        mSearchKeyword.setOnTextChangedListener(new ClearEditText.OnTextChangedListener() {
            @Override
            public void onTextChanged(String value) {
                doSearch(value);
            }
        });

        mSearchKeyword.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean result = false;
                //确认键
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    result = true;
                    mSearchKeyword.clearFocus();
                    //隐藏键盘
                    KeyboardUtils.hideKeyboard(CityListActivity.this);
                }
                return result;
            }
        });

    }

    /**
     * Searches only cities that have both a name and a pinyin. A match is either a
     * case-insensitive prefix of the name or the pinyin, or the name or pinyin contains the
     * keyword, or the pinyin with lowercase letters removed equals the keyword ignoring case. For
     * example, "BeiJing" becomes "BJ" and matches "bj". An empty keyword leaves the previous
     * results in place.
     */
    private void doSearch(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            mSearchEmpty.setVisibility(View.GONE);
            mSearchResultView.setVisibility(View.VISIBLE);
            return;
        } else {
            List<CityInfo> temp = mAdapter.getCityList();
            if (temp == null || temp.isEmpty()) {
                mSearchEmpty.setVisibility(View.VISIBLE);
                mSearchResultView.setVisibility(View.GONE);
            } else {
                result.clear();
                for (CityInfo city : temp) {
                    if (city != null) {
                        if (!TextUtils.isEmpty(city.getAreaname()) && !TextUtils.isEmpty(city.getPinyin())) {
                            if (city.getAreaname().toLowerCase().startsWith(keyword.toLowerCase())
                                    || city.getPinyin().toLowerCase().startsWith(keyword.toLowerCase())) {
                                //首字母匹配
                                result.add(city);
                            } else if (city.getAreaname().contains(keyword)
                                    || city.getPinyin().toUpperCase().contains(keyword.toUpperCase())
                                    || city.getPinyin().replaceAll("[a-z]", "").toUpperCase().equals(keyword.toUpperCase())) {
                                result.add(city);
                            }
                        }
                    }
                }

                if (!result.isEmpty()) {
                    // The comparator depends on the keyword, so it must be set before sorting.
                    searchComparator.setKeyword(keyword);
                    Collections.sort(result, searchComparator);
                }

                if (result.isEmpty()) {
                    mSearchEmpty.setVisibility(View.VISIBLE);
                    mSearchResultView.setVisibility(View.GONE);
                } else {
                    mSearchEmpty.setVisibility(View.GONE);
                    mSearchResultView.setVisibility(View.VISIBLE);
                    mSearchResultAdapter.setData(result);
                }
            }
        }
    }

    private PinyinComparator pinyinComparator;

    /**
     * Group "@" sorts before everything and "#" after everything. Other groups sort by string
     * comparison of the group name.
     */
    public class PinyinComparator implements Comparator<CityInfo> {

        public int compare(CityInfo o1, CityInfo o2) {
            if (o1.getGroupName().equals(o2.getGroupName())) {
                return 0;
            } else if (o1.getGroupName().equals("@") || o2.getGroupName().equals("#")) {
                return -1;
            } else if (o1.getGroupName().equals("#") || o2.getGroupName().equals("@")) {
                return 1;
            } else {
                return o1.getGroupName().compareTo(o2.getGroupName());
            }
        }
    }
}
