/*
 * Sets the process up in onCreate and then serves as a process-wide holder. It gives static access
 * to the instance and context, and a tracker that starts as Tracker.LOG and becomes the
 * analytics-backed session tracker. It also holds home-screen state and the links that wait for
 * the home screen, launch-ad and guide values, and the saved and built-in channel lists. A push
 * link is either shown in a dialog over the top screen or saved while the launcher starts, so the
 * home screen can pick it up later.
 */
package com.selsavex.zixun;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import android.content.pm.ApplicationInfo;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.quavavo.o2o.react.ReactHostHolder;
import com.quavavo.o2o.CrashApplication;
import com.selsavex.zixun.common.AnalyticsTracker;
import com.segment.analytics.Analytics;
import com.selsavex.zixun.db.DbManager;
import com.selsavex.zixun.util.ChannelUtils;
import com.google.gson.reflect.TypeToken;
import com.selsavex.zixun.model.ChannelEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: CrashApplication's set-up, then the current generation's stores (session and
 * settings, request configuration, local database). MyApp.getInstance() and
 * CrashApplication.getInstance() are the same object. Its React Native pages run on the app's one
 * React host ({@link ReactHostHolder}).
 */
public class MyApp extends CrashApplication implements ReactApplication {

    /**
     * Null until onCreate runs. The static getters dereference it, so they only work once the
     * application has been created.
     */
    private static MyApp instance;

    // State the web screens share.
    /** Set by a home web page when it must load again once the user has logged in. */
    public static boolean initialized;
    /** Whether a web screen is in front. */
    public static boolean isWebShowing;

    /**
     * Logs until getSessionManager installs the analytics tracker, which happens at the end of
     * onCreate.
     */
    private Tracker tracker = Tracker.LOG;

