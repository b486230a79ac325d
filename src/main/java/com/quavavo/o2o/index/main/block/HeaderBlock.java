/*
 * Drives the home-page header: the city label, the search box hint and the unread-message badge.
 * The constructor binds the views and registers a local receiver for the new-message action, and
 * that receiver recounts unread messages into the badge. onCreate fills the search hint from a
 * per-city cache and joins the Otto bus, and onDestroy undoes both registrations. When ad blocks
 * are delivered, the "1412" entry replaces the search hint and refreshes the cache, while "1474"
 * supplies a notice image URL that is prefetched and saved to Settings. Clicks open search, city
 * selection or the message menu.
 */
package com.quavavo.o2o.index.main.block;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selsavex.android.track.Tracker;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.ImageLoader;
import com.quavavo.o2o.common.OttoBus;
import com.quavavo.o2o.common.Settings;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.index.main.BaseBlock;
import com.quavavo.o2o.index.main.SearchActivity;
import com.quavavo.o2o.index.main.model.Advertising;
import com.quavavo.o2o.index.message.MsgMenuActivity;
import com.quavavo.o2o.index.message.msgUtil.MessageNewNumberUtils;
import com.quavavo.o2o.ui.city.CityListActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Block for the header including city selection and the search box.
 */
public class HeaderBlock extends BaseBlock<View> implements View.OnClickListener {

    private TextView  cityText;//地址标题
    private ImageView msgBoxBtn;
    private View newMsgDot;
    private TextView newMsgCount;
    private TextView          search_view;
    private String            thisState = "";
    private DataManager       dataManager;
    private Activity          activity;
    private Fragment fragment;
    /**
     * Current search-box ad. It stays null until a usable ad is read from the cache or delivered,
     * and it is passed as is to SearchActivity on click.
     */
    private Advertising  defSearch;

    public HeaderBlock(Activity activity, Fragment fragment, View rootView) {

        // These two ad block ids are the keys onAdBlocksLoaded later looks up in adsMap.
        super(activity, null, "1412", "1474");

        // initView runs before activity, fragment and dataManager are assigned, so it must not use
        // them; its changeStatus(null) call only reads the unread counter.
        initView(rootView);

        this.activity = activity;
        this.fragment = fragment;

        dataManager = DataManager.getInstance(activity);

        // Registered under the same action string the receiver switches on; onDestroy unregisters
        // it.
        IntentFilter filter_ = new IntentFilter("com.quavavo.o2o.action.new_message");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(receiver, filter_);
    }

