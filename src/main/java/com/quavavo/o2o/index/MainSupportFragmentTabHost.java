/*
 * Extends FragmentTabHost to remember each tab's spec, target class, wallet flag and argument
 * Bundle in a SparseArray keyed by insertion order. setup must run before addTab, since it creates
 * the counter that issues those keys, and clearAllTabs resets both the map and the counter so keys
 * stay 0 to n-1. setCurrentTab uses the stored info to require a session for wallet tabs, start an
 * Activity target directly, or else switch fragments through the base class.
 */
package com.quavavo.o2o.index;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.TabHost;

import com.selsavex.android.track.Tracker;
import com.quavavo.o2o.common.Constants;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.ui.login.SignInActivity;

import java.util.concurrent.atomic.AtomicInteger;

public class MainSupportFragmentTabHost extends FragmentTabHost {
    private Context context;
    /**
     * Created in setup and reset to 0 by clearAllTabs; it hands out consecutive keys, which is
     * what lets indexOfTab iterate with get(i).
     */
    private AtomicInteger atomicInteger;
    private DataManager dataManager;
    private SparseArray<TabInfo> tabs = new SparseArray<>();

    class TabInfo {
        public TabHost.TabSpec tab;
        public Class<?> target;
        public boolean isWallet;
        public Bundle data;

        public TabInfo(TabHost.TabSpec tab, Class<?> target, boolean isWallet, Bundle data) {
            this.tab = tab;
            this.target = target;
            this.isWallet = isWallet;
            this.data = data;
        }
    }

    public MainSupportFragmentTabHost(Context context) {
        super(context);
    }

    public MainSupportFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setup(Context context, FragmentManager fm, int containerId) {
        this.context = context;
        this.dataManager = DataManager.getInstance();
        this.atomicInteger = new AtomicInteger(0);
        super.setup(context, fm, containerId);
    }

    public void addTab(TabHost.TabSpec tab, Class<?> clss, boolean isWallet, Bundle data) {
        // The same Bundle object is kept here and passed to the base class, so updateExtras merges
        // into the arguments handed over at registration.
        tabs.put(atomicInteger.getAndIncrement(), new TabInfo(tab, clss, isWallet, data));
        super.addTab(tab, clss, data);
    }

    @Override
    public void clearAllTabs() {
        tabs.clear();
        // clearAllTabs can run before setup, when the counter does not exist yet.
        if (atomicInteger != null) {
            atomicInteger.set(0);
        }
        super.clearAllTabs();
    }

    public int indexOfTab(String tag) {
        if (tag != null) {
            for (int i = 0; i < tabs.size(); i++) {
                // Keys are 0 to size-1, so get(i) never returns null; the first matching tag wins
                // if tags repeat.
                if (tag.equals(tabs.get(i).tab.getTag())) {
                    return i;
                }
            }
        }
        return -1;
    }

    public void updateExtras(int index, Bundle data) {
        // Skips a null argument or a tab registered without a Bundle; existing keys are
        // overwritten by the incoming ones.
        if (data != null && tabs.get(index).data != null) {
            tabs.get(index).data.putAll(data);
        }
    }

    @Override
    public void setCurrentTab(int index) {
        // Recorded before any check, so it changes even when the index is unknown or the wallet
        // login redirect stops the switch.
        Constants.currentTab = index;

        TabInfo item = tabs.get(index);
        if (item == null) {
            return;
        }

        // 钱包页需要登录，未登录时先跳转登录页
        if (item.isWallet) {
            String sessionId = dataManager.readTempData("sessionid");
            if (TextUtils.isEmpty(sessionId)) {
                Intent intent = new Intent(context, SignInActivity.class);
                intent.setAction("wallet");
                context.startActivity(intent);
                return;
            }
        }

        // Tracked with a 1-based number; e.g. index 0 is logged as "nav_1".
        Tracker.trackUserAction("nav_" + (index + 1));

        // An Activity target is started as a new screen and the selected tab stays the same; only
        // Fragment targets change the visible tab.
        if (Activity.class.isAssignableFrom(item.target)) {
            Intent intent = new Intent(context, item.target);
            if (item.data != null)
                intent.putExtras(item.data);

            context.startActivity(intent);
        } else if (Fragment.class.isAssignableFrom(item.target)) {
            super.setCurrentTab(index);
        }
    }

    @Override
    public void onTabChanged(String tabId) {
        super.onTabChanged(tabId);
    }
}
