package com.quavavo.o2o.index.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quavavo.o2o.router.UrlRouter;
import com.quavavo.o2o.router.route.RouteResult;
import com.quavavo.o2o.common.log.Logger;
import com.quavavo.o2o.common.AppConfig;
import com.quavavo.o2o.index.message.stats.MsgMenuStats;
import com.quavavo.o2o.index.message.entity.PushMessage;
import com.quavavo.o2o.index.message.entity.PushParams;
import com.quavavo.o2o.analytics.Analytics;
import com.quavavo.o2o.model.main.Areas;
import com.quavavo.o2o.model.tuangou.SortModelBean;
import com.quavavo.o2o.ui.more.HistoryFeedbackActivity;
import com.quavavo.o2o.util.db.QuavavoDBHelper;

import info.zenrovik.orm.QueryAble;
import info.zenrovik.orm.SimpleOrmSQLiteHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Trampoline activity: it records the opened push message, routes to a target screen and always
 * finishes itself.
 */
public class MsgJudgeActivity extends Activity {
    private List<String> shownMessageIds;
    private SimpleOrmSQLiteHelper dbHelper;
    private int msgType;

    public MsgJudgeActivity() {
        shownMessageIds = new ArrayList();
    }

    /**
     * Type 2 adds NEW_TASK and CLEAR_TOP so it can be launched from a non-activity context;
     * onCreate also treats a missing type as 2.
     */
    public static Intent newIntent(Context context, PushMessage message, int type) {
        Intent intent = new Intent(context, MsgJudgeActivity.class);
        Bundle data = new Bundle();
        data.putSerializable("msg", message);

        if (type == 2) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        data.putInt("type", type);

        intent.putExtras(data);
        Logger.info("info", "拿到意图");
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dbHelper = QuavavoDBHelper.getInstance();

        Intent intent = getIntent();
        PushMessage msg = (PushMessage) intent.getSerializableExtra("msg");
        msgType = intent.getIntExtra("type", 2);
        AppConfig appConfig = AppConfig.getInstance();
        switch (msgType) {
            case 1:
                // remember the ids of messages already opened, stored comma separated
                String jsonShown = appConfig.getString("HomeMsg_baidu.com.count.msg");
                String[] jsonShownArr = null;
                if (!TextUtils.isEmpty(jsonShown)) {
                    jsonShownArr = jsonShown.split(",");
                }
                if (jsonShownArr != null && jsonShownArr.length != 0) {
                    shownMessageIds.clear();
                    shownMessageIds.addAll(Arrays.asList(jsonShownArr));
                }
                // The stored list is reloaded before this check, so an id already recorded is not
                // appended again.
                if (!shownMessageIds.contains(msg.getId())) {
                    shownMessageIds.add(msg.getId());
                    // Ids are joined with commas, so an id containing a comma would be split into
                    // two entries on the next read.
                    appConfig.putString("HomeMsg_baidu.com.count.msg", TextUtils.join(",", shownMessageIds));
                }
                break;
            case 2:
                HashMap<String, String> msgOpenDir = new HashMap<>();
                msgOpenDir.put("action_object_id", msg.getId());
                Analytics.onEvent("msg_opendir", msgOpenDir);
                break;
            default:
                break;
        }
        Logger.info("info", "开始判断跳转");
        // Marked read before the open type is checked, so even messages with no target count as
        // read.
        HomeMsg.markRead(msg.getId());
        if (TextUtils.isEmpty(msg.getOpen_type())) {
            finish();
            return;
        }
        try {
            // A non-numeric open type throws NumberFormatException, which is logged; finally still
            // closes the activity.
            switch (Integer.valueOf(msg.getOpen_type())) {
                case 0:
                    // An empty native type becomes "other" so the string switch never sees null
                    // and falls to the home route.
                    if (TextUtils.isEmpty(msg.getOpen_navite_type())) {
                        msg.setOpen_navite_type("other");
                    }
                    switch (msg.getOpen_navite_type()) {
                        case "1":
                            Intent historyIntnet = new Intent(this, HistoryFeedbackActivity.class);
                            historyIntnet.putExtra("history.show.type", "msg_box");
                            startActivity(historyIntnet);
                            MsgMenuStats.record(MsgMenuActivity.MsgIndex.FEED_BACK, false);
                            break;
                        default:
                            UrlRouter.open(this, "quavavo://main_app/home");
                    }
                    break;
                case 1:
                    RouteResult result = UrlRouter.resolve(this, msg.getJumpuri(), null);
                    // Only a fully resolved route with an intent is started; anything else just
                    // finishes without navigating.
                    if (result != null && result.isSuccess && result.intent != null) {
                        result.intent.putExtra("type", msgType);
                        try {
                            startActivity(result.intent);
                        } catch (Exception e) {
                            Logger.error("MsgJudgeActivity", e.getMessage(), e);
                            UrlRouter.open(this, "quavavo://main_app/home");
                        }
                    }
                    break;
                case 2:
                    PushParams params = JSON.parseObject(msg.getPush_params(), PushParams.class);
                    String city = params.getCity();
                    String id = params.getId();
                    String url = params.getUrl();
                    if (TextUtils.isEmpty(url)) {
                        break;
                    }

                    // One trailing slash is dropped so "/" + id below does not produce a double
                    // slash.
                    if (url.endsWith("/")) {
                        url = url.substring(0, url.length() - 1);
                    }
                    Map<String, String> m = null;
                    if (!TextUtils.isEmpty(city)) {
                        // m stays null when city is empty, and the tuangou branch below
                        // then looks up the default tag.
                        m = lookupCityTag(city);
                        Logger.info("info", "消息得到城市地址" + m.toString());
                    }
                    if (url.endsWith("tuangou")) {
                        if (m == null) {
                            m = lookupCityTag(city);
                        }
                        result = UrlRouter.resolve(this, "http://h5.m.store.example/tg/detail?city="
                                + m.get("cityTag") + "&id=" + id, null);

                        if (result != null && result.isSuccess && result.intent != null) {
                            result.intent.putExtra("type", msgType);
                            startActivity(result.intent);
                        }
                        break;
                    }
                    String target = "";
                    // The literal "null" is treated like a missing city, e.g. url "a/b", id "7"
                    // gives "a/b/7".
                    if (city == null || city.equals("") || city.equals("null")) {
                        target = url + "/" + id;
                    } else {
                        m = lookupCityInfo(city);
                        target = url + "/" + id + "?cityCode=" + m.get("cityCode") + "&cityName=" + m.get("cityPinyin");
                    }

                    result = UrlRouter.resolve(this, target, null);
                    if (result != null && result.isSuccess && result.intent != null) {
                        // setFlags replaces any flags the router put on the intent with NEW_TASK
                        // alone.
                        result.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        result.intent.putExtra("type", msgType);
                        startActivity(result.intent);
                    }
                    break;
            }
        } catch (NumberFormatException e) {
            Logger.warn("MsgJudgeActivity", e.getMessage(), e);
        } finally {
            finish();
        }
    }

