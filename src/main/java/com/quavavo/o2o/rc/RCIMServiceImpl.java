package com.quavavo.o2o.rc;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.squareup.otto.Subscribe;
import com.alibaba.fastjson.JSON;
import com.selsavex.qopen.api.ApiResultListener;
import com.selsavex.qopen.api.QOpenResult;
import com.quavavo.o2o.IRCIMService;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.ApiClient;
import com.quavavo.o2o.common.EventBus;
import com.quavavo.o2o.common.NamedThreadFactory;
import com.quavavo.o2o.common.PrefUtils;
import com.quavavo.o2o.common.log.Logger;
import com.quavavo.o2o.rc.event.AtMessageEvent;
import com.quavavo.o2o.rc.event.CmdDataEvent;
import com.quavavo.o2o.rc.event.GroupInfoEvent;
import com.quavavo.o2o.rc.event.NewMessageEvent;
import com.quavavo.o2o.rc.event.RefreshGroupUserListEvent;
import com.quavavo.o2o.rc.event.ReloginEvent;
import com.quavavo.o2o.rc.event.SendMsgEvent;
import com.quavavo.o2o.rc.event.TokenEvent;
import com.quavavo.o2o.rc.event.UserInfoEvent;
import com.quavavo.o2o.rc.model.IMGroupInfo;
import com.quavavo.o2o.rc.model.IMGroupUserInfo;
import com.quavavo.o2o.rc.model.IMUserInfo;
import com.quavavo.o2o.rc.model.RcGroup;
import com.quavavo.o2o.rc.model.RcUser;
import com.quavavo.o2o.rc.util.GroupUtils;
import com.quavavo.o2o.rc.util.IMUtils;
import com.quavavo.o2o.rc.util.UserUtils;
import com.quavavo.o2o.router.UrlHandler;
import com.quavavo.o2o.router.UrlRouter;
import com.quavavo.o2o.ui.map.event.PositionEvent;

import info.zenrovik.orm.QueryAble;
import info.zenrovik.orm.SimpleOrmSQLiteHelper;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.RongIMClientWrapper;
import io.rong.imkit.message.ContactNotificationMessageProvider;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.provider.SmartTextMessageItemProvider;
import io.rong.imkit.widget.adapter.NewMessageListAdapter;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imkit.widget.provider.NewGroupConversationProvider;
import io.rong.imkit.widget.provider.QTextInputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.CommandMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.notification.PushNotificationMessage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bound service that hosts the RongIM setup. It handles token fetch and connect, resolves user and
 * group info from the local im_rc.db cache, routes IM group URLs, and exposes IRCIMService to
 * clients. Everything is wired in the constructor and torn down in onDestroy.
 */
public class RCIMServiceImpl extends Service {

    private static final String TAG = "RCIMServiceImpl";

    /**
     * 首先提供一个后台线程池
     */
    private Executor backgroundTaskEx = Executors.newScheduledThreadPool(1, new NamedThreadFactory("RC-IMPL-BK-EXEC"));

