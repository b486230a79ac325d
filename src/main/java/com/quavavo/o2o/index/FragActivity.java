/*
 * Hosts the app's bottom-navigation screen. On creation it builds one tab per NavBean from
 * NavManager into a MainSupportFragmentTabHost, picking MainFragment or ReactMainFragment,
 * MeFragment, MCLFragment or WebBrowserFragment by the bean's action. Tab switches requested at
 * launch, by later intents or by the "tab_type" extra all go through toTab, which finds a tab by
 * tag and merges extra arguments into it before selecting it. The tabTag field carries a pending
 * switch from onCreate over to onResume. The activity also passes scheme and "target_scene" URIs
 * to HandleUtil, shows an update dialog on a local broadcast, schedules background tasks, and
 * refreshes the order badge on every resume.
 */
package com.quavavo.o2o.index;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TabHost;

import cn.xiaoneng.uiapi.Ntalker;

import com.alibaba.fastjson.JSON;
import com.selsavex.android.track.Tracker;
import com.selsavex.blossom.ios_dialog.AlertDialog;
import com.selsavex.common.qopenengine.ApiResultListener;
import com.selsavex.common.qopenengine.QOpenResult;
import com.quavavo.o2o.CrashApplication;
import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.AppManager;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.QPIManager;
import com.quavavo.o2o.common.Settings;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.common.model.CNVResponse;
import com.quavavo.o2o.common.util.DipUtil;
import com.quavavo.o2o.common.util.NetUtil;
import com.quavavo.o2o.common.util.StringUtil;
import com.quavavo.o2o.controller.HandleUtil;
import com.quavavo.o2o.gdt.CheckActiveTask;
import com.quavavo.o2o.index.main.MCLFragment;
import com.quavavo.o2o.index.main.MainFragment;
import com.quavavo.o2o.index.me.MeFragment;
import com.quavavo.o2o.index.me.model.OrderSate;
import com.quavavo.o2o.index.message.msgUtil.MsgJustHandler;
import com.quavavo.o2o.init.CheckUpdateTask;
import com.quavavo.o2o.init.LoadMobileCheckRegTask;
import com.quavavo.o2o.model.main.NavBean;
import com.quavavo.o2o.optional.Laboratory;
import com.quavavo.o2o.react.ReactHostHolder;
import com.quavavo.o2o.react.ReactMainFragment;
import com.quavavo.o2o.receiver.NetworkChangeReceiver;
import com.quavavo.o2o.service.BackgroundTaskService;
import com.quavavo.o2o.service.LogService;
import com.quavavo.o2o.skin.NavManager;
import com.quavavo.o2o.ui.common.WebBrowserFragment;
import com.quavavo.o2o.ui.common.webview.QJWebView;
import com.quavavo.o2o.util.KeyboardUtils;
import com.quavavo.o2o.widget.AppUpdateDialog;
import com.quavavo.o2o.widget.BadgeView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主界面
 */
public class FragActivity extends HeadActivity {

    /**
     * Static, so other code can tell whether an instance exists: set true in onCreate and false in
     * onDestroy.
     */
    public static boolean isCreated;
    /**
     * Set in onCreate and onNewIntent, then acted on and cleared to null in onResume so the same
     * switch is not repeated on a later resume.
     */
    private String tabTag;//缓存需要跳转的tab
    private DataManager dataManager;

    private boolean IsWallet = false;

    private MainSupportFragmentTabHost mTabHost;

    /**
     * Static and shared by every instance: registered for connectivity changes in onCreate and
     * unregistered in onDestroy.
     */
    private static final NetworkChangeReceiver receiver = new NetworkChangeReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before any other setup so the flag is already true while the rest of onCreate runs.
        isCreated = true;
        setContentView(R.layout.fragments);
        //打开新窗体时构造随机数
        Settings.save("URL_RANDOM_KEY",System.nanoTime()+"");

        // Must run before toTab below, because toTab dereferences mTabHost, which initNavigation
        // assigns.
        this.initFramework();

