package com.quavavo.o2o.index.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.selsavex.android.track.Tracker;
import com.selsavex.blossom.ios_dialog.AlertDialog;
import com.selsavex.common.qopenengine.ApiResultListener;
import com.selsavex.common.qopenengine.QOpenResult;
import com.quavavo.o2o.HeadFragment;
import com.quavavo.o2o.MainActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.Constants;
import com.quavavo.o2o.common.QPIManager;
import com.quavavo.o2o.common.Toaster;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.common.util.NetUtil;
import com.quavavo.o2o.index.main.block.HeaderBlock;
import com.quavavo.o2o.index.main.block.OtherBlock;
import com.quavavo.o2o.index.main.block.WebViewBlock;
import com.quavavo.o2o.index.main.model.Advertising;
import com.quavavo.o2o.model.CityInfo;
import com.quavavo.o2o.model.location.CityUtil;
import com.quavavo.o2o.model.location.LocationService;
import com.quavavo.o2o.swipe.MainRefreshLayout;
import com.quavavo.o2o.ui.city.CityListActivity;
import com.quavavo.o2o.ui.common.webview.QJWebView;
import com.quavavo.o2o.util.KeyboardUtils;
import com.quavavo.o2o.util.StatusBarUtil;
import com.quavavo.o2o.util.permission.PermissionDialog;
import com.quavavo.o2o.util.permission.PermissionUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主界面
 */
