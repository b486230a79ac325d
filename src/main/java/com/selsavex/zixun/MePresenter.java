/*
 * Drives the mine page: each load sends one request and hands the reply, or its error, to a
 * matching view call; only resetUserInfo checks the login itself. Between calls it keeps two
 * things: a page asked for before login, read by canOpenCloudOverseer and cleared by
 * openCloudOverseer, and the cameras of the last load, reused by the cloud-supervisor entry;
 * clearState drops both. Entry taps start pages on the view's context. A QQ or WeChat answer is
 * sent as a login request, and a success is stored through LoginSessionManager before the view
 * checks the phone binding.
 */
package com.selsavex.zixun;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selsavex.auth.ThirdPartyAuth;
import com.selsavex.core.model.RecordsBaseEntity;
import com.selsavex.core.model.TBaseEntity;
import com.selsavex.zixun.api.ApiProvider;
import com.selsavex.zixun.api.UserCenterApi;
import com.selsavex.zixun.model.LoginEntity;
import com.selsavex.zixun.model.usercenter.CloudMonitorBean;
import com.selsavex.zixun.model.usercenter.DecorateDetailEntity;
import com.selsavex.zixun.model.usercenter.FloorBean;
import com.selsavex.zixun.model.usercenter.MyOrderNum;
import com.selsavex.zixun.model.usercenter.MyOrderSnatchInfo;
import com.selsavex.zixun.model.usercenter.RemoveSitesEntity;
import com.selsavex.zixun.model.usercenter.SupervisionServiceEntity;
import com.selsavex.zixun.model.usercenter.UserCenterInfoEntity;
import com.selsavex.zixun.model.usercenter.UserStatisticsEntity;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;
import com.selsavex.zixun.ui.mine.MyCollectionActivity;
import com.selsavex.zixun.ui.mine.MyCommentsActivity;
import com.selsavex.zixun.ui.mine.MyDalderixCoinsActivity;
import com.selsavex.zixun.ui.mine.MyPublishActivity;
import com.selsavex.zixun.ui.mine.MyAttentionActivity;
import com.selsavex.zixun.ui.qjaccount.InfoUserActivity;
import com.selsavex.zixun.ui.settings.SettingsActivity;
import com.selsavex.zixun.util.QqLogin;

import java.util.HashMap;

/**
 * The mine page's presenter: who the user is and the user's centre, the service floors, orders,
 * the home being decorated and the foreman's panels, each loaded for a signed-in user; the pages
 * the page's entries open (a signed-out user is sent to log in first); and the QQ and WeChat
 * logins that the login sheets hand to the page.
 */
public class MePresenter extends BasePresenter3<UserCenterApi, MeView> {

    /** A page the user asked for before logging in, opened once the login is done. */
    private String pendingPage;
    /** The cameras of the user's sites, as the last load gave them. */
    private TBaseEntity<CloudMonitorBean> cloudMonitor;
    /**
     * Kept between refreshAfterQqLogin and handleActivityResult, because QQ answers through the
     * activity result, which must reach the instance that started the login; null until the first
     * QQ login.
     */
    private QqLogin qqLogin;

    public MePresenter(MeView view) {
        super(view);
    }

    /**
     * The view's context starts every page; the QQ login further needs it to be an Activity.
     */
    private Context context() {
        return mView.getContext();
    }

