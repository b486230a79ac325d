package com.selsavex.zixun.reactnative.tool;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.bonree.sdk.agent.engine.external.FastJsonInstrumentation;
import com.bonree.sdk.agent.engine.external.Instrumented;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.selsavex.share.ShareBean;
import com.selsavex.zixun.LoginRequestEvent;
import com.selsavex.zixun.RemoteRequest;
import com.selsavex.zixun.LoginHelper;
import com.selsavex.zixun.EventBus2;
import com.selsavex.zixun.UrlUtils;
import com.selsavex.zixun.ImageListEvent;
import com.selsavex.zixun.BaseView2;
import com.selsavex.zixun.BasePresenter3;
import androidx.fragment.app.FragmentManager;
import com.selsavex.zixun.model.ImageEntity;
import com.selsavex.zixun.model.ImageModelEntity;
import com.selsavex.zixun.model.ShareEntity;
import com.selsavex.zixun.model.city.CityInfo;
import com.selsavex.zixun.model.diary.AtlasItem;
import com.selsavex.zixun.model.user.UserEntity;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.reactnative.RNRouterActivity;
import com.selsavex.zixun.Logger;
import com.selsavex.zixun.BundleConverter;
import com.selsavex.zixun.source.comment.provider.CommentListProvider;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.selsavex.zixun.ui.ImagePickActivity;
import com.selsavex.zixun.ui.city.CityListActivity;
import com.selsavex.zixun.ui.comment.CommentListFragment;
import com.selsavex.zixun.ui.dialog.ReservationDialogFragment;
import com.selsavex.zixun.ui.diary.DiaryAtlasBrowseActivity;
import com.selsavex.zixun.ui.mine.phone.NBindPhoneActivity;
import com.selsavex.zixun.util.CheckMd5Manager;
import com.selsavex.zixun.util.ShareIntegration;
import com.selsavex.zixun.util.ShareLiveIntegration;
import io.reactivex.disposables.CompositeDisposable;
import com.selsavex.zixun.AppConfig;
import com.selsavex.zixun.CityRnPickedEvent;
import com.selsavex.zixun.LoginSuccessEvent;
import com.selsavex.zixun.ToastUtils3;
import com.selsavex.zixun.RefreshEvent4;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges many native features to JavaScript. A pending Promise is held in a field per feature and
 * settled later from events on the shared bus, because those flows finish in another activity.
 */
@Instrumented
public class RNToolModule extends ReactContextBaseJavaModule {

    private final ReactApplicationContext reactContext;
    /**
     * Owns the event-bus subscription; disposed in invalidate so a torn-down bridge stops
     * receiving events.
     */
    private final CompositeDisposable mDisposable;

    private BasePresenter3<RemoteRequest, BaseView2> mPresenter;

    /**
     * Each of these holds at most one pending JS call; a second request before the first settles
     * overwrites it, and the earlier Promise is never settled.
     */
    private Promise loginPromise = null;

    private Promise bindPhonePromise = null;

    private Promise citySelectPromise = null;

    private Promise selectMultiPicPromise = null;