    /**
     * Shows the total unread count in the badge, with the text capped at "99+" (150 shows "99+", 7
     * shows "7"). With zero unread, both the count and the dot are hidden. The intent only
     * supplies a sender tag for the log, so null is accepted, as initView passes.
     */
    private void changeStatus(Intent intent) {
        int msgCount = MessageNewNumberUtils.getTotalUnReadCount();
        String tag = "Now Class";
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("TAG"))) {
            tag = intent.getStringExtra("TAG");
        }

        Log.d(TAG, String.format("%s send boradcast,new msg num:%d", tag, msgCount));

        if (msgCount > 0) {
            newMsgCount.setText(msgCount > 99 ? "99+" : String.valueOf(msgCount));

            newMsgCount.setVisibility(View.VISIBLE);

            newMsgDot.setVisibility(View.GONE);
        } else {

            newMsgDot.setVisibility(View.GONE);

            newMsgCount.setVisibility(View.GONE);
        }
    }

    /**
     * Field initializers run before the constructor body, so this receiver already exists when the
     * constructor registers it.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.quavavo.o2o.action.new_message":
                    changeStatus(intent);
                    break;

            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();

        // Shows the last cached hint for the current city instead of waiting for onAdBlocksLoaded.
        readCacheTitle();

        // Bus
        OttoBus.getBus().register(this);
    }

    @Override
    public void onDestroy() {

        if (receiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(receiver);
        }

        OttoBus.getBus().unregister(this);

        super.onDestroy();
    }

    private void readCacheTitle() {
        // The key is TAG plus the current city tag, which is the same key onAdBlocksLoaded writes,
        // so each city keeps its own hint. An empty cache shows the fixed default hint.
        String json = dataManager.readTempUnsignedData(TAG + dataManager.readCityTag());
        if (!TextUtils.isEmpty(json)) {
            defSearch = JSON.parseObject(json, Advertising.class);

            // A cached ad that fails adIsNull is wiped by writing an empty string, so the next
            // read takes the default-hint branch.
            if (!adIsNull(defSearch)) {
                search_view.setText(defSearch.getStrings().get(0));
            } else
                dataManager.saveTempUnSigned(TAG + dataManager.readCityTag(), "");

        } else
            search_view.setText("搜索示例商品");
    }

    /**
     * Binds the header views from whatever root is given, so updateLayout can call it again with a
     * new root. Listeners are reattached to the new views and the badge is recomputed.
     */
    private void initView(View rootView) {
        cityText = (TextView) rootView.findViewById(R.id.city_text);
        msgBoxBtn = (ImageView) rootView.findViewById(R.id.msgBoxBtn);

        newMsgDot = rootView.findViewById(R.id.newMsgDot);

        newMsgCount = (TextView) rootView.findViewById(R.id.newMsgCount);

        search_view = (TextView) rootView.findViewById(R.id.search_view);

        cityText.setOnClickListener(this);
        search_view.setOnClickListener(this);
        msgBoxBtn.setOnClickListener(this);

        changeStatus(null);
    }

    @Override
    public void onResume() {
        thisState = "onResume";

        //init city
        cityText.setText(dataManager.readCityName());
    }

    @Override
    public void onPause() {

        thisState = "onPause";

        super.onPause();
    }

    @Override
    synchronized protected void onAdBlocksLoaded(Map<String, Advertising> adsMap) {
        super.onAdBlocksLoaded(adsMap);
        // Cleared first, so a missing or unusable "1412" entry leaves it null and SearchActivity
        // receives no default.
        defSearch = null;
        //search box
        Advertising search = adsMap.get("1412");
        // Only an ad that passes adIsNull becomes the hint, and it is cached as JSON under the
        // per-city key. Otherwise the cache is blanked and the fixed default hint is shown.
        if (!adIsNull(search)) {
            defSearch = search;
            search_view.setText(search.getStrings().get(0));
            dataManager.saveTempUnSigned(TAG + dataManager.readCityTag(), JSON.toJSONString(defSearch));
        } else {
            dataManager.saveTempUnSigned(TAG + dataManager.readCityTag(), "");
            search_view.setText("搜索示例商品");
        }

        //msg notice
        Advertising msgNotice = adsMap.get("1474");
        // imgUrl stays empty when the entry is absent, and TextUtils.isEmpty also treats a null
        // getImg result as empty.
        String imgUrl = "";
        if (msgNotice != null) {
            imgUrl = msgNotice.getImg();
        }

        // No target view or callback is passed, so the image is loaded without being shown here.
        if (!TextUtils.isEmpty(imgUrl))
            ImageLoader.loadImage(mContext, imgUrl, null, null);

        // Saved on every load, including the empty string when the entry is absent or has no
        // image.
        Settings.save("online1474", imgUrl);

    }

    /**
     * Switches the city label, its arrow and the message icon to a dark style at alpha 150 and
     * above, and to a white style below it. For example, 149 gives white and 150 gives dark.
     */
    public void alphaChanged(int alpha) {
        if (alpha >= 150) {
            if (cityText != null) {
                cityText.setTextColor(Color.parseColor("#FF0A0A0A"));
                cityText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                                                 activity.getResources().getDrawable(R.drawable.arrow_down_normal), null);
            }
            if (msgBoxBtn != null) {
                msgBoxBtn.setImageResource(R.drawable.nav_message_grey);
            }
        } else {
            if (cityText != null) {
                cityText.setTextColor(Color.parseColor("#FFFFFFFF"));
                cityText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                                                 activity.getResources().getDrawable(R.drawable.arrow_down_white), null);
            }
            if (msgBoxBtn != null) {
                msgBoxBtn.setImageResource(R.drawable.nav_message_white_nor);
            }

        }
    }

    @Override
    protected synchronized void onCityChanged(String new_city) {
        cityText.setText(dataManager.readCityName());
        readCacheTitle();
    }

    @Override
    public void updateLayout(View view) {
        // The base layout is updated first, then the fields are rebound to the views inside the
        // new root.
        super.updateLayout(view);
        initView(view);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            //开始搜索
            case R.id.search_view: {
                Tracker.trackUserAction("app_index_search_input");
                Intent intent = new Intent(mContext, SearchActivity.class);
                // defSearch may be null here when no usable ad has been loaded or cached.
                intent.putExtra("defSearch", defSearch);
                mContext.startActivity(intent);
                break;
            }
            //选择城市
            case R.id.city_text:
                Tracker.trackUserAction("app.select.city");
                Intent intent = new Intent(mContext, CityListActivity.class);

                // Starting from the fragment sends the result for request code 10002 to the
                // fragment's onActivityResult instead of the activity's.
                if (fragment != null) {
                    fragment.startActivityForResult(intent, 10002);
                } else
                    activity.startActivityForResult(intent, 10002);
                break;
            // 消息管家
            case R.id.msgBoxBtn:
                mContext.startActivity(new Intent(mContext, MsgMenuActivity.class));

                HashMap<String,String> params2 = new HashMap<>();
                params2.put("button_id", "message");
                Tracker.trackUserAction("msgBox_service_click",params2);
                break;

            default:
                break;
        }
    }

    /**
     * An ad is unusable when it is null, has an empty link, or lacks a non-empty first string. The
     * checks short-circuit in order, so get(0) is only reached on a non-null, non-empty list.
     */
    public boolean adIsNull(Advertising ad) {
        return ad == null || TextUtils.isEmpty(ad.getLink())
               || ad.getStrings() == null
               || ad.getStrings().size() == 0
               || TextUtils.isEmpty(ad.getStrings().get(0));
    }


}
