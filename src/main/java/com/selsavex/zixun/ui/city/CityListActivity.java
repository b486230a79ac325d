package com.selsavex.zixun.ui.city;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bonree.sdk.agent.engine.external.FastJsonInstrumentation;
import com.bonree.sdk.agent.engine.external.Instrumented;
import com.selsavex.zixun.AnalyticsTracker;
import com.selsavex.zixun.event.CityEvent;
import com.selsavex.zixun.CityRnPickedEvent;
import androidx.core.content.ContextCompat;
import com.selsavex.zixun.EventBus2;
import com.selsavex.zixun.GroupHeaderDecoration;
import com.selsavex.zixun.KeyboardUtils2;
import com.selsavex.zixun.PermissionDialogHelper;
import pub.devrel.easypermissions.EasyPermissions;
import com.selsavex.zixun.RefreshEvent2;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.model.city.CityInfo;
import com.selsavex.zixun.db.DbManager;
import com.selsavex.zixun.model.city.CityListEntity;
import com.selsavex.zixun.source.city.CityDataSource;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.city.adapter.CityListAdapter;
import com.selsavex.zixun.widget.QuickSideBarView;
import com.selsavex.zixun.widget.recycler.DefaultItemDecoration;
import com.quavavo.o2o.widget.ClearEditText;
import com.quavavo.o2o.R;

import info.zenrovik.orm.OrmSQLiteHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 城市列表页
 */
@Instrumented
public class CityListActivity extends BaseActivity<CityListPresenter> implements CityListAdapter.CityClickListener, QuickSideBarView.OnSideBarListener, CityListContract.CityListView, EasyPermissions.PermissionCallbacks {

    public static boolean cityListLoaded;
    public CityListAdapter cityAdapter, searchAdapter;
    @BindView(R.id.side_bar)
    public QuickSideBarView mQuickSideBarView;
    @BindView(R.id.side_tips)
    public TextView mTipsView;
    @BindView(R.id.recycle_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.empty_layout)
    public View mEmptyLayout;
    @BindView(R.id.search_view)
    public TextView mSearch;
    @BindView(R.id.search_keyword)
    public ClearEditText mSearchKeyword;
    @BindView(R.id.search_empty)
    public View mSearchEmpty;
    @BindView(R.id.city_list_layout)
    public View mCityListLayout;
    @BindView(R.id.search_layout)
    public View mSearchLayout;
    @BindView(R.id.search_result)
    public RecyclerView mSearchResultView;

    public int keyType = 0;
    public boolean isSearching = false;
    public boolean fromRn;
    public CityCompositor citySorter;
    public HashMap<String, Integer> groupPositions = new HashMap<>();
    public OrmSQLiteHelper dbHelper;
    public Handler handler = new Handler();
    public Runnable hideTipsRunnable = new Runnable() {
        @Override
        public void run() {
            if (mTipsView != null) {
                mTipsView.setVisibility(View.INVISIBLE);
            }
        }
    };
    public CityComparator cityComparator;
    public List<CityInfo> searchResults = new ArrayList<>();

    public static Intent createIntent(Context context) {
        return new Intent(context, CityListActivity.class);
    }

    public static Intent createIntentWithKeyType(Context context, boolean supportTwoType) {
        Intent intent = createIntent(context);
        // keyType 1 switches selection to the non-refresh paths in onCitySelected.
        intent.putExtra("keyType", supportTwoType ? 1 : 0);
        return intent;
    }

    public static Intent createIntentFromRn(Context context, boolean justReturnData, boolean fromRn) {
        Intent intent = new Intent(context, CityListActivity.class);
        intent.putExtra("keyType", justReturnData ? 1 : 0);
        intent.putExtra("is_fromRN", fromRn);
        return intent;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_zx_city_list;
    }

    @Override
    public void initData() {
        fromRn = getIntent().getBooleanExtra("is_fromRN", false);
        keyType = getIntent().getIntExtra("keyType", 0);
        presenter = new CityListPresenter(CityDataSource.getInstance(), this);

        loadCities();
        checkLocationPermission();

    }