        // 监听升级广播
        IntentFilter filter = new IntentFilter(getPackageName()
                + ".ACTION.HAS_UPDATE");
        // Registered with LocalBroadcastManager, so only broadcasts sent in-process through that
        // manager reach coreReceiver; it is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(coreReceiver,
                filter);

        dataManager = DataManager.getInstance(this);

        if (app.isToMyQuavavo()) {
            // The tag "me" matches because initNavigation uses a non-web action itself as the tab
            // tag.
            toTab("me", null);//跳转到“我”页面
            app.setToMyQuavavo(false);
        }

        // Not applied here; onResume performs the switch after the tabs are attached and then
        // clears the field.
        tabTag = getIntent().getStringExtra("tab_type");

        // 由其他应用通过scheme打开时，交给HandleUtil处理该uri
        Intent intent = getIntent();
        // Only VIEW intents with a non-empty data URI are dispatched, so a normal launcher start
        // skips this step.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                String id = uri.toString();
                if (!TextUtils.isEmpty(id)) {
                    HandleUtil.handUri(this, id);
                }
            }
        }

        // 监听网络变化
        registerReceiver(receiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        //跳转到指定scene
        String targetScene = intent.getStringExtra("target_scene");
        if (!TextUtils.isEmpty(targetScene)) {
            HandleUtil.handUri(this, targetScene);
        }

        //Log service;
        LogService.sendLog(this,null);

        // The three tasks are handed to BackgroundTaskService with the application context, so
        // they do not hold a reference to this activity.
        BackgroundTaskService.scheduleTask(getApplicationContext(), LoadMobileCheckRegTask.class, null);

        //广点通激活检测任务
        BackgroundTaskService.scheduleTask(getApplicationContext(), CheckActiveTask.class, null);

        //更新检测任务
        BackgroundTaskService.scheduleTask(getApplicationContext(), CheckUpdateTask.class, null);

        // Runs on every creation with the launch intent; onNewIntent repeats the call for intents
        // delivered to an existing instance.
        MsgJustHandler.handler(activity, getIntent());

        if(Laboratory.isReactHomeEnable(this)){
        }
    }

    private synchronized void initFramework() {
        // NavManager is the single source of tab data; the list order becomes the tab index order
        // used by setCurrentTab.
        List<NavBean> navData = NavManager.getInstance().getNavData();
        initNavigation(navData);
    }

    private synchronized void initNavigation(List<NavBean> navData) {

        // setup must come before any addTab, because it creates the counter that
        // MainSupportFragmentTabHost uses to index its tabs.
        mTabHost = (MainSupportFragmentTabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);

        // Clearing first lets this method rebuild the bar and restarts tab indexes at 0.
        mTabHost.clearAllTabs();

        NavManager mNavManager = NavManager.getInstance();

        com.quavavo.o2o.common.log.Log.d("NavData", JSON.toJSONString(navData));
        // Any non-empty stored value counts as true; the flag is passed as "onlineDisplay" to the
        // MCL and web tabs only.
        boolean online1474 = !TextUtils.isEmpty(Settings.read("online1474", null));
        for (int idx = 0; idx < navData.size(); idx++) {
            NavBean navBean = navData.get(idx);
            // Builds the tag toTab looks for: an empty or "web" action gives "nav-" plus the
            // position, e.g. position 3 gives "nav-3", while any other action such as "me" becomes
            // the tag itself.
            String Tag = TextUtils.isEmpty(navBean.getAction()) || StringUtil.equals("web", navBean.getAction()) ? "nav-" + navBean.getPosition() : navBean.getAction();
            TabHost.TabSpec tab = mTabHost.newTabSpec(Tag).setIndicator(mNavManager.getItemView(idx, navBean));

            // Every tab is added with isWallet false, so none of them triggers the login redirect
            // in MainSupportFragmentTabHost.setCurrentTab.
            if (StringUtil.equals("home", navBean.getAction())) {
                if(Laboratory.isReactHomeEnable(this)){
                    mTabHost.addTab(tab,ReactMainFragment.class,false,null);
                }else {
                    Bundle extras = new Bundle();
                    extras.putString("quavavo_webview_url", navBean.getUrl());
                    mTabHost.addTab(tab, MainFragment.class, false, extras);
                }
            } else if (StringUtil.equals("me", navBean.getAction())) {
                // A non-null empty Bundle is passed so that updateExtras can later merge arguments
                // into this tab; updateExtras skips a tab whose Bundle is null.
                mTabHost.addTab(tab, MeFragment.class, false, new Bundle());
            } else if (StringUtil.equals("mcl", navBean.getAction())) {
                Bundle extras = new Bundle();
                extras.putBoolean("onlineDisplay", online1474);
                extras.putString("quavavo_webview_url", navBean.getUrl());
                extras.putString("quavavo_title", navBean.getTitle() + "");
                extras.putBoolean("html_title_enable", false);

                mTabHost.addTab(tab, MCLFragment.class, false, extras);
            } else {
                String url = navBean.getUrl();
                String tempUrl[];
                // With "a,b" the split gives ["a","b"] and only "a" is used; a null or comma-free
                // url is wrapped as a one-element array.
                if(!TextUtils.isEmpty(url) && url.contains(",")) {//以逗号分隔时取第一段作为链接
                    tempUrl = url.split(",");
                } else {
                    tempUrl = new String[]{url};
                }

                Bundle extras = new Bundle();
                // Appending "" turns the value into a String, so a null url becomes the text
                // "null".
                extras.putString("quavavo_webview_url", tempUrl[0] + "");
                extras.putString("quavavo_title", navBean.getTitle() + "");
                extras.putBoolean("html_title_enable", false);
                extras.putBoolean("onlineDisplay", online1474);

                mTabHost.addTab(tab, WebBrowserFragment.class, false, extras);
            }
        }
    }

    /**
     * An unknown or null tag gives index -1 and nothing happens; otherwise the incoming extras are
     * merged into the tab's stored arguments before the tab is selected.
     */
    private void toTab(String type, Bundle data) {
        int index = mTabHost.indexOfTab(type);
        if (index != -1) {
            mTabHost.updateExtras(index, data);
            mTabHost.setCurrentTab(index);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Runs before the navigation below, on the intent that was just delivered, matching the
        // call made in onCreate.
        MsgJustHandler.handler(activity, intent);

        //跳转到指定scene
        String targetScene = intent.getStringExtra("target_scene");
        // A target scene takes priority; the PAGEINDEX and tab_type extras are read only when it
        // is absent.
        if (!TextUtils.isEmpty(targetScene)) {
            HandleUtil.handUri(this, targetScene);
        } else {
            // The default -1 means the extra is missing, so only an explicit 0 forces the first
            // tab.
            int index = intent.getIntExtra("PAGEINDEX", -1);//为0时跳转到首页
            if (index == 0) {
                mTabHost.setCurrentTab(0);
            } else {
                tabTag = intent.getStringExtra("tab_type");//确定跳转到哪一个子fragment
                toTab(tabTag, intent.getExtras());

                // Cleared at once because the switch has already happened, so onResume does not
                // apply the same tag again.
                tabTag = null;
            }
        }

    }

    /**
     * 捕获升级广播
     */
    private final BroadcastReceiver coreReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            // The action is compared again because this receiver could be given other intents;
            // only the update action with a non-null CNVR extra opens the dialog.
            if ((getPackageName() + ".ACTION.HAS_UPDATE").equals(action)) {
                final CNVResponse responseJson = intent
                        .getParcelableExtra("CNVR");
                if (responseJson == null) {
                    return;
                }
                // The dialog cannot be cancelled by touch or back, so the user must press one of
                // its two buttons.
                new AppUpdateDialog(getActivity())
                        .builder()
                        .setAppUpInfo(responseJson.version,
                                responseJson.message,
                                responseJson.is_auto_update).setCancelable(false)
                        .setNegativeButton(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {

                                Tracker.trackUserAction("update_delay");
                            }
                        })
                        .setNegativeButtonEnable(!responseJson.is_auto_update || !NetUtil.isWifi(getActivity()))
                        .setPositiveButton(new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {

                                Tracker.trackUserAction("update_now");
                                AppManager.downloadPackage(getActivity(), responseJson);
                            }
                        }).show();
            }

        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never reaches the default handling here; it shows a confirm dialog, and only the
        // positive button calls activityFinish on the application.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Tracker.trackUserAction("Physical Back");
            new AlertDialog(this).builder().setMsg(R.string.log_out)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.confirm, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            CrashApplication app = (CrashApplication) getApplication();
                            app.activityFinish();
                        }

                    }).show();
            // Returning without calling super means the activity is not finished by the back key
            // itself.
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy; it releases all QJWebView instances together with the
        // receivers and the Ntalker instance below.
        QJWebView.destroyAll();
        isCreated = false;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(coreReceiver);
        // receiver is a static final initialised at class load, so this check always passes and
        // the receiver registered in onCreate is always removed.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        Ntalker.getInstance().destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        KeyboardUtils.hideKeyboard(getActivity());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The keyboard is hidden on both pause and resume, so no tab comes back with the soft
        // keyboard still open.
        KeyboardUtils.hideKeyboard(getActivity());

        // A pending wallet switch wins over a pending tabTag; each is consumed once and then
        // reset.
        if (IsWallet) {
            toTab("wallet", null);
            IsWallet = false;
        } else if (!TextUtils.isEmpty(tabTag)) {
            toTab(tabTag, null);
            tabTag = null;
        }
        // Any Throwable from the badge refresh is caught and ignored, so it cannot interrupt
        // onResume.
        try {
            loadOrderData();
        } catch (Throwable e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // When the React home is enabled, results go to the React instance manager first, so React
        // screens opened from the home tab get their results; super then dispatches as usual.
        if(Laboratory.isReactHomeEnable(this)){
            ReactHostHolder
                    .getInstance(getApplication())
                    .getReactNativeHost()
                    .getReactInstanceManager()
                    .onActivityResult(
                            this,
                            requestCode,
                            resultCode,
                            data
                    );
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 查询用户订单数量并更新导航角标
     */
    private void loadOrderData() {
        // The "nav-4" key follows the same "nav-" plus position pattern used for tab tags; without
        // that badge the method does nothing.
        BadgeView tab_order = (BadgeView) NavManager.getInstance().getBadgeViews().get("nav-4");
        if (tab_order != null) {
            tab_order.setBackgroundResource(R.drawable.dian);
            // The badge is drawn as a 5dp dot with no count, so it only shows whether there are
            // orders needing attention.
            tab_order.setWidth(DipUtil.dipToPixels(this, 5.0F));
            tab_order.setHeight(DipUtil.dipToPixels(this, 5.0F));

            // A request is made only when a user id is cached and the user is logged in; otherwise
            // the dot is hidden.
            if (!TextUtils.isEmpty(dataManager
                    .readTempData("id")) && dataManager.isLogin()) {
                try {
                    String apiAdress = "order/count/user";
                    JSONObject reqParam = new JSONObject();
                    reqParam.put("appid", 310);
                    reqParam.put("userId", dataManager
                            .readTempData("id"));
                    QPIManager.callSignService(getActivity(), apiAdress, reqParam.toString(), new ApiResultListener() {
                        @Override
                        public void onResult(QOpenResult result) {
                            // 返回的Msg_Plaintext
                            try {
                                if (result.success()) {
                                    // Reads msg_plaintext.result.totalMap from the raw response as
                                    // a string, then maps it onto OrderSate with fastjson.
                                    OrderSate orderState = JSON.parseObject(result.rawJsonObject.getJSONObject("msg_plaintext").getJSONObject("result").getString("totalMap"), OrderSate.class);
                                    // The dot shows if any of the five counters is above zero;
                                    // e.g. all zero except one pending return still shows it.
                                    if (orderState.getZfCount() > 0 || orderState.getFhCount() > 0
                                            || orderState.getShCount()  > 0 || orderState.getPrCount() > 0
                                            || orderState.getReturnCount() > 0) {
                                        tab_order.show();
                                    } else {
                                        tab_order.hide();
                                    }
                                } else {
                                    tab_order.hide();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A malformed response hides the dot instead of leaving it in its
                                // previous state.
                                tab_order.hide();
                            }
                        }
                    }, null, false);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage(), e);
                    // Covers failures while building the request or calling the service; the badge
                    // is hidden so it never shows stale data.
                    tab_order.hide();
                }
            } else {
                tab_order.hide();
            }
        }

    }
}