    /** The user and the user's centre and counts; nothing for a signed-out user. */
    public void resetUserInfo() {
        // Signed out: no request is sent, so the page keeps whatever it already shows.
        if (!UserManager.isLogin()) {
            return;
        }
        request(ApiProvider.getApiService().getUserDetail(), new RemoteRequest.ResultCallback2<LoginEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(LoginEntity result) {
                // A reply the server marks as failed is dropped without a word; only a failed
                // request reaches onIgnoredFirstError.
                if (result != null && result.isSuccess()) {
                    mView.showLoginInfo(result);
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
                mView.onIgnoredFirstError(error);
            }
        });
        // Sent at once beside the user request rather than after it, so the two can answer in
        // either order; the centre info is shown even when the reply is null.
        request(getApi().getUserCenterInfo(), new RemoteRequest.ResultCallback2<UserCenterInfoEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(UserCenterInfoEntity result) {
                mView.showUserCenterInfo(result);
            }

            @Override
            public void onRemoteResultFail(Error error) {
                mView.onIgnoredSecondError(error);
            }
        });
        // Four count requests, types 0 to 3, each with a callback of its own.
        for (int type = 0; type < 4; type++) {
            // A per-iteration copy, because the callback must capture a value that does not
            // change; with it, the answer of the type 2 request reports 2 whichever count answers
            // first.
            final int statisticsType = type;
            request(getApi().getUserStatistics(type), new RemoteRequest.ResultCallback2<UserStatisticsEntity, Error>() {
                @Override
                public void onRemoteResultSuccess(UserStatisticsEntity result) {
                    mView.showUserStatistics(statisticsType, result);
                }

                @Override
                public void onRemoteResultFail(Error error) {
                    mView.onIgnoredThirdError(error);
                }
            });
        }
    }

    /** Forgets what belonged to the last user. */
    public void clearState() {
        // Without this, the next user could open the last user's cached cameras from the
        // supervisor entry, or a page the last user asked for.
        pendingPage = null;
        cloudMonitor = null;
    }

    /** Reloads the whole page (after the user's state changed). */
    public void loadData() {
        // Only asks the view; the view decides which loads run again.
        mView.onRefreshRequired();
    }

    public void loadFloorList() {
        request(getApi().getFloorList(), new RemoteRequest.ResultCallback2<RecordsBaseEntity<FloorBean>, Error>() {
            @Override
            public void onRemoteResultSuccess(RecordsBaseEntity<FloorBean> result) {
                mView.showFloorList(result);
            }

            @Override
            public void onRemoteResultFail(Error error) {
                mView.onFloorListError(error);
            }
        });
    }

    public void loadOrderNum() {
        request(getApi().getOrderNum(), new RemoteRequest.ResultCallback2<MyOrderNum, Error>() {
            @Override
            public void onRemoteResultSuccess(MyOrderNum result) {
                mView.showMyOrderNum(result);
            }

            @Override
            public void onRemoteResultFail(Error error) {
                mView.onMyOrderError(error);
            }
        });
    }

    /** The cameras of the user's sites, kept for the cloud-supervisor entry. */
    public void loadCloudMonitor() {
        // Fills the cache only; the camera list does not open.
        loadCloudMonitor(false);
    }

    /** open: the page opens the camera list once they are loaded. */
    private void loadCloudMonitor(final boolean open) {
        request(getApi().getCloudMonitor(), new RemoteRequest.ResultCallback2<TBaseEntity<CloudMonitorBean>, Error>() {
            @Override
            public void onRemoteResultSuccess(TBaseEntity<CloudMonitorBean> result) {
                // Cached whether or not it opens, so a later tap on the entry shows it without a
                // new request.
                cloudMonitor = result;
                if (open) {
                    mView.showCloudMonitor(result);
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
                // A failure leaves the cache as it was; when nothing was cached, the next tap asks
                // again.
                mView.onIgnoredFourthError(error);
            }
        });
    }

    public void loadDecorateDetail() {
        request(getApi().getDecorateDetail(), new RemoteRequest.ResultCallback2<DecorateDetailEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(DecorateDetailEntity result) {
                mView.showDecorateDetail(result);
            }

            @Override
            public void onRemoteResultFail(Error error) {
                mView.onDecorateDetailError(error);
            }
        });
    }

    /** The user's sites under rescission, shown under the home panel. */
    public void loadMyHome() {
        request(getApi().getRescissionSites(), new RemoteRequest.ResultCallback2<RemoveSitesEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(RemoveSitesEntity result) {
                mView.showRescissionSites(result);
            }

            @Override
            public void onRemoteResultFail(Error error) {
                mView.onRescissionSitesError(error);
            }
        });
    }

    public void loadSupervisionService() {
        request(getApi().getSupervisionService(), new RemoteRequest.ResultCallback2<SupervisionServiceEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(SupervisionServiceEntity result) {
                mView.showSupervisionService(result);
            }

            @Override
            public void onRemoteResultFail(Error error) {
                mView.onIgnoredFifthError(error);
            }
        });
    }

    /** A foreman's order to snatch; without one, the entry to the snatch-order hall. */
    public void loadOrderSnatch() {
        request(getApi().getOrderSnatchInfo(), new RemoteRequest.ResultCallback2<MyOrderSnatchInfo, Error>() {
            @Override
            public void onRemoteResultSuccess(MyOrderSnatchInfo result) {
                // A reply with no order to snatch first switches to the hall entry; the info is
                // then passed on in every case, a null reply included.
                if (result != null && result.getResult() == null) {
                    mView.showSnatchOrderFragment();
                }
                mView.showOrderSnatchInfo(result);
            }

            @Override
            public void onRemoteResultFail(Error error) {
                mView.onOrderSnatchError(error);
            }
        });
    }

    public void showLoginRequired() {
        // Opens the phone login page; nothing here waits for its result.
        context().startActivity(LoginByPhoneActivity.createIntent(context()));
    }

    /** Remembers a page to open once the user has logged in (null: none). */
    public void openPage(String page) {
        pendingPage = page;
    }

    public boolean canOpenCloudOverseer() {
        // True only for a signed-in user whose pending page is the cloud supervisor: after
        // openPage("cloud_overseer") and a login it is true, and openCloudOverseer makes it false
        // again.
        return UserManager.isLogin() && "cloud_overseer".equals(pendingPage);
    }

    /** The user tapped the cloud-supervisor entry: the camera list opens. */
    public void openCloudOverseer() {
        // Cleared first, so one request opens the entry once, even when the load then fails.
        pendingPage = null;
        if (cloudMonitor != null) {
            // Cached cameras open at once; otherwise a load with open set to true shows them when
            // they arrive.
            mView.showCloudMonitor(cloudMonitor);
        } else {
            loadCloudMonitor(true);
        }
    }

    public void onSettingClick() {
        context().startActivity(SettingsActivity.Companion.createIntent(context()));
    }

    public void onWorksClick() {
        context().startActivity(MyPublishActivity.Companion.createIntent(context()));
    }

    public void onAttentionClick() {
        context().startActivity(MyAttentionActivity.newIntent(context(), 0));
    }

    public void onCommentClick() {
        context().startActivity(MyCommentsActivity.Companion.newIntent(context()));
    }

    public void onCollectClick() {
        context().startActivity(MyCollectionActivity.newIntent(context()));
    }

    public void onCoinsClick() {
        context().startActivity(MyDalderixCoinsActivity.Companion.newIntent(context()));
    }

    /** The level belongs to the coin account: it opens the coin page too. */
    public void onLevelClick() {
        onCoinsClick();
    }

    public void onPersonalHomeClick() {
        // Opens the user's own profile, by the user id stored at login.
        context().startActivity(InfoUserActivity.createIntent(context(), UserManager.getUserId()));
    }

    /** A login sheet asked for a QQ login: QQ's answer logs the user in, then the page reloads. */
    public void refreshAfterQqLogin() {
        // A new QqLogin for each attempt replaces the last, so only the latest attempt receives
        // the activity result.
        qqLogin = new QqLogin();
        // The cast throws unless the view's context is an Activity.
        qqLogin.login((Activity) context(), new QqLogin.LoginCallback() {
            @Override
            public void onSuccess(HashMap<String, Object> info) {
                loginWithThirdParty(info);
            }

            @Override
            public void onFailure() {
                // Failure and cancel each show a short toast and send no request.
                ToastUtils3.show("登录失败");
            }

            @Override
            public void onCancel() {
                ToastUtils3.show("授权取消");
            }
        });
    }

    /** A login sheet asked for a WeChat login: its authorization code logs the user in. */
    public void refreshAfterWxLogin() {
        ThirdPartyAuth auth = new ThirdPartyAuth();
        auth.registerApp("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        auth.loginWeChat(context(), (errorCode, json) -> {
            // An empty answer ends the login with no message; only the JSON decides whether to go
            // on.
            if (TextUtils.isEmpty(json)) {
                return;
            }
            // The code from WeChat's answer is sent under "code", with td_type set to "Weixin".
            JSONObject object = JSON.parseObject(json);
            HashMap<String, Object> params = new HashMap<>();
            params.put("code", object.getString("code"));
            params.put("td_type", "Weixin");
            loginWithThirdParty(params);
        });
    }

    private void loginWithThirdParty(HashMap<String, Object> params) {
        // The progress shows for the request and is dismissed on every path below.
        mView.showProgress();
        request(ApiProvider.getApiService().login(params), new RemoteRequest.ResultCallback2<LoginEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(LoginEntity result) {
                mView.dismissProgress();
                if (result != null && result.isSuccess()) {
                    // The source "mine" goes out with the sign-in events; after the store, the
                    // view checks whether a phone must be bound.
                    LoginSessionManager.getInstance().saveLogin(result, "mine");
                    mView.checkBindPhone();
                } else if (result != null) {
                    // A refusal shows the server's message; a null reply only hides the progress.
                    ToastUtils3.show(result.getMessage());
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
                // A failed request hides the progress and shows nothing.
                mView.dismissProgress();
            }
        });
    }

    /** The QQ app's answer comes back to the page's activity, which hands it on here. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Does nothing before the first QQ login; after it, every result the page gets is handed
        // on, whatever its request code.
        if (qqLogin != null) {
            qqLogin.onActivityResult(requestCode, resultCode, data);
        }
    }
}