    public static MyApp getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        // Set before super.onCreate, so code that runs during CrashApplication's set-up can
        // already reach this instance.
        instance = this;
        super.onCreate();
        Fresco.initialize(this);
        DataManage.init(this);
        ServerConfig.getInstance().init(this);
        DbManager.init(this);
        ChannelUtils.init(this);
        // Called for its side effect: it builds the analytics client and makes the session tracker
        // the app's tracker before any screen asks for one.
        getSessionManager();
    }

    /** Where user actions are reported. */
    public Tracker getTracker() {
        return tracker;
    }

    public void setTracker(Tracker tracker) {
        this.tracker = tracker;
    }

    /** An activity of the app is on screen (started and not stopped). */
    public boolean isAppInForeground() {
        return getTopActivity() != null;
    }

    public boolean isAppInBackground() {
        return !isAppInForeground();
    }

    /** The id the servers know this app by. */
    public static String getAppId() {
        return instance.getPackageName();
    }

    // The current generation's session: tracker, home screen state and the links to open there.
    private Analytics analytics;
    private AnalyticsTracker sessionManager;
    private boolean homeStarted;
    private int currentTabIndex;
    private String deepLink;
    private String pendingLink;

    /** Where the screens report events; the name some of them use for getTracker. */
    public Tracker analytics() {
        return getTracker();
    }

    public Tracker getAnalytics() {
        return getTracker();
    }

    /**
     * Built lazily, once, keyed by the package name; only getSessionManager uses it.
     */
    private Analytics analyticsClient() {
        if (analytics == null) {
            analytics = new Analytics.Builder(this, getPackageName()).build();
        }
        return analytics;
    }

    /** The tracker that reports to the analytics client; once made, it is the app's tracker. */
    public AnalyticsTracker getSessionManager() {
        // The tracker is made only on the first call, and setTracker runs only then. A tracker set
        // later through setTracker is therefore not overwritten by further calls.
        if (sessionManager == null) {
            sessionManager = new AnalyticsTracker(analyticsClient());
            setTracker(sessionManager);
        }
        return sessionManager;
    }

    public boolean isTrackEnabled() {
        // Tracking follows the user's privacy consent as DataManage stores it.
        return DataManage.isPrivacyAccepted();
    }

    /** The number of the app's screens that are open, this one included. */
    public int getTopActivityCount(Context context) {
        return getActivitiesSize();
    }

    public boolean isDebugBuild() {
        // Tests the debuggable bit of the installed application's flags, so the result follows the
        // manifest rather than a build constant.
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public void setHomeStarted(boolean started) {
        homeStarted = started;
    }

    public boolean isHomeCreated() {
        return homeStarted;
    }

    public void onHomeDestroy() {
        // Both links are dropped along with the home screen, so a later home screen does not
        // reopen a link meant for the old one.
        homeStarted = false;
        deepLink = null;
        pendingLink = null;
    }

    public void setCurrentTabIndex(int index) {
        currentTabIndex = index;
    }

    public int getCurrentTabIndex() {
        return currentTabIndex;
    }

    /** The link an outside app opened the app with; the home screen opens it once it is up. */
    public String getDeepLink() {
        return deepLink;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public String getLaunchLink() {
        // Returns the same value as getDeepLink.
        return deepLink;
    }

    /** A notification's address, kept until the home screen opens it. */
    public void saveUrl(String url) {
        pendingLink = url;
    }

    public String getPendingLink() {
        return pendingLink;
    }

    /**
     * The invitation code the user entered (login code page), sent with the next code request;
     * and the reward picture and its page a phone binding handed back, shown by the home screen.
     */
    private String invitationCode;
    private String imgUrl;
    private String url;

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * The launch ad (AdTask): whether its picture is saved, and where; and whether the splash ran in
     * this process (the ad page sends the user home when it did not).
     */
    private boolean adImageSaved;
    private String adLocalImage;
    private boolean splashShown;

    public void setAdImageSaved(boolean saved) {
        adImageSaved = saved;
    }

    public String getAdLocalImage() {
        return adLocalImage;
    }

    public void setAdLocalImage(String path) {
        adLocalImage = path;
    }

    public boolean isSplashShown() {
        return splashShown;
    }

    public void setSplashShown(boolean shown) {
        splashShown = shown;
    }

    /** The data the first-run guide route opens with (JSON), or empty for its defaults. */
    private String guideData = "";

    public String getGuideData() {
        return guideData;
    }

    public void setGuideData(String guideData) {
        this.guideData = guideData;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** The home's channels in the user's order, as last saved; empty before any is saved. */
    public List<ChannelEntity> getChannels() {
        // Reads the private preferences file zixun_channels, key channels, which holds the list as
        // the JSON that saveChannels writes.
        String json = getSharedPreferences("zixun_channels", MODE_PRIVATE).getString("channels", null);
        List<ChannelEntity> channels = json == null ? null
                : JsonUtils.<List<ChannelEntity>>fromJson(json, new TypeToken<List<ChannelEntity>>() {}.getType());
        // Never returns null: when nothing is saved, or the JSON parses to null, the result is a
        // new empty list.
        return channels == null ? new ArrayList<ChannelEntity>() : channels;
    }

    public void saveChannels(List<ChannelEntity> channels) {
        // apply writes to disk in the background, but a getChannels call right after already sees
        // the new value through the same preferences.
        getSharedPreferences("zixun_channels", MODE_PRIVATE).edit().putString("channels", JsonUtils.toJson(channels)).apply();
    }

    /** The home's built-in channels, as the app ships them in an asset (a JSON list). */
    public List<ChannelEntity> readChannelList(String assetName) {
        List<ChannelEntity> channels = null;
        // try-with-resources closes the asset stream on every path.
        try (java.io.InputStream in = getAssets().open(assetName)) {
            // The \A delimiter makes the whole stream a single token, so next() returns the file's
            // full text. An empty asset gives no token, and the empty string is parsed instead.
            java.util.Scanner scanner = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A");
            String json = scanner.hasNext() ? scanner.next() : "";
            channels = JsonUtils.<List<ChannelEntity>>fromJson(json, new TypeToken<List<ChannelEntity>>() {}.getType());
        } catch (java.io.IOException e) {
            // A missing or unreadable asset is only logged, and the method then returns an empty
            // list.
            e.printStackTrace();
        }
        return channels == null ? new ArrayList<ChannelEntity>() : channels;
    }

    /** Whether a screen of the app is open. */
    public boolean isRunning() {
        return ActivityStack.getInstance().getTopActivity() != null;
    }

    // The React host and a push message's link.
    @Override
    public ReactNativeHost getReactNativeHost() {
        return ReactHostHolder.getInstance(this).getReactNativeHost();
    }

    /**
     * Opens a push message's link while no screen of the app is up: the app starts at its launcher
     * with the link, and the home screen opens it once it is up.
     */
    public void openUrl(String url) {
        // Saved first, so the link still waits for the home screen when the package has no launch
        // intent and nothing starts.
        saveUrl(url);
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            // NEW_TASK is needed because this starts an activity from the application context
            // rather than from a screen.
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            // The link also travels as the extra_url extra on the launch intent.
            startActivity(launch.putExtra("extra_url", url));
        }
    }

    /**
     * A push message the app shows its own way: over the screen on top, the message with a button
     * that opens its link; with no screen up, the link waits for the home screen.
     */
    public void showCustomAlert(String content, String url) {
        Activity top = getTopActivity();
        // A finishing screen cannot host a new dialog, so this case is handled like having no
        // screen: the link is kept for the home screen.
        if (top == null || top.isFinishing()) {
            saveUrl(url);
            return;
        }
        // The negative button only dismisses the dialog; the positive one opens the link from the
        // screen the dialog sits on.
        new AlertDialog.Builder(top)
                .setMessage(content)
                .setNegativeButton("忽略", null)
                .setPositiveButton("查看", (dialog, which) -> LinkOpener.openLink(top, url))
                .show();
    }
}