    public RNToolModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
        mDisposable = new CompositeDisposable();
        RNToolModule rnToolModule = this;
        // Events are observed on the main thread, so the promise fields are read and cleared
        // there.
        mDisposable.add(EventBus2.getInstance().getSubject().observeOn(AndroidSchedulers.mainThread()).subscribe(rnToolModule::dealEvent));
    }

    /**
     * Settles whichever pending Promise matches the event type and then clears it, so each Promise
     * is resolved at most once. Events arriving with no pending Promise are ignored, apart from
     * the login-state notice.
     */
    private void dealEvent(Object o) {

        // The login-state notice is emitted on every refresh event, even when no login was
        // requested from JS.
        if (o instanceof RefreshEvent4) {
            WritableMap map = new WritableNativeMap();
            try {
                JSONObject json = AppConfig.getInstance().getJsonObject();
                Bundle bundle = BundleConverter.INSTANCE.toBundle(json);
                map.putMap("result", Arguments.fromBundle(bundle));
                WritableMap writableMap = Arguments.fromBundle(bundle);
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("loginStateChangeNotice", writableMap);
            } catch (Exception e) {
                Logger.error("dealEvent" + e.getMessage());
            }
            // "code" is set even when building "result" failed, so the resolved map may carry only
            // the code.
            map.putInt("code", 1);
            // Only a successful login resolves; on failure the Promise stays pending until a later
            // success or until it is replaced.
            if (loginPromise != null && ((RefreshEvent4) o).isLoginSuccess()) {
                loginPromise.resolve(map);
                loginPromise = null;
            }
        } else if (o instanceof LoginSuccessEvent) {
            try {
                JSONObject json = AppConfig.getInstance().getJsonObject();
                WritableMap writableMap = Arguments.fromBundle(BundleConverter.INSTANCE.toBundle(json));
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("loginStateChangeNotice", writableMap);
            } catch (Exception e) {
                Logger.error("dealEvent" + e.getMessage());
            }
            if (bindPhonePromise != null) {
                UserEntity userEntity = UserManager.getUserEntity();
                // Resolves only once the user has a phone number; otherwise the bind request stays
                // pending.
                if (userEntity != null && !TextUtils.isEmpty(userEntity.getPhone())) {
                    WritableNativeMap map = new WritableNativeMap();
                    map.putString("phone", userEntity.getPhone());
                    if (bindPhonePromise != null) {
                        bindPhonePromise.resolve(map);
                        bindPhonePromise = null;
                    }
                }
            }
        } else if (o instanceof CityRnPickedEvent) {
            if (citySelectPromise != null) {
                CityRnPickedEvent event = (CityRnPickedEvent) o;
                if (event != null && event.getCityInfo() != null) {
                    CityInfo city = event.getCityInfo();
                    WritableNativeMap map = new WritableNativeMap();
                    // The id is sent as a string, e.g. 42 becomes "42".
                    map.putString("id", city.getId() + "");
                    map.putString("area_cn", city.getCityName());
                    map.putString("area_py", city.getPinyin());
                    if (citySelectPromise != null) {
                        citySelectPromise.resolve(map);
                        citySelectPromise = null;
                    }
                }
            }
        } else if (o instanceof ImageListEvent) {
            if (selectMultiPicPromise == null || o == null) {
                return;
            }
            ImageListEvent event = (ImageListEvent) o;
            // An empty selection leaves the Promise pending.
            if (event.getImagePaths() != null && !event.getImagePaths().isEmpty()) {
                List<String> imagePaths = event.getImagePaths();
                WritableArray writableArray = new WritableNativeArray();
                for (String path : imagePaths) {
                    if (UrlUtils.isUrl(path)) {
                        writableArray.pushString(path);
                    } else {
                        writableArray.pushString(String.format("file://%s", path));
                    }
                }
                if (selectMultiPicPromise != null) {
                    selectMultiPicPromise.resolve(writableArray);
                    selectMultiPicPromise = null;
                }
            }
        }
    }


    private void showCommentDialog(String entityId, FragmentManager fm) {
        WritableMap params = Arguments.createMap();
        params.putString("key", "commentsNotice");
        CommentListFragment dialog = CommentListFragment.newInstance(entityId, (mList, total) -> {
            // Only the fixed {key: "commentsNotice"} payload is emitted on the "rnNotice" event;
            // the list and total are not sent.
            sendNoticeEvent(params, mList, total);
        }, new CommentListProvider(25));
        dialog.show(fm, "comment_list");
    }

    private void sendNoticeEvent(WritableMap writableParam, List mList, int total) {
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("rnNotice", writableParam);
    }

    @ReactMethod
    public void bindPhoneAction(Promise promise) {
        // The Promise is stored before the check so the immediate path and the later event path
        // both settle it through the same field.
        bindPhonePromise = promise;
        UserEntity userEntity = UserManager.getUserEntity();
        if (UserManager.isLogin() && userEntity != null && !TextUtils.isEmpty(userEntity.getPhone())) {
            WritableNativeMap map = new WritableNativeMap();
            map.putString("phone", userEntity.getPhone());
            if (bindPhonePromise != null) {
                bindPhonePromise.resolve(map);
                bindPhonePromise = null;
            }
        } else {
            // If there is no current activity, nothing opens and the Promise stays pending.
            FragmentActivity activity = (FragmentActivity) getCurrentActivity();
            if (activity != null) {
                activity.startActivity(NBindPhoneActivity.Companion.createIntent(activity));
            }
        }
    }

    @ReactMethod
    public void creatCalendar(ReadableMap param, Promise promise){
        Activity activity = getCurrentActivity();
        if(activity instanceof RNRouterActivity){
            ((RNRouterActivity) activity).addRemindWithPermission(param);
        }
    }

    @ReactMethod
    public void getUserInfo(Promise promise) {
        if (UserManager.isLogin() && UserManager.getUserEntity() != null) {
            UserEntity userEntity = UserManager.getUserEntity();
            WritableNativeMap map = new WritableNativeMap();
            map.putString("userId", userEntity.getUser_id());
            map.putString("userName", userEntity.getUser_name());
            map.putString("nickName", userEntity.getNick_name());
            map.putString("identity", userEntity.getIdentity());
            map.putString("phone", userEntity.getPhone());
            map.putString("photoUrl", userEntity.getPhoto_url());
            map.putString("createTime", userEntity.getCreate_time());
            promise.resolve(map);
        } else {
            // Resolves with null, not a rejection, when no user is logged in.
            promise.resolve(null);
        }
    }

    @ReactMethod
    public void hideLoading() {
        Activity activity = getCurrentActivity();
        if(activity instanceof RNRouterActivity){
            // Loading UI calls are posted to the UI thread because bridge methods run off it.
            activity.runOnUiThread(((RNRouterActivity) activity)::dismissLoading);
        }
    }

    @Override
    public void invalidate() {
        super.invalidate();
        mDisposable.dispose();
        if (mPresenter != null) {
            mPresenter = null;
        }
    }

    @ReactMethod
    public void kujiaDesignYuYue(ReadableMap readableMap, Promise promise) {
        try {
            FragmentActivity activity = (FragmentActivity) getCurrentActivity();
            // Missing keys or no current activity throw inside the try and are swallowed, so the
            // Promise is never settled.
            String pageID = readableMap.getString("pageId");
            String DesignId = readableMap.getString("designerId");
            String DesignName = readableMap.getString("designerName");
            String designImgUrl = readableMap.getString("designerImageUrl");
            ReservationDialogFragment.Companion.newInstance(designImgUrl, DesignName, pageID, DesignId, true).show(activity.getSupportFragmentManager(), "kujiale_submit");
        } catch (Exception e) {

        }
    }

    @ReactMethod
    public void login432(Promise promise1) {
        if (getCurrentActivity() != null) {
            EventBus2.getInstance().post(new LoginRequestEvent());
            // The Promise is stored only when an activity exists; otherwise the call leaves it
            // unsettled.
            loginPromise = promise1;
        }
    }

    @ReactMethod
    public void loginAction(ReadableMap data, Promise promise) {
        FragmentActivity activity = (FragmentActivity) getCurrentActivity();
        if (activity != null) {
            HashMap<String, Object> map = data.toHashMap();
            String title = null;
            if (map.get("title") != null) {
                title = map.get("title").toString();
            }
            // Already logged in: resolve immediately with the same shape as a refresh event,
            // {code: 1, result}. Otherwise the refresh event resolves it after login.
            loginPromise = promise;
            if (UserManager.isLogin()) {
                try {
                    WritableMap map1 = new WritableNativeMap();
                    map1.putInt("code", 1);
                    JSONObject json = AppConfig.getInstance().getJsonObject();
                    map1.putMap("result", Arguments.fromBundle(BundleConverter.INSTANCE.toBundle(json)));
                    if (loginPromise != null) {
                        loginPromise.resolve(map1);
                        loginPromise = null;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                LoginHelper.launch(activity, "");
            }
        }
    }

    @ReactMethod
    public void multipleSelectImages(Integer size, Promise promise) {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            selectMultiPicPromise = promise;
            // The result comes back as an ImageListEvent on the bus, not through onActivityResult.
            activity.startActivityForResult(ImagePickActivity.createIntent(activity, ImagePickActivity.buildParamsString(size)), 22);
        }
    }

    @ReactMethod
    public void picBrowser(ReadableMap data, Promise promise1) {
        ShareEntity shareEntity = null;
        String indexImg = "0";
        ArrayList<AtlasItem> imageListDatas = new ArrayList<AtlasItem>();
        if (data != null) {
            HashMap<String, Object> msg = data.toHashMap();
            if (msg.get("share") != null) {
                String shareMsg = msg.get("share").toString();
                if (!TextUtils.isEmpty(shareMsg)) {
                    // "share" is expected as a JSON string and parsed into a ShareEntity.
                    shareEntity = FastJsonInstrumentation.parseObject(shareMsg, ShareEntity.class);
                }
            }
            if (msg.get("index") != null) {
                // JS numbers arrive as doubles, so the index is parsed as a double and truncated;
                // "2.0" gives position 2.
                indexImg = msg.get("index").toString();
            }
            if (msg.get("image_list") != null) {
                ArrayList images = (ArrayList) msg.get("image_list");
                for (int i = 0; i < images.size(); i++) {
                    String title = null;
                    String content = null;
                    String url = null;
                    String topTitle = null;
                    String pageTitle = null;
                    // Each list element is assumed to be a string map; other shapes throw a
                    // ClassCastException.
                    HashMap<String, String> _dic = (HashMap<String, String>) images.get(i);
                    title = _dic.get("title");
                    content = _dic.get("content");
                    url = _dic.get("url");
                    topTitle = _dic.get("topTitle");
                    pageTitle = _dic.get("pageTitle");
                    ImageEntity imageEntity = new ImageEntity();
                    imageEntity.setUrl(url);
                    // Missing fields become "" so AtlasItem never receives null text.
                    AtlasItem atlasItem = new AtlasItem(
                            TextUtils.isEmpty(title) ? "" : title,
                            TextUtils.isEmpty(content) ? "" : content,
                            imageEntity,
                            TextUtils.isEmpty(pageTitle) ? "" : pageTitle,
                            TextUtils.isEmpty(topTitle) ? "" : topTitle
                    );
                    imageListDatas.add(atlasItem);
                }
            }
        }
        FragmentActivity activity = (FragmentActivity) getCurrentActivity();
        if (activity != null) {
            int position = (int) Double.parseDouble(indexImg);
            activity.startActivity(DiaryAtlasBrowseActivity.Companion.createIntent(activity, imageListDatas, shareEntity, position));
        }
    }

    @ReactMethod
    public void selectCity(Promise promise) {
        citySelectPromise = promise;
        FragmentActivity activity = (FragmentActivity) getCurrentActivity();
        if (activity != null) {
            activity.startActivity(CityListActivity.createIntentFromRn(
                    activity, true, true));
        }
    }

    @ReactMethod
    public void showCommen(ReadableMap readableMap) {
        try {
            FragmentActivity activity = (FragmentActivity) getCurrentActivity();
            if (readableMap != null) {
                HashMap<String, Object> map = readableMap.toHashMap();
                String entityId = null;
                if (map.get("entity_id") != null) {
                    // The dialog opens only when entity_id is present; a number is turned into its
                    // string form.
                    entityId = map.get("entity_id").toString();
                    showCommentDialog(entityId, activity.getSupportFragmentManager());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void showLoading() {
        Activity activity = getCurrentActivity();
        if(activity instanceof RNRouterActivity){
            activity.runOnUiThread(((RNRouterActivity) activity)::showLoading);
        }
    }

    @ReactMethod
    public void showPosterShare(ReadableMap readableMap, Promise promise) {
        try {
            FragmentActivity activity = (FragmentActivity) getCurrentActivity();
            if (readableMap != null) {
                ShareBean shareBean = new ShareBean();
                shareBean.setTitle(readableMap.getString("share_title"));
                shareBean.setTarget(readableMap.getString("share_desc"));
                shareBean.setUrl(readableMap.getString("share_link"));
                shareBean.setImageUrl(readableMap.getString("share_img_url"));
                String cover = readableMap.getString("cover");
                String startTime = readableMap.getString("start_time");
                String zhiboId = readableMap.getString("zhiboId");
                ShareLiveIntegration integration = new ShareLiveIntegration(activity, null);
                integration.showShareDialog(shareBean, cover, startTime, zhiboId);
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void showShare(ReadableMap readableMap, Promise promise1) {
        try {
            FragmentActivity activity = (FragmentActivity) getCurrentActivity();
            if (readableMap != null) {
                HashMap<String, Object> map = readableMap.toHashMap();
                ShareBean shareBean = new ShareBean();
                for (String key : map.keySet()) {
                    // Keys with a null value are skipped before the switch.
                    if (map.get(key) == null) {
                        continue;
                    }
                    switch (key) {
                        case "share_title":
                            shareBean.setTitle(map.get(key).toString());
                            break;
                        case "share_desc":
                            shareBean.setTarget(map.get(key).toString());
                            break;
                        case "share_link":
                            shareBean.setUrl(map.get(key).toString());
                            break;
                        case "share_img_url":
                            shareBean.setImageUrl(map.get(key).toString());
                            break;
                        default:
                            break;
                    }
                }
                ShareIntegration integration = new ShareIntegration(activity, null);
                integration.showShareDialog(shareBean);
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void updateImages(ReadableArray imagePaths, Promise promise) {
        // An array holder lets the callbacks clear the Promise, so whichever outcome comes first
        // settles it and later ones are ignored.
        final Promise[] promiseRef = {promise};
        CheckMd5Manager checkMd5Manager = new CheckMd5Manager();
        // Filled lazily in getFilePaths, which must run before onValid reads the list.
        ArrayList<String> pathList = new ArrayList<>();
        checkMd5Manager.checkMd5(new CheckMd5Manager.CheckMd5Listener() {
            @Override
            public void onInvalid() {
                if (promiseRef[0] != null) {
                    promiseRef[0].reject("500", "failed");
                    promiseRef[0] = null;
                }
            }

            @Override
            public void onUploadFailed() {
                if (promiseRef[0] != null) {
                    promiseRef[0].reject("500", "failed");
                    promiseRef[0] = null;
                }
            }

            @Override
            public void onUploadStart() {

            }

            @Override
            public void onValid() {
                mPresenter = new BasePresenter3<>(new RemoteRequest(), new BaseView2() {

                    @Override
                    public Context getContext() {
                        return RNToolModule.this.getReactApplicationContext();
                    }

                    @Override
                    public void dismissProgress() {
                    }

                    @Override
                    public void showProgress() {
                    }
                });
                ArrayList<String> imagePathList = new ArrayList<>();
                for (String path : pathList) {
                    if (path.startsWith("file://")) {
                        imagePathList.add(path.substring("file://".length()));
                    } else {
                        imagePathList.add(path);
                    }
                }
                if (mPresenter == null) {
                    return;
                }
                ArrayList<File> fileArrayList = new ArrayList<>();
                mPresenter.uploadFiles(imagePathList, new RemoteRequest.ResultCallback2<ImageModelEntity, Error>() {
                    @Override
                    public void onRemoteResultFail(Error error) {
                        if (promiseRef[0] != null) {
                            promiseRef[0].reject("500", "failed");
                            promiseRef[0] = null;
                            if (error != null && error.getMessage() != null) {
                                ToastUtils3.show(error.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onRemoteResultSuccess(ImageModelEntity entity) {
                        // Success needs response_code "000" and a non-empty result list; anything
                        // else rejects with "500".
                        if ("000".equals(entity.response_code) && entity.result != null && !entity.result.isEmpty()) {
                            ArrayList<ImageModelEntity.ImageModel> result = entity.result;
                            if (promiseRef[0] != null) {
                                WritableArray writableArray = new WritableNativeArray();
                                for (ImageModelEntity.ImageModel imageModel : result) {
                                    // The resolved array holds the uploaded file URLs in the order
                                    // the server returns them.
                                    writableArray.pushString(imageModel.fileUrl);
                                }
                                promiseRef[0].resolve(writableArray);
                                promiseRef[0] = null;
                            }
                        } else {
                            if (promiseRef[0] != null) {
                                promiseRef[0].reject("500", "failed");
                                promiseRef[0] = null;
                            }
                        }
                    }
                }, fileArrayList);
            }

            @Override
            public List<String> getFilePaths() {
                for (int i = 0; i < imagePaths.size(); i++) {
                    pathList.add(imagePaths.getString(i));
                }
                return pathList;
            }
        });
    }

    @ReactMethod
    public void backHandleControl(Boolean state) {
    }

    @Override
    public String getName() {
        // 这里的RNBridgeTool是导出给RN调用时的模块名称
        return "RNBridgeTool";
    }
}