    /**
     * 监听一些必要的通知
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // On logout the token flag is cleared before a new token is requested for the current
            // uid. The display name falls back from NICK_NAME to LOGIN_NAME, then to "普通用户" when
            // both are empty or whitespace-only.
            if ("exitLogin".equals(intent.getAction())) {
                RongIM.getInstance().logout();
                gotToken.set(false);
                String name = PrefUtils.getString("NICK_NAME");
                if(TextUtils.isEmpty(name) || TextUtils.getTrimmedLength(name) <= 0){
                    name = PrefUtils.getString("LOGIN_NAME");
                }
                rc_requestToken(IMUtils.getUid(context), TextUtils.isEmpty(name) || TextUtils.getTrimmedLength(name) <= 0 ? "普通用户" : name, "http://www.site.example");
            } else if ("com.quavavo.o2o.bd.userinfo_loaded".equals(intent.getAction())) {
                io.rong.imlib.model.UserData ud = new io.rong.imlib.model.UserData(context);
                ud.setAppVersion("2.7.6.1");
                io.rong.imlib.model.UserData.AccountInfo info = new io.rong.imlib.model.UserData.AccountInfo();
                info.setAppUserId(IMUtils.getUid(context));
                String name = PrefUtils.getString("NICK_NAME");
                if(TextUtils.isEmpty(name) || TextUtils.getTrimmedLength(name) <= 0){
                    name = PrefUtils.getString("LOGIN_NAME");
                }
                info.setNickName(name);
                info.setUserName(name);
                ud.setAccountInfo(info);
                // syncUserData is skipped when the client instance is null, so the broadcast is
                // dropped rather than failing.
                if (RongIMClient.getInstance() != null) {
                    RongIMClient.getInstance().syncUserData(ud, null);
                }
            }
        }
    };

    /**
     * The order matters. gotToken and imDataHelper are created before the providers below are
     * registered, because those providers read them when they are invoked. It runs once the
     * service has its context (in onCreate, not in the constructor, which has none yet).
     */
    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter intentFilter = new IntentFilter("com.quavavo.o2o.bd.userinfo_loaded");
        intentFilter.addAction("exitLogin");
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter);
        gotToken = new AtomicBoolean(false);
        imDataHelper = new SimpleOrmSQLiteHelper(this, "im_rc.db", 3, IMGroupInfo.class, IMUserInfo.class, IMGroupUserInfo.class);
        UrlRouter.register(rcIMUrlHandler);
        EventBus.getInstance().register(this);
        {

            RongContext.getInstance().setPrimaryInputProvider(new QTextInputProvider(RongContext.getInstance()));

            RongContext.getInstance().registerConversationTemplate(new NewGroupConversationProvider());

            RongContext.getInstance().registerMessageTemplate(new SmartTextMessageItemProvider());
            RongContext.getInstance().registerMessageTemplate(new ContactNotificationMessageProvider());

            /**
             * 注册自定义拓展
             */
            RongContext.getInstance().addInputExtentionProvider(Conversation.ConversationType.GROUP, new InputProvider.ExtendProvider[]{
                new ShareLinkInputProvider(RongContext.getInstance())
            });
        }
        RongIM.setLocationProvider(new RongIM.LocationProvider() {
            @Override
            public void onStartLocation(Context context, LocationCallback locationCallback) {
                // The uptime stamp is the request id handed to the map page. onPoiEvent accepts
                // only a PositionEvent carrying this same id, so results from an older request are
                // ignored.
                lastLocationReqId = SystemClock.uptimeMillis();
                mLocationCallback = locationCallback;
                // 开始定位，这里开始地图选择页面
                Intent map_share_page = new Intent("com.quavavo.o2o.action.map_share_address");
                map_share_page.putExtra("requestId", lastLocationReqId);
                map_share_page.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(map_share_page);
            }
        });
        RongIM.setGroupInfoProvider(new RongIM.GroupInfoProvider() {
            @Override
            public Group getGroupInfo(final String groupId) {
                Logger.debug(TAG, "load group info:" + groupId);
                QueryAble able = imDataHelper.query(IMGroupInfo.class).where("gid", groupId, "=").execute();
                IMGroupInfo data = (IMGroupInfo) able.first();
                able.close();
                com.quavavo.o2o.rc.util.GroupUtils.rc_refreshGroupInfo(groupId, data);
                if (data == null || TextUtils.isEmpty(data.name)) {
                    return new Group(groupId, groupId + "群", null);
                } else {
                    if (TextUtils.isEmpty(data.faceImage)) {
                        return new Group(groupId, data.name, null);
                    }
                    return new Group(groupId, data.name, Uri.parse(data.faceImage));
                }
            }
        }, true);
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                Logger.debug(TAG, "load user info:" + userId);
                if (IMUtils.isSystem(userId)) {
                    return new UserInfo(userId, "系统消息", Uri.fromFile(new File(getFilesDir(), "im_rc/im_rc_system_chat.png")));
                }
                // Only ids that are all digits are looked up in the cache. System ids get a fixed
                // name and a local icon file. Any other non-numeric id gets the formatted default
                // name, and no refresh is triggered for it.
                if (!userId.matches("^\\d+$")) {
                    return new UserInfo(userId, String.format(getString(R.string.rc_default_user_name), userId), null);
                }
                QueryAble able = imDataHelper.query(IMUserInfo.class).where("uid", userId, "=").execute();
                IMUserInfo data = (IMUserInfo) able.first();
                able.close();
                UserUtils.refreshUserInfo(userId, data);
                if (data == null) {
                    return new UserInfo(userId, String.format(getString(R.string.rc_default_user_name), userId), null);
                } else {
                    if (TextUtils.isEmpty(data.faceImage)) {
                        return new UserInfo(userId, data.nickName, null);
                    }
                    return new UserInfo(userId, data.nickName, Uri.parse(data.faceImage));
                }
            }
        }, true);
        RongIM.setGroupUserInfoProvider(new RongIM.GroupUserInfoProvider() {
            @Override
            public GroupUserInfo getGroupUserInfo(String gid, String uid) {
                Logger.debug(TAG, "load group user info:" + uid);
                // This mirrors getUserInfo. The nickname comes from the global IMUserInfo table,
                // not from the per-group name stored in IMGroupUserInfo.
                if (IMUtils.isSystem(uid)) {
                    return new GroupUserInfo(gid, uid, "系统消息");
                }
                if (!uid.matches("^\\d+$")) {
                    return new GroupUserInfo(gid, uid, String.format(getString(R.string.rc_default_user_name), uid));
                }
                QueryAble able = imDataHelper.query(IMUserInfo.class).where("uid", uid, "=").execute();
                IMUserInfo data = (IMUserInfo) able.first();
                able.close();
                UserUtils.refreshUserInfo(uid, data);
                if (data == null) {
                    return new GroupUserInfo(gid, uid, String.format(getString(R.string.rc_default_user_name), uid));
                } else {
                    return new GroupUserInfo(gid, uid, data.nickName);
                }
            }
        }, true);
        RongIMClientWrapper.setOnReceivePushMessageListener(new RongIMClient.OnReceivePushMessageListener() {
            @Override
            public boolean onReceivePushMessage(PushNotificationMessage pushNotificationMessage) {
                Logger.debug(TAG, "onReceivePushMessage" + JSON.toJSONString(pushNotificationMessage));
                String senderName = pushNotificationMessage.getSenderName();
                // Sender and group names in the push are replaced with cached values when they
                // exist. A cached nickname takes precedence even over "系统消息" for a numeric system
                // id. Returning false leaves the notification to the SDK.
                String _senderName = IMUtils.isSystem(pushNotificationMessage.getSenderId()) ? "系统消息" : senderName;
                if (pushNotificationMessage.getSenderId().matches("^\\d+$")) {
                    QueryAble able = imDataHelper.query(IMUserInfo.class).where("uid", pushNotificationMessage.getSenderId(), "=").execute();
                    IMUserInfo fuid = (IMUserInfo) able.first();
                    able.close();
                    if (fuid != null) {
                        _senderName = fuid.nickName;
                    }
                }
                pushNotificationMessage.setSenderName(_senderName);
                if (pushNotificationMessage.getConversationType() == Conversation.ConversationType.GROUP) {
                    QueryAble able = imDataHelper.query(IMGroupInfo.class).where("gid", pushNotificationMessage.getTargetId(), "=").execute();
                    IMGroupInfo fgid = (IMGroupInfo) able.first();
                    able.close();
                    if (fgid != null) {
                        pushNotificationMessage.setTargetUserName(fgid.name);
                    }
                }
                Logger.debug(TAG, "onReceivePushMessage" + JSON.toJSONString(pushNotificationMessage));
                return false;
            }
        });
        RongIMClientWrapper.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(final Message message, int i) {
                // The work is posted to the main looper because this listener may run on an SDK
                // thread, and EventBus subscribers run on the posting thread. Returning false does
                // not consume the message.
                final Handler H = new Handler(Looper.getMainLooper());
                H.post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getInstance().post(new NewMessageEvent(message));
                        if ("RC:CmdMsg".equals(message.getObjectName())) {
                            CommandMessage commandMessage = (CommandMessage) message.getContent();
                            String data = commandMessage.getData();
                            Logger.debug(TAG, "RC:CmdMsg" + data);
                            // Only the "group" command is turned into a CmdDataEvent. Other
                            // command names are logged and dropped.
                            switch (commandMessage.getName()) {
                                case "group":
                                    EventBus.getInstance().post(JSON.parseObject(data, CmdDataEvent.class));
                                    break;
                            }
                        } else if (message.getContent() instanceof TextMessage) {
                            // Any text containing "@" raises an AtMessageEvent. Exceptions, for
                            // example from a null content, are swallowed so one message cannot
                            // stop the dispatch.
                            try {
                                if (((TextMessage) message.getContent()).getContent().contains("@")) {
                                    EventBus.getInstance().post(new AtMessageEvent(message.getTargetId(), message.getConversationType(), ((TextMessage) message.getContent()).getContent()));
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                });
                return false;
            }
        });
        NewMessageListAdapter.setUserPermProvider(new NewMessageListAdapter.UserPermProvider() {
            @Override
            public boolean isMgr(String uid, String gid) {
                boolean m = false;
                // An empty uid or gid, or no cached membership row, counts as not a manager.
                if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(gid)) {
                    QueryAble able = imDataHelper.query(IMGroupUserInfo.class).where("uid", uid, "=").and("gid", gid, "=").execute();
                    IMGroupUserInfo ug = (IMGroupUserInfo) able.first();
                    able.close();
                    if (ug != null) {
                        m = IMUtils.isManager(ug.permission);
                    }
                }
                return m;
            }
        });

        RongIM.getInstance().setSendMessageListener(new RongIM.OnSendMessageListener() {
            @Override
            public Message onSend(Message message) {
                return message;
            }

            @Override
            public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
                // A SendMsgEvent is posted only on failure, meaning a non-null error code.
                // Successful sends post nothing.
                if (sentMessageErrorCode != null) {
                    EventBus.getInstance().post(new SendMsgEvent(sentMessageErrorCode, message));
                }
                return false;
            }
        });
    }

    private long lastLocationReqId;
    private RongIM.LocationProvider.LocationCallback mLocationCallback;

    @Subscribe
    public void onPoiEvent(PositionEvent event) {
        // The callback fires at most once per request. Both the id and the callback are reset even
        // when the image is missing, so a late duplicate event is ignored.
        if (event.requestId == lastLocationReqId && mLocationCallback != null) {
            Uri imgUri = event.shellUri;
            // A bitmap in the event takes precedence over shellUri and is written to the cache dir
            // as a JPEG.
            if (event.bitmap != null) {
                imgUri = saveImage(event.bitmap);
            }
            if (imgUri == null) {
                Logger.error(TAG, "send poi failed,image is nulll");
            } else {
                mLocationCallback.onSuccess(LocationMessage.obtain(event.lat, event.lng, event.poi, imgUri));
            }
            lastLocationReqId = -1;
            mLocationCallback = null;
        }
    }

    private Uri saveImage(Bitmap bmp) {
        // The file name is a random UUID with its dashes removed, so concurrent saves cannot
        // overwrite each other. A failed compress returns null, and the caller then drops the
        // location.
        File cachedfile = new File(getCacheDir(), UUID.randomUUID().toString().replace("-", ""));
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(cachedfile);
            boolean ok = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            if (ok) {
                return Uri.fromFile(cachedfile);
            }
        } catch (FileNotFoundException e) {
            Logger.error(TAG, e.getMessage(), e);
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        UrlRouter.unregister(rcIMUrlHandler);
        EventBus.getInstance().unregister(this);
    }

    /**
     * The field is static but is assigned a new AtomicBoolean in every constructor. It is true
     * once a token is held (cached or fetched), and false after logout or an incorrect token.
     */
    private static AtomicBoolean gotToken;

    private final UrlHandler rcIMUrlHandler = new UrlHandler() {
        @Override
        public UrlHandler.Result handUrl(Context ctx, Uri uri, Bundle exts) {
            UrlHandler.Result r = new UrlHandler.Result();
            // With a null context or uri, an unhandled Result is returned. The same happens for
            // other paths or a missing groupid, which leaves the URL to other handlers.
            if (ctx == null || uri == null) {
                return r;
            }
            if ("/index.php/im/index".equals(uri.getPath())) {
                String gid = uri.getQueryParameter("groupid");
                String title = uri.getQueryParameter("title");
                if (!TextUtils.isEmpty(gid)) {
                    Uri rcUri = Uri.parse("rong://" + ctx.getApplicationInfo().packageName).buildUpon().appendPath("conversation").appendPath(Conversation.ConversationType.GROUP.getName().toLowerCase()).appendQueryParameter("targetId", gid).appendQueryParameter("title", TextUtils.isEmpty(title) ? gid : title).appendQueryParameter("joingroup", "true").build();
                    Intent intent = new Intent(Intent.ACTION_VIEW, rcUri);
                    // A non-Activity context such as this Service requires FLAG_ACTIVITY_NEW_TASK
                    // to start an activity.
                    if (!(ctx instanceof Activity)) {
                        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    ctx.startActivity(intent);
                    r.handled = true;
                }
            }
            return r;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return iBinder;
    }

    private final IBinder iBinder = new IRCIMService.Stub() {
        @Override
        public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException {

        }

        @Override
        public void checkConnectStatus() {
            // Without a token, a new one is requested under the placeholder name. With a token,
            // reconnect is called only when the client is neither CONNECTED nor CONNECTING, so an
            // attempt already in progress is not doubled.
            if (!gotToken.get()) {
                rc_requestToken(IMUtils.getUid(getApplicationContext()), "普通用户", "http://www.site.example");
            } else if(RongIM.getInstance().getRongIMClient().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED
                    && RongIM.getInstance().getRongIMClient().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTING){
                RongIM.getInstance().getRongIMClient().reconnect(null);
            }
        }

        @Override
        public void refreshToken(String uid, String name, String avatar) throws RemoteException {
            rc_requestToken(uid, name, avatar);
        }

        @Override
        public void joinGroup(String gid, String gname) throws RemoteException {

            com.quavavo.o2o.rc.util.GroupUtils.rc_joinGroup(gid, gname);
        }

        @Override
        public void addBlack(String[] uids, String gid) throws RemoteException {
            com.quavavo.o2o.rc.util.GroupUtils.rc_addBlackList(uids, gid, getApplicationContext());
        }

        @Override
        public void removeFromGroup(String[] uids, String gid) throws RemoteException {
            com.quavavo.o2o.rc.util.GroupUtils.rc_removeFromGroup(uids, gid, getApplicationContext());
        }

        @Override
        public void refreshGroupInfo(String groupId, boolean localOnly) throws RemoteException {
            // When localOnly is false, the cached group is posted as a GroupInfoEvent and then the
            // remote refresh is passed the cached row. When localOnly is true, only the refresh
            // runs, and it is passed null.
            if (!localOnly) {
                QueryAble able = imDataHelper.query(IMGroupInfo.class).where("gid", groupId, "=").execute();
                IMGroupInfo data = (IMGroupInfo) able.first();
                able.close();
                if (data != null) {
                    RcGroup group = new RcGroup();
                    group.groupid = data.gid;
                    group.groupname = data.name;
                    group.notice = data.notice;
                    group.invite = data.invite;
                    EventBus.getInstance().post(new GroupInfoEvent(groupId, group));
                }
                com.quavavo.o2o.rc.util.GroupUtils.rc_refreshGroupInfo(groupId, data);
            } else {
                com.quavavo.o2o.rc.util.GroupUtils.rc_refreshGroupInfo(groupId, null);
            }
        }

        @Override
        public void refreshUserInfo(String uid) throws RemoteException {
            UserUtils.refreshUserInfo(uid, null);
        }

        @Override
        public void leaveGroup(String gid) throws RemoteException {
            com.quavavo.o2o.rc.util.GroupUtils.api_leaveGroup(gid, IMUtils.getUid(getApplicationContext()));
        }

        @Override
        public void loadUserPermInGroup(String gid, String uid) throws RemoteException {
            com.quavavo.o2o.rc.util.GroupUtils.api_loadUserPermInGroup(gid, uid);
        }

        @Override
        public void updateGroupInfo(RcGroup group) throws RemoteException {
            com.quavavo.o2o.rc.util.GroupUtils.api_updateGroupInfo(group, getApplicationContext());
        }

        @Override
        public String getLastestMessage() throws RemoteException {
            return "";
        }

        @Override
        public void refreshGroupUserList(String gid) throws RemoteException {
            GroupUtils.loadGroupUserList(gid);
        }


    };

    private SimpleOrmSQLiteHelper imDataHelper;

    @Subscribe
    public void onGroupInfoEvent(GroupInfoEvent evt) {
        try {
            // A successful group event overwrites the row and resets faceImage to an empty string.
            // Failed events leave the cache untouched.
            if (evt.success) {
                IMGroupInfo gi = new IMGroupInfo();
                gi.gid = evt.group.groupid;
                gi.name = evt.group.groupname;
                gi.notice = evt.group.notice;
                gi.invite = evt.group.invite;
                gi.faceImage = "";
                gi.update = System.currentTimeMillis();
                imDataHelper.insertOrUpdate(gi);
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage(), e);
        }
    }

    @Subscribe
    public void onUserInfoEvent(UserInfoEvent evt) {
        try {
            if (evt.success) {
                IMUserInfo ui = new IMUserInfo();
                ui.uid = evt.uid;
                ui.nickName = evt.nickName;
                ui.faceImage = evt.faceImage;
                ui.update = System.currentTimeMillis();
                imDataHelper.insertOrUpdate(ui);
                // When the updated uid is the logged-in user, the SDK's current-user info is also
                // updated. An empty faceImage becomes a null portrait.
                if (IMUtils.getUid(this).equals(evt.uid)) {
                    RongContext.getInstance().setCurrentUserInfo(new UserInfo(evt.uid, evt.nickName, TextUtils.isEmpty(evt.faceImage) ? null : Uri.parse(evt.faceImage)));
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage(), e);
        }
    }

    @Subscribe
    public void onRefreshGroupUserList(final RefreshGroupUserListEvent evt) {
        // The member rows are written on the single background thread. A null or empty list does
        // nothing, and an exception ends the rest of the batch.
        backgroundTaskEx.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (evt != null && evt.userList != null && evt.userList.size() > 0) {
                        for (RcUser ur : evt.userList) {
                            IMGroupUserInfo info = new IMGroupUserInfo();
                            // GUID is gid_uid. For example, gid 12 and uid 34 give "12_34", so
                            // each user has one membership row per group and repeats update it in
                            // place.
                            info.GUID = evt.gid + "_" + ur.userid;
                            info.gid = evt.gid;
                            info.uid = ur.userid;
                            info.permission = ur.permission;
                            info.name = ur.nickName;
                            info.update = System.currentTimeMillis();
                            imDataHelper.insertOrUpdate(info);
                            // A missing portrait is filled from the cached user row before the SDK
                            // user-info cache is updated.
                            if (TextUtils.isEmpty(ur.portraituri)) {
                                QueryAble able = imDataHelper.query(IMUserInfo.class).where("uid", ur.userid, "=").execute();
                                IMUserInfo fuid = (IMUserInfo) able.first();
                                able.close();
                                if (fuid != null) {
                                    ur.portraituri = fuid.faceImage;
                                }
                            }
                            UserInfo cache = new UserInfo(ur.userid, ur.nickName, TextUtils.isEmpty(ur.portraituri) ? null : Uri.parse(ur.portraituri));
                            RongContext.getInstance().getUserInfoCache().put(cache.getUserId(), cache);
                        }
                    }
                } catch (Exception e) {
                    Logger.error(TAG, e.getMessage(), e);
                }
            }
        });
    }

    /**
     * Obtains a token and connects. A cached token under IMUtils.getTokenKey is used without a
     * network call, and the connect is deferred 100 ms on the main thread. Otherwise the token is
     * fetched from the server. ReloginEvent(0) is posted first, then 1 on any failure, and 2 once
     * the connect succeeds.
     */
    private void rc_requestToken(final String uid, final String name, final String avatar) {
        EventBus.getInstance().post(new ReloginEvent(0));
        final String tokenKey = IMUtils.getTokenKey(getApplicationContext());
        final String cachedToken = PrefUtils.getStringOrDefault(tokenKey, null);
        if (!TextUtils.isEmpty(cachedToken)) {
            // 有缓存,那么直接使用,同时发布
            EventBus.getInstance().post(new TokenEvent(cachedToken, true));
            gotToken.set(true);
            final Handler H = new Handler(Looper.getMainLooper());
            // The cached-token path connects after a 100 ms main-thread delay. gotToken is already
            // true by then, so checkConnectStatus in that window takes the reconnect branch rather
            // than requesting again.
            H.postDelayed(new Runnable() {
                @Override
                public void run() {
                    connectRc(cachedToken);
                }
            }, 100L);
            return;
        }
        Logger.debug(TAG, "refresh token:" + uid);
        String imApi = String.format("im/user/token");
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("userid", uid);
            requestBody.put("username", name);
            requestBody.put("portraituri", avatar);
        } catch (JSONException e) {
            Logger.info(TAG, e.getMessage(), e);
        }
        ApiClient.request(null, imApi, requestBody.toString(), new ApiResultListener<IMApiResult.TokenResult>() {
            @Override
            public void onResult(QOpenResult<IMApiResult.TokenResult> result) {
                if (result.success()) {
                    if (result.result.status == 1) {
                        // A status of 1 only means the server call went through. The token itself
                        // is valid only when token.code is 200, so both levels must be checked.
                        if (result.result.token.code != 200) {
                            // API 错误 //
                            EventBus.getInstance().post(new TokenEvent(null, false));
                            EventBus.getInstance().post(new ReloginEvent(1));
                            Logger.debug(TAG, "获取融云Token失败");
                        } else {
                            // The token is persisted before connecting. connectRc removes it again
                            // on onTokenIncorrect or onError, so a bad token never stays cached
                            // for the next rc_requestToken.
                            PrefUtils.putString(IMUtils.getTokenKey(getApplicationContext()), result.result.token.token);
                            EventBus.getInstance().post(new TokenEvent(result.result.token.token, true));
                            gotToken.set(true);
                            connectRc(result.result.token.token);
                        }
                    } else {
                        // 服务器返回错误 //
                        EventBus.getInstance().post(new ReloginEvent(1));
                        EventBus.getInstance().post(new TokenEvent(null, false));
                        Logger.debug(TAG, result.result.errMessage);
                    }
                } else {
                    // 连接错误 //
                    EventBus.getInstance().post(new ReloginEvent(1));
                    EventBus.getInstance().post(new TokenEvent(null, false));
                    Logger.debug(TAG, result.responseDescription);
                }
            }
        }, IMApiResult.TokenResult.class, false);
    }

    private void connectRc(final String token) {
        Logger.debug(TAG, "connect rc");
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                Logger.info(TAG, "onTokenIncorrect");
                // Clearing gotToken and the cached token makes the next checkConnectStatus request
                // a fresh token instead of reconnecting with the rejected one.
                gotToken.set(false);
                PrefUtils.remove(IMUtils.getTokenKey(getApplicationContext()));
                EventBus.getInstance().post(new ReloginEvent(1));
            }

            @Override
            public void onSuccess(String userId) {
                Logger.info(TAG, "connect RC onSuccess");
                UserUtils.refreshUserInfo(IMUtils.getUid(getApplicationContext()), null);
                EventBus.getInstance().post(new ReloginEvent(2));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                PrefUtils.remove(IMUtils.getTokenKey(getApplicationContext()));
                EventBus.getInstance().post(new ReloginEvent(1));
                Logger.info(TAG, "connect RC onError:" + errorCode);
            }
        });
    }
}