    @OnClick(R.id.reset)
    public void reset() {
        // Retries both the city load and the location permission check.
        initData();
    }

    /**
     * 搜索点击事件
     */
    @OnClick(R.id.search_view)
    public void searchClick() {
        mCityListLayout.setVisibility(View.GONE);
        mSearchLayout.setVisibility(View.VISIBLE);
        mSearchKeyword.requestFocus();
        mSearchKeyword.setText("");
        KeyboardUtils2.showKeyboard(this, mSearchKeyword);
        isSearching = true;
        searchResults.clear();
        searchAdapter.clear();
    }

    @Override
    public void initViews() {
        getTitleBar();
        setTitle(getString(R.string.city_select));
        mSearch.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_city_click, 0, 0, 0);
        mSearchKeyword.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_search_city, 0, 0, 0);
        setTitleBarBackground(R.color.color_white);
        setLeftIcon(ContextCompat.getDrawable(this, R.drawable.ic_back_nav));
        setTitleTextColor(R.color.color_333333);
        setLeftClickListener(this::onNavBackClick);
        citySorter = new CityCompositor(this);
        cityComparator = new CityComparator();

        dbHelper = DbManager.getHelper();

        initCityRecyclerView();
        initSearchView();
    }

    @Override
    public void onBackPressed() {
        if (isSearching) {
            KeyboardUtils2.hideKeyboard(this);
            isSearching = false;
            mCityListLayout.setVisibility(View.VISIBLE);
            mSearchLayout.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cityAdapter != null) {
            cityAdapter.release();
        }
        if (handler != null) {
            // Pending hide callbacks are dropped so they cannot touch views after destroy.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public String getPageId() {
        return "page_city_list";
    }

    @Override
    public void onLetterChanged(String letter, int position) {
        mTipsView.setText(letter);
        if ("热门".equals(letter)) {
            mRecyclerView.scrollToPosition(0);
        } else if (groupPositions.containsKey(letter)) {
            int pos = groupPositions.get(letter);
            mRecyclerView.scrollToPosition(pos);
        }
    }

    @Override
    public void onLetterTouching(boolean touching) {
        if (touching) {
            handler.removeCallbacks(hideTipsRunnable);
            mTipsView.setVisibility(View.VISIBLE);
        } else {
            // Hides the letter tip 1 second after the finger lifts; a new touch cancels the
            // pending hide.
            handler.postDelayed(hideTipsRunnable, 1000);
        }
    }

    @Override
    public void showEmpty() {
        mEmptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCityList(CityListEntity entity) {
        if ("success".equals(entity.getStatus())) {
            mEmptyLayout.setVisibility(View.GONE);
            if (entity.getCities() != null&&!entity.getCities().isEmpty()) {
                saveCities(entity.getCities());
            }
            List<CityInfo> hotCities = entity.getHotCities();
            if (hotCities != null&&!hotCities.isEmpty()) {
                // If fewer than 6 hot cities arrive, the cached set is shown instead, which may be
                // null, and the short list is not saved.
                if (hotCities.size() < 6) {
                    hotCities = getCachedHotCities();
                } else {
                    String hotCityJson = FastJsonInstrumentation.toJSONString(hotCities);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("SAVED_HOT_CITY", hotCityJson);
                    UserManager.saveData(params);
                }
                cityAdapter.setHotCities(hotCities);
            }
        } else {
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCityClick(CityInfo city) {
        KeyboardUtils2.hideKeyboard(this);

        if (city == null) {
            return;
        }
        // keyType 0 refreshes with the chosen city and records it in analytics. Otherwise the city
        // goes back to an RN caller or to a city-change listener.
        if (keyType == 0) {
            AnalyticsTracker.track(city, "SELECT");
            EventBus2.getInstance().post(new RefreshEvent2(city));
        } else if (fromRn) {
            EventBus2.getInstance().post(new CityRnPickedEvent(city));
        } else {
            EventBus2.getInstance().post(new CityEvent(city));
        }
        finish();
    }

    private void onSearchKeywordChanged(String s) {
        filterCities(s);
    }

    public final void filterCities(String keyword) {
        // An empty keyword shows the result view but keeps the previous results in it.
        if (TextUtils.isEmpty(keyword)) {
            mSearchEmpty.setVisibility(View.GONE);
            mSearchResultView.setVisibility(View.VISIBLE);
            return;
        }
        List<CityInfo> data = cityAdapter.getCities();
        if (data == null||data.isEmpty()) {
            mSearchEmpty.setVisibility(View.VISIBLE);
            mSearchResultView.setVisibility(View.GONE);
            return;
        }


        searchResults.clear();
        for (CityInfo city : data) {
            if (city != null
                    && !TextUtils.isEmpty(city.getCityName())
                    && !TextUtils.isEmpty(city.getCityPy())) {
                if (city.getCityName().contains(keyword)
                        || city.getCityPy().toUpperCase().contains(keyword.toUpperCase())) {
                    searchResults.add(city);
                }
            }
        }

        if (searchResults.isEmpty()) {
            mSearchEmpty.setVisibility(View.VISIBLE);
            mSearchResultView.setVisibility(View.GONE);
        } else {
            mSearchEmpty.setVisibility(View.GONE);
            mSearchResultView.setVisibility(View.VISIBLE);
            searchAdapter.setCities(searchResults);
        }
    }

    private boolean onSearchKey(View v, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
                mSearchKeyword.clearFocus();
                KeyboardUtils2.hideKeyboard(this);
                return true;
        }
        return false;
    }

    private void onNavBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {

    }

    private void requestLocationPermission(String permission) {
        EasyPermissions.requestPermissions(this, getString(R.string.rationale_location), 124, permission);
    }

    public final void initCityRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.color_white), ContextCompat.getColor(this, R.color.color_divider), getResources().getDimensionPixelSize(R.dimen.divider)));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisiblePosition = 0;
            // The layout manager is read once, when the listener is built, so it must be set
            // before addOnScrollListener is called.
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    layoutManager.getItemCount();
                    firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    CityListAdapter cityAdapter = (CityListAdapter) recyclerView.getAdapter();
                    // Keeps the side bar's highlighted section in step with the top fully visible
                    // row.
                    mQuickSideBarView.setCurrPost(cityAdapter.getGroupName2(firstVisiblePosition));
                }
            }
        });

        cityAdapter = new CityListAdapter(this);
        cityAdapter.setCityClickListener(this);
        mRecyclerView.setAdapter(cityAdapter);

        GroupHeaderDecoration headerDecoration = new GroupHeaderDecoration(cityAdapter);
        mRecyclerView.addItemDecoration(headerDecoration);

        // Rebinds the side bar and tip views after they were injected; the listener has to be set
        // on this instance.
        mQuickSideBarView = (QuickSideBarView) findViewById(R.id.side_bar);
        mQuickSideBarView.setOnQuickSideBarListener(this);

        mTipsView = (TextView) findViewById(R.id.side_tips);
    }

    public final void initSearchView() {
        mSearchResultView.setLayoutManager(new LinearLayoutManager(this));
        // This adds a second divider to the city list, not to the search results.
        mRecyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.color_white), ContextCompat.getColor(this, R.color.color_divider), getResources().getDimensionPixelSize(R.dimen.divider)));

        searchAdapter = new CityListAdapter(this);
        searchAdapter.setCityClickListener(this);
        mSearchResultView.setAdapter(searchAdapter);
        mSearchKeyword.setOnTextChangedListener(s -> CityListActivity.this.onSearchKeywordChanged(s));
        mSearchKeyword.setOnKeyListener((View v, int keyCode, KeyEvent event) -> onSearchKey(v, keyCode, event));
    }

    public final void loadCities() {
        mEmptyLayout.setVisibility(View.GONE);
        List<CityInfo> cachedHotCities = getCachedHotCities();
        cityAdapter.setHotCities(cachedHotCities);

        Calendar calendar = Calendar.getInstance();
        String timestamp = UserManager.getData("cityImesTamp");
        // A missing or non-numeric stored value becomes an all-digit string so that Long.parseLong
        // cannot throw.
        if (timestamp.equals("") || !TextUtils.isDigitsOnly(timestamp)) {
            timestamp = "00000000000";
        }

        // The cache is used only when the stored time differs from now and the list has loaded
        // once in this process. Comparing to the exact millisecond means a stale timestamp still
        // reads the cache, so in practice cityListLoaded decides.
        if (calendar.getTimeInMillis() != Long.parseLong(timestamp) && cityListLoaded) {
            List cityInfos = dbHelper.query(CityInfo.class).toList();
            if (cityInfos != null&&!cityInfos.isEmpty()) {
                saveCities(cityInfos);
            } else {
                presenter.loadCityList();
            }
        } else {
            presenter.loadCityList();
        }
    }


    public List<CityInfo> getCachedHotCities() {
        String storedCity = UserManager.getData("SAVED_HOT_CITY");
        if (!TextUtils.isEmpty(storedCity)) {
            try {
                return JSON.parseArray(storedCity, CityInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returns null when nothing is stored or parsing fails; callers pass it straight to the
        // adapter.
        return null;
    }

    public final void checkLocationPermission() {
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            PermissionDialogHelper.showPermissionDialog(this, R.string.permission_request_tips_location, () -> requestLocationPermission(Manifest.permission.ACCESS_FINE_LOCATION));
        }
    }

    public final void saveCities(List<CityInfo> cities) {
        // The table is emptied and refilled before sorting, so the database always matches the
        // last list passed in.
        dbHelper.clear(CityInfo.class);
        dbHelper.insertAll(cities.toArray(new CityInfo[cities.size()]));

        citySorter.compositeAsync(cities, this::processCityList);
    }

    private void processCityList(List<CityInfo> cities) {
        Collections.sort(cities, cityComparator);
        List<CityInfo> cityList = new LinkedList<>();
        // The header entry is added after sorting, so it stays first regardless of the comparator.
        cityList.add(new CityInfo(true, "热门"));
        cityList.addAll(cities);

        cityAdapter.setCities(cityList);

        List<String> letters = new ArrayList<>();
        letters.add("热门");
        int position = 1;
        // Positions start at 1 because index 0 is the "热门" header row. For example, cities with
        // groups A, A, B map A to 1 and B to 3. groupPositions is never cleared, so if the list is
        // reloaded, earlier positions for a letter are kept.
        for (CityInfo city : cities) {
            if (!groupPositions.containsKey(city.getGroupName())) {
                groupPositions.put(city.getGroupName(), position);
                letters.add(city.getGroupName());
            }
            position++;
        }
        if (mQuickSideBarView != null) {
            mQuickSideBarView.setLetters(letters);
        }

        HashMap<String, String> data = new HashMap<>();
        Calendar calendar = Calendar.getInstance();
        // The timestamp saved is one day from now, the moment at which the cached list is meant to
        // expire.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        long timeInMillis = calendar.getTimeInMillis();
        data.put("cityImesTamp", "" + timeInMillis);
        UserManager.saveData(data);
        cityListLoaded = true;
    }

    public class CityComparator implements Comparator<CityInfo> {

        @Override
        public int compare(CityInfo entity1, CityInfo entity2) {
            String city1 = entity1.getGroupName();
            String city2 = entity2.getGroupName();
            // '@' sorts before everything and '#' after everything, and other group names compare
            // as strings.
            if (city1.equals(city2)) {
                return 0;
            }
            if (!city1.equals("@") && !city2.equals("#")) {
                if (!city1.equals("#") && !city2.equals("@")) {
                    return city1.compareTo(city2);
                }
                return 1;
            }
            return -1;
        }
    }
}