    /**
     * Returns cityCode and cityPinyin; any failure, including an empty result, falls back to 10001
     * and other.
     */
    private Map<String, String> lookupCityInfo(String city) {
        Map<String, String> m = new HashMap<>();
        try {
            // A trailing "市" is stripped so the prefix LIKE match also hits names stored without
            // it.
            if (city.endsWith("市")) {
                city = city.substring(0, city.length() - 1);
            }
            QueryAble able = dbHelper.query(Areas.class).where("name", city + "%", " like").execute();
            List<Areas> list = (List<Areas>) able.toList();
            able.close();
            // list.get(0) on an empty list throws, and that lands in the catch fallback rather
            // than the else.
            if (list != null && list.get(0) != null) {
                boolean flag = false;
                // prefer an area that has a parent (a city rather than a province)
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getParent() != 0) {
                        m.put("cityCode", list.get(i).getCode() + "");
                        m.put("cityPinyin", list.get(i).getPinyin() + "");
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    m.put("cityCode", list.get(0).getCode() + "");
                    m.put("cityPinyin", list.get(0).getPinyin() + "");
                }
            } else {
                m.put("cityCode", "10001");
                m.put("cityPinyin", "other");
            }
        } catch (Exception e) {
            e.printStackTrace();
            m.put("cityCode", "10001");
            m.put("cityPinyin", "other");
        }
        return m;
    }

    private Map<String, String> lookupCityTag(String city) {
        Map<String, String> m = new HashMap<>();
        try {
            if (city.endsWith("市")) {
                city = city.substring(0, city.length() - 1);
            }
            // Exact match on areaname, unlike the prefix match in lookupCityInfo.
            QueryAble able=dbHelper.query(SortModelBean.class).where("areaname", city, "=");
            SortModelBean site = (SortModelBean) able.first();
            able.close();
            m.put("cityTag", site.getTag());
        } catch (Exception e) {
            m.put("cityTag", "shanghai");
            e.printStackTrace();
        } finally {
            // Covers a row whose tag is null or empty, so cityTag is never empty on return.
            if (TextUtils.isEmpty(m.get("cityTag"))) {
                m.put("cityTag", "shanghai");
            }
        }
        return m;
    }
}