public class MainFragment extends HeadFragment implements MainRefreshLayout.OnRefreshListener, QJWebView.OnScrollListener {
    public String TAG = getClass().getSimpleName();
    private String baseUrl;
    private MainRefreshLayout swipeRefresh;
    private View statusBarView;
    private View index_head;
    /**
     * Cleared after the first onActivityCreated so that data is requested only once per fragment
     * instance, not each time the view is recreated.
     */
    private boolean firstCreate = true;
    private BlockManager blockManager;
    private HeaderBlock headerBlock;
    private OtherBlock otherBlock;
    private WebViewBlock webViewBlock;
    /**
     * Starting alpha for the header. 0 means the header and status bar backgrounds begin fully
     * transparent over the page.
     */
    private final int defAlpha = 0;
    private int headerAlpha = 0;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the current URL so onCreate can restore it and not re-read the arguments after the
        // fragment is recreated.
        outState.putString("quavavo_webview_url", baseUrl);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation the URL comes from the arguments. After recreation it comes from the
        // saved state under the same key.
        baseUrl = savedInstanceState == null ? getArguments().getString("quavavo_webview_url")
                : savedInstanceState.getString("quavavo_webview_url");
        blockManager = new BlockManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_main, container, false);
        initView(view);
        // Reapplies the current header alpha so a recreated view keeps the transparency it had
        // from the last scroll.
        index_head.getBackground().setAlpha(headerAlpha);
        return view;
    }

    /**
     * Runs only while Constants.doLocation is set. getCityInfo clears that flag after the first
     * non-null result, so later attaches skip locating.
     */
    private void startLocation() {
        if (Constants.doLocation) {
            final LocationService locationService = new LocationService(getActivity());
            locationService.setLocationListener(new LocationService.LocationListener() {
                @Override
                public void onLocation(CityInfo result) {
                    // The callback can arrive after the activity is gone. Checking first keeps
                    // getCityInfo from using a null or finishing activity.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        getCityInfo(result);
                    }
                }
            });
            PermissionUtils.requestPermissions(new PermissionUtils.OnPermissionsCallback() {
                @Override
                public void onRequestPermissionsResult(boolean success, String[] permission, int[] grantResult, boolean[] showRequestRationale) {
                    Log.d("PermissionUtils", "onRequestPermissionsResult() called with: success = [" + success + "], permission = [" + permission + "], grantResult = [" + grantResult + "], showRequestRationale = [" + showRequestRationale + "]");
                    // Location is attempted whether or not permission is granted. On denial it
                    // happens only after the settings dialog is dismissed.
                    if (!success) {
                        PermissionDialog.openSettingDialog(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION, new PermissionDialog.OnPermissionDialogListener() {
                            @Override
                            public void onClickDismiss(int state) {
                                locationService.doLocation();
                            }
                        });
                    } else {
                        locationService.doLocation();
                    }
                }
            }, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
    }

    void initView(View view) {
        statusBarView = view.findViewById(R.id.status_bar_view);
        StatusBarUtil.customStatusBar(getActivity().getWindow(), statusBarView, false);
        statusBarView.getBackground().setAlpha(headerAlpha);
        index_head = view.findViewById(R.id.index_head);
        swipeRefresh = (MainRefreshLayout) view.findViewById(R.id.swipeRefresh);

        // Blocks are created once and kept across view recreation. Later calls only rebind them to
        // the new views, so BlockManager never gets the same block twice.
        if (webViewBlock == null) {
            webViewBlock = new WebViewBlock(getActivity(), (MainFrameLayout) view.findViewById(R.id.mainFrame), baseUrl);
            webViewBlock.setOnScrollListener(this);
            blockManager.addBlock(webViewBlock.TAG, webViewBlock);
        } else {
            webViewBlock.updateLayout((MainFrameLayout) view.findViewById(R.id.mainFrame));
        }
        if (headerBlock == null) {
            headerBlock = new HeaderBlock(getActivity(), this, index_head);
            blockManager.addBlock(headerBlock.TAG, headerBlock);
        } else {
            headerBlock.updateLayout(index_head);
        }
        // OtherBlock holds no view (it only caches its ads for the gallery screens), so it needs no
        // updateLayout.
        if (otherBlock == null) {
            otherBlock = new OtherBlock(getActivity(), view);
            blockManager.addBlock(otherBlock.TAG, otherBlock);
        }

        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setCanLoading(false);
    }

    private void alphaChanged() {
        // Alpha changes are ignored while refreshing. stopRefresh applies the latest headerAlpha
        // when the refresh ends.
        if (!swipeRefresh.isRefreshing()) {
            if (headerBlock != null) {
                headerBlock.alphaChanged(headerAlpha);
            }
            if (index_head != null && index_head.getBackground() != null) {
                index_head.getBackground().setAlpha(headerAlpha);
            }
            if (statusBarView != null && statusBarView.getBackground() != null) {
                statusBarView.getBackground().setAlpha(headerAlpha);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Blocks are started on every activity creation, but the initial data request runs only
        // the first time.
        blockManager.onCreate();
        if (firstCreate) {
            requestData();
            firstCreate = false;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        startLocation();
    }

    @Override
    public void onResume() {
        super.onResume();
        blockManager.onResume();
        alphaChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        blockManager.onPause();
    }

    private void requestData() {
        Log.d(TAG, "force load data");
        swipeRefresh.setRefreshing(true);
        loadADSData();
    }

    private void loadADSData() {
        JSONObject obj = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            String[] adIds = getResources().getStringArray(R.array.home_ad_ids);
            for (String id : adIds) {
                array.put(id);
            }
            obj.put("pos_id", array);
            obj.put("areaflag", dataManager.readCityTag());
        } catch (JSONException e) {
            Log.d(TAG, e.getMessage(), e);
            Toaster.show("无数据", -100);
        }
        QPIManager.callSignService(getActivity(), "advertising/info", obj.toString(), new ApiResultListener<String>() {
            @Override
            public void onResult(QOpenResult<String> result) {
                if (result.success()) {
                    // The elapsedRealtime timestamp gives each load its own session id, so the
                    // start, loaded and finish broadcasts of one response can be told apart from
                    // another.
                    String sid = String.format("ADS_SID_%s", SystemClock.elapsedRealtime());
                    BlockManager.broadBlockStart(getActivity(), sid);
                    // Success with an empty body still sends start and finish with no loaded items
                    // in between.
                    if (!TextUtils.isEmpty(result.result)) {
                        try {
                            List<Advertising> ads = JSON.parseArray(result.result, Advertising.class);
                            for (Advertising ad : ads) {
                                BlockManager.broadBlockLoaded(getActivity(), sid, ad);
                            }
                        } catch (Exception exp) {
                            Log.e(TAG, exp.getMessage(), exp);
                            Toaster.show("无数据", -100);
                        }
                    }
                    // Finish is sent even when parsing fails, so listeners that saw the start
                    // always see an end.
                    BlockManager.broadBlockFinish(getActivity(), sid);
                }
                // Runs on failure as well, so the refresh indicator never stays on.
                stopRefresh();
            }
        }, String.class, false);
    }

    @Override
    public void onDetach() {
        Log.d(TAG, "onDetach");
        super.onDetach();
        blockManager.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 10002 with RESULT_OK is treated as a city change and reloads with
        // CITY_CHANGED set.
        if (requestCode == 10002 && resultCode == Activity.RESULT_OK) {
            refresh(true);
        }
    }

    protected synchronized void stopRefresh() {
        if (index_head != null) {
            index_head.getBackground().setAlpha(headerAlpha);
        }
        if (statusBarView != null) {
            statusBarView.getBackground().setAlpha(headerAlpha);
        }
        if (swipeRefresh!=null){
            swipeRefresh.setRefreshing(false);
        }
    }

    public void refresh(boolean cityChange) {
        Bundle extras = new Bundle();
        extras.putBoolean("CITY_CHANGED", cityChange);
        // Blocks are told about the refresh before the network check. With no network, only the
        // pull header is closed and nothing is requested.
        blockManager.onRefresh(extras);
        if (!NetUtil.checkNet(getActivity())) {
            if (swipeRefresh != null) {
                swipeRefresh.onHeaderRefreshComplete();
            }
        } else {
            requestData();
        }
    }

    @Override
    public void onRefresh() {
        refresh(false);
    }

    public void getCityInfo(CityInfo result) {
        if (Constants.doLocation) {
            // A null result means locating failed. Listeners are still told locating finished, and
            // doLocation stays set.
            if (result == null ) {
                BlockManager.broadLocateFinish(getActivity());
            } else {
                // Cleared before comparing, so a located city is offered at most once until the
                // flag is set again.
                Constants.doLocation = false;
                if (!dataManager.readCityTag().equals(result.tag)) {
                    String cityName = dataManager.readTempData("CITYNAME");
                    Log.d("AA",""+ Thread.currentThread().getName());
                    showMessage(result, cityName);
                }else{
                    BlockManager.broadLocateFinish(getActivity());
                }
            }
        }
    }

    private void showMessage(final CityInfo result, String cityName) {
        // The prompt shows only on tab 0 while the city list is closed. Otherwise no dialog
        // appears, and broadLocateFinish is not sent for this result.
        if (Constants.currentTab == 0 && !CityListActivity.isCityListOpened && !getActivity().isFinishing()) {
            MainActivity.locationPromptShown = true;
            new AlertDialog(getActivity()).builder()
                    .setMsg("您当前选择的城市为" + ("".equals(cityName)?"全国":cityName) + "\n是否切换至" + result.getAreaname() + "?")
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Tracker.trackUserAction("city_changed_by_home_notify");
                            CityUtil.saveCity(getActivity(), dataManager, result);
                            refresh(true);
                        }
                    }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Sent on every dismissal, whether confirmed or cancelled, so
                            // locate-finish listeners always hear back once the dialog closes.
                            BlockManager.broadLocateFinish(getActivity());
                        }
                    }).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        blockManager.onDestroy();
    }

    @Override
    public void onScroll(int l, int t, int oldl, int oldt) {
        // Alpha grows with vertical scroll offset t and is capped at 255. For example, t=300 gives
        // round(135)=135, and any t of 567 or more gives 255.
        headerAlpha = Math.min(255, defAlpha + Math.round(0.45f * t));
        // A negative t, such as from overscroll, would give negative alpha, so it is clamped to 0.
        headerAlpha = headerAlpha < 0 ? 0 : headerAlpha;
        alphaChanged();
        KeyboardUtils.hideKeyboard(getActivity());
    }
}
