package com.quavavo.o2o.rc.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selsavex.qopen.api.ApiResultListener;
import com.selsavex.qopen.api.QOpenResult;
import com.quavavo.o2o.common.log.Logger;
import com.quavavo.o2o.common.EventBus;
import com.quavavo.o2o.common.ApiClient;
import com.quavavo.o2o.rc.IMApiResult;
import com.quavavo.o2o.rc.event.CmdDataEvent;
import com.quavavo.o2o.rc.event.GroupInfoEvent;
import com.quavavo.o2o.rc.event.GroupUserChangedEvent;
import com.quavavo.o2o.rc.event.JoinGroupEvent;
import com.quavavo.o2o.rc.event.LeaveGroupEvent;
import com.quavavo.o2o.rc.event.RefreshGroupUserListEvent;
import com.quavavo.o2o.rc.event.UserPermEvent;
import com.quavavo.o2o.rc.model.IMGroupInfo;
import com.quavavo.o2o.rc.model.RcGroup;
import com.quavavo.o2o.rc.model.RcUser;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every method only fires a request. Success and failure are reported through EventBus events,
 * never through return values.
 */
public final class GroupUtils {

    private static final String TAG = GroupUtils.class.getSimpleName();

    /**
     * The refresh is skipped when the cached info was updated less than 60 seconds ago (60 * 1000
     * ms). A null info always refetches.
     */
    public static void rc_refreshGroupInfo(final String gid, final IMGroupInfo info) {
        if (info != null) {
            if (System.currentTimeMillis() - info.update < 60 * 1000) {
                Logger.debug(TAG, info.toString());
                Logger.warn(TAG, "only refresh group info once in 5 min");
                return;
            }
        }
        Logger.debug(TAG, "refresh group info");

        // JSONObject.quote escapes gid and wraps it in quotes, so a gid containing quotes still
        // produces valid JSON.
        String dataString = "{\"groupid\":" + JSONObject.quote(gid) + "}";

        ApiClient.request(null, "im/group/info", dataString, new ApiResultListener<IMApiResult.GroupList>() {
            @Override
            public final void onResult(final QOpenResult<IMApiResult.GroupList> result) {
                if (result.success()) {
                    if (result.result.status == 1) {
                        // Cache refreshes and success events are posted on the main thread.
                        // Failure events are posted on whatever thread delivers the callback.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // Each map key becomes the group's id. The Rong cache and the
                                // event still use the requested gid, so every entry is reported
                                // under that gid.
                                for (Map.Entry<String, RcGroup> entry : result.result.group.entrySet()) {
                                    RcGroup group = entry.getValue();
                                    group.groupid = entry.getKey();
                                    RongIM.getInstance().refreshGroupInfoCache(new Group(gid, group.groupname, null));
                                    EventBus.getInstance().post(new GroupInfoEvent(gid, group));
                                }
                            }
                        });
                    } else {
                        // A GroupInfoEvent with only a gid signals failure, whether the server
                        // answered with a non-1 status or the request itself failed.
                        EventBus.getInstance().post(new GroupInfoEvent(gid));
                    }
                } else {
                    EventBus.getInstance().post(new GroupInfoEvent(gid));
                }
            }
        }, IMApiResult.GroupList.class, false);
    }

    public static void rc_joinGroup(final String uid, final String gid) {
        Logger.debug(TAG, "join group:" + gid);

        JSONObject _dataObj = new JSONObject();
        try {
            _dataObj.put("userid", uid);
            _dataObj.put("groupid", gid);
        } catch (JSONException e) {
            Logger.warn(TAG, e.getMessage(), e);
        }

        try {
            ApiClient.request(null, "im/group/join", _dataObj.toString(), new ApiResultListener<IMApiResult.JoinGroupResult>() {
                @Override
                public final void onResult(QOpenResult<IMApiResult.JoinGroupResult> result) {
                    if (result.success()) {
                        if (result.result.status == 1) {
                            // The raw response and status are passed along so listeners can tell
                            // server rejections apart from transport failures, which carry null
                            // and 0.
                            EventBus.getInstance().post(new JoinGroupEvent(uid, gid, result.rawResponse, result.result.status, true));
                        } else {
                            EventBus.getInstance().post(new JoinGroupEvent(uid, gid, result.rawResponse, result.result.status, false));
                        }
                    } else {
                        EventBus.getInstance().post(new JoinGroupEvent(uid, gid, null, 0, false));
                    }
                }
            }, IMApiResult.JoinGroupResult.class, false);
        } catch (Exception e) {
            Logger.warn(TAG, e.getMessage(), e);
        }

    }

    /**
     * Every id in uid is sent in one request. The 2 in GroupUserChangedEvent marks the blacklist
     * action, and the same array goes back to listeners.
     */
    public static void rc_addBlackList(final String[] uid, final String gid, Context context) {
        Logger.debug(TAG, "add to blacklist:" + gid);
        JSONObject _dataObj = new JSONObject();
        try {
            JSONArray users = new JSONArray();
            // A null array throws a NullPointerException here. An empty array sends an empty
            // userid list.
            for (String user : uid) {
                users.put(user);
            }
            _dataObj.put("operatorid", IMUtils.getUid(context));
            _dataObj.put("userid", users);
            _dataObj.put("groupid", gid);
        } catch (JSONException e) {
            Logger.warn(TAG, e.getMessage(), e);
        }

        ApiClient.request(null, "im/group/black", _dataObj.toString(), new ApiResultListener<IMApiResult.Base>() {
            @Override
            public final void onResult(QOpenResult<IMApiResult.Base> result) {
                if (result.success()) {
                    if (result.result.status == 1) {
                        EventBus.getInstance().post(new GroupUserChangedEvent(gid, 2, true, uid));
                    } else {
                        EventBus.getInstance().post(new GroupUserChangedEvent(gid, 2, false, uid));
                    }
                } else {
                    EventBus.getInstance().post(new GroupUserChangedEvent(gid, 2, false, uid));
                }
            }
        }, IMApiResult.Base.class, false);
    }

    /**
     * Works like rc_addBlackList but calls im/group/delete and uses action code 3 in
     * GroupUserChangedEvent.
     */
    public static void rc_removeFromGroup(final String[] uid, final String gid, Context context) {
        Logger.debug(TAG, "remove from group:" + gid);
        JSONObject _dataObj = new JSONObject();
        try {
            JSONArray users = new JSONArray();
            for (String user : uid) {
                users.put(user);
            }
            _dataObj.put("userid", users);
            _dataObj.put("groupid", gid);
            _dataObj.put("operatorid", IMUtils.getUid(context));
        } catch (JSONException e) {
            Logger.warn(TAG, e.getMessage(), e);
        }

        ApiClient.request(null, "im/group/delete", _dataObj.toString(), new ApiResultListener<IMApiResult.Base>() {
            @Override
            public final void onResult(QOpenResult<IMApiResult.Base> result) {
                if (result.success()) {
                    if (result.result.status == 1) {
                        EventBus.getInstance().post(new GroupUserChangedEvent(gid, 3, true, uid));
                    } else {
                        EventBus.getInstance().post(new GroupUserChangedEvent(gid, 3, false, uid));
                    }
                } else {
                    EventBus.getInstance().post(new GroupUserChangedEvent(gid, 3, false, uid));
                }
            }
        }, IMApiResult.Base.class, false);

    }

    /**
     * Success passes the server's permission value on. Every failure path posts the boolean
     * constructor instead.
     */
    public static void api_loadUserPermInGroup(final String gid, final String uid) {
        JSONObject _dataObj = new JSONObject();

        try {
            _dataObj.put("userid", uid);
            _dataObj.put("groupid", gid);
        } catch (JSONException e) {
            Logger.warn(TAG, e.getMessage(), e);
        }

        ApiClient.request(null, "im/user/permission", _dataObj.toString(), new ApiResultListener<IMApiResult.PermResult>() {
            @Override
            public final void onResult(QOpenResult<IMApiResult.PermResult> result) {
                if (result.success()) {
                    if (result.result.status == 1) {
                        EventBus.getInstance().post(new UserPermEvent(uid, gid, result.result.permission));
                    } else {
                        EventBus.getInstance().post(new UserPermEvent(uid, gid, false));
                    }
                } else {
                    EventBus.getInstance().post(new UserPermEvent(uid, gid, false));
                }
            }
        }, IMApiResult.PermResult.class, false);
    }

    /**
     * Sends only name, info and channel. On success the caller's own group object is echoed as the
     * new state, not a server copy.
     */
    public static void api_updateGroupInfo(final RcGroup group, Context context) {
        JSONObject _dataObj = new JSONObject();

        try {
            _dataObj.put("operatorid", IMUtils.getUid(context));
            _dataObj.put("groupid", group.groupid);
            _dataObj.put("groupname", group.groupname);
            _dataObj.put("groupinfo", group.groupinfo);
            _dataObj.put("channel", group.channel);
        } catch (JSONException e) {
            Logger.warn(TAG, e.getMessage(), e);
        }

        ApiClient.request(null, "im/group/update", _dataObj.toString(), new ApiResultListener<IMApiResult.PermResult>() {
            @Override
            public final void onResult(QOpenResult<IMApiResult.PermResult> result) {
                if (result.success()) {
                    if (result.result.status == 1) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // The event is posted before the Rong cache is refreshed, so a
                                // listener that reads the cache right away may still see the old
                                // name.
                                EventBus.getInstance().post(new GroupInfoEvent(group.groupid, group));
                                RongIM.getInstance().refreshGroupInfoCache(new Group(group.groupid, group.groupname, null));
                            }
                        });
                    } else {
                        EventBus.getInstance().post(new GroupInfoEvent(group.groupid));
                    }
                } else {
                    EventBus.getInstance().post(new GroupInfoEvent(group.groupid));
                }
            }
        }, IMApiResult.PermResult.class, false);

    }

    /**
     * Uses the same im/group/delete endpoint as removal, but without operatorid.
     */
    public static void api_leaveGroup(final String gid, final String uid) {
        JSONObject _dataObj = new JSONObject();

        try {
            _dataObj.put("userid", uid);
            _dataObj.put("groupid", gid);
        } catch (JSONException e) {
            Logger.warn(TAG, e.getMessage(), e);
        }

        ApiClient.request(null, "im/group/delete", _dataObj.toString(), new ApiResultListener<IMApiResult.PermResult>() {
            @Override
            public final void onResult(QOpenResult<IMApiResult.PermResult> result) {
                if (result.success()) {
                    if (result.result.status == 1) {
                        EventBus.getInstance().post(new LeaveGroupEvent(uid, gid, true));
                        // The Rong group is quit only after the server confirms, with no callback
                        // for the quit result.
                        RongIM.getInstance().getRongIMClient().quitGroup(gid, null);

                        // The anonymous HashMap subclass serializes to {"groupid": gid} for the
                        // command payload.
                        String extra = JSON.toJSONString(new HashMap<String, String>() {{
                            put("groupid", gid);
                        }});

                        // A local "group"/"remove" command with an empty recipient list, sent from
                        // APP_ME, so other listeners drop the group.
                        EventBus.getInstance().post(new CmdDataEvent()
                                .setName("group")
                                .setCmd("remove")
                                .setTo(new ArrayList<String>(1))
                                .setFrom("APP_ME")
                                .setExtra(extra));
                    } else {
                        EventBus.getInstance().post(new LeaveGroupEvent(uid, gid, false));
                    }
                } else {
                    EventBus.getInstance().post(new LeaveGroupEvent(uid, gid, false));
                }
            }
        }, IMApiResult.PermResult.class, false);
    }

    public static void loadGroupUserList(final String gid) {
        ApiClient.request(null, "im/group/users", "{\"groupid\":" + JSONObject.quote(gid) + "}", new ApiResultListener<IMApiResult.UserList>() {
            @Override
            public final void onResult(QOpenResult<IMApiResult.UserList> result) {
                // Nothing is posted on failure or when the user list is empty, so listeners must
                // not wait for an event in those cases.
                if (result.success() && result.result.status == 1 && result.result.users != null && result.result.users.size() > 0) {
                    ArrayList<RcUser> _users = new ArrayList<>();
                    RcUser item;
                    for (RcUser user : result.result.users.values()) {
                        item = user;
                        // The username stands in for an empty nickname. The server's RcUser
                        // objects are changed in place.
                        if (TextUtils.isEmpty(item.nickName))
                            item.nickName = item.username;
                        _users.add(item);
                    }
                    EventBus.getInstance().post(new RefreshGroupUserListEvent(_users, gid));
                }
            }
        }, IMApiResult.UserList.class, false);
    }
}
